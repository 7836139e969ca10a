/*
 * Renders one game entry's action control and keeps it in step with the game's booking or download
 * state: a book button, a detail button, a download, install, launch or sandbox button, a progress
 * bar, or a loading indicator. The caller sets the scene, log parameters, style and listener, then
 * calls init with the game, an action type and a GameAction. init picks the book, download or
 * default path and applies the custom style last. Later changes arrive through onBookChange and
 * onDownloadChange, and each click is delegated to the GameAction and the ActionClickListener and
 * then logged. The view registers with the context's lifecycle while attached, and its background
 * status checks are disposed on ON_DESTROY.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemGameCenterActionNewBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListener
import com.netease.gl.service.base.gamecenter.interfaces.DefaultGameStatus
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.serviceaccount.event.RoleBindClickDownloadEvent
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.OtherInfo
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.Callable

/**
 * Implements GameActionCallBack so the GameAction passed to init can push booking and download
 * updates back. Implements LifecycleObserver so destroy() runs on the owner's ON_DESTROY.
 */
class GameActionViewCommon : ConstraintLayout, GameActionCallBack, LifecycleObserver {
    
    /**
     * Marks an Int that carries one of the FROM_* scene constants; nothing checks the value at
     * runtime.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FromScene
    
    private lateinit var mContext: Context
    private lateinit var mBinding: ItemGameCenterActionNewBinding
    /**
     * Set by init, and replaced by checkDownloadGameStatus only when the new entity passes the
     * downloadable check.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * The GameAction given to init; every button click routes its real work (download, pause,
     * install, play, book, confirm dialog) through it.
     */
    internal var mGameActionHolder: GameAction? = null
    private var mOtherInfo: Any? = null
    /**
     * Default 0 matches no FROM_* constant, so an unset scene takes the else tag in
     * logClickGameAction and passes showToast().
     */
    @FromScene
    private var mFrom = 0
    private var mPageId: String? = null
    internal var mListener: ActionClickListener? = null
    private var mPromoteInfo: Any? = null
    private var mExperiment: String? = null
    private var mModuleName: String? = null
    private var mDescEnable = false
    private var mAdData: Any? = null
    private var mCustomStyle: GameActionViewStyle? = null
    /**
     * Guards against adding this observer twice when the view is attached, detached and attached
     * again.
     */
    private var mLifecycleObserverRegistered = false
    /**
     * Taken from the context by a safe cast; when the context is not a LifecycleOwner this stays
     * null and no lifecycle registration happens at all.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Ensures onButtonStateReady fires at most once until init or a new callback resets it.
     */
    private var mButtonStateNotified = false
    /**
     * When false, the background check never offers the launch button, even if the game could be
     * launched.
     */
    private var mLaunchAble = true
    /**
     * Holds the latest default-state background check so that a newer download status can cancel
     * it before its stale result arrives.
     */
    private var checkStatusDispose: Disposable? = null

    /**
     * Cleared, not disposed, in destroy, so it can still accept new subscriptions afterwards.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Caller-supplied label for the download button, used only when it is non-empty and no update
     * red dot is shown; a non-empty customDownloadText in the style replaces it.
     */
    var downloadText = ""
    /**
     * Assigning a new callback clears the once-only flag, so the new callback also gets one
     * notification at the next ready state.
     */
    var onButtonStateReady: (() -> Unit)? = null
        set(value) {
            field = value
            mButtonStateNotified = false
        }
    private var friendInfo: String? = null
    /**
     * Called with false at the start of every download status change and with true only when the
     * plain download button is set up.
     */
    var checkIncreaseInfoShow: ((Boolean) -> Unit)? = null

    /**
     * Scene identifiers passed to setFrom; they choose the log tag, toasts, red dots, sandbox
     * support and button text. The declared order does not follow the numbers, so 10 sits after 5.
     */
    companion object {
        const val FROM_GAME_CENTER = 1//游戏中心
        const val FROM_GAME_CLASSIFY = 2//游戏分类
        const val FROM_GAME_SEARCH = 3  //搜索页
        const val FROM_GAME_MANAGE = 4//游戏管理
        const val FROM_CIRCLE_HEADER = 5
        const val FROM_CIRCLE_NEW_VERSION = 10
        const val FROM_BIND_ROLE_ENTRANCE = 6
        const val FROM_BIND_ROLE_RESULT_ENTRANCE = 7
        const val FROM_SEARCH_FEED_USER_ASSOCIATE = 8
        const val FROM_SEARCH_FEED_USER = 9
        const val FROM_COOPERATIVE_GAME_DETAILS = 11
        const val FROM_RECOMMEND_GAME_LIBS = 12
        const val FROM_NEW_GAME_PAGE = 13
        const val FROM_DISCOVERY_RECOMMEND = 14
        const val FROM_DISCOVERY_RECOMMEND_CHRONICLE = 15
        const val FROM_GAME_EVENT_DETAIL = 16
        const val FROM_MY_GAME_DOWNLOADING = 17  // 游戏管理-》正在下载
        const val FROM_MY_GAME_MANAGER = 18  // 游戏管理-》游戏管理

        const val FROM_RETURN_USER_BANNER = 19 //回流pop弹窗
        const val FROM_RETURN_USER_COLUMN = 20 //回流pop走馬燈欄位
        const val FROM_RETURN_GIFT_MODULE = 21 //回流赠送礼遇模块

        const val FROM_SEARCH_RESULT_COMPOSITE = 22 // 搜索结果
        const val FROM_SEARCH_RESULT_GAME = 23 // 搜索结果游戏
        const val FROM_SEARCH_GUESS = 24       // 搜索结果猜你喜欢
        const val FROM_SEARCH_HOT_LIST = 25    // 搜索结果热搜榜

        const val FROM_RECOMMEND_TAB = 26 // 主页发现

        const val FROM_RECOMMEND_DUAL_ACTIVITY = 27 // 发现-活动频道-双联位
        const val FROM_RECOMMEND_PLAYING_GAME = 28 // 发现-在玩游戏
        const val FROM_RECOMMEND_BIG_ACTIVITY = 29 // 发现-活动频道-广告

        const val FROM_GAME_CATEGORY_TAB = 30       // 发现-游戏推荐&游戏分类普通帖子tab

        const val PAUSE = ""
        const val CONTINUE = ""
    }

