/*
 * Plays one image feed as a timed slideshow inside a vertical media stream, with optional
 * background music, and lets the author's home page be dragged in from the right. Each image is
 * one progress-bar segment of 3000 ms. progressChangeListener reacts to segment start, end and
 * pause by turning pages in imageListView, starting or stopping watch-time ticks, and at the last
 * image asking the stream manager to move on. Visibility, window focus and shown/hidden callbacks
 * all go through resumeProgress and pauseProgress, which move the progress bar and
 * musicPlayerReceiver together. View models fetched in onCreateView are observed from initObserver
 * and push follow, like and collect results into widgetLayout and bottomActions. EventBus
 * registration in onViewCreated and unregistration in onDestroyView bracket the onEvent handlers.
 */
package com.netease.gl.compfeed.immerseVideo.image

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBinding
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerCommentHelper
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.home.fragment.HomePageFragment
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.netease.gl.compfeed.exoplayer.event.VideoRemoveErrorEvent
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoNotInterestToast
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.HomePageEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicefeed.feed.model.NotInterestFeed
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamSvgaHelper
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import com.netease.gl.compfeed.feed.imagerviewer.ImageViewerLogger
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerReceiver
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlin.math.min
import android.os.SystemClock
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoNotInterestDialog
import com.netease.gl.compfeed.feed.detail.FeedDetailLauncher
import com.netease.gl.compfeed.feed.detail.activity.FloatFeedDetailActivity
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.servicelog.interfaces.IEventTracker
import api.ApiResult
import com.netease.gl.servicenet.proto.result.GLResult
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.exoplayer.core.log.MediaPagerLogHelper
import com.netease.gl.compfeed.exoplayer.util.FeedFavUtil
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoFeedbackDialog
import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.page.core.PageItem
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import androidx.fragment.app.FragmentManager
import com.netease.gl.compfeed.exoplayer.verticalList.MediaStreamManager
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import tracking.ViewClickTracker
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.VideoStreamToolbarVisibilityEvent
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTaskWrapper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.core.ReferStrategy
import com.netease.gl.glbase.util.JsonUtil
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamFragment
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.compfeed.discovery.event.OpenHomePageEvent
import com.netease.gl.compfeed.exoplayer.event.VideoSvgaLoadedEvent
import com.netease.gl.compfeed.exoplayer.event.VideoWidgetApplyPrizeEvent
import com.netease.gl.compfeed.immerseVideo.DialogVideoLongPressGuide
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.compfeed.post.event.SyncImagePositionEvent
import com.netease.gl.glbase.util.Utils
import com.netease.gl.servicefeed.feed.model.FeedObservable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper

/**
 * 沉浸式流，内容是图片
 */
class ImmerseFeedImageFragment : AbsMediaPagerFragment(), ViewTreeObserver.OnWindowFocusChangeListener {

