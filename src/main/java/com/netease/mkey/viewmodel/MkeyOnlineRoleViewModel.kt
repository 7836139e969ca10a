package com.netease.mkey.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.entity.MkeyRole
import com.netease.gl.mkey.entity.MkeyRoleOfflineWrapper
import com.netease.gl.mkey.entity.RoleMsgMeta
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.mkey.MkeyManager
import com.netease.mkey.R

/**
 * The online-roles page: the roles of the key's game that are online now, and forcing chosen
 * roles offline. Each step is posted as a PageStateEntity.
 */
class MkeyOnlineRoleViewModel(app: Application) : MkeyDefaultViewModel(app) {

    enum class PageState {
        QUERY_START_LOAD, QUERY_START_REFRESH, QUERY_FAILED, QUERY_FAILED_ACCOUNT_AUTH, QUERY_FAILED_MY_INFO,
        QUERY_SUCCESS, OFFLINE_START, OFFLINE_FAILED, OFFLINE_SUCCESS
    }

    data class PageStateEntity(
        val state: PageState,
        val queryResult: GLResult<List<MkeyRole>>? = null,
        val offlineResult: GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>? = null,
        val myInfoError: Pair<Int?, String?>? = null
    )

    private val pageStateLd = MutableLiveData<PageStateEntity>()

    fun pageStateLd(): LiveData<PageStateEntity> = pageStateLd

    private fun failed(): GLProtoResult = GLProtoResult(-1, AppProfile.getContext().getString(R.string.server_busy))

    /** Queries the online roles of the key's game; isRefresh tells the pull indicator from the list's own. */
    fun queryData(context: Context?, isRefresh: Boolean) {
        context ?: return
        pageStateLd.value = PageStateEntity(if (isRefresh) PageState.QUERY_START_REFRESH else PageState.QUERY_START_LOAD)
        val repo = RepoHelper.getUserRepos()?.glMkeyRepo
        val ekeyDb = MkeyManager.instance().ekeyDb
        if (repo == null || ekeyDb == null) {
            pageStateLd.value = PageStateEntity(PageState.QUERY_FAILED, queryResult = GLResult(failed(), null))
            return
        }
        addDispose(repo.queryOnlineRoleDetail(ekeyDb.appSn, RepoHelper.getUid(), ekeyDb.product, null, null, null)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                pageStateLd.value = PageStateEntity(
                    if (it.isSuccess) PageState.QUERY_SUCCESS else PageState.QUERY_FAILED, queryResult = it)
            }, {
                pageStateLd.value = PageStateEntity(PageState.QUERY_FAILED, queryResult = GLResult(failed(), null))
            }))
    }

    /** Forces the roles offline; the result holds the roles that went offline and those that failed. */
    fun forceOffline(context: Context?, roles: List<MkeyRole>?) {
        context ?: return
        if (roles.isNullOrEmpty()) return
        pageStateLd.value = PageStateEntity(PageState.OFFLINE_START)
        val repo = RepoHelper.getUserRepos()?.glMkeyRepo
        if (repo == null) {
            pageStateLd.value = PageStateEntity(PageState.OFFLINE_FAILED, offlineResult = GLResult(failed(), null))
            return
        }
        val wrappers = roles.map { MkeyRoleOfflineWrapper(RoleMsgMeta(it.account, it.appKey, it.roleId, it.server)) }
        addDispose(repo.forceOfflineRole(MkeyManager.instance().ekeyDb?.appSn, RepoHelper.getUid(), wrappers)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                pageStateLd.value = PageStateEntity(
                    if (it.isSuccess) PageState.OFFLINE_SUCCESS else PageState.OFFLINE_FAILED, offlineResult = it)
            }, {
                pageStateLd.value = PageStateEntity(PageState.OFFLINE_FAILED, offlineResult = GLResult(failed(), null))
            }))
    }
}
