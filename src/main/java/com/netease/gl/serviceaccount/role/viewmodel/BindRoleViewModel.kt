package com.netease.gl.serviceaccount.role.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.interfaces.Role
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity

/**
 * The state shared by the one-key role binding screens: whether the bind button can be used, and the result of
 * binding the picked roles (each role with whether it was bound).
 */
class BindRoleViewModel(application: Application) : GLViewModel(application) {

    enum class PageState { DISABLE, ENABLED, LOGGING }

    private val pageState = MutableLiveData<PageState>()
    private val oneKeyResult = MutableLiveData<Map<Role, Boolean>>()

    fun observePageState(): LiveData<PageState> = pageState

    fun updatePageState(state: PageState) {
        pageState.value = state
    }

    fun observeOneKeyResult(): LiveData<Map<Role, Boolean>> = oneKeyResult

    fun bindOneKey(roles: List<LoginSilenceRoleEntity>?, active: Boolean = false) {
        val subscription = globalRepos.userRepos.uInfoRepo
            .bindRoleSilenceRx(roles ?: listOf(), active)
            .compose(Rx2Schedulers.observableIoToMain<Map<Role, Boolean>>())
            .subscribe({
                oneKeyResult.value = it
            }, {
                oneKeyResult.value = mapOf()
            })
        addDispose(subscription)
    }

    fun queryGame(appKey: String?): AppInfoEntity? = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(appKey)
}
