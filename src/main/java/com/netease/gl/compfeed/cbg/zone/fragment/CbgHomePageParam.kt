/*
 * Holds the page-log parameters of a home page: community id and name, game, tab name and tab
 * type, as a Param subclass whose fields all start from the same Util.d("") value.
 */
package com.netease.gl.compfeed.cbg.zone.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class CbgHomePageParam  : Param(Util.d("")) {

    var community_id: String? = Util.d("")
        get() {
            return field
        }

    var community_name: String? = Util.d("")
        get() {
            return field
        }

    var game: String? = Util.d("")
        get() {
            return field
        }

    var tab_name: String? = Util.d("")
        get() {
            return field
        }

    /**
     * Only this setter goes through PatchProxy; when a loaded patch supports it, the patch handles
     * the assignment and the field keeps its old value.
     */
    var tab_Type: String = Util.d("")
        set(value) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(value),
                this,
                changeQuickRedirect,
                false,
                15003,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            )
            if (!result.isSupported) {
                field = value
            }
        }

    companion object {
        // Set by the Robust hot-patch runtime when a patch for this class is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
