package com.netease.gl.compfeed.immerseVideo.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBinding
import com.netease.gl.compfeed.exoplayer.event.VideoRemoveErrorEvent
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoNotInterestToast
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.HomePageEvent
import com.netease.gl.compfeed.home.fragment.HomePageFragment
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.NotInterestFeed
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.xcrash.Util

class ImmerseFeedImageFragment : AbsMediaPagerFragment(), ViewTreeObserver.OnWindowFocusChangeListener {

    private lateinit var binding: FragmentImmerseFeedImageBinding
    private var feed: FeedEntity? = null
    private var homePageFragment: HomePageFragment? = null
    private var homepageInitTransX = 0f
    private var isHomePageShowing = false
    private var isLongTapDialogShow = false

    private fun checkAutoNextMedia() {
        if (VideoAutoContinuousPlayHelper.isAutoContinuousPlay() && isPortraitCompat() && isFragmentVisible && getBottomActions().isShareDialogShows().not() && getBottomActions().isCommentDialogShows().not() && isLongTapDialogShow.not()) {
            (parentFragment as? AbsVideoStreamFragment)?.checkoutNext()
        }
    }

    private fun clickNotInterest(toast: VideoNotInterestToast?, feedEntity: FeedEntity?, feedRepo: FeedRepo?) {
        if (feedEntity != null && feedRepo != null) {
            logClkFeedback(Util.d(""))
            toast?.show()
            EventbusUtil.post(VideoRemoveErrorEvent(null, feed?.id))
            val reasons = mutableListOf<String>()
            reasons.add(Util.d(""))
            val recommendFeed = NotInterestFeed(feedEntity.id, reasons, feedEntity.uid)
            recommendFeed.type = feedEntity.type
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

    private fun closeHomePage() {
        mediaStreamManager?.run {
            enableScroll(true)
            enableRefreshLayout(true)
        }
        binding.homePageContainer
                .animate()
                .translationX(homepageInitTransX)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        isHomePageShowing = false
                        getFM()?.run {
                            homePageFragment?.let {
                                beginTransaction()
                                        .hide(it)
                                        .commitAllowingStateLoss()
                                EventbusUtil.post(HomePageEvent(false, feed?.id, squareId))
                                hideTaskWhenOpenHomePage(false)
                            }
                        }
                        binding.homePageContainer.run {
                            layoutParams = layoutParams.also {
                                (it as? ViewGroup.MarginLayoutParams)?.run {
                                    marginStart = homepageInitTransX.toInt()
                                }
                            }

                        }
                        onRestartSyncActivity()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationEnd(animation)
                    }
                })
                .setDuration(250)
                .run {
                    start()
                }
    }
}
