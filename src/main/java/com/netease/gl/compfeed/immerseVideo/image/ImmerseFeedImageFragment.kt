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

/**
 * 沉浸式流，内容是图片
 */
class ImmerseFeedImageFragment : AbsMediaPagerFragment(), ViewTreeObserver.OnWindowFocusChangeListener {

    companion object {
        private const val DOUBLE_TAP_MAX_COUNT = 20
        private const val EXTRA_DATA = ""
        private const val EXT_FROM_CIRCLE_DRAWER = ""
        private const val IMAGE_DURATION = 3000L
        const val TAG = ""
    }

    private lateinit var binding: FragmentImmerseFeedImageBinding

    private var feedViewModel: FeedViewModel? = null

    private var feedCommentViewModel: FeedCommentViewModel? = null

    private var feedDetailViewModel: FeedDetailViewModel? = null

    private var mediaPagerViewModel: MediaPagerViewModel? = null

    private val commentHelper = MediaPagerCommentHelper()

    private var videoStreamViewModel: VideoStreamViewModel? = null

    private var videoWidgetViewModel: VideoWidgetViewModel? = null

    private var fromCircle = false

    private var mSquareId: String? = null

    private var currentPosition = 0

    private var feed: FeedEntity? = null

    private var userInfoEntity: UserInfoEntity? = null

    private var homePageFragment: HomePageFragment? = null

    private var isFollowed = false

    private var isLongTapDialogShow = false

    private var doubleTapLikeCount = 0

    private var lastPlayingTime = 0L

    // 是否打开首页
    private var isHomePageShowing = false

    // 是否屏蔽左滑拖拽首页
    private var disallowOpenHomepage = false

    // 是否正在水平拖拽
    private var isDraggingHorizontal = false

    private var widgetLimit = true
    private var isReplay = false
    private var windowFocus = true
    private var autoNextPage = true
    private var playId = UUID.randomUUID().toString()

    private val windowWidth by lazy { resources.displayMetrics.widthPixels }

    private var isPauseForLog = true

    private val musicPlayerReceiver by lazy { MusicPlayerReceiver() }

    private val ownerHashcode by lazy { hashCode() }

    private val progressChangeListener = object : SegmentProgressBar.OnProgressChangeListener {
        override fun onSegmentClick(segment: Int) {
            LogUtil.i(Util.d(""), Util.d("") + segment)
            jumpFeedDetail()
        }

        /**
         * 每一个段落播放开始，或者继续播放
         */
        override fun onSegmentStart(segment: Int) {
            LogUtil.i(Util.d(""), Util.d("") + segment)
            if (!::binding.isInitialized) {
                return
            }
            binding.imageListView.startProgress()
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

            val pause = binding.imageListView.isPause
            LogUtil.i(
                Util.d(""),
                Util.d("") + segment + Util.d("") + autoNextPage + Util.d("") + pause + Util.d("") + isCancelled
            )
            if (segment == binding.imageListView.mediaCount - 1 && !isCancelled && !pause && !isResume) {
                isReplay = true
                resetPlayId()
            }

            if (pause || isCancelled) {
                stopVideoStreamTick()
            } else {
                if (segment == binding.imageListView.mediaCount - 1 || !autoNextPage) {
                    stopVideoStreamTick()
                }
            }

            if (autoNextPage && (!pause && !isCancelled)) {
                binding.imageListView.selectNextPage(segment)
                if (segment == binding.imageListView.mediaCount - 1 && !isResume) {
                    // 判断播放完毕之后的策略
                    checkAutoNextMedia()
                }
            }
        }

        /**
         * 全体段落播放完成
         */
        override fun onAllSegmentEnd() {
            LogUtil.i(Util.d(""), Util.d(""))

            // 沉浸式视频播放完毕的回调
            (parentFragment as? AbsVideoStreamFragment)?.videoStreamActLogger?.doVideoFinishTask(getTaskSquareId(), feed)

            IncentiveTaskCenter.onFeedReplay(feed?.id, getTaskSquareId())
        }

        /**
         * 播放暂停时
         */
        override fun onSegmentPause(segment: Int) {
            LogUtil.i(Util.d(""), Util.d("") + segment)
            stopVideoStreamTick()
        }

    }

    private val mHideNextVideoRunnable = Runnable { hideNextVideoTip(true) }

    /**
     * 首页拖拽
     */
    private var downX = 0f
    private var downY = 0f
    private var homepageInitTransX = 0f

    private val onHomePageInterceptListener = object : View.OnTouchListener {
        val touchSlop = ViewConfiguration.get(AppProfile.getContext()).scaledTouchSlop
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (!::binding.isInitialized || binding.homePageContainer.translationX == 0F || currentPosition < binding.imageListView.mediaCount - 1) {
                return false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    isDraggingHorizontal = false
                    disallowOpenHomepage = false
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!disallowOpenHomepage && downX - event.rawX > touchSlop) {
                        if (abs(downY - event.rawY) > abs(downX - event.rawX)) {
                            // 竖直方向大于横向
                            disallowOpenHomepage = true
                        } else {
                            isDraggingHorizontal = true
                            return true
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    isDraggingHorizontal = false
                }

                MotionEvent.ACTION_CANCEL -> {
                    isDraggingHorizontal = false
                }
            }
            return false
        }
    }
    private val onHomePageTouchListener = object : View.OnTouchListener {
        var distanceX = 0f
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (!::binding.isInitialized || binding.homePageContainer.translationX == 0F || currentPosition < binding.imageListView.mediaCount - 1) {
                return false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    distanceX = 0f
                    isDraggingHorizontal = false
                    disallowOpenHomepage = false
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isDraggingHorizontal) {
                        isHomePageShowing = true
                        distanceX = event.rawX - downX
                        val lp = binding.homePageContainer.layoutParams as? ViewGroup.MarginLayoutParams
                        if (lp?.marginStart != 0) {
                            binding.homePageContainer.layoutParams = lp?.apply {
                                marginStart = 0
                            }
                        }
                        binding.homePageContainer.translationX = max(0f, homepageInitTransX + distanceX)
                        showHomePage()
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isDraggingHorizontal) {
                        isDraggingHorizontal = false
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
}
