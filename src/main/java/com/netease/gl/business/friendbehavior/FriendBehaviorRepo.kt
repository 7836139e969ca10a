/*
 * Pulls friend activity data from the user-info repository and mirrors it into the IM
 * recent-contact list in two ways: one aggregated FriendBehavior session for a chosen event, and
 * friend info merged into each friend's P2P session extension. Whether an event may still be shown
 * is tracked in the per-user IMConfig cache: exposure counts and click flags keyed by uid and
 * eventId, a dated list of events shown today, and a per-user migration flag. recordExposure and
 * recordClick write that state from outside. On the next fetch, insertFriendBehaviorSession reads
 * it to decide whether to keep, rewrite, create or drop the session. A failed or empty response
 * removes every FriendBehavior session.
 */
package com.netease.gl.business.friendbehavior

import android.util.Log
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntity
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntityWrap
import com.netease.gl.serviceim.business.friendbehavior.FriendInfoWrap
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers

class FriendBehaviorRepo {

    private val TAG: String = Util.d("")
    /**
     * Holds the fetch subscription so that clear() can dispose it.
     */
    private var disposableList: CompositeDisposable? = null

    /**
     * Both limits are checked against the cache counters. An event with three exposures or a click
     * counts as expired, and once three events are recorded for today no FriendBehavior session is
     * shown.
     */
    companion object {
        // 点击会话持久化
        private const val SETTING_FRIEND_BEHAVIOR_CLICKED = ""

        // 迁移标记
        private const val SETTING_FRIEND_BEHAVIOR_MIGRATED = ""

        // 每日展示活动持久化
        private const val SETTING_FRIEND_BEHAVIOR_DAILY_DISPLAYED = ""

        // 曝光次数（按 eventId 维度）
        private const val SETTING_FRIEND_BEHAVIOR_EXPOSURE_COUNT = ""

        // 每日最大展示次数限制
        private const val DAILY_DISPLAY_LIMIT = 3

        // 曝光最大次数限制
        private const val EXPOSURE_THRESHOLD = 3
    }

    /**
     * Disposing stops a pending fetch from delivering, so neither the session insert nor the P2P
     * merge runs for it.
     */
    fun clear() {
        // 取消订阅
        disposableList?.dispose()
    }

    fun fetchFriendBehaviorData() {
        // In the sub-package product the method returns before any request, so existing sessions
        // stay as they are.
        if (com.netease.gl.service.base.componnet.Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage()) {
            return
        }
        // The request subscribes on the single-thread scheduler and results are observed on io, so
        // all session writes below run off the main thread.
        val result = RepoHelper.getUInfoRepo()?.getFriendBehaviorData()
            ?.subscribeOn(Schedulers.single())
            ?.observeOn(Schedulers.io())
            ?.subscribe({
                // A successful response with a payload first rebuilds the aggregated session and
                // then merges friend info into P2P sessions, in that order. Any other response
                // clears the FriendBehavior sessions.
                if (it.isSuccess && it.specific != null) {
                    // 数据有且成功则插入会话消息
                    insertFriendBehaviorSession(it.specific!!)
                    // 存储FriendInfo到P2P会话
                    addFriendBehaviorInfoOrInsert(it.specific)
                } else {
                    // 请求失败或没有数据时清空已有会话
                    clearFriendBehaviorRecord()
                }
            }, {
                // Errors are only printed, leaving existing sessions untouched.
                it.printStackTrace()
            })
        result?.let { disposableList?.add(it) }
    }