    /**
     * Each constructor path runs initView exactly once: the one- and two-argument forms chain to
     * the three-argument form.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs, defStyleAttr, 0)
    }

    /**
     * The four-argument form passes defStyleRes to the superclass and calls initView itself.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Runs on the owner's ON_DESTROY and can also be called directly. It unregisters first, then
     * cancels the pending status check and everything else in the composite.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun destroy() {
        detachLifecycleObserver()
        checkStatusDispose?.dispose()
        mCompositeDisposable.clear()
    }

    /**
     * Adds this observer only when an owner exists and it is not already registered.
     */
    private fun attachLifecycleObserver() {
        mLifecycleOwner?.let {
            if (!mLifecycleObserverRegistered) {
                it.lifecycle.addObserver(this)
                mLifecycleObserverRegistered = true
            }
        }
    }

    /**
     * Mirror of attachLifecycleObserver; does nothing when no owner exists or the view was never
     * registered.
     */
    private fun detachLifecycleObserver() {
        mLifecycleOwner?.let {
            if (mLifecycleObserverRegistered) {
                it.lifecycle.removeObserver(this)
                mLifecycleObserverRegistered = false
            }
        }
    }

    /**
     * True only for scenes 17 and 18, the downloading and manager tabs of my-game.
     */
    private fun fromMyGame(): Boolean {
        return mFrom == FROM_MY_GAME_DOWNLOADING || mFrom == FROM_MY_GAME_MANAGER
    }

    /**
     * A page id given through setLogParams wins; otherwise it is looked up from the view's
     * context.
     */
    private fun getPageId(): String? {
        return mPageId ?: PageUtils.findPageId(mContext)
    }

    /**
     * Used by currentButtonText when the progress bar is the visible element; progress-bar state 0
     * is the paused state.
     */
    private fun getProgressBarText(): String {
        return if (mBinding.progressBar.state == 0) {
            Util.d("")
        } else Util.d("")
    }

    /**
     * Maps the download status to the progress bar's state: 3 and 5 become 0 (paused), 8 becomes 2
     * (waiting), and 1 and 2 become 1 (downloading). For example, status 5 with progress 42 shows
     * a paused bar at 42 of 100, because progress is treated as a percentage.
     */
    private fun handleActiveDownloadState(downloadInfo: GameDownloadInfo) {
        updateCommonViews(showProgressBar = true, showLoading = false, showActionBtn = false)
        mBinding.progressBar.run {
            // 进度条状态：0 暂停，1 下载中，2 等待中
            val progressState = when (downloadInfo.status) {
                3, 5 -> 0
                8 -> 2
                else -> 1
            }
            state = progressState
            setProgress(downloadInfo.progress)
            setMaxProgress(100)
        }
        notifyButtonStateReady()
    }

    /**
     * Only the two bind-role scenes (6 and 7) react to a booking click, by posting the role-bind
     * event.
     */
    private fun handleBookSceneDifferent(resultEntity: GameBookingResultEntity) {
        if (mFrom == FROM_BIND_ROLE_ENTRANCE ||
            mFrom == FROM_BIND_ROLE_RESULT_ENTRANCE) {
            EventbusUtil.post(RoleBindClickDownloadEvent())
        }
    }

    /**
     * Priority is launch, then install, then sandbox, then download. For example, (false, true,
     * true) shows install even though the sandbox flag is set.
     */
    private fun handleDefaultActionResult(triple: Triple<Boolean, Boolean, Boolean>) {
        val (showLaunch, showInstall, showSandboxLaunch) = triple
        when {
            showLaunch -> setupLaunchButton()
            showInstall -> setupInstallButton()
            showSandboxLaunch -> setupSandboxButton()
            else -> setupDownloadButton()
        }
        notifyButtonStateReady()
    }

