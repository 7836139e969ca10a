/*
 * Shows a video page's author, follow, like and favorite state, column entry, comment bar and
 * progress bars in two stacked layouts, a portrait one (info_layout, reached through infoLayout)
 * and a landscape one (info_layout_landscape), and shows only the one that matches the current
 * orientation. Most portrait work goes to infoLayout.widgetLayout, while this class handles the
 * landscape views, the column entry and dialog, seek bar styling and the results of follow, like
 * and favorite requests. Callers are expected to run initArguments first, then initView,
 * initViewModel, initListener and initObserver, because later steps read the fragment, the feed
 * and the view models stored by earlier ones. Orientation is always read through the fragment's
 * isPortraitCompat, which is false while no fragment is set, so such calls take the landscape
 * branches. Teardown is split between onDestroyView, onDestroy and onDetachedFromWindow, the last
 * of which undoes the EventBus registration made in initView.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.netease.cc.svgaplayer.SVGACallback
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.IncludeMediaPageInfoLayoutBinding
import com.netease.gl.compfeed.databinding.IncludeMediaPageInfoLayoutLandscapeBinding
import com.netease.gl.compfeed.exoplayer.core.log.MediaPagerLogHelper
import com.netease.gl.compfeed.exoplayer.util.FeedFavUtil
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.QuickDanmakuHostView
import com.netease.gl.compfeed.exoplayer.verticalList.MediaStreamManager
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerCommentHelper
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.VideoColumnDialogFragment
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamSvgaHelper
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarForLandscape
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamParam
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.imagerviewer.ImageViewerLogger
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.VideoStreamPageFragment
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel
import com.netease.gl.compfeed.immerseVideo.helper.VideoWidgetFrequencyHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicecc.LaunchCCLiveRoomParam
import api.ApiResult
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

/**
 * 用户信息与属性部分(首屏中点赞喜欢等部分)
 */
