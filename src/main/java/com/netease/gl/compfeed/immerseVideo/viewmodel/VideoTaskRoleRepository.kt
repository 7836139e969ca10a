/*
 * Loads and caches the game roles used by an immersive-video task and publishes them through
 * LiveData: the user's role in a square's circle, the user's role list, and the results of binding
 * a role to activities. Work runs on the RxJava IO scheduler and results go out with postValue, so
 * observers get them on the main thread. getRoleByCache and queryCircleRole share
 * currentRoleSquareId and the circle-role LiveData, which together act as a one-entry cache keyed
 * by square id. actBindRole sends bind requests, then updates the activity caches and a synced
 * setting, and posts an event.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.event.ActBindRoleEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.proto.act.immerse.ActBindRoleProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.Callable

/**
 * viewmodel is used only for its userRepos, to write the synced setting after a bind.
 */
class VideoTaskRoleRepository(private val viewmodel: GLViewModel) {

    private val _queryCircleRoleLd = MutableLiveData<RoleEntity?>()
    val queryCircleRoleLd: LiveData<RoleEntity?> = _queryCircleRoleLd
    /**
     * Square id that the value in _queryCircleRoleLd belongs to. It is empty until the first
     * query.
     */
    private var currentRoleSquareId = ""

    private val _roleListLd = MutableLiveData<List<RoleEntity?>>()
    val roleListLd: LiveData<List<RoleEntity?>> = _roleListLd

    private val _bindRoleProtoLd = MutableLiveData<ActBindRoleProto>()
    val bindRoleProtoLd: LiveData<ActBindRoleProto> = _bindRoleProtoLd

    /**
     * Returns the held role only when it is non-null and belongs to squareId. Otherwise it queries
     * synchronously on the calling thread. postValue applies later, so a quick repeat call can
     * still see null and query again.
     */
    @WorkerThread
    fun getRoleByCache(squareId: String): RoleEntity? {
        var roleEntity = queryCircleRoleLd.value
        if (currentRoleSquareId != squareId || roleEntity == null) {
            roleEntity = VideoTaskUtils.queryCircleRoleEntity(squareId)
            currentRoleSquareId = squareId
            _queryCircleRoleLd.postValue(roleEntity)
        }
        return roleEntity
    }

    /**
     * Async form of the lookup. The error handler is empty, so a failed query leaves the LiveData
     * unchanged. The caller owns the returned Disposable.
     */
    fun queryCircleRole(squareId: String): Disposable {
        return Rx2Creator.createObservable(Callable {
            VideoTaskUtils.queryCircleRoleEntity(squareId)
        })
                .subscribeOn(Schedulers.io())
                .subscribe({ it: RoleEntity? ->
                    currentRoleSquareId = squareId
                    // A role without a roleId counts as no role, so observers get null.
                    if (it?.roleId != null) {
                        _queryCircleRoleLd.postValue(it)
                    } else {
                        _queryCircleRoleLd.postValue(null)
                    }
                }, {})
    }

    /**
     * Is true only when the activity's cached bound roleId is non-blank and equal to the setting
     * stored for this square. An unknown actId gives a null roleId, so the result is false.
     */
    fun checkTaskAndSquareRoleValid(squareId: String?, actId: String?): Boolean {
        val bindRoleId = ImmerseVideoTaskCache.actInfoCache.get(actId)?.actRoleInfo?.roleId
        val settingSync = RepoHelper.getUInfoRepo()?.getSettingSync(String.format(Util.d(""), squareId))
        return !bindRoleId.isNullOrBlank() && TextUtils.equals(bindRoleId, settingSync)
    }

    /**
     * Returns null when there is no user-info repo, and then nothing is posted.
     */
    fun loadUserBindRole(appKey: String?): Disposable? {
        return RepoHelper.getUInfoRepo()?.queryRoleRx(RepoHelper.getUid())?.map { t: GLResult<List<RoleEntity>> ->
            val data = if (t.specific != null) t.specific as List<RoleEntity> else Collections.emptyList<RoleEntity>()
            ListUtils.filter(data) { real ->
                !TextUtils.equals(appKey ?: "", real.appKey)
            }
            data
        }
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({
                    _roleListLd.postValue(it)
                }) { it.printStackTrace() }
    }

    /**
     * Binds the role to the immersive activity and the red-packet activity, whichever ids are
     * present. That means zero, one or two requests.
     */
    fun actBindRole(cacheKey: String, squareId: String?, roleEntity: RoleEntity): Disposable {
        val redPackActId = RedPackVideoActCache.getActConfig(cacheKey)?.actId
        val immerseActId = ImmerseVideoTaskCache.immerseVideoTaskCache.get(cacheKey)?.actId
        val observables = ArrayList<Observable<ActBindRoleProto>>()
        if (!immerseActId.isNullOrEmpty()) {
            RepoHelper.getActRepo()?.actBindRole(immerseActId, squareId, roleEntity.nick,
                    roleEntity.roleId, roleEntity.server)?.let {
                observables.add(it)
            }
        }
        if (!redPackActId.isNullOrEmpty()) {
            RepoHelper.getActRepo()?.actBindRole(redPackActId, squareId, roleEntity.nick,
                    roleEntity.roleId, roleEntity.server)?.let {
                observables.add(it)
            }
        }
        // merge emits each response separately, so the handler runs once per request. With no ids,
        // merge completes without emitting and nothing is posted.
        return Observable.merge(observables).subscribeOn(Schedulers.io())
                .subscribe({
                    // Any one successful response writes roleEntity into both activities' caches,
                    // whichever request that response came from.
                    if (it.result.isSuccess) {
                        if (immerseActId.isNullOrEmpty() == false) {
                            val actInfoCache = ImmerseVideoTaskCache.actInfoCache
                            val actInfo = actInfoCache[immerseActId]
                            actInfo?.actRoleInfo = roleEntity
                        }

                        if (!redPackActId.isNullOrEmpty()) {
                            val actInfoCache = RedPackVideoActCache.getActInfoCache(redPackActId)
                            actInfoCache?.actRoleInfo = roleEntity
                        }

                        val curBindRole = RepoHelper.getUInfoRepo()
                                ?.getSettingSync(String.format(Util.d(""), cacheKey))
                        // The setting is written and the event posted only when the stored role
                        // differs from the new roleId.
                        if (curBindRole != roleEntity.roleId) {
                            val userRepos = viewmodel.userRepos
                            userRepos.uInfoRepo.updateSettingSync(String.format(Util.d(""), cacheKey),
                                    roleEntity.roleId)
                            EventbusUtil.post(ActBindRoleEvent(roleEntity, listOf(cacheKey)))
                        }
                    }
                    // Every response is posted, failed ones too, so observers must check
                    // result.isSuccess.
                    _bindRoleProtoLd.postValue(it)
                }, {})
    }
}
