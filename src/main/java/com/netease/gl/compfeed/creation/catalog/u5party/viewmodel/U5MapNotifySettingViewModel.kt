/*
 * Exposes a user's bound roles and per-role notification settings to the UI through LiveData fed
 * by repository Rx streams. loadU5BindRole fills the role list, and getU5NotifySetting loads
 * settings for one of those roles, so the role load normally comes first. Protocol errors from
 * both loads share one error stream of code and message pairs. Saving a setting is returned to the
 * caller as an Observable rather than posted here.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util

class U5MapNotifySettingViewModel(application: Application) : GLViewModel(application) {

    /**
     * A null value here means either no logged-in user id or a load that failed with a
     * non-protocol error, so observers see both cases the same way.
     */
    private val u5RoleInfoLD = MutableLiveData<List<RoleEntity>>()
    private val getNotifySettingLD = MutableLiveData<U5NotifySetting>()
    private val errorLD = MutableLiveData<Pair<Int, String>>()


    fun errorLd(): LiveData<Pair<Int, String>> {
        return errorLD
    }

    fun getNotifySettingLd(): LiveData<U5NotifySetting> {
        return getNotifySettingLD
    }


    fun u5RoleInfoLd(): LiveData<List<RoleEntity>> {
        return u5RoleInfoLD
    }


    fun loadU5BindRole() {
        val userId = RepoHelper.getUid()
        if (TextUtils.isEmpty(userId)) {
            u5RoleInfoLD.postValue(null)
        } else {
            userRepos.getUInfoRepo()
                .queryRoleRx(userId)
                .map { result ->
                    var `data` =
                        if (result.specific != null) result.specific as List<RoleEntity>? else null
                    if (`data` == null) {
                        `data` = emptyList<RoleEntity>()
                    }
                    // filters the list in place, keeping roles of other apps
                    ListUtils.filter(`data`) {
                        !TextUtils.equals(
                            Util.d(""),
                            it.appKey
                        )
                    }
                    // When nothing is left, a successful response throws IllegalStateException via
                    // error(), which reaches the error handler as a non-protocol error and posts
                    // null roles. A failed response throws CommonProtoException(-1, ...), which
                    // goes to errorLD instead.
                    if (`data`.isEmpty()) {
                        if (result.isSuccess) {
                            error(Util.d(""))
                        } else {
                            throw CommonProtoException(-1, "")
                        }
                    }
                    return@map `data`

                }
                .subscribe({
                    u5RoleInfoLD.postValue(it)
                }, {
                    if (it is CommonProtoException) {
                        errorLD.postValue(Pair(it.code, it.msg))
                    } else {
                        u5RoleInfoLD.postValue(null)
                    }
                }).also {
                    addDispose(it)
                }
        }

    }


    fun getU5NotifySetting(role: RoleEntity?) {
        if (role == null) {
            return
        }
        // A null roleId makes the let block return early, so no request is made and no LiveData
        // changes.
        role.roleId.let {
            if (it == null) {
                return@let
            }
            userRepos.getUserFeedInfoRepo().getU5RoleNotifySetting(it)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    getNotifySettingLD.postValue(it)
                }, {
                    if (it is CommonProtoException) {
                        errorLD.postValue(Pair(it.code, it.msg))
                    } else {
                        // Non-protocol failures are mapped to code -1, so observers of errorLD
                        // always receive a code and message pair.
                        errorLD.postValue(Pair(-1, Util.d("")))
                    }
                })
        }
    }

    /**
     * The repository Observable is returned unsubscribed. The caller must subscribe and choose
     * schedulers, and the result is not posted to any LiveData here.
     */
    fun setU5NotifySetting(setting: U5NotifySetting?): Observable<Boolean> {
        return userRepos.getUserFeedInfoRepo()
            .setU5RoleNotifySetting(setting)
    }


}
