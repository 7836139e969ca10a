/*
 * Sends contact details for a prize record and reads the prize back. packParams() nests the
 * contact fields in a child object placed beside the record id and uid. unpackResults() then fills
 * prizeInfo from a single keyed child of the response, so callers should read prizeInfo only after
 * unpacking.
 */
package com.netease.gl.serviceact.proto.act.xyq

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

    /**
     * Stays null until unpackResults finds its key in a response.
     */
    var prizeInfo: WinPrizeRecordEntity? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        // A null field becomes an empty string, so each of the eight contact fields still produces
        // an entry in the child object.
        val contactInfoParams = JsonObject().apply {
            addProperty(Util.d(""), contactInfo.address ?: "")
            addProperty(Util.d(""), contactInfo.area ?: "")
            addProperty(Util.d(""), contactInfo.city ?: "")
            addProperty(Util.d(""), contactInfo.mobileCode ?: "")
            addProperty(Util.d(""), contactInfo.name ?: "")
            addProperty(Util.d(""), contactInfo.phone ?: "")
            addProperty(Util.d(""), contactInfo.postcode ?: "")
            addProperty(Util.d(""), contactInfo.province ?: "")
        }

        if (contactInfoParams.size() > 0) params?.add(Util.d(""), contactInfoParams)
        // A null record id is sent as an empty string rather than being omitted; uid is non-null
        // and is sent as given.
        params?.addProperty(Util.d(""), winPrizeLogId ?: "")
        params?.addProperty(Util.d(""), uid)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)

        val key = Util.d("")
        // has() guards getAsJsonObject, so a response without the key, or a null response, leaves
        // prizeInfo at its previous value.
        if (results?.has(key) == true) {
            prizeInfo = JsonUtil.fromJson(results.getAsJsonObject(key), WinPrizeRecordEntity::class.java)
        }
    }
}
