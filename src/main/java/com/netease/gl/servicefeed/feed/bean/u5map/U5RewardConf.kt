/*
 * Describes one reward entry as three strings, each defaulting to empty. Each setter first offers
 * the new value to PatchProxy.proxy and keeps the old value if the proxy reports the call as
 * handled.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class U5RewardConf {

    var reward: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 90762, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var highRanking: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 90763, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var lowRanking: String = ""
        set(value) {
            // No check relates lowRanking to highRanking, so any pair of strings is stored as
            // given.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 90764, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