    companion object {
        /**
         * Limit on double-tap like animations on screen at once; handleDoubleTapLikeAnim checks
         * the same value 20 written as a literal.
         */
        private const val DOUBLE_TAP_MAX_COUNT = 20
        private const val EXTRA_DATA = ""
        private const val EXT_FROM_CIRCLE_DRAWER = ""
        /**
         * Display time of one image in milliseconds; the same 3000 ms appears as literals in
         * initView, which sets segment durations, and in logClkMomentPic, which computes total
         * length, so all three must change together.
         */
        private const val IMAGE_DURATION = 3000L
    
        const val TAG = "ImmerseFeedImageFragment"

        /**
         * Redirect handed to every PatchProxy.proxy call in this class; whenever the returned
         * result reports isSupported, the guarded method returns that result, or simply returns,
         * instead of running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    

        // Backs the lazily computed owner hash code: the feed id's hash, or -1 without one.
        private fun ownerHashcodeDelegate(self: ImmerseFeedImageFragment): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(self), null, changeQuickRedirect, true, 60656, arrayOf<Class<*>>(ImmerseFeedImageFragment::class.java), Integer.TYPE)
            return if (result.isSupported) {
                result.result as Int
            } else self.feed?.id?.hashCode() ?: -1

        }

        // Applies the continuous-play choice made from the long-click menu and shows a toast for it.
        private fun onLongClickResult(self: ImmerseFeedImageFragment, isPlus: Boolean) {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(self, (if (isPlus) 1 else 0).toByte()), null, changeQuickRedirect, true, 60663, arrayOf<Class<*>>(ImmerseFeedImageFragment::class.java, java.lang.Boolean.TYPE), Unit::class.java)
            if (result.isSupported) {
                return result.result as Unit
            }

            VideoAutoContinuousPlayHelper.setNormalContinuousPlayOn(isPlus)
            self.showVideoToast(if (isPlus) Util.d("") else Util.d(""))
        }
    

        /**
         * Returns the window width for the fragment's context, the same value the lazy windowWidth
         * field caches, unless the redirect supplies a result.
         */
        private fun windowWidthLambda(fragment: ImmerseFeedImageFragment): Int {
            val result = PatchProxy.proxy(arrayOf<Any>(fragment), null, changeQuickRedirect, true, 60654, arrayOf<Class<*>>(ImmerseFeedImageFragment::class.java), java.lang.Integer.TYPE)
            return if (result.isSupported) {
                result.result as Int
            } else DisplayUtil.getWindowWidth(fragment.context)
        }
    
        /**
         * Builds a fragment whose arguments carry the feed, the circle flag, the square id, the
         * widget limit and the position; onCreate reads them back with the same keys, so keys here
         * and there must stay in step.
         */
        @JvmStatic
        fun start(data: FeedEntity?, fromCircle: Boolean, squareId: String?, widgetLimit: Boolean, position: Int): ImmerseFeedImageFragment {
            val paramTypes = arrayOf<Class<*>?>(FeedEntity::class.java, java.lang.Boolean.TYPE, String::class.java, java.lang.Boolean.TYPE, Integer.TYPE)
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(data, fromCircle, squareId, widgetLimit, position), this, changeQuickRedirect, false, 60691, paramTypes, ImmerseFeedImageFragment::class.java)
            if (result.isSupported) {
                return result.result as ImmerseFeedImageFragment
            }
            val videoFragment = ImmerseFeedImageFragment()
            val args = Bundle()
            // The feed is stored as Serializable; onCreate only adopts it when it comes back as a
            // FeedEntity, so a null feed leaves the field null and most feed-driven steps become
            // no-ops.
            args.putSerializable(Util.d(""), data)
            args.putBoolean(Util.d(""), fromCircle)
            args.putString(Util.d(""), squareId)
            args.putBoolean(Util.d(""), widgetLimit)
            args.putInt(Util.d(""), position)
            videoFragment.setArguments(args)
            return videoFragment
        }
    
    }


    /**
     * The view models are all null until onCreateView assigns them, so code that runs earlier sees
     * null and skips its view-model work.
     */
    private var feedViewModel: FeedViewModel? = null

    private var feedCommentViewModel: FeedCommentViewModel? = null

    private var feedDetailViewModel: FeedDetailViewModel? = null

    private var mediaPagerViewModel: MediaPagerViewModel? = null


    /**
     * Fetched with getSharedViewModel, while the other view models come from getViewModel.
     */
    private var videoStreamViewModel: VideoStreamViewModel? = null

    private var videoWidgetViewModel: VideoWidgetViewModel? = null


    /**
     * Square id from the arguments; only passed on to widgetLayout.initArguments.
     */
    private var mSquareId: String? = null


    /**
     * Set once in onCreate from the arguments; almost every use is null-safe, so a missing feed
     * turns logging and navigation into no-ops rather than crashes.
     */
    private var feed: FeedEntity? = null

    /**
     * Filled by observeUserInfo; used for the share URL in logs and for the moment-pic log.
     */
    private var userInfoEntity: UserInfoEntity? = null

    /**
     * Created lazily by the first showHomePage call and afterwards only shown and hidden, never
     * re-added.
     */
    private var homePageFragment: HomePageFragment? = null


    /**
     * Number of double-tap like animations currently attached: incremented when one is added,
     * decremented in its onFinished callback, and no new one starts at 20.
     */
    private var doubleTapLikeCount = 0


    // 是否打开首页
    private var isHomePageShowing = false

    // 是否屏蔽左滑拖拽首页
    private var disallowOpenHomepage = false

    // 是否正在水平拖拽
    private var isDraggingHorizontal = false

    /**
     * Set when the last image finishes on its own; while true, startVideoStreamTick skips stream
     * and incentive timing. onPageChanged clears it.
     */
    private var isReplay = false
    /**
     * Last reported window focus; fragmentVisibleChange resumes playback only when the page is
     * visible and this is true.
     */
    private var windowFocus = true
    /**
     * Random id for one viewing pass, renewed by resetPlayId when the page becomes visible and
     * when the last image ends, and sent with each moment-pic log.
     */
    private var playId = UUID.randomUUID().toString()


    /**
     * Added to the progress bar in initView and removed in onDestroyView; it is the main driver of
     * paging, ticking and auto-advance.
     */
    private val progressChangeListener = object : SegmentProgressBar.OnProgressChangeListener {
        override fun onSegmentClick(segment: Int) {
            // Tapping a segment opens the feed detail rather than jumping to that image.
            LogUtil.i(Util.d(""), Util.d("") + segment)
            jumpFeedDetail()
        }

        /**
         * 每一个段落播放开始，或者继续播放
         */
        override fun onSegmentStart(segment: Int) {
            LogUtil.i(Util.d(""), Util.d("") + segment)
            // Segment callbacks can arrive before onCreateView has set binding, so they bail out
            // then.
            if (!::binding.isInitialized) {
                return
            }
            binding.imageListView.startProgress()
            // isPauseForLog is only true after stopVideoStreamTick, so ticking restarts after a
            // stop and repeated segment starts without a stop do not restart the timers.
            if (isPauseForLog) {
                startVideoStreamTick()
            }
        }

        /**
         * 每一个段落播放完成
         */
        override fun onSegmentEnd(segment: Int, isCancelled: Boolean, isResume: Boolean) {
            if (!::binding.isInitialized) {
                return
            }

            // Read once so the log, the replay check and the branches below all see the same pause
            // state.
            val pause = binding.imageListView.isPause()
            LogUtil.i(
                Util.d(""),
                Util.d("") + segment + Util.d("") + autoNextPage + Util.d("") + pause + Util.d("") + isCancelled
            )
            // Only a natural finish of the last image (not cancelled, not paused, not a resume)
            // marks a replay and starts a new playId; for example with 4 images, segment 3 ending
            // normally sets isReplay.
            if (segment == binding.imageListView.getMediaCount() - 1 && !isCancelled && !pause && !isResume) {
                isReplay = true
                resetPlayId()
            }

            // Timing stops on pause or cancel; otherwise it stops at the last image, or whenever
            // auto-advance is off, because no further segment will start on its own.
            if (pause || isCancelled) {
                stopVideoStreamTick()
            } else {
                if (segment == binding.imageListView.getMediaCount() - 1 || !autoNextPage) {
                    stopVideoStreamTick()
                }
            }

            // With auto-advance on and playback still running, the image list moves on from the
            // ended segment; after the last image the stream may also move to the next media.
            if (autoNextPage && (!pause && !isCancelled)) {
                binding.imageListView.selectNextPage(segment)
                if (segment == binding.imageListView.getMediaCount() - 1 && !isResume) {
                    // 判断播放完毕之后的策略
                    checkAutoNextMedia()
                }
            }
        }

        /**
         * 全体段落播放完成
         */
        override fun onAllSegmentEnd() {
            // Reports that the whole slideshow finished to the parent's activity logger and counts
            // a replay for the incentive task.
            LogUtil.i(Util.d(""), Util.d(""))

            // 沉浸式视频播放完毕的回调
            (parentFragment as? AbsVideoStreamFragment)?.videoStreamActLogger?.doVideoFinishTask(getStreamSquareId(), feed)

            IncentiveTaskCenter.onFeedReplay(feed?.id, getStreamSquareId())
        }

        /**
         * 播放暂停时
         */
        override fun onSegmentPause(segment: Int) {
            // A paused segment pauses all watch-time timers through stopVideoStreamTick.
            LogUtil.i(Util.d(""), Util.d("") + segment)
            stopVideoStreamTick()
        }

    }


    /**
     * 首页拖拽
     */
    private var downX = 0f
    /**
     * downX holds the raw x of the last ACTION_DOWN and is the origin of the drag delta in
     * onHomePageTouchListener.
     */
    private var downY = 0f

    /**
     * Installed as the root view's touch listener by initHomePageViewGesture; it always returns
     * false, so it observes touches without consuming them.
     */
    private val onHomePageTouchListener = object : View.OnTouchListener {
        // Horizontal finger travel since ACTION_DOWN, reset on each new touch; negative means the
        // finger moved left.
        var distanceX = 0f
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Acts only while the home page container is not at translation 0 and the last image
            // is showing; with 5 images only currentPosition 4 passes, and a fully opened home
            // page also returns early.
            if (!::binding.isInitialized || binding.homePageContainer.translationX == 0F || currentPosition < binding.imageListView.getMediaCount() - 1) {
                return false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new touch records its origin and clears the drag and open-blocking flags
                    // from the previous gesture.
                    downX = event.rawX
                    distanceX = 0f
                    isDraggingHorizontal = false
                    disallowOpenHomepage = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // Only a gesture already flagged as a horizontal drag moves the container, so
                    // vertical stream scrolls are left alone.
                    if (isDraggingHorizontal) {
                        isHomePageShowing = true
                        distanceX = event.rawX - downX
                        val lp = binding.homePageContainer.layoutParams as? ViewGroup.MarginLayoutParams
                        // The parked offset is carried by marginStart as well as translation; the
                        // margin is cleared once so translation alone positions the container
                        // during the drag.
                        if (lp?.marginStart != 0) {
                            binding.homePageContainer.layoutParams = lp?.apply {
                                marginStart = 0
                            }
                        }
                        // Translation is the parked offset plus the finger delta, clamped at 0 so
                        // the container never passes the left edge; for example offset 1080 and
                        // delta -300 gives 780.
                        binding.homePageContainer.translationX = max(0f, homepageInitTransX + distanceX)
                        showHomePage()
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isDraggingHorizontal) {
                        isDraggingHorizontal = false
                        // A leftward drag of more than 30 % of the container width opens the home
                        // page, anything less snaps back; width 1000 and delta -400 gives 0.4, so
                        // it opens, while delta -250 gives 0.25 and closes.
                        if (-distanceX / binding.homePageContainer.width > 0.3) {
                            onOpenHomePage()
                        } else {
                            closeHomePage()
                        }
                    }
                }
            }
            return false
        }
    }


    /**
     * Moves the stream to the next media only when continuous play is allowed, the screen is
     * portrait, this page is visible and none of the share, comment or long-press dialogs is open.
     */
    private fun checkAutoNextMedia() {
        if (VideoAutoContinuousPlayHelper.canContinueNormalPlay() && isPortraitCompat() && isFragmentVisible && bottomActions.isShareDialogShows.not() && bottomActions.isCommentDialogShows.not() && isLongTapDialogShow.not()) {
            getMediaStreamManager()?.checkoutNext()
        }
    }

    /**
     * Needs both the feed and the repository; it logs, shows the toast, posts a
     * VideoRemoveErrorEvent for the feed, then reports a single NotInterestFeed with one reason to
     * the repository.
     */
    private fun clickNotInterest(toast: VideoNotInterestToast?, feedEntity: FeedEntity?, feedRepo: FeedRepo?) {
        if (feedEntity != null && feedRepo != null) {
            logClkFeedback(Util.d(""))
            toast?.show()
            // Uses the field feed; the only caller passes that same feed as feedEntity.
            EventbusUtil.post(VideoRemoveErrorEvent(null, feed?.id))
            val reasons = mutableListOf<String>()
            reasons.add(Util.d(""))
            val recommendFeed = NotInterestFeed(feedEntity.id, reasons, feedEntity.uid)
            recommendFeed.type = feedEntity.type
            // The recommendation situation is copied only when the page param is a
            // VideoStreamLogPageParam that has a videoParam; otherwise it is left unset.
            singlePageInfo?.run {
                val param = param
                if (param is VideoStreamLogPageParam) {
                    param.videoParam?.run {
                        recommendFeed.situation = param.videoParam.situation
                    }
                }
            }
            val list = mutableListOf<NotInterestFeed>()
            list.add(recommendFeed)
            feedRepo.notInterestFeed(list)
        }
    }

    /**
     * Reverses onOpenHomePage: stream scrolling and refresh come back first, then the container
     * slides back to its parked offset over 250 ms.
     */
    private fun closeHomePage() {
        getMediaStreamManager()?.run {
            enableScroll(true)
            enableRefreshLayout(true)
        }
        binding.homePageContainer
                .animate()
                .translationX(homepageInitTransX)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        isHomePageShowing = false
                        // getFM returns null when the child fragment manager cannot be obtained;
                        // the fragment is then not hidden and no HomePageEvent is posted.
                        getFM()?.run {
                            homePageFragment?.let {
                                beginTransaction()
                                        .hide(it)
                                        .commitAllowingStateLoss()
                                EventbusUtil.post(HomePageEvent(false, feed?.id, getSquareId()))
                                hideTaskWhenOpenHomePage(false)
                            }
                        }
                        // Restores the parked marginStart that the drag cleared, matching the
                        // layout showHomePage sets before adding the fragment.
                        binding.homePageContainer.run {
                            layoutParams = layoutParams.also {
                                (it as? ViewGroup.MarginLayoutParams)?.run {
                                    marginStart = homepageInitTransX.toInt()
                                }
                            }

                        }
                        // Resumes the slideshow and music that onOpenHomePage paused.
                        onFragmentShown()
                    }

                    // A cancelled slide runs the same end steps, so the home page state is never
                    // left half closed.
                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationEnd(animation)
                    }
                })
                .setDuration(250)
                .run {
                    start()
                }
    }

    /**
     * Computed on first use and then fixed; later window size changes are not reflected here.
     */
    private val windowWidth: Int by lazy { DisplayUtil.getWindowWidth(context) }
    /**
     * One receiver per fragment; initMusicPlayer releases it before binding a new clip, and pause
     * and play act on it.
     */
    private val musicPlayerReceiver: MusicPlayerReceiver by lazy {
        MusicPlayerReceiver()
    }
    /**
     * Identity hash of this fragment, used as the owner key when obtaining a player from
     * GLVideoPlayerManager in initMusicPlayer and again in resumeMusicPlayback.
     */
    private val ownerHashcode by lazy { System.identityHashCode(this) }
    /**
     * Read through binding on every access, so it throws while binding is still uninitialized;
     * callers that can run early check binding first.
     */
    private val bottomActions get() = binding.widgetLayout.bottomActions


    /**
     * Installed as the root's intercept listener; on DOWN and MOVE past the first 30 % of the
     * width it drags the home page container and fades the status bar and follow views, and it
     * always returns false.
     */
    private val onHomePageInterceptListener = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Nothing is dragged until a home page fragment exists.
            if (homePageFragment == null) return@OnTouchListener false
            // Only touches starting to the right of 30 % of the window width are handled; on a
            // 1080 px window x must exceed 324.
            val intercept = event.x > windowWidth * 0.3f
            if (!intercept) return@OnTouchListener false
            // 拖动
            val curTrans = min(windowWidth.toFloat(), max(0f, event.rawX - windowWidth * 0.7f))
            binding.homePageContainer.translationX = curTrans
            // Fraction of the page still uncovered; translation 200 of 1000 gives 0.8, which is
            // passed to the next-video tip.
            val process = 1f - curTrans / windowWidth
            val alphaPro = 1f / windowWidth / 2
            // Alpha rises linearly with translation: 0.75 at 0, 1.0 at half the width, so with
            // width 1000 and translation 200 it is 1 + (200 - 500) / 2000 = 0.85.
            binding.vStatusBar.alpha = 1f + (curTrans - windowWidth * 0.5f) * alphaPro
            binding.tvFollow.alpha = 1f + (curTrans - windowWidth * 0.5f) * alphaPro
            binding.followLoadingView.alpha = 1f + (curTrans - windowWidth * 0.5f) * alphaPro
            handleVideoTipEvent(event.action, process)
            handleActionUp(event)
        }
        false
    }


    /**
     * On UP, CANCEL or OUTSIDE it snaps the container to whichever end is nearer and returns true;
     * any other action returns false.
     */
    private fun handleActionUp(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_OUTSIDE) {
            val curTrans = min(windowWidth.toFloat(), max(0f, event.rawX - windowWidth * 0.7f))
            // More than half the width snaps back to fully off screen, otherwise fully open; with
            // width 1000 and rawX 1300, translation 600 exceeds 500, so the target is 1000.
            val target = if (curTrans > windowWidth * 0.5f) windowWidth else 0
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(curTrans, target.toFloat())
                        .apply {
                            // The 200 ms animator applies the same translation and alpha formula
                            // as the drag, so the fade stays continuous.
                            duration = 200
                            addUpdateListener {
                                binding.homePageContainer.translationX = it.animatedValue as Float
                                val alpha = 1f / windowWidth / 2
                                binding.vStatusBar.alpha = 1f + (it.animatedValue as Float - windowWidth * 0.5f) * alpha
                                binding.tvFollow.alpha = 1f + (it.animatedValue as Float - windowWidth * 0.5f) * alpha
                                binding.followLoadingView.alpha =
                                    1f + (it.animatedValue as Float - windowWidth * 0.5f) * alpha
                            }
                        })
            }.start()
            // A target of 0 means the home page ends fully shown, so the task widget is told the
            // home page is open.
            hideTaskWhenOpenHomePage(target == 0)
            return true
        }
        return false
    }

    /**
     * Tells the parent stream's task widget whether the home page covers the page.
     */
    private fun hideTaskWhenOpenHomePage(isOpenHome: Boolean) {
        (parentFragment as? AbsVideoStreamFragment)?.videoFragmentTask?.openHomePage(isOpenHome)
    }

    private fun handleVideoTipEvent(action: Int, process: Float) {
        // Gesture progress is ignored while the next-video tip is already visible.
        if (isNextVideoTipVisible()) return
        binding.layoutVideoNextTip.handleVideoTipEvent(action, process)
    }

    /**
     * Returns a fresh LiveData that later receives true once the next-video tip has been shown, or
     * false when there is no lifecycle owner, no view model or no user info for the next feed.
     */
    private fun getShowNextVideoTipLd(nextFeed: FeedEntity): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        val owner = tryGetLifecycleOwner()
        if (owner == null) {
            // postValue delivers on the main thread later, so observers attached after this call
            // still receive the false.
            liveData.postValue(false)
        } else {
            val viewModel = mediaPagerViewModel
            if (viewModel != null) {
                viewModel.observerNextUserInfo(nextFeed, owner, object : Observer<UserInfoEntity?> {
                    override fun onChanged(entity: UserInfoEntity?) {
                        if (entity != null) {
                            // the tip reports true once it has been shown
                            binding.layoutVideoNextTip.show(
                                this@ImmerseFeedImageFragment,
                                PageUtils.findPageId(this@ImmerseFeedImageFragment),
                                feed, entity, nextFeed
                            ) { liveData.postValue(true) }
                        } else {
                            liveData.postValue(false)
                        }
                    }
                })
            } else {
                liveData.postValue(false)
            }
        }
        return liveData
    }

    /**
     * Set up only inside GlVideoStreamActivityV2, with a context and no home page yet; the
     * container is parked a full window width to the right.
     */
    private fun initHomePageViewGesture() {
        if (activity is GlVideoStreamActivityV2 && context != null && homePageFragment == null) {
            homepageInitTransX = DisplayUtil.getWindowWidth(context).toFloat()
            binding.homePageContainer.translationX = homepageInitTransX
            (binding.root as? InterceptTouchFrameLayout)?.setInterceptListener(onHomePageInterceptListener)
            binding.root.setOnTouchListener(onHomePageTouchListener)
        }
    }

    private fun initListener() {
        // The widget layout's callback opens the feed detail, the same action as tapping a
        // segment.
        binding.widgetLayout.initListener(false) {
            jumpFeedDetail()
        }
        binding.tvBottomBtnComment.setOnClickListener {
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(this), Util.d(""))
            // The comment button passes 0 and the emoji button passes 1 as the fourth argument;
            // both log the same click event first.
            commentHelper.onCommentBtnClicked(
                this, feed, context, feedCommentViewModel, 0,
                feed?.squareId
            )
        }
        binding.ivBottomBtnEmoji.setOnClickListener {
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(this), Util.d(""))
            commentHelper.onCommentBtnClicked(
                this, feed, context, feedCommentViewModel, 1,
                feed?.squareId
            )
        }
    }

    /**
     * Music is optional: without a URL on the feed's music data nothing is set up and music calls
     * later act on an empty receiver.
     */
    private fun initMusicPlayer() {
        val musicDto = feed?.feedContent?.body?.feedMusicDto
        val url = musicDto?.url
        if (url.isNullOrEmpty()) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        // The non-null assertion holds because a non-empty url can only come from a non-null
        // musicDto.
        val startTime = musicDto!!.startTime
        val endTime = musicDto.endTime
        musicPlayerReceiver.release()
        val videoInfo = VideoInfo(url)
        val logger = DefaultPlayerLogger.Builder()
            .build()
        // The clip is unmuted and trimmed to the start and end times from the feed's music data,
        // with musicPlayerReceiver receiving player callbacks.
        val videoCache = VideoCache.Builder()
            .mute(false)
            .clipStartPosition(startTime)
            .clipEndPosition(endTime)
            .build(videoInfo, musicPlayerReceiver, logger)
        musicPlayerReceiver.videoCache = videoCache
        // The player is keyed by ownerHashcode and bound to this fragment's lifecycle from
        // ON_CREATE.
        val player = GLVideoPlayerManager.getIdleInstanceOrHijackOne(ownerHashcode)
        player.setOwnerHashcode(ownerHashcode)
        player.bindLifecycleOwner(this, Lifecycle.Event.ON_CREATE)
        player.startMusic(videoCache, false)
    }


    /**
     * Any exception thrown while hiding the tip is logged and swallowed, so the delayed hide never
     * throws on the handler.
     */
    private val mHideNextVideoRunnable = Runnable {
        try {
            hideNextVideoTip(true)
        } catch (ex: Exception) {
            LogUtil.w(Util.d(""), "")
        }
    }

    /**
     * Removes any pending hide before posting, so repeated calls move the hide to 15 s after the
     * most recent call; nothing is scheduled while the tip is hidden.
     */
    fun hideNextVideTipDelay() {
        if (isNextVideoTipVisible()) {
            mHandler.removeCallbacks(mHideNextVideoRunnable)
            mHandler.postDelayed(mHideNextVideoRunnable, 15000)
        }
    }

    private fun hideNextVideoTip(isAutoScroll: Boolean) {
        if (isNextVideoTipVisible()) binding.layoutVideoNextTip.hide(isAutoScroll)
    }

    /**
     * Plays a one-shot like animation at the tap point and likes the feed; it needs an event, a
     * running activity, a loaded SVGA entity, no login interception and fewer than 20 animations
     * already on screen.
     */
    private fun handleDoubleTapLikeAnim(event: MotionEvent?) {
        if (event != null && !isActivityFinishing()) {
            val svgaEntity = VideoStreamSvgaHelper.mDoubleTapLikeEntity
            if (svgaEntity != null &&
                !Sdks.serviceAccountSdk.gameAuthLoginHelper()
                    .intercept(this, Util.d(""))
                && doubleTapLikeCount < 20
            ) {
                // Without a context the animation is skipped before any view is created or the
                // counter changes.
                val context = context ?: return
                val svgaImageView = SVGAImageView(context)
                val drawable =
                    SVGADrawable(svgaEntity, SVGADynamicEntity())
                svgaImageView.setImageDrawable(drawable)
                val svgWidth = DisplayUtil.dip2px(activity, 175f)
                val svgHeight = DisplayUtil.dip2px(activity, 184f)
                val layoutParams = FrameLayout.LayoutParams(svgWidth, svgHeight)
                // Margins put the 175 x 184 dp view horizontally centred on the tap and 134 dp
                // above it; at density 3 a tap at rawX 540 gives leftMargin 540 - 262 = 278 px.
                layoutParams.leftMargin = event.rawX.toInt() - DisplayUtil.dip2px(activity, 87.5f)
                layoutParams.topMargin = event.rawY.toInt() - DisplayUtil.dip2px(activity, 134f)
                svgaImageView.callback = object : AbsSideBarView.SVGACallbackSimple() {
                    // Each finished animation removes its own view and frees one slot under the
                    // limit.
                    override fun onFinished() {
                        binding.flFragmentRoot.removeView(svgaImageView)
                        doubleTapLikeCount--
                    }
                }
                svgaImageView.loops = 1
                binding.flFragmentRoot.addView(svgaImageView, layoutParams)
                svgaImageView.startAnimation()
                doubleTapLikeCount++
                if (ensureLoggedIn()) {
                    // The animation plays in any case; the like request is sent only after
                    // ensureLoggedIn succeeds.
                    bottomActions.performLike()
                }
            }
        }
    }


    //曝光相关
    private var lastPlayingTime: Long = 0


    /**
     * The feed is bound to the media pager view model before any observer is added, so the first
     * emissions concern this feed; the bottom-task observer is added even when no view model
     * exists.
     */
    private fun initObserver() {
        val viewModel: MediaPagerViewModel? = mediaPagerViewModel
        if (viewModel != null) {
            viewModel.bindFeed(feed, null)
            viewModel.observeFollowStatus(tryGetLifecycleOwner(), Observer { aBoolean: Boolean? -> observeFollowState(aBoolean) })
            viewModel.observeFollowAction(tryGetLifecycleOwner(), Observer { this.observeFollowAction(it) })
            viewModel.observerUserInfo(tryGetLifecycleOwner(), Observer { userInfoEntityInfo: UserInfoEntity? -> observeUserInfo(userInfoEntityInfo) })
            viewModel.observeLikeAction(tryGetLifecycleOwner(), Observer { likeResult: ApiResult<Boolean>? -> observeFeedLike(likeResult) })
            viewModel.observeCollectAction(tryGetLifecycleOwner(), Observer { collectResult: ApiResult<Boolean>? -> observeFeedCollected(collectResult) })
            // bindViewModel needs a non-null owner; the assertion throws here if
            // tryGetLifecycleOwner returns null.
            bottomActions.bindViewModel(tryGetLifecycleOwner()!!, viewModel)
        }

        val lifecycleOwner = tryGetLifecycleOwner()
        if (lifecycleOwner != null) {
            observeShowBottomTaskState(lifecycleOwner)
        }
    }

    private fun isNextVideoTipVisible(): Boolean {
        return binding.layoutVideoNextTip.visibility == View.VISIBLE
    }

    /**
     * Opens the floating detail at the image being shown, with music on, then lets the image list
     * run its hand-off; without a feed it does nothing.
     */
    private fun jumpFeedDetail() {
        feed?.apply {
            FeedDetailLauncher
                .with(FloatFeedDetailActivity::class.java)
                .imagePosition(currentPosition)
                .playMusic(true)
                .start(context, this)
            binding.imageListView.transToFeedDetail()
            logJumpFeedDetail()
            return
        }
    }

    /**
     * Logs a feedback click; a missing feed falls back to type 0 and an empty request id.
     */
    internal fun logClkFeedback(type: String) {
        CardLogger.clk_card_feedback(
            VideoStreamLogHolder.getPageId(this),
            type,
            feed?.id ?: Util.d(""),
            feed?.type ?: 0,
            feed?.feedProtoExt?.reqId ?: "",
            (singlePageInfo?.param as? VideoStreamLogPageParam)?.videoParam,
            ""
        )
    }

    private fun logClkMomentPic() {
        // Only logs when a play span is pending; the timestamp is zeroed before logging so one
        // span is never reported twice.
        if (lastPlayingTime > 0) {
            val now = SystemClock.elapsedRealtime()
            val tmpTime = lastPlayingTime
            lastPlayingTime = 0
            // Reports the total slideshow length as image count x 3000 ms and the time watched
            // since the last tick start; 4 images started 5200 ms ago gives 12000 and 5200.
            VideoStreamLogHolder.getInstance().logClkMomentPic(
                this,
                feed,
                userInfoEntity,
                playId,
                binding.imageListView.getMediaCount() * 3000L,
                now - tmpTime,
                getPosition(),
                windowWidth, binding.imageListView.getVideoHeight(),
                binding.widgetLayout.isRichFeedBadgeShow()
            )
        }
    }

    /**
     * Logs the jump to feed detail with the page id, feed id and the feed's share URL.
     */
    private fun logJumpFeedDetail() {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), PageUtils.findPageId(this))
        builder.put(Util.d(""), feed?.id)
        builder.put(Util.d(""), Util.d(""))
        builder.put(Util.d(""), Sdks.serviceShareSdk.shareUtil().getFeedDetailUrl(userInfoEntity?.uid, feed?.id))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Logs a user-made image switch with the direction from onSelect and the picture size as
     * width:height, for example 1080:1920.
     */
    private fun logSwitchPicByUser(switchType: Int, pictureWidth: Int, pictureHeight: Int) {
        LogUtil.d(Util.d(""), Util.d(""))
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), PageUtils.findPageId(this))
        builder.put(Util.d(""), feed?.id)
        builder.put(Util.d(""), Util.d(""))
        builder.put(Util.d(""), Sdks.serviceShareSdk.shareUtil().getFeedDetailUrl(userInfoEntity?.uid, feed?.id))
        builder.put(Util.d(""), pictureWidth.toString() + ":" + pictureHeight)
        builder.put(Util.d(""), switchType.toString())
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * No toast is made without a parent fragment; its callback is set only when the page param is
     * a VideoStreamLogPageParam.
     */
    private fun makeVideoNotInterestToast(feedEntity: FeedEntity?, parent: Fragment?, param: Param?): VideoNotInterestToast? {
        val toast: VideoNotInterestToast? = if (parent != null) {
            VideoNotInterestToast.makeToast(parent.view, context)
        }else{
            null
        }
        if (toast != null && param is VideoStreamLogPageParam && parent != null) {
            // Tapping the toast closes it and opens the not-interest dialog in the parent's child
            // fragment manager.
            toast.setCallback {
                toast.cancel()
                VideoNotInterestDialog.newInstance(feedEntity, param).show(
                        parent.childFragmentManager,
                        Util.d(""))
            }
        }
        return toast
    }


    /**
     * Latest follow state from observeFollowState; after a favourite it decides whether the follow
     * button expands.
     */
    private var isFollowed: Boolean = false
    /**
     * Set just before the long-press share sheet opens and cleared when the window regains focus;
     * while true, losing focus does not pause playback and the stream does not auto-advance.
     */
    private var isLongTapDialogShow: Boolean = false

    /**
     * A null result is ignored; specific true means favourited, false means unfavourited, and a
     * failed request shows a generic failure toast.
     */
    private fun observeFeedCollected(result: ApiResult<Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 60609, arrayOf<Class<*>>(ApiResult::class.java), Void.TYPE).isSupported) {
            return
        }
        if (result != null) {
            if (result.result?.isSuccess == true) {
                if (result.specific == true) {
                    bottomActions.playFavAnimation()
                    if (!RepoHelper.isMineId(feed?.uid)) {
                        // For someone else's feed, 800 ms after the favourite animation the follow
                        // button expands if the author is still unfollowed and the button is not
                        // already expanded; the ownership check runs again when the delay ends.
                        mHandler.postDelayed(object : Runnable {
                            override fun run() {
                                if (PatchProxy.proxy(
                                        arrayOf(),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        60716,
                                        arrayOf<Class<*>>(),
                                        Void.TYPE
                                    ).isSupported) {
                                    return
                                }
                                if (!RepoHelper.isMineId(feed?.uid)) {
                                    if (!isFollowed && !bottomActions.isFollowExpanded) {
                                        bottomActions.playExpandAnimation(false)
                                    }
                                }
                            }
                        }, 800.toLong())
                    }
                    // When toastFirstFav returns false, the standard favourite-success toast is
                    // shown.
                    if (!FeedFavUtil.toastFirstFav(requireContext())) {
                        GlToastUtil.showToast(context, context?.getString(R.string.feed_action_favorite_success))
                    }
                } else {
                    bottomActions.showFavCancelAnim()
                    GlToastUtil.showToast(context, context?.getString(R.string.feed_action_unFavorite_success))
                }
            } else {
                GlToastUtil.showActionFailToast(context)
            }
        }
    }

    /**
     * Success plays the like or unlike animation by specific; failure shows the server message
     * when it has one, otherwise a generic failure toast.
     */
    private fun observeFeedLike(result: ApiResult<Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 60608, arrayOf<Class<*>>(ApiResult::class.java), Void.TYPE).isSupported) {
            return
        }
        if (result != null) {
            if (result.result?.isSuccess == true) {
                if (result.specific == true) {
                    bottomActions.showLikeAnim()
                } else {
                    bottomActions.showLikeCancelAnim()
                }
            } else {
                if (result.result != null && !result.result.isSuccess) {
                    if (!TextUtils.isEmpty(result.result.message)) {
                        GlToastUtil.showToast(context, result.result.message)
                    } else {
                        GlToastUtil.showActionFailToast(context)
                    }
                }
            }
        }
    }

    /**
     * A successful follow sets button state 3 and plays the follow animation, an unfollow sets
     * state 1 and stops it; a failed request shows a failure toast.
     */
    private fun observeFollowAction(result: ApiResult<Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 60607, arrayOf<Class<*>>(ApiResult::class.java), Void.TYPE).isSupported) {
            return
        }
        if (result != null) {
            if (result.result.isSuccess) {
                val followed: Boolean = result.specific == true
                setFollowBtnState(if (followed) 3 else 1)
                if (followed) {
                    bottomActions.showFollowAnim()
                } else {
                    bottomActions.stopFollowAnim()
                }
            } else {
                GlToastUtil.showActionFailToast(context)
            }
        }
    }

    /**
     * Null counts as not followed; the follow button is shown only for another user's feed whose
     * author is not yet followed.
     */
    private fun observeFollowState(follow: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(follow), this, changeQuickRedirect, false, 60603, arrayOf<Class<*>>(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
            return
        }
        isFollowed = follow == true
        setFollowBtnState(if (isFollowed) 3 else 1)
        bottomActions.setFollowBtnVisible(!RepoHelper.isMineId(feed?.uid) && !isFollowed)
    }

    /**
     * Layout changes for the bottom task apply only while this page has a view and is at least
     * STARTED, so updates to a page in the background are dropped.
     */
    private fun observeShowBottomTaskState(lifecycleOwner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf<Any>(lifecycleOwner),
                this,
                changeQuickRedirect,
                false,
                60604,
                arrayOf<Class<*>>(LifecycleOwner::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        val parent = parentFragment
        if (parent is AbsVideoStreamFragment) {
            parent.showBottomTaskLiveData.observe(lifecycleOwner) {
                if (view != null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    adjustLayoutForBottomTask(it == true)
                }
            }
        }
    }

    /**
     * The stored entity is used by later logs; the name gets an @ prefix and is empty when no user
     * info is known.
     */
    private fun observeUserInfo(userInfoEntity: UserInfoEntity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userInfoEntity), this, changeQuickRedirect, false, 60602, arrayOf<Class<*>>(UserInfoEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        this.userInfoEntity = userInfoEntity
        val userName =
            if (userInfoEntity == null) "" else "@" + Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity)
        binding.widgetLayout.observeUserInfo(userInfoEntity, userName)
    }

    /**
     * Returns true at once, consuming the long click, while the share sheet opens only after the
     * author's info loads; without a repository it returns false.
     */
    private fun onLongClick(): Boolean {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            60614,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        val dataSource = RepoHelper.getFeedRepo() ?: return false
        dataSource.queryUserInfoAsync(feed?.uid).observe(tryGetLifecycleOwner()) {
            // Null user info means no sheet is shown for this emission.
            it ?: return@observe
            val toast = makeVideoNotInterestToast(feed, parentFragment, singlePageInfo.param)
            //构造底部的View，包括不喜欢的视频操作
            val feedOptionLayout = FeedShareDialogHelper.getVideoOptionBottomLayout(context, feed, {
                clickNotInterest(toast, feed, dataSource)
            }, {
                logClkFeedback(Util.d(""))
                //拿到当前页面信息
                val topActivity = BaseActivityManager.getInstance().currentActivity
                // Feedback is shown on whatever activity is on top, and only when that activity is
                // a live FragmentActivity; a logged-out user is sent to login instead.
                if (topActivity is FragmentActivity && ActivityUtils.isActivityAlive(
                        topActivity
                    )
                ) {
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    } else {
                        val dialog = VideoFeedbackDialog(feed?.id)
                        val parent = ActivityUtils.getFragmentByClazz(topActivity, AbsMediaPagerFragment::class.java)
                        if (parent is PageItem) {
                            MediaPagerLogHelper.click_video_feedback(
                                parent, feed?.id, 3
                            )
                        }
                        dialog.show(topActivity.supportFragmentManager, VideoFeedbackDialog.TAG)
                    }
                }
            }, {
                logClkFeedback(Util.d(""))
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                } else {
                    // A report builds a draft from the feed, with type 2 when the feed is missing,
                    // and opens the report screen for the feed and its author.
                    val draftEntity = FeedDraftEntity.buildDraftEntity(
                        feed?.type ?: 2,
                        feed,
                        FeedContentUtil.replaceTagTypeWithOriginalValue(null, false),
                        null, null, null
                    )
                    val params = PostParams(context).setFeedDraftEntity(draftEntity)
                    FeedRouter.router.startReportActivity(
                        params, feed?.uid.orEmpty(), feed?.id.orEmpty(), "",
                        Util.d("")
                    )
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""), Util.d(""),
                        Util.d(""), Util.d(""), feed?.uid
                    )
                }
            })
            val shareUIDataList: MutableSet<String> = HashSet()
            shareUIDataList.add(resources.getString(R.string.share_tag_wechat))
            val shareOptionBean = FeedShareDialogHelper.getPlayerOptionLayout(
                context, null, false, false, { isOpen -> pauseProgress() }
            )
            //配置share所需要的数据
            val shareOption = FeedShareDialogHelper.createDefaultFeedShareOption(
                activity, feed, it, feedOptionLayout,
                context?.getString(R.string.main_media_pager_fragment_share_video),
                Util.d(""), true, shareUIDataList, shareOptionBean
            )
            val listener = Sdks.serviceShareSdk.shareUtil().createShareListener(
                PageUtils.findPageId(this), shareOption
            )
            val listenerWrapper = object : ShareListenerWrapper(listener) {}
            shareOption.squareId = feed?.squareId
            // Set before the sheet opens, so the focus loss it causes does not pause playback and
            // the stream does not auto-advance.
            isLongTapDialogShow = true
            Sdks.serviceShareSdk.shareUtil().shareForVideo(
                activity, shareOption, listenerWrapper
            )
        }
        return true
    }


    /**
     * True after stopVideoStreamTick, false after startVideoStreamTick; the segment-start callback
     * restarts ticking only when it is true.
     */
    private var isPauseForLog = false

    /**
     * Off-screen parking offset of the home page container, equal to the window width once
     * initHomePageViewGesture runs; it stays 0 until then.
     */
    private var homepageInitTransX: Float = 0f


    /**
     * On the first call it creates the home page fragment, parks its container off screen and adds
     * and shows it; later calls only show it again when it is hidden and still registered under
     * its tag.
     */
    private fun showHomePage() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60620, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        if (context == null) return
        if (homePageFragment == null) {
            val lp = binding.homePageContainer.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginStart = homepageInitTransX.toInt()
            }
            binding.homePageContainer.layoutParams = lp
            binding.homePageContainer.translationX = homepageInitTransX
            // Created with empty ids; onOpenHomePage fills in the author uid once the slide-in
            // finishes.
            homePageFragment = HomePageFragment.createFragment("", "", "", 0, "", false, -1, "", true)
            homePageFragment?.setOnBackClickListener(object : View.OnClickListener {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 60732, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return
                    }

                    // The home page's back button slides it out again.
                    closeHomePage()
                }
            })
            // childFragmentManager is only read while the fragment has a host.
            val trans: FragmentManager? = if (host != null) childFragmentManager else null
            if (trans != null) {
                homePageFragment?.let {
                    trans.beginTransaction().add(R.id.home_page_container, it, HomePageFragment::class.java.simpleName).show(it).commitAllowingStateLoss()
                    EventbusUtil.post(HomePageEvent(true, feed?.id, getSquareId()))
                    hideTaskWhenOpenHomePage(true)
                }
            }
        } else {
            if (homePageFragment?.isHidden == true) {
                val trans: FragmentManager? = if (host != null) childFragmentManager else null
                // The fragment is re-shown only if the tag lookup returns this same instance.
                if (null != trans && trans.findFragmentByTag(HomePageFragment::class.java.simpleName) == homePageFragment) {
                    trans.beginTransaction().show(checkNotNull(homePageFragment)).commitAllowingStateLoss()
                    EventbusUtil.post(HomePageEvent(true, feed?.id, getSquareId()))
                    hideTaskWhenOpenHomePage(true)
                }
            }
        }
    }

    /**
     * Only inside GlVideoStreamActivityV2: it locks stream scrolling and refresh, pauses the
     * slideshow and music, logs the entry, then slides the home page to 0 over 250 ms.
     */
    private fun onOpenHomePage() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60621, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        if ((activity !is GlVideoStreamActivityV2)) return
        val mediaStreamManager: MediaStreamManager? = getMediaStreamManager()
        mediaStreamManager?.enableScroll(false)
        mediaStreamManager?.enableRefreshLayout(false)
        pauseProgress()

        feed?.let {
            MediaPagerLogHelper.setEnterHomePageLogParam(PageUtils.findPageId(this), feed, false, false)
            HomePageActivity.logEntry(this, context, it.uid)
        }
        showHomePage()
        binding.homePageContainer.animate()
                .setDuration(250)
                .translationX(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onAnimationCancel(animation: Animator) {
                        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60723, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
                            return
                        }

                        // A cancelled slide-in is treated as a close, restoring scrolling and
                        // playback.
                        closeHomePage()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60724, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
                            return
                        }

                        (isHomePageShowing) = true
                        homePageFragment?.let { fragment ->
                            if (feed != null && TextUtils.isEmpty(fragment.getUid())) {
                                fragment.updateInitData(feed?.uid, "", "", 2, "", false, -1, "")
                                if (fragment.isResumed) {
                                    fragment.loadData()
                                }
                            }
                        }
                    }
                })
                .start()
    }

    /**
     * Progress and music pause together; resumeProgress undoes both.
     */
    private fun pauseProgress() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60599, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        binding.progressBar.pauseProgress()
        musicPlayerReceiver.pause()
    }

    private fun resetPlayId() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60642, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        // Gives the next viewing pass its own id for the moment-pic log.
        playId = UUID.randomUUID().toString()
    }

    private fun resumeMusicPlayback() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60601, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        // When the receiver cannot simply resume, the clip it holds is started again on a player
        // keyed by ownerHashcode; without a clip URL nothing happens.
        if (!musicPlayerReceiver.play()) {
            val videoCache: VideoCache? = musicPlayerReceiver.videoCache
            if (videoCache != null && !videoCache.videoUrl.isNullOrEmpty()) {
                GLVideoPlayerManager.getIdleInstanceOrHijackOne(ownerHashcode).startMusic(videoCache, true)
            }
        }
    }

    private fun resumeProgress() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60600, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        binding.progressBar.resumeProgress()
        resumeMusicPlayback()
    }

    /**
     * Follow button states used here are 3 for followed and 1 for not followed.
     */
    private fun setFollowBtnState(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer(state)), this, changeQuickRedirect, false, 60606, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) return
        binding.widgetLayout.setFollowBtnState(state)
    }

    private fun setSvgaDrawables() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60610, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        binding.widgetLayout.setSvgaDrawables()
    }

    /**
     * Restarts the slideshow from the first segment and starts the music; onPageChanged runs it
     * through the stream manager's auto-play check.
     */
    private fun startLoop() = if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60598, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
        binding.progressBar.setCurrentSegment(0, true)
        startMusic()
    } else {
    }

    private fun startMusic() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60595, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        musicPlayerReceiver.play()
        LogUtil.d(Util.d(""), Util.d(""))
    }

    /**
     * Records the play start and clears isPauseForLog before any check, so logClkMomentPic always
     * has a span even when the timers below are skipped.
     */
    private fun startVideoStreamTick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60629, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        isPauseForLog = false
        lastPlayingTime = SystemClock.elapsedRealtime()
        LogUtil.i(Util.d(""), "${Util.d("")}${feed?.id ?: null} ${isReplay}")

        // Only the page currently shown by the parent stream counts its watch time.
        if ((parentFragment as? AbsVideoStreamFragment)?.getTargetView() != this@ImmerseFeedImageFragment) {
            return
        }

        // Watch-time counting also requires isAuth.
        if (!isAuth) {
            return
        }
        (parentFragment as? AbsVideoStreamFragment)?.let { parent ->
            val currentFeed: WatchTimeTaskManager? = parent.getWatchTimeTaskManager()
            currentFeed?.let { taskManager ->
                val mediaCount = binding.imageListView.getMediaCount()
                taskManager.updateCurrentFeed(PageUtils.findPageId(this@ImmerseFeedImageFragment))
                taskManager.updateCurrentContent(feed?.id, true, mediaCount)
                taskManager.startTiming(feed?.id)
            }

        }

        // A replay keeps counting watch-task time but does not restart stream ticks, incentive
        // timing or the web view play status; after the last image ends, a second pass only counts
        // task time.
        if (!isReplay) {
            (parentFragment as? AbsVideoStreamFragment)?.let { parent ->
                val streamId = parent.streamId
                VideoStreamTickHelper.startTiming(feed?.id, getStreamSquareId(), streamId, collectActIds(getStreamSquareId()))
                IncentiveTaskCenter.startTiming(feed?.id, getStreamSquareId())
                val webview = parent.getLoadedWebView()
                webview?.let { loadedWebView ->
                    VideoWebViewUtil.notifyVideoStatus(loadedWebView, PlayStatus.PLAY, feed?.id, getSquareId())
                }
            }
        }
    }


    /**
     * Set in onCreateView and never cleared; methods that can run before then check isInitialized
     * first.
     */
    private lateinit var binding: FragmentImmerseFeedImageBinding

    /**
     * Marks the pause, pauses stream ticks, incentive timing and watch-task timing, tells the web
     * view playback paused, then logs the watched span; unlike startVideoStreamTick it makes no
     * target-view, auth or replay checks.
     */
    private fun stopVideoStreamTick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60630, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        isPauseForLog = true
        LogUtil.i(Util.d(""), Util.d("") + feed?.id)
        val streamId = (parentFragment as? AbsVideoStreamFragment)?.streamId
        VideoStreamTickHelper.pauseTiming(feed?.id, getStreamSquareId(), streamId, collectActIds(getStreamSquareId()))
        IncentiveTaskCenter.pauseTiming(feed?.id)
        (parentFragment as? AbsVideoStreamFragment)?.watchTimeTaskManager?.pauseTiming(feed?.id)
        (parentFragment as? AbsVideoStreamFragment)?.loadedWebView?.let {
            VideoWebViewUtil.notifyVideoStatus(it, PlayStatus.PAUSE, feed?.id, getSquareId())
        }
        logClkMomentPic()
    }

    /**
     * Lets the parent fill in its part of the page param, then asks the parent to refresh its own
     * page param.
     */
    private fun updatePageParamFromParent() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60645, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        val singlePageInfo = singlePageInfo
        val pageParam = singlePageInfo?.param
        val streamLogPageParam = pageParam is VideoStreamLogPageParam
        if (streamLogPageParam) {
            (parentFragment as? AbsVideoStreamFragment)?.initMediaPagerLogParam(pageParam as VideoStreamLogPageParam)
        }
        val parentFragment = parentFragment
        if (parentFragment is AbsVideoStreamFragment) {
            parentFragment.updatePageParam()
        }
        // The parent may have replaced the param, so it is read again
        if (singlePageInfo?.param is VideoStreamLogPageParam) {
            updateVideoParam(singlePageInfo?.param as VideoStreamLogPageParam)
        }
    }


    /**
     * Copies the feed's recommendation strategies into the video param as JSON, or sets them to
     * null when the feed has none; nothing changes without a videoParam.
     */
    private fun updateVideoParam(pageParam: VideoStreamLogPageParam?) {
        if (PatchProxy.proxy(arrayOf(pageParam), this, changeQuickRedirect, false, 60646, arrayOf<Class<*>>(VideoStreamLogPageParam::class.java), Void.TYPE).isSupported) {
            return
        }
        if (pageParam?.videoParam != null) {
            if (feed?.feedRecommentData?.airecStrategys != null) {
                pageParam?.videoParam?.airecStrategys = JsonUtil.toJsonString(feed?.feedRecommentData?.airecStrategys)
            } else {
                pageParam?.videoParam?.airecStrategys = null
            }
        }
    }

    /** No stream player is handed back from this page, as when a video page has no view. */
    override fun getCurrentItem2(): IFeed? = feed

    /**
     * Makes room for the bottom task entry next to the comment bar: 48 dp start margin and 53 dp
     * height when shown, otherwise no margin and the nav bar height; it does nothing in landscape
     * or before binding exists.
     */
    fun adjustLayoutForBottomTask(showBottomTask: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (showBottomTask) 1 else 0).toByte()), this, changeQuickRedirect, false, 60605, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (!::binding.isInitialized) {
            return
        }
        val context = context ?: return
        if (!isPortraitCompat()) {
            return
        }
        // Room for the bottom task entry is only made for the Incentive30 task type
        val incentiveTaskSwitch = (parentFragment as? AbsVideoStreamFragment)?.let {
            (it.videoFragmentTask as? VideoFragmentTaskWrapper)?.taskType?.let { taskType ->
                taskType == IncentiveTaskSwitchHelper.IncentiveTaskType.Incentive30
            }
        } ?: false
        val showTaskCondition = showBottomTask && incentiveTaskSwitch
        val layoutParams = binding?.layoutBottomComment?.layoutParams
        if (layoutParams == null || layoutParams !is ViewGroup.MarginLayoutParams) {
            return
        }
        layoutParams.marginStart = if (showTaskCondition) {
            DisplayUtil.dip2px(context, 48F)
        } else {
            0
        }
        layoutParams.height = if (showTaskCondition) {
            DisplayUtil.dip2px(context, 53F)
        } else {
            resources.getDimension(R.dimen.home_nav_bar_height).toInt()
        }
        binding?.layoutBottomComment?.layoutParams = layoutParams
    }

    /**
     * Opening the secondary comment panel shrinks the images; closing it restores them.
     */
    override fun setSecondaryCommentPanelShowing(showing: Boolean) {
        super.setSecondaryCommentPanelShowing(showing)
        if (showing) adjustPlayView(-1) else resetPlayView()
    }

    /**
     * Comment dialog drags scale the images with the dialog's offset, passing -1 as the view
     * height.
     */
    override fun onCommentDialogDrag(dialogView: View?, offset: Float, dialogState: Int) = scalePlayView(dialogView, offset, -1)

    /**
     * Shrinking the images also hides the parent's task center and the stream toolbar;
     * resetPlayView shows both again.
     */
    fun adjustPlayView(viewHeight: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(java.lang.Integer.valueOf(viewHeight)), this, changeQuickRedirect, false, 60617, arrayOf<Class<*>>(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        binding?.let {
            it.imageListView.adjustPlayView(viewHeight)
            (parentFragment as? AbsVideoStreamFragment)?.videoFragmentTask?.hideTaskCenter()
            EventbusUtil.post(VideoStreamToolbarVisibilityEvent(false))
        }
    }

    /**
     * Builds the log param for this page; feed-based fields are filled only when a feed exists,
     * and the parent adds its own fields before the recommendation strategies are copied in.
     */
    override fun buildPageInfo(): PageViewInfo {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60644, arrayOfNulls<Class<*>>(0), PageViewInfo::class.java)
        if (result.isSupported) {
            return result.result as PageViewInfo
        }
        val param = VideoStreamLogPageParam(Util.d(""))
        param.withId(feed?.id)
        val defaultValue = Util.d("")
        feed?.let {
            param.withType(it.type.toString())
            it.columnInfo?.let { column ->
                param.setColumnData(column.columnId, column.columnName)
            }
            if (it.isAd) {
                if (it.adCardResourceSimple?.strategyWeight != null) {
                    param.setStrategyData(it.adCardResourceSimple?.strategyId, it.adCardResourceSimple?.strategyWeight
                            ?: 0)
                }
            }
            // The task square id and name are logged only when that square is cached; otherwise
            // both take the default value.
            val taskSquareId = getStreamSquareId()
            val square = Sdks.serviceFeedSdk.squareCache().getSquare(taskSquareId)
            if (square == null) {
                param.withTaskSquareId(defaultValue)
                param.withTaskCommunityName(defaultValue)
            } else {
                param.withTaskSquareId(taskSquareId)
                param.withTaskCommunityName(square.name)
            }
            // On the recommend tab fixed square values are logged; otherwise the parent's square
            // id and its cached name are used.
            if ((parentFragment as? AbsVideoStreamFragment)?.isRecommendTab() == true) {
                param.withSquareId(Util.d(""))
                param.withCommunityName(Util.d(""))
            } else {
                val squareId = (parentFragment as? AbsVideoStreamFragment)?.squareId
                param.withSquareId(squareId)
                param.withCommunityName(Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.name)
            }
            if (activity is GlVideoStreamActivityV2) {
                param.withSceneState(Util.d(""))
            } else {
                param.withSceneState(Util.d(""))
            }
        }
        param.withEntrance(Util.d(""))
        param.withReqId(defaultValue)
        param.withEntranceFeedId(defaultValue)
        param.withBehaviorType(defaultValue)
        param.withFullScreen(if (isPortraitCompat()) Util.d("") else Util.d(""))
        val task = (parentFragment as? AbsVideoStreamFragment)?.getVideoFragmentTaskId()
        param.withTaskId(task)
        (parentFragment as? AbsVideoStreamFragment)?.initMediaPagerLogParam(param)
        updateVideoParam(param)
        val pageViewInfo = PageViewInfo(param)
        // SYNC refer strategy is set on the page info before it is returned.
        pageViewInfo.setReferStrategy(ReferStrategy.SYNC)
        pageViewInfo.setStrategyId(Util.d(""))
        return pageViewInfo
    }

    override fun onRecycle(destroy: Boolean, log: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (destroy) 1 else 0).toByte(), (if (log) 1 else 0).toByte()), this, changeQuickRedirect, false, 60596, arrayOf<Class<*>>(java.lang.Boolean.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        super.onRecycle(destroy, log)
    }

    /**
     * Every visibility change refreshes the SVGA drawables and is reported to the parent's task;
     * becoming visible also re-enables auto-advance, starts a new playId and refreshes the log
     * params.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 60592, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        super.fragmentVisibleChange(visible)
        LogUtil.i(Util.d(""), Util.d("") + visible + Util.d("") + windowFocus)
        if (!::binding.isInitialized) {
            return
        }
        setSvgaDrawables()
        if (visible) {
            autoNextPage = true
            resetPlayId()
            binding?.imageListView?.resetTransToFeedDetail()
            updatePageParamFromParent()
            binding?.widgetLayout?.onPageVisibleForLog()
        }
        // Playback resumes only when the page is visible and the window has focus; every other
        // combination pauses it.
        if (visible && windowFocus) {
            resumeProgress()
        } else {
            pauseProgress()
        }
        val parentFragment = parentFragment
        if (parentFragment is AbsVideoStreamFragment) {
            parentFragment.videoFragmentTask?.onMediaPageVisibleChange(visible, this)
        }
    }


    /**
     * One helper shared by the comment buttons, the widget layout and the bottom actions, so
     * comment state stays in one place.
     */
    private val commentHelper: MediaPagerCommentHelper = MediaPagerCommentHelper()
    private var fromCircle: Boolean = false
    private var widgetLimit: Boolean = true
    /**
     * Index of the image being shown, updated by onSelect and by SyncImagePositionEvent; it gates
     * the home-page drag, sets the detail start image and decides the swipe direction.
     */
    private var currentPosition: Int = 0
    /**
     * Whether a finished image advances to the next; reset to true on visibility and page changes,
     * and the image list can turn it off through setAutoNextPage.
     */
    private var autoNextPage: Boolean = true

    /**
     * childFragmentManager throws when the fragment has no host, which is turned into null here.
     */
    fun getFM(): FragmentManager? {
        return try {
            childFragmentManager
        } catch (e: Exception) {
            null
        }
    }

    fun getFeedEntity(): FeedEntity? {
        return feed
    }

    /**
     * Returns the feed's hashCode, or -1 without a feed.
     */
    override fun getStreamType(): Int {
        val entity = feed
        return entity?.hashCode() ?: -1
    }

    /**
     * True while the share, comment or long-press sheet is open.
     */
    override fun hasDialogShowing(): Boolean {
        return bottomActions.isShareDialogShows || bottomActions.isCommentDialogShows || isLongTapDialogShow
    }

    /**
     * Wires the image list to the fragment: long click opens the share sheet, double tap likes,
     * and the playback controller hands pause, resume, auto-advance and selection back here.
     */
    override fun initView() {
        if (!::binding.isInitialized)
            return
        val root = videoStreamRoot()
        val isFullScreen = root != null && root.isRootFullScreen
        binding.imageListView.bindData(feed, isFullScreen,
                View.OnLongClickListener {
                    onLongClick()
                },
                { event -> handleDoubleTapLikeAnim(event) }
        )
        binding.imageListView.setPlaybackController(object : ImmerseFeedImageListView.FeedPlaybackController {
            override fun pauseLoop() {
                LogUtil.i(Util.d(""), Util.d(""))
                pauseProgress()
            }

            override fun resumeProgress() {
                LogUtil.i(Util.d(""), Util.d(""))
                this@ImmerseFeedImageFragment.resumeProgress()
            }

            override fun setAutoNextPage(autoNextPage: Boolean) {
                LogUtil.i(Util.d(""), Util.d("") + autoNextPage)
                this@ImmerseFeedImageFragment.autoNextPage = autoNextPage
            }

            override fun onSelect(position: Int, switchByUser: Boolean) {
                val isResume = !binding.imageListView.isPause()
                LogUtil.i(Util.d(""), Util.d("") + position + " " + isResume)
                if (switchByUser) {
                    // Direction is 1 when the new image is the one just before the current one and
                    // 2 otherwise; moving from 3 to 2 gives 1, from 2 to 3 gives 2.
                    val dir = if (currentPosition == position + 1) 1 else 2
                    logSwitchPicByUser(dir, windowWidth, binding.imageListView.getVideoHeight())
                }
                currentPosition = position
                // The progress bar jumps to the selected image, resuming only if the list was not
                // paused.
                binding.progressBar.setCurrentSegment(position, isResume)
            }
        })
        initMusicPlayer()
        binding.progressBar.addListener(progressChangeListener)
        val count = binding.imageListView.getMediaCount()
        // One 3000 ms segment per image; 4 images give four entries and a 12 s slideshow.
        binding.progressBar.segmentDurations = ArrayList<Long>(count).also {
            for (i in 0 until count) {
                it.add(3000L)
            }
        }
        val widgetLayout = binding.widgetLayout
        widgetLayout.initArguments(this@ImmerseFeedImageFragment, feed, mSquareId,
                widgetLimit, feed?.id, fromCircle,
                streamPaneHelper, commentHelper
        )
        widgetLayout.initViewModel(videoStreamViewModel, feedCommentViewModel, videoWidgetViewModel,
                mediaPagerViewModel, feedDetailViewModel, feedViewModel
        )
        widgetLayout.initView(null)
        widgetLayout.initFeedContent(StringBuilder().also {
            // With a title, the title and text are joined with no separator; otherwise only the
            // text is used.
            if (!TextUtils.isEmpty(feed?.feedContent?.body?.title)) {
                it.append(feed?.feedContent?.body?.title)
                it.append(feed?.feedContent?.body?.text)
            } else {
                it.append(feed?.feedContent?.body?.text)
            }
        }.toString())
        widgetLayout.initObserver()
        widgetLayout.onPortraitStatus()
        widgetLayout.observerAdMedia()
        widgetLayout.initVideoSceneOptAbtest()
        setSvgaDrawables()
        // All animations start stopped and hidden; the observers make them visible as states
        // arrive.
        bottomActions.stopLikeAnim()
        bottomActions.stopFollowAnim()
        bottomActions.stopFavAnimation()
        bottomActions.bindFeed(feed, feed?.squareId, fromCircle)
        bottomActions.bindFragment(this, commentHelper)
        bottomActions.setFollowBtnVisible(false)
        bottomActions.setFavAnimVisible(false)
        bottomActions.setLikeAnimVisible(false)
        bottomActions.setFollowAnimVisible(false)
        commentHelper.setFragment(parentFragment as? AbsVideoStreamFragment)
        // The bottom comment bar is shown only when the stream root is full screen.
        binding.layoutBottomComment.visibility = if (isFullScreen) View.VISIBLE else View.GONE
    }


    fun isAttachedPlayer(): Boolean {
        return musicPlayerReceiver.isAttachPlayer()
    }

    /**
     * Removing before adding keeps a single focus listener if this runs again; onDestroyView
     * removes it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = activity?.window
        window?.decorView?.viewTreeObserver?.let {
            it.removeOnWindowFocusChangeListener(this)
            it.addOnWindowFocusChangeListener(this)
        }
    }

    fun getFeed(): IFeed? {
        return getFeedEntity()
    }

    override fun onBackPressed(): Boolean {
        if (!::binding.isInitialized)
            return false
        // With the home page fully open, back closes it; inside FeedVideoStreamFragment back
        // finishes the activity; otherwise the press is not handled.
        if (binding.homePageContainer.translationX == 0f && homePageFragment != null) {
            closeHomePage()
            return true
        } else if (parentFragment is FeedVideoStreamFragment) {
            val activity = activity
            activity?.finish()
            return true
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!::binding.isInitialized)
            return
        binding.imageListView.onScreenSizeChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val feedObj = bundle.getSerializable(Util.d(""))
            // Only a FeedEntity is adopted; any other stored value leaves feed null.
            if (feedObj != null && feedObj is FeedEntity) {
                feed = (feedObj as FeedEntity?)!!
            }
            fromCircle = bundle.getBoolean(Util.d(""), false)
            mSquareId = bundle.getString(Util.d(""))
            widgetLimit = bundle.getBoolean(Util.d(""), true)
            // The position is handed to the base class rather than stored here.
            setPosition(bundle.getInt(Util.d("")))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        feedViewModel = getViewModel(FeedViewModel::class.java)
        mediaPagerViewModel = getViewModel(MediaPagerViewModel::class.java)
        videoStreamViewModel = getSharedViewModel(VideoStreamViewModel::class.java)
        feedCommentViewModel = getViewModel(FeedCommentViewModel::class.java)
        videoWidgetViewModel = getViewModel(VideoWidgetViewModel::class.java)
        feedDetailViewModel = getViewModel(FeedDetailViewModel::class.java)
        // Reuse a pre-inflated view when the async provider has one ready
        binding = ImmerseFeedImageViewProvider.getProvider(activity)?.poll()?.let { DataBindingUtil.bind<FragmentImmerseFeedImageBinding>(it)!! } ?: DataBindingUtil.inflate(inflater, R.layout.fragment_immerse_feed_image, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60585, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        // Unregistering here matches the register call in onViewCreated.
        EventbusUtil.unregister(this)
        // Clears the image list, the widget layout, the progress listener and the focus listener,
        // then recycles; this is skipped when binding was never created.
        if (::binding.isInitialized) binding.apply {
            imageListView.clear()
            widgetLayout.onDestroy()
            progressBar.removeListener(progressChangeListener)

            activity?.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(this@ImmerseFeedImageFragment)
            onRecycle(true, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenHomePageEvent?) {
        // Only the visible page with a feed reacts, and fast repeated clicks are ignored, so one
        // event opens one author page.
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60651, arrayOf<Class<*>>(OpenHomePageEvent::class.java), Void.TYPE).isSupported && feed != null && isFragmentVisible && !Utils.isFastClick()) {
            HomePageActivity.start(this, requireContext(), feed!!.getUid().orEmpty(), "", 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoSvgaLoadedEvent?) {
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60649, arrayOf<Class<*>>(VideoSvgaLoadedEvent::class.java), Void.TYPE).isSupported && ::binding.isInitialized) {
            setSvgaDrawables()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoWidgetApplyPrizeEvent) {
        // Needs both an activity id and a task id; the task is marked as claimed before the prize
        // widget is re-checked.
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60652, arrayOf<Class<*>>(VideoWidgetApplyPrizeEvent::class.java), Void.TYPE).isSupported && !TextUtils.isEmpty(event.actId) && !TextUtils.isEmpty(event.taskId)) {
            videoWidgetViewModel?.let {
                it.updateTaskAlreadyGet(event.actId ?: "", event.taskId ?: "")
            }
            binding.widgetLayout.checkAndShowVideoPrizeWidget()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DialogVideoLongPressGuide.LongPressDismissEvent?) {
        // Dismissing the long-press guide opens the same share sheet as a real long press.
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60647, arrayOf<Class<*>>(DialogVideoLongPressGuide.LongPressDismissEvent::class.java), Void.TYPE).isSupported) {
            onLongClick()
        }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    fun onEvent(event: CommentPostStatusEvent?) {
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60650, arrayOf<Class<*>>(CommentPostStatusEvent::class.java), Void.TYPE).isSupported) {
            commentHelper.onSentResult(this, event)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncImagePositionEvent) {
        // Only events for this feed's id move the list, for example to keep the image viewed in
        // the detail screen.
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60653, arrayOf<Class<*>>(SyncImagePositionEvent::class.java), Void.TYPE).isSupported && event.feedId == feed?.id) {
            currentPosition = event.position
            binding.imageListView.toSelectIndex(event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedObservable: FeedObservable?) {
        if (!PatchProxy.proxy(arrayOf(feedObservable), this, changeQuickRedirect, false, 60648, arrayOf<Class<*>>(FeedObservable::class.java), Void.TYPE).isSupported) {
            // Feed actions go to the pager view model, and the stream's cached copy of this feed
            // is refreshed.
            mediaPagerViewModel?.handleFeedActionEvent(feedObservable)
            videoStreamViewModel?.updateCachedFeed(feed)
        }
    }

    /**
     * Hiding and showing pause and resume both the slideshow and music.
     */
    override fun onFragmentHidden() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60633, arrayOf<Class<*>>(), Void.TYPE).isSupported && ::binding.isInitialized) {
            pauseProgress()
        }
    }

    override fun onFragmentShown() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60632, arrayOf<Class<*>>(), Void.TYPE).isSupported && ::binding.isInitialized) {
            resumeProgress()
        }
    }

    override fun onPageChanged(position: Int, prePosition: Int) {
        val paramTypes = arrayOf<Class<*>?>(Integer.TYPE, Integer.TYPE)
        if (!PatchProxy.proxy(arrayOf(position, prePosition), this, changeQuickRedirect, false, 60591, paramTypes, Void.TYPE).isSupported) {
            super.onPageChanged(position, prePosition)
            val sb = StringBuilder()
            sb.append(Util.d(""))
            LogUtil.i(Util.d(""), sb.toString() + position)

            // A new page always starts from the first image with auto-advance on and replay off;
            // startLoop runs only when the stream manager's auto-play check calls it back.
            if (::binding.isInitialized) binding.apply {
                autoNextPage = true
                isReplay = false
                imageListView.toSelectIndex(0)
                imageListView.stopProgress()
                getMediaStreamManager()?.checkAutoPlay(getPosition(), object : Runnable {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun run() {
                        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60725, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            startLoop()
                        }
                    }
                })
            }
        }
    }

    /**
     * Registers for events before the observers, listeners and home-page gesture are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 60584, arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            super.onViewCreated(view, savedInstanceState)
            EventbusUtil.register(this)
            initObserver()
            initListener()
            initHomePageViewGesture()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val paramTypes = arrayOf<Class<*>?>(java.lang.Boolean.TYPE)
        if (!PatchProxy.proxy(arrayOf(hasFocus), this, changeQuickRedirect, false, 60593, paramTypes, Void.TYPE).isSupported) {
            windowFocus = hasFocus
            val sb = StringBuilder()
            sb.append(Util.d(""))
            sb.append(isFragmentVisible).append(Util.d(""))
            sb.append(windowFocus)
            LogUtil.i(Util.d(""), sb.toString())

            // Gaining focus resumes and clears the long-press flag; losing focus pauses unless the
            // share, comment or long-press sheet took it, in which case playback keeps running
            // under the sheet.
            if (::binding.isInitialized && isFragmentVisible) {
                if (hasFocus) {
                    resumeProgress()
                    isLongTapDialogShow = false
                } else if (!bottomActions.isShareDialogShows && !bottomActions.isCommentDialogShows && !isLongTapDialogShow) {
                    pauseProgress()
                }
            }
        }
    }

    fun resetPlayView() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60619, arrayOf<Class<*>>(), Void.TYPE).isSupported && ::binding.isInitialized) {
            binding.imageListView.resetPlayView()
            (parentFragment as? AbsVideoStreamFragment)?.videoFragmentTask?.showTaskCenter()
            EventbusUtil.post(VideoStreamToolbarVisibilityEvent(true))
        }
    }

    /**
     * Needs a non-null dialog view and an existing binding; otherwise nothing is scaled.
     */
    fun scalePlayView(view: View?, offset: Float, viewHeight: Int) {
        if (!PatchProxy.proxy(arrayOf(view, java.lang.Float.valueOf(offset), Integer.valueOf(viewHeight)), this, changeQuickRedirect, false, 60618, arrayOf<Class<*>>(View::class.java, java.lang.Float.TYPE, Integer.TYPE), Void.TYPE).isSupported && view != null) {
            if (::binding.isInitialized) binding.imageListView.scalePlayView(view, offset, viewHeight)
        }
    }

    /**
     * Fades the widget layout, progress bar and bottom comment bar together with the secondary
     * panel.
     */
    override fun onSecondaryAlphaChanged(alpha: Float) {
        if (!PatchProxy.proxy(arrayOf(java.lang.Float.valueOf(alpha)), this, changeQuickRedirect, false, 60634, arrayOf<Class<*>>(java.lang.Float.TYPE), Void.TYPE).isSupported) {
            if (::binding.isInitialized) binding.apply {
                widgetLayout.setAlpha(alpha)
                progressBar.setAlpha(alpha)
                layoutBottomComment.setAlpha(alpha)
            }
        }
    }

    fun showNextVideoTip(feedEntity: FeedEntity?) {
        if (!PatchProxy.proxy(arrayOf(feedEntity), this, changeQuickRedirect, false, 60624, arrayOf<Class<*>>(FeedEntity::class.java), Void.TYPE).isSupported) {
            // Shown only when there is a next feed, the tip is not already visible and binding
            // exists; the LiveData is observed forever through ImmerseFeedImageVideoTipObserver.
            if (feedEntity != null && !isNextVideoTipVisible() && ::binding.isInitialized) {
                getShowNextVideoTipLd(feedEntity).apply {
                    observeForever(ImmerseFeedImageVideoTipObserver(this, this@ImmerseFeedImageFragment))
                }
            }
        }
    }


}
