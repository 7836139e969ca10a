/*
 * Turns incoming IM messages, chat room channel messages, push alerts and task alerts into in-app
 * notifications while a user is logged in. Alerts are published to observers through innerAlertLd.
 * Task alerts are cached and re-posted on the event bus. Direct and channel messages pass through
 * landscape, offline, post-feed-flow and AB test checks, then go into two debounced shared flows
 * whose collectors show the notification. onLogin and onLogout switch the IM and task observers on
 * and off, and onLogin records the time later used to drop messages that arrived before the login.
 */
package com.netease.gl.ui.viewmodel

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.gl.app.Sdks
import com.netease.gl.business.service.TaskService
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.model.TaskAlertEvent
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.servicepush.push.OnReceiveAlert
import com.netease.gl.ui.util.PostFeedFlowManager
import com.netease.gl.util.AppAlertManager
import com.netease.gl.util.MsgFloatNotifyManager
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

/**
 * The push receiver is registered for the whole life of the ViewModel, from init to onCleared,
 * while the IM and task observers are active only between onLogin and onLogout.
 */
class AlertCommandViewModel(application: Application) : GLViewModel(application) {

    /**
     * Voice-service alerts and locally pushed alerts (alertReceiver) share the same filtering in
     * onReceiveAlert.
     */
    private val alertObserver =
        Observer<AppAlertEntity> {
            onReceiveAlert(it)
        }

    private val taskObserver =
        Observer<TaskAlertEntity> {
            onReceiveTaskAlert(it)
        }

    private val messageObserver =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<List<IMMessage>> {
            override fun onEvent(msg: List<IMMessage>?) {
                onReceiveMessage(msg)
            }
        }

    /**
     * New channel messages and mention messages are handled the same way, so a record that reaches
     * both observers is routed twice into channelMessageFlow.
     */
    private val channelMsgObserver =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomMsgRecord> {
            override fun onEvent(p0: ChatRoomMsgRecord?) {
                onReceiveChannelMsg(p0)
            }
        }

    private val mentionMsgObserver =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomMsgRecord> {
            override fun onEvent(p0: ChatRoomMsgRecord?) {
                onReceiveChannelMsg(p0)
            }
        }

    /**
     * Written with postValue, so alerts can arrive from any thread, and only the latest of several
     * quick posts is delivered.
     */
    private val innerAlertLdMutable = MutableLiveData<AppAlertEntity>()
    val innerAlertLd: LiveData<AppAlertEntity>
        get() = innerAlertLdMutable

    /**
     * Wall-clock time of the last onLogin, or 0 when logged out; isOfflineMessage treats 0 as "no
     * session" and marks every message offline.
     */
    private var lastAuthTime = 0L

    private val alertReceiver = object : OnReceiveAlert {
        override fun receive(alert: AppAlertEntity) {
            onReceiveAlert(alert)
        }
    }

    private val unreadCountLd = MediatorLiveData<Int>()

    private var unreadCountSource: LiveData<Int>? = null

    /**
     * With replay 0, one extra buffer slot and DROP_OLDEST, emit never suspends: a burst simply
     * overwrites the pending value, so only the newest message is kept.
     */
    private val messageFlow = MutableSharedFlow<IMMessage>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val channelMessageFlow = MutableSharedFlow<ChatRoomMsgRecord>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Both collectors run in viewModelScope and stop in onCleared. debounce(300) shows only a
     * value followed by 300 ms of silence; for messages at 0, 100 and 200 ms, only the third is
     * shown, at about 500 ms.
     */
    init {
        Sdks.servicePushSdk.localAppNotifyHelperUtil().register(alertReceiver)

        viewModelScope.launch {
            messageFlow
                .debounce(300L)
                .collect { message ->
                    AppAlertManager.showNewMessageAlert(message)
                }
        }

        // The channel offline check runs here, after the latest message is fetched, because the
        // record alone has no message time to compare.
        viewModelScope.launch {
            channelMessageFlow
                .debounce(300L)
                .collect { record ->
                    val msgEntity = fetchChannelLatestMsgEntity(record) ?: return@collect
                    val message = msgEntity.toIMMessage() ?: return@collect
                    if (!isOfflineMessage(message)) {
                        AppAlertManager.showNewChannelMessageAlert(record, msgEntity)
                    }
                }
        }
    }

    /**
     * Detaches the current unread source and resets the count to 0. Nothing happens if no source
     * is attached.
     */
    private fun clearUnreadLd() {
        unreadCountSource?.let {
            unreadCountLd.removeSource(it)
            unreadCountLd.postValue(0)
            unreadCountSource = null
        }
    }


