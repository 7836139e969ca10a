/*
 * Drives the self-page entrance for mobile game recharge. The entrance is enabled only when the
 * helper reports it valid, and its text red dot shows a bubble tip that is loaded off the main
 * thread. Config state changes, login and logout all go through
 * scheduleMobileGamePayBubbleWhenVisible. That method either posts the bubble task on the host
 * handler or, while the host is hidden, sets a flag that onFragmentVisibleChange acts on later.
 * Entering the page hides the bubble and records the local bubble version.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.log.MobileGamePayLogHelper
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.ui.helper.MobileGameRechargeHelper
import io.reactivex.disposables.Disposable

class MobileGameRechargeController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost) :
    EntranceItemController(config, entranceHost)  {

    /**
     * Set when a bubble refresh is requested while the host is hidden; when the fragment becomes
     * visible again, this flag makes the task run after 500 ms.
     */
    private var loadDataByEventWhenVisible = false
    private var loadConfigDisposable: Disposable? = null
    private var loadTipDisposable: Disposable? = null

    init {
        // All three red-dot kinds start off; only the bubble task later turns the text red dot on.
        defaultIconRedId = R.drawable.ic_self_page_entrance_mobile_game_recharge
        textRedDotEnable = false
        numberRedDotEnable = false
        tinyRedDotEnable = false
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        checkYellowBubbleTipVersion()
        // Config is loaded and observed only for a valid entrance; each config state change
        // reschedules the bubble after 1500 ms.
        if (MobileGameRechargeHelper.isEntranceValid) {
            loadConfigDisposable = MobileGameRechargeHelper.loadMobileGameRechargeConfigIfNeed()
            MobileGameRechargeHelper.observeMobileGameConfigState(
                entranceHost.getHostLifecycleOwner(),
                Observer<Boolean> {
                    scheduleMobileGamePayBubbleWhenVisible(1500)
                }
            )
        }
        // The entrance stays disabled when the helper reports it invalid, and no config load is
        // started.
        enable = MobileGameRechargeHelper.isEntranceValid
        notifyUpdate()
    }

    override fun onAuth() {
        scheduleMobileGamePayBubbleWhenVisible(1000)
    }

    override fun onUnAuth() {
        // 登出后重新查询数据，延迟400ms
        scheduleMobileGamePayBubbleWhenVisible(400)
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        if (visible && loadDataByEventWhenVisible) {
            scheduleMobileGameRechargeBubbleTask(500)
        }
    }

    override fun onClear() {
        loadConfigDisposable?.dispose()
    }

    override fun enter(context: Context) {
        val selfPageId = entranceHost.getHostPageId()
        MobileGamePayLogHelper.selfPageId = selfPageId ?: ""
        MobileGameRechargeHelper.launchPageFromMine(context, false)
        logEnter()
        // Entering hides the bubble only when one is valid, then stores its version locally.
        if (MobileGameRechargeHelper.isBubbleValid()) {
            textRedDotEnable = false
            notifyUpdate()
            MobileGameRechargeHelper.updateLocalBubbleVersion()
        }
    }

    private val updateMobileGameRechargeTask = Runnable {
        // Nothing is updated until the helper reports every bubble input ready.
        if (!MobileGameRechargeHelper.isBubbleAllReady()) return@Runnable
        if (RepoHelper.isLogined()) {
            // processBubbleTip runs on IO and its result is applied on main. A null or empty
            // string hides the text dot, and any other string becomes the dot's text.
            loadTipDisposable = Rx2Creator.createObservable {
                MobileGameRechargeHelper.processBubbleTip()
            }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe {
                    if (it.isNullOrEmpty()) {
                        textRedDotEnable = false
                    } else {
                        textRedDotEnable = true
                        textRedDot = it
                    }
                    notifyUpdate()
                }
        } else {
            // When logged out, the dot is hidden without any query.
            textRedDotEnable = false
            notifyUpdate()
        }
    }

    private fun scheduleMobileGameRechargeBubbleTask(delay: Long) {
        val handler = entranceHost.getHostHandler()
        // Removing first keeps one pending run. For example, a login at 1000 ms followed at once
        // by a logout leaves only the 400 ms run pending.
        handler.removeCallbacks(updateMobileGameRechargeTask)
        handler.postDelayed(updateMobileGameRechargeTask, delay)
    }

    fun scheduleMobileGamePayBubbleWhenVisible(delay: Long) {
        if (entranceHost.isHostVisible()) {
            scheduleMobileGameRechargeBubbleTask(delay)
        } else {
            loadDataByEventWhenVisible = true
        }
    }
}
