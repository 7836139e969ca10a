/*
 * Sends live-page tracking events to the event tracker from Sdks.serviceLogSdk. Each method first
 * calls PatchProxy.proxy with its own id and argument types, and builds the event only when no
 * patch claims the call. Event names and attribute keys all come from Util.d calls. Tab, module
 * and button events pass their values straight to trackEventWithAttributes. The room-entry and
 * auto-join events build an immutable map in which null arguments become empty strings.
 * liveAutoPlay nests a JSON string of room fields inside a MapBuilder. Apart from the patch
 * redirect field, the object holds no state.
 */
package com.netease.gl.compfeed.cclive.log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object CCLiveLogger {

    /**
     * Every method in this object reads this field. It stays null unless a patch installs a
     * redirect, and then PatchProxy may run patched code in place of a method body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun expLivePageSecondTab(pageId: String?) {
        // pageId is passed through unchanged, so a null page id reaches the tracker as null. The
        // map-based room methods below replace null with an empty string instead.
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId),this,changeQuickRedirect, false, 15591, arrayOf<Class<*>>(String::class.java),  Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),pageId)
        }
    }

    fun expLivePageThridModule(pageId: String?, moduleName: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, moduleName),this,changeQuickRedirect, false, 15594, arrayOf<Class<*>>(String::class.java, String::class.java),  Void.TYPE).isSupported) {
            // pageId and moduleName are each preceded by a Util.d key in the argument list. Keep
            // that ordering when adding fields.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),pageId,Util.d(""),moduleName)
        }
    }


    fun clkLivePageSecondTab(pageId: String?, clkContent: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, clkContent),this,changeQuickRedirect, false, 15590, arrayOf<Class<*>>(String::class.java, String::class.java),  Void.TYPE).isSupported) {
            // A null clkContent is replaced by a Util.d default, but a null pageId is still passed
            // on as null.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),pageId,Util.d(""),
            clkContent ?: Util.d(""))
        }
    }


    fun clkLivePageThridButton(pageId: String?, clkContent: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, clkContent),this,changeQuickRedirect, false, 15592, arrayOf<Class<*>>(String::class.java, String::class.java),  Void.TYPE).isSupported) {
            // This has the same argument shape as clkLivePageSecondTab. Only the patch id and the
            // Util.d values differ.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),pageId,Util.d(""),
            clkContent ?: Util.d(""))
        }
    }


    fun clkLivePageSecondTabHorzizontalSlide(pageId: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId),this,changeQuickRedirect, false, 15593, arrayOf<Class<*>>(String::class.java),  Void.TYPE).isSupported) {
            // Slide events carry only the page id, so the event name alone tells a horizontal
            // slide from a vertical one.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),pageId)
        }
    }


    fun clkLivePageThridTabVerticalSlide(pageId: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId),this,changeQuickRedirect, false, 15595, arrayOf<Class<*>>(String::class.java),  Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),pageId)
        }
    }


    /**
     * This sends six fields through trackEvent as a map. Every value falls back to an empty
     * string, so the map never holds null.
     */
    fun clkEnterLiveRoom(pageId: String?, authorId: String?, authorName: String?, roomId: String?,channelId:String?, entrance: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, authorId, authorName, roomId, channelId, entrance),this,changeQuickRedirect, false, 15596, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java),  Void.TYPE).isSupported) {
            val mapOf = mapOf(
                Util.d("") to (pageId ?: ""),
                Util.d("") to (authorId ?: ""),
                Util.d("") to (authorName ?: ""),
                Util.d("") to (roomId ?: ""),
                Util.d("") to (channelId ?: ""),
                Util.d("") to (entrance ?: "")
            )
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),mapOf)
        }
    }

    /**
     * This overload adds authorCCId between authorId and authorName. Every parameter is String?,
     * so a seven-argument call picks this overload. Putting the arguments in the wrong order still
     * compiles but sends values under the wrong keys.
     */
    fun clkEnterLiveRoom(pageId: String?,  authorId: String?,authorCCId: String?, authorName: String?, roomId: String?, channelId:String?,entrance: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, authorId, authorCCId,authorName, roomId, channelId, entrance),this,changeQuickRedirect, false, 15597, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java),  Void.TYPE).isSupported) {
            val mapOf = mapOf(
                Util.d("") to (pageId ?: ""),
                Util.d("") to (authorId ?: ""),
                Util.d("") to (authorCCId ?: ""),
                Util.d("") to (authorName ?: ""),
                Util.d("") to (roomId ?: ""),
                Util.d("") to (channelId ?: ""),
                Util.d("") to (entrance ?: "")
            )
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),mapOf)
        }
    }




    /**
     * This uses the same five-field map pattern as clkCancelAutoJoinRoomTime below. The two differ
     * only in patch id and event name.
     */
    fun expAutoJoinRoomTime(pageId: String?,  authorId: String?, authorName: String?, roomId: String?, channelId: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, authorId, authorName,roomId, channelId),this,changeQuickRedirect, false, 15598, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java),  Void.TYPE).isSupported) {
            val mapOf = mapOf(
                Util.d("") to (pageId ?: ""),
                Util.d("") to (authorId ?: ""),
                Util.d("") to (authorName ?: ""),
                Util.d("") to (roomId ?: ""),
                Util.d("") to (channelId ?: "")
            )
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),mapOf)
        }
    }

    fun clkCancelAutoJoinRoomTime(pageId: String?,   authorId: String?, authorName: String?, roomId: String?, channelId: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, authorId, authorName, roomId, channelId),this,changeQuickRedirect, false, 15599, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java),  Void.TYPE).isSupported) {
            val mapOf = mapOf(
                Util.d("") to (pageId ?: ""),
                Util.d("") to (authorId ?: ""),
                Util.d("") to (authorName ?: ""),
                Util.d("") to (roomId ?: ""),
                Util.d("") to (channelId ?: "")
            )
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),mapOf)
        }
    }


    fun liveAutoPlay(pageId: String?, liveEntity: CCLiveEntity?, playDuration: Long) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, liveEntity, playDuration),this,changeQuickRedirect, false, 15600, arrayOf<Class<*>>(String::class.java, CCLiveEntity::class.java, java.lang.Long.TYPE),  Void.TYPE).isSupported) {
            // When liveEntity is null the run block is skipped and no event is sent, even though
            // pageId and playDuration were given.
            liveEntity?.run {
                // The four room fields are serialized into one JSON string and sent as a single
                // attribute value, not as separate attributes. Despite its name, this variable
                // holds a string, not a map.
                val mapOf =
                    JsonUtil.toJsonString(
                        mapOf(
                            Util.d("") to roomId,
                            Util.d("") to channelId,
                            Util.d("") to gameType,
                            Util.d("") to ccId
                        )
                    )

                val builder = IEventTracker.MapBuilder()
                builder.put(Util.d(""), pageId)
                builder.put(Util.d(""), mapOf)
                // This rounds half up to the nearest thousand and then divides by 1000, giving an
                // integer that is sent as a string. For example, 1499 gives 1, 1500 gives 2 and
                // 400 gives 0.
                builder.put(Util.d(""), playDuration.plus(500).div(1000).toString())
                // Unlike the room-entry methods, this event is built with MapBuilder, and pageId
                // goes in without an empty-string fallback.
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),builder.build())
            }
        }
    }
}