    /**
     * Runs on the IO dispatcher because blockingFirst blocks the thread. Any exception, a missing
     * repo or empty data gives null, so the collector silently skips that record.
     */
    private suspend fun fetchChannelLatestMsgEntity(record: ChatRoomMsgRecord): ChatRoomMsgEntity? = withContext(
        Dispatchers.IO) {
        return@withContext runCatching {
            val serverId = record.serverId
            val channelId = record.channelId
            // A missing server or channel id, or a maxMsgId of 0 or below, leaves no message to
            // fetch.
            if (serverId == null || channelId == null || record.maxMsgId <= 0) {
                return@runCatching null
            }
            val repo = RepoHelper.getChatExtRepo()
            return@runCatching repo?.fetchChatRoomSpecifyMsgRx(serverId, channelId, record.maxMsgId)?.blockingFirst()?.specific
        }.getOrNull()
    }

    /**
     * The cached target wins whenever it is non-null. Otherwise a remote query runs.
     */
    private suspend fun isImInAppPushEnabled(): Boolean {
        // Prefer the cached AB test target; fall back to a remote query when nothing is cached
        Sdks.serviceConfigSdk.abtestV2()
            .getTargetByCache(true, null, ABTestType.IM_IN_APP_PUSH, null)?.let {
                return it == Util.d("")
            }
        // Returns false if the remote query throws or emits nothing (the blockingFirst default),
        // so failures suppress notifications.
        return withContext(Dispatchers.IO) {
            return@withContext runCatching {
                Sdks.serviceConfigSdk.abtestV2().isImInAppPushEnabled(false).blockingFirst(false)
            }.getOrNull() ?: false
        }
    }
    
    /**
     * Returns false when there is no current activity or reading its configuration throws.
     */
    private fun isLandscapeActivity(): Boolean = runCatching {
        BaseActivityManager.getInstance().currentActivity?.let { activity ->
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } ?: false
    }.getOrElse { false }

    /**
     * A message is offline if the app is in the background, or it is older than the last
     * foreground time, or no login time is set, or it is older than the login. Example: login at
     * 1000 and message time 900 gives offline; message time 1200 while foregrounded since 800 is
     * shown.
     */
    private fun isOfflineMessage(message: IMMessage): Boolean {
        val isOfflineMsg: Boolean
        if (!BaseActivityManager.getInstance().isAppOnForeground()) {
            isOfflineMsg = true
            LogUtil.d(Util.d(""), Util.d(""))
        } else {
            val foregroundTime = BaseActivityManager.getInstance().appForegroundTime
            if (message.time < foregroundTime) {
                isOfflineMsg = true
                LogUtil.d(Util.d(""), Util.d(""))
            } else {
                if (lastAuthTime <= 0 || message.time < lastAuthTime) {
                    isOfflineMsg = true
                    LogUtil.d(Util.d(""), Util.d(""))
                } else {
                    isOfflineMsg = false
                }
            }
        }
        return isOfflineMsg
    }

    /**
     * Nothing is posted while the user is in ZennoRio.
     */
    private fun onReceiveAlert(alert: AppAlertEntity?) {
        if (alert == null) {
            return
        }
        if (Sdks.serviceZennoRioSdk.zennoRioManager().isInZennoRio()) {
            return
        }
        // Excellent-comment alerts are posted only after the server confirms at least one
        // referenced comment is excellent and still has text once tags are removed. Any other
        // attachment type drops the alert.
        if (alert.isScoreExcellentComment()) {
            val attachment = alert.extraData
            if (attachment !is GameCreationSystemMsgAttachment) {
                return
            }

            // A null commentID yields an empty id list rather than a null entry.
            val commentIds = listOfNotNull(attachment.commentID)
            val disposable =
                userRepos.gameCreationRepo.rxGetCommentByIds(commentIds, false, false, false)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ commentData ->
                        val isExcellent = commentData?.commentInfoList?.any {
                            it != null && it.isExcellent &&
                                    FeedContentUtil.deleteTagFromComment(it).isNotEmpty()
                        } == true
                        if (isExcellent) {
                            innerAlertLdMutable.postValue(alert)
                        }
                    }, { })

