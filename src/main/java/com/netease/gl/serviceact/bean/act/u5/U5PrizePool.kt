/*
 * Prize pool data: an active flag, a guaranteed reward string and an optional list of reward
 * tiers.
 */
package com.netease.gl.serviceact.bean.act.u5

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class U5PrizePool {
    /**
     * 是否有效
     */
    var active: Boolean = true

    /**
     * 保底奖励
     */
    var assuredReward: String = ""
        set(value) {
            // The assignment is skipped when the patch hook reports the call as supported; Gson,
            // which writes fields directly, bypasses this setter.
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 100504, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    /**
     * 奖励信息
     */
    @SerializedName(value = "rewardConf")
    var rewardConf: MutableList<U5RewardConf>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
