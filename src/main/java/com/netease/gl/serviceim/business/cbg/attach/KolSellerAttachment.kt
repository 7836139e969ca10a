/*
 * Custom attachment describing a seller card with profile fields, text fields and a list of goods.
 * packData turns the whole object into JSON through JsonUtil. parseData fills the fields back from
 * a received JsonObject, reading each one by key, and getPushContent uses desc as the push text.
 * Good is the Serializable item type of the goods list and has its own Gson type token.
 */
package com.netease.gl.serviceim.business.cbg.attach

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.coreim.chat.common.attach.CustomAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import java.io.Serializable

class KolSellerAttachment : CustomAttachment(Util.d("")) {
    var title: String? = null
    var goods: List<Good>? = null
    var desc: String? = null
    var tips: String? = null
    var nickName: String? = null
    var icon: String? = null
    var number: Long? = null
    var link: String? = null
    var fromUrl: String? = null

    override fun getPushContent(): String {
        return if (desc == null) {
            ""
        } else desc!!

    }

    public override fun packData(): JsonObject {
        val data = JsonUtil.toJsonObject(this)
        // JsonUtil may return null here, in which case an empty JsonObject is returned instead.
        return if (data == null) {
            JsonObject()
        } else data
    }

    public override fun parseData(data: JsonObject?) {
        // A null payload leaves every field as it was.
        if (data != null) {
            nickName = JsonUtil.getString(data, Util.d(""))
            icon = JsonUtil.getString(data, Util.d(""))
            number = JsonUtil.getLong(data, Util.d(""), 0)
            title = JsonUtil.getString(data, Util.d(""))
            desc = JsonUtil.getString(data, Util.d(""))
            tips = JsonUtil.getString(data, Util.d(""))
            nickName = JsonUtil.getString(data, Util.d(""))
            link = JsonUtil.getString(data, Util.d(""))
            fromUrl = JsonUtil.getString(data, Util.d(""))
            // A missing goods key makes get return null and asJsonArray throw, and a non-array
            // value also throws. The catch keeps goods unchanged instead of failing the whole
            // parse.
            try {
                goods = JsonUtil.fromJson(data.get(Util.d("")).asJsonArray, Good.LIST_TYPE_TOKEN)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    open class Good : Serializable {
        var icon: String? = null
        var platform: String? = null
        var areaServerName: String? = null
        var equipName: String? = null
        var price: Long? = null
        var acceptBargain: Boolean? = null
        var subtitle: String? = null
        var descSumup: String? = null
        var highlights: List<String>? = null

        companion object {
            val LIST_TYPE_TOKEN = object : TypeToken<List<Good>>() {}
        }
    }
}
