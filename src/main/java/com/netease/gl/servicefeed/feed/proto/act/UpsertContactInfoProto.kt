/*
 * Submits contact details for a won prize. packParams nests the eight ContactInfo fields in a
 * child object and adds the prize log id and uid at the top level. unpackResults reads one child
 * object of the reply into a WinPrizeRecordEntity.
 */
package com.netease.gl.servicefeed.feed.proto.act

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ContactInfo
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class UpsertContactInfoProto(
    private val winPrizeLogId: String?,
    private val contactInfo: ContactInfo,
    val uid: String
) : GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)

        val contactInfoObj = JsonObject()
        // A null contact field is sent as an empty string, so every field key still appears in the
        // nested object.
        contactInfoObj.addProperty(Util.d(""), contactInfo.address ?: "")
        contactInfoObj.addProperty(Util.d(""), contactInfo.area ?: "")
        contactInfoObj.addProperty(Util.d(""), contactInfo.city ?: "")
        contactInfoObj.addProperty(Util.d(""), contactInfo.mobileCode ?: "")
        contactInfoObj.addProperty(Util.d(""), contactInfo.name ?: "")
        contactInfoObj.addProperty(Util.d(""), contactInfo.phone ?: "")
        contactInfoObj.addProperty(Util.d(""), contactInfo.postcode ?: "")
        contactInfoObj.addProperty(Util.d(""), contactInfo.province ?: "")
        if (contactInfoObj.size() > 0) {
            jsonObject?.add(Util.d(""), contactInfoObj)
        }
        // A null winPrizeLogId is also sent as an empty string rather than dropped.
        jsonObject?.addProperty(Util.d(""), winPrizeLogId ?: "")
        jsonObject?.addProperty(Util.d(""), uid)
    }

    var prizeInfo: WinPrizeRecordEntity? = null

    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)
        val s = Util.d("")
        // The has check guards getAsJsonObject, so prizeInfo stays null when the reply is null or
        // has no such child.
        if (jsonObject?.has(s) == true) {
            val jobject = jsonObject.getAsJsonObject(s)
            prizeInfo = JsonUtil.fromJson(jobject, WinPrizeRecordEntity::class.java)
        }
    }

}
