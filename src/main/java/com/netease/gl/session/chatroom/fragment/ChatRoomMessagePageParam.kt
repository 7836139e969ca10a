/*
 * Holds the chat room message page's parameters as eleven String properties, each mapped by a Gson
 * @SerializedName to a snake_case JSON key such as channel_id or page_type. It extends Param, so
 * it can be passed wherever that type is expected. Every setter first calls PatchProxy.proxy with
 * the shared changeQuickRedirect and its own method ID, numbered 128343 through 128353 in
 * declaration order. The backing field is assigned only when no patch claims the call. Getters are
 * the defaults, so reads never go through a patch check.
 */
package com.netease.gl.session.chatroom.fragment

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class ChatRoomMessagePageParam : Param(Util.d("")) {

    /**
     * The one redirect slot read by every setter of every instance; while it is null no patch runs
     * and every set assigns normally.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Gson reads and writes this property under the JSON key channel_id, not under the Kotlin
     * name.
     */
    @SerializedName("channel_id")
    var channelId: String = Util.d("")
        set(value) {
            // The new value and its parameter type String go to the patch check; if isSupported is
            // true the patch has handled the set and the field keeps its previous value.
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128343, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    @SerializedName("name")
    var name: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128344, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    @SerializedName("server_id")
    var serverId: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128345, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    @SerializedName("server_name")
    var serverName: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128346, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    @SerializedName("group_id")
    var groupId: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128347, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    @SerializedName("square_id")
    var squareId: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128348, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    @SerializedName("game_code")
    var gameCode: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128349, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    /**
     * The join flag is stored as text, so the value is kept as given and callers compare strings,
     * not booleans.
     */
    @SerializedName("is_join")
    var isJoin: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128350, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    @SerializedName("member_type")
    var memberType: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128351, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    /**
     * Like is_join, the silence flag is held as a String.
     */
    @SerializedName("all_silence")
    var allSilence: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128352, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }

    /**
     * pageType is set through the same patch-checked setter as the other properties, here under
     * method ID 128353.
     */
    @SerializedName("page_type")
    var pageType: String = Util.d("")
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 128353, arrayOf(String::class.java),
                            Void.TYPE).isSupported) {
                field = value
            }
        }
}
