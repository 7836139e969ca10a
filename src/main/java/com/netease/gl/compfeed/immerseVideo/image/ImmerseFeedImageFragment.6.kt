package com.netease.gl.compfeed.immerseVideo.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBinding
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.log.MediaPagerLogHelper
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.IMediaStreamManager
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.HomePageEvent
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.home.fragment.HomePageFragment
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker
import java.util.UUID

class ImmerseFeedImageFragment : AbsMediaPagerFragment(), ViewTreeObserver.OnWindowFocusChangeListener {
    private lateinit var binding: FragmentImmerseFeedImageBinding
    private var feed: FeedEntity? = null
    private var playId: String? = null

    private var isHomePageShowing = false
    private var lastPlayingTime: Long = 0
    private var isPauseForLog = false

    private var isReplay = false
    private var homepageInitTransX: Float = 0f

    private var homePageFragment: HomePageFragment? = null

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
            homePageFragment = HomePageFragment.createFragment("", "", "", 0, "", false, -1, "", true)
            homePageFragment?.setOnBackClickListener(object : View.OnClickListener {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 60732, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return
                    }

                    closeHomePage()
                }
            })
            val trans: FragmentManager? = fm
            if (trans != null) {
                homePageFragment?.let {
                    trans.beginTransaction().add(R.id.home_page_container, it, HomePageFragment::class.java.simpleName).show(it).commitAllowingStateLoss()
                    EventbusUtil.post(HomePageEvent(true, feed?.id, squareId))
                    hideTaskWhenOpenHomePage(true)
                }
            }
        } else {
            if (homePageFragment?.isHidden == true) {
                val trans: FragmentManager? = fm
                if (null != trans && trans.findFragmentByTag(HomePageFragment::class.java.simpleName) == homePageFragment) {
                    trans.beginTransaction().show(checkNotNull(homePageFragment)).commitAllowingStateLoss()
                    EventbusUtil.post(HomePageEvent(true, feed?.id, squareId))
                    hideTaskWhenOpenHomePage(true)
                }
            }
        }
    }

    private fun onOpenHomePage() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60621, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        if ((activity !is GlVideoStreamActivityV2)) return
        val mediaStreamManager: IMediaStreamManager? = getMediaStreamManager()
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

    private fun pauseProgress() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60599, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        binding.progressBar.pauseProgress()
        musicPlayerReceiver.pause()
    }

    private fun resetPlayId() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60642, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        playId = UUID.randomUUID().toString()
    }

    private fun resumeMusicPlayback() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60601, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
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

    private fun setFollowBtnState(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer(state)), this, changeQuickRedirect, false, 60606, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) return
        binding.widgetLayout.setFollowBtnState(state)
    }

    private fun setSvgaDrawables() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60610, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        binding.widgetLayout.setSvgaDrawables()
    }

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

    private fun startVideoStreamTick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60629, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        isPauseForLog = false
        lastPlayingTime = SystemClock.elapsedRealtime()
        LogUtil.i(Util.d(""), "${Util.d("")}${feed?.id ?: null} ${isReplay}")

        // Only the page currently shown by the parent stream counts its watch time.
        if ((parentFragment as? AbsVideoStreamFragment)?.getTargetView() != this@ImmerseFeedImageFragment) {
            return
        }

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

        if (!isReplay) {
            (parentFragment as? AbsVideoStreamFragment)?.let { parent ->
                val streamId = parent.getStreamId()
                VideoStreamTickHelper.startTiming(feed?.id, taskSquareId, streamId, getCurrentActIds(taskSquareId))
                IncentiveTaskCenter.startTiming(feed?.id, taskSquareId)
                val webview = parent.getLoadedWebView()
                webview?.let { loadedWebView ->
                    VideoWebViewUtil.notifyVideoStatus(loadedWebView, PlayStatus.PLAY, feed?.id, squareId)
                }
            }
        }
    }

    companion object {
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

            VideoAutoContinuousPlayHelper.setNormalContinuousPlay(isPlus)
            self.showVideoToast(if (isPlus) Util.d("") else Util.d(""))
        }
    }
}
