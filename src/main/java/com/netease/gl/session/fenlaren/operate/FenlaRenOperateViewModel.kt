/*
 * Joins a team from an invite message and reports every outcome through PublishSubjects the UI
 * observes. startJoinTeam may first leave the user's current team and delete its session, then
 * fetches roles for the invite's app key. With exactly one role it fills the handler and calls
 * requestJoin; otherwise it emits the handler so the UI can ask for a role. On a successful join
 * the message attachment is rebuilt and saved, the session is upserted and its contact id is
 * emitted. The shared isRequestingJoin flag blocks overlapping attempts, and each subscription is
 * tied to lifeNotification.
 */
package com.netease.gl.session.fenlaren.operate

import android.app.Application
import com.netease.gl.business.fenlaren.FenlaRenDataHelper
import com.netease.gl.business.fenlaren.FenlaRenUtils
import com.netease.gl.business.fenlaren.FenlaRenViewBaseModel
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.business.fenlaren.subscribe
import com.netease.gl.coreim.chat.common.attach.FenlaRenInviteAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.fenlaren.JoinTeamRequestModel
import com.netease.gl.session.fenlaren.FenlaRenOperateProto
import com.netease.xcrash.Util
import io.reactivex.subjects.PublishSubject

class FenlaRenOperateViewModel(application: Application) : FenlaRenViewBaseModel(application) {

    /**
     * 当前应用的appKey
     */
    var currentPageAppKey: String? = null

    /**
     * 正在请求
     */
    private var isRequestingJoin = false

    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private val tag = Util.d("")

    /**
     * 展示RoleDialog的事件
     */
    val handlerSubject: PublishSubject<JoinFenlaRenHandler> = PublishSubject.create<JoinFenlaRenHandler>()

    /**
     * 更新message DataSet
     */
    val messageDataUpdateSubject: PublishSubject<IMMessage> = PublishSubject.create<IMMessage>()

    /**
     * 弹出Toast
     */
    val toastMessageSubject: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * Emits a team session's contact id, either after the session is upserted from a join response
     * or directly from goToTeamMessageActivity(teamId).
     */
    val recentContactIdSubject: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * 请求加入组队
     */
    fun requestJoin(handler: JoinFenlaRenHandler) {
        // Without an attachment there is no app key or team id, so nothing is requested.
        val attach = handler.attach ?: return
        // A missing appKey or roleId is sent as an empty string instead of stopping the request.
        val model = JoinTeamRequestModel(
                appKey = attach.appKey ?: "",
                roleId = handler.roleId ?: "",
                server = handler.server,
                teamId = attach.teamId
        )
        // The completion handler clears isRequestingJoin so startJoinTeam accepts the next
        // attempt.
        fenlaRenRepo.joinTeam(model).compose(Rx2Schedulers.observableIoToMain()).doOnComplete {
            isRequestingJoin = false
        }.doOnError {
            // Only GLResultError failures produce a toast and a message refresh; other error types
            // skip this block.
            if (it is FenlaRenOperateProto.GLResultError) {

                // 弹出报错的toast
                toastMessageSubject.onNext(it.message ?: "")
                // Code 980 only replaces joinState, while 981 also reloads the team detail so the
                // message shows current team data; any other code leaves joinState as it was.
                when (it.getResult().code) {
                    980 -> {
                        attach.joinState = Util.d("")
                    }
                    981 -> {
                        attach.joinState = Util.d("")
                        requestUpdateMessage(handler)
                    }
                    else -> {
                    }
                }
                // Emitted for every GLResultError, even when no code matched, so the list redraws
                // the message.
                messageDataUpdateSubject.onNext(handler.message)
            }
        }.subscribe(lifeNotification) { joinResponse ->
            val attachment = FenlaRenUtils.createTeam2MsgAttachment(joinResponse)
            // On success the join state is set before the rebuilt attachment is saved, then the
            // session is upserted and opened.
            attach.joinState = Util.d("")
            updateMessageByResponse(attachment, handler)
            LogUtil.i(tag, Util.d("") + joinResponse)
            goToTeamMessageActivity(joinResponse)
        }
    }

    /**
     * 开始加入组队
     * @param myTeamId 是否有自己加入的组队
     */
    fun startJoinTeam(myTeamId: String?, handler: JoinFenlaRenHandler) {
        val attach = handler.attach ?: return
        val appKey = attach.appKey ?: ""
        // A second tap while a join is in flight is only logged.
        if (isRequestingJoin) {
            LogUtil.i(tag, Util.d(""))
            return
        }
        isRequestingJoin = true
        // When the user already has a team, role fetching waits until leaving that team emits.
        val observableRoleEntity = if (myTeamId != null) {

            // 清除自己的session
            fenlaRenRepo.exitTeamAndDeleteSession(myTeamId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .doOnNext {
                        LogUtil.i(tag, Util.d("") + attach.teamId)
                    }
                    .doOnComplete {
                        isRequestingJoin = false
                    }
                    .flatMap {
                        FenlaRenUtils.requestRoleEntityList(appKey)
                    }
        } else {
            FenlaRenUtils.requestRoleEntityList(appKey)
        }

        // One role joins directly; zero or several roles open the role dialog and clear the flag
        // so the chosen role can start a new attempt.
        observableRoleEntity.subscribe(lifeNotification) {
            if (it.size == 1) {
                handler.updateByRoleEntity(it.first())
                requestJoin(handler)
            } else {
                notifyShowSelectRoleDialog(handler)
                isRequestingJoin = false
            }
        }
    }

    /**
     * 更新本条消息
     */
    private fun requestUpdateMessage(handler: JoinFenlaRenHandler) {
        // A missing team id is requested as an empty string.
        fenlaRenRepo.requestTeamDetail(handler.attach?.teamId ?: "").compose(Rx2Schedulers.observableIoToMain()).subscribe(lifeNotification) {
            val attachment = FenlaRenUtils.createTeam2MsgAttachment(it)
            updateMessageByResponse(attachment, handler)
        }
    }

    private fun notifyShowSelectRoleDialog(handler: JoinFenlaRenHandler) {
        handlerSubject.onNext(handler)
    }

    /**
     * Sets the new attachment, saves the message to the local IM database, then asks the UI to
     * redraw it.
     */
    fun updateMessageByResponse(newAttachment: FenlaRenInviteAttachment, handler: JoinFenlaRenHandler) {
        handler.message.attachment = newAttachment
        Sdks.serviceIMSdk.msgService().saveIMMessageDB(handler.message)
        messageDataUpdateSubject.onNext(handler.message)
    }

    /**
     * Upserts the session from the join response and emits the resulting contact id.
     */
    private fun goToTeamMessageActivity(createModel: CreateGameTeamResponseJModel) {
        FenlaRenDataHelper.insertOrUpdateFenlaRenSession(createModel).compose(Rx2Schedulers.observableIoToMain()).subscribe(lifeNotification) {
            recentContactIdSubject.onNext(it.contactId)
        }
    }

    /**
     * Emits the given team id directly, without touching the session store.
     */
    fun goToTeamMessageActivity(teamId: String) {
        recentContactIdSubject.onNext(teamId)
    }

}
