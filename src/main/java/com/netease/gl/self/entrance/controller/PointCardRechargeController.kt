/*
 * Controls the point-card recharge entry: entering tracks an event, then opens recharge if the
 * host is authorized and starts login if not. While the host is unauthorized, the red dots are
 * hidden and their previous flags are saved, and onAuth restores them. A successful login result
 * sets goRechargeFlag, which onAuth consumes to open recharge once authorization follows.
 */
package com.netease.gl.self.entrance.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.xcrash.Util

class PointCardRechargeController(config : ZenroTro.ItemConfig, entranceHost : EntranceHost) :
    EntranceItemController(config, entranceHost) {

    companion object {
        private const val LOGIN_FOR_RECHARGE = 1000
    }

    /**
     * Set only by a RESULT_OK login-for-recharge result. It is cleared by any other result, by
     * onUnAuth, and when onAuth uses it.
     */
    private var goRechargeFlag = false
    private var originTextRedDotEnable = false //自动授权前展示的红点
    private var originNumberRedDotEnable = false//自动授权前展示的红点
    private var originTinyRedDotEnable = false//自动授权前展示的红点
    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_point_card_recharge
    }

    override fun enter(context: Context) {
        logEnter()
        enterUpdateRedDot()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
        if(entranceHost.isHostAuth) {
            Sdks.compMKeySdk.launchMKeyRechargeActivity(context)
        } else {
            Sdks.serviceAccount.ui().startLoginForResult(LoginIntentBuilder.with(entranceHost.hostActivity),
                LOGIN_FOR_RECHARGE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cleared first so that a cancelled or unrelated result leaves no pending recharge.
        goRechargeFlag = false
        if(requestCode == LOGIN_FOR_RECHARGE && resultCode == Activity.RESULT_OK) {
            goRechargeFlag = true
            enterUpdateRedDot()
        }
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        if(entranceHost.isHostAuth) {
            checkRedDotVersion()
        } else {//未授权 隐藏红点
            // Saved so that onAuth can restore what was shown before hiding; onUnAuth repeats the
            // same save-and-hide.
            originTextRedDotEnable = textRedDotEnable
            originNumberRedDotEnable = numberRedDotEnable
            originTinyRedDotEnable = tinyRedDotEnable
            textRedDotEnable = false
            numberRedDotEnable = false
            tinyRedDotEnable = false
            notifyUpdate()
        }
        checkYellowBubbleTipVersion()
    }

    override fun onUnAuth() {
        goRechargeFlag = false
        originTextRedDotEnable = textRedDotEnable
        originNumberRedDotEnable = numberRedDotEnable
        originTinyRedDotEnable = tinyRedDotEnable
        textRedDotEnable = false
        numberRedDotEnable = false
        tinyRedDotEnable = false
        notifyUpdate()
    }

    override fun onAuth() {
        // Restores the saved flags, then runs checkRedDotVersion, as onInit does for an authorized
        // host.
        textRedDotEnable = originTextRedDotEnable
        numberRedDotEnable = originNumberRedDotEnable
        tinyRedDotEnable = originTinyRedDotEnable
        checkRedDotVersion()
        // Opens recharge only once per successful login, because the flag is cleared before
        // launching.
        if(goRechargeFlag) {
            goRechargeFlag = false
            Sdks.compMKeySdk.launchMKeyRechargeActivity(entranceHost.hostContext)
        }
    }
}
