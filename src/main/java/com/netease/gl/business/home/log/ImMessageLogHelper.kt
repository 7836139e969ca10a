/*
 * Sends click-tracking events for the IM message home through the log SDK's event tracker. Each
 * method builds a fresh String-to-String map from its arguments plus fixed entries, then passes it
 * to trackEvent with an event name. Nothing is kept between calls. clkRoomRole reads the current
 * role from Sdks.serviceIMSdk and sends nothing when there is none. Each method first consults
 * PatchProxy with changeQuickRedirect and skips its body when a patch handles the call.
 */
package com.netease.gl.business.home.log

import android.text.TextUtils

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.serviceim.event.ClickMessageHomeRoleListEvent
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

object ImMessageLogHelper {
    fun onClkChat(location: Int, pageId: String) {
        if (PatchProxy.proxy(arrayOf(location, pageId), this, changeQuickRedirect, false, 7125, arrayOf(Int::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val map = mutableMapOf<String, String>()
        // The int location is stored as text, so location 3 becomes "3".
        map[Util.d("")] = location.toString()
        map[Util.d("")] = pageId
        map[Util.d("")] = Util.d("")
        // The map holds only strings, so the two-property JSON object is serialised with toString
        // into one map value.
        val jsonItem: JsonObject = JsonObject()
        jsonItem.addProperty(Util.d(""), Util.d(""));
        jsonItem.addProperty(Util.d(""), Util.d(""));
        map[Util.d("")] = jsonItem.toString()

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    fun onClkGameChat(location: Int, appKey: String, pageId: String) {
        if (PatchProxy.proxy(arrayOf(location, appKey, pageId), this, changeQuickRedirect, false, 7126, arrayOf(Int::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val map = mutableMapOf<String, String>()
        map[Util.d("")] = location.toString()
        map[Util.d("")] = pageId
        // appKey is the one extra entry compared with the map onClkChat sends.
        map[Util.d("")] = appKey
        map[Util.d("")] = Util.d("")
        val jsonItem: JsonObject = JsonObject()
        jsonItem.addProperty(Util.d(""), Util.d(""));
        jsonItem.addProperty(Util.d(""), Util.d(""));
        map[Util.d("")] = jsonItem.toString()

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    fun clkRoomRole(pageId: String) {
        if (PatchProxy.proxy(arrayOf(pageId), this, changeQuickRedirect, false, 7127, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // When getCurrentRole returns null, no event is tracked at all.
        Sdks.serviceIMSdk.getCurrentRole()?.let { role ->
            val map = mutableMapOf<String, String>()
            map[Util.d("")] = role.roleId
            map[Util.d("")] = role.server
            map[Util.d("")] = role.appKey
            map[Util.d("")] = pageId
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    fun clkChangeRole(pageId: String, event: ClickMessageHomeRoleListEvent) {
        if (PatchProxy.proxy(arrayOf(pageId, event), this, changeQuickRedirect, false, 7128, arrayOf(String::class.java, ClickMessageHomeRoleListEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        val map = mutableMapOf<String, String>()
        val role = event.roleEntity
        // TextUtils.equals treats two nulls as equal and never throws. Role fields are added only
        // for the matching type. Otherwise the event carries just ret, type and pageId.
        if (TextUtils.equals(event.type, Util.d(""))) {
            // A null roleEntity still adds these keys, filled with fallback values from Util.d.
            map[Util.d("")] = role?.roleId ?: Util.d("")
            map[Util.d("")] = role?.server ?: Util.d("")
            map[Util.d("")] = role?.appKey ?: Util.d("")
        }
        map[Util.d("")] = event.ret
        map[Util.d("")] = event.type
        map[Util.d("")] = pageId
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    fun onClkWechatChat(location: Int, pageId: String?) {
        if (PatchProxy.proxy(arrayOf(location, pageId), this, changeQuickRedirect, false, 7129, arrayOf(Int::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val map = mutableMapOf<String, String>()
        map[Util.d("")] = location.toString()
        // A null pageId is recorded as an empty string, so the map never holds null.
        map[Util.d("")] = pageId ?: ""
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Static and visible to Java, so every PatchProxy check in this object reads the same
     * redirect.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
