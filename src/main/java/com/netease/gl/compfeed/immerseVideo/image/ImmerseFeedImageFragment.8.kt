package com.netease.gl.compfeed.immerseVideo.image

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBinding
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerCommentHelper
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamFragment
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.home.fragment.HomePageFragment
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

class ImmerseFeedImageFragment : AbsMediaPagerFragment(), ViewTreeObserver.OnWindowFocusChangeListener {

    private val commentHelper: MediaPagerCommentHelper = MediaPagerCommentHelper()
    private lateinit var binding: FragmentImmerseFeedImageBinding
    private var feedViewModel: FeedViewModel? = null
    private var feedCommentViewModel: FeedCommentViewModel? = null
    private var feedDetailViewModel: FeedDetailViewModel? = null
    private var mediaPagerViewModel: MediaPagerViewModel? = null
    private var videoStreamViewModel: VideoStreamViewModel? = null
    private var videoWidgetViewModel: VideoWidgetViewModel? = null
    private var feed: FeedEntity? = null
    private var fromCircle: Boolean = false
    private var widgetLimit: Boolean = true
    private var mSquareId: String? = null
    private var currentPosition: Int = 0
    private var homePageFragment: HomePageFragment? = null
    private var isLongTapDialogShow: Boolean = false
    private lateinit var progressChangeListener: ProgressChangeListener
    private var autoNextPage: Boolean = true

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

    override fun getPlayerHash(): Int {
        val entity = feed
        return entity?.hashCode() ?: -1
    }

    override fun hasDialogShowing(): Boolean {
        return bottomActions.isShareDialogShows || bottomActions.isCommentDialogShows || isLongTapDialogShow
    }

    override fun initView() {
        if (!::binding.isInitialized)
            return
        val root = videoStreamRoot()
        val isFullScreen = root != null && root.isRootFullScreen
        binding.imageListView.bindData(feed, isFullScreen,
                View.OnLongClickListener {
                    onLongClick()
                },
                { event -> handleInitViewTouch(this@ImmerseFeedImageFragment, event) }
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
                val isResume = !binding.imageListView.isPause
                LogUtil.i(Util.d(""), Util.d("") + position + " " + isResume)
                if (switchByUser) {
                    val dir = if (currentPosition == position + 1) 1 else 2
                    logSwitchPicByUser(dir, windowWidth, binding.imageListView.videoHeight)
                }
                currentPosition = position
                binding.progressBar.setCurrentSegment(position, isResume)
            }
        })
        initMusicPlayer()
        binding.progressBar.addListener(progressChangeListener)
        val count = binding.imageListView.mediaCount
        binding.progressBar.setSegmentDurations(ArrayList<Long>(count).also {
            for (i in 0 until count) {
                it.add(3000L)
            }
        })
        val widgetLayout = binding.widgetLayout
        widgetLayout.initArguments(this@ImmerseFeedImageFragment, feed, mSquareId,
                widgetLimit, feed?.id, fromCircle,
                videoWidgetFrequencyHelper, commentHelper
        )
        widgetLayout.initViewModel(videoStreamViewModel, feedCommentViewModel, videoWidgetViewModel,
                mediaPagerViewModel, feedDetailViewModel, feedViewModel
        )
        widgetLayout.initView(null)
        widgetLayout.initFeedContent(StringBuilder().also {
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
        bottomActions.stopLikeAnim()
        bottomActions.stopFollowAnim()
        bottomActions.stopFavAnim()
        bottomActions.updateData(feed, feed?.squareId, fromCircle)
        bottomActions.attach(this, commentHelper)
        bottomActions.setFollowBtnVisible(false)
        bottomActions.setFavAnimVisible(false)
        bottomActions.setLikeAnimVisible(false)
        bottomActions.setFollowAnimVisible(false)
        commentHelper.setFragment(parentFragment as? AbsVideoStreamFragment)
        binding.layoutBottomComment.visibility = if (isFullScreen) View.VISIBLE else View.GONE
    }


    override fun isAttachedPlayer(): Boolean {
        return musicPlayerReceiver.isAttachPlayer
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = activity?.window
        window?.decorView?.viewTreeObserver?.let {
            it.removeOnWindowFocusChangeListener(this)
            it.addOnWindowFocusChangeListener(this)
        }
    }

    override fun getFeed(): IFeed? {
        return getFeedEntity()
    }

    override fun onBackPressed(): Boolean {
        if (!::binding.isInitialized)
            return false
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
            if (feedObj != null && feedObj is FeedEntity) {
                feed = (feedObj as FeedEntity?)!!
            }
            fromCircle = bundle.getBoolean(Util.d(""), false)
            mSquareId = bundle.getString(Util.d(""))
            widgetLimit = bundle.getBoolean(Util.d(""), true)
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


}
