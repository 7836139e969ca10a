/*
 * Controls the self-page mkey entry, whose only badge is a text tip. The tip is shown to users
 * without an activated key whose current role belongs to a PC game. onInit keeps the enable state
 * of a replaced controller of the same type, stashes the configured text dot flag and recomputes
 * the tip in checkMKeyRedDot. Exposure of the tip is timed: becoming visible and resuming restart
 * the clock, while hiding and pausing log the elapsed span.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context
import android.content.Intent

import com.google.gson.JsonObject
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.service.base.constant.GameConstant
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

class MkeyHomeController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost): EntranceItemController(config, entranceHost) {
    private var mMKeyTipsExposureStartTime = 0L
    /**
     * Holds the configured text dot state so checkMKeyRedDot can restore it after onInit clears
     * textRedDotEnable.
     */
    private var originTextRedDotEnable = false
    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_mkey_home
        numberRedDotEnable = false
        tinyRedDotEnable = false
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        if (beforeUpdateController != null && beforeUpdateController is MkeyHomeController) {
            enable = beforeUpdateController.enable
        }
        originTextRedDotEnable = textRedDotEnable
        textRedDotEnable = false
        checkYellowBubbleTipVersion()
        checkMKeyRedDot()
        notifyUpdate()
    }

    override fun enter(context: Context) {
        logEnter()
        if (entranceHost.checkHostAuthState()) {
            //跳转GL-SDK的中转页面
            val intent = if (Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
                ToastUtil.showToast(context, Util.d(""))
                return
            } else Intent(context, Sdks.compMKeySdk.getStarterForGLActivityClass()).apply {
                action = Util.d("")
            }
            // 4097 is the request code used for the SDK relay activity.
            entranceHost.startHostActivityForResult(intent, 4097)
        }
    }

    fun checkMKeyRedDot() {
        entranceHost.hostSelfViewModel.homeRepo
        if (Sdks.compMKeySdk.mkeyManager().isKeyActivation() || enable == false) {
            textRedDotEnable = false
        } else {
            // The tip is only shown for a current role of a PC game
            val myCurrentRole: RoleEntity? = Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRole
            if (myCurrentRole != null && GameConstant.PC_GAME_CODE.contains(myCurrentRole.appKey)) {
                textRedDotEnable = originTextRedDotEnable
                // The state left after checkRedDotVersion is copied back into
                // originTextRedDotEnable, so the next call starts from it.
                checkRedDotVersion()
                originTextRedDotEnable = textRedDotEnable
            } else {
                textRedDotEnable = false
            }
        }
        if (textRedDotEnable) {
            resetMKeyTipsExposureTime()
        } else {
            // Passing force logs the span even when the tip is not showing, which closes any
            // exposure that started earlier.
            logMKeyTipsExposureTime(true)
        }
        notifyUpdate()
    }

    private fun resetMKeyTipsExposureTime() {
        // The clock restarts only while isShowTextRedDot is true.
        if (isShowTextRedDot()) {
            mMKeyTipsExposureStartTime = System.currentTimeMillis()
        }
    }

    private fun logMKeyTipsExposureTime(force: Boolean) {
        // Without force, a span is logged only while the tip shows, and nothing is logged once the
        // host is no longer alive.
        if (entranceHost.isHostAlive() && (isShowTextRedDot() || force)) {
            val extParams = JsonObject().apply {
                addProperty(Util.d(""), textRedDot)
            }.toString()
            GameCircleLogHelper.logCircleExpose(Util.d(""), "", extParams, mMKeyTipsExposureStartTime, System.currentTimeMillis())
        }
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        if (visible) {
            resetMKeyTipsExposureTime()
        } else {
            logMKeyTipsExposureTime(false)
        }
    }

    override fun onResume() {
        if (entranceHost.isHostVisible()) {
            resetMKeyTipsExposureTime()
        }
    }

    override fun onPause() {
        logMKeyTipsExposureTime(false)
    }
}
