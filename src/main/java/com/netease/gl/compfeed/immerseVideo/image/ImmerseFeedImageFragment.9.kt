package com.netease.gl.compfeed.immerseVideo.image

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBinding
import com.netease.gl.compfeed.discovery.event.OpenHomePageEvent
import com.netease.gl.compfeed.exoplayer.event.VideoSvgaLoadedEvent
import com.netease.gl.compfeed.exoplayer.event.VideoWidgetApplyPrizeEvent
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerCommentHelper
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.VideoStreamToolbarVisibilityEvent
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.immerseVideo.DialogVideoLongPressGuide
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.compfeed.post.event.SyncImagePositionEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImmerseFeedImageFragment : AbsMediaPagerFragment(), ViewTreeObserver.OnWindowFocusChangeListener {
    private lateinit var binding: FragmentImmerseFeedImageBinding
    private var feed: FeedEntity? = null
    private var currentPosition: Int = 0

    private var isLongTapDialogShow = false
    private val commentHelper = MediaPagerCommentHelper()
    private var videoWidgetViewModel: VideoWidgetViewModel? = null
    private var videoStreamViewModel: VideoStreamViewModel? = null
    private var mediaPagerViewModel: MediaPagerViewModel? = null
    private var widgetLimit: Boolean = true
    private var fromCircle = false
    private var autoNextPage = true
    private var windowFocus = true
    private var isReplay = false

    private val progressChangeListener = ProgressChangeListener()


    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60585, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        EventbusUtil.unregister(this)
        if (::binding.isInitialized) binding.apply {
            imageListView.clear()
            widgetLayout.onDestroy()
            progressBar.removeListener(progressChangeListener)

            activity?.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(this@ImmerseFeedImageFragment)
            detachPlayer(true, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenHomePageEvent?) {
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60651, arrayOf<Class<*>>(OpenHomePageEvent::class.java), Void.TYPE).isSupported && feed != null && isFragmentVisible && !Utils.isFastClick()) {
            HomePageActivity.start(this, context, feed!!.getUid(), "", 2)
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
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60652, arrayOf<Class<*>>(VideoWidgetApplyPrizeEvent::class.java), Void.TYPE).isSupported && !TextUtils.isEmpty(event.actId) && !TextUtils.isEmpty(event.taskId)) {
            videoWidgetViewModel?.let {
                it.updateTaskAlreadyGet(event.actId ?: "", event.taskId ?: "")
            }
            binding.widgetLayout.checkAndShowVideoPrizeWidget()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DialogVideoLongPressGuide.LongPressDismissEvent?) {
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60647, arrayOf<Class<*>>(DialogVideoLongPressGuide.LongPressDismissEvent::class.java), Void.TYPE).isSupported) {
            onLongClick()
        }
    }

    @Subscribe
    fun onEvent(event: CommentPostStatusEvent?) {
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60650, arrayOf<Class<*>>(CommentPostStatusEvent::class.java), Void.TYPE).isSupported) {
            commentHelper.onSentResult(this, event)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncImagePositionEvent) {
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 60653, arrayOf<Class<*>>(SyncImagePositionEvent::class.java), Void.TYPE).isSupported && event.feedId == feed?.id) {
            currentPosition = event.position
            binding.imageListView.toSelectIndex(event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedObservable: FeedObservable?) {
        if (!PatchProxy.proxy(arrayOf(feedObservable), this, changeQuickRedirect, false, 60648, arrayOf<Class<*>>(FeedObservable::class.java), Void.TYPE).isSupported) {
            mediaPagerViewModel?.onFeedObservableEvent(feedObservable)
            videoStreamViewModel?.updateFeedCache(feed)
        }
    }

    override fun onPauseSyncActivity() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60633, arrayOf<Class<*>>(), Void.TYPE).isSupported && ::binding.isInitialized) {
            pauseProgress()
        }
    }

    override fun onRestartSyncActivity() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60632, arrayOf<Class<*>>(), Void.TYPE).isSupported && ::binding.isInitialized) {
            resumeProgress()
        }
    }

    override fun onSelected(position: Int, prePosition: Int) {
        val paramTypes = arrayOf<Class<*>?>(Integer.TYPE, Integer.TYPE)
        if (!PatchProxy.proxy(arrayOf(position, prePosition), this, changeQuickRedirect, false, 60591, paramTypes, Void.TYPE).isSupported) {
            super.onSelected(position, prePosition)
            val sb = StringBuilder()
            sb.append(Util.d(""))
            LogUtil.i(Util.d(""), sb.toString() + position)

            if (::binding.isInitialized) binding.apply {
                autoNextPage = true
                isReplay = false
                imageListView.toSelectIndex(0)
                imageListView.stopProgress()
                mediaStreamManager?.checkAutoPlay(getPosition(), object : Runnable {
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

    override fun resetPlayView() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60619, arrayOf<Class<*>>(), Void.TYPE).isSupported && ::binding.isInitialized) {
            binding.imageListView.resetPlayView()
            (parentFragment as? AbsVideoStreamFragment)?.showTaskCenter()
            EventbusUtil.post(VideoStreamToolbarVisibilityEvent(true))
        }
    }

    override fun scalePlayView(view: View?, offset: Float, viewHeight: Int) {
        if (!PatchProxy.proxy(arrayOf(view, java.lang.Float.valueOf(offset), Integer.valueOf(viewHeight)), this, changeQuickRedirect, false, 60618, arrayOf<Class<*>>(View::class.java, java.lang.Float.TYPE, Integer.TYPE), Void.TYPE).isSupported && view != null) {
            if (::binding.isInitialized) binding.imageListView.scalePlayView(view, offset, viewHeight)
        }
    }

    override fun setInfoLayoutAlpha(alpha: Float) {
        if (!PatchProxy.proxy(arrayOf(java.lang.Float.valueOf(alpha)), this, changeQuickRedirect, false, 60634, arrayOf<Class<*>>(java.lang.Float.TYPE), Void.TYPE).isSupported) {
            if (::binding.isInitialized) binding.apply {
                widgetLayout.setAlpha(alpha)
                progressBar.setAlpha(alpha)
                layoutBottomComment.setAlpha(alpha)
            }
        }
    }

    override fun showNextVideoTip(feedEntity: FeedEntity?) {
        if (!PatchProxy.proxy(arrayOf(feedEntity), this, changeQuickRedirect, false, 60624, arrayOf<Class<*>>(FeedEntity::class.java), Void.TYPE).isSupported) {
            if (feedEntity != null && !isNextVideoTipVisible && ::binding.isInitialized) {
                getShowNextVideoTipLd(feedEntity).apply {
                    observeForever(NextVideoTipObserver(this, this@ImmerseFeedImageFragment))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        fun start(data: FeedEntity?, fromCircle: Boolean, squareId: String?, widgetLimit: Boolean, position: Int): ImmerseFeedImageFragment? {
            val paramTypes = arrayOf<Class<*>?>(FeedEntity::class.java, java.lang.Boolean.TYPE, String::class.java, java.lang.Boolean.TYPE, Integer.TYPE)
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(data, fromCircle, squareId, widgetLimit, position), this, changeQuickRedirect, false, 60691, paramTypes, ImmerseFeedImageFragment::class.java)
            if (result.isSupported) {
                return result.result as ImmerseFeedImageFragment
            }
            val videoFragment = ImmerseFeedImageFragment()
            val args = Bundle()
            args.putSerializable(Util.d(""), data)
            args.putBoolean(Util.d(""), fromCircle)
            args.putString(Util.d(""), squareId)
            args.putBoolean(Util.d(""), widgetLimit)
            args.putInt(Util.d(""), position)
            videoFragment.setArguments(args)
            return videoFragment
        }
    }

    class NextVideoTipObserver(private val liveData: LiveData<Boolean>, private val fragment: ImmerseFeedImageFragment) : Observer<Boolean> {

        override fun onChanged(value: Boolean) {
            liveData.removeObserver(this)
            fragment.mediaStreamManager?.apply {
                updateNextVideoTip(this, value)
            }
        }

    }

    class ProgressChangeListener : OnProgressChangeListener {
        override fun onProgressChanged(progress: Int, progressBar: ExtProgressBar?) {
            if (progressBar != null) {
                val tag = progressBar.getTag()
                if (tag is ImmerseFeedImageFragment) {
                    tag.mediaStreamManager?.updateFeedEntityImgProgress(tag.feed, progressBar.getPosition(), progress)
                }
            }
        }
    }

}
