/*
 * Turns the equity center entrance on only when a non-empty link can be found for the current game
 * square id, and opens that link in a web page on enter. onInit takes square ids from the home
 * repo's game tab observable and then from a stored id or a setting query. Each id goes through
 * updateEquityCenter, which stores it, waits for the host to be initialized, cancels any earlier
 * lookup and fetches the link on an IO thread. Results arrive on the main thread, where they set
 * enable and equityCenterLink and call notifyUpdate.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context
import android.text.TextUtils
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class EquityCenterController(config: ZenroTro.ItemConfig, host: EntranceHost) : EntranceItemController(config, host) {

    private var currentSquareId: String? = null
    private var equityCenterLink: String? = null
    private var updateEquityCenterDisposable: Disposable? = null

    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_equity_center
        enable = false
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        super.onInit(beforeUpdateController)
        entranceHost.hostDefaultViewModel.homeRepo?.gameTabSquareIdObservable?.observe(this@EquityCenterController) { id ->
            updateEquityCenter(id)
        }
        // A square id already stored by an earlier updateEquityCenter call is reused; otherwise
        // the id comes from the home repo setting query.
        this.currentSquareId?.let { updateEquityCenter(it) } ?: RepoHelper.getHomeRepo()?.querySetting(Util.d(""))?.observe(this@EquityCenterController) { id ->
            updateEquityCenter(id)
        }
    }

    private fun updateEquityCenter(squareId: String) {
        // The id is stored before the host check, so it is kept and can be replayed from onInit.
        currentSquareId = squareId
        if (!entranceHost.hasHostInitialized()) {
            return
        }
        // This cancels the previous lookup, so a late answer for an older square id cannot
        // overwrite the result for the new one.
        updateEquityCenterDisposable?.dispose()
        if (TextUtils.isEmpty(currentSquareId)) {
            enable = false
            notifyUpdate()
            return
        }

        val observable = GameCircleHelper.getGameCircleEquityCenterLink(currentSquareId)
        // With no lookup available, the link is cleared and the entrance hidden.
        if (observable == null) {
            equityCenterLink = null
            enable = false
            notifyUpdate()
        } else {
            // 根据squareId检查权益中心
            updateEquityCenterDisposable =
                observable
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ link ->
                        this@EquityCenterController.equityCenterLink = link
                        // A null or empty link hides the entrance.
                        enable = !(link.isNullOrEmpty())
                        notifyUpdate()
                    }, { throwable ->
                        this@EquityCenterController.equityCenterLink = null
                        // A failed lookup does not pass the error on; it clears the link and hides
                        // the entrance.
                        enable = false
                        notifyUpdate()
                    })
        }
    }

    override fun enter(context: Context) {
        logEnter()
        enterUpdateRedDot()
        // With no link, only the click log and red dot update run.
        if (!equityCenterLink.isNullOrEmpty()) {
            entranceHost.hostContext.let {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(it, equityCenterLink)
            }
        }
    }
}
