/*
 * Controls the "my income" entry: when the user is logged in, entering opens a web page; otherwise
 * it starts login with request code 87, and on RESULT_OK onActivityResult runs the same navigation
 * again. A settings query or a wallet reward can switch on the tiny red dot, which init turns off.
 */
package com.netease.gl.self.entrance.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MyIncomeController(config : ZenroTro.ItemConfig,entranceHost : EntranceHost) : EntranceItemController(config, entranceHost) {

    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_my_income
        tinyRedDotEnable = false
    }

    private var disposable : Disposable? = null
    /**
     * The second argument is true only when returning from login. It skips logEnter and never
     * restarts login, so a failed return cannot loop back into another login.
     */
    private fun navMyIncome(context : Context, isFromActivityResult : Boolean){
        if(!isFromActivityResult){
            logEnter()
        }
        // Runs on every entry, whether or not the user is logged in.
        enterUpdateRedDot(true, true, false)
        if (RepoHelper.isLogined()) {
            enterUpdateRedDot()
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), Util.d(""))
        } else if(!isFromActivityResult){
            Sdks.serviceAccount.ui().startLoginForResult(LoginIntentBuilder.with(entranceHost.hostActivity), 87)
        }
    }

    override fun enter(context: Context) {
        navMyIncome(context, false)
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        checkRedDotVersion(true, true, false)
        checkYellowBubbleTipVersion()
        notifyUpdate()
    }

    /**
     * The query runs on an io thread and the result is handled on the main thread. The red dot
     * turns on only when the returned value equals the compared string. Nothing happens if
     * getHomeRepo() returns null.
     */
    fun initIncomeRedDot() {
            RepoHelper.getHomeRepo()?.run {
                disposable = Rx2Creator.createObservable{querySettingBlock(Util.d("")) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ s->
                        if(TextUtils.equals(s, Util.d(""))) {
                            //红点提示
                            tinyRedDotEnable = true
                            notifyUpdate()
                        }
                    }, Rx2Creator.emptyThrowable())
            }
    }

    /**
     * Stops a pending query from turning on the red dot after the controller is cleared.
     */
    override fun onClear() {
        disposable?.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 87 && resultCode == Activity.RESULT_OK) {
            entranceHost.hostContext?.let{ navMyIncome(it, true)}
        }
    }

    fun onWalletRewardArrive() {
        tinyRedDotEnable = true
        notifyUpdate()
    }
}
