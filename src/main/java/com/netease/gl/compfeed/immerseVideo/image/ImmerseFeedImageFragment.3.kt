package com.netease.gl.compfeed.immerseVideo.image

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBinding
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerCommentHelper
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamSvgaHelper
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import com.netease.gl.compfeed.feed.imagerviewer.ImageViewerLogger
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel
import com.netease.gl.compfeed.home.fragment.HomePageFragment
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerReceiver
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import kotlin.math.max
import kotlin.math.min

class ImmerseFeedImageFragment : AbsMediaPagerFragment(), ViewTreeObserver.OnWindowFocusChangeListener {
    private lateinit var binding: FragmentImmerseFeedImageBinding
    private var feed: FeedEntity? = null
    private var feedCommentViewModel: FeedCommentViewModel? = null
    private var mediaPagerViewModel: MediaPagerViewModel? = null
    private var homePageFragment: HomePageFragment? = null
    private var homepageInitTransX = 0f
    private val windowWidth: Int by lazy { DisplayUtil.getWindowWidth(context) }
    private val musicPlayerReceiver: MusicPlayerReceiver by lazy {
        MusicPlayerReceiver(
            this
        )
    }
    private val ownerHashcode by lazy { System.identityHashCode(this) }
    private val bottomActions get() = binding.widgetLayout.getBottomActions()
    private val commentHelper = MediaPagerCommentHelper()

    private var doubleTapLikeCount = 0


