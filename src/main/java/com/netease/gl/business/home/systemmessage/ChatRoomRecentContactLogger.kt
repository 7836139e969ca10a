/*
 * Sends analytics events about taps on, and displays of, message-list entries to the event tracker
 * of ImSdks.serviceLogSdk. Each method first calls PatchProxy.proxy with its own numeric id and
 * parameter classes. Only when that result is not supported does the method build attributes and
 * call trackEventWithAttributes or trackEvent. The object keeps no state besides
 * changeQuickRedirect, so the methods are independent and can be called in any order.
 */
package com.netease.gl.business.home.systemmessage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.serviceim.business.obsator.utils.CommonObsaTorAccountUtils
import com.netease.gl.serviceim.business.obsator.utils.CustomObsaTorAccountUtils
import com.netease.xcrash.Util

object ChatRoomRecentContactLogger {
    /**
     * PatchProxy consults this hook on every call; when a patch set here claims a call,
     * isSupported is true and the method body is skipped.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Resolves a display name for contactId, then tracks it together with the id; contactId may be
     * null and is passed on unchanged.
     */
    fun clk_service_msg_entrance(contactId: String?) {
        // The id 7980 and the class array identify this method to a patch, so they must stay in
        // step with the signature.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(contactId),
                this,
                changeQuickRedirect,
                false,
                7980,
                arrayOf<Class<*>?>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Ids that CustomObsaTorAccountUtils.isServiceSupportByUid accepts use the official
            // account name; any other id falls back to the cached nick, with a fixed string as the
            // second argument.
            val nick = if (CustomObsaTorAccountUtils.isServiceSupportByUid(contactId)) CustomObsaTorAccountUtils.getOfficialAccountName(
                contactId
            ) else CommonObsaTorAccountUtils.getNickFromCache(
                contactId,
                Util.d("")
            )
            // contactId and the resolved nick each follow a fixed string in the argument list, the
            // same layout as expose_service_msg_entrance.
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                contactId,
                Util.d(""),
                nick
            )
        }
    }

    fun exposure_guide_msg_entrance(isCircleRemind: Boolean) {
        // The boolean goes into the argument array as a Byte (1 or 0), while the class array
        // declares the primitive boolean type.
        if (!PatchProxy.proxy(
                arrayOf<Any?>((if (isCircleRemind) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                7984,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            // The only attribute value is one of two fixed strings, chosen by isCircleRemind.
            val remindType = if (isCircleRemind) Util.d("") else Util.d("")
            ImSdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""), remindType)
        }
    }

    /**
     * Uses the same name lookup and argument layout as clk_service_msg_entrance, under patch id
     * 7983.
     */
    fun expose_service_msg_entrance(contactId: String?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(contactId),
                this,
                changeQuickRedirect,
                false,
                7983,
                arrayOf<Class<*>?>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            val nick = if (CustomObsaTorAccountUtils.isServiceSupportByUid(contactId)) CustomObsaTorAccountUtils.getOfficialAccountName(
                contactId
            ) else CommonObsaTorAccountUtils.getNickFromCache(
                contactId,
                Util.d("")
            )
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                contactId,
                Util.d(""),
                nick
            )
        }
    }

    /**
     * msgText and type are passed through as attribute values without checks, so either may be
     * null.
     */
    fun exposure_friend_recommend_msg(msgText: String?, type: String?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(msgText, type),
                this,
                changeQuickRedirect,
                false,
                7982,
                arrayOf<Class<*>?>(String::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                msgText,
                Util.d(""),
                type
            )
        }
    }

    fun clk_guild_manage_entry() {
        // This method takes no parameters, so empty argument and class arrays are passed to the
        // proxy.
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7981,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            // A fresh map with two fixed entries is built on every call and handed to trackEvent.
            val map = HashMap<String, String>()
            map[Util.d("")] = Util.d("")
            map[Util.d("")] = Util.d("")
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    /**
     * contactId is non-null here, so it can go straight into the HashMap<String, String> as a
     * third entry.
     */
    fun clk_home_msg_entry(contactId: String) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(contactId),
                this,
                changeQuickRedirect,
                false,
                7985,
                arrayOf<Class<*>?>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            val map = HashMap<String, String>()
            map[Util.d("")] = Util.d("")
            map[Util.d("")] = Util.d("")
            map[Util.d("")] = contactId
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    fun clk_chat_page_game(pageId: String?, info: String?) {
        // The info null check sits after the proxy call, so a patch still sees calls that carry a
        // null info; without a patch these calls track nothing.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(pageId, info),
                this,
                changeQuickRedirect,
                false,
                7987,
                arrayOf<Class<*>?>(String::class.java, String::class.java),
                Void.TYPE
            ).isSupported && info != null
        ) {
            val map = HashMap<String, String>()
            // A null pageId is stored as an empty string because the map only takes non-null
            // values; for example, pageId = null and info = "x" yield the entries "" and "x".
            if (pageId == null) {
                ""
            } else {
                pageId
            }.also { map[Util.d("")] = it }
            map[Util.d("")] = info
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    /**
     * Same null handling and map layout as clk_chat_page_game, under patch id 7986 and with its
     * own event name argument.
     */
    fun exposure_chat_page_game(pageId: String?, info: String?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(pageId, info),
                this,
                changeQuickRedirect,
                false,
                7986,
                arrayOf<Class<*>?>(String::class.java, String::class.java),
                Void.TYPE
            ).isSupported && info != null
        ) {
            val map = HashMap<String, String>()
            if (pageId == null) {
                ""
            } else {
                pageId
            }.also { map[Util.d("")] = it }
            map[Util.d("")] = info
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }
}