    /**
     * Merges the newest per-friend activity into P2P session extensions, creating P2P sessions for
     * friends who have none, and writes all of them in one batch.
     */
    private fun addFriendBehaviorInfoOrInsert(friendBehavior: FriendBehaviorEntityWrap?) {
        if (friendBehavior == null) {
            return
        }

        // A payload without a behavior list changes no P2P session.
        val behaviorList = friendBehavior.friendBehaviorList ?: return

        // 收集所有FriendInfoWrap
        val allFriendInfos = mutableListOf<FriendInfoWrap>()
        // Each friend in an entity's friendList becomes one FriendInfoWrap carrying that event's
        // fields plus the friend's uid, nick and recordTime. A friend listed under two events
        // therefore yields two wraps here.
        behaviorList.forEach { entity ->
            val friendInfoWraps =
                entity.friendList?.map { friendInfo ->
                    FriendInfoWrap(
                        eventId = entity.eventId,
                        partyType = entity.partyType,
                        url = entity.url,
                        businessId = entity.businessId,
                        actName = entity.actName,
                        gameCode = entity.gameCode,
                        detailBanner = entity.detailBanner,
                        detailBrief = entity.detailBrief,
                        detailTitle = entity.detailTitle,
                        dialogTag = entity.dialogTag,
                        dialogText = entity.dialogText,
                        uid = friendInfo.uid,
                        nick = friendInfo.nick,
                        recordTime = friendInfo.recordTime,
                    )
                } ?: emptyList()
            allFriendInfos.addAll(friendInfoWraps)
        }

        // 按uid分组，取recordTime最大的数据
        val latestFriendInfos =
            allFriendInfos
                .groupBy { it.uid }
                .mapValues { (_, infos) ->
                    infos.maxByOrNull { it.recordTime }
                }.filterValues { it != null }
                .mapValues { it.value!! }

        // 获取现有的P2P会话
        val existingSessions =
            Sdks.serviceIMSdk
                .msgService()
                .queryAllP2PSessions()
                ?.associateBy { it.uid } ?: emptyMap()

        // Collects both modified existing sessions and newly built ones for the single
        // updateRecentContacts call below.
        val updatedSessions = mutableListOf<SessionEntity>()

        // latestFriendInfos holds one wrap per uid, the one with the largest recordTime. For
        // example, uid A at recordTime 100 in event X and 200 in event Y keeps only the Y wrap.
        latestFriendInfos.forEach { (uid, friendInfo) ->
            // 检查是否已删除
            if (FriendBehaviorHelper.recordIsDeleted(uid, friendInfo.eventId)) {
                return@forEach
            }

            // For an existing session, the extension JSON is parsed (or a new map is used when
            // parsing yields null). Only the friend-info entry is overwritten with the serialized
            // wrap, and the other entries survive.
            val updatedSession =
                existingSessions[uid]?.let { session ->
                    val extensionMap =
                        ModelConvertHelper.json2Map(session.extension) ?: hashMapOf()
                    extensionMap[Util.d("")] = JsonUtil.toJsonString(friendInfo)
                    session.extension = ModelConvertHelper.map2Json(extensionMap)
                    session
                } ?: buildP2PSessionWithFriendInfoWrap(friendInfo)

            updatedSessions.add(updatedSession)
        }

        // Runs once per merge, even when every friend was skipped and the list is empty.
        Sdks.serviceIMSdk.msgService().updateRecentContacts(updatedSessions)
    }

    /**
     * Builds a P2P session whose content comes from the wrap and whose time is 0 rather than the
     * current time. The wrap is stored under the same extension entry that the merge path
     * overwrites.
     */
    private fun buildP2PSessionWithFriendInfoWrap(friendInfo: FriendInfoWrap): SessionEntity {
        val session = SessionEntity()
        session.sessionType = SessionTypeEnum.P2P.value
        session.sourceType = Util.d("")
        session.uid = friendInfo.uid
        session.msgStatus = MsgStatusEnum.success.value
        session.msgType = MsgTypeEnum.userBehavior.value
        session.content = friendInfo.content
        session.time = 0

        val extensionMap: MutableMap<String, Any> = HashMap()
        extensionMap[Util.d("")] = JsonUtil.toJsonString(friendInfo)
        session.extension = ModelConvertHelper.map2Json(extensionMap)

        return session
    }

