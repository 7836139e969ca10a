/*
 * Builds a feed request for a list of FeedEntity items, scoped to a product and, when given, an
 * account, role and server. The base AbsFeedProto is created with two nulls and 20. getTypeToken
 * supplies FeedEntity's list token to that base class, and packParams adds fields on top of what
 * the base class packs.
 */
package com.netease.gl.servicefeed.feed.proto.cbg

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto
import com.netease.xcrash.Util

class CbgVideoStreamProto(private val product: String, private val urs: String?, private val roleId: String?, private val serverId: String?) : AbsFeedProto<FeedEntity>(null, null, 20) {

    override fun api(): String {
        return Util.d("ctatZf/UPXCxm1qsCG4UNDXo1IBulmcLF/bLaK+UhyY=Ox5i")
    }

    override fun getTypeToken(): TypeToken<MutableList<FeedEntity>> {
        return FeedEntity.LIST_TYPE_TOKEN
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            // The base class's packParams runs first, so this removes one key it may have written
            // before the product and the optional identifiers are added.
            remove(Util.d("CvXgOQsUsEFETkpgp7lsLw=="))
            addProperty(Util.d("kf2eXiyB/mnMfHev04NdEA=="), product)
            // Each optional identifier is sent only when it is non-null and not blank. For
            // example, a roleId of "  " is left out, while product is written whenever params is
            // non-null.
            if (urs?.isNotBlank() == true) {
                this.addProperty(Util.d("n32QM5K6Gb/JDDk5yiJo0A=="), urs)
            }
            if (roleId?.isNotBlank() == true) {
                this.addProperty(Util.d("yRS/ttrq9ua2oamK35CzSg=="), roleId)
            }
            if (serverId?.isNotBlank() == true) {
                this.addProperty(Util.d("b0vkWiCjAp5ScfM7DR6YQw=="), serverId)
            }
        }
    }

}
