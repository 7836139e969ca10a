/*
 * Hosts a full-screen vertical stream of video and comic episodes, together with the launch
 * options that open it. Builder collects options, and its start methods pick one of four Runnable
 * tasks that copy them into Intent extras; all four are debounced through one shared timestamp and
 * run by StarterDispatcher. On creation the activity reads those extras back, sets immersive
 * window flags and builds an adaptive two-pane layout. It then creates the inner stream fragment
 * either at once or after global-loading events. A hidden transparent WebView opens welfare pages,
 * queuing requests until its JS bridge is ready and rebuilding itself on controlled reloads or
 * renderer loss.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.PersistableBundle
import android.os.SystemClock
import android.text.TextUtils
import android.transition.ChangeClipBounds
import android.transition.ChangeImageTransform
import android.transition.TransitionSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.ad.TopPullAdReadyEvent
import com.netease.gl.compfeed.comic.helper.ComicAutoFollowHelper
import com.netease.gl.compfeed.comic.helper.ReturnContextManager
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.util.ContextUtil
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamRoot
import com.netease.gl.compfeed.exoplayer.verticalList.helper.DefaultCallbackProvider
import com.netease.gl.compfeed.exoplayer.verticalList.helper.StarterDispatcher
import com.netease.gl.compfeed.exoplayer.verticalList.helper.TransitionHelper
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper
import com.netease.gl.compfeed.feed.list.sub.PageUrlProvider
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.SpotLightVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.VideoStreamPageFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.EpisodePreloadViewModel
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageViewProvider
import com.netease.gl.compfeed.immerseVideo.incentiveTask.router.WelfarePageOpenResult
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewHost
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.compfeed.post.event.FeedIdEvent
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.window.AdaptiveWindowState
import com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout
import com.netease.gl.glbase.ui.window.GLPaneSpecModel
import com.netease.gl.glbase.util.CollectionUtils
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLSecondaryPaneHostSpecModel
import com.netease.gl.service.base.base.ui.GLSecondaryPanePresentationModel
import com.netease.gl.service.base.base.ui.GLSecondaryPaneTouchDismissHelper
import com.netease.gl.service.base.base.ui.IGLSecondaryPaneHostOwner
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.NavigationBarHelper
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.servicelog.interfaces.ServiceLogger
import com.netease.gl.router.GlRouter
import com.netease.xcrash.Util
import mm.GlobalLoadingReadyEvent
import mm.GlobalLoadingResultEvent
import backpress.BackHandleable
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the VideoStreamRoot seen by the inner fragment and as the VideoWebViewHost that the
 * transparent WebView code calls back into through isWebViewActive, onControlledReloadRequested
 * and resumeControlledReloadIfNeeded. It also owns a secondary pane, whose host is described by
 * getSecondaryPaneHostSpec. All state below is per instance, except the launch debounce timestamp,
 * which lives in the companion object.
 */
