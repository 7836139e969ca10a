/*
 * Holds the color strings and three nested title-and-tips blocks for a welfare upgrade modal;
 * every property is nullable, so any value may be absent.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.meituan.robust.ChangeQuickRedirect

data class WelfareUpgradeModal(
    val autoClamReward: ButtonBackgroundTipsAndTitle?,
    val buttonRewardCountColor: String?,
    val buttonTextColor: String?,
    val defaultShow: BackgroundTipsAndTitle?,
    val rewardTextColor: String?,
    val rewardBackgroundColor: String?,
    val roleBind: BackgroundTipsAndTitle?,
    val tipsTextColor: String?,
    val titleTextColor: String?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
