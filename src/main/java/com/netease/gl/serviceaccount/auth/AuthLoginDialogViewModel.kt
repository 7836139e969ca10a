package com.netease.gl.serviceaccount.auth

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.bean.ShareAuthBean
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.account.fragment.ShareAuthHelper
import com.netease.gl.serviceaccount.helper.GameAuthLoginHelper
import com.netease.gl.serviceaccount.helper.OneKeyLoginHelper
import com.netease.gl.serviceaccount.ui.IAuthLoginDialogViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable

/**
 * The state behind the sign-in guide dialog ([AuthLoginDialogFragment] and its four guide pages), shared through the
 * activity: which page shows, and what the pages show. The order is the login page's (LoginActivity, OneKeyAuthFragment):
 * the last account of this device first; else the game-auth entry with the operator's number; else the CC share
 * account; else the operator's number; the common page when none answers.
 */
class AuthLoginDialogViewModel : ViewModel(), IAuthLoginDialogViewModel {

    enum class Stage { Null, History, OneKeyCC, OneKeyMobile, Normal }

    private val _stage = MutableLiveData<Stage>()
    val stage: LiveData<Stage> get() = _stage

    /** AuthLoginDialogLogger.ACCOUNT_TYPE_OLD when this device holds a past account, else ACCOUNT_TYPE_NEW. */
    var accountType: String = AuthLoginDialogLogger.ACCOUNT_TYPE_NEW
        private set

    var ccAuth: ShareAuthBean? = null
        private set

    var gameAuthConfig: AppConfigEntity? = null
        private set

    var gameAuthAppKey: String? = null
        private set

    var phoneNumberResult: Pair<Boolean, String>? = null
        private set

    internal val _oneKeyMobileState = MutableLiveData<Pair<Boolean, String>>()
    val oneKeyMobileState: LiveData<Pair<Boolean, String>> get() = _oneKeyMobileState

    internal val handler = Handler(Looper.getMainLooper())
    internal var requestOverTime = false
    internal val requestTimeOutRunnable = Runnable {
        requestOverTime = true
        dispatchStage(if (gameAuthConfig == null) Stage.Normal else Stage.OneKeyMobile)
    }

    private val oneKeyMobileObserver = Observer<Pair<Boolean, String>> {
        phoneNumberResult = it
        dispatchStage(Stage.OneKeyMobile)
    }

    private val compositeDisposable = CompositeDisposable()
    private var initState: MutableLiveData<Boolean>? = null
    private var showTime = 0L

    /** How long the dialog has been showing, in milliseconds, as the logger takes it. */
    val pageOnTime: String get() = (System.currentTimeMillis() - showTime).toString()

    init {
        _oneKeyMobileState.observeForever(oneKeyMobileObserver)
    }

    override fun initState(): LiveData<Boolean> {
        initState?.let { return it }
        val state = MutableLiveData<Boolean>()
        initState = state
        compositeDisposable.add(Rx2Creator.createObservable(Callable {
            RepoHelper.getAuthRepo()?.hasHistoryAccount() == true
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe({ hasHistory ->
            accountType = if (hasHistory) AuthLoginDialogLogger.ACCOUNT_TYPE_OLD else AuthLoginDialogLogger.ACCOUNT_TYPE_NEW
            if (hasHistory) dispatchStage(Stage.History) else queryGameAuth()
        }, {
            it.printStackTrace()
            queryGameAuth()
        }))
        return state
    }

    /** The game-auth entry (with the game's app key) comes with the operator's number; without one, the CC share. */
    private fun queryGameAuth() {
        compositeDisposable.add(Rx2Creator.createObservable(Callable {
            val entity = GameAuthLoginHelper.getConfig(null) ?: throw NoSuchElementException()
            val squareId = entity.value
            if (!TextUtils.isEmpty(squareId)) {
                gameAuthAppKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
                if (TextUtils.isEmpty(gameAuthAppKey)) {
                    gameAuthAppKey = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)?.appKey
                }
            }
            entity
        }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe({
            gameAuthConfig = it
            requestMobile()
        }, {
            detectCCShare()
        }))
    }

    private fun detectCCShare() {
        compositeDisposable.add(ShareAuthHelper.getInstance().detectCCShare()
            .compose(Rx2Schedulers.observableIoToMain()).subscribe({
                ccAuth = it
                dispatchStage(Stage.OneKeyCC)
            }, {
                requestMobile()
            }))
    }

    /** The operator's number; the timeout is the login page's for the same request (OneKeyAuthFragment.requestMobile). */
    private fun requestMobile() {
        requestOverTime = false
        handler.postDelayed(requestTimeOutRunnable, 10000)
        val liveData = OneKeyLoginHelper.getPhoneNumber()
        liveData.observeForever(MobileOneKeyPhoneNumObserver(liveData, this))
    }

    fun dispatchStage(stage: Stage) {
        _stage.value = stage
        initState?.value = stage != Stage.Null
    }

    fun onShowAuthDialog() {
        showTime = System.currentTimeMillis()
    }

    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacks(requestTimeOutRunnable)
        _oneKeyMobileState.removeObserver(oneKeyMobileObserver)
        compositeDisposable.dispose()
    }
}