    /**
     * 清空FriendBehavior类型的所有会话
     */
    private fun clearFriendBehaviorRecord() {
        // A fresh scope on the IO dispatcher is used, not tied to this repo, so clear() does not
        // cancel it. runCatching turns a throwing query into the printed failure.
        CoroutineScope(Dispatchers.IO).launch {
            // A null contact list deletes nothing.
            runCatching {
                Sdks.serviceIMSdk
                    .msgService()
                    .queryRecentContactBySessionTypeSync(SessionTypeEnum.FriendBehavior)
            }.onSuccess { contacts ->
                contacts?.forEach { contact ->
                    Sdks.serviceIMSdk.msgService().deleteSession(contact)
                }
            }.onFailure { e ->
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds one exposure for the current user and event. Starting from an empty cache, the calls go
     * 0→1, 1→2, then 2→3, and the third reaches the threshold and records the event as displayed
     * today.
     */
    fun recordExposure(eventId: String?) {
        if (eventId.isNullOrEmpty()) {
            Log.d(TAG, Util.d(""))
            return
        }

        val exposureKey = "${RepoHelper.getUid()}${Util.d("")}$eventId"
        // A missing or null cached count is read as 0.
        val currentCount = Sdks.serviceCacheSdk.IMConfig.getIntBlock(exposureKey, 0) ?: 0

        // 增加曝光次数
        val newCount = currentCount + 1
        Sdks.serviceCacheSdk.IMConfig.put(exposureKey, newCount)
        Log.d(TAG, Util.d("") + eventId + Util.d("") + currentCount + Util.d("") + newCount)

        // 如果达到曝光阈值，记录到每日展示
        if (newCount == EXPOSURE_THRESHOLD) {
            Log.d(TAG, Util.d(""))
            recordTodayDisplayedEvent(eventId)
        }
    }

    /**
     * 检查是否应该跳过更新
     */
    private fun shouldSkipUpdate(
        hasMigrated: Boolean,
        hasValidSession: Boolean,
        hasMultipleSessions: Boolean,
    ): Boolean = !hasMultipleSessions && hasMigrated && hasValidSession

    /**
     * 插入好友动态会话
     */
    private fun insertFriendBehaviorSession(friendBehavior: FriendBehaviorEntityWrap) {
        // The query is asynchronous, and the whole decision runs in onSuccess on the callback.
        Sdks.serviceIMSdk
            .msgService()
            .queryRecentContactBySessionType(
                SessionTypeEnum.FriendBehavior,
                object : RequestCallback<List<RecentContact>> {
                    override fun onSuccess(param: List<RecentContact>) {
                        // Existing contacts are keyed by contactId, which is compared with
                        // eventIds below. Two contacts with the same id collapse to the last one.
                        val existingContactsMap = param.associateBy { it.contactId }
                        // Both maps use the same aggregation and deletion filters. availableList
                        // additionally drops expired events, so allValidEntitiesMap can contain
                        // events that cannot be displayed.
                        val allValidEntitiesMap =
                            friendBehavior.friendBehaviorList
                                .filter { it.canShowInAggregationMsg() }
                                .filter {
                                    !FriendBehaviorHelper.recordIsDeleted(it.eventId)
                                }.associateBy { it.eventId } // 所有有效的会话
                        val availableList =
                            friendBehavior.friendBehaviorList
                                .filter { it.canShowInAggregationMsg() }
                                .filter {
                                    !FriendBehaviorHelper.recordIsDeleted(it.eventId)
                                }.filter {
                                    !isExpired(it.eventId)
                                } // 未过期的会话
                        val availableEntities = availableList.associateBy { it.eventId } // 可用的会话
                        Log.d(
                            TAG,
                            Util.d("") + existingContactsMap.size +
                                Util.d("") + allValidEntitiesMap.size + Util.d("") + availableList.size,
                        )

                        // 清除所有会话
                        val allEventIds = (existingContactsMap.keys + allValidEntitiesMap.keys)
                        // Every existing FriendBehavior contact is passed to deleteSession here,
                        // before the daily-limit and availability checks.
                        if (allEventIds.isNotEmpty()) {
                            Log.d(TAG, Util.d("") + allEventIds.size)
                            allEventIds.forEach { eventId ->
                                val contact = existingContactsMap[eventId]
                                Sdks.serviceIMSdk.msgService().deleteSession(contact)
                            }
                        }

                        // 检查每日限制
                        if (isReachedDailyLimit()) {
                            Log.d(TAG, Util.d(""))
                            return
                        }

                        // 获取第一个有效的会话
                        val firstEntity = availableList.firstOrNull()
                        if (firstEntity == null) {
                            Log.d(TAG, Util.d(""))
                            return
                        }

                        val currentEventId = firstEntity.eventId

                        val hasMigrated = isMigrated()
                        // True only when more than one FriendBehavior contact existed before this
                        // update.
                        val hasMultipleSessions = existingContactsMap.size > 1

                        Log.d(TAG, Util.d("") + hasMigrated + Util.d("") + hasMultipleSessions)

                        // 检查是否应该保留现有会话
                        val existingSessionContact = existingContactsMap.values.firstOrNull()
                        // Only the first existing contact is examined. Its event must still be
                        // available, meaning not deleted, aggregatable and not expired.
                        val existingSessionEventId = existingSessionContact?.contactId
                        val hasValidSession =
                            existingSessionEventId != null &&
                                availableEntities.containsKey(existingSessionEventId)
                        Log.d(
                            TAG,
                            Util.d("") + existingSessionEventId + Util.d("") + hasValidSession,
                        )
                        // 判断是否应该跳过更新：已迁移 | 有有效会话 | 只有一个会话
                        if (shouldSkipUpdate(hasMigrated, hasValidSession, hasMultipleSessions)) {
                            Log.d(TAG, Util.d(""))
                            // 保留已有会话，内容有变化时更新
                            if (existingContactsMap.size == 1) {
                                val lastContact = existingContactsMap.values.firstOrNull()
                                val lastEntity = lastContact?.let { availableEntities[it.contactId] }
                                if (lastContact != null && lastEntity != null) {
                                    // The stored extension is compared with the entity's
                                    // serialized form. The contact is rewritten only when they
                                    // differ, which keeps the original time and reduces any unread
                                    // count to a 0/1 flag.
                                    val extensionStr = RecentContactHelper.getExtension(lastContact, Util.d("")) as String?
                                    val willSaveStr = lastEntity.toJsonStr()
                                    if (extensionStr != willSaveStr) {
                                        Log.d(TAG, Util.d(""))
                                        val unreadNum = if (lastContact.unreadCount != 0) 1 else 0
                                        Sdks.serviceIMSdk
                                            .msgService()
                                            .updateRecentContact(buildRecentContact(lastEntity, lastContact.time, unreadNum).sessionEntity)
                                    } else {
                                        Log.d(TAG, Util.d(""))
                                    }
                                }
                            }
                            return
                        }

                        // 保留当前会话，其余删除
                        if (existingContactsMap.isNotEmpty()) {
                            Log.d(TAG, Util.d("") + currentEventId)
                            // Deletes every existing contact except the one for the chosen event.
                            clearOtherSessions(existingContactsMap, currentEventId)
                        }

                        // 已有会话则更新，否则创建新会话
                        if (existingContactsMap.containsKey(currentEventId)) {
                            Log.d(TAG, Util.d("") + currentEventId)
                            val lastContact = existingContactsMap[currentEventId] ?: return
                            val unreadNum = if (lastContact.unreadCount != 0) 1 else 0
                            Sdks.serviceIMSdk
                                .msgService()
                                .updateRecentContact(buildRecentContact(firstEntity, lastContact.time, unreadNum).sessionEntity)
                        } else {
                            Log.d(TAG, Util.d("") + currentEventId)
                            // A new session gets the current time and one unread.
                            Sdks.serviceIMSdk
                                .msgService()
                                .updateRecentContact(buildRecentContact(firstEntity).sessionEntity)
                        }

                        // 清除曝光和点击记录
                        clearExposureAndClick(currentEventId)

                        // 标记已迁移
                        if (!hasMigrated) {
                            Log.d(TAG, Util.d(""))
                            markAsMigrated()
                        }
                    }

                    // A failed query is ignored, and existing sessions stay.
                    override fun onFailed(p0: Int) {
                    }

                    override fun onException(exp: Throwable?) {
                        exp?.printStackTrace()
                    }
                },
            )
    }

    /**
     * 清除其他会话
     */
    private fun clearOtherSessions(
        existingContactsMap: Map<String, RecentContact>,
        currentEventId: String?,
    ) {
        // A null currentEventId matches no key, so every contact is deleted.
        existingContactsMap.forEach { (eventId, contact) ->
            if (eventId != currentEventId) {
                Sdks.serviceIMSdk.msgService().deleteSession(contact)
            }
        }
    }

    /**
     * Builds a FriendBehavior contact whose uid is the event's id, with the whole entity
     * serialized into its extension. The defaults (now, one unread) are for new sessions, and
     * updates pass the old time and a 0/1 unread flag.
     */
    private fun buildRecentContact(
        friendBehaviorEntity: FriendBehaviorEntity?,
        time: Long = System.currentTimeMillis(),
        unreadCount: Int = 1,
    ): RecentContactImpl {
        val session = SessionEntity()
        session.sessionType = SessionTypeEnum.FriendBehavior.value
        session.sourceType = Util.d("")
        session.uid = friendBehaviorEntity?.eventId ?: ""
        session.msgStatus = MsgStatusEnum.success.value
        session.msgType = MsgTypeEnum.text.value
        session.unreadNum = unreadCount
        session.time = time
        val recentContact = RecentContactImpl(session)

        RecentContactHelper.putExtension(recentContact, Util.d(""), JsonUtil.toJsonString(friendBehaviorEntity))

        return recentContact
    }

    /**
     * 检查当前事件是否过期：曝光次数达到阈值或已点击
     */
    private fun isExpired(eventId: String?): Boolean {
        // Null or empty ids are never expired, so they stay available.
        if (eventId.isNullOrEmpty()) return false

        val exposureCount = getExposureCount(eventId)

        // For example, three recorded exposures make the event expired even without a click. Two
        // exposures fall back to the click flag.
        if (exposureCount >= EXPOSURE_THRESHOLD) {
            return true
        }
        return isClicked(eventId)
    }

    /**
     * 检查是否已点击
     */
    private fun isClicked(eventId: String?): Boolean {
        // Reads the flag that recordClick writes and clearExposureAndClick clears. The event
        // counts as clicked only when the stored value equals the click marker.
        if (eventId.isNullOrEmpty()) return false

        val clickedKey =
            "${RepoHelper.getUid()}${Util.d("")}$eventId"
        return Sdks.serviceCacheSdk.IMConfig.getStringBlock(clickedKey, "") == Util.d("")
    }

    /**
     * 获取指定事件的曝光次数
     */
    private fun getExposureCount(eventId: String?): Int {
        if (eventId.isNullOrEmpty()) return 0

        val exposureKey = "${RepoHelper.getUid()}${Util.d("")}$eventId"
        // Returns 0 for a missing count as well as after a reset.
        return Sdks.serviceCacheSdk.IMConfig.getIntBlock(exposureKey, 0) ?: 0
    }

    /**
     * 检查是否已达到每日展示限制
     */
    private fun isReachedDailyLimit(): Boolean {
        // Counts entries, not distinct events. For example, three recorded entries for today reach
        // the limit.
        val todayDisplayed = getTodayDisplayedEvents()
        val isReached = todayDisplayed.size >= DAILY_DISPLAY_LIMIT

        Log.d(TAG, Util.d("") + todayDisplayed.size + Util.d("") + isReached)
        return isReached
    }

    /**
     * 检查是否已迁移
     */
    private fun isMigrated(): Boolean {
        // The key depends only on the uid, so migration is tracked once per user rather than per
        // event.
        val migratedKey = "${RepoHelper.getUid()}${Util.d("")}"
        return Sdks.serviceCacheSdk.IMConfig.getStringBlock(migratedKey, "") == Util.d("")
    }

    /**
     * 标记已迁移
     */
    private fun markAsMigrated() {
        val migratedKey = "${RepoHelper.getUid()}${Util.d("")}"
        Sdks.serviceCacheSdk.IMConfig.put(migratedKey, Util.d(""))
    }

    /**
     * 获取今天已展示的事件列表
     */
    private fun getTodayDisplayedEvents(): List<String> {
        // The stored value is a date and an event list joined by a separator. Anything that does
        // not split into exactly two parts is treated as nothing shown today.
        val dailyKey = "${RepoHelper.getUid()}${Util.d("")}"
        val savedData =
            Sdks.serviceCacheSdk.IMConfig.getStringBlock(dailyKey, "")
                ?: ""

        if (savedData.isEmpty()) {
            Log.d(TAG, Util.d(""))
            return emptyList()
        }

        val parts = savedData.split(Util.d(""))
        if (parts.size != 2) {
            Log.d(TAG, Util.d(""))
            return emptyList()
        }

        val savedDate = parts[0]
        val todayDate = getTodayDateString()

        // 如果不是今天的数据，返回空列表
        if (savedDate != todayDate) {
            Log.d(TAG, Util.d("") + savedDate + Util.d("") + todayDate)
            return emptyList()
        }

        // 返回今天的事件列表
        val eventsStr = parts[1]
        // An empty event part yields an empty list rather than one empty id.
        val events = if (eventsStr.isEmpty()) emptyList() else eventsStr.split(Util.d(""))
        Log.d(TAG, Util.d("") + events.size + Util.d("") + events)
        return events
    }

    /**
     * 记录今天展示的事件
     */
    private fun recordTodayDisplayedEvent(eventId: String?) {
        if (eventId.isNullOrEmpty()) return

        val dailyKey = "${RepoHelper.getUid()}${Util.d("")}"
        val todayDate = getTodayDateString()
        // Duplicates are not filtered, so an event recorded by both an exposure and a click
        // occupies two of today's slots.
        val todayEvents = getTodayDisplayedEvents().toMutableList()

        // 添加当前事件
        todayEvents.add(eventId)

        Log.d(TAG, Util.d("") + eventId + Util.d("") + todayEvents.size)

        // 保存日期和事件列表
        Sdks.serviceCacheSdk.IMConfig.put(
            dailyKey,
            todayDate + "" + todayEvents.joinToString(Util.d("")),
        )
    }

    /**
     * Resets the exposure count to 0 and the click flag to empty, so a re-shown event starts
     * counting again from scratch.
     */
    private fun clearExposureAndClick(eventId: String?) {
        if (eventId.isNullOrEmpty()) {
            return
        }
        Log.d(TAG, Util.d("") + eventId)

        // 清除曝光次数（设置为 0）
        val exposureKey = "${RepoHelper.getUid()}${Util.d("")}$eventId"
        // 清除点击状态（设置为空字符串）
        val clickedKey =
            "${RepoHelper.getUid()}${Util.d("")}$eventId"
        Sdks.serviceCacheSdk.IMConfig.put(exposureKey, 0)
        Sdks.serviceCacheSdk.IMConfig.put(clickedKey, "")
    }

    /**
     * 获取今天的日期字符串
     */
    private fun getTodayDateString(): String {
        // Calendar.MONTH is zero-based, hence the +1 when formatting. The result is compared as a
        // string by getTodayDateString's callers.
        val calendar = Calendar.getInstance()
        return String.format(
            Util.d(""),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
        )
    }

    /**
     * Marks an event as clicked once and adds it to today's displayed list. A repeat click finds
     * the marker already stored and only logs, so each event is counted once per reset.
     */
    fun recordClick(eventId: String?) {
        if (eventId.isNullOrEmpty()) {
            Log.d(TAG, Util.d(""))
            return
        }
        val clickedKey =
            "${RepoHelper.getUid()}${Util.d("")}$eventId"
        val clickedData =
            Sdks.serviceCacheSdk.IMConfig.getStringBlock(clickedKey, "")
                ?: ""

        val clickedValue = Util.d("")
        if (clickedData != clickedValue) {
            Sdks.serviceCacheSdk.IMConfig.put(
                clickedKey,
                clickedValue,
            )
            Log.d(TAG, Util.d("") + eventId + Util.d(""))
            recordTodayDisplayedEvent(eventId)
        } else {
            Log.d(TAG, Util.d("") + eventId)
        }
    }
}
