/*
 * Keeps per-group and per-chat-room queues of enter effects and enter notifies in memory, and asks
 * the server at most once per day for each group or room to send an enter effect. Effects enter
 * capped FIFO queues through offerEffect and leave through pollEffect. Notifies enter uncapped
 * queues through offerNotify and are read by pollNotifyUntilIf, which empties the queue and leaves
 * one entry at its head. Group queues are keyed by group id, and chat-room queues by server id
 * followed by channel id. requestEnterEffect reads the time of the last sent effect from a user
 * setting, lets a load method decide whether to call the repository, and on a true result saves
 * the current time so that later calls on the same day are skipped.
 */
package com.netease.gl.business.common.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.serviceim.business.system.model.GroupEnterEffectEntity
import com.netease.gl.serviceim.entity.chatroom.socket.ChatRoomEnterEffect
import com.netease.xcrash.Util
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.Callable
import io.reactivex.schedulers.Schedulers

object EnterEffectNotifyHelper {

    /**
     * Cap for each effect queue; offerEffect drops new effects once a queue holds 20, while the
     * notify queues have no cap.
     */
    private const val MAX_EFFECT_SIZE = 20
    private const val TEAM_ENTER_KEY_PRE = "TEAM_ENTER_KEY_PRE_"
    private const val CHAT_ROOM_ENTER_KEY_PRE = "CHAT_ROOM_KEY_PRE_"

    /**
     * Effect queues per group id, filled by offerEffect and emptied by pollEffect or
     * clearEnterEffect.
     */
    private val groupEnterEffects = HashMap<String, LinkedList<GroupEnterEffectEntity>>()

    /**
     * Notify queues per group id; offerNotify appends to the tail and linkFirstNotify pushes to
     * the head.
     */
    private val groupEnterEffectNotifies = HashMap<String, LinkedList<GroupEnterEffectEntity>>()

    /**
     * Chat-room effect queues, keyed by serverId + channelId, so serverId "s1" with channelId "c9"
     * gives the key "s1c9".
     */
    private val chatRoomEnterEffects =
        HashMap<String, LinkedList<ChatRoomEnterEffect>>()

    /**
     * Chat-room notify queues, keyed the same way as the effect queues.
     */
    private val chatRoomEnterEffectNotifies =
        HashMap<String, LinkedList<ChatRoomEnterEffect>>()

