/*
 * Keeps locally stored team-vote records, and the chat messages that carry them, in step with the
 * server. Received socket messages, freshly loaded message lists and the vote, resend and end
 * actions each produce a TeamVoteEntity. updateVoteEntity merges that entity into the local vote
 * store, and updateIMMessage writes it into the message's TeamVoteAttachment, saves the message
 * and notifies observers. Merging goes through the update extension, which accepts only data with
 * a newer updateTime. Store access is wrapped in observables subscribed on IO, and network-driven
 * flows compose observableIoToMain.
 */
package com.netease.gl.business.teamvote

import android.text.TextUtils
import com.google.gson.JsonParser
import com.netease.gl.business.teamannouncement.utils.GroupAnnouncementHelper
import com.netease.gl.coreim.chat.common.attach.TeamVoteAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedHashMap

object VoteMessageHelper {
    /**
     * Runs on an IO thread and does nothing for a null entity or an empty id. An existing record
     * is merged with update and saved again. With no record, the entity is stored as it is only
     * when insert is true, so the received-message path (insert=false) only refreshes votes
     * already stored. The returned disposable is not kept.
     */
    fun updateVoteEntity(voteEntity: TeamVoteEntity?, insert: Boolean) {
        Rx2Creator.createObservable<Unit> {
            val id = voteEntity?.id
            if (id.isNullOrEmpty()) {
                return@createObservable
            }
            val localEntity = Sdks.serviceIMSdk.msgService().queryVoteEntity(id)
            if (localEntity != null) {
                localEntity.update(voteEntity)
                Sdks.serviceIMSdk.msgService().insertVoteEntity(localEntity)
            } else if (insert) {
                Sdks.serviceIMSdk.msgService().insertVoteEntity(voteEntity)
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Accepts only chat entities whose msgType and contentType match the constants from Util.d;
     * anything else, including null, returns at once.
     */
    fun handleReceivedMessage(chatEntity: ChatEntity?) {
        if (chatEntity == null
            || !TextUtils.equals(
                chatEntity.msgType,
                Util.d("")
            )
            || !TextUtils.equals(
                chatEntity.contentType,
                Util.d("")
            )
        ) {
            return
        }
        // The content is parsed as a JSON object. Malformed JSON or a missing object throws, and
        // the catch below only prints the stack trace.
        try {
            val content = chatEntity.content
            val contentObj =
                JsonParser().parse(content).asJsonObject
            // An inner type field chooses between a vote update and a group-announcement update.
            val contentType =
                JsonUtil.getString(
                    contentObj,
                    Util.d("")
                )
            if (TextUtils.equals(
                    contentType,
                    Util.d("")
                )
            ) {
                val dataObj = contentObj.getAsJsonObject(
                    Util.d("")
                )
                val entity = JsonUtil.fromJson(
                    dataObj,
                    TeamVoteEntity::class.java
                )
                // Vote branch: the local record is refreshed without inserting one, then the
                // stored messages of this group that carry the same vote id are rewritten.
                updateVoteEntity(entity, false)
                updateVoteIMMessage(entity, chatEntity.groupId)
            } else if (TextUtils.equals(
                    contentType,
                    Util.d("")
                )
            ) {
                // Announcement branch: the whole content object is parsed into a
                // GroupAnnouncementAttachment and passed to GroupAnnouncementHelper together with
                // the original chat entity.
                val attachment = GroupAnnouncementAttachment()
                attachment.parseData(contentObj)
                GroupAnnouncementHelper.handleReceiveUpdateAnnouncement(
                    attachment,
                    chatEntity
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Filters the list down to vote messages on the caller's thread. Inside the observable it
     * finds the votes that have no local record and fetches them in one batch request.
     */
    fun handleLoadedMessage(messages: List<IMMessage>?) {
        if (messages == null || messages.isEmpty()) {
            return
        }
        val voteMessages: MutableList<IMMessage> = ArrayList<IMMessage>()
        for (message in messages) {
            if (message.attachment is TeamVoteAttachment) {
                voteMessages.add(message)
            }
        }
        if (voteMessages.isEmpty()) {
            return
        }
        // First stage: a message is kept when queryVoteEntity finds nothing for its vote id. The
        // result map is keyed by vote id in insertion order, so two messages for one vote keep
        // only the later one. For example, A and B both for vote 7 give {7: B}.
        Rx2Creator.createObservable<MutableMap<String?, IMMessage>> {
            //只保留本地还没有投票信息的消息
            val needUpdateMessages: MutableList<IMMessage> = ArrayList<IMMessage>()
            for (message in voteMessages) {
                val attachment =
                    message.attachment
                val voteAttachment =
                    if ((attachment is TeamVoteAttachment)) attachment else null
                val voteEntity = voteAttachment?.mTeamVoteEntity
                val id = voteEntity?.id
                val entity =
                    Sdks.serviceIMSdk.msgService().queryVoteEntity(id)
                if (entity == null) {
                    needUpdateMessages.add(message)
                }
            }
            val result: MutableMap<String?, IMMessage> =
                LinkedHashMap<String?, IMMessage>()
            for (message in needUpdateMessages) {
                val attachment =
                    message.attachment
                val voteAttachment =
                    if ((attachment is TeamVoteAttachment)) attachment else null
                val voteEntity = voteAttachment?.mTeamVoteEntity
                val id = voteEntity?.id
                result[id] = message
            }
            result
        }.flatMap { voteIdToMessage ->
            val repo =
                RepoHelper.getUserRepos()?.teamRepo ?: throw IllegalArgumentException(Util.d(""))
            // When every vote is already stored, an observable with an empty body is returned and
            // no request is made.
            if (voteIdToMessage.isEmpty()) {
                return@flatMap Rx2Creator.createObservable<Unit> { }
            }
            // Each returned entity is inserted or merged locally and written into the message
            // mapped to its id. An id missing from the map gives a null message, which
            // updateIMMessage ignores.
            repo.getTeamVoteMulti(voteIdToMessage.keys.toList())!!.map { ret ->
                for (entity in ret.getSpecific().orEmpty()) {
                    val message = voteIdToMessage[entity!!.id]
                    updateVoteEntity(entity, true)
                    updateIMMessage(message, entity)
                }
            }
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe()
    }

    /**
     * Needs both a vote id and a group id. It loads every stored message of that group carrying
     * the vote and converts each one to an IMMessage.
     */
    private fun updateVoteIMMessage(voteEntity: TeamVoteEntity?, groupId: String?) {
        val id = voteEntity?.id
        if (id.isNullOrEmpty() || groupId.isNullOrEmpty()) {
            return
        }
        Rx2Creator.createObservable {
            val msgs =
                Sdks.serviceIMSdk.msgService().queryTeamAllMessagesByTeamIdAndVoteId(
                    groupId,
                    id
                )
            msgs?.map {
                it.toIMMessage()
            } ?: emptyList()
        }.doOnNext { msgs ->
            var curVoteEntity: TeamVoteEntity? = voteEntity
            // The entity written into the messages is the local record with the incoming data
            // merged in. If no local record exists, the incoming entity is used unchanged.
            Sdks.serviceIMSdk.msgService().queryVoteEntity(id)?.let {
                it.update(curVoteEntity)
                curVoteEntity = it
            }
            msgs?.forEach {
                updateIMMessage(it, curVoteEntity)
            }
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe()
    }

    /**
     * 处理投票、重新发送、结束投票操作
     */
    fun handleVoteAction(message: IMMessage?, action: Int): Disposable? {
        // Code 4 votes, 5 resends and 6 ends the vote; any other value returns null and sends no
        // request. The returned Disposable lets the caller cancel the pending request.
        return when (action) {
            4 -> {
                handleVote(message)
            }

            5 -> {
                handleResend(message)
            }

            6 -> {
                handleEnd(message)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Returns null without a request when there is no vote attachment, no team repository, or no
     * chosen option. Chosen options with a null optionId are dropped from the request.
     */
    private fun handleVote(message: IMMessage?): Disposable? {
        val attachment = message?.attachment
        val voteAttachment =
            attachment as? TeamVoteAttachment
        val voteEntity = voteAttachment?.mTeamVoteEntity ?: return null
        val repo = RepoHelper.getUserRepos()?.teamRepo ?: return null
        val options = voteEntity.options
        val optionIdList = options?.filter {
            it.isOptionChosen()
        }?.mapNotNull {
            it.optionId
        }
        val voteId = voteEntity.id
        if (optionIdList == null || optionIdList.isEmpty()) {
            return null
        }
        // Only a successful result with a body updates the store and the message; failed results
        // and errors are ignored.
        return repo.voteTeamVote(optionIdList, voteId)!!.compose(Rx2Schedulers.observableIoToMain()).subscribe({ teamVoteEntityResult ->
            val _voteEntity =
                if (teamVoteEntityResult?.isSuccess() == true) teamVoteEntityResult.getSpecific() else null
            if (_voteEntity != null) {
                updateVoteEntity(_voteEntity, true)
                updateIMMessage(message, _voteEntity)
            }
        }, {
        })
    }

    /**
     * Asks the server to resend the vote. A successful result is stored and written into the
     * message just as in handleVote.
     */
    private fun handleResend(message: IMMessage?): Disposable? {
        val attachment =
            message?.attachment
        val voteAttachment =
            if ((attachment is TeamVoteAttachment)) attachment else null
        val voteEntity = voteAttachment?.mTeamVoteEntity ?: return null
        val repo =
            RepoHelper.getUserRepos()?.teamRepo ?: return null
        return repo.resentTeamVote(voteEntity.id)!!
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ teamVoteEntityResult ->
                val _voteEntity =
                    if (teamVoteEntityResult?.isSuccess() == true) teamVoteEntityResult.getSpecific() else null
                if (_voteEntity != null) {
                    updateVoteEntity(_voteEntity, true)
                    updateIMMessage(message, _voteEntity)
                }
            }, {
            })
    }


    /**
     * Asks the server to end the vote. A successful result is handled the same way as in
     * handleVote.
     */
    private fun handleEnd(message: IMMessage?): Disposable? {
        val attachment =
            message?.attachment
        val voteAttachment =
            if ((attachment is TeamVoteAttachment)) attachment else null
        val voteEntity = voteAttachment?.mTeamVoteEntity ?: return null
        val repo =
            RepoHelper.getUserRepos()?.teamRepo ?: return null

        return repo.endTeamVote(voteEntity.id)!!.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ teamVoteEntityResult ->
                val _voteEntity =
                    if (teamVoteEntityResult?.isSuccess() == true) teamVoteEntityResult.getSpecific() else null
                if (_voteEntity != null) {
                    updateVoteEntity(_voteEntity, true)
                    updateIMMessage(message, _voteEntity)
                }
            }, {
            })
    }


    /**
     * Merges the other entity only when its updateTime is strictly greater, with a null time
     * counting as 0. For example, local 100 with incoming 100 is ignored, while incoming 120 is
     * copied. Only non-null incoming fields overwrite, and an empty title is skipped.
     */
    fun TeamVoteEntity.update(voteEntity: TeamVoteEntity?) {
        if (voteEntity == null) {
            return
        }
        val t = this.updateTime ?: 0L
        val v = voteEntity.updateTime ?: 0L
        if (v <= t) {
            return
        }
        if (voteEntity.anonymous != null) this.anonymous = voteEntity.anonymous
        if (voteEntity.cgid != null) this.cgid = voteEntity.cgid
        if (voteEntity.chosen != null) this.chosen = voteEntity.chosen
        if (voteEntity.creatorUid != null) this.creatorUid = voteEntity.creatorUid
        if (voteEntity.end != null) this.end = voteEntity.end
        //投票人数
        if (voteEntity.voteNumber != null) this.voteNumber = voteEntity.voteNumber
        if (!(voteEntity.title == null || voteEntity.title!!.isEmpty())) this.title =
            voteEntity.title
        if (voteEntity.updateTime != null) this.updateTime = voteEntity.updateTime
        if (voteEntity.voteType != null) this.voteType = voteEntity.voteType
        // Options are matched by optionId. Incoming options with no local match are not added, and
        // unmatched local options keep their values. A choseNumber of 0 or less never overwrites,
        // and neither does an empty uid list.
        if (voteEntity.options != null) {
            this.options?.forEach { option ->
                //寻找该选项对应的信息
                val sOption = voteEntity.options?.firstOrNull {
                    option.optionId == it.optionId
                }
                sOption?.let {
                    //更新投票id
                    if (it.optionId != null) option.optionId = it.optionId
                    //更新投票人数
                    if (it.choseNumber > 0) option.choseNumber = it.choseNumber
                    //更新投票描述
                    if (it.content != null) option.content = it.content
                    //更新投票选择
                    if (it.chosen != null) option.chosen = it.chosen
                    //更新参与投票的人
                    if (!it.uids.isNullOrEmpty()) option.uids = it.uids
                }
            }
        }
    }

    /**
     * Swaps the vote entity inside the message's attachment, reassigns the attachment, saves the
     * message, then notifies observers with code 1. A null message or a message without a vote
     * attachment is left untouched.
     */
    fun updateIMMessage(message: IMMessage?, voteEntity: TeamVoteEntity?) {
        val attachment =
            message?.attachment
        if (attachment is TeamVoteAttachment) {
            attachment.mTeamVoteEntity = voteEntity
            message!!.attachment = attachment
            Sdks.serviceIMSdk.msgService().saveIMMessageDB(message)
            Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(
                1,
                message
            )
        }
    }
}
