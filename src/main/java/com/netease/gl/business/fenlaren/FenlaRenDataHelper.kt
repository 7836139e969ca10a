/*
 * Keeps the current user's game team in a LiveData and mirrors it into a single GAME_TEAM
 * recent-contact session in the IM SDK. fetchGameTeamData loads the team from the repository on an
 * IO thread, then on the main thread posts it and reconciles sessions through
 * insertOrUpdateFenlaRenSession. That step deletes every GAME_TEAM session whose contactId differs
 * from the team's id, then rewrites or creates the matching one. register must be called before
 * onEvent receives team notifications, and unregister clears the cache, drops pending fetches and
 * stops events.
 */
package com.netease.gl.business.fenlaren

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.business.common.event.IMGameTeamBusinessNotifyEvent
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.fenlaren.FenlaRenRepoImp
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object FenlaRenDataHelper {

    private val tag = StringDecrept.de("")
    /**
     * unregister uses clear rather than dispose, so fetches added after a later register are still
     * tracked.
     */
    private val disposableList = CompositeDisposable()
    /**
     * Null means no team; postValue lets the background event handler write it, but value reads
     * see the change only after the post is delivered.
     */
    val gameFenlaRenDataLD = MutableLiveData<CreateGameTeamResponseJModel?>()

    private fun updateCacheAndSession(gameTeam: CreateGameTeamResponseJModel) {
        // An empty teamId counts as no team, yet the session step still runs, so GAME_TEAM
        // sessions with other ids are deleted.
        if (gameTeam.teamId.isNullOrEmpty()) gameFenlaRenDataLD.postValue(null) else
            gameFenlaRenDataLD.postValue(gameTeam)
        insertOrUpdateFenlaRenSession(gameTeam)
    }

    /**
     * An empty teamId never reaches the cache, because updateCacheAndSession posts null for it.
     */
    fun isMyTeamExit(): Boolean = gameFenlaRenDataLD.value?.teamId != null

    fun fetchGameTeamData() {
        // A null result is skipped and errors are only printed, so the previously cached team
        // stays.
        val disposable = getFenlaRenRepoImp().reqMyFenlaRenInfo().compose(Rx2Schedulers.observableIoToMain()).subscribe({
            if(it != null)updateCacheAndSession(it)
        }, { it.printStackTrace() })
        disposableList.add(disposable)
    }

    /**
     * The cast throws if the user repos are null or fenlaRenRepo has another type.
     */
    private fun getFenlaRenRepoImp() = RepoHelper.getUserRepos()?.fenlaRenRepo as FenlaRenRepoImp

    fun deleteGameFenlaRenSession(teamId: String?) {
        Sdks.serviceIMSdk.msgService().deleteSession(SessionTypeEnum.GAME_TEAM.value, teamId)
    }

    /**
     * The returned subject emits the written contact once and then completes, or errors if the
     * query fails; if the stored JSON already matches, it emits nothing.
     */
    fun insertOrUpdateFenlaRenSession(model: CreateGameTeamResponseJModel): Observable<RecentContact> {
        val subject = PublishSubject.create<RecentContact>()
        Sdks.serviceIMSdk.msgService().queryRecentContactBySessionType(SessionTypeEnum.GAME_TEAM, object : RequestCallback<List<RecentContact>> {
            override fun onSuccess(t: List<RecentContact>) {
                // If two contacts share a contactId, the later one wins.
                val sessions: Map<String, RecentContact> = t.associateBy { it.contactId }
                val waitingRemoveSessionIdList =
                    sessions.keys.minus(model.teamId)
                var createOrUpdateContact: RecentContactImpl? = null
                waitingRemoveSessionIdList.forEach {
                    val sessionEntity = sessions.get(it)
                    Sdks.serviceIMSdk.msgService().deleteSession(sessionEntity)
                }

                if (sessions.containsKey(model.teamId)) {
                    //已经存在
                    val sessionEntity = sessions.get(model.teamId) ?: return
                    //更新会话
                    val e_ex: String? = RecentContactHelper.getExtension(sessionEntity, Util.d("")) as? String
                    // The stored extension is compared with freshly serialized JSON, so an
                    // unchanged team is not written again.
                    val t_ex = JsonUtil.toJsonString(model)
                    if (e_ex != t_ex) {
                        //更新扩展字段
                        RecentContactHelper.putExtension(sessionEntity, Util.d(""), t_ex)
                        //更新库
                        createOrUpdateContact = sessionEntity as RecentContactImpl
                    }

                } else {
                    //不存在
                    createOrUpdateContact = buildRecentContact(model)
                }
                // The SDK write happens before subscribers are notified.
                if (createOrUpdateContact != null) {
                    Sdks.serviceIMSdk.msgService()
                        .updateRecentContact(createOrUpdateContact.sessionEntity)
                    subject.onNext(createOrUpdateContact)
                    subject.onComplete()
                }
            }

            override fun onFailed(p0: Int) {
                subject.onError(Throwable(Util.d("")))
            }

            override fun onException(p0: Throwable?) {
                p0?.printStackTrace()
                subject.onError(p0 ?: Throwable(Util.d("")))
            }
        })
        return subject
    }

    private fun buildRecentContact(
        data: CreateGameTeamResponseJModel?
    ): RecentContactImpl {
        val sessionEntity = SessionEntity()
        sessionEntity.sessionType = SessionTypeEnum.GAME_TEAM.value
        sessionEntity.sourceType = Util.d("")
        // With null data the session uid falls back to an empty string.
        sessionEntity.uid = data?.teamId ?: ""
        sessionEntity.msgStatus = MsgStatusEnum.success.value
        sessionEntity.msgType = MsgTypeEnum.text.value
        sessionEntity.time = System.currentTimeMillis()
        val contact = RecentContactImpl(sessionEntity)
        RecentContactHelper.putExtension(contact, Util.d(""), JsonUtil.toJsonString(data))
        return contact
    }

    fun unregister() {
        // The cache is cleared before events stop, so isMyTeamExit reports false once the post is
        // delivered.
        gameFenlaRenDataLD.postValue(null)
        disposableList.clear()
        EventbusUtil.unregister(this)
    }

    fun register() {
        EventbusUtil.register(this)
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: IMGameTeamBusinessNotifyEvent) {
        when (event.notifyType) {
            // Both of these notify types just trigger a full refetch.
            Util.d(""), Util.d("") -> fetchGameTeamData()
            Util.d("") -> {
                val member = JsonUtil.fromJson(
                    event.notifyData?.getAsJsonObject(Util.d("")),
                    CreateGameTeamResponseJModel.MemberInfoJModel::class.java
                )
                // The session and cache are cleared only when the member in the payload is the
                // current user.
                if (member?.uid == RepoHelper.getUid()) {
                    deleteGameFenlaRenSession(gameFenlaRenDataLD.value?.teamId)
                    gameFenlaRenDataLD.postValue(null)
                }
            }
        }
    }

}
