package com.netease.gl.compfeed.immerseVideo.image

import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBinding
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoNotInterestDialog
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoNotInterestToast
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.detail.FeedDetailLauncher
import com.netease.gl.compfeed.feed.detail.activity.FloatFeedDetailActivity
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerReceiver
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * 视频流模式显示图文
 */
class ImmerseFeedImageFragment : AbsMediaPagerFragment(), ViewTreeObserver.OnWindowFocusChangeListener {
    private lateinit var binding : FragmentImmerseFeedImageBinding
    private var mediaPagerViewModel: MediaPagerViewModel? = null
    private var feed: FeedEntity? = null
    private var userInfoEntity: UserInfoEntity? = null
    private var currentPosition = 0

    //曝光相关
    private var lastPlayingTime: Long = 0
    private var playId: String? = null

    private val musicPlayerReceiver by lazy { MusicPlayerReceiver() }

    private fun initObserver() {
        val viewModel: MediaPagerViewModel? = mediaPagerViewModel
        if (viewModel != null) {
            viewModel.initData(feed, null)
            viewModel.observerFollowState(tryGetLifecycleOwner(), Observer { aBoolean: Boolean? -> observeFollowState(aBoolean) })
            viewModel.observerFollowAction(tryGetLifecycleOwner(), Observer { this.observeFollowAction(it) })
            viewModel.observerUserInfo(tryGetLifecycleOwner(), Observer { userInfoEntityInfo: UserInfoEntity? -> observeUserInfo(userInfoEntityInfo) })
            viewModel.observerLikeAction(tryGetLifecycleOwner(), Observer { likeResult: GLResult<Boolean?>? -> observeFeedLike(likeResult) })
            viewModel.observerCollectAction(tryGetLifecycleOwner(), Observer { collectResult: GLResult<Boolean?>? -> observeFeedCollected(collectResult) })
            getBottomActions().initObserver(tryGetLifecycleOwner()!!, viewModel)
        }

        val lifecycleOwner = tryGetLifecycleOwner()
        if (lifecycleOwner != null) {
            observeShowBottomTaskState(lifecycleOwner)
        }
    }

    private fun isNextVideoTipVisible(): Boolean {
        return binding.layoutVideoNextTip.visibility == View.VISIBLE
    }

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

    internal fun logClkFeedback(type: String) {
        CardLogger.clk_card_feedback(
            VideoStreamLogHolder.getPageId(this),
            type,
            feed?.id ?: Util.d(""),
            feed?.type ?: 0,
            feed?.feedProtoExt?.reqId ?: "",
            (getSinglePageInfo()?.param as? VideoStreamLogPageParam)?.videoParam,
            ""
        )
    }

    private fun logClkMomentPic() {
        if (lastPlayingTime > 0) {
            val now = SystemClock.elapsedRealtime()
            val tmpTime = lastPlayingTime
            lastPlayingTime = 0
            VideoStreamLogHolder.getInstance().logClkMomentPic(
                this,
                feed,
                userInfoEntity,
                playId,
                binding.imageListView.getMediaCount() * 3000L,
                now - tmpTime,
                getPosition(),
                getWindowWidth(), binding.imageListView.videoHeight,
                binding.widgetLayout.isRichFeedBadgeShow()
            )
        }
    }

    private fun logJumpFeedDetail() {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), PageUtils.findPageId(this))
        builder.put(Util.d(""), feed?.id)
        builder.put(Util.d(""), Util.d(""))
        builder.put(Util.d(""), Sdks.serviceShareSdk.shareUtil().getFeedDetailUrl(userInfoEntity?.uid, feed?.id))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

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

    private fun makeVideoNotInterestToast(feedEntity: FeedEntity?, parent: Fragment?, param: Param?): VideoNotInterestToast? {
        val toast: VideoNotInterestToast? = if (parent != null) {
            VideoNotInterestToast.makeToast(parent.view, context)
        }else{
            null
        }
        if (toast != null && param is VideoStreamLogPageParam && parent != null) {
            toast.setCallback {
                toast.cancel()
                VideoNotInterestDialog.newInstance(feedEntity, param).show(
                        parent.childFragmentManager,
                        Util.d(""))
            }
        }
        return toast
    }
}
