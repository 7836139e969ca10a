/*
 * Turns the creation VIP ability card on only when the user counts as a VIP beta user and the web
 * container is to be shown, and off on sign-out.
 */
package com.netease.gl.selfv2.card

import com.netease.gl.app.Sdks
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage

class CreationVipAbilityCardV2(hostPage: ISelfCardHostPage) : CreationAbilityCardV2(hostPage,AbilityCardType.CREATION_VIP) {

    init {
        priority = 5
        hookEnable = true
    }

    override fun onAuth() {
        setCardState(Sdks.serviceBaseSdk.netEaseVipBetaHelper()
            .isNetEaseVipBetaUser && Sdks.serviceBaseSdk.netEaseVipBetaHelper()
            .isShowWebContainer)
        // Runs after the state is set, so the visibility check sees the new state.
        checkVisibility()
    }

    override fun onNeteaseVipInfoUpdated(isAuthVip: Boolean) {
        // Trusts the passed VIP flag instead of the helper's beta-user check, but the web
        // container flag is still required.
        setCardState(
            isAuthVip && Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer)
    }

    override fun onUnAuth() {
        super.onUnAuth()
        setCardState(false)
    }

}