    /**
     * This check uses isNotEmpty, so a whitespace-only id passes here, while the queue methods
     * reject it with isNotBlank.
     */
    fun requestEnterEffect(groupId: String?) {
        if (groupId != null && groupId.isNotEmpty()) {
            // The Callable reads the stored last-effect time for this group, or an empty string
            // when no repo is available; toLongOrNull turns that empty string into null, so a
            // request is made.
            val observable = (Rx2Creator.createObservable(Callable {
                RepoHelper.getUInfoRepo()?.getSettingSync(Util.d("") + groupId) ?: ""
            })
                .flatMap { lastEffectTime -> loadTeamEnterEffect(groupId, lastEffectTime) }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()))
            // A true result records the send time, and errors are only printed.
            observable.subscribe(
                { effectSend -> onTeamEffectRequested(groupId, effectSend) },
                { error -> onTeamEffectError(error) }
            )
        }
    }

    /**
     * Appended without a cap; an entity with a null or blank group id is dropped.
     */
    fun offerNotify(effect: GroupEnterEffectEntity) {
        val groupId = effect.groupId
        if (groupId != null && groupId.isNotBlank()) {
            val effects = groupEnterEffectNotifies.getOrPut(groupId) { LinkedList() }
            effects.offer(effect)
        }
    }

    /**
     * With 20 effects already queued for the group, the new one is silently discarded until
     * pollEffect removes one.
     */
    fun offerEffect(effect: GroupEnterEffectEntity) {
        val groupId = effect.groupId
        if (groupId != null && groupId.isNotBlank()) {
            val effects = groupEnterEffects.getOrPut(groupId) { LinkedList() }
            if (effects.size < MAX_EFFECT_SIZE) {
                effects.add(effect)
            }
        }
    }

    /**
     * Returns null for a blank id or when the group has no queue yet.
     */
    private fun pollNotify(groupId: String?): GroupEnterEffectEntity? {
        return if (groupId == null || groupId.isBlank()) {
            null
        } else {
            groupEnterEffectNotifies[groupId]?.poll()
        }
    }

    fun pollEffect(groupId: String?): GroupEnterEffectEntity? {
        return if (groupId == null || groupId.isBlank()) {
            null
        } else {
            groupEnterEffects[groupId]?.poll()
        }
    }

    /**
     * Trace with notifies [A, B, C] where only B passes: A is discarded, B stops the first loop, C
     * is drained, C is pushed back, and C is returned, leaving [C]. The returned entity therefore
     * need not satisfy function. If none pass, all are discarded and null is returned.
     */
    fun pollNotifyUntilIf(s: String?, function: (GroupEnterEffectEntity) -> Boolean): GroupEnterEffectEntity? {
        return if (s == null || s.isBlank()) {
            null
        } else {
            var effect = pollNotify(s)
            while (effect != null && !function.invoke(effect)) {
                effect = pollNotify(s)
            }
            if (effect != null) {
                // Drain the remaining notifies; the last one is put back at the head and returned.
                var notifyIsNotNeedSend: GroupEnterEffectEntity? = effect
                var notNeedEffectList = notifyIsNotNeedSend
                while (notifyIsNotNeedSend != null) {
                    notNeedEffectList = notifyIsNotNeedSend
                    notifyIsNotNeedSend = pollNotify(s)
                }
                // The !! holds because the drain starts from a non-null effect, and pushing the
                // last notify back keeps it readable by a later call.
                linkFirstNotify(notNeedEffectList!!)
                notNeedEffectList
            } else {
                effect
            }
        }
    }

    /**
     * Only the effect queue is emptied; the group's notifies and its map entry remain.
     */
    fun clearEnterEffect(groupId: String?) {
        if (groupId != null && groupId.isNotBlank()) {
            groupEnterEffects[groupId]?.clear()
        }
    }

    /**
     * Inserting at index 0 makes this entity the next one that pollNotify returns.
     */
    private fun linkFirstNotify(effect: GroupEnterEffectEntity) {
        val groupId = effect.groupId
        if (groupId != null && groupId.isNotBlank()) {
            val effects = groupEnterEffectNotifies.getOrPut(groupId) { LinkedList() }
            effects.add(0, effect)
        }
    }

    /**
     * A request is made when no time is stored, or when the stored time is from an earlier day and
     * the user is a VIP beta user in the group's square. Otherwise false is emitted; for example,
     * a time stored yesterday for a non-VIP user emits false and nothing is saved.
     */
    private fun loadTeamEnterEffect(
        groupId: String?,
        lastEffectTime: String
    ): ObservableSource<Boolean>? {
        // The square id comes from the current uid and the group id and is used only for the VIP
        // lookup.
        val vipInSquare = ImSdks.serviceUserSdk.chatSquareUserLevelCache()
            .getSquareIdByUidAndTeamId(RepoHelper.getUid(), groupId)
        val isNeteaseVipUser = ImSdks.serviceUserSdk.neteaseVipCache()
            .getNeteaseVipBetaUserBySquareId(vipInSquare)
        val lastEffectTimeLong = lastEffectTime.toLongOrNull()
        return if (lastEffectTimeLong != null) {
            if (!TimeUtil.isSameDay(lastEffectTimeLong, System.currentTimeMillis()) && isNeteaseVipUser) {
                RepoHelper.getChatRepo()?.teamEnterEffect(groupId)
            } else {
                Observable.just(false)
            }
        } else {
            RepoHelper.getChatRepo()?.teamEnterEffect(groupId)
        }
    }

    /**
     * The current millis are stored as a string under the same key that requestEnterEffect reads,
     * so the next call on the same day gets false.
     */
    private fun onTeamEffectRequested(groupId: String?, effectSend: Boolean) {
        if (effectSend) {
            RepoHelper.getUInfoRepo()?.updateSetting(
                Util.d("") + groupId,
                System.currentTimeMillis().toString()
            )
        }
    }

    private fun onTeamEffectError(error: Throwable) {
        error.printStackTrace()
    }

    /**
     * When the effect is null or has a blank id, nothing is stored; both branches put the effect
     * first, because on an empty list adding at index 0 is the same as adding.
     */
    private fun linkFirstNotify(effect: ChatRoomEnterEffect?) {
        if (effect == null) return
        val channelId = effect.channelId
        if (channelId != null && channelId.isNotBlank()) {
            val serverId = effect.serverId
            if (serverId != null && serverId.isNotBlank()) {
                val key = serverId + channelId
                val effects = chatRoomEnterEffectNotifies.getOrPut(key) { LinkedList() }
                if (effects.isEmpty()) {
                    effects.add(effect)
                } else {
                    effects.add(0, effect)
                }
            }
        }
    }

    fun offerNotify(effect: ChatRoomEnterEffect) {
        val channelId = effect.channelId
        if (channelId != null && channelId.isNotBlank()) {
            val serverId = effect.serverId
            if (serverId != null && serverId.isNotBlank()) {
                val key = serverId + channelId
                val effects = chatRoomEnterEffectNotifies.getOrPut(key) { LinkedList() }
                effects.offer(effect)
            }
        }
    }

    /**
     * Same cap of 20 as the group variant, applied to each serverId + channelId key.
     */
    fun offerEffect(effect: ChatRoomEnterEffect) {
        val channelId = effect.channelId
        if (channelId != null && channelId.isNotBlank()) {
            val serverId = effect.serverId
            if (serverId != null && serverId.isNotBlank()) {
                val key = serverId + channelId
                val effects = chatRoomEnterEffects.getOrPut(key) { LinkedList() }
                if (effects.size < MAX_EFFECT_SIZE) {
                    effects.add(effect)
                }
            }
        }
    }

    /**
     * Both ids must be non-blank, or null is returned without touching the map.
     */
    fun pollNotify(serverId: String?, channelId: String?): ChatRoomEnterEffect? {
        return if (channelId == null || channelId.isBlank()) {
            null
        } else if (serverId == null || serverId.isBlank()) {
            null
        } else {
            val key = serverId + channelId
            chatRoomEnterEffectNotifies[key]?.poll()
        }
    }

    fun pollEffect(serverId: String?, channelId: String?): ChatRoomEnterEffect? {
        return if (channelId == null || channelId.isBlank()) {
            null
        } else if (serverId == null || serverId.isBlank()) {
            null
        } else {
            val key = serverId + channelId
            chatRoomEnterEffects[key]?.poll()
        }
    }

    /**
     * s is passed as the server id and s1 as the channel id. The draining works as in the group
     * variant: the last notify in the queue is returned and pushed back.
     */
    fun pollNotifyUntilIf(
        s: String?,
        s1: String?,
        function: (ChatRoomEnterEffect) -> Boolean
    ): ChatRoomEnterEffect? {
        return if (s1 == null || s1.isBlank() || s == null || s.isBlank()) {
            null
        } else {
            var effect = pollNotify(s, s1)
            while (effect != null && !function.invoke(effect)) {
                effect = pollNotify(s, s1)
            }
            if (effect == null) {
                effect
            } else {
                // Drain the remaining notifies; the last one is put back at the head and returned.
                var notNeedEffect: ChatRoomEnterEffect? = effect
                var innerEffect: ChatRoomEnterEffect? = effect
                while (innerEffect != null) {
                    notNeedEffect = innerEffect
                    innerEffect = pollNotify(s, s1)
                }
                // linkFirstNotify rebuilds the key from the entity's own serverId and channelId,
                // not from s and s1.
                linkFirstNotify(notNeedEffect)
                notNeedEffect
            }
        }
    }

    /**
     * The VIP check runs before the id checks, so for non-VIP users the setting is never read and
     * no request is made.
     */
    fun requestEnterEffect(serverId: String?, channelId: String?) {
        val squareIdInServer = ChatRoomManager.getSquareIdByServerId(serverId)
        val isNeteaseVipUser = ImSdks.serviceUserSdk.neteaseVipCache()
            .getNeteaseVipBetaUserBySquareId(squareIdInServer)
        if (isNeteaseVipUser) {
            if (serverId != null && serverId.isNotEmpty() && channelId != null && channelId.isNotEmpty()) {
                val observable = (Rx2Creator.createObservable(Callable {
                    RepoHelper.getUInfoRepo()?.getSettingSync(Util.d("") + serverId + channelId) ?: ""
                })
                    .flatMap { lastEffectTime -> loadChatRoomEnterEffect(serverId, channelId, lastEffectTime) }
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io()))
                observable.subscribe(
                    { effectSend -> onChatRoomEffectRequested(serverId, channelId, effectSend) },
                    { error -> onChatRoomEffectError(error) }
                )
            }
        }
    }

    /**
     * Only a stored time that parses and falls on today yields false; a missing or unparsable time
     * calls the repository. If getChatroomRepo returns null, the !! throws inside flatMap, and
     * RxJava routes that to onChatRoomEffectError.
     */
    private fun loadChatRoomEnterEffect(
        serverId: String?,
        channelId: String?,
        lastEffectTime: String
    ): ObservableSource<Boolean> {
        val lastEffectTimeLong = lastEffectTime.toLongOrNull()
        return if (lastEffectTimeLong != null && TimeUtil.isSameDay(lastEffectTimeLong, System.currentTimeMillis())) {
            Observable.just(false)
        } else {
            RepoHelper.getChatroomRepo()!!.chatRoomEnterEffect(serverId.orEmpty(), channelId.orEmpty())
        }
    }

    /**
     * The time is saved under the same serverId + channelId key that requestEnterEffect reads.
     */
    private fun onChatRoomEffectRequested(serverId: String?, channelId: String?, effectSend: Boolean) {
        if (effectSend) {
            RepoHelper.getUInfoRepo()?.updateSetting(
                Util.d("") + serverId + channelId,
                System.currentTimeMillis().toString()
            )
        }
    }

    private fun onChatRoomEffectError(error: Throwable) {
        error.printStackTrace()
    }

    /**
     * Only the room's effect queue is emptied; its notifies are left in place.
     */
    fun clearEffect(serverId: String?, channelId: String?) {
        if (channelId != null && channelId.isNotBlank()) {
            if (serverId != null && serverId.isNotBlank()) {
                val key = serverId + channelId
                chatRoomEnterEffects[key]?.clear()
            }
        }
    }
}