    /**
     * Shows the action button at once, then works out the launch, install and sandbox flags on an
     * IO thread and applies them on the main thread. Until the result arrives the button keeps its
     * previous text and listener. The disposable goes into checkStatusDispose, so the next status
     * change can cancel it, and into the composite, so destroy cancels it.
     */
    private fun handleDefaultState() {
        updateCommonViews(showProgressBar = false, showLoading = false, showActionBtn = true)
        // Launch is offered only while mLaunchAble is true; sandbox only in scene 4 when the game
        // supports sandbox opening.
        checkStatusDispose = Rx2Creator.createObservable(object : Callable<Triple<Boolean, Boolean, Boolean>> {
            override fun call(): Triple<Boolean, Boolean, Boolean> {
                val showLaunchButton = mLaunchAble &&
                    DefaultGameStatus.showLaunch(mContext, mGameInfo)
                val showInstallButton = DefaultGameStatus.showInstall(mGameInfo)
                val showSandboxLaunchButton = supportLaunchSandbox()
                return Triple(showLaunchButton, showInstallButton, showSandboxLaunchButton)
            }
        })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe { triple ->
                handleDefaultActionResult(triple)
            }?.apply {
                mCompositeDisposable.add(this)
            }
    }

    /**
     * Cancels any earlier default-state check first, so a late result cannot overwrite the state
     * chosen here. Statuses 1, 2, 3, 5 and 8 show the progress bar, 7 shows the waiting-for-Wi-Fi
     * button, and 9, 10 and 12 show the loading indicator with a status-specific text. Any other
     * value, 0 included, runs the default check.
     */
    private fun handleDownloadStatus(downloadInfo: GameDownloadInfo) {
        checkStatusDispose?.dispose()
        checkIncreaseInfoShow?.invoke(false)
        when (downloadInfo.status) {
            1, 2, 3, 5, 8 -> {
                handleActiveDownloadState(downloadInfo)
            }

            7 -> {
                handleWaitingWifiState()
            }

            9, 10, 12 -> {
                val text = GameDownloadInfo.getProcessingText(downloadInfo.status)
                handleProcessingState(text)
            }

            else -> {
                handleDefaultState()
            }
        }
    }

    private fun handlePendingState(downloadInfo: GameDownloadInfo) {
        updateCommonViews(showProgressBar = true, showLoading = false, showActionBtn = false)
        mBinding.progressBar.run {
            state = 2
            setProgress(downloadInfo.progress)
            setMaxProgress(100)
        }
    }

    /**
     * Hides both the button and the progress bar, so only the loading indicator with the given
     * text is visible.
     */
    private fun handleProcessingState(text: String) {
        updateCommonViews(showProgressBar = false, showLoading = true, showActionBtn = false)
        mBinding.pgLoading.setText(text)
        notifyButtonStateReady()
    }

    /**
     * Runs inside the start callback of performClickStart. Bind-role scenes post the role-bind
     * event and scene 11 shows a toast. After that, the downloader's tip is shown for every scene
     * except 1, 4, 11, 17 and 18.
     */
    private fun handleStartDownloading() {
        if (mFrom == FROM_BIND_ROLE_ENTRANCE ||
            mFrom == FROM_BIND_ROLE_RESULT_ENTRANCE) {
            EventbusUtil.post(RoleBindClickDownloadEvent())
        } else if (mFrom == FROM_COOPERATIVE_GAME_DETAILS) {
            ToastUtil.showToast(mContext, Util.d(""))
        }
        if (showToast()) {
            Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
        }
    }

