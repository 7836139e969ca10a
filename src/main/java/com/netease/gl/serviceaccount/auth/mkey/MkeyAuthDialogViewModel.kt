package com.netease.gl.serviceaccount.auth.mkey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.auth.AuthLoginDialogLogger
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.ui.IMkeyAuthDialogViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable

/**
 * The state behind the mkey sign-in dialog ([MkeyAuthDialogFragment] with its login and register pages), shared
 * through the activity: the urs and token the mkey handed over, and the account they show. An urs that has signed in
 * on this device before shows the login page with that account. For any other urs the god user would be looked up
 * (AuthRepo.queryGodUserByUrsToken), whose type code no version of this tree gives, so the dialog is not shown for it.
 */
class MkeyAuthDialogViewModel : ViewModel(), IMkeyAuthDialogViewModel {

    enum class Stage { REGISTER, LOGIN }

    private val _stage = MutableLiveData<Stage>()
    val stage: LiveData<Stage> get() = _stage

    var urs: String? = null
        private set

    var godUrsToken: String = ""
        private set

    var nick: String = ""
        private set

    var icon: String = ""
        private set

    var authEntity: AuthEntity? = null
        private set

    val accountType: String
        get() = if (_stage.value == Stage.LOGIN) AuthLoginDialogLogger.ACCOUNT_TYPE_OLD else AuthLoginDialogLogger.ACCOUNT_TYPE_NEW

    private var showTime = 0L

    /** How long the dialog has been showing, in milliseconds, as the logger takes it. */
    val pageOnTime: String get() = (System.currentTimeMillis() - showTime).toString()

    private val compositeDisposable = CompositeDisposable()

    override fun initState(squareId: String?, urs: String?, token: String?, appId: String?): LiveData<Boolean> {
        val state = MutableLiveData<Boolean>()
        this.urs = urs
        godUrsToken = token ?: ""
        compositeDisposable.add(Rx2Creator.createObservable(Callable {
            listOfNotNull(RepoHelper.getAuthRepo()?.getAuthEntityByAccountName(urs))
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            val entity = it.firstOrNull()
            authEntity = entity
            if (entity != null) {
                nick = entity.nickCompat ?: ""
                icon = entity.icon ?: ""
                _stage.value = Stage.LOGIN
            }
            state.value = entity != null
        }, {
            it.printStackTrace()
            state.value = false
        }))
        return state
    }

    fun onShowAuthDialog() {
        showTime = System.currentTimeMillis()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
