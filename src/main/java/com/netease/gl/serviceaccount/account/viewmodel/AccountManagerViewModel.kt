/*
 * Backs the account-management screen. It exposes the remembered account list, the current login
 * account and a map of bound third-party accounts as LiveData, and passes delete, sign-out and
 * switch actions to AuthRepo. Two values are computed off the main thread and published with
 * postValue: syncCurrentLoginAuth reads the logged-in entity on the database executor, and
 * loadThirdAccountList fetches the bind list on IO and delivers it on main, with its Rx
 * subscription handed to addDispose.
 */
package com.netease.gl.serviceaccount.account.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.repo.AuthRepo
import com.netease.gl.serviceaccount.third.model.SimpleThirdAuthBind
import com.netease.gl.serviceoauth.model.ThirdAccountList

class AccountManagerViewModel(application: Application) : GLViewModel(application) {

    // repo：认证仓库
    val authRepo: AuthRepo = globalRepos.authRepo

    // 当前登录账号：向外暴露
    private val _currentAuthExposed = MutableLiveData<AuthEntity>()
    /**
     * Read-only view of _currentAuthExposed. Only syncCurrentLoginAuth writes it, so it stays
     * unset until that method has run and found a logged-in entity.
     */
    val currentLoginAuth: LiveData<AuthEntity> = _currentAuthExposed

    // 第三方账号绑定信息的Map：向外暴露
    private val _thirdBindListLd = MutableLiveData<Map<ThirdAuthType, SimpleThirdAuthBind>>()
    /**
     * Keyed by ThirdAuthType, so it holds at most one bind per type. It is null after
     * clearThirdAccount and an empty map when loading cannot start or fails.
     */
    val thirdBindListLd: LiveData<Map<ThirdAuthType, SimpleThirdAuthBind>> = _thirdBindListLd

    // 账号列表变化
    fun accountListChanged(): LiveData<List<AuthEntity>> = authRepo.getAuthListChanged()

    fun clearThirdAccount() {
        // Observers get null here, unlike the empty map posted on failure, so they must handle a
        // null value.
        _thirdBindListLd.postValue(null)
    }

    fun deleteAccount(pEntity: AuthEntity) {
        authRepo.deleteAuth(pEntity)
    }

    /**
     * Unlike accountListChanged, this returns the repo's accountListChanged property, typed as
     * LiveData<Any>.
     */
    fun getAccountListChanged(): LiveData<Any> {
        return globalRepos.authRepo.accountListChanged
    }

    // 记住的账号列表
    fun getAuthList(): LiveData<List<AuthEntity>> = authRepo.getAuthList()

    // 加载第三方账号
    fun loadThirdAccountList() {
        // This local authRepo shadows the field with the OAuth SDK's repo. When it is null,
        // observers get an empty map at once and no request is made.
        val authRepo = Sdks.serviceOAuthSdk.oAuthRepo
        if (authRepo == null) {
            _thirdBindListLd.postValue(emptyMap())
            return
        }
        addDispose(authRepo.rxThirdBindList().compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ thirdBindList: ThirdAccountList ->
                val listExposed = mutableMapOf<ThirdAuthType, SimpleThirdAuthBind>()

                // A null thirdAccounts list gives an empty map. If two binds convert to the same
                // thirdAuthType, the later one overwrites the earlier one.
                thirdBindList.thirdAccounts?.forEach { bind ->
                    val exposedBind = SimpleThirdAuthBind.convert(bind)
                    listExposed[exposedBind.thirdAuthType] = exposedBind
                }

                _thirdBindListLd.postValue(listExposed)
            }, {
                // Any error is reported the same way as a missing repo: as an empty map.
                _thirdBindListLd.postValue(emptyMap())
            }))
    }

    // 退出登录
    fun quitAccount() {
        authRepo.unAuth()
    }

    // 切换账号登录
    fun switchAccount(pGLAuth: AuthEntity): LiveData<AuthResult> {
        return authRepo.authWithHistoryAccount(pGLAuth, false)
    }

    // 当前账号：在数据库线程异步获取并赋值
    fun syncCurrentLoginAuth() {
        // Runs on executors.databaseIO(), so the result must be sent with postValue rather than
        // setValue.
        executors.databaseIO().execute(object : Runnable {
            override fun run() {
                val lastLoggedInAuth = authRepo.loggedInEntity
                // When no account is logged in, nothing is posted and observers keep the previous
                // value.
                if (lastLoggedInAuth != null) {
                    _currentAuthExposed.postValue(lastLoggedInAuth)
                }
            }
        })
    }

}