open class MediaPageInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Host fragment, null until initArguments; nearly every action, handler post, coroutine and
     * lifecycle owner is reached through it, so those steps are skipped while it is null.
     */
    @JvmField
    var mFragment: MediaPagerFragment? = null
    /**
     * The feed this page shows; its origin's tag list is changed in place by mOriginFeedObserver.
     */
    private var mData: FeedEntity? = null
    private var mAdData: AdData? = null
    private var mSquareId: String? = null
    /**
     * Last user info delivered to observeUserInfo; startCcLivePage looks up the author's live room
     * by its uid.
     */
    private var mUserInfoEntity: UserInfoEntity? = null
    /**
     * Created once by showColumnDialog with the first feed and column passed in, then reused for
     * later shows; dismissed in onDestroyView.
     */
    private var mColumnDialog: VideoColumnDialogFragment? = null
    private var mWidgetLimit = true
    /**
     * Follow state from observeFollowState; decides landscape follow button visibility and whether
     * the delayed expand after a favorite runs.
     */
    private var mIsFollowed = false
    /**
     * Together with the static VideoStreamPageFragment.openColumn flag, decides whether
     * tryOpenColumnDialog clicks the column entry on its own.
     */
    private var mIsFromColumn = false
    @JvmField
    var mIsColumnDialogShows = false
    private var mExtParam: String? = null
    private var mFeedId: String? = null
    private var mFromCircle: Boolean = false

    // 是不是从首页视频流来的
    private var mIsFromHomePage: Boolean = false

    /**
     * Kept separately so getMContext can hand the constructor's context to Java callers.
     */
    internal val mContext: Context = context
    /**
     * Inflated while the constructor runs, because this is a property initializer; a subclass
     * override of inflateLayout therefore runs before that subclass's own properties are
     * initialized and must not read them.
     */
    protected val infoRootView: View = inflateLayout()
    internal val mainLayout: ViewGroup by lazy { infoRootView as ViewGroup }
    /**
     * Bound on first access through the overridable createInfoViewHolder, so a subclass can supply
     * its own portrait views.
     */
    internal val infoLayout: IMediaPageInfoLayoutBinding by lazy { createInfoViewHolder() }
    /**
     * The non-null assertion throws if the inflated layout has no info_layout_landscape view or
     * the binding fails.
     */
    internal val infoLayoutLandscape: IncludeMediaPageInfoLayoutLandscapeBinding by lazy {
        DataBindingUtil.bind<IncludeMediaPageInfoLayoutLandscapeBinding>(infoRootView.findViewById(R.id.info_layout_landscape))!!
    }

    /** The column info is shown by the layout itself (onColumnInfoChanged), not by the column entries. */
    protected open val isColumnInfoHidden: Boolean
        get() = false

    /** Inflates the info layout into this view; the layout holds info_layout. */
    protected open fun inflateLayout(): View =
        LayoutInflater.from(context).inflate(R.layout.media_page_info_layout, this, true)

    /** The views of info_layout. */
    protected open fun createInfoViewHolder(): IMediaPageInfoLayoutBinding =
        IncludeMediaPageInfoLayoutBindingAdapter(
            DataBindingUtil.bind<IncludeMediaPageInfoLayoutBinding>(infoRootView.findViewById(R.id.info_layout))!!
        )

    /** Views hidden besides the info layout's own while the page shows in discover. */
    open fun getDiscoverAdditionalHiddenViews(): List<View> = emptyList()

    /** The quick danmaku capsule's host over the info area; the page's danmaku controller drives it. */
    fun getQuickDanmakuHost(): QuickDanmakuHostView = infoRootView.findViewById(R.id.quick_danmaku_host)

    /** The feed's column info, on each column entry check; null when the feed has none. */
    protected open fun onColumnInfoChanged(columnInfo: FeedColumnInfo?) {
    }

    /** Room for the bottom task bar when it shows. */
    open fun updateBottomMargins(showBottomTask: Boolean) {
    }

    /**
     * GONE instead of INVISIBLE, so the widget area gives up its space when hidden.
     */
    open fun setWidgetLayoutVisible(visible: Boolean) {
        infoLayout.widgetLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setSeekDragWidgetVisible(visible: Boolean) {
        infoLayout.tvSeekProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }
    /**
     * One helper shared by the portrait widgets, the landscape bottom actions and the two comment
     * buttons, so every entry point goes through the same comment flow.
     */
    @JvmField
    val commentHelper = MediaPagerCommentHelper()
    /**
     * Disposed in onDestroy.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private var mVideoWidgetFrequencyHelper: VideoWidgetFrequencyHelper? = null
    /**
     * The running landscape slide animations, kept so that a new call or onDestroyView can end
     * them; each listener clears its field when its animation ends.
     */
    private var mLandscapeTopAnimator: Animator? = null
    private var mLandscapeBottomAnimator: Animator? = null
    @JvmField
    var mIsLandscapeShareDialogShows = false

    /**
     * Supplied by initViewModel; observers and actions that need a view model do nothing while it
     * is null.
     */
    private var mVideoWidgetViewModel: VideoWidgetViewModel? = null
    private var mMediaPagerViewModel: MediaPagerViewModel? = null
    private var mFeedDetailViewModel: FeedDetailViewModel? = null
    private var mFeedCommentViewModel: FeedCommentViewModel? = null
    protected var mVideoStreamViewModel: VideoStreamViewModel? = null
    private var mFeedViewModel: FeedViewModel? = null

    /** 初始参数等 */
    fun initArguments(
        fragment: MediaPagerFragment, data: FeedEntity?, squareId: String?,
        widgetLimit: Boolean,
        isFromColumn: Boolean, extParam: String?,
        feedId: String?, fromCircle: Boolean, ignoreClickHead: Boolean,
        videoWidgetFrequencyHelper: VideoWidgetFrequencyHelper?
    ) {
        mFragment = fragment
        mData = data
        mSquareId = squareId
        mWidgetLimit = widgetLimit
        mIsFromColumn = isFromColumn
        mExtParam = extParam
        mFeedId = feedId
        mFromCircle = fromCircle
        // 看是不是从首页来的
        mIsFromHomePage = fragment.videoStreamRoot()?.videoStreamFrom == 1
        mVideoWidgetFrequencyHelper = videoWidgetFrequencyHelper
        // The widget layout gets the same arguments plus the shared commentHelper, so it must be
        // initialised here before its initView is called.
        infoLayout.widgetLayout.initArguments(fragment, data, squareId, widgetLimit, feedId, fromCircle,
                videoWidgetFrequencyHelper, commentHelper)
    }

    /** 初始视图组件 */
    fun initView(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener) {

        // The widget calls back into checkColumnEntry so the column entry is rechecked whenever
        // the widget asks.
        infoLayout.widgetLayout.initView { checkColumnEntry() }


        // landscape 属于最新UI 中重新修改
        val bottomActions = getLandscapeBottomActions()
        // The landscape bottom bar gets the feed and the shared comment helper and starts with its
        // like and favorite animations hidden.
        bottomActions.updateData(mData, mSquareId, mFromCircle)
        bottomActions.attach(mFragment, commentHelper)
        bottomActions.setFavAnimVisible(false)
        bottomActions.setLikeAnimVisible(false)
        bottomActions.setLikeAnimVisible(false)
        // Uses the feed body text; null or empty text takes the column index path in
        // initFeedContent.
        initFeedContent(mData?.feedContent?.body?.text)

        // 尝试打开专栏dialog
        tryOpenColumnDialog()
        // 检查专辑入口
        checkColumnEntry()
        initControlProgress(onSeekBarChangeListener)
        // 视频优化abtest
        initVideoSceneOptAbtest()

        // Paired with the unregister in onDetachedFromWindow.
        EventbusUtil.register(this)
    }

    /** 初始化ViewModel */
    fun initViewModel(
        videoStreamViewModel: VideoStreamViewModel?,
        feedCommentViewModel: FeedCommentViewModel?,
        videoWidgetViewModel: VideoWidgetViewModel?,
        mediaPagerViewModel: MediaPagerViewModel?,
        feedDetailViewModel: FeedDetailViewModel?,
        feedViewModel: FeedViewModel?
    ) {
        mVideoStreamViewModel = videoStreamViewModel
        mFeedCommentViewModel = feedCommentViewModel
        mVideoWidgetViewModel = videoWidgetViewModel
        mMediaPagerViewModel = mediaPagerViewModel
        mFeedDetailViewModel = feedDetailViewModel
        mFeedViewModel = feedViewModel

        // --------信息流小组件
        infoLayout.widgetLayout.initViewModel(videoStreamViewModel, feedCommentViewModel,
                videoWidgetViewModel, mediaPagerViewModel, feedDetailViewModel, feedViewModel)
    }

    /** 初始化Listener */
    fun initListener() {
        // 代理给 widget
        with(infoLayout) {
            widgetLayout.initListener()
            // 底部评论
            tvBottomBtnComment.setOnClickListener {
                // Both comment buttons close the content popup and log the click first; the text
                // button passes mode 0 and the emoji button mode 1 to the helper.
                hideFeedContentPopup()
                ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(mFragment),
                        Util.d(""))
                commentHelper.onCommentBtnClicked(mFragment, mData, mContext, mFeedCommentViewModel, 0, mSquareId)
            }
            ivBottomBtnEmoji.setOnClickListener {
                hideFeedContentPopup()
                ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(mFragment),
                        Util.d(""))
                commentHelper.onCommentBtnClicked(mFragment, mData, mContext, mFeedCommentViewModel, 1, mSquareId)
            }
        }



        // landscape 属于最新UI 中重新修改
        with(infoLayoutLandscape) {
            // 处理点击
            getLandscapeBottomActions().setupClickListener()
            tvTitleContent.setOnTouchListener(LinkMovement.getInstance())
            // 关注点
            followBtn.setOnClickListener { onClickFollowButton() }
            // 头像
            clUser.setOnClickListener { startHomePage(it) }
            // 返回按钮
            back.setOnClickListener {
                // The fragment's own back handling runs first; the activity is finished only when
                // the fragment does not consume the press or is missing.
                val handle = mFragment?.onBackPressed() ?: false
                if (!handle) {
                    getActivity()?.finish()
                }
            }
            // 分享
            shareImg.setOnClickListener { performShareLandscape() }
        }
    }

    /** 初始化观察者 */
    fun initObserver() {

        // ----------------视频互动小组件
        infoLayout.widgetLayout.initObserver()

        // Observers are registered only when the fragment can supply a lifecycle owner; otherwise
        // nothing is observed and this method does not retry.
        tryGetLifecycleOwner()?.let { owner ->
            mMediaPagerViewModel?.run {

                // 关注状态变化
                observeFollowStatus(owner) { observeFollowState(it) }

                // 观察关注 点击事件
                observeFollowAction(owner) { observeFollowAction(it) }

                // 观察用户信息
                observerUserInfo(owner) { observeUserInfo(it) }

                // 观察点赞点击操作
                observeLikeAction(owner, Observer {
                    observeFeedLike(it)
                })

                // 观察收藏点击操作
                observeCollectAction(owner, Observer {
                    observeFeedCollected(it)
                })

                // 横屏
                getLandscapeBottomActions().initObserver(owner, this)
            }
            // 同步原帖标签
            mVideoStreamViewModel?.observeOriginFeed(owner, mOriginFeedObserver)
        }
    }


    /**
     * When the stream view model publishes a feed whose id equals this feed's origin id, the
     * origin's tags are replaced in place with that feed's tags. For example, an origin with id
     * "a" and an incoming feed with id "a" copy the tags over, while an incoming "b" or any null
     * id changes nothing.
     */
    private val mOriginFeedObserver: Observer<FeedEntity> = Observer { feedEntity ->
        if (mData != null && feedEntity != null) {
            val origin = mData?.feedContent?.origin
            if (feedEntity.id != null && origin?.id != null && TextUtils.equals(feedEntity.id, origin.id)) {
                origin.tagList.clear()
                origin.tagList.addAll(feedEntity.tagList)
            }
        }
    }


    /**
     * 视频优化abtest
     * 布局、进度条等
     */
    fun initVideoSceneOptAbtest() {

        infoLayout.widgetLayout.initVideoSceneOptAbtest()

    }

    /**
     * 初始化内容部分
     */
    private fun initFeedContent(str: String?) {

        // 前者为挂件对象
        infoLayout.widgetLayout.initFeedContent(str)

        // With no text, the landscape title gets the formatted column index when the widget
        // reports one (index 0 if the column info is missing) and is hidden either way;
        // onLandscapeStatus later shows the title whenever its text is not empty, so the column
        // text appears after a switch to landscape.
        if (str.isNullOrEmpty()) {
            if (infoLayout.widgetLayout.addColumnIndex(mData)) {
                val columnIndex = mData?.getColumnInfo()?.getColumnShowIndex() ?: 0
                val fmt = Util.d("")
                val text = String.format(fmt, columnIndex)
                infoLayoutLandscape.tvTitleContent.text = text
            } else {
                infoLayoutLandscape.tvTitleContent.text = ""
            }
            infoLayoutLandscape.tvTitleContent.visibility = View.GONE
        } else {
            // The styled text is built inside the fragment's lifecycleScope, so the landscape
            // title is filled in later, and not at all when there is no fragment; the result is
            // kept in mFeedContentText.
            mFragment?.lifecycleScope?.launch {
                mFeedContentText = infoLayout.widgetLayout.buildFeedText(str)
                infoLayoutLandscape.tvTitleContent.text = mFeedContentText
                infoLayoutLandscape.tvTitleContent.visibility = View.VISIBLE
            }
        }
    }

    private var mFeedContentText: CharSequence? = null

    /**
     * 初始化进度相关
     */
    private fun initControlProgress(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener) {
        // Both bars share one listener, so events from either orientation reach the same caller
        // code.
        infoLayout.controlProgress.setOnSeekBarChangeListener(onSeekBarChangeListener)
        infoLayoutLandscape.controlProgress.setOnSeekBarChangeListener(onSeekBarChangeListener)
        infoLayout.controlProgress.progress = 0
        infoLayoutLandscape.controlProgress.progress = 0
    }

    /** 根据横竖屏切换布局状态 */
    fun setConfigurationStatus() {
        if (isPortraitCompat()) {
            onPortraitStatus()
        } else {
            onLandscapeStatus()
        }
    }

    /**
     * 根据 media 的时长决定进度条的种类
     */
    fun initSeekBar(media: Media?) {
        // The bare style 0 is used only in portrait with known media whose duration is at most 30
        // * 1000; for example, a duration of 25000 gives style 0, while 45000, landscape or null
        // media give style 1.
        if (isPortraitCompat() && media != null && media.duration <= 30 * 1000) {
            setSeekBarUI(0)
        } else {
            setSeekBarUI(1)
        }
    }

    /**
     * 切换正常状态
     */
    private fun onPortraitStatus() {
        // Swaps the two roots, stops the landscape like and favorite animations and restores the
        // portrait backgrounds before the column and touch checks run.
        with(infoLayout) {
            root.visibility = View.VISIBLE
            infoLayoutLandscape.root.visibility = View.GONE
            // 总开关
            widgetLayout.onPortraitStatus()
            // 移除横屏挂件
            getLandscapeBottomActions().stopLikeAnim()
            getLandscapeBottomActions().stopFavAnim()
            // ---------------------
            vBottomLayoutBg.visibility = View.VISIBLE
            vTopBg.visibility = View.VISIBLE
            fitHoleScreen(true)
            tvSeekProgress.visibility = View.GONE

            val isRootFullScreen = mFragment?.videoStreamRoot()?.isRootFullScreen ?: false
            // 横向结束 全屏 -> 显示
            if (isRootFullScreen) {
                // The bottom comment bar shows only when the stream root is full screen.
                layoutBottomComment.visibility = View.VISIBLE
            } else {
                layoutBottomComment.visibility = View.GONE
            }

            // Has to come after the comment bar visibility above, because setColumnInfo can turn
            // the comment bar INVISIBLE to make room for the quick entry.
            checkColumnEntry()

            setSvgaDrawables()

            setTouchIntercept()
        }
    }

    /**
     * 切换横屏状态
     */
    private fun onLandscapeStatus() {
        // Both specs are the AT_MOST mode constant itself, i.e. mode AT_MOST with size 0; this
        // fills the measured heights of rlHead and clBottom that the animated branch of
        // setInfoLayoutWhenLandscape uses.
        infoLayout.root.visibility = View.GONE
        infoLayoutLandscape.root.visibility = View.VISIBLE
        // 重算下占比
        infoLayoutLandscape.root.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)
        // 总开关
        fitHoleScreen(false)
        // 内容部分
        infoLayoutLandscape.tvTitleContent.visibility = if (!TextUtils.isEmpty(infoLayoutLandscape.tvTitleContent.text)) View.VISIBLE else View.GONE
        // 关注
        setLandscapeFollowBtnVisible(!isSelf() && !mIsFollowed)
        // 停止横屏点赞收藏动画
        getLandscapeBottomActions().stopLikeAnim()
        getLandscapeBottomActions().stopFavAnim()
        // 移除所有横屏挂件
        infoLayout.widgetLayout.onLandscapeStatus()
        // --------------------
        infoLayoutLandscape.controlProgress.visibility = View.VISIBLE
        infoLayoutLandscape.tvSeekProgress.visibility = View.GONE

        setTouchIntercept()

        setSvgaDrawables()
    }

    /**
     * Style codes as used by this class: 1 is the normal bar, 3 is set in onStartTrackingTouch, 2
     * in onStopTrackingTouch, and 0 removes the drawable and thumb for short portrait videos. Any
     * other value leaves the bar unchanged, and the bar chosen depends on the current orientation.
     */
    protected open fun setSeekBarUI(@VideoStreamParam.SeekBarUIStyle type: Int) {
        val seekBar = getSeekBar()
        when (type) {
            1 -> {
                seekBar.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.lal_bottom_video_process)
                seekBar.thumb = ContextCompat.getDrawable(mContext, R.drawable.sh_video_control_process_thumb_normal)
                setSeekBarHeight(seekBar, R.dimen.video_player_seek_bar_height)
            }
            3 -> {
                seekBar.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.lal_bottom_video_process_12dp)
                seekBar.thumb = ContextCompat.getDrawable(mContext, R.drawable.sh_video_control_process_thumb_drag)
                setSeekBarHeight(seekBar, R.dimen.video_player_seek_bar_height_drag)
            }
            2 -> {
                seekBar.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.lal_bottom_video_process_4dp)
                seekBar.thumb = ContextCompat.getDrawable(mContext, R.drawable.sh_video_control_process_thumb_after_drag)
                setSeekBarHeight(seekBar, R.dimen.video_player_seek_bar_height_after_drag)
            }
            0 -> {
                seekBar.progressDrawable = null
                seekBar.thumb = null
            }
        }
    }

    /**
     * 设置进度条高度
     */
    protected fun setSeekBarHeight(seekBar: SeekBar?, id: Int) {
        // A null bar is ignored; otherwise both the minimum and maximum height are set to the same
        // dimension so the bar keeps that exact height.
        if (seekBar == null) return
        // android 10以上系统可直接用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            seekBar.maxHeight = resources.getDimensionPixelSize(id)
            seekBar.minHeight = resources.getDimensionPixelSize(id)
        } else {
            try {
                // 低版本通过反射修改进度条基类的高度字段
                val superClass = seekBar.javaClass.superclass.superclass.superclass

                val firstHeightField = superClass.getDeclaredField(Util.d(""))
                firstHeightField.isAccessible = true
                firstHeightField.set(seekBar, resources.getDimensionPixelSize(id))

                val secondHeightField = superClass.getDeclaredField(Util.d(""))
                secondHeightField.isAccessible = true
                secondHeightField.set(seekBar, resources.getDimensionPixelSize(id))

                // A new layout pass is requested so the changed fields take effect.
                seekBar.requestLayout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getSeekBar(): SeekBar {
        // With no fragment, isPortraitCompat is false, so the landscape bar is returned.
        return if (isPortraitCompat()) infoLayout.controlProgress else infoLayoutLandscape.controlProgress
    }

    fun getBottomActions(): AbsSideBarView {
        return infoLayout.widgetLayout.bottomActions
    }

    fun getLandscapeBottomActions(): SideBarForLandscape {
        return infoLayoutLandscape.bottomActions
    }

    /**
     * 检查是否需要展示专辑
     */
    private fun checkColumnEntry() {
        // The subclass hook runs first on every check, even when it then hides the built-in column
        // info.
        onColumnInfoChanged(mData?.getColumnInfo())
        if (isColumnInfoHidden) {
            return
        }
        // Only a non-empty column id updates the entry; a feed without a column leaves the entries
        // as they already are.
        if (!mData?.getColumnInfo()?.getColumnId().isNullOrEmpty()) {
            setColumnInfo(mData?.getColumnInfo()!!)
        }
    }

    /**
     * 自动打开专栏
     */
    private fun tryOpenColumnDialog() {
        // Needs both a column-origin page and the static openColumn flag; after 1000 on the
        // fragment handler it clicks the entry only if the fragment is still visible and resumed,
        // which runs the click listener set in setColumnInfo.
        if (mIsFromColumn && VideoStreamPageFragment.openColumn) {
            mFragment?.mHandler?.postDelayed({
                if (mFragment?.isFragmentVisible() == true && isResumed()) {
                    infoLayout.columnEntry.performClick()
                }
            }, 1000)
        }

    }

    /**
     * 加载专辑视频列表，打开其中第一个视频
     */
    private fun openNextColumnVideo(columnInfo: FeedColumnInfo) {
        // Fetches the column's feeds starting at the current show index with Int.MAX_VALUE as the
        // limit; nothing happens and no loading dialog appears when the view model returns null or
        // there is no fragment.
        val showIndex = columnInfo.getColumnShowIndex().toLong()
        mVideoStreamViewModel?.fetchColumnFeeds(columnInfo.getColumnId(), Util.d(""), Int.MAX_VALUE.toLong(), showIndex)
            ?.let { result ->
                mFragment?.let { f ->
                    DialogMaker.showLoadingDialog(context)
                    // Each emission closes the loading dialog and opens the first feed, or shows a
                    // retry toast when the list is empty; the observer stays bound to the
                    // fragment, so later emissions repeat this.
                    result.observe(f, Observer {
                        DialogMaker.dismissProgressDialog()
                        it.firstOrNull()?.let { entity -> openVideoColumnActivity(entity, columnInfo) }
                                ?: ToastUtil.showToast(context, R.string.system_error_retry)
                    })
                }
            }
    }

    /**
     * 跳转到专辑播放页面
     */
    private fun openVideoColumnActivity(feedEntity: FeedEntity, columnInfo: FeedColumnInfo, isAutoOpenColumn: Boolean = false) {
        // The new page is started only when the activity is not finishing; the static openColumn
        // flag set here lets the next page's tryOpenColumnDialog open the column by itself.
        hideFeedContentPopup()
        if (!isActivityFinishing()) {
            VideoStreamPageFragment.openColumn = true

            val paras = VideoParamLog().apply {
                situation = Util.d("")
                firstVideoEntrance = Util.d("")
                secondVideoEntrance = Util.d("")
                dataSource = Util.d("")
                dataId = columnInfo.getColumnId()
            }
            // The log parameters are pushed before the stream page starts.
            VideoParamHelper.pushVideoParam(paras)

            GlVideoStreamActivityV2.Builder()
                    .setFeedEntity(feedEntity)
                    .setFetchMore(true)
                    .setExtParams(Util.d(""))
                    .setFromPageKey(Util.d(""))
                    .setListType(3)
                    // 视频流详情进入
                    .setFeedDetailEntrance(Util.d(""))
                    // 打开专辑dialog
                    .setOpenColumnDialog(isAutoOpenColumn)
                    .startVideoStream(getActivity())
        }
        // The click is logged only when the parent is a VideoStreamPageFragment, and it is logged
        // even if the activity was finishing and nothing opened.
        val pf = mFragment?.parentFragment as? VideoStreamPageFragment
        if (pf != null) {
            val fromColumn = pf.isFromColumn()
            ColumnLogHelper.clkVideoSpecialColumn(feedEntity.id, columnInfo.getColumnId(), columnInfo.getColumnName(),
                    if (fromColumn) Util.d("") else Util.d(""))
            ImmerseVideoLogHelper.clkVideoCollectBar(PageUtils.findPageId(mFragment), columnInfo)
        }
    }

    /**
     * 显示专辑弹窗
     */
    private fun showColumnDialog(feedEntity: FeedEntity, columnInfo: FeedColumnInfo) {
        val tag = Util.d("")
        hideFeedContentPopup()
        // Clears the flag so a page opened later does not open the column again on its own.
        VideoStreamPageFragment.openColumn = false
        if (mColumnDialog == null) {
            mColumnDialog = VideoColumnDialogFragment.instance(feedEntity, columnInfo, null)
        }
        try {
            val fm = mFragment?.childFragmentManager
            // Shows only when the dialog is not added and no fragment with the same tag is in the
            // child manager, so repeated taps do not stack dialogs.
            if (mFragment != null && fm != null && mColumnDialog?.isAdded == false && fm.findFragmentByTag(tag) == null) {
                mColumnDialog?.show(mFragment!!.childFragmentManager, tag)
                mIsColumnDialogShows = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mIsColumnDialogShows = false
        }
        val pf = mFragment?.parentFragment as? VideoStreamPageFragment
        if (pf != null) {
            val fromColumn = pf.isFromColumn()
            ColumnLogHelper.clkVideoSpecialColumn(feedEntity.id, columnInfo.getColumnId(), columnInfo.getColumnName(),
                    if (fromColumn) Util.d("") else Util.d(""))
            ImmerseVideoLogHelper.clkVideoCollectBar(PageUtils.findPageId(mFragment), columnInfo)
        }
    }

    private fun setColumnInfo(columnInfo: FeedColumnInfo) {
        val feedEntity = mData
        // Landscape or a missing feed hides only the regular entry; the quick entry is left as it
        // is.
        if (!isPortraitCompat() || feedEntity == null) {
            infoLayout.columnEntry.visibility = View.GONE
            return
        }
        val videoFrom = mFragment?.videoStreamRoot()?.getVideoStreamFrom()
        // Stream source 2 uses the quick entry: the comment bar turns INVISIBLE and keeps its
        // space, taps open the column dialog, and the dialog opens at once when the fragment asks
        // for it.
        if (isPortraitCompat() && videoFrom == 2) {
            infoLayout.layoutBottomComment.visibility = View.INVISIBLE
            infoLayout.columnQuickEntry.visibility = View.VISIBLE
            infoLayout.columnQuickEntry.showQuickEntry(mFragment, columnInfo)
            infoLayout.columnQuickEntry.setOnClickListener {
                showColumnDialog(feedEntity, columnInfo)
            }
            if (mFragment?.openColumnDialog() == true) {
                showColumnDialog(feedEntity, columnInfo)
            }
        } else {
            // Other sources use the regular entry: tapping it opens the column page with its
            // dialog set to open automatically, and the entry's own callback loads and opens the
            // column's next video.
            infoLayout.columnEntry.visibility = View.VISIBLE
            infoLayout.columnEntry.setOnClickListener {
                openVideoColumnActivity(feedEntity, columnInfo, true)
            }
            // next
            infoLayout.columnEntry.showColumnEntry(mFragment, columnInfo) {
                openNextColumnVideo(columnInfo)
            }
        }
    }

    /**
     * 设置关注按钮状态
     */
    private fun setFollowBtnState(followState: Int) {

        // 关注按钮的回显 状态切换渐变效果等

        infoLayout.widgetLayout.setFollowBtnState(followState)
    }

    /** 横屏的关注btn 表现不同 */
    private fun setLandscapeFollowBtnVisible(visibility: Boolean) {
        // Showing only makes the button visible; hiding waits while the follow animation plays,
        // because its onFinished callback hides both views.
        if (visibility) {
            infoLayoutLandscape.followBtn.visibility = View.VISIBLE
        } else {
            if (!infoLayoutLandscape.svgaFollow.isAnimating) {
                infoLayoutLandscape.svgaFollow.visibility = View.INVISIBLE
                infoLayoutLandscape.followBtn.visibility = View.GONE
            }
        }
    }

    private fun setTouchIntercept() {
        if (isPortraitCompat()) {
            // Portrait has no interceptor, so touches reach the views below as usual.
            mainLayout.setOnTouchListener(null)
        } else {
            // In landscape immersive mode every touch is consumed, and each ACTION_UP slides the
            // bars back in and schedules them to hide five seconds later; outside that mode false
            // is returned so touches pass through.
            mainLayout.setOnTouchListener { v, event ->
                if (isLandscapeImmerse()) {
                    val isTouchUp = event?.action == MotionEvent.ACTION_UP
                    if (isTouchUp) {
                        // 显示信息栏，5秒后自动隐藏
                        setInfoLayoutWhenLandscape(true, isAnim = true, isJustHide = true)
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * True only in landscape with both bars moved off their rest position; any non-zero offset
     * counts, such as -h for the top bar and +h for the bottom bar after a hide, and it turns
     * false again once both are back at 0.
     */
    private fun isLandscapeImmerse(): Boolean {
        val result = !isPortraitCompat()
        return result
                && infoLayoutLandscape.rlHead.translationY != 0f
                && infoLayoutLandscape.clBottom.translationY != 0f
    }

    /** 设置进度条 */
    fun setProgressMax(it: Int) {
        // Both bars always get the same max and progress, so switching orientation keeps the
        // position.
        infoLayout.controlProgress.max = it
        infoLayoutLandscape.controlProgress.max = it
    }

    fun setProgress(it: Int) {
        infoLayout.controlProgress.progress = it
        infoLayoutLandscape.controlProgress.progress = it
    }

    fun setLandscapeVisible(visible: Boolean) {
        infoLayoutLandscape.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 进入作者个人主页
     */
    private fun startHomePage(v: View?) {
        // hasFollowBg is true only when the clicked view's id is cl_user; it and its negation are
        // passed to the log.
        val hasFollowBg = v?.id == R.id.cl_user
        mData?.run {
            // Navigation and logging both stop when the fragment or the feed's uid is null.
            HomePageActivity.start(mFragment ?: return@run, mContext, uid ?: return@run, 2)
            MediaPagerLogHelper.setEnterHomePageLogParam(PageUtils.findPageId(mFragment), this, hasFollowBg, hasFollowBg.not())
        }
    }

    /**
     * 关注出现抖动动画
     */
    private fun showLandscapeFollowAnim() {
        infoLayoutLandscape.run {
            // The follow drawable is set only on a visible page in landscape, through
            // setSvgaDrawables; without it the button is hidden at once instead of animating.
            if (svgaFollow.drawable != null) {
                followBtn.visibility = View.INVISIBLE
                svgaFollow.visibility = View.VISIBLE
                svgaFollow.callback = object : SVGACallback {
                    // When the animation ends the button disappears, which matches the followed
                    // state.
                    override fun onFinished() {
                        svgaFollow.visibility = View.INVISIBLE
                        followBtn.visibility = View.GONE
                    }

                    override fun onPause() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                }
                svgaFollow.startAnimation()
            } else {
                svgaFollow.visibility = View.INVISIBLE
                followBtn.visibility = View.GONE
            }
        }
    }

    /**
     * 停止关注动画并隐藏横屏关注按钮
     */
    private fun hideLandscapeFollowAnim() {
        infoLayoutLandscape.run {
            svgaFollow.stopAnimation()
            svgaFollow.visibility = View.INVISIBLE
            followBtn.visibility = View.GONE
        }
    }

    private fun fitHoleScreen(isPortrait: Boolean) {
        // Runs in the fragment's lifecycleScope, so it is skipped without a fragment and cancelled
        // with the fragment's lifecycle.
        mFragment?.lifecycleScope?.launch {
            FitHoleScreenLambda(isPortrait, this@MediaPageInfoLayout)()
        }
    }

    private fun getFeedUid(): String? = mData?.uid

    /**
     * Falls back to the id passed to initArguments when the feed or its id is missing.
     */
    private fun getFeedId(): String? = mData?.id ?: mFeedId

    private fun isResumed() = mFragment?.isResumed ?: false

    /**
     * Needs a non-empty logged-in uid equal to the feed's uid; a logged-out user never counts as
     * the author.
     */
    private fun isSelf() = mData != null && !TextUtils.isEmpty(RepoHelper.getUid())
            && TextUtils.equals(RepoHelper.getUid(), mData!!.uid)

    private fun isActivityFinishing() = mFragment?.isActivityFinishing() ?: false

    private fun getActivity() = mFragment?.activity

    private fun getMediaStreamManager(): MediaStreamManager? = mFragment?.getMediaStreamManager()

    fun setSeekProgressTimeText(progress: Long, totalTime: Long) {
        // A negative progress hides the text. Otherwise the text is progress, separator and total,
        // and the span colors only the trailing total: with "01:05" and "03:20" and a separator of
        // length s, the span covers offsets 5 + s up to the end.
        if (progress < 0L) {
            getTvSeekProgress().visibility = View.GONE
            return
        }
        val totalText = TimeUtil.getVideoTimeStr(totalTime)
        val progressText = TimeUtil.getVideoTimeStr(progress)
        val ssb = SpannableString(progressText + Util.d("") + totalText)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor(Util.d(""))), ssb.length - totalText.length, ssb.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        getTvSeekProgress().text = ssb
        getTvSeekProgress().visibility = View.VISIBLE
    }

    /**
     * Same format, but always written to the landscape tvProgress view instead of the
     * orientation-chosen seek text.
     */
    fun setLandscapeSeekProgressTimeText(progress: Long, totalTime: Long) {
        if (progress < 0L) {
            infoLayoutLandscape.tvProgress.visibility = View.GONE
            return
        }
        val totalText = TimeUtil.getVideoTimeStr(totalTime)
        val progressText = TimeUtil.getVideoTimeStr(progress)
        val ssb = SpannableString(progressText + Util.d("") + totalText)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor(Util.d(""))), ssb.length - totalText.length, ssb.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        infoLayoutLandscape.tvProgress.text = ssb
        infoLayoutLandscape.tvProgress.visibility = View.VISIBLE
    }

    fun setTvSeekProgressVisible(visibility: Int) {
        infoLayoutLandscape.tvSeekProgress.visibility = visibility
        infoLayout.tvSeekProgress.visibility = visibility
    }

    private fun getTvSeekProgress(): TextView = if (isPortraitCompat()) infoLayout.tvSeekProgress else infoLayoutLandscape.tvSeekProgress

    fun showNextVideoTip(nextFeed: FeedEntity, isSecondaryPage: Boolean): LiveData<Boolean> {
        // The returned LiveData later gets false when there is no owner, no pager view model or no
        // next user info, and true once the tip is shown; postValue delivers each result on the
        // main thread after this returns.
        val nextTipCompleteLevel = MutableLiveData<Boolean>()
        val owner = tryGetLifecycleOwner()
        if (owner == null) {
            nextTipCompleteLevel.postValue(false)
            return nextTipCompleteLevel
        }
        val pagerViewModel = mMediaPagerViewModel
        if (pagerViewModel == null) {
            nextTipCompleteLevel.postValue(false)
            return nextTipCompleteLevel
        }
        pagerViewModel.observerNextUserInfo(nextFeed, owner) {
            if (it == null) {
                nextTipCompleteLevel.postValue(false)
            } else {
                with(infoLayout.layoutVideoNextTip) {
                    // mFragment is non-null here because the lifecycle owner was obtained through
                    // it.
                    show(mFragment!!, PageUtils.findPageId(mFragment), mData, it, nextFeed) {
                        // Called once the tip is shown.
                        nextTipCompleteLevel.postValue(true)
                    }
                }
            }
        }
        return nextTipCompleteLevel
    }

    fun hideNextVideoTip(isAutoHide: Boolean) {
        if (isNextVideoTipVisible()) {
            infoLayout.layoutVideoNextTip.hide(isAutoHide)
        }
    }

    fun isNextVideoTipVisible() = infoLayout.layoutVideoNextTip.visibility == View.VISIBLE

    fun onFragmentVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            logExposureColumn()
        } else {
            // Hiding the page also closes any open content popup.
            hideFeedContentPopup()
        }
    }

    /**
     * 专辑入口曝光
     */
    protected fun logExposureColumn() {
        // Logs only when either column entry is visible, and the logged info always comes from the
        // regular columnEntry.
        if (infoLayout.columnEntry.visibility != View.VISIBLE
                && infoLayout.columnQuickEntry.visibility != View.VISIBLE) return
        ImmerseVideoLogHelper.expVideoCollectBar(PageUtils.findPageId(mFragment), infoLayout.columnEntry.getFeedColumnInfo())
    }

    /**
     * 同步fragment可见性给横竖屏操作栏
     */
    fun fragmentVisibleChange(visible: Boolean) {
        getBottomActions().onVisibilityChanged(visible)
        getLandscapeBottomActions().fragmentVisibleChange(visible)
    }

    fun onDestroyView() {
        // The dialog is dismissed while it is not hidden, allowing state loss; any error from the
        // dismiss is ignored.
        if (mColumnDialog?.isHidden == false) {
            try {
                mColumnDialog?.dismissAllowingStateLoss()
            } catch (e: Exception) {
            }
        }
        // end jumps each animation to its final value and runs its end listener before the field
        // is cleared.
        mLandscapeTopAnimator?.end()
        mLandscapeTopAnimator = null
        mLandscapeBottomAnimator?.end()
        mLandscapeBottomAnimator = null
    }

    fun onDestroy() {

        infoLayout.widgetLayout.onDestroy()

        // The pending avatar load is cancelled and the landscape bar drops its animation drawables
        // before the disposables are released.
        GLImageLoader.clearRequest(infoLayoutLandscape.imageViewHead)
        getLandscapeBottomActions().run {
            setSvgaDrawable(null, null, null, null)
            onClear()
        }
        mCompositeDisposable.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventbusUtil.unregister(this)
    }

    fun getMContext(): Context {
        return mContext
    }

    @SuppressLint("CheckResult")
    fun observerAdMedia() {
        infoLayout.widgetLayout.observerAdMedia()
    }

    fun checkWidgets() {
        infoLayout.widgetLayout.checkWidgets()
    }

    fun isFeedContentShowing(): Boolean = infoLayout.widgetLayout.mIsFeedContentShowing

    fun hideFeedContentPopup() {
        infoLayout.widgetLayout.hideFeedContentPopup()
    }

    /**
     * Landscape hides the head bar completely and leaves the bottom buttons' space in place; both
     * orientations then switch the bar to the drag style.
     */
    fun onStartTrackingTouch() {
        if (isPortraitCompat()) {
            infoLayout.widgetLayout.onStartTrackingTouch()
        } else {
            infoLayoutLandscape.rlHead.visibility = View.GONE
            infoLayoutLandscape.llBottomBtn.visibility = View.INVISIBLE
        }
        setSeekBarUI(3)
    }

    fun onStopTrackingTouch() {
        // The seek time text of the current orientation is hidden first, and the bar then switches
        // to the after-drag style.
        getTvSeekProgress().visibility = View.GONE
        if (isPortraitCompat()) {
            // 底部的评论框状态改变
            infoLayout.widgetLayout.onStopTrackingTouch()
        } else {
            infoLayoutLandscape.rlHead.visibility = View.VISIBLE
            infoLayoutLandscape.llBottomBtn.visibility = View.VISIBLE
        }
        setSeekBarUI(2)
    }

    fun setInfoLayoutAlpha(value: Float) {
        mainLayout.alpha = value
    }

    // 横屏下延时隐藏信息栏
    private val mDelayHideLandscapeInfoLayoutRunnable = Runnable {
        setInfoLayoutWhenLandscape(false, true, false)
    }

    fun setInfoLayoutWhenLandscape(isVisible: Boolean, isAnim: Boolean = false, isJustHide: Boolean = false) {
        // Does nothing in portrait; running animations are ended first so an old slide does not
        // fight the new target.
        if (!isPortraitCompat()) {
            mLandscapeTopAnimator?.end()
            mLandscapeTopAnimator = null
            mLandscapeBottomAnimator?.end()
            mLandscapeBottomAnimator = null
            if (isJustHide) {
                // Schedules the shared hide runnable on the fragment handler five seconds later.
                mFragment?.mHandler?.postDelayed(mDelayHideLandscapeInfoLayoutRunnable, 5000)
            }
            // The jump path moves the bars by a fixed 150 dp converted to pixels, with the top bar
            // going up and the bottom bar going down.
            val bottomBarHeight = DisplayUtil.dip2px(mContext, 150f)
            if (!isAnim) {
                infoLayoutLandscape.rlHead.translationY = if (isVisible) 0f else -bottomBarHeight.toFloat()
                infoLayoutLandscape.clBottom.translationY = if (isVisible) 0f else bottomBarHeight.toFloat()
            } else {
                // The animated path uses each bar's measured height instead; for example, a head
                // measured at 120 px slides to -120 over 300 ms at a linear rate, and a visible
                // target slides both bars back to 0.
                val ty1 = if (isVisible) 0 else -infoLayoutLandscape.rlHead.measuredHeight
                val ty2 = if (isVisible) 0 else infoLayoutLandscape.clBottom.measuredHeight
                val topAnimator = ObjectAnimator.ofFloat(infoLayoutLandscape.rlHead, View.TRANSLATION_Y, ty1.toFloat())
                topAnimator.interpolator = LinearInterpolator()
                topAnimator.duration = 300
                topAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                        super.onAnimationEnd(animation, isReverse)
                        mLandscapeTopAnimator = null
                    }
                })
                topAnimator.start()
                mLandscapeTopAnimator = topAnimator
                val bottomAnimator = ObjectAnimator.ofFloat(infoLayoutLandscape.clBottom, View.TRANSLATION_Y, ty2.toFloat())
                bottomAnimator.interpolator = LinearInterpolator()
                topAnimator.duration = 300
                bottomAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                        super.onAnimationEnd(animation, isReverse)
                        mLandscapeBottomAnimator = null
                    }
                })
                bottomAnimator.start()
                mLandscapeBottomAnimator = bottomAnimator
            }
        }
    }

    fun tryShowNextColumnVideo(duration: Long, playerPosition: Long) {
        infoLayout.columnEntry.checkColumnVideo(duration, playerPosition)
    }

    private fun tryGetLifecycleOwner(): LifecycleOwner? {
        return mFragment?.tryGetLifecycleOwner()
    }

    /**
     * 横屏分享
     */
    private fun performShareLandscape() {
        // Needs the feed, the activity and a lifecycle owner; the author's user info is queried
        // and LandscapeShareObserver handles the result.
        val feed = mData ?: return
        val activity = getActivity() ?: return
        val owner = tryGetLifecycleOwner() ?: return
        RepoHelper.getFeedRepo()?.queryUserInfoAsync(feed.uid)?.observe(owner, LandscapeShareObserver(this, feed, activity))
    }

    private fun observeFollowState(follow: Boolean?) {
        // A null state counts as not followed; the button states are 3 for followed and 1 for not
        // followed, and both follow buttons are hidden for the author or when already followed.
        mIsFollowed = follow ?: false
        setFollowBtnState(if (mIsFollowed) 3 else 1)
        getBottomActions().setFollowBtnVisible(!isSelf() && !mIsFollowed)
        setLandscapeFollowBtnVisible(!isSelf() && !mIsFollowed)
    }

    /** 更新关注状态与UI */
    private fun observeFollowAction(result: ApiResult<Boolean>?) {
        // Only this result's animation and button state change here; mIsFollowed is updated by
        // observeFollowState.
        result?.let {
            if (it.result.isSuccess()) {
                // A success without a value counts as an unfollow.
                val isFollow = it.specific ?: false
                setFollowBtnState(if (isFollow) 3 else 1)
                if (isFollow) {
                    if (isPortraitCompat()) {
                        getBottomActions().let { layout -> layout.showFollowAnim() }
                    } else {
                        showLandscapeFollowAnim()
                    }
                } else {
                    if (isPortraitCompat()) {
                        getBottomActions().stopFollowAnim()
                    } else {
                        hideLandscapeFollowAnim()
                    }
                }
            } else {
                GlToastUtil.showActionFailToast(mContext)
            }
        }
    }

    /** 更新用户信息：横屏头像、昵称及直播状态打点 */
    private fun observeUserInfo(userInfoEntity: UserInfoEntity?) {
        mUserInfoEntity = userInfoEntity
        // A null user gives an empty name and the default avatar; the live status is logged only
        // for a non-null user.
        val userName = if (userInfoEntity == null) {
            ""
        } else {
            "${Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity)}"
        }
        displayLandscapeAvatar(userInfoEntity?.icon)
        if (userInfoEntity != null) {
            val ccLiveEntity = Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(userInfoEntity.uid)
            Sdks.serviceCCSdk.ccLogHelper().logMediaStreamHeadLive(Util.d(""), PageUtils.findPageId(mFragment),
                    if (ccLiveEntity != null) Util.d("") else Util.d(""), ccLiveEntity, userInfoEntity.uid, "")
        }
        infoLayoutLandscape.textViewName.text = userName
        infoLayout.widgetLayout.observeUserInfo(userInfoEntity, userName)
    }

    /**
     * 关注按钮点击
     */
    private fun onClickFollowButton() {
        // Stops when the user is not logged in (also when there is no fragment) or while the
        // landscape follow animation plays; the request follows when the bottom bar's state is 1
        // and unfollows otherwise.
        if (!checkAuthState()) return
        if (infoLayoutLandscape.svgaFollow.isAnimating) return
        val follow = getBottomActions().followState == 1
        mMediaPagerViewModel?.updateFollow(follow)
        MediaPagerLogHelper.logClkFollowVip(PageUtils.findPageId(mFragment), mData)
    }

    private fun displayLandscapeAvatar(url: String?) {
        // The previous request is cleared first so a late old avatar cannot replace the new one.
        GLImageLoader.clearRequest(infoLayoutLandscape.imageViewHead)
        if (TextUtils.isEmpty(url)) {
            infoLayoutLandscape.imageViewHead.setImageResource(R.drawable.avatar_default_head)
        } else {
            GLImageLoader.build(infoLayoutLandscape.imageViewHead).displayTinyAvatar(url).into(infoLayoutLandscape.imageViewHead)
        }
    }

    /**
     * 观察点赞操作
     */
    private fun observeFeedLike(result: ApiResult<Boolean>?) {
        result?.run {
            // On failure the server message is shown if present, else a generic toast; when the
            // result itself is null, nothing is shown.
            if (result.result == null || !result.result.isSuccess) {
                result.result?.run {
                    if (!TextUtils.isEmpty(result.result.message)) {
                        GlToastUtil.showToast(mContext, result.result.message)
                    } else {
                        GlToastUtil.showActionFailToast(mContext)
                    }
                }
            } else {
                // On success a true value plays the like animation in both bars and any other
                // value plays the cancel animation in both.
                if (result.specific == true) {
                    getBottomActions().showLikeAnim()
                    getLandscapeBottomActions().showLikeAnim()
                } else {
                    getBottomActions().showLikeCancelAnim()
                    getLandscapeBottomActions().showLikeCancelAnim()
                }
            }
        }
    }

    /**
     * 观察收藏操作
     * 收藏成功后假如没有关注对方，800毫秒后展开关注按钮
     */
    private fun observeFeedCollected(result: ApiResult<Boolean>?) {
        result?.run {
            // A null result or a failed one shows the generic failure toast.
            if (result.result?.isSuccess == true) {
                if (result.specific == true) {
                    getBottomActions().playFavAnimation()
                    getLandscapeBottomActions().showFavAnim()
                    if (!RepoHelper.isMineId(getFeedUid())) {
                        mFragment?.mHandler?.postDelayed({
                            // 如果在800毫秒间隔里面状态都没有变化 就显示
                            if (!RepoHelper.isMineId(getFeedUid()) && !mIsFollowed && !getBottomActions().isFollowExpanded) {
                                getBottomActions().playExpandAnimation(false)
                            }
                        }, 800)
                    }
                    // 非首次收藏时提示收藏成功
                    if (!FeedFavUtil.toastFirstFav(mContext)) {
                        GlToastUtil.showToast(mContext, mContext.getString(R.string.feed_action_favorite_success))
                    }
                } else {
                    getBottomActions().showFavCancelAnim()
                    getLandscapeBottomActions().showFavCancelAnim()
                    GlToastUtil.showToast(mContext, mContext.getString(R.string.feed_action_unFavorite_success))
                }
            } else {
                GlToastUtil.showActionFailToast(mContext)
            }
        }
    }

    fun prepareSocialRecommendLogMap(): Map<String, String> {
        return infoLayout.widgetLayout.prepareSocialRecommendLogMap()

    }

    fun checkAndShowVideoPrizeWidget() {
        infoLayout.widgetLayout.checkAndShowVideoPrizeWidget()
    }

    protected fun isPortraitCompat(): Boolean {
        // False without a fragment, which sends callers down their landscape branches.
        return mFragment?.isPortraitCompat() ?: false
    }

    fun setSvgaDrawables() {
        mFragment?.logTime("${Util.d("")}${mFragment?.isFragmentVisible()} ${isPortraitCompat()} ${VideoStreamSvgaHelper.mLikeSvgaDrawable == null}")
        infoLayout.widgetLayout.setSvgaDrawables()
        val likeDrawable = VideoStreamSvgaHelper.mLikeSvgaDrawable
        val followDrawable = VideoStreamSvgaHelper.mFollowSvgaDrawable
        val favDrawable = VideoStreamSvgaHelper.mFavSvgaDrawable
        val cancelLikeDrawable = VideoStreamSvgaHelper.mLikeCancelSvgaDrawable
        val cancelFavDrawable = VideoStreamSvgaHelper.mFavCancelSvgaDrawable

        // The shared drawables from VideoStreamSvgaHelper are attached to the landscape bar only
        // on a visible page in landscape; every other case clears them, and a hidden page also
        // stops the running landscape animations.
        if (mFragment?.isFragmentVisible() == true) {

            if (isPortraitCompat()) {
                getLandscapeBottomActions().setSvgaDrawable(null, null, null, null)
                infoLayoutLandscape.svgaFollow.setImageDrawable(null)
            } else {
                getLandscapeBottomActions().setSvgaDrawable(likeDrawable, favDrawable, cancelLikeDrawable, cancelFavDrawable)
                infoLayoutLandscape.svgaFollow.setImageDrawable(followDrawable)
            }
        } else {
            getLandscapeBottomActions().stopLikeAnim()
            getLandscapeBottomActions().stopFavAnim()
            getLandscapeBottomActions().setSvgaDrawable(null, null, null, null)
            infoLayoutLandscape.svgaFollow.setImageDrawable(null)
        }
    }

    /**
     * 打开CC直播间
     */
    private fun startCcLivePage() {
        // Runs only when the user cache has a live room for the current user's uid; the room opens
        // only from the continue callback after the scene check, and cancelling does nothing.
        val room = Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(mUserInfoEntity?.uid)
        room?.run {
            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(mContext,
                    Util.d(""), object : BigScenesManagerSdk.CheckScenesResult {
                override fun hasCancel() {
                }

                override fun hasDisposeOtherScenesAndContinue(disposed: Boolean) {
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(mContext, LaunchCCLiveRoomParam(room))
                }
            })
            // The click is logged right after the check is started, whether or not the room then
            // opens.
            Sdks.serviceCCSdk.ccLogHelper().clk_cc_live_entrance(PageUtils.findPageId(mFragment), mUserInfoEntity?.uid.orEmpty())
        }
    }

    /**
     * 跳转勋章馆
     */
    private fun startMedalPage() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""),
        )
        // The web page opens only when the achievement URL is not empty; the event is tracked in
        // every case.
        MyselfViewModel.getAchievementUrl().let {
            if (!TextUtils.isEmpty(it)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, it)
            }
        }
    }

    /**
     * 检查登录状态
     */
    private fun checkAuthState(): Boolean {
        return mFragment?.ensureLoggedIn() ?: false
    }
}
