/*
 * Runs the self-page game center entry, which starts hidden with every red dot off. Its visibility
 * comes from the market channel in onInit and again on each auth change. Whenever the host view
 * model reports a game center red dot update, the badge is picked: a stored flag shows a
 * downloaded text tip, otherwise the configured tiny, text and number dots apply. Tapping launches
 * the game center, and a result returning with the same request code posts an
 * UpdateGameCenterEvent.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer

import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent
import com.netease.xcrash.Util

class GameCenterController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost): EntranceItemController(config, entranceHost) {
    /**
     * Set by the red dot observer in onInit. When true, enter clears the configured dots through
     * enterUpdateRedDot; otherwise it only drops the downloaded text tip.
     */
    private var useOriginRedDot: Boolean = false
    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_game_center
        enable = false
        tinyRedDotEnable = false
        textRedDotEnable = false
        numberRedDotEnable = false
    }

    override fun enter(context: Context) {
        // 72 is the request code that onActivityResult matches to post the refresh event.
        Sdks.serviceGameCenterSdk.startGameCenterOnSelf(entranceHost.hostActivity, 72)
        logEnter()
        if (useOriginRedDot) {
            enterUpdateRedDot()
        } else {
            textRedDotEnable = false
            notifyUpdate()
        }
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        super.onInit(beforeUpdateController)
        checkYellowBubbleTipVersion()
        enable = !MarketChannelHelper.hideGameCenter(Util.d(""))
        entranceHost.hostSelfViewModel.observerGameCenterRedDot(this, Observer<AppConfigEntity> { _ ->
            // A stored flag switches the entry to the "downloaded" tip instead of the configured red dots
            if (GlSharePreferencesUtil.getBoolean(ContextProvider.globalContext, Util.d(""), false)) {
                useOriginRedDot = false
                textRedDotEnable = true
                textRedDot = ContextProvider.globalContext.getString(R.string.game_downloaded_myself_tips_v2)
                notifyUpdate()
            } else {
                useOriginRedDot = true
                tinyRedDotEnable = config.tinyRedDot
                // A null or empty configured text leaves the text dot off, and a numberRedDot of 0
                // or less leaves the number dot off.
                textRedDotEnable = !config.textRedDot.isNullOrEmpty()
                numberRedDotEnable = config.numberRedDot > 0
                checkRedDotVersion()
            }
        })
        notifyUpdate()
    }

    override fun onAuth() {
        enable = !MarketChannelHelper.hideGameCenter(Util.d(""))
        notifyUpdate()
    }

    override fun onUnAuth() {
        enable = !MarketChannelHelper.hideGameCenter(Util.d(""))
        notifyUpdate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 72) {
            EventbusUtil.post(UpdateGameCenterEvent())
        }
    }
}