    private val onHomePageInterceptListener = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            if (homePageFragment == null) return@OnTouchListener false
            val intercept = event.x > windowWidth * 0.3f
            if (!intercept) return@OnTouchListener false
            // 拖动
            val curTrans = min(windowWidth.toFloat(), max(0f, event.rawX - windowWidth * 0.7f))
            binding.homePageContainer.translationX = curTrans
            val process = 1f - curTrans / windowWidth
            val alphaPro = 1f / windowWidth / 2
            binding.vStatusBar.alpha = 1f + (curTrans - windowWidth * 0.5f) * alphaPro
            binding.tvFollow.alpha = 1f + (curTrans - windowWidth * 0.5f) * alphaPro
            binding.followLoadingView.alpha = 1f + (curTrans - windowWidth * 0.5f) * alphaPro
            val alphaProHome = 1f / windowWidth / 2
            homePageFragment?.onScroll((1f + (curTrans - windowWidth * 0.5f) * alphaProHome).coerceIn(0f, 1f))
            handleVideoTipEvent(event.action, process)
            handleActionUp(event)
        }
        false
    }

    private val onHomePageTouchListener = View.OnTouchListener { v, event ->
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE)
            handleVideoTipEvent(event.action, 0f)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                return@OnTouchListener !binding.homePageContainer.canScrollHorizontally(
                    if (event.x < v.width * 0.5f) 1 else -1
                )
            }
            MotionEvent.ACTION_MOVE -> {
                return@OnTouchListener !binding.homePageContainer.canScrollHorizontally(
                    if (event.x < v.width * 0.5f) 1 else -1
                )
            }
            else -> {
                val result = handleActionUp(event)
                return@OnTouchListener result
            }
        }
    }

    private fun handleActionUp(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_OUTSIDE) {
            val curTrans = min(windowWidth.toFloat(), max(0f, event.rawX - windowWidth * 0.7f))
            val target = if (curTrans > windowWidth * 0.5f) windowWidth else 0
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(curTrans, target.toFloat())
                        .apply {
                            duration = 200
                            addUpdateListener {
                                binding.homePageContainer.translationX = it.animatedValue as Float
                                val alpha = 1f / windowWidth / 2
                                binding.vStatusBar.alpha = 1f + (it.animatedValue as Float - windowWidth * 0.5f) * alpha
                                binding.tvFollow.alpha = 1f + (it.animatedValue as Float - windowWidth * 0.5f) * alpha
                                binding.followLoadingView.alpha =
                                    1f + (it.animatedValue as Float - windowWidth * 0.5f) * alpha
                                val alphaProHome = 1f / windowWidth
                                homePageFragment?.onScroll(
                                    (1f + (it.animatedValue as Float - windowWidth * 0.5f) * alphaProHome).coerceIn(
                                        0f,
                                        1f
                                    )
                                )
                            }
                        })
            }.start()
            hideTaskWhenOpenHomePage(target == 0)
            return true
        }
        return false
    }

    private fun hideTaskWhenOpenHomePage(isOpenHome: Boolean) {
        (parentFragment as? AbsVideoStreamFragment)?.openHomePage(isOpenHome)
    }

    private fun handleVideoTipEvent(action: Int, process: Float) {
        if (isNextVideoTipVisible()) return
        binding.layoutVideoNextTip.handleVideoTipEvent(action, process)
    }

    private fun getShowNextVideoTipLd(nextFeed: FeedEntity): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        val owner = tryGetLifecycleOwner()
        if (owner == null) {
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

    private fun initHomePageViewGesture() {
        if (activity is GlVideoStreamActivityV2 && context != null && homePageFragment == null) {
            homepageInitTransX = DisplayUtil.getWindowWidth(context).toFloat()
            binding.homePageContainer.translationX = homepageInitTransX
            (binding.root as? InterceptTouchFrameLayout)?.setInterceptListener(onHomePageInterceptListener)
            binding.root.setOnTouchListener(onHomePageTouchListener)
        }
    }

    private fun initListener() {
        binding.widgetLayout.initListener(false) {
            jumpFeedDetail()
        }
        binding.tvBottomBtnComment.setOnClickListener {
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(this), Util.d(""))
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

    private fun initMusicPlayer() {
        val musicDto = feed?.feedContent?.body?.feedMusicDto
        val url = musicDto?.url
        if (url.isNullOrEmpty()) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        val startTime = musicDto!!.startTime
        val endTime = musicDto.endTime
        musicPlayerReceiver.release()
        val videoInfo = VideoInfo(url)
        val logger = DefaultPlayerLogger.Builder()
            .build()
        val videoCache = VideoCache.Builder()
            .mute(false)
            .clipStartPosition(startTime)
            .clipEndPosition(endTime)
            .build(videoInfo, musicPlayerReceiver, logger)
        musicPlayerReceiver.setVideoCache(videoCache)
        val player = GLVideoPlayerManager.getIdleInstanceOrHijackOne(ownerHashcode)
        player.setOwnerHashcode(ownerHashcode)
        player.bindLifecycleOwner(this, Lifecycle.Event.ON_CREATE)
        player.startMusic(videoCache, false)
    }


    private val mHideNextVideoRunnable = Runnable {
        try {
            hideNextVideoTip(true)
        } catch (ex: Exception) {
            LogUtil.w(Util.d(""), "")
        }
    }

    fun hideNextVideTipDelay() {
        if (isNextVideoTipVisible()) {
            mHandler.removeCallbacks(mHideNextVideoRunnable)
            mHandler.postDelayed(mHideNextVideoRunnable, 15000)
        }
    }

    private fun hideNextVideoTip(isAutoScroll: Boolean) {
        if (isNextVideoTipVisible()) binding.layoutVideoNextTip.hide(isAutoScroll)
    }

    private fun handleDoubleTapLikeAnim(event: MotionEvent?) {
        if (event != null && !isActivityFinishing()) {
            val svgaEntity = VideoStreamSvgaHelper.mDoubleTapLikeEntity
            if (svgaEntity != null &&
                !Sdks.serviceAccountSdk.gameAuthLoginHelper()
                    .intercept(this, Util.d(""))
                && doubleTapLikeCount < 20
            ) {
                val context = context ?: return
                val svgaImageView = SVGAImageView(context)
                val drawable =
                    SVGADrawable(svgaEntity, SVGADynamicEntity())
                svgaImageView.setImageDrawable(drawable)
                val svgWidth = DisplayUtil.dip2px(activity, 175f)
                val svgHeight = DisplayUtil.dip2px(activity, 184f)
                val layoutParams = FrameLayout.LayoutParams(svgWidth, svgHeight)
                layoutParams.leftMargin = event.rawX.toInt() - DisplayUtil.dip2px(activity, 87.5f)
                layoutParams.topMargin = event.rawY.toInt() - DisplayUtil.dip2px(activity, 134f)
                svgaImageView.callback = object : AbsSideBarView.SVGACallbackSimple() {
                    override fun onFinished() {
                        binding.flFragmentRoot.removeView(svgaImageView)
                        doubleTapLikeCount--
                    }
                }
                svgaImageView.loops = 1
                binding.flFragmentRoot.addView(svgaImageView, layoutParams)
                svgaImageView.startAnimation()
                doubleTapLikeCount++
                if (checkAuthState()) {
                    bottomActions.performLike()
                }
            }
        }
    }
}
