/*
 * One reward tier made of a reward string plus high and low ranking strings, all starting empty,
 * whose setters each ask the shared patch hook before storing.
 */
package com.netease.gl.serviceact.bean.act.u5

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class U5RewardConf {
    var reward: String = ""
        set(value) {
            // A supported patch result leaves the old value in place, so the field keeps its
            // previous content; the two ranking setters follow the same rule under their own hook
            // IDs.
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 100505, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var highRanking: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 100506, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var lowRanking: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 100507, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
