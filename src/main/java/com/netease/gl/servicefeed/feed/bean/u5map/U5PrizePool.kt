/*
 * Carries a prize pool's assured reward text, its list of reward configurations, and an active
 * flag that starts as true.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class U5PrizePool {

    var assuredReward: String = ""
        set(value) {
            // Gson fills fields by reflection, so this proxied setter runs only for assignments
            // made in code.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 90753, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    @SerializedName("rewardConf")
    var rewardConf: List<U5RewardConf>? = null
    var active: Boolean = true


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
