/*
 * Holds settings for entering a room, each defaulting to empty, false or zero.
 */
package com.netease.gl.servicecc

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CCRoomExtParams {
    /**
     * Only the two string setters pass through a patch check; when a patch supports id 101968 or
     * 101967, the assignment is handed to it and the field keeps its old value.
     */
    var enterRoomOpenUrl: String = ""
        set(enterRoomOpenUrl) {
            if (PatchProxy.isSupport(
                    arrayOf(enterRoomOpenUrl),
                    this,
                    changeQuickRedirect,
                    false,
                    101968,
                    arrayOf(String::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(enterRoomOpenUrl),
                    this,
                    changeQuickRedirect,
                    false,
                    101968,
                    arrayOf(String::class.java),
                    Void.TYPE
                )
                return
            }
            field = enterRoomOpenUrl
        }

    var roomDefaultTabId: String = ""
        set(roomDefaultTabId) {
            if (PatchProxy.isSupport(
                    arrayOf(roomDefaultTabId),
                    this,
                    changeQuickRedirect,
                    false,
                    101967,
                    arrayOf(String::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(roomDefaultTabId),
                    this,
                    changeQuickRedirect,
                    false,
                    101967,
                    arrayOf(String::class.java),
                    Void.TYPE
                )
                return
            }
            field = roomDefaultTabId
        }

    /**
     * The remaining properties use plain default accessors, so no patch can intercept their
     * writes.
     */
    var enableEnterRoomAnim: Boolean = false

    var canSwipeExit: Boolean = false

    var enterRoomOpenUrlHalfScreen: Int = 0

    var enterRoomOpenUrlBrowserRatio: Double = 0.0

    companion object {
        /**
         * Patch hook consulted by the setter guards above.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
