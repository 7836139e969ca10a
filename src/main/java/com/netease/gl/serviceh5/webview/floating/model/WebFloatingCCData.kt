/*
 * Holds the config for a floating entry on web pages: display text, URL lists read from JSON under
 * Gson names, a host, appKey, icon, target URL and a time window. copy overwrites this instance
 * from another one, and isInvalidData decides whether the entry may be shown. Each setter and
 * isInvalidData first let PatchProxy take the call; copy has no such check.
 */
package com.netease.gl.serviceh5.webview.floating.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WebFloatingCCData {
    /**
     * Gson reads this from the JSON key "title"; the setter stores any value, blank included.
     */
    @SerializedName("title")
    var title: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112892, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    @SerializedName("subTitle")
    var subTitle: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112893, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * Keeps the empty-array default when the key is absent, because Gson builds the object through
     * its no-argument constructor.
     */
    @SerializedName("exact_url")
    var exactUrl: Array<String> = arrayOf()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112894, arrayOf(Array<String>::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    @SerializedName("like_url")
    var likeUrl: Array<String> = arrayOf()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112895, arrayOf(Array<String>::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * Has no SerializedName, so Gson matches it by the field name itself, as it does for the
     * fields below.
     */
    var host: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112896, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var appKey: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112897, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var iconUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112898, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var webUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 112899, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * Millisecond bounds compared with System.currentTimeMillis in isInvalidData.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    fun copy(newData: WebFloatingCCData?) {
        // Null input changes nothing. Unlike the ad model, blank values here do overwrite.
        // exactUrl and likeUrl are not touched.
        newData?.let {
            host = it.host
            title = it.title
            subTitle = it.subTitle
            startTime = it.startTime
            endTime = it.endTime
            appKey = it.appKey
            iconUrl = it.iconUrl
            webUrl = it.webUrl
        }
    }

    fun isInvalidData(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 112900, arrayOf(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The window includes both ends: with startTime 100 and endTime 200, the times 100 and 200
        // pass and 201 fails. The 0/0 defaults make unset data invalid.
        val timeInvalid = currentTimeMillis < startTime || currentTimeMillis > endTime
        // Only host, appKey and iconUrl must be non-blank. title, subTitle, webUrl and the URL
        // arrays are not checked.
        return host.isBlank() || appKey.isBlank() || iconUrl.isBlank() || timeInvalid
    }

    companion object {
        // Hot-patch redirect, set by the Robust runtime.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