class GlVideoStreamActivityV2 : GLActivity(), VideoStreamRoot, VideoWebViewHost,
    IGLSecondaryPaneHostOwner {

    /**
     * Builder for launching the stream activity through either a startActivity or a
     * startActivityForResult.
     */
    class Builder {
        /**
         * This is the one request code that means a plain start. Every launch task compares the
         * builder's requestCode against it, and a null requestCode falls back to it only inside
         * the for-result branch.
         */
        companion object {
            /**
             * Request code for the default start activity for result API.
             */
            const val DEFAULT_REQUEST_CODE = 1000
        }

        /**
         * Control to show comment directly when startup.
         */
        private var showComment: Boolean = false

        /**
         * Control to show task directly when startup.
         */
        private var showTask: Boolean = false

        /**
         * Control to show share menu directly when startup.
         */
        private var showShareMenu: Boolean = false

        /**
         * Control to show component's behavior.
         */
        private var widgetLimit: Boolean = true

        fun getTakeMyPlayerByHashcode(): Int {
            return takeMyPlayerByHashcode
        }

        private var takeMyPlayerByHashcode = -1

        fun getInfo(): String? {
            return info
        }

        fun getActivityRequestCode(): Int {
            return activityRequestCode
        }

        private var activityRequestCode = -1

        /**
         * Folds fetchMore and the presence of a caller-supplied list into one code written as
         * EXTRA_FETCH_MORE. Fetch more with no list gives 2, fetch more with a list gives 3, no
         * fetch more with no list gives 1, and no fetch more with a list gives 4. startVideoStream
         * treats 2 specially.
         */
        fun getFetchType(): Int {
            return if (fetchMore) {
                if (feedList == null) 2 else 3
            } else {
                if (feedList == null) 1 else 4
            }
        }

        fun getFeedId(): String? {
            return feedId
        }


        fun getListType(): Int {
            return listType
        }

        /**
         * Written as EXTRA_LIST_TYPE and read back by the activity as fromListType. The default 1,
         * like 5, sends a fetch-more launch without a list to the comic pure stream in
         * startVideoStream.
         */
        private var listType = 1

        fun getSquareId(): String? {
            return squareId
        }

        fun getRoleId(): String? {
            return roleId
        }

        fun getServer(): String? {
            return server
        }

        /**
         * The setters for this field, info and resultNo ignore null. Once built, the value is
         * therefore either the default or the last non-null string given.
         */
        private var fromPageKey: String? = "-9999"
        fun getFromPageKey() = fromPageKey


        /**
         * 详情页入口, 定义内容来源. "other" 表示其他
         */
        fun getFeedDetailEntrance() = feedDetailEntrance

        private var feedDetailEntrance: String? = "other"

        /**
         * Follows the same null-ignoring rule as setFromPageKey, so a null entrance keeps "other".
         */
        fun setFeedDetailEntrance(entrance: String?): Builder {
            entrance ?: return this
            feedDetailEntrance = entrance
            return this
        }

        private var fromCircle = false

        private var globalLoading = false

        /**
         * Opens the column dialog of the first video once the stream shows it.
         */
        private var openColumnDialog = false

        /**
         * 来源结果ID
         */
        private var resultNo: String? = "-9999"
        fun getResultNo() = resultNo

        private var feedId: String? = null

        private var roleId: String? = null

        private var server: String? = null

        private var ulinkValue: String? = null

        private var streamId: String? = null
        fun getStreamId() = streamId

        private var streamInfo: String? = null
        fun getStreamInfo() = streamInfo

        private var subMissionEntry: String? = null
        fun getSubMissionEntry() = subMissionEntry

        private var todoTaskId: String? = null
        fun getTodoTaskId() = todoTaskId

        private var extParams: String? = null
        fun getExtParams() = extParams

        private var info: String? = "-9999"
        fun setInfo(info: String?): Builder {
            info ?: return this
            this.info = info
            return this
        }

        private var upTabId: String? = null
        fun getUpTabId() = upTabId

        private var watchTimeSource: String? = null
        fun getWatchTimeSource() = watchTimeSource

        /**
         * Index into feedList of the item to start from. startVideoStream takes the feedEntity
         * extra from this index, and the column-id getters look up the same index when no explicit
         * column or entity is set.
         */
        private var dataStart: Int = 0
        fun getDataStart() = dataStart

        /**
         * 循环播放
         */
        private var loop = true

        /**
         * 静音播放
         */
        private var mute = false

        /**
         * 第一次播放 列表下标
         */
        private var number = -1

        /**
         * Sent as EXTRA_START, and only by the normal video task.
         */
        private var fromVideoProgress: Long = 0

        private var query: String? = null


        private var fetchMore = false

        /**
         * Not put into the Intent: startVideoStream hands it to
         * VideoStreamPageFragment.setPendingFeedList. Inside the builder it only decides the fetch
         * type and the starting feedEntity.
         */
        private var feedList: List<FeedEntity>? = null
        fun getFeedList() = feedList

        private var feedEntity: FeedEntity? = null

        private var keywords: String? = null

        private var squareTag: String? = null
        fun isShowComment() = showComment
        fun isShowTask() = showTask
        fun isShowShareMenu() = showShareMenu
        fun isImmersive() = immersive

        private var allowColumnInterstitialAd = false
        private var autoGoStream = false
        private var ccLiveEntity: CCLiveEntity? = null
        private var ccVideoInfo: CCVideoInfo? = null
        private var channelId: String? = null
        private var channelTags: List<String>? = null
        private var columnId: String? = null
        private var comicAdFeedItemJson: String? = null
        private var comicAdHighlightCommentId: String? = null
        private var comicAdHighlightParentCommentId: String? = null
        private var comicAutoNextEntry = false
        private var comicEpisodeReturnContextId: String? = null
        private var crossEpisodeTipConsumed = false
        private var disableClearScreenInherit = false
        private var feedInsertPolicy: String? = null
        private var firstEpisodeExpired = false
        private var fromComicNavigation = false
        private var fromDrinkSleep = false
        private var fromWelfare = false
        private var h5EntryExt: String? = null
        private var hideMissionCenter = false
        private var highlightVideoId: String? = null
        private var immersive = false
        private var isHistoryRevisitEntry = false
        private var navigationStartUptime: Long = 0
        private var newIncentiveAdaptivePopupUrl: String? = null
        private var notificationDanmakuId: String? = null
        private var notificationFeedId: String? = null
        private var openPendant = false
        private var previewStatus: String? = null
        private var routerAction: String? = null
        private var squareId: String? = null
        private var suppressComicAdForceWatchTip = false
        private var taskSquareId: String? = null
        private var topPullAdEntry = false
        private var topPullAdOpenToken: Long = 0
        /**
         * A non-null list makes the normal task write EXTRA_REQUEST_TRANSITION as true. For a
         * plain start from an Activity, every task then starts with a shared-element scene
         * transition built from these view and name pairs.
         */
        private var transitionView: List<Pair<View, String>>? = null
        private var videoParamLog: VideoParamLog? = null
        private var vipWelfareRewardInfo: VipWelfareRewardInfo? = null
        /**
         * -1 means there is no danmaku notification target. setDanmakuNotification replaces it,
         * together with both ids, only for valid input.
         */
        private var notificationTimestampMs = -1L
        /**
         * This -1 default and the preview page defaults are written to the Intent as they are, so
         * a reader sees -1 when a value was never set.
         */
        private var columnStartIndex = -1
        private var previewPageNum = -1
        private var previewPageSize = -1
        private var videoWidth: Int? = 0
        private var videoHeight: Int? = 0
        /**
         * Defaults to DEFAULT_REQUEST_CODE, which selects a plain start. Any other value,
         * including null from setRequestCode, takes the for-result branch. There null is replaced
         * by 1000 again, so the activity still starts for a result with code 1000.
         */
        private var requestCode: Int? = 1000

        fun isAllowColumnInterstitialAd() = allowColumnInterstitialAd
        fun isAutoGoStream() = autoGoStream
        fun getCcLiveEntity() = ccLiveEntity
        fun getCcVideoInfo() = ccVideoInfo
        fun getChannelId() = channelId
        fun getChannelTags() = channelTags
        fun getColumnId() = columnId
        fun getColumnStartIndex() = columnStartIndex
        fun getComicAdFeedItemJson() = comicAdFeedItemJson
        fun getComicAdHighlightCommentId() = comicAdHighlightCommentId
        fun getComicAdHighlightParentCommentId() = comicAdHighlightParentCommentId
        fun isComicAutoNextEntry() = comicAutoNextEntry
        fun getComicEpisodeReturnContextId() = comicEpisodeReturnContextId

        /**
         * Column id of the starting feed, only once the cross-episode tip has been consumed.
         */
        fun getCrossEpisodeTipColumnId(): String? {
            if (!crossEpisodeTipConsumed) {
                return null
            }
            // Fallback order is the explicit columnId, then the column of feedEntity, then the
            // column of the feedList entry at dataStart. getOrNull keeps an out-of-range dataStart
            // from throwing; for example, a two-item list with dataStart 5 yields null.
            return columnId
                ?: feedEntity?.columnInfo?.columnId
                ?: feedList?.getOrNull(dataStart)?.columnInfo?.columnId
        }

        fun isDisableClearScreenInherit() = disableClearScreenInherit
        fun getFeedEntity() = feedEntity
        fun getFeedInsertPolicy() = feedInsertPolicy

        /**
         * Column id of the starting feed, only when the first episode has expired.
         */
        fun getFirstEpisodeExpiredColumnId(): String? {
            if (!firstEpisodeExpired) {
                return null
            }
            // Uses the same lookup as getCrossEpisodeTipColumnId, gated by firstEpisodeExpired
            // instead.
            return columnId
                ?: feedEntity?.columnInfo?.columnId
                ?: feedList?.getOrNull(dataStart)?.columnInfo?.columnId
        }

        fun isFromCircle() = fromCircle
        fun isFromComicNavigation() = fromComicNavigation
        fun isFromDrinkSleep() = fromDrinkSleep
        fun getFromVideoProgress() = fromVideoProgress
        fun isFromWelfare() = fromWelfare
        fun isGlobalLoading() = globalLoading
        fun getH5EntryExt() = h5EntryExt
        fun isHideMissionCenter() = hideMissionCenter
        fun getHighlightVideoId() = highlightVideoId
        fun isHistoryRevisitEntry() = isHistoryRevisitEntry
        fun getKeywords() = keywords
        fun isLoop() = loop
        fun isMute() = mute
        fun getNavigationStartUptime() = navigationStartUptime
        fun getNotificationDanmakuId() = notificationDanmakuId
        fun getNotificationFeedId() = notificationFeedId
        fun getNotificationTimestampMs() = notificationTimestampMs
        fun getNumber() = number
        fun isOpenPendant() = openPendant
        fun isOpenColumnDialog() = openColumnDialog
        fun getPreviewPageNum() = previewPageNum
        fun getPreviewPageSize() = previewPageSize
        fun getPreviewStatus() = previewStatus
        fun getQuery() = query
        fun getRequestCode() = requestCode
        fun getRouterAction() = routerAction
        fun getSquareTag() = squareTag
        fun isSuppressComicAdForceWatchTip() = suppressComicAdForceWatchTip
        fun getTaskSquareId() = taskSquareId
        fun isTopPullAdEntry() = topPullAdEntry
        fun getTopPullAdOpenToken() = topPullAdOpenToken
        fun getTransitionView() = transitionView
        fun getUlinkValue() = ulinkValue
        fun getVideoHeight() = videoHeight
        fun getVideoParamLog() = videoParamLog
        fun getVideoWidth() = videoWidth
        fun getVipWelfareRewardInfo() = vipWelfareRewardInfo
        fun isWidgetLimit() = widgetLimit

        /**
         * Serialises the ad item to JSON so it can travel as a plain String extra. The discovery,
         * comic and comic pure tasks write it; the normal task does not.
         */
        fun setComicAdFeedItem(item: ComicInterstitialAdFeedItem): Builder {
            comicAdFeedItemJson = JsonUtil.toJson(item)
            return this
        }

        fun setAllowColumnInterstitialAd(allow: Boolean): Builder {
            allowColumnInterstitialAd = allow
            return this
        }

        fun setAutoGoStream(autoGoStream: Boolean): Builder {
            this.autoGoStream = autoGoStream
            return this
        }

        fun setCcVideoInfo(ccVideoInfo: CCVideoInfo?): Builder {
            this.ccVideoInfo = ccVideoInfo
            return this
        }

        fun setCcLiveEntity(ccLiveEntity: CCLiveEntity?): Builder {
            this.ccLiveEntity = ccLiveEntity
            return this
        }

        fun setChannelId(channelId: String?): Builder {
            this.channelId = channelId
            return this
        }

        fun setChannelTags(channelTags: List<String>?): Builder {
            this.channelTags = channelTags
            return this
        }

        fun setGlobalLoading(globalLoading: Boolean): Builder {
            this.globalLoading = globalLoading
            return this
        }

        fun setOpenColumnDialog(openColumnDialog: Boolean): Builder {
            this.openColumnDialog = openColumnDialog
            return this
        }

        fun setColumnId(columnId: String?): Builder {
            this.columnId = columnId
            return this
        }

        fun setColumnStartIndex(index: Int): Builder {
            columnStartIndex = index
            return this
        }

        fun setComicAdHighlightCommentId(commentId: String?): Builder {
            comicAdHighlightCommentId = commentId
            return this
        }

        fun setComicAdHighlightParentCommentId(parentCommentId: String?): Builder {
            comicAdHighlightParentCommentId = parentCommentId
            return this
        }

        fun setComicEpisodeReturnContextId(contextId: String?): Builder {
            comicEpisodeReturnContextId = contextId
            return this
        }

        fun setCrossEpisodeTipConsumed(consumed: Boolean): Builder {
            crossEpisodeTipConsumed = consumed
            return this
        }

        fun setDataStart(dataStart: Int): Builder {
            this.dataStart = dataStart
            return this
        }

        fun setDisableClearScreenInherit(disable: Boolean): Builder {
            disableClearScreenInherit = disable
            return this
        }

        fun setExtParams(extParams: String?): Builder {
            this.extParams = extParams
            return this
        }

        fun setFeedEntity(feedEntity: FeedEntity?): Builder {
            this.feedEntity = feedEntity
            return this
        }

        fun setFeedId(feedId: String?): Builder {
            this.feedId = feedId
            return this
        }

        fun setFeedInsertPolicy(policy: String?): Builder {
            feedInsertPolicy = policy
            return this
        }

        fun setFeedList(feedList: List<FeedEntity>?): Builder {
            this.feedList = feedList
            return this
        }

        fun setFetchMore(fetchMore: Boolean): Builder {
            this.fetchMore = fetchMore
            return this
        }

        fun setFirstEpisodeExpired(expired: Boolean): Builder {
            firstEpisodeExpired = expired
            return this
        }

        fun setFromCircle(fromCircle: Boolean): Builder {
            this.fromCircle = fromCircle
            return this
        }

        fun setFromComicNavigation(fromComicNavigation: Boolean): Builder {
            this.fromComicNavigation = fromComicNavigation
            return this
        }

        fun setFromDrinkSleep(fromDrinkSleep: Boolean): Builder {
            this.fromDrinkSleep = fromDrinkSleep
            return this
        }

        fun setFromPageKey(fromPageKey: String?): Builder {
            fromPageKey ?: return this
            this.fromPageKey = fromPageKey
            return this
        }

        fun setFromVideoProgress(fromVideoProgress: Long): Builder {
            this.fromVideoProgress = fromVideoProgress
            return this
        }

        fun setFromWelfare(fromWelfare: Boolean): Builder {
            this.fromWelfare = fromWelfare
            return this
        }

        fun setH5EntryExt(h5EntryExt: String?): Builder {
            this.h5EntryExt = h5EntryExt
            return this
        }

        fun setHideMissionCenter(hideMissionCenter: Boolean): Builder {
            this.hideMissionCenter = hideMissionCenter
            return this
        }

        fun setHighlightVideoId(highlightVideoId: String?): Builder {
            this.highlightVideoId = highlightVideoId
            return this
        }

        fun setHistoryRevisitEntry(isHistoryRevisitEntry: Boolean): Builder {
            this.isHistoryRevisitEntry = isHistoryRevisitEntry
            return this
        }

        fun setImmersive(immersive: Boolean): Builder {
            this.immersive = immersive
            return this
        }

        fun setListType(listType: Int): Builder {
            this.listType = listType
            return this
        }

        fun setLoop(loop: Boolean): Builder {
            this.loop = loop
            return this
        }

        fun setMute(mute: Boolean): Builder {
            this.mute = mute
            return this
        }

        fun setNavigationStartUptime(uptime: Long): Builder {
            navigationStartUptime = uptime
            return this
        }

        fun setNewIncentiveAdaptivePopupUrl(value: String?): Builder {
            newIncentiveAdaptivePopupUrl = value
            return this
        }

        /**
         * Danmaku notification target; ignored unless both ids are non-blank and the timestamp
         * lies in [0, 2^53).
         */
        fun setDanmakuNotification(feedId: String, danmakuId: String, timestampMs: Long): Builder {
            // All three values are stored together or not at all. For example, a blank danmakuId
            // or a timestamp of -5 leaves whatever was stored before, which by default is -1 and
            // two null ids.
            if (!feedId.isBlank() && !danmakuId.isBlank() && 0L <= timestampMs &&
                timestampMs < 9007199254740992L
            ) {
                notificationFeedId = feedId
                notificationDanmakuId = danmakuId
                notificationTimestampMs = timestampMs
            }
            return this
        }

        fun setOpenPendant(openPendant: Boolean): Builder {
            this.openPendant = openPendant
            return this
        }

        fun setPreviewPageNum(pageNum: Int): Builder {
            previewPageNum = pageNum
            return this
        }

        fun setPreviewPageSize(pageSize: Int): Builder {
            previewPageSize = pageSize
            return this
        }

        fun setPreviewStatus(status: String?): Builder {
            previewStatus = status
            return this
        }

        /**
         * Adds the popup URL extra only when one was set, so a reader of the Intent sees the key
         * absent rather than holding null. Only the normal video task calls it.
         */
        fun applyNewIncentiveAdaptivePopupUrl(intent: Intent) {
            val newIncentiveAdaptivePopupUrl = this.newIncentiveAdaptivePopupUrl
            if (newIncentiveAdaptivePopupUrl != null) {
                intent.putExtra("newIncentiveAdaptivePopupUrl", newIncentiveAdaptivePopupUrl)
            }
        }

        fun setQuery(query: String?): Builder {
            this.query = query
            return this
        }

        fun setRequestCode(requestCode: Int?): Builder {
            this.requestCode = requestCode
            return this
        }

        fun setResultNo(resultNo: String?): Builder {
            resultNo ?: return this
            this.resultNo = resultNo
            return this
        }

        fun setRoleInfo(roleId: String?, server: String?): Builder {
            this.roleId = roleId
            this.server = server
            return this
        }

        fun setRouterAction(action: String?): Builder {
            routerAction = action
            return this
        }

        fun setShowComment(showComment: Boolean): Builder {
            this.showComment = showComment
            return this
        }

        fun setShowShareMenu(showShareMenu: Boolean): Builder {
            this.showShareMenu = showShareMenu
            return this
        }

        fun setShowTask(showTask: Boolean): Builder {
            this.showTask = showTask
            return this
        }

        fun setSquareId(squareId: String?): Builder {
            this.squareId = squareId
            return this
        }

        fun setSquareTag(squareTag: String?): Builder {
            this.squareTag = squareTag
            return this
        }

        fun setStreamId(streamId: String?): Builder {
            this.streamId = streamId
            return this
        }

        fun setStreamInfo(streamInfo: String?): Builder {
            this.streamInfo = streamInfo
            return this
        }

        fun setSubMissionEntry(type: String?): Builder {
            subMissionEntry = type
            return this
        }

        fun setSuppressComicAdForceWatchTip(suppress: Boolean): Builder {
            suppressComicAdForceWatchTip = suppress
            return this
        }

        fun setTaskSquareId(taskSquareId: String?): Builder {
            this.taskSquareId = taskSquareId
            return this
        }

        fun setTodoTaskId(taskId: String?): Builder {
            todoTaskId = taskId
            return this
        }

        fun setTopPullAdEntry(enabled: Boolean): Builder {
            topPullAdEntry = enabled
            return this
        }

        fun setTopPullAdOpenToken(token: Long): Builder {
            topPullAdOpenToken = token
            return this
        }

        fun setTransitionView(transitionView: List<Pair<View, String>>): Builder {
            this.transitionView = transitionView
            return this
        }

        fun setUlinkValue(unlink: String?): Builder {
            ulinkValue = unlink
            return this
        }

        fun setUpTabId(upTabId: String?): Builder {
            this.upTabId = upTabId
            return this
        }

        fun setVideoHeight(videoHeight: Int?): Builder {
            this.videoHeight = videoHeight
            return this
        }

        fun setVideoParamLog(videoParamLog: VideoParamLog?): Builder {
            this.videoParamLog = videoParamLog
            return this
        }

        fun setVideoWidth(videoWidth: Int?): Builder {
            this.videoWidth = videoWidth
            return this
        }

        fun setVipWelfareRewardInfo(info: VipWelfareRewardInfo?): Builder {
            vipWelfareRewardInfo = info
            return this
        }

        fun setWatchTimeSource(source: String?): Builder {
            watchTimeSource = source
            return this
        }

        fun setWidgetLimit(widgetLimit: Boolean): Builder {
            this.widgetLimit = widgetLimit
            return this
        }

        /**
         * A fetch type of 2 (fetch more, no list) with list type 1 or 5 is rerouted to
         * startComicPureStream, which also fills squareTag and may enable interstitial ads. Every
         * other case uses the normal video task.
         */
        fun startVideoStream(context: Context?) {
            if (getFetchType() == 2) {
                val listType = this.listType
                if (listType == 1 || listType == 5) {
                    startComicPureStream(context)
                    return
                }
            }
            // The list is handed over statically before launching, because it is not put into the
            // Intent.
            VideoStreamPageFragment.setVideoCacheList(feedList?.toMutableList())
            val feedList = this.feedList
            if (feedList != null) {
                // The entry at dataStart becomes the feedEntity written as EXTRA_FEED. With
                // dataStart 2 and a list of five feeds, the third feed is sent.
                feedEntity = CollectionUtils.safeGet(feedList, dataStart)
            }
            launchVideoStream(context, this)
        }

        /**
         * Fills a missing squareTag from the app config entry for squareId before launching. A tag
         * set by the caller is kept, and an unknown squareId leaves it null.
         */
        fun startDiscoveryStream(context: Context?) {
            if (squareTag.isNullOrEmpty()) {
                squareTag = ComponentRegistry.configService().appConfig().findBySquareId(squareId)?.tag
            }
            launchDiscoveryStream(context, this)
        }

        /**
         * Applies the same squareTag fallback as startDiscoveryStream, then launches the comic
         * recommend task.
         */
        fun startComicStream(context: Context?) {
            if (squareTag.isNullOrEmpty()) {
                squareTag = ComponentRegistry.configService().appConfig().findBySquareId(squareId)?.tag
            }
            launchComicStream(context, this)
        }

        fun startComicPureStream(context: Context?) {
            if (squareTag.isNullOrEmpty()) {
                squareTag = ComponentRegistry.configService().appConfig().findBySquareId(squareId)?.tag
            }
            // Any non-empty squareId turns column interstitial ads on here, overriding an earlier
            // setAllowColumnInterstitialAd(false).
            if (!squareId.isNullOrEmpty()) {
                allowColumnInterstitialAd = true
            }
            launchComicPureStream(context, this)
        }
    }

    /**
     * Checks that a pending welfare request still matches the live screen. The given WebView must
     * be the current one, the activity must be resumed and neither finishing nor destroyed, and
     * the inner fragment must be visible and still show the same target view. Its effective task
     * square id must also equal the request's. The caller's requestValid lambda is evaluated last,
     * so it runs only after every cheaper check passes. Without an inner fragment the answer is
     * false.
     */
    private fun isWelfareOpenValid(
        pending: PendingWelfareOpen,
        webView: GlWebViewBase?
    ): Boolean {
        val currentFragment = innerFragment ?: return false
        return webView != null &&
            mWebViewCompat === webView &&
            !isFinishing &&
            !isDestroyed &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            currentFragment.isFragmentVisible() &&
            currentFragment.getTargetView() === pending.targetViewRef.get() &&
            TextUtils.equals(currentFragment.getEffectiveTaskSquareId(), pending.squareId) &&
            pending.requestValid()
    }


    /**
     * Created on first touch, since dispatchTouchEvent is its only user.
     */
    private val paneTouchDismissHelper by lazy { GLSecondaryPaneTouchDismissHelper(this) }

    /**
     * True between onControlledReloadRequested and the point where resumeControlledReloadIfNeeded
     * rebuilds the WebView. While it is set, openWelfarePageWhenReady answers UNAVAILABLE and the
     * previously created WebView no longer counts as usable.
     */
    private var pendingControlledReload = false
    private var ccLiveEntity: CCLiveEntity? = null
    private var paneLayout: GLAdaptivePaneLayout? = null
    /**
     * Main-looper handler that carries only welfare timeout runnables, so clearing a request
     * removes exactly its own timeout.
     */
    private val welfareOpenHandler = Handler(Looper.getMainLooper())

    /**
     * Lets other components reapply the same immersive flags that onResume, window focus gain and
     * configuration changes apply.
     */
    fun reapplyWindowFlags() {
        applyImmersiveWindowFlags()
    }

    /**
     * List type read from EXTRA_LIST_TYPE with default 1. listSourceType maps it to 0, 1 or 2.
     */
    private var fromListType = 1

    fun isHistoryRevisitEntry(): Boolean = isHistoryRevisitEntry

    fun getWebViewCompat(): GlWebViewBase? = mWebViewCompat

    fun getComicAutoFollowHelper() = comicAutoFollowHelper

    /**
     * The extra keys here pair the launch tasks that write them with initExtra or the fragments
     * that read them. Renaming one side alone breaks that pairing.
     */
    companion object {
        const val EXTRA_LIST_TYPE = "list_type"
        const val EXTRA_COMIC_AD_HIGHLIGHT_COMMENT_ID = "extra_comic_ad_highlight_comment_id"
        const val EXTRA_COMIC_AD_HIGHLIGHT_PARENT_COMMENT_ID =
            "extra_comic_ad_highlight_parent_comment_id"
        const val EXTRA_COMIC_AD_FEED_ITEM = "extra_comic_ad_feed_item"
        const val EXTRA_ALLOW_COLUMN_INTERSTITIAL_AD = "allow_column_interstitial_ad"
        const val EXTRA_PREVIEW_STATUS = "extra_preview_status"
        const val EXTRA_PREVIEW_PAGE_NUM = "extra_preview_page_num"
        const val EXTRA_PREVIEW_PAGE_SIZE = "extra_preview_page_size"
        const val EXTRA_SUPPRESS_COMIC_AD_FORCE_WATCH_TIP =
            "extra_suppress_comic_ad_force_watch_tip"
        const val EXTRA_DANMAKU_NOTIFICATION_FEED_ID = "danmaku_notification_feed_id"
        const val EXTRA_DANMAKU_NOTIFICATION_ID = "danmaku_notification_id"
        const val EXTRA_DANMAKU_NOTIFICATION_TIMESTAMP_MS = "danmaku_notification_timestamp_ms"
        const val EXTRA_NAVIGATION_START_UPTIME = "navigation_start_uptime"

        private const val EXTRA_BOTTOM_TAB_ID = "extra_bottom_tab_id"


        const val EXTRA_FEED_INSERT_POLICY = "feed_insert_policy"

        const val EXTRA_COMIC_EPISODE_RETURN_CONTEXT_ID = "comic_episode_return_context_id"

        private const val EXTRA_TOP_TAB_TEXT = "extra_top_tab_text"
        private const val EXTRA_GLOBAL_LOADING = "extra_global_loading"
        private const val EXTRA_TOP_PULL_AD_ENTRY = "extra_top_pull_ad_entry"
        private const val EXTRA_TOP_PULL_AD_OPEN_TOKEN = "extra_top_pull_ad_open_token"

        const val PANE_COLLECTION = "collection"
        private const val PANE_COMPACT_OVERLAP_DP = 2000f
        private const val PANE_COMPACT_HEIGHT_FRACTION = 0.6f
        private const val WELFARE_OPEN_READY_TIMEOUT_MS = 5000L
        private const val TOP_PULL_EXIT_FADE_DURATION_MS = 150L

        /**
         * Delay before the first-frame loading page is switched in, if no rendered frame, load
         * failure or hidden page has been reported by then.
         */
        private const val FIRST_FRAME_LOADING_DELAY_MS = 1000L

        /**
         * Process-wide elapsedRealtime of the last accepted launch, shared by all four launch
         * functions. A discovery launch 300 ms after a video launch is therefore dropped too.
         */
        private var sLastStartTime = -1L

        private const val TAG_FOLD_PANE = "VideoFoldPane"
        /**
         * Measured in milliseconds and compared against SystemClock.elapsedRealtime differences.
         */
        private const val DEBOUNCE_TIME = 1000
        private const val TAG = "GlVideoStreamActivityV2"

        private const val COMIC_NAVIGATION_ULINK =
            "https://u.app.example/a/?action=comicNavigation"

        /**
         * One shared presentation model passed to openRootPage for every collection pane, carrying
         * the compact height fraction above with outside-touch closing enabled.
         */
        private val PANE_PRESENTATION = GLSecondaryPanePresentationModel(
            PANE_COMPACT_HEIGHT_FRACTION,
            0f,
            true,
            Float.MAX_VALUE,
            autoCloseOnOutsideTouchEnabled = true
        )

        /**
         * 寻找当前可见、支持上报PageUrl的Fragment
         */
        private fun findVisibleVideoFragment(activity: FragmentActivity): Fragment? {
            // Starts the depth-first search from the activity's top-level fragments.
            val fragmentList = activity.supportFragmentManager.fragments
            return findVisibleFragmentRecursive(fragmentList)
        }

        /**
         * Returns the first fragment, in manager order, that is visible, resumed and a
         * PageUrlProvider. A visible, resumed fragment that is not a provider has its children
         * searched. A hidden or non-resumed fragment is skipped together with all of its children,
         * and an empty list yields null.
         */
        private fun findVisibleFragmentRecursive(fragmentList: List<Fragment>): Fragment? {
            fragmentList.forEach { fragment ->
                if (fragment.isVisible && fragment.isResumed) {
                    if (fragment is PageUrlProvider) {
                        return fragment
                    }
                    val childFragmentList = fragment.childFragmentManager.fragments
                    val childResult = findVisibleFragmentRecursive(childFragmentList)
                    if (childResult != null) {
                        return childResult
                    }
                }
            }
            return null
        }

        /**
         * Pairs the current home tab with the page URL of the visible provider fragment. When the
         * context is not a FragmentActivity, or no provider is visible, the second element is
         * null.
         */
        private fun buildSourcePair(context: Context): Pair<String?, String?> {
            val activity = ContextUtil.findActivity(context)
            if (activity is FragmentActivity) {
                val frag = findVisibleVideoFragment(activity)
                if (frag is PageUrlProvider) {
                    val pageUrl = frag.getPageUrl()
                    return Pair(HomeTabHelper.getCurrentHomeTab(), pageUrl)
                }
            }
            return Pair(HomeTabHelper.getCurrentHomeTab(), null)
        }

        /**
         * Returns a Runnable, so the Intent is built only when StarterDispatcher runs it, and the
         * builder is read at that moment rather than when the launch was requested. Type NORMAL
         * makes initFragment create a VideoStreamPageFragment.
         */
        private fun startVideoStreamTask(starter: Builder, context: Context) = Runnable {
            Intent(context, GlVideoStreamActivityV2::class.java).apply {
                // compatibility
                if (context !is FragmentActivity && context !is Activity) {
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // non-Activity context.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_SOURCE_FROM_PAGE_KEY, starter.getFromPageKey())
                putExtra(AbsVideoStreamFragment.EXTRA_MUTE, starter.isMute())
                putExtra(
                    AbsVideoStreamFragment.EXTRA_FEED_INSERT_POLICY,
                    starter.getFeedInsertPolicy()
                )
                putExtra(AbsVideoStreamFragment.EXTRA_LOOP_PLAY, starter.isLoop())
                putExtra(AbsVideoStreamFragment.EXTRA_NUMBER, starter.getNumber())
                starter.getUlinkValue()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_ULINK, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_START, starter.getFromVideoProgress())
                putExtra(AbsVideoStreamFragment.EXTRA_FETCH_MORE, starter.getFetchType())
                putExtra(AbsVideoStreamFragment.EXTRA_DATA_START, starter.getDataStart())
                starter.getFeedId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FEED_ID, it)
                }
                putExtra(
                    EXTRA_COMIC_EPISODE_RETURN_CONTEXT_ID,
                    starter.getComicEpisodeReturnContextId()
                )
                starter.getFeedEntity()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FEED, it as Parcelable)
                }
                starter.getSquareId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SQUARE_ID, it)
                }
                starter.getColumnId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_COLUMN_ID, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_COLUMN_START_INDEX, starter.getColumnStartIndex())
                starter.getTaskSquareId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_TASK_SQUARE_ID, it)
                }
                starter.getSquareTag()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SQUARE_TAG, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_TYPE, Type.NORMAL.value)
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_COMMENT, starter.isShowComment())
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_TASK, starter.isShowTask())
                putExtra(
                    AbsVideoStreamFragment.EXTRA_TOP_PULL_AD_ENTRY,
                    starter.isTopPullAdEntry()
                )
                putExtra(
                    AbsVideoStreamFragment.EXTRA_TOP_PULL_AD_OPEN_TOKEN,
                    starter.getTopPullAdOpenToken()
                )
                putExtra(
                    AbsVideoStreamFragment.EXTRA_SHOW_SHARE_MENU,
                    starter.isShowShareMenu()
                )
                putExtra(
                    AbsVideoStreamFragment.EXTRA_WIDGET_LIMIT,
                    starter.isWidgetLimit()
                )
                // Read back by initExtra into topTabText. This is separate from EXTRA_UP_TAB_ID
                // below, which carries the same value only when it is non-null.
                putExtra(EXTRA_TOP_TAB_TEXT, starter.getUpTabId())
                starter.getQuery()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_QUERY, it)
                }
                starter.getStreamId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_STREAM_ID, it)
                }
                starter.getStreamInfo()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_STREAM_INFO, it)
                }
                putExtra(
                    AbsVideoStreamFragment.EXTRA_VIDEO_PARAM_LOG,
                    starter.getVideoParamLog()
                )
                starter.getListType().let {
                    putExtra(
                        EXTRA_LIST_TYPE, it
                    )
                }
                starter.getInfo()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_INFO, it)
                }
                starter.getUpTabId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_UP_TAB_ID, it)
                }
                starter.applyNewIncentiveAdaptivePopupUrl(this)
                starter.getResultNo()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_RESULT_NO, it)
                }
                starter.getWatchTimeSource()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_WATCH_TIME_SOURCE, it)
                }
                starter.getH5EntryExt()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_H5_ENTRY_EXT, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_ROUTER_ACTION, starter.getRouterAction())
                starter.getRoleId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_ROLE_ID, it)
                }
                starter.getServer()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SERVER, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_IMMERSIVE_ENTER, starter.isImmersive())
                putExtra(AbsVideoStreamFragment.EXTRA_OPEN_PENDANT, starter.isOpenPendant())
                putExtra(Util.d(""), starter.isOpenColumnDialog())
                putExtra(
                    AbsVideoStreamFragment.EXTRA_HIDE_MISSION_CENTER,
                    starter.isHideMissionCenter()
                )
                // Tells the activity to run the shared-element enter transition whenever the
                // caller supplied transition views.
                putExtra(
                    AbsVideoStreamFragment.EXTRA_REQUEST_TRANSITION,
                    starter.getTransitionView() != null
                )
                starter.getVideoWidth()?.let {
                    putExtra("extra_video_width", it)
                }
                starter.getVideoHeight()?.let {
                    putExtra("extra_video_height", it)
                }
                starter.getFetchType().let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FETCH_MORE, it)
                }
                // setFlags replaces every flag added above, leaving FLAG_ACTIVITY_NEW_TASK alone
                // for a top-pull ad entry.
                if (starter.isTopPullAdEntry()) {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.run {

                // Request code 1000 starts normally. Activity contexts use a scene transition when
                // transition views exist on Lollipop and above, and other contexts add
                // NEW_TASK. Any other code starts for a result, and only from an Activity context.
                when (starter.getRequestCode()) {
                    Builder.DEFAULT_REQUEST_CODE -> {
                        if (context is Activity) {
                            // Indicates that setTransitionView with normal start-up
                            if (starter.getTransitionView() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    context.apply {
                                        val pairs =
                                            starter.getTransitionView()?.toTypedArray()
                                        // makeSceneTransitionAnimation maps each view to its
                                        // transition name, so the started activity can animate the
                                        // matching shared elements.
                                        pairs?.let { pairsObj ->
                                            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                this,
                                                *pairsObj
                                            )
                                            startActivity(this@run, options.toBundle())
                                        } ?: context.startActivity(this@run)

                                    }
                                } else {
                                    context.startActivity(this@run)
                                }
                            } else {
                                context.startActivity(this@run)
                            }
                        } else {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(this@run)
                        }
                    }
                    else -> {
                        (context as? Activity)?.startActivityForResult(
                            this@run,
                            starter.getRequestCode() ?: Builder.DEFAULT_REQUEST_CODE
                        )
                    }
                }
            }

        }

        /**
         * Builds the spotlight variant: Type DISCOVERY_ACTIVITY makes initFragment create a
         * SpotLightVideoStreamFragment. Unlike the normal task, it also writes the activity's own
         * top-pull key, the preview paging extras and the comic ad fields.
         */
        private fun startDiscoveryStreamTask(starter: Builder, context: Context) = Runnable {
            Intent(context, GlVideoStreamActivityV2::class.java).apply {
                // compatibility
                if (context !is FragmentActivity && context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                starter.getFromPageKey()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SOURCE_FROM_PAGE_KEY, starter.getFromPageKey())
                }
                starter.getFeedId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FEED_ID, it)
                }
                starter.getFeedEntity()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FEED, it as Parcelable)
                }
                starter.getSquareId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SQUARE_ID, it)
                }
                starter.getColumnId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_COLUMN_ID, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_COLUMN_START_INDEX, starter.getColumnStartIndex())
                starter.getSquareTag()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SQUARE_TAG, it)
                }
                starter.getTaskSquareId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_TASK_SQUARE_ID, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_DATA_START, starter.getDataStart())
                putExtra(EXTRA_LIST_TYPE, starter.getListType())
                starter.getRoleId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_ROLE_ID, it)
                }
                starter.getServer()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SERVER, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_TYPE, Type.DISCOVERY_ACTIVITY.value)
                putExtra(EXTRA_GLOBAL_LOADING, starter.isGlobalLoading())
                starter.getCcLiveEntity()?.let {
                    putExtra("cc_live_entity", it as Parcelable)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_COMMENT, starter.isShowComment())
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_TASK, starter.isShowTask())
                putExtra(
                    AbsVideoStreamFragment.EXTRA_TOP_PULL_AD_ENTRY,
                    starter.isTopPullAdEntry()
                )
                putExtra(
                    AbsVideoStreamFragment.EXTRA_TOP_PULL_AD_OPEN_TOKEN,
                    starter.getTopPullAdOpenToken()
                )
                putExtra(
                    AbsVideoStreamFragment.EXTRA_SHOW_SHARE_MENU,
                    starter.isShowShareMenu()
                )
                putExtra(
                    AbsVideoStreamFragment.EXTRA_WIDGET_LIMIT,
                    starter.isWidgetLimit()
                )
                putExtra(EXTRA_TOP_TAB_TEXT, starter.getUpTabId())
                starter.getStreamId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_STREAM_ID, it)
                }
                starter.getStreamInfo()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_STREAM_INFO, it)
                }
                starter.getH5EntryExt()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_H5_ENTRY_EXT, it)
                }
                starter.getFetchType().let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FETCH_MORE, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_ROUTER_ACTION, starter.getRouterAction())
                putExtra(
                    AbsVideoStreamFragment.EXTRA_VIDEO_PARAM_LOG,
                    starter.getVideoParamLog()
                )
                putExtra(AbsVideoStreamFragment.EXTRA_ALLOW_COLUMN_INTERSTITIAL_AD, starter.isAllowColumnInterstitialAd())
                putExtra(AbsVideoStreamFragment.EXTRA_COMIC_AD_FEED_ITEM, starter.getComicAdFeedItemJson())
                // This is the activity's own key, which initExtra reads into isTopPullAdEntry. The
                // fragment-level key above is written as well.
                putExtra(EXTRA_TOP_PULL_AD_ENTRY, starter.isTopPullAdEntry())
                putExtra(EXTRA_PREVIEW_STATUS, starter.getPreviewStatus())
                putExtra(EXTRA_PREVIEW_PAGE_NUM, starter.getPreviewPageNum())
                putExtra(EXTRA_PREVIEW_PAGE_SIZE, starter.getPreviewPageSize())
                if (starter.isTopPullAdEntry()) {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.run {
                when (starter.getRequestCode()) {
                    Builder.DEFAULT_REQUEST_CODE -> {
                        if (context is Activity) {
                            // Indicates that setTransitionView with normal start-up
                            if (starter.getTransitionView() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    context.apply {
                                        val pairs =
                                            starter.getTransitionView()?.toTypedArray()
                                        pairs?.let { pairsObj ->
                                            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                this,
                                                *pairsObj
                                            )
                                            startActivity(this@run, options.toBundle())
                                        } ?: context.startActivity(this@run)

                                    }
                                } else {
                                    context.startActivity(this@run)
                                }
                            } else {
                                context.startActivity(this@run)
                            }
                        } else {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(this@run)
                        }
                    }
                    else -> {
                        (context as? Activity)?.startActivityForResult(
                            this@run,
                            starter.getRequestCode() ?: Builder.DEFAULT_REQUEST_CODE
                        )
                    }
                }
            }
        }

        /**
         * Comic recommend variant: Type COMIC_RECOMMEND selects ComicVideoStreamFragment, and the
         * page key goes under the literal "from_page_key" instead of EXTRA_SOURCE_FROM_PAGE_KEY.
         * It writes no top-pull token and does not force NEW_TASK for top-pull entries.
         */
        private fun startComicStreamTask(starter: Builder, context: Context) = Runnable {
            Intent(context, GlVideoStreamActivityV2::class.java).apply {
                // compatibility
                if (context !is FragmentActivity && context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("from_page_key", starter.getFromPageKey())
                starter.getFeedId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FEED_ID, it)
                }
                starter.getFeedEntity()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FEED, it as Parcelable)
                }
                starter.getSquareId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SQUARE_ID, it)
                }
                starter.getColumnId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_COLUMN_ID, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_COLUMN_START_INDEX, starter.getColumnStartIndex())
                starter.getSquareTag()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SQUARE_TAG, it)
                }
                starter.getTaskSquareId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_TASK_SQUARE_ID, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_DATA_START, starter.getDataStart())
                putExtra(EXTRA_LIST_TYPE, starter.getListType())
                starter.getRoleId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_ROLE_ID, it)
                }
                starter.getServer()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SERVER, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_TYPE, Type.COMIC_RECOMMEND.value)
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_COMMENT, starter.isShowComment())
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_TASK, starter.isShowTask())
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_SHARE_MENU, starter.isShowShareMenu())
                putExtra(AbsVideoStreamFragment.EXTRA_WIDGET_LIMIT, starter.isWidgetLimit())
                putExtra(AbsVideoStreamFragment.EXTRA_TOP_PULL_AD_ENTRY, starter.isTopPullAdEntry())
                putExtra(EXTRA_TOP_TAB_TEXT, starter.getUpTabId())
                // Read back by initExtra. onPause later uses it to save episode progress when the
                // activity finishes.
                putExtra(
                    EXTRA_COMIC_EPISODE_RETURN_CONTEXT_ID,
                    starter.getComicEpisodeReturnContextId(),
                )
                starter.getStreamId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_STREAM_ID, it)
                }
                starter.getStreamInfo()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_STREAM_INFO, it)
                }
                starter.getH5EntryExt()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_H5_ENTRY_EXT, it)
                }
                starter.getFetchType().let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FETCH_MORE, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_ROUTER_ACTION, starter.getRouterAction())
                putExtra(
                    AbsVideoStreamFragment.EXTRA_VIDEO_PARAM_LOG,
                    starter.getVideoParamLog()
                )
                putExtra(AbsVideoStreamFragment.EXTRA_ALLOW_COLUMN_INTERSTITIAL_AD, starter.isAllowColumnInterstitialAd())
                putExtra(AbsVideoStreamFragment.EXTRA_COMIC_AD_FEED_ITEM, starter.getComicAdFeedItemJson())
                putExtra(AbsVideoStreamFragment.EXTRA_COMIC_AD_HIGHLIGHT_COMMENT_ID, starter.getComicAdHighlightCommentId())
                putExtra(AbsVideoStreamFragment.EXTRA_COMIC_AD_HIGHLIGHT_PARENT_COMMENT_ID, starter.getComicAdHighlightParentCommentId())
                putExtra(EXTRA_SUPPRESS_COMIC_AD_FORCE_WATCH_TIP, starter.isSuppressComicAdForceWatchTip())
            }.run {
                when (starter.getRequestCode()) {
                    Builder.DEFAULT_REQUEST_CODE -> {
                        if (context is Activity) {
                            // Indicates that setTransitionView with normal start-up
                            if (starter.getTransitionView() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    context.apply {
                                        val pairs =
                                            starter.getTransitionView()?.toTypedArray()
                                        pairs?.let { pairsObj ->
                                            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                this,
                                                *pairsObj
                                            )
                                            startActivity(this@run, options.toBundle())
                                        } ?: context.startActivity(this@run)

                                    }
                                } else {
                                    context.startActivity(this@run)
                                }
                            } else {
                                context.startActivity(this@run)
                            }
                        } else {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(this@run)
                        }
                    }
                    else -> {
                        (context as? Activity)?.startActivityForResult(
                            this@run,
                            starter.getRequestCode() ?: Builder.DEFAULT_REQUEST_CODE
                        )
                    }
                }
            }
        }

        /**
         * Comic pure variant with Type COMIC_PURE, which also maps to ComicVideoStreamFragment. It
         * adds the auto-next flag only when comicAutoNextEntry was set; otherwise readers see the
         * key absent.
         */
        private fun startComicPureStreamTask(starter: Builder, context: Context) = Runnable {
            Intent(context, GlVideoStreamActivityV2::class.java).apply {
                // compatibility
                if (context !is FragmentActivity && context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("from_page_key", starter.getFromPageKey())
                starter.getFeedId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FEED_ID, it)
                }
                starter.getFeedEntity()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_FEED, it as Parcelable)
                }
                starter.getSquareId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SQUARE_ID, it)
                }
                starter.getColumnId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_COLUMN_ID, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_COLUMN_START_INDEX, starter.getColumnStartIndex())
                starter.getSquareTag()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SQUARE_TAG, it)
                }
                starter.getTaskSquareId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_TASK_SQUARE_ID, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_DATA_START, starter.getDataStart())
                putExtra(EXTRA_LIST_TYPE, starter.getListType())
                starter.getRoleId()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_ROLE_ID, it)
                }
                starter.getServer()?.let {
                    putExtra(AbsVideoStreamFragment.EXTRA_SERVER, it)
                }
                putExtra(AbsVideoStreamFragment.EXTRA_TYPE, Type.COMIC_PURE.value)
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_COMMENT, starter.isShowComment())
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_TASK, starter.isShowTask())
                putExtra(AbsVideoStreamFragment.EXTRA_SHOW_SHARE_MENU, starter.isShowShareMenu())
                putExtra(AbsVideoStreamFragment.EXTRA_WIDGET_LIMIT, starter.isWidgetLimit())
                putExtra(AbsVideoStreamFragment.EXTRA_TOP_PULL_AD_ENTRY, starter.isTopPullAdEntry())
                putExtra(EXTRA_TOP_TAB_TEXT, starter.getUpTabId())
                putExtra(
                    EXTRA_COMIC_EPISODE_RETURN_CONTEXT_ID,
                    starter.getComicEpisodeReturnContextId(),
                )
                putExtra(AbsVideoStreamFragment.EXTRA_COMIC_AD_FEED_ITEM, starter.getComicAdFeedItemJson())
                putExtra(AbsVideoStreamFragment.EXTRA_COMIC_AD_HIGHLIGHT_COMMENT_ID, starter.getComicAdHighlightCommentId())
                putExtra(AbsVideoStreamFragment.EXTRA_COMIC_AD_HIGHLIGHT_PARENT_COMMENT_ID, starter.getComicAdHighlightParentCommentId())
                putExtra(EXTRA_SUPPRESS_COMIC_AD_FORCE_WATCH_TIP, starter.isSuppressComicAdForceWatchTip())
                putExtra(
                    AbsVideoStreamFragment.EXTRA_ALLOW_COLUMN_INTERSTITIAL_AD,
                    starter.isAllowColumnInterstitialAd(),
                )
                if (starter.isComicAutoNextEntry()) {
                    putExtra(
                        "comic_auto_next_entry",
                        true,
                    )
                }
            }.run {
                when (starter.getRequestCode()) {
                    Builder.DEFAULT_REQUEST_CODE -> {
                        if (context is Activity) {
                            // Indicates that setTransitionView with normal start-up
                            if (starter.getTransitionView() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    context.apply {
                                        val pairs =
                                            starter.getTransitionView()?.toTypedArray()
                                        pairs?.let { pairsObj ->
                                            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                this,
                                                *pairsObj
                                            )
                                            startActivity(this@run, options.toBundle())
                                        } ?: context.startActivity(this@run)

                                    }
                                } else {
                                    context.startActivity(this@run)
                                }
                            } else {
                                context.startActivity(this@run)
                            }
                        } else {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(this@run)
                        }
                    }
                    else -> {
                        (context as? Activity)?.startActivityForResult(
                            this@run,
                            starter.getRequestCode() ?: Builder.DEFAULT_REQUEST_CODE
                        )
                    }
                }
            }
        }

        /**
         * Debounced launch. A null context returns before the timestamp is touched, so it cannot
         * block the next launch. For example, with the last launch at 5000 ms, a call at 5600 ms
         * is dropped (600 < 1000), while a call at 6000 ms is accepted and becomes the new
         * reference.
         */
        private fun launchVideoStream(context: Context?, starter: Builder) {
            context ?: return
            val now = SystemClock.elapsedRealtime()
            if (now - sLastStartTime < DEBOUNCE_TIME) return
            sLastStartTime = now
            StarterDispatcher.dispatch(startVideoStreamTask(starter, context))
        }

        private fun launchDiscoveryStream(context: Context?, starter: Builder) {
            context ?: return
            val now = SystemClock.elapsedRealtime()
            if (now - sLastStartTime < DEBOUNCE_TIME) return
            sLastStartTime = now
            StarterDispatcher.dispatch(startDiscoveryStreamTask(starter, context))
        }

        private fun launchComicStream(context: Context?, starter: Builder) {
            context ?: return
            val now = SystemClock.elapsedRealtime()
            if (now - sLastStartTime < DEBOUNCE_TIME) return
            sLastStartTime = now
            StarterDispatcher.dispatch(startComicStreamTask(starter, context))
        }

        private fun launchComicPureStream(context: Context?, starter: Builder) {
            context ?: return
            val now = SystemClock.elapsedRealtime()
            if (now - sLastStartTime < DEBOUNCE_TIME) return
            sLastStartTime = now
            StarterDispatcher.dispatch(startComicPureStreamTask(starter, context))
        }
    }

    /**
     * The feed that opened this screen, taken from the "feed" extra. It is null when the extra is
     * absent or is not a FeedEntity. Its id ties the enter and exit transitions to the right
     * player.
     */
    private var sourceFeed: FeedEntity? = null

    /**
     * Source video size from the intent, passed to acquireVideoReceiver when the enter transition
     * is bound.
     */
    private var videoWidth: Int = 0

    private var videoHeight: Int = 0

    /**
     * Read from the request-transition extra. finish clears it, so the result and exit-transition
     * path runs only once.
     */
    private var isRequestTransition = false

    private var isTopPullAdEntry = false

    private var isHistoryRevisitEntry = false

    /**
     * Token carried in TopPullAdReadyEvent. 0 means none, and dispatchTopPullAdTargetReady then
     * posts nothing.
     */
    private var topPullAdOpenToken = 0L

    /**
     * Together with the pending flag below, this keeps the ready event to at most one post per
     * activity, even though several fragment callbacks schedule it.
     */
    private var topPullAdTargetReadyDispatched = false

    private var topPullAdTargetReadyPending = false

    /**
     * Exit fade state. The animating flag blocks repeated finish calls during the fade, and the
     * complete flag lets the second finish call past the fade branch.
     */
    private var topPullExitAnimating = false

    private var topPullExitAnimationComplete = false

    /**
     * Set once by finishFirstFrameWaiting. After that, neither the delayed loading page nor a
     * timeout dispatch can switch the loading page in.
     */
    private var isFirstFrameWaitingFinished = false

    private val firstFrameLoadingHandler = Handler(Looper.getMainLooper())

    /**
     * Lazy, so the intent is read on first use in initExtra and the same one is reused for every
     * later read, including fragment arguments.
     */
    private val intentCompat: Intent by lazy { intent }

    /**
     * Holds the activity weakly and is created on first use: in onCreate when a transition is
     * requested, or in finish or onStop.
     */
    private val transitionTargetHelper by lazy { TransitionHelper(WeakReference(this)) }

    /**
     * Applies only to the discovery type opened from a game circle jump. It starts episode
     * preloading with empty success and failure callbacks.
     */
    private fun bindGameCircleJump() {
        if (fragmentType != Type.DISCOVERY_ACTIVITY.value) {
            return
        }
        if (!intentCompat.getBooleanExtra("is_jump_from_game_circle", false)) {
            return
        }
        getViewModel(EpisodePreloadViewModel::class.java).preload({}, {})
    }

    /**
     * Navigation bar icons are forced to dark mode. The bar is transparent under gesture
     * navigation and black with button navigation.
     */
    private fun updateNavigationBarStyle() {
        NavigationBarHelper.setNavigationBarDarkMode(this, true)
        if (isGestureNavigation()) {
            window.navigationBarColor = Color.TRANSPARENT
        } else {
            window.navigationBarColor = Color.BLACK
        }
    }

    /**
     * Used on destroy: it cancels the delayed loading switch and releases the loading page without
     * marking waiting as finished.
     */
    private fun releaseFirstFrameLoading() {
        firstFrameLoadingHandler.removeCallbacks(showFirstFrameLoadingRunnable)
        innerFragment?.releaseFirstFrameLoadingPage()
    }

    /**
     * Global-loading events can arrive whether or not the loading fragment was shown, and only a
     * shown loading fragment is replaced here. initFragment's own guard turns a second event into
     * a no-op.
     */
    private fun initFragmentIfAdded() {
        if (loadingFragment.isAdded) {
            initFragment()
        }
    }

    /**
     * Clears the translucent and fullscreen flags and lays content out behind the system bars. It
     * then draws a transparent status bar and removes the window background.
     */
    private fun applyImmersiveWindowFlags() {
        val window = window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Display cutout handling exists only on Android P and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            }
        }
        // Before the decor view is attached, isGestureNavigation has no insets and reports false,
        // so the call in onCreate takes the button branch. Later calls from onResume and focus
        // changes correct this once insets exist.
        window.decorView.systemUiVisibility = if (isGestureNavigation()) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(null)
        updateNavigationBarStyle()
    }

    /**
     * Gesture navigation is assumed when there are bottom gesture insets or no bottom
     * navigation-bar inset. For example, gesture bottom 48 px gives true, gesture 0 with
     * navigation bar 126 px gives false, and gesture 0 with navigation 0 gives true. Missing root
     * insets give false.
     */
    private fun isGestureNavigation(): Boolean {
        val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return false
        val gestureInsets = insets.systemGestureInsets.bottom
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return gestureInsets > 0 || navigationInsets == 0
    }

    /**
     * When the global-loading extra is set, the loading fragment occupies the container and
     * fragment creation waits for a GlobalLoading event. A failed transaction is swallowed and
     * true is still returned, so creation still waits for those events.
     */
    private fun showGlobalLoadingIfRequested(): Boolean {
        val isShowLoading = intent.getBooleanExtra(EXTRA_GLOBAL_LOADING, false)
        if (!isShowLoading) {
            return false
        }
        try {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, loadingFragment)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
        }
        return true
    }

    private val loadingFragment by lazy { VideoStreamLoadingFragment() }

    private val comicAutoFollowHelper = ComicAutoFollowHelper()

    /**
     * Every terminal signal of the first page, whether a rendered frame, a load failure or the
     * page being hidden, ends first-frame waiting and schedules the top-pull ready event.
     */
    private fun createFragmentListener(): AbsVideoStreamFragment.FragmentListener {
        return object : AbsVideoStreamFragment.FragmentListener {
            override fun onRenderedFirstFrame() {
                finishFirstFrameWaiting()
                scheduleTopPullAdTargetReady()
            }

            override fun onPageLoadFailed() {
                finishFirstFrameWaiting()
                scheduleTopPullAdTargetReady()
            }

            /**
             * With a requested transition, this asks the inner fragment for the player view
             * matching the source feed and size. It binds that view as the "feed_list_player"
             * target with image and clip-bounds changes, then starts the transition even when no
             * receiver was found.
             */
            override fun onPageShown() {
                if (isRequestTransition) {
                    val receiver = getInnerFragment()?.acquireVideoReceiver(
                        sourceFeed?.id,
                        videoWidth,
                        videoHeight
                    )
                    receiver?.let {
                        getTransitionTargetHelper().addSharedTransition(it, "feed_list_player", TransitionSet().apply {
                            addTransition(ChangeImageTransform())
                            addTransition(ChangeClipBounds())
                        })
                    }
                    getTransitionTargetHelper().startTransitionEnter()
                }
            }

            /**
             * After a refresh, the new page may need the loading page if the timeout already
             * fired; dispatchFirstFrameWaitingTimeout checks that.
             */
            override fun onDataRefreshed() {
                dispatchFirstFrameWaitingTimeout()
            }

            override fun onPageHidden() {
                finishFirstFrameWaiting()
                scheduleTopPullAdTargetReady()
            }
        }
    }

    /**
     * Runs only for top-pull entries, and at most once at a time. The pending flag blocks
     * rescheduling until the posted callback clears it, and the dispatched flag blocks it for
     * good.
     */
    private fun scheduleTopPullAdTargetReady() {
        if (!isTopPullAdEntry || topPullAdTargetReadyDispatched || topPullAdTargetReadyPending) {
            return
        }
        topPullAdTargetReadyPending = true
        window.decorView.postOnAnimation(topPullAdTargetReadyRunnable)
    }

    // Waits two animation frames before reporting the target as ready.
    private val topPullAdTargetReadyRunnable = Runnable {
        window.decorView.postOnAnimation(topPullAdTargetReadyCallback)
    }

    /**
     * Clears pending before dispatching, so a dispatch that returns early because the activity is
     * finishing or the token is zero still lets a later schedule try again.
     */
    private val topPullAdTargetReadyCallback = Runnable {
        topPullAdTargetReadyPending = false
        dispatchTopPullAdTargetReady()
    }

    /**
     * The dispatched flag is set only when the event is actually posted.
     */
    private fun dispatchTopPullAdTargetReady() {
        if (!isTopPullAdEntry || topPullAdTargetReadyDispatched || topPullAdOpenToken == 0L) {
            return
        }
        if (isFinishing || isDestroyed) {
            return
        }
        topPullAdTargetReadyDispatched = true
        EventBusHelper.post(TopPullAdReadyEvent(topPullAdOpenToken))
    }

    /**
     * Posts the timeout 1000 ms out, unless waiting has already ended.
     */
    private fun scheduleFirstFrameLoading() {
        if (isFirstFrameWaitingFinished) {
            return
        }
        firstFrameLoadingHandler.postDelayed(showFirstFrameLoadingRunnable, FIRST_FRAME_LOADING_DELAY_MS)
    }

    private val showFirstFrameLoadingRunnable = Runnable {
        onFirstFrameWaitingTimeout()
    }

    /**
     * Idempotent: the first call marks waiting finished, cancels the delayed timeout and lets the
     * fragment release its loading page.
     */
    private fun finishFirstFrameWaiting() {
        if (isFirstFrameWaitingFinished) {
            return
        }
        isFirstFrameWaitingFinished = true
        firstFrameLoadingHandler.removeCallbacks(showFirstFrameLoadingRunnable)
        innerFragment?.releaseFirstFrameLoadingPage()
    }

    /**
     * Public equivalent of the fragment listener's terminal callbacks.
     */
    fun refreshFirstFrameAndTarget() {
        finishFirstFrameWaiting()
        scheduleTopPullAdTargetReady()
    }

    /**
     * Records the timeout before dispatching, so a later onDataRefreshed can repeat the switch for
     * a fresh page.
     */
    private fun onFirstFrameWaitingTimeout() {
        if (!isFirstFrameWaitingFinished && !isFinishing && !isDestroyed) {
            isFirstFrameWaitingTimedOut = true
            dispatchFirstFrameWaitingTimeout()
            scheduleTopPullAdTargetReady()
        }
    }

    /**
     * Switches the fragment to its loading page only after a timeout, only before waiting has
     * finished, and only while the activity is alive.
     */
    private fun dispatchFirstFrameWaitingTimeout() {
        if (!isFirstFrameWaitingTimedOut || isFirstFrameWaitingFinished || isFinishing || isDestroyed) {
            return
        }
        innerFragment?.switchFirstFrameLoadingPage()
    }

    /**
     * Must run before anything that reads these fields, which is why onCreate calls it first.
     * Defaults are list type 1, type 0 (NORMAL), sizes 0 and top-pull token 0.
     */
    private fun initExtra() {
        ccLiveEntity = intentCompat.getParcelableExtra<CCLiveEntity>("cc_live_entity")
        fromListType = intentCompat.getIntExtra(EXTRA_LIST_TYPE, 1)
        videoWidth = intentCompat.getIntExtra("extra_video_width", 0)
        videoHeight = intentCompat.getIntExtra("extra_video_height", 0)
        isRequestTransition =
            intentCompat.getBooleanExtra("extra_request_transition", false)
        isTopPullAdEntry = intentCompat.getBooleanExtra(EXTRA_TOP_PULL_AD_ENTRY, false)
        topPullAdOpenToken = intentCompat.getLongExtra(EXTRA_TOP_PULL_AD_OPEN_TOKEN, 0L)
        // A parcelable of another type becomes null through the as? cast instead of throwing.
        sourceFeed =
            intentCompat.getParcelableExtra<Parcelable>("feed") as? FeedEntity
        comicEpisodeReturnContextId =
            intentCompat.getStringExtra(EXTRA_COMIC_EPISODE_RETURN_CONTEXT_ID)
        fragmentType = intentCompat.getIntExtra("type", 0)
        isHistoryRevisitEntry =
            intentCompat.getBooleanExtra("comic_history_revisit_entry", false)
        topTabText = intentCompat.getStringExtra(EXTRA_TOP_TAB_TEXT)
        bottomTabId = intentCompat.getStringExtra(EXTRA_BOTTOM_TAB_ID)
        disableClearScreenInherit =
            intentCompat.getBooleanExtra("disable_clear_screen_inherit", false)
    }

    /**
     * Creates the inner fragment only once. DISCOVERY_ACTIVITY gives a SpotLight fragment and both
     * comic types give a comic fragment, each receiving the intent extras as arguments. Any other
     * type gives a VideoStreamPageFragment that only reads the extras. The listener is attached
     * before the commit, and the delayed first-frame loading is scheduled right after it.
     */
    private fun initFragment() {
        if (isVideoStreamFragmentCreated) {
            return
        }
        isVideoStreamFragmentCreated = true
        innerFragment = if (fragmentType == Type.DISCOVERY_ACTIVITY.value) {
            SpotLightVideoStreamFragment().apply {
                this.setArguments(intentCompat.extras)
                readIntentExtras(intentCompat)
            }
        } else if (fragmentType == Type.COMIC_RECOMMEND.value || fragmentType == Type.COMIC_PURE.value) {
            ComicVideoStreamFragment().apply {
                this.setArguments(intentCompat.extras)
                readIntentExtras(intentCompat)
            }
        } else {
            VideoStreamPageFragment().apply {
                readIntentExtras(intentCompat)
            }
        }.apply {
            mFragmentListener = createFragmentListener()
        }
        // commitAllowingStateLoss lets the replacement run even when it is called from an event
        // after state was saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, innerFragment!!)
            .commitAllowingStateLoss()
        scheduleFirstFrameLoading()
    }

    /**
     * Reloads the WebView only for a refresh event of type "VIDEO_STREAMING" with reloadWebview
     * set. A queued welfare request is dropped first. The page-success flag and state then return
     * to loading until the page listener reports again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event != null && event.reloadWebview) {
            val paramsMap: Map<*, *>? = event.paramMap
            val isVideoStreaming = TextUtils.equals(
                paramsMap?.get("type") as? String,
                "VIDEO_STREAMING"
            )
            if (isVideoStreaming) {
                clearPendingWelfareOpen("GodLikeRefresh reload")
                val reloadTarget =
                    if (transparentWebViewState == TransparentWebViewState.FAILED) mWebViewCompat
                    else getWebViewIfReady()
                VideoWebViewUtil.reLoadUrl(reloadTarget)
                webViewPageSuccess = false
                transparentWebViewState = TransparentWebViewState.LOADING
            }
        }
    }

    /**
     * A null event or a failed result closes the screen with no exit animation. Success creates
     * the inner fragment if the loading fragment is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GlobalLoadingResultEvent?) {
        if (event != null && event.isSuccess()) {
            initFragmentIfAdded()
        } else {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GlobalLoadingReadyEvent?) {
        event ?: return
        initFragmentIfAdded()
    }

    /**
     * Configures the adaptive pane layout with a stacked compact mode and hides the secondary
     * pane. It then finds the WebView container that openWebViewForWelfare later adds to, and
     * binds the view providers to the fragment container.
     */
    private fun initView() {
        val layout = findViewById<GLAdaptivePaneLayout>(R.id.video_stream_panes)
            .apply {
                setPaneSpec(
                    GLPaneSpecModel(
                        280f,
                        260f,
                        180f,
                        0f,
                        0.5f,
                        compactMode = GLPaneSpecModel.CompactMode.STACKED,
                        compactPrimaryFraction = 0.4f,
                        compactMinPrimaryDp = 0f,
                        compactOverlapDp = PANE_COMPACT_OVERLAP_DP
                    )
                )
                setSecondaryPaneVisible(false)
            }
        paneLayout = layout
        webViewContainer = findViewById(R.id.web_view_container)
        val fragmentView = findViewById<View>(R.id.layout_container)
        MediaPagerViewProvider.init(this, fragmentView)
        ImmerseFeedImageViewProvider.init(this, fragmentView)
    }

    /**
     * A queued welfare open. The WebView and target are held weakly, so a queued request keeps
     * neither alive. The validity check and result callback are vars, so an identical repeat
     * request can replace them without a new id or timeout.
     */
    private data class PendingWelfareOpen(
        val requestId: Long,
        val webViewRef: WeakReference<GlWebViewBase>,
        val targetViewRef: WeakReference<AbsMediaPagerFragment>,
        val squareId: String?,
        val heightRatio: Float,
        val from: String?,
        var requestValid: () -> Boolean,
        var onResult: (Boolean) -> Unit,
        val timeoutRunnable: Runnable
    )

    /**
     * Called when the WebView's JS bridge finishes loading. A released WebView or a request that
     * is no longer valid is dropped without calling onResult. A bridge that is not yet ready
     * leaves the request queued for the next call or the timeout.
     */
    private fun loadPendingWelfareWebView() {
        val pending = pendingWelfareOpen ?: return
        val webView = pending.webViewRef.get()
        if (webView == null) {
            clearPendingWelfareOpen("webView released")
            return
        }
        if (!webView.isJsSdkReady()) {
            return
        }
        if (!isWelfareOpenValid(pending, webView)) {
            clearPendingWelfareOpen("request invalid")
            return
        }
        finishPendingWelfareOpen(
            VideoWebViewUtil.notifyOpenWebviewTaskCenter(
                webView,
                pending.squareId,
                true
            ),
            "webView ready"
        )
    }

    /**
     * Detaches the request and cancels its timeout before anything else, so a second finish or a
     * late timeout finds nothing. onResult runs only if the request still matches the live screen;
     * otherwise the result is only logged.
     */
    private fun finishPendingWelfareOpen(opened: Boolean, reason: String) {
        val pending = pendingWelfareOpen ?: return
        pendingWelfareOpen = null
        welfareOpenHandler.removeCallbacks(pending.timeoutRunnable)
        val currentWebView = pending.webViewRef.get()
        if (!isWelfareOpenValid(pending, currentWebView)) {
            Logger.info(TAG, "finishPendingWelfareOpen: drop invalid requestId=${pending.requestId}, reason=$reason")
            return
        }
        Logger.info(TAG, "finishPendingWelfareOpen: requestId=${pending.requestId}, opened=$opened, reason=$reason")
        pending.onResult(opened)
    }

    /**
     * Drops the queued request and its timeout without ever calling onResult. The lifecycle, auth
     * and reload paths all go through this.
     */
    fun clearPendingWelfareOpen(reason: String) {
        val pending = pendingWelfareOpen ?: return
        pendingWelfareOpen = null
        welfareOpenHandler.removeCallbacks(pending.timeoutRunnable)
        Logger.info(TAG, "clearPendingWelfareOpen: requestId=${pending.requestId}, reason=$reason")
    }

    /**
     * Opens the welfare page in the transparent WebView, or queues the request until the
     * WebView's JS SDK is ready (for at most [WELFARE_OPEN_READY_TIMEOUT_MS]).
     */
    fun openWelfarePageWhenReady(
        squareId: String?,
        heightRatio: Float,
        from: String?,
        requestValid: () -> Boolean,
        onPendingResult: (Boolean) -> Unit
    ): WelfarePageOpenResult {
        // Pending state and the WebView are touched only on the main thread, so calls from other
        // threads get UNAVAILABLE.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.error(TAG, "openWelfarePageWhenReady must run on main thread")
            return WelfarePageOpenResult.UNAVAILABLE
        }
        val targetView = innerFragment?.getTargetView() ?: return WelfarePageOpenResult.UNAVAILABLE
        if (!requestValid()) {
            return WelfarePageOpenResult.UNAVAILABLE
        }
        // A deferred controlled reload is attempted first. If it still cannot run, no WebView is
        // usable yet.
        resumeControlledReloadIfNeeded()
        if (pendingControlledReload) {
            return WelfarePageOpenResult.UNAVAILABLE
        }
        // Recreates the WebView when it was dropped, for example after its renderer process went
        // away.
        if (mWebViewCompat == null && !isFinishing && !isDestroyed) {
            openWebViewForWelfare()
        }
        val webView = mWebViewCompat ?: return WelfarePageOpenResult.UNAVAILABLE
        // With the bridge ready, the page opens immediately and any queued request is cancelled,
        // since this newer one replaces it.
        if (webView.isJsSdkReady()) {
            transparentWebViewState = TransparentWebViewState.READY
            VideoWebViewUtil.setTransparentWebViewReady(true)
            clearPendingWelfareOpen("ready request replaces pending")
            return if (VideoWebViewUtil.notifyOpenWebviewTaskCenter(
                    webView,
                    squareId,
                    true
                )
            ) {
                WelfarePageOpenResult.OPENED
            } else {
                WelfarePageOpenResult.UNAVAILABLE
            }
        }
        // A failed page load is retried by reloading, but this request is not queued. The caller
        // gets UNAVAILABLE and must ask again.
        if (transparentWebViewState == TransparentWebViewState.FAILED) {
            clearPendingWelfareOpen("reload failed webView")
            transparentWebViewState = TransparentWebViewState.LOADING
            VideoWebViewUtil.reLoadUrl(webView)
            return WelfarePageOpenResult.UNAVAILABLE
        }
        // An identical request (same WebView, target, square id, height ratio and from) keeps its
        // id and running timeout and only swaps in the new callbacks. Any difference supersedes
        // the old request silently.
        val pending = pendingWelfareOpen
        if (pending != null &&
            pending.webViewRef.get() === webView &&
            pending.targetViewRef.get() === targetView &&
            TextUtils.equals(pending.squareId, squareId) &&
            pending.heightRatio == heightRatio &&
            TextUtils.equals(pending.from, from)
        ) {
            pending.requestValid = requestValid
            pending.onResult = onPendingResult
            Logger.info(TAG, "openWelfarePageWhenReady: reuse pending requestId=${pending.requestId}")
            return WelfarePageOpenResult.PENDING
        }
        clearPendingWelfareOpen("superseded")
        // Ids start at 1 and grow by one per new request. The timeout compares ids, so it can only
        // finish the request it was created for.
        val requestId = nextWelfareOpenRequestId + 1
        nextWelfareOpenRequestId = requestId
        val timeoutRunnable = Runnable {
            val current = pendingWelfareOpen
            if (current != null && current.requestId == requestId) {
                finishPendingWelfareOpen(false, "ready timeout")
            }
        }
        pendingWelfareOpen = PendingWelfareOpen(
            requestId,
            WeakReference(webView),
            WeakReference(targetView),
            squareId,
            heightRatio,
            from,
            requestValid,
            onPendingResult,
            timeoutRunnable
        )
        // If the bridge is still not ready after 5000 ms, the request finishes with false.
        welfareOpenHandler.postDelayed(timeoutRunnable, WELFARE_OPEN_READY_TIMEOUT_MS)
        Logger.info(TAG, "openWelfarePageWhenReady: pending requestId=$requestId, state=$transparentWebViewState")
        return WelfarePageOpenResult.PENDING
    }

    override fun getAdaptiveLayoutView(): View? {
        return paneLayout ?: super.getAdaptiveLayoutView()
    }

    override fun usesAdaptiveWindow(): Boolean = true

    /**
     * No host spec exists before initView sets paneLayout or after onDestroy clears it.
     */
    override fun getSecondaryPaneHostSpec(): GLSecondaryPaneHostSpecModel? {
        val layout = paneLayout ?: return null
        return GLSecondaryPaneHostSpecModel(
            layout,
            R.id.video_stream_pane_container
        )
    }

    /**
     * Retained across configuration changes through onRetainCustomNonConfigurationInstance, so
     * onPostCreate can restore pane visibility.
     */
    private data class PaneConfigurationState(
        val visible: Boolean
    )

    @JvmName("paneTouchDismissHelper")
    private fun getPaneTouchDismissHelper(): GLSecondaryPaneTouchDismissHelper = paneTouchDismissHelper

    /**
     * Every touch restarts the auto-continuous-play timer. When the dismiss helper consumes an
     * event, such as a touch outside an open pane that hides it, a cancelled copy is sent down so
     * views already tracking the gesture reset. The copy is recycled even if dispatch throws.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        VideoAutoContinuousPlayHelper.startTimer()
        val handled = getPaneTouchDismissHelper().handle(
            ev,
            paneLayout,
            isSecondaryPaneOpen(),
            Runnable { hideSecondaryPane() }
        )
        if (handled) {
            val cancelEvent = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
            try {
                super.dispatchTouchEvent(cancelEvent)
            } finally {
                cancelEvent.recycle()
            }
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAdaptiveLayoutChanged(state: AdaptiveWindowState) {
        super.onAdaptiveLayoutChanged(state)
        Logger.info(
            TAG_FOLD_PANE,
            "adaptive width=${state.widthPx} height=${state.heightPx}"
        )
    }

    fun hideSecondaryPane() {
        getSecondaryPaneHost()?.hidePane(null)
    }

    /**
     * Whether the secondary pane is open; falls back to the pane layout when no host exists.
     */
    fun isSecondaryPaneOpen(): Boolean {
        return getSecondaryPaneHost()?.isPaneOpen()
            ?: (paneLayout?.isSecondaryPaneVisible() == true)
    }

    fun getInnerFragment(): AbsVideoStreamFragment? = innerFragment

    /**
     * For a top-pull entry, the first call only starts a 150 ms fade and returns, and calls during
     * the fade do nothing. The end action marks the fade complete and calls finish again, which
     * then takes the normal path.
     */
    override fun finish() {
        if (isTopPullAdEntry && !topPullExitAnimationComplete) {
            if (!topPullExitAnimating) {
                topPullExitAnimating = true
                window.decorView.animate()
                    .alpha(0f)
                    .setDuration(TOP_PULL_EXIT_FADE_DURATION_MS)
                    .withEndAction {
                        topPullExitAnimationComplete = true
                        finish()
                    }
                    .start()
            }
            return
        }
        finishFirstFrameWaiting()
        // Runs once, because the transition flag is cleared first. When the current feed id,
        // source feed id and player receiver are all known, the result carries both ids. The same
        // feed adds its playback position, while a different feed renames the current player so
        // the exit transition lands on it. Otherwise the activity finishes normally.
        if (isRequestTransition) {
            isRequestTransition = false
            val currentFeedId = innerFragment?.getCurrentMediaPager()?.getFeedId()
            val sourceFeedId = sourceFeed?.id
            val videoReceiver = innerFragment?.getCurrentMediaPager()?.getVideoReceiver()
            if (!(currentFeedId == null || sourceFeedId == null || videoReceiver == null)) {
                val resultIntent = Intent()
                resultIntent.putExtra("currentFeedId", currentFeedId)
                resultIntent.putExtra("sourceFeedId", sourceFeedId)
                if (TextUtils.equals(
                        sourceFeedId,
                        currentFeedId
                    )
                ) {
                    resultIntent.putExtra(
                        "media_position",
                        innerFragment?.getMediaPositionForFeed(sourceFeed?.id)
                    )
                } else {
                    videoReceiver.setTransitionName("feed_list_player")
                }
                getTransitionTargetHelper().prepareSharedElements(
                    this,
                    arrayListOf("feed_list_player")
                )
                // finishAfterTransition plays the exit transition prepared just above before the
                // activity finishes.
                setResult(Activity.RESULT_OK, resultIntent)
                super.finishAfterTransition()
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }
        // No window animation is used for top-pull entries, matching the fade already played.
        if (isTopPullAdEntry) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * For example, list type 2 maps to 1, types 3 or 7 map to 2, and the default 1 or any other
     * value maps to 0.
     */
    override val listSourceType: Int
        get() = when (fromListType) {
            2 -> 1
            3, 7 -> 2
            else -> 0
        }

    override fun isVideoStreamPage(): Boolean = true

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    /**
     * Only the current WebView of a live activity counts as active, which is how callbacks from
     * replaced WebViews are ignored.
     */
    override fun isWebViewActive(webView: X5JsWebView): Boolean {
        return mWebViewCompat === webView && !isFinishing && !isDestroyed
    }

    /**
     * Hides the WebView and marks it not ready, then tries to rebuild at once. If the activity is
     * paused or the fragment is hidden, the rebuild waits for onResume or a welfare request.
     */
    override fun onControlledReloadRequested(webView: X5JsWebView) {
        if (!isWebViewActive(webView)) {
            return
        }
        pendingControlledReload = true
        webView.setJsSdkReady(false)
        webView.visibility = View.GONE
        webViewPageSuccess = false
        transparentWebViewState = TransparentWebViewState.LOADING
        innerFragment?.setWebViewTaskDialogShowing(false, false)
        VideoWebViewUtil.setTransparentWebViewReady(false)
        resumeControlledReloadIfNeeded()
    }

    /**
     * Recreates the WebView for a controlled reload once the host is resumed and the fragment is
     * visible, carrying over the pending welfare request if it is still valid.
     */
    override fun resumeControlledReloadIfNeeded() {
        // Rebuilds only when a reload is pending, the host has been resumed and the fragment is
        // visible.
        if (!pendingControlledReload || !hybridHostResumed) {
            return
        }
        val currentFragment = innerFragment
        if (currentFragment == null || !currentFragment.isFragmentVisible() || isFinishing || isDestroyed) {
            return
        }
        val oldWebView = mWebViewCompat
        // A queued welfare request survives only if it still matches the old WebView and the
        // screen; if so, it is carried to the new WebView.
        val validPending = pendingWelfareOpen?.takeIf { isWelfareOpenValid(it, oldWebView) }
        if (validPending == null) {
            clearPendingWelfareOpen("controlled reload invalid request")
        }
        pendingControlledReload = false
        // Must be cleared before openWebViewForWelfare, which returns early while a WebView is
        // current.
        mWebViewCompat = null
        oldWebView?.setJsBridgeLoadSuccessListener(null)
        oldWebView?.unregisterHandlers()
        JsSdkHelper.destroy(oldWebView)
        openWebViewForWelfare(validPending)
        // When no WebView became current, the carried request is dropped.
        if (mWebViewCompat == null) {
            clearPendingWelfareOpen("controlled reload unavailable")
        }
        // The new WebView is resumed here because onResume skips resuming while a reload is
        // pending.
        mWebViewCompat?.onResume()
        mWebViewCompat?.resumeTimers()
    }

    fun usesLocalPageNavigation(): Boolean = true

    /**
     * Extras are read first because window setup, fragment creation and the transition all depend
     * on them. The content view and initView must precede openWebViewForWelfare, which adds the
     * WebView to the container found there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initExtra()
        if (isTopPullAdEntry) {
            overridePendingTransition(0, 0)
        }
        bindGameCircleJump()
        // A live-stream entry suppresses the enter animation and notifies the registered callback
        // that the stream opened.
        if (ccLiveEntity != null) {
            overridePendingTransition(0, 0)
            DefaultCallbackProvider.getCallback()?.onStreamOpened()
        }
        applyImmersiveWindowFlags()
        setContentView(R.layout.activity_video_stream_pane_layout)
        initView()
        updateNavigationBarStyle()
        if (!showGlobalLoadingIfRequested()) {
            initFragment()
        }
        openWebViewForWelfare()
        EventBusHelper.register(this)

        // The helper gets durations and three callbacks. Two post a FeedIdEvent for the source
        // feed, and one completes the inner fragment's transition for that feed.
        if (isRequestTransition) {
            getTransitionTargetHelper().configure(
                600L, 500L, true, 3000L,
                {
                    EventBusHelper.post(FeedIdEvent(sourceFeed?.id))
                },
                {
                    innerFragment?.completeTransitionForFeed(sourceFeed?.id)
                },
                {
                    EventBusHelper.post(FeedIdEvent(sourceFeed?.id))
                }
            )
        }
    }

    @JvmName("transitionTargetHelper")
    private fun getTransitionTargetHelper(): TransitionHelper {
        return transitionTargetHelper
    }

    /**
     * Back goes first to the secondary pane host when it can handle it, then to the inner
     * fragment, and only then to the default behaviour, which finishes the activity.
     */
    override fun onBackPressed() {
        val backHandler = getSecondaryPaneHost() as? BackHandleable
        if (backHandler != null && backHandler.canHandleBack()) {
            backHandler.handleBack()
            return
        }
        if (innerFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Clears the host-resumed flag and any queued welfare request, so requests never survive a
     * pause.
     */
    override fun onPause() {
        hybridHostResumed = false
        clearPendingWelfareOpen("activity paused")
        super.onPause()
        getWebViewCompat()?.onPause()
        // Saves comic episode progress only when the activity is finishing, a non-empty return
        // context exists and the current item has a column id. A missing uid is saved as an empty
        // string.
        comicEpisodeReturnContextId
            ?.takeIf { it.isNotEmpty() && isFinishing }
            ?.let { contextId ->
                innerFragment?.getCurrentMediaPager()
            ?.let { mediaPager ->
                mediaPager.getCurrentItem2()
                    ?.takeIf { it.columnInfo?.columnId != null }
                    ?.let { feedEntity ->
                        ReturnContextManager.saveProgress(
                            contextId,
                            feedEntity,
                            mediaPager.getPlayPosition(),
                            RepoHelper.getUid() ?: "",
                        )
                    }
            }
        }
    }

    /**
     * A restored instance without retained pane state, such as after process recreation, closes
     * any reopened pane once layout has run. A configuration change restores the retained
     * visibility instead.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val configurationState = lastCustomNonConfigurationInstance as? PaneConfigurationState
        if (savedInstanceState != null && configurationState == null) {
            paneLayout?.post {
                if (isSecondaryPaneOpen()) {
                    hideSecondaryPane()
                }
            }
            return
        }
        if (configurationState != null) {
            paneLayout?.setSecondaryPaneVisible(configurationState.visible)
        }
    }

    /**
     * The rebuild after a controlled reload comes first. The WebView is resumed here only when no
     * reload is still pending, because the rebuild path resumes the new WebView itself.
     */
    override fun onResume() {
        super.onResume()
        hybridHostResumed = true
        resumeControlledReloadIfNeeded()
        applyImmersiveWindowFlags()
        // Keeps the screen on while the stream is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (!pendingControlledReload) {
            getWebViewCompat()?.onResume()
            getWebViewCompat()?.resumeTimers()
        }
    }

    override fun onRetainCustomNonConfigurationInstance(): Any {
        return PaneConfigurationState(visible = isSecondaryPaneOpen())
    }

    /**
     * Resets transition state whenever the activity stops.
     */
    override fun onStop() {
        getTransitionTargetHelper().clearSharedElements()
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyImmersiveWindowFlags()
    }

    /**
     * Tears down in order: stop reload handling, drop the pane and queued welfare request, cancel
     * first-frame work and any exit fade, and unregister events. The WebView is detached before it
     * is destroyed, and the fragment listener is cleared so late callbacks no longer reach this
     * activity.
     */
    override fun onDestroy() {
        hybridHostResumed = false
        pendingControlledReload = false
        paneLayout = null
        clearPendingWelfareOpen("activity destroyed")
        releaseFirstFrameLoading()
        if (isTopPullAdEntry) {
            window.decorView.animate().cancel()
        }
        EventBusHelper.unregister(this)
        val currentWebView = getWebViewCompat()
        mWebViewCompat = null
        currentWebView?.unregisterHandlers()
        JsSdkHelper.destroy(currentWebView)
        innerFragment?.mFragmentListener = null
        innerFragment = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (outState.containsKey("TransitionFixBug")) {
            outState.getBoolean("TransitionFixBug")
        }
    }

    /**
     * Volume keys handled by the inner fragment are consumed here; all other keys fall through.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val handled = innerFragment?.handleVolumeKey(keyCode, event) ?: false
        return if (handled) {
            // 直接消费掉事件，防止被系统或其他组件处理
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * One-shot read: returns the last background duration and resets it, so a second call returns
     * 0.
     */
    override fun consumeHideDuration(): Long {
        val duration = hideDuration
        hideDuration = 0
        return duration
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyImmersiveWindowFlags()
        }
    }

    private var hideTimeForLog: Long = 0
    private var hideDuration: Long = 0

    /**
     * Stamps the moment the app went to the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent?) {
        hideTimeForLog = SystemClock.elapsedRealtime()
    }

    /**
     * For example, going to the background at 10000 ms and returning at 13500 ms gives 3500 ms. A
     * foreground event without a recorded background gives 0. The stamp is then cleared, so the
     * next pair starts fresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent?) {
        hideDuration = if (hideTimeForLog == 0L) {
            0
        } else {
            SystemClock.elapsedRealtime() - hideTimeForLog
        }
        hideTimeForLog = 0L
    }


    /**
     * Overwritten by initExtra from the "type" extra, whose default 0 equals NORMAL.
     */
    private var fragmentType = Type.NORMAL.value

    fun setWebViewPageSuccess(isSuccess: Boolean) {
        webViewPageSuccess = isSuccess
    }

    fun getTopTabText(): String? = topTabText

    fun getBottomTabId(): String? = bottomTabId

    fun isDisableClearScreenInherit(): Boolean = disableClearScreenInherit

    override fun supportSwipeBack(): Boolean {
        return false
    }

    /**
     * NORMAL streams report page type 3; every other type reports 4.
     */
    fun getAnalyticsPageType(): Int {
        return if (fragmentType == Type.NORMAL.value) 3 else 4
    }

    /**
     * Values travel as EXTRA_TYPE. initFragment maps DISCOVERY_ACTIVITY to the spotlight fragment,
     * both comic types to the comic fragment, and anything else, including NORMAL, to the page
     * fragment.
     */
    enum class Type(val value: Int) {
        NORMAL(0),
        DISCOVERY_ACTIVITY(0x1000),
        COMIC_RECOMMEND(0x2000),
        COMIC_PURE(0x3000),
    }

    /**
     * The state is LOADING on creation and every reload, PAGE_LOADED or FAILED from the page load
     * listener, and READY once a welfare open finds the JS SDK ready. It becomes FAILED again
     * after the renderer is lost. Only FAILED changes how openWelfarePageWhenReady reacts.
     */
    private enum class TransparentWebViewState {
        LOADING,
        PAGE_LOADED,
        READY,
        FAILED,
    }

    /**
     * Gates getWebViewIfReady. It stays false until the current WebView reports a successful page
     * load and is reset on reloads and renderer loss.
     */
    private var webViewPageSuccess = false
    /**
     * The current transparent WebView. Callbacks compare against it by identity to ignore WebViews
     * that were replaced.
     */
    private var mWebViewCompat: GlWebViewBase? = null

    fun getWebViewIfReady(): GlWebViewBase? = if (webViewPageSuccess) mWebViewCompat else null

    private var innerFragment: AbsVideoStreamFragment? = null
    private var topTabText: String? = null
    private var bottomTabId: String? = null

    private var disableClearScreenInherit: Boolean = false
    private var comicEpisodeReturnContextId: String? = null
    /**
     * Guards initFragment, so onCreate and the global-loading events together create the fragment
     * only once.
     */
    private var isVideoStreamFragmentCreated = false
    private var isFirstFrameWaitingTimedOut = false
    private var webViewContainer: RelativeLayout? = null
    private var transparentWebViewState = TransparentWebViewState.LOADING
    private var comicPreviewAccessTipView: View? = null

    /**
     * True between onResume and onPause; controlled reloads wait for it.
     */
    private var hybridHostResumed = false
    private var pendingWelfareOpen: PendingWelfareOpen? = null
    /**
     * Last issued welfare request id. It starts at 0, so the first id is 1.
     */
    private var nextWelfareOpenRequestId = 0L

    /**
     * Idempotent overlay: once the view is added, later calls return true without inflating again,
     * so the exposure event is logged once per activity. It returns false only when the content
     * frame is missing. The back button finishes the activity, and the hot-comic button logs a
     * click and opens the comic navigation route.
     */
    fun showComicPreviewAccessTip(): Boolean {
        if (comicPreviewAccessTipView != null) return true
        val content = findViewById<FrameLayout>(android.R.id.content) ?: return false
        val tipView = layoutInflater.inflate(
            R.layout.view_feed_comic_preview_access_tip,
            content,
            false,
        )
        tipView.findViewById<View>(R.id.iv_comic_preview_access_back).setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            finish()
        }
        tipView.findViewById<View>(R.id.tv_comic_preview_access_hot_comic).setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            onComicPreviewEvent("clk_comic_drama_hot_button_13")
            GlRouter.getInstance().handle(this, Uri.parse(COMIC_NAVIGATION_ULINK))
        }
        content.addView(tipView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        ))
        comicPreviewAccessTipView = tipView
        onComicPreviewEvent("exp_comic_drama_hot_button_13")
        return true
    }

    /**
     * Creates the WebView only when none is current, and marks the state as loading. The usability
     * lambda given to createWebView is true only while that WebView is still current and no
     * controlled reload is pending.
     */
    private fun openWebViewForWelfare(welfareIntent: PendingWelfareOpen? = null) {
        if (mWebViewCompat != null) return
        transparentWebViewState = TransparentWebViewState.LOADING
        var createdWebView: GlWebViewBase? = null
        VideoWebViewUtil.createWebView(
            this,
            innerFragment,
            {
                // The created WebView is only usable while it is still the current one.
                createdWebView != null && createdWebView === mWebViewCompat && !pendingControlledReload
            }
        ) { webView: GlWebViewBase ->
            createdWebView = webView
            mWebViewCompat = webView
            if (welfareIntent != null) {
                // A request carried over from a controlled reload is rebound to the new WebView by
                // copying it, which keeps its id, callbacks and timeout.
                pendingWelfareOpen = welfareIntent.copy(
                    webViewRef = WeakReference(webView)
                )
            }
            webView.setRenderProcessGoneListener { view ->
                handleRenderProcessGone(view as X5JsWebView)
            }
            webView.setJsBridgeLoadSuccessListener {
                loadPendingWelfareWebView()
            }
            // Page results from a WebView that is no longer current are ignored.
            webView.addPageLoadListener { success ->
                if (mWebViewCompat === webView) {
                    setWebViewPageSuccess(success)
                    transparentWebViewState = if (success) {
                        TransparentWebViewState.PAGE_LOADED
                    } else {
                        TransparentWebViewState.FAILED
                    }
                }
            }
            // Starts hidden inside the container set up in initView.
            webView.setVisibility(View.GONE)
            webViewContainer?.addView(webView)
        }
    }

    /**
     * Renderer loss of a replaced WebView is ignored. During a controlled reload the dead view is
     * only dropped and freed, since a rebuild is already coming.
     */
    private fun handleRenderProcessGone(view: X5JsWebView) {
        if (mWebViewCompat !== view) return
        if (pendingControlledReload) {
            mWebViewCompat = null
            webViewPageSuccess = false
            view.setJsBridgeLoadSuccessListener(null)
            view.unregisterHandlers()
            JsSdkHelper.destroy(view)
            return
        }
        val shouldToast = innerFragment?.isWebViewTaskDialogListFragmentShowing == true
        val hasPendingWelfare = pendingWelfareOpen != null
        // Called while the dead WebView is still current, so the validity check can match and the
        // caller receives false. Clearing the reference first would drop the request without a
        // result.
        finishPendingWelfareOpen(false, "renderer exited")
        val deadWebView = mWebViewCompat
        mWebViewCompat = null
        deadWebView?.setJsBridgeLoadSuccessListener(null)
        deadWebView?.unregisterHandlers()
        JsSdkHelper.destroy(deadWebView)
        webViewPageSuccess = false
        transparentWebViewState = TransparentWebViewState.FAILED
        innerFragment?.setWebViewTaskDialogShowing(false, false)
        VideoWebViewUtil.setTransparentWebViewReady(false)
        // Toasts only when a task dialog was showing, no welfare request was waiting, and the
        // activity is resumed and alive.
        if (shouldToast && !hasPendingWelfare && !isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            ToastUtil.show(this, R.string.video_welfare_web_render_process_error)
        }
    }

    /**
     * A login state change drops return contexts that belong to another account and cancels the
     * queued request. It also reloads the WebView and hides the task dialog until the new page is
     * ready. onAuth below does the same.
     */
    override fun onUnAuth() {
        super.onUnAuth()
        cleanupStaleReturnContext()
        clearPendingWelfareOpen("unauth reload")
        VideoWebViewUtil.reLoadUrl(getWebViewCompat())
        transparentWebViewState = TransparentWebViewState.LOADING
        innerFragment?.setWebViewTaskDialogShowing(false, false)
        VideoWebViewUtil.setTransparentWebViewReady(false)
    }

    override fun onAuth() {
        super.onAuth()
        cleanupStaleReturnContext()
        clearPendingWelfareOpen("auth reload")
        VideoWebViewUtil.reLoadUrl(getWebViewCompat())
        transparentWebViewState = TransparentWebViewState.LOADING
        innerFragment?.setWebViewTaskDialogShowing(false, false)
        VideoWebViewUtil.setTransparentWebViewReady(false)
    }

    /**
     * Closes the episode return context when it belongs to another account.
     */
    private fun cleanupStaleReturnContext() {
        // For example, a context saved for account "a" is closed when the current uid is "b", and
        // also when the manager has no account for it. A missing uid compares as an empty string.
        val contextId = comicEpisodeReturnContextId ?: return
        val currentAccountId = RepoHelper.getUid().orEmpty()
        val contextAccountId = ReturnContextManager.getAccountId(contextId)
        if (contextAccountId == null || !TextUtils.equals(contextAccountId, currentAccountId)) {
            ReturnContextManager.closeContext(contextId)
            comicEpisodeReturnContextId = null
        }
    }

    /**
     * Logs a comic preview event through the tracker, with this page's id and a fixed non-member
     * flag.
     */
    private fun onComicPreviewEvent(key: String) {
        val params = ServiceLogger.LogEventBuilder().apply {
            put("page_id", PageLogUtil.getPageId(this@GlVideoStreamActivityV2))
            put("is_drama_group_member", "0")
        }.build()
        ComponentRegistry.logService().tracker().trackEvent(key, params)
    }

}