            // Registers the subscription with the ViewModel's disposables. The error callback is
            // empty, so a failed lookup just drops the alert.
            addDispose(disposable)
        } else {
            innerAlertLdMutable.postValue(alert)
        }
    }

    private fun onReceiveChannelMsg(record: ChatRoomMsgRecord?) {
        if (record == null) {
            return
        }
        tryShowChannelNotification(record)
    }

    private fun onReceiveMessage(msg: List<IMMessage>?) {
        if (msg == null) {
            return
        }
        for (message in msg) {
            tryShowMessageNotification(message)
        }
    }

    private fun onReceiveTaskAlert(alert: TaskAlertEntity?) {
        if (alert == null) {
            return
        }
        if (alert.module == TaskAlertEntity.ACT_REWARD_RECEIVED) {
            if (alert.appKey.isEmpty()) {
                return
            }
            // The cache key is built from the app key and the current user id, so reward pushes
            // are grouped per app and per user.
            val cacheKey = alert.appKey + "" + RepoHelper.getUid()
            // The first reward for a key creates a new list in the cache. Later rewards are
            // appended to the same cached list in place.
            val taskRewardList =
                ImmerseVideoTaskCache.taskRewardReceivedPushCache.get(cacheKey) as MutableList<TaskAlertEntity>?
            if (taskRewardList == null) {
                val newList = mutableListOf<TaskAlertEntity>()
                newList.add(alert)
                ImmerseVideoTaskCache.taskRewardReceivedPushCache
                    .add(cacheKey, newList)
            } else {
                taskRewardList.add(alert)
            }
        }
        // Every non-null task alert reaches the event bus, whether or not it was cached above.
        EventbusUtil.post(TaskAlertEvent(alert))
    }

    /**
     * Unlike the direct-message path, the offline check is deferred to the channelMessageFlow
     * collector.
     */
    private fun tryShowChannelNotification(record: ChatRoomMsgRecord) {
        val tag = Util.d("")
        if (isLandscapeActivity()) {
            LogUtil.d(tag, Util.d(""))
            return
        }
        
        if (PostFeedFlowManager.isInPostFeedFlow()) {
            LogUtil.d(tag, Util.d(""))
            return
        }
        
        if (!MsgFloatNotifyManager.shouldShowChannelNotification(record)) {
            return
        }
        // The AB test check may suspend on IO, so it runs in a coroutine. runCatching swallows its
        // failures and skips the emit.
        viewModelScope.launch {
            runCatching {
                if (isImInAppPushEnabled()) {
                    channelMessageFlow.emit(record)
                }
            }
        }
    }

    /**
     * The checks run in order: landscape, offline, post-feed flow, then the float-notify filter.
     * The first failing check returns early.
     */
    private fun tryShowMessageNotification(message: IMMessage) {
        val tag = Util.d("")
        if (isLandscapeActivity()) {
            LogUtil.d(tag, Util.d(""))
            return
        }
        if (isOfflineMessage(message)) {
            LogUtil.d(tag, Util.d(""))
            return
        }
        if (PostFeedFlowManager.isInPostFeedFlow()) {
            LogUtil.d(tag, Util.d(""))
            return
        }
        if (!MsgFloatNotifyManager.shouldShowInAppNotification(message)) {
            return
        }
        // The emit happens later, asynchronously, so the log after this block runs before the AB
        // test result is known.
        viewModelScope.launch {
            runCatching {
                if (isImInAppPushEnabled()) {
                    messageFlow.emit(message)
                }
            }
        }
        LogUtil.d(tag, Util.d(""))
    }

    /**
     * Only the push receiver is removed here. The IM and task observers are turned off by
     * onLogout.
     */
    override fun onCleared() {
        super.onCleared()

        Sdks.servicePushSdk.localAppNotifyHelperUtil().unregister(alertReceiver)
    }

    /**
     * lastAuthTime is set after the observers are registered. Any message delivered before that
     * assignment sees lastAuthTime 0 and is treated as offline.
     */
    fun onLogin() {
        Sdks.serviceImSdk.voiceService().observeAlert(alertObserver, true)
        Sdks.serviceImSdk.msgService().msgServiceObserve.observeReceiveMessage(messageObserver, true)

        Sdks.serviceImSdk.chatRoomService().observeChatRoomNewMsg(channelMsgObserver, true)
        Sdks.serviceImSdk.chatRoomService().observeChatRoomMentionMsg(mentionMsgObserver, true)
        TaskService.observeAlert(taskObserver, true)
        clearUnreadLd()
        lastAuthTime = System.currentTimeMillis()
    }

    /**
     * Resetting lastAuthTime to 0 makes isOfflineMessage reject every message until the next
     * onLogin.
     */
    fun onLogout() {
        Sdks.serviceImSdk.voiceService().observeAlert(alertObserver, false)
        Sdks.serviceImSdk.msgService().msgServiceObserve.observeReceiveMessage(messageObserver, false)
        Sdks.serviceImSdk.chatRoomService().observeChatRoomNewMsg(channelMsgObserver, false)
        Sdks.serviceImSdk.chatRoomService().observeChatRoomMentionMsg(mentionMsgObserver, false)
        TaskService.observeAlert(taskObserver, false)
        clearUnreadLd()
        lastAuthTime = 0L
    }
}
