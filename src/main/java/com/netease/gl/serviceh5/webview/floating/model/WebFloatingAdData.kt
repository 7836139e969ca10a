/*
 * Holds one floating ad shown over a web page. It is filled from an AdData by initData or from
 * another instance by copy, and isInvalidData is checked before the ad is used. Every method and
 * custom setter first asks PatchProxy whether a patch handles the call; if one does, it returns
 * that result and skips the body. The raw AdData is kept so toSourceAdJsonString can serialize it
 * again.
 */
package com.netease.gl.serviceh5.webview.floating.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

class WebFloatingAdData {
    /**
     * Raw ad this instance was filled from; only copy and toSourceAdJsonString read it.
     */
    private var sourceAdData: AdData? = null
    var id: String = ""
        private set
    var link: String = ""
        /**
         * Blank input is ignored, so the field keeps its last non-blank value; iconUrl follows the
         * same rule.
         */
        private set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112885, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            if (value.isNotBlank()) {
                field = value
            }
        }
    var iconUrl: String = ""
        private set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112886, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            if (value.isNotBlank()) {
                field = value
            }
        }
    var startTime: Long = 0
    var endTime: Long = 0
    var appearUrl: String = ""
        private set

    /**
     * A null argument leaves this instance unchanged. Since link and iconUrl go through their
     * setters, blank values there do not overwrite the current ones.
     */
    fun copy(newData: WebFloatingAdData?) {
        if (PatchProxy.proxy(arrayOf(newData), this, changeQuickRedirect, false, 112887, arrayOf(WebFloatingAdData::class.java), Void.TYPE).isSupported) {
            return
        }
        newData ?: return
        id = newData.id
        link = newData.link
        iconUrl = newData.iconUrl
        startTime = newData.startTime
        endTime = newData.endTime
        appearUrl = newData.appearUrl
        sourceAdData = newData.sourceAdData
    }

    /**
     * appearUrl and sourceAdData are set even when adData is null, and the other fields then keep
     * their old values. A null id becomes "" and clears id. A null link or image also becomes "",
     * but the setters ignore it.
     */
    fun initData(adData: AdData?, webUrl: String = "") {
        if (PatchProxy.proxy(arrayOf(adData, webUrl), this, changeQuickRedirect, false, 112888, arrayOf(AdData::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        appearUrl = webUrl
        sourceAdData = adData
        adData?.let {
            id = it.id ?: ""
            link = it.link ?: ""
            iconUrl = it.image ?: ""
            startTime = it.startTime
            endTime = it.endTime
        }
    }

    fun isInvalidData(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 112890, arrayOf(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The window includes both ends. With the default 0/0 bounds, any current time is after
        // endTime, so unset data counts as invalid.
        val timeInvalid = currentTimeMillis < startTime || currentTimeMillis > endTime
        return id.isBlank() || link.isBlank() || iconUrl.isBlank() || timeInvalid
    }

    fun toSourceAdJsonString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 112891, arrayOf(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        sourceAdData?.let {
            // Returns "" both when there is no source and when JsonUtil returns null.
            return JsonUtil.toJsonString(it) ?: ""
        }
        return ""
    }

    companion object {
        // Hot-patch redirect, set by the Robust runtime.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