    /**
     * The click does not start a download; it tells the listener, asks the GameAction to show the
     * confirm-download dialog, and logs.
     */
    private fun handleWaitingWifiState() {
        updateCommonViews(showProgressBar = false, showLoading = false, showActionBtn = true)
        mBinding.gameActionBtn.run {
            text = mContext.getString(R.string.game_download_waiting_wifi)
            setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    val buttonText = mBinding.gameActionBtn.text?.toString() ?: ""
                    mListener?.onClickAction(buttonText)
                    mGameActionHolder?.showConfirmDownloadDialog()
                    logClickWaitingWifi()
                }
            })
        }
        notifyButtonStateReady()
    }

    /**
     * Inflates the layout into this view itself (attach is true) and hides the description until
     * setDesc shows it.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        mContext = context
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_center_action_new, this, true)
        mBinding.gameActionDesc.visibility = View.GONE
        // A context that is not a LifecycleOwner leaves this null, which turns off all lifecycle
        // handling.
        mLifecycleOwner = mContext as? LifecycleOwner
    }

    private fun logClickBook() {
        logClickGameAction(Util.d(""))
    }

    private fun logClickDetail() {
        logClickGameAction(Util.d(""))
    }

    /**
     * The logged button type depends on the game's androidBtnType first, then on its auto-enter
     * download flag. Scenes 5 and 10 also send a circle-header record with the game's squareId and
     * name.
     */
    private fun logClickDownload() {
        val buttonType = when {
            Util.d("") == mGameInfo?.androidBtnType -> Util.d("")
            mGameInfo?.zennoRioEdgeDownloadTypeAutoEnter() == true -> Util.d("")
            else -> Util.d("")
        }
        logClickGameAction(buttonType)
        when (mFrom) {
            FROM_CIRCLE_HEADER -> {
                val pageId = getPageId()
                Sdks.serviceGameCenterSdk.cpsLogHelper()
                    .logGameCircleHeaderWithPageId(
                        Util.d(""), pageId,
                        Util.d(""),
                        mGameInfo!!.squareId,
                        mGameInfo!!.name,
                        Util.d(""),
                        Util.d("")
                    )
            }
            FROM_CIRCLE_NEW_VERSION -> {
                val pageId = getPageId()
                Sdks.serviceGameCenterSdk.cpsLogHelper()
                    .logGameCircleHeaderWithPageId(
                        Util.d(""), pageId,
                        Util.d(""),
                        mGameInfo!!.squareId,
                        mGameInfo!!.name,
                        Util.d(""),
                        Util.d("")
                    )
            }
        }
    }

    /**
     * Builds one click record for every button type. otherInfo is the JSON of the value from
     * setOtherInfo, but in scene 2 it becomes the tab name and theme id of the game's extension
     * instead.
     */
    private fun logClickGameAction(buttonType: String) {
        var sendNotice = Util.d("")
        val squareId = mGameInfo?.squareId
        var otherInfo = if (mOtherInfo == null)
            Util.d("") else mOtherInfo?.let {
            JsonUtil.toJsonString(
                it
            )
        }
        if (mFrom == FROM_GAME_CLASSIFY) {
            val tabName = mGameInfo?.gameInfoExt?.tabName
            val themeId = mGameInfo?.gameInfoExt?.themeId
            otherInfo = JsonUtil.toJsonString(OtherInfo(tabName, themeId))
        }
        // sendNotice changes only for the update button type and only when updatable is not
        // explicitly false; a null updatable counts as updatable. It then takes the update type
        // when either a normal or a sandbox incremental update is possible, and a fixed value
        // otherwise.
        val updateButtonType = Util.d("")
        if (buttonType == updateButtonType) {
            val notUpdatable = mGameInfo?.gameInfoExt?.updatable == false
            if (!notUpdatable) {
                sendNotice = if (!Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo) &&
                    !Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo)
                ) Util.d("") else updateButtonType
            }
        }

        // One tag per scene. Scenes 4 and 17 share a tag, as do 5 and 10, and 9 and 12. Unknown
        // scenes, including the default 0, take the else tag.
        val tagName = when (mFrom) {
            FROM_GAME_CENTER -> {
                Util.d("")
            }
            FROM_GAME_CLASSIFY -> {
                Util.d("")
            }
            FROM_GAME_SEARCH -> {
                Util.d("")
            }
            FROM_GAME_MANAGE, FROM_MY_GAME_DOWNLOADING -> {
                Util.d("")
            }
            FROM_CIRCLE_HEADER, FROM_CIRCLE_NEW_VERSION -> {
                Util.d("")
            }
            FROM_BIND_ROLE_ENTRANCE -> {
                Util.d("")
            }
            FROM_BIND_ROLE_RESULT_ENTRANCE -> {
                Util.d("")
            }
            FROM_SEARCH_FEED_USER_ASSOCIATE -> {
                Util.d("")
            }
            FROM_SEARCH_FEED_USER, FROM_RECOMMEND_GAME_LIBS -> {
                Util.d("")
            }
            FROM_NEW_GAME_PAGE -> {
                Util.d("")
            }
            FROM_DISCOVERY_RECOMMEND -> {
                Util.d("")
            }
            FROM_DISCOVERY_RECOMMEND_CHRONICLE -> {
                Util.d("")
            }
            FROM_GAME_EVENT_DETAIL -> {
                Util.d("")
            }
            FROM_MY_GAME_MANAGER -> {
                Util.d("")
            }
            FROM_RETURN_USER_BANNER -> {
                Util.d("")
            }
            FROM_RETURN_USER_COLUMN -> {
                Util.d("")
            }
            FROM_RETURN_GIFT_MODULE -> {
                Util.d("")
            }
            FROM_SEARCH_RESULT_COMPOSITE -> {
                Util.d("")
            }
            FROM_SEARCH_RESULT_GAME -> {
                Util.d("")
            }
            FROM_SEARCH_GUESS -> {
                Util.d("")
            }
            FROM_SEARCH_HOT_LIST -> {
                Util.d("")
            }
            FROM_RECOMMEND_DUAL_ACTIVITY -> {
                Util.d("")
            }
            FROM_RECOMMEND_PLAYING_GAME -> {
                Util.d("")
            }
            FROM_RECOMMEND_BIG_ACTIVITY -> {
                Util.d("")
            }
            FROM_GAME_CATEGORY_TAB -> {
                Util.d("")
            }
            else -> Util.d("")
        }
        //使用简化上报日志接口
        Sdks.serviceGameCenterSdk.gameActionLogHelper()
            .logClickGameSimply(
                getPageId(),
                squareId,
                buttonType,
                tagName,
                sendNotice,
                null,
                mAdData,
                mPromoteInfo,
                otherInfo,
                friendInfo,
                mExperiment,
                mModuleName
            )
    }

    /**
     * Besides the common record, scene 5 sends a circle-header record whose sixth field depends on
     * the cached check of whether the channel game can be updated; scene 10 sends fixed values.
     */
    internal fun logClickInstall() {
        logClickGameAction(Util.d(""))
        when (mFrom) {
            FROM_CIRCLE_HEADER -> {
                val pageId = getPageId()
                Sdks.serviceGameCenterSdk.cpsLogHelper()
                    .logGameCircleHeaderWithPageId(
                        Util.d(""),
                        pageId,
                        Util.d(""),
                        mGameInfo!!.squareId,
                        mGameInfo!!.name,
                        if (Sdks.serviceGameCenterSdk.gameUpdateHelper()
                                .isChannelGameUpdatableCache(mGameInfo!!.squareId)
                        ) Util.d("")
                        else Util.d(""),
                        Util.d("")
                    )
            }
            FROM_CIRCLE_NEW_VERSION -> {
                val pageId = getPageId()
                Sdks.serviceGameCenterSdk.cpsLogHelper()
                    .logGameCircleHeaderWithPageId(
                        Util.d(""),
                        pageId,
                        Util.d(""),
                        mGameInfo!!.squareId,
                        mGameInfo!!.name,
                        Util.d(""),
                        Util.d("")
                    )
            }
        }
    }

    internal fun logClickLaunch() {
        logClickGameAction(Util.d(""))
    }

    private fun logClickPause() {
        logClickGameAction(Util.d(""))
    }

    private fun logClickWaitingWifi() {
        logClickGameAction(Util.d(""))
    }

    /**
     * Fires the callback once per init (or per newly assigned callback). Paths that end in a
     * visible state call it: progress, processing, waiting for Wi-Fi, the default result, the
     * detail button and a booking change. showBookGameAction does not call it, so the book path
     * reports only when onBookChange arrives.
     */
    private fun notifyButtonStateReady() {
        if (!mButtonStateNotified) {
            mButtonStateNotified = true
            onButtonStateReady?.invoke()
        }
    }

    /**
     * Only scene 10 passes a URL, the version package URL, and only when it is non-empty; every
     * other scene passes null. The runnable swaps the button for the progress bar when the
     * GameAction runs it, but the click is logged right away either way.
     */
    internal fun performClickStart() {
        var displayUrl: String? = null
        if (mFrom == FROM_CIRCLE_NEW_VERSION) {
            val downloadUrl = mGameInfo?.versionDownloadInfo?.downloadPackageUrl
            if (!TextUtils.isEmpty(downloadUrl)) {
                displayUrl = mGameInfo?.versionDownloadInfo?.downloadPackageUrl ?: ""
            }
        }
        mGameActionHolder?.download(DownloadActionType.START, displayUrl, Runnable {
            mBinding.progressBar.visibility = View.VISIBLE
            mBinding.gameActionBtn.visibility = View.GONE
            setDesc(false)
            handleStartDownloading()
        })
        logClickDownload()
    }

    /**
     * Applied at the end of init, so it overrides the colors and backgrounds set by the show*
     * methods. Zero-valued ints count as unset, and a resize needs both width and height non-zero.
     * The int text color is applied before the color list, so the list wins when both are set. A
     * false show flag removes the pause or ongoing icon even when an icon resource is given.
     */
    private fun setCustomStyle(actionType: GameActionType) {
        mCustomStyle?.let {
            val change = it.customDownloadText
            if (!(change.isNullOrEmpty())) {
                downloadText = change
            }
            if (it.width != 0 && it.height != 0) {
                val layoutParams = mBinding.gameActionBtn.layoutParams
                layoutParams.width = it.width
                layoutParams.height = it.height
                mBinding.gameActionBtn.layoutParams = layoutParams
                mBinding.progressBar.setSize(it.width, it.height)
                mBinding.pgLoading.setSize(it.width, it.height)
            }
            if (it.mergeProgressTextSize != 0) {
                mBinding.pgLoading.setTextSize(it.mergeProgressTextSize)
            }
            if (it.mergeProgressSize != 0) {
                mBinding.pgLoading.setIconSize(it.mergeProgressSize)
            }
            //设置任务状态下按钮样式
            if (actionType == GameActionType.DOWNLOAD ||
                actionType == GameActionType.PLAY) {
                //自定义下载时字体颜色
                if (it.downloadTextColor != 0) {
                    mBinding.gameActionBtn.setTextColor(it.downloadTextColor)
                    mBinding.pgLoading.setLoadingTextColor(it.downloadTextColor)
                }
                it.downloadTextColorRes?.let { colorStateList ->
                    mBinding.gameActionBtn.setTextColor(colorStateList)
                    mBinding.pgLoading.setLoadingTextColor(colorStateList)
                }
                //自定义下载时背景颜色
                if (it.downloadBgColorRes != 0) {
                    mBinding.gameActionBtn.setBackgroundResource(it.downloadBgColorRes)
                    mBinding.pgLoading.setBackgroundResource(it.downloadBgColorRes)
                }
                if (it.downloadTextSize != 0) {
                    mBinding.gameActionBtn.setTextSize(it.downloadTextSize.toFloat())
                }
            } else if (actionType == GameActionType.BOOK && it.bookTextSize != 0) {
                mBinding.gameActionBtn.setTextSize(it.bookTextSize.toFloat())
            }

            if (it.progressTextSize != 0) {
                mBinding.progressBar.setProgressTvSize(it.progressTextSize)
            }
            if (it.progressRes != 0) {
                mBinding.progressBar.setProgressDrawable(it.progressRes)
            }
            if (!it.showPauseIcon) {
                mBinding.progressBar.setPauseIcon(null)
            } else if (it.progressPauseIcon != 0) {
                mBinding.progressBar.setPauseIcon(it.progressPauseIcon)
            }
            if (!it.showStartIcon) {
                mBinding.progressBar.setOngoingIcon(null)
            } else if (it.progressStartIcon != 0) {
                mBinding.progressBar.setOngoingIcon(it.progressStartIcon)
            }
            if (it.progressPauseTextColor != 0) {
                mBinding.progressBar.setPauseTvColor(it.progressPauseTextColor)
            }
            if (it.progressTextColor != 0) {
                mBinding.progressBar.setProgressTvColor(it.progressTextColor)
            }
            if (it.mergeProgressRes != 0) {
                mBinding.pgLoading.setLoadingDrawable(mContext.getDrawable(it.mergeProgressRes), true)
            }
        }
    }

    /**
     * The description appears only when setDescEnable(true) was called, show is true and the text
     * is non-empty; otherwise it is hidden. The default "" means setDesc(false) always hides it.
     */
    private fun setDesc(show: Boolean, desc: String? = "") {
        if (mDescEnable && show && !desc.isNullOrEmpty()) {
            mBinding.gameActionDesc.visibility = View.VISIBLE
            mBinding.gameActionDesc.text = desc
            return
        }
        mBinding.gameActionDesc.visibility = View.GONE
    }

    /**
     * A red dot appears only in scene 4 when the game is updatable. Text priority: the channel
     * text in bind-role scenes, the incremental-update text in my-game scenes when an incremental
     * update is possible, the caller's downloadText when no red dot is shown, the game's
     * downloadText, then the default string. For example, in scene 4 with an updatable game and a
     * downloadText set, the red dot hides the custom text.
     */
    private fun setupDownloadButton() {
        //是否显示更新红点
        val showRedDot = mGameInfo?.isUpdateAble ?: false
        mBinding.gameActionBtn.run {
            mBinding.redDot.visibility = if (mFrom == FROM_GAME_MANAGE && showRedDot) View.VISIBLE else View.GONE
            text =
                if ((mFrom == FROM_BIND_ROLE_ENTRANCE ||
                        mFrom == FROM_BIND_ROLE_RESULT_ENTRANCE) &&
                    !TextUtils.isEmpty(mGameInfo?.channelConversionInfo?.downloadBtnText)
                ) {
                    mGameInfo?.channelConversionInfo?.downloadBtnText
                } else if (fromMyGame() &&
                    Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo)
                ) {
                    mContext.getString(R.string.increase_update_text)
                } else if (!TextUtils.isEmpty(downloadText) && !showRedDot) {
                    downloadText
                } else mGameInfo?.downloadText
                    ?: mContext.getString(R.string.main_game_center_list_adapter_download)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentText = mBinding.gameActionBtn.text?.toString() ?: ""
                    mListener?.onClickAction(currentText)
                    performClickStart()
                }
            })
            // Update styling applies only with the red dot; it runs after setCustomStyle because
            // this method is reached through the asynchronous check.
            mCustomStyle?.let {
                //区分更新按钮的样式
                if (showRedDot) {
                    if (it.updateBgRes != 0) {
                        mBinding.gameActionBtn.setBackgroundResource(it.updateBgRes)
                    }
                    if (it.updateTextColor != 0) {
                        mBinding.gameActionBtn.setTextColor(it.updateTextColor)
                    }
                }
            }
            checkIncreaseInfoShow?.invoke(true)
        }
    }

    /**
     * Scene 4 always shows the red dot on install, whether or not the game is updatable; the
     * install style colors override the ones from setCustomStyle.
     */
    private fun setupInstallButton() {
        mBinding.gameActionBtn.run {
            text = mContext.getString(R.string.main_game_center_list_adapter_install)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentText = mBinding.gameActionBtn.text?.toString() ?: ""
                    mListener?.onClickAction(currentText)
                    mGameActionHolder?.download(DownloadActionType.INSTALL)
                    logClickInstall()
                }
            })
        }
        mBinding.redDot.visibility = if (mFrom == FROM_GAME_MANAGE) View.VISIBLE else View.GONE
        mCustomStyle?.let {
            if (it.installBgRes != 0) {
                mBinding.gameActionBtn.setBackgroundResource(it.installBgRes)
            }
            if (it.installTextColor != 0) {
                mBinding.gameActionBtn.setTextColor(it.installTextColor)
            }
        }
    }

    /**
     * The click asks the GameAction to play. Launch style colors override the download style
     * because this runs after init.
     */
    private fun setupLaunchButton() {
        mBinding.gameActionBtn.run {
            text = mContext.getString(R.string.main_game_center_list_adapter_start_up)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentText = mBinding.gameActionBtn.text?.toString() ?: ""
                    mListener?.onClickAction(currentText)
                    mGameActionHolder?.download(DownloadActionType.PLAY)
                    logClickLaunch()
                }
            })
        }
        mCustomStyle?.let {
            if (it.launchBgRes != 0) {
                mBinding.gameActionBtn.setBackgroundResource(it.launchBgRes)
            }
            if (it.launchTextColor != 0) {
                mBinding.gameActionBtn.setTextColor(it.launchTextColor)
            }
        }
    }

    /**
     * Reached only in scene 4. The click is logged with the same button type as the detail button.
     */
    private fun setupSandboxButton() {
        mBinding.gameActionBtn.run {
            text = mContext.getString(R.string.main_game_center_start_game)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentText = mBinding.gameActionBtn.text?.toString() ?: ""
                    mListener?.onClickAction(currentText)
                    mGameActionHolder?.download(DownloadActionType.SANDBOX)
                    logClickDetail()
                }
            })
        }
    }

    /**
     * Hides every element, the action button included; the button becomes visible only when
     * onBookChange reports the booking state.
     */
    private fun showBookGameAction() {
        visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
        mBinding.pgLoading.visibility = View.GONE
        setDesc(false)
        mBinding.gameActionBtn.visibility = View.GONE
        mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_book_text_color))
        mBinding.gameActionBtn.setBackgroundResource(R.drawable.bg_game_booking_btn_new)
        mCustomStyle?.let {
            if (it.bookBgRes != 0) {
                mBinding.gameActionBtn.setBackgroundResource(it.bookBgRes)
            }
        }
    }

    /**
     * Used for a book type with no appointment, for unknown action types, and for games without a
     * valid download URL. Opening the detail page needs a squareId; when it is missing the
     * listener and the log still run, but no page opens.
     */
    private fun showDefaultGameAction() {
        visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
        mBinding.pgLoading.visibility = View.GONE
        setDesc(false)
        mBinding.gameActionBtn.isEnabled = true
        mBinding.gameActionBtn.alpha = 1f
        mBinding.gameActionBtn.visibility = View.VISIBLE
        mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_book_text_color))
        mBinding.gameActionBtn.setBackgroundResource(R.drawable.bg_game_booking_btn_new)
        mBinding.gameActionBtn.text = Util.d("")
        mBinding.gameActionBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                val currentText = mBinding.gameActionBtn.text?.toString() ?: ""
                mListener?.onClickAction(currentText)
                val squareId = if (mGameInfo != null) mGameInfo!!.squareId else null
                squareId?.let { Sdks.compFeedSdk.startGameDetailActivity(mContext, it, false) }
                logClickDetail()
            }
        })
        // The style's unBookTextColorRes is applied before unBookTextColor, so the int color wins
        // here when both are set, the reverse of onBookChange.
        mCustomStyle?.let {
            if (it.bookBgRes != 0) {
                mBinding.gameActionBtn.setBackgroundResource(it.bookBgRes)
            }
        }
        mCustomStyle?.let {
            if (it.unBookTextColorRes != null) {
                mBinding.gameActionBtn.setTextColor(it.unBookTextColorRes)
            }
        }
        mCustomStyle?.let {
            if (it.unBookTextColor != 0) {
                mBinding.gameActionBtn.setTextColor(it.unBookTextColor)
            }
        }
        notifyButtonStateReady()
    }

    /**
     * The progress-bar listener is set once per init but reads the bar's state at click time, so
     * it follows later status updates: 2 cancels the pending download, 1 pauses it and 0 resumes
     * through performClickStart.
     */
    private fun showDownloadAction(data: GameInfoEntity) {
        visibility = View.VISIBLE
        mBinding.pgLoading.visibility = View.GONE
        mBinding.gameActionBtn.isEnabled = true
        mBinding.gameActionBtn.alpha = 1f
        mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.game_download_text_color))
        mBinding.gameActionBtn.setBackgroundResource(R.drawable.sh_bg_solid_ffecec_corners_17)
        checkDownloadGameStatus(data)
        mBinding.progressBar.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                when (mBinding.progressBar.state) {
                    2 -> {
                        mGameActionHolder?.download(DownloadActionType.CANCEL_PENDING)
                    }
                    1 -> {
                        mListener?.onClickPause()
                        mGameActionHolder?.download(DownloadActionType.PAUSE)
                        logClickPause()
                    }
                    0 -> {
                        mListener?.onClickResume()
                        performClickStart()
                    }
                }
            }
        })
    }

    /**
     * An entity that fails the downloadable check shows the detail button and leaves mGameInfo
     * unchanged. Otherwise the trimmed dlinfo is offered as the description before the status is
     * handled.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity) {
        if (!data.isDownloadAbleWithValidDownloadUrl()) {
            showDefaultGameAction()
            return
        }
        mGameInfo = data
        val dlinfo = data.dlinfo
        val desc = if (dlinfo.isNullOrEmpty()) {
            ""
        } else {
            dlinfo?.trim()?.toString()
        }
        setDesc(true, desc)
        handleDownloadStatus(data.downloadInfo)
    }

    /**
     * False for scenes 1, 4, 11, 17 and 18; true for every other value, including the unset 0.
     */
    private fun showToast(): Boolean {
        return mFrom != FROM_GAME_CENTER &&
            mFrom != FROM_GAME_MANAGE && mFrom != FROM_COOPERATIVE_GAME_DETAILS && !fromMyGame()
    }

    private fun supportLaunchSandbox(): Boolean {
        return mFrom == FROM_GAME_MANAGE && DefaultGameStatus.supportSandboxOpen(mGameInfo)
    }

    /**
     * Hiding the progress bar also resets its progress to 0. The red dot and the description are
     * always hidden here; the setup*Button methods show the red dot again where needed.
     */
    private fun updateCommonViews(showProgressBar: Boolean,
                                  showLoading: Boolean,
                                  showActionBtn: Boolean) {
        with(mBinding) {
            if (showProgressBar) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.setProgress(0)
                progressBar.visibility = View.GONE
            }
            pgLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
            gameActionBtn.visibility = if (showActionBtn) View.VISIBLE else View.GONE
            redDot.visibility = View.GONE
            setDesc(false)
        }
    }

    /**
     * Reports whichever element is visible, checking the loading indicator, then the progress bar,
     * then the button; null when none is visible.
     */
    val currentButtonText: String?
        get() = when {
            mBinding.pgLoading.visibility == View.VISIBLE -> mBinding.pgLoading.getText()
            mBinding.progressBar.visibility == View.VISIBLE -> getProgressBarText()
            mBinding.gameActionBtn.visibility == View.VISIBLE -> mBinding.gameActionBtn.text?.toString()
            else -> null
        }

    /**
     * Set the scene, listener, log parameters and custom style before calling this, because the
     * chosen path and setCustomStyle read them immediately. Resets the ready flag so the new state
     * is reported once.
     */
    override fun init(data: GameInfoEntity, gameActionType: GameActionType, gameActionLogic: GameAction) {
        mGameInfo = data
        mGameActionHolder = gameActionLogic
        mButtonStateNotified = false
        when (gameActionType) {
            GameActionType.BOOK -> {
                if (mGameInfo?.appointment.isNullOrEmpty()) {
                    showDefaultGameAction()
                } else {
                    showBookGameAction()
                }
            }
            GameActionType.DOWNLOAD, GameActionType.PLAY -> {
                showDownloadAction(data)
            }
            else -> showDefaultGameAction()
        }
        setCustomStyle(gameActionType)
    }

    /**
     * Registers on every attach; the registered flag prevents a duplicate observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachLifecycleObserver()
    }

    /**
     * A null result is ignored. A successful booking disables the button and removes its listener;
     * bookedAlpha is applied only when it is 0 or more. When the game is not booked, the click
     * books through the GameAction, runs the scene hook, then logs. unBookTextColorRes is applied
     * last, so it wins over the int color. The total booking count is always shown as the
     * description and the ready state is reported.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        resultEntity ?: return
        mBinding.gameActionBtn.visibility = View.VISIBLE
        if (resultEntity.isBookSucceed) {
            mBinding.gameActionBtn.text =
                ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked)
            mBinding.gameActionBtn.isEnabled = false
            mBinding.gameActionBtn.setOnClickListener(null)
            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_booked_text_color))
            mCustomStyle?.let {
                if (it.bookedTextColor != 0) {
                    mBinding.gameActionBtn.setTextColor(it.bookedTextColor)
                }
            }
            mCustomStyle?.let {
                if (it.bookedAlpha >= 0f) {
                    mBinding.gameActionBtn.alpha = it.bookedAlpha
                }
            }
        } else {
            mBinding.gameActionBtn.alpha = 1f
            mBinding.gameActionBtn.text =
                ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment)
            mBinding.gameActionBtn.isEnabled = true
            mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    val currentText = mBinding.gameActionBtn.text?.toString() ?: ""
                    mListener?.onClickAction(currentText)
                    mGameActionHolder?.book(BookActionType.BOOK)
                    handleBookSceneDifferent(resultEntity)
                    logClickBook()
                }
            })
            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_book_text_color))
            mCustomStyle?.let {
                if (it.unBookTextColor != 0) {
                    mBinding.gameActionBtn.setTextColor(it.unBookTextColor)
                }
            }
            mCustomStyle?.let {
                if (it.unBookTextColorRes != null) {
                    mBinding.gameActionBtn.setTextColor(it.unBookTextColorRes)
                }
            }
        }
        val bookDesc = String.format(
            Util.d(""),
            ProfileNumberFormatUtil.formatBookNum(resultEntity.totalBookNum),
        )
        setDesc(true, bookDesc)
        notifyButtonStateReady()
    }

    /**
     * Unregisters before the superclass detaches; pending status checks are not disposed here,
     * only in destroy.
     */
    override fun onDetachedFromWindow() {
        detachLifecycleObserver()
        super.onDetachedFromWindow()
    }

    /**
     * Called by the GameAction; takes the same path as the download branch of init, without
     * reapplying the custom style.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    fun setActionListener(listener: ActionClickListener?) {
        this.mListener = listener
    }

    fun setAdData(adData: Any?) {
        this.mAdData = adData
    }

    /**
     * Only stores the style; it takes effect at the next init and in the setup*Button methods.
     */
    public fun setCustomStyle(style: GameActionViewStyle?) {
        this.mCustomStyle = style
    }

    public fun setDescEnable(descEnable: Boolean) {
        this.mDescEnable = descEnable
    }

    fun setFriendInfo(friendInfo: String?) {
        this.friendInfo = friendInfo
    }

    /**
     * Must be called before init, since the layout path, text, red dot and logs read the scene.
     */
    public fun setFrom(@FromScene from: Int) {
        this.mFrom = from
    }

    /**
     * Takes effect at the next default-state check.
     */
    fun setLaunchAble(launchAble: Boolean) {
        this.mLaunchAble = launchAble
    }

    /**
     * JvmOverloads lets Java callers omit experiment and moduleName. A null pageId makes getPageId
     * fall back to the context lookup.
     */
    @JvmOverloads
    public fun setLogParams(pageId: String?, promoteInfo: Any?, experiment: String? = null, moduleName: String? = null) {
        this.mPageId = pageId
        this.mPromoteInfo = promoteInfo
        this.mExperiment = experiment
        this.mModuleName = moduleName
    }

    /**
     * 设置埋点otherInfo
     */
    fun setOtherInfo(otherInfo: Any?) {
        // Serialized to JSON at click time; scene 2 ignores it and logs its tab and theme data
        // instead.
        this.mOtherInfo = otherInfo
    }
}
