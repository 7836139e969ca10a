/*
 * Holds one activity entry, mapped from JSON keys by the Gson annotations, together with a user
 * id, nick and record time. Its computed properties turn missing text fields into empty strings
 * for display. getLogInfo packs selected fields into a JSON string whose keys come from Util.d.
 */
package com.netease.gl.serviceim.business.friendbehavior

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class FriendInfoWrap(
    @SerializedName("id")
    val eventId: String? = null,
    val partyType: String? = null,
    val url: String? = null,
    @SerializedName("businessId")
    val businessId: String? = null,
    @SerializedName("name")
    val actName: String? = null,
    @SerializedName("appKey")
    val gameCode: String? = null,
    @SerializedName("detailBanner")
    val detailBanner: String? = null,
    @SerializedName("detailBrief")
    val detailBrief: String? = null,
    @SerializedName("detailTitle")
    val detailTitle: String? = null,
    @SerializedName("dialogTag")
    val dialogTag: String? = null,
    @SerializedName("dialogText")
    val dialogText: String? = null,
    val uid: String,
    val nick: String,
    val recordTime: Long
) {

    val content: String
        get() = dialogText ?: ""

    /**
     * Yields empty text when dialogTag is null or empty, otherwise wraps it in brackets, e.g.
     * "hot" becomes "[hot]".
     */
    val tag: String
        get() = if (dialogTag?.isNotEmpty() != true) "" else "[$dialogTag]"

    val bannerUrl: String?
        get() = detailBanner

    val bannerTitle: String
        get() = detailTitle ?: ""

    val bannerSubTitle: String
        get() = detailBrief ?: ""

    /**
     * partyType and url fall back to empty text, while a null businessId, actName or gameCode is
     * stored as a JSON null.
     */
    fun getLogInfo(withIsBanner: Boolean = false): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty(
            Util.d(""),
            partyType ?: ""
        )
        jsonObject.addProperty(
            Util.d(""),
            businessId
        )
        jsonObject.addProperty(
            Util.d(""),
            actName
        )
        jsonObject.addProperty(
            Util.d(""),
            gameCode
        )
        jsonObject.addProperty(
            Util.d(""),
            url ?: ""
        )
        // This entry is added only when withIsBanner is true, so the default call leaves it out.
        if (withIsBanner) {
            // The value depends on whether a banner image is set
            val bannerValue = if (detailBanner?.isEmpty() != false) {
                // Taken when detailBanner is null or empty.
                Util.d("")
            } else {
                Util.d("")
            }
            jsonObject.addProperty(Util.d(""), bannerValue)
        }
        return jsonObject.toString()
    }
}
