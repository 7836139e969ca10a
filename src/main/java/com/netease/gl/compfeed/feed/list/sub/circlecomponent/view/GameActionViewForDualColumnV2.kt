/*
 * Renders one game action control for a dual-column feed card. It shows a text button, a download
 * progress bar or a loading label, depending on the game's booking or download state. A caller
 * passes the game and a GameAction to init, which picks the booking or the download path. The
 * GameActionCallBack methods onBookChange and onDownloadChange then redraw the control whenever
 * those states change. Each redraw rebinds the click listener on the visible widget, so taps go
 * back into GameAction to book, download, pause, install or launch. Clicks and state changes are
 * reported to the log SDK, and exposure events are deduplicated through lastBtnType and held back
 * while the host GLFragment is not visible.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewDualColumnGameActionV2Binding
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

/**
 * The same object is both the view and the GameActionCallBack. It keeps all per-game state in the
 * fields below, so init must run before callbacks can draw anything.
 */
class GameActionViewForDualColumnV2 : FrameLayout, GameActionCallBack {

    private lateinit var mContext: Context
    private lateinit var mBinding: ViewDualColumnGameActionV2Binding
    /**
     * checkDownloadGameStatus replaces this with the incoming entity once that entity passes the
     * download guards, so it follows the latest download info.
     */
    private var mGameInfo: GameInfoEntity? = null
    private var mGameActionLogic: GameAction? = null
    private var mAttachedToWindow = false
    /**
     * Set to true only in the branch where the game should launch; every other download status
     * resets it to false.
     */
    private var isLaunchGameState = false
    var pageId: String? = null
    /**
     * exposure logs only when this is a GLFragment that reports itself visible. A null value or
     * any other Fragment type suppresses every exposure event.
     */
    var glFragment: Fragment? = null
    private var gameActionClickListener: OnClickListener? = null
    private var progressClickListener: OnClickListener? = null
    /**
     * The last btnStatus that exposure actually sent. Repeated redraws with an unchanged status
     * therefore emit one event, not one per redraw.
     */
    private var lastBtnType = Util.d("")
    /**
     * When set, it is serialized through toLogInfo into the exposure attributes and passed as
     * promoteInfo in click logs.
     */
    var appConfig: AppConfigEntity? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * All three constructors funnel here. The layout is inflated with attachToRoot true, so the
     * binding's views become children of this FrameLayout.
     */
    private fun initView(context: Context) {
        mContext = context
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_dual_column_game_action_v2,
            this,
            true
        )
        // Clears both progress icons so the bar draws without a pause or ongoing icon.
        mBinding.progressBar.let {
            it.setPauseIcon(null)
            it.setOngoingIcon(null)
        }
    }

    /**
     * Must run before the callbacks, because checkDownloadGameStatus returns early while mGameInfo
     * is null. A null gameActionType falls into the else branch and hides everything.
     */
    override fun init(
        data: GameInfoEntity?,
        gameActionType: GameActionType?,
        gameActionLogic: GameAction?
    ) {
        mGameInfo = data
        mGameActionLogic = gameActionLogic
        when (gameActionType) {
            // Booking hides all three widgets; the button appears only once onBookChange delivers
            // a result.
            GameActionType.BOOK -> {
                mBinding.progressBar.visibility = GONE
                mBinding.gameActionBtn.visibility = GONE
                mBinding.pgLoading.visibility = GONE
            }

            GameActionType.PLAY, GameActionType.DOWNLOAD -> {
                // mGameInfo was just set to data, so this first check tests the entity against
                // itself.
                checkDownloadGameStatus(data)
                // The listener reads the bar state at tap time, so one listener serves every
                // state: 0 starts, 1 pauses, 2 cancels pending, and any other value does nothing.
                progressClickListener = OnClickListener { v ->
                    when (mBinding.progressBar.state) {
                        0 -> {
                            performClickStart()
                            logClick(Util.d(""))
                        }

                        1 -> {
                            logClick(Util.d(""))
                            gameActionLogic?.download(DownloadActionType.PAUSE)
                        }

                        2 -> {
                            gameActionLogic?.download(DownloadActionType.CANCEL_PENDING)
                        }
                    }
                }
                mBinding.progressBar.setOnClickListener(progressClickListener)
            }

            else -> {
                mBinding.gameActionBtn.visibility = GONE
                mBinding.progressBar.visibility = GONE
                mBinding.pgLoading.visibility = GONE
            }
        }
    }

    /**
     * The lambda passed with START shows the progress bar and hides the button. Every start path,
     * the bar's state 0 and the three start buttons, uses this swap.
     */
    private fun performClickStart() {
        mGameActionLogic?.download(DownloadActionType.START) {
            mBinding.progressBar.visibility = VISIBLE
            mBinding.gameActionBtn.visibility = GONE
        }
    }

    /**
     * A null result is ignored and leaves the current UI as it is. Both outcomes make the button
     * visible and report exposure.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        if (resultEntity == null) {
            return
        }
        mBinding.apply {
            gameActionBtn.visibility = VISIBLE
            if (resultEntity.isBookSucceed()) {
                tvGameActionBtn.text =
                    ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_booked)
                gameActionBtn.isEnabled = false
                gameActionBtn.setOnClickListener(null)
                // Clearing the field as well keeps the stale booking handler from lingering after
                // the booking succeeds.
                gameActionClickListener = null
                exposure(pageId, Util.d(""))
            } else {
                tvGameActionBtn.text = ContextProvider.globalContext.getString(
                    R.string.main_game_center_list_adapter_make_appointment
                )
                gameActionBtn.isEnabled = true
                gameActionClickListener = OnClickListener { v ->
                    logClick(Util.d(""))
                    mGameActionLogic?.book(BookActionType.BOOK)
                }
                gameActionBtn.setOnClickListener(gameActionClickListener)
                exposure(pageId, Util.d(""))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttachedToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAttachedToWindow = false
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * Guard order matters. With no game from init, a non-downloadable stored game or null data,
     * nothing changes, and an empty apkDownload1 hides every widget. Only after these checks is
     * data stored; if it has no downloadInfo, mGameInfo is updated but the widgets are left
     * unchanged.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity?) {
        if (mGameInfo == null) {
            return
        }
        if (!mGameInfo!!.isDownloadAble || data == null) {
            return
        }
        if (TextUtils.isEmpty(data.apkDownload1)) {
            mBinding.gameActionBtn.visibility = GONE
            mBinding.progressBar.visibility = GONE
            mBinding.pgLoading.visibility = GONE
            return
        }
        mGameInfo = data
        if (mGameInfo!!.downloadInfo == null) {
            return
        }
        // Example: status 2 shows the bar with state 1, so a tap pauses. Status 3 gives state 0,
        // so a tap calls performClickStart.
        when (mGameInfo!!.downloadInfo.status) {
            1, 2, 3 -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = GONE
                mBinding.progressBar.visibility = VISIBLE
                mBinding.gameActionBtn.visibility = GONE
                if (mGameInfo!!.downloadInfo.status == 3) {
                    mBinding.progressBar.state = 0
                    exposure(pageId, Util.d(""))
                } else {
                    mBinding.progressBar.state = 1
                    exposure(pageId, Util.d(""))
                }
                // The max is fixed at 100, so downloadInfo.progress is shown as a value out of
                // 100.
                mBinding.progressBar.setProgress(mGameInfo!!.downloadInfo.progress)
                mBinding.progressBar.setMaxProgress(100)
            }

            // This case also leaves the bar at state 0, so a tap starts the download again through
            // performClickStart.
            5 -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = GONE
                mBinding.progressBar.visibility = VISIBLE
                mBinding.gameActionBtn.visibility = GONE
                mBinding.progressBar.setProgress(mGameInfo!!.downloadInfo.progress)
                mBinding.progressBar.state = 0
                exposure(pageId, Util.d(""))
            }

            // Here the button opens the downloader's confirm dialog for data instead of starting
            // the download directly.
            7 -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = GONE
                mBinding.gameActionBtn.visibility = VISIBLE
                mBinding.tvGameActionBtn.setText(R.string.game_download_waiting_wifi)
                gameActionClickListener = OnClickListener { v ->
                    logClick(Util.d(""))
                    Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(data)
                }
                mBinding.gameActionBtn.setOnClickListener(gameActionClickListener)
                mBinding.progressBar.visibility = GONE
                exposure(pageId, Util.d(""))
            }

            // State 2 makes the bar's tap cancel the pending download. No exposure is reported in
            // this case.
            8 -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = GONE
                mBinding.progressBar.visibility = VISIBLE
                mBinding.gameActionBtn.visibility = GONE
                mBinding.progressBar.state = 2
                mBinding.progressBar.setProgress(mGameInfo!!.downloadInfo.progress)
                mBinding.progressBar.setMaxProgress(100)
            }

            // Only the loading label is visible, with text from getProcessingText for the status.
            // No listener is bound, so taps do nothing.
            9, 10, 12 -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = VISIBLE
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(
                    mGameInfo!!.downloadInfo.status
                ))
                mBinding.progressBar.visibility = GONE
                mBinding.gameActionBtn.visibility = GONE
            }

            else -> {
                mBinding.pgLoading.visibility = GONE
                mBinding.gameActionBtn.visibility = VISIBLE
                mBinding.progressBar.visibility = GONE
                if (Sdks.serviceGameCenterSdk.gameCenterHelper()
                        .shouldLaunch(mContext, data)
                ) {
                    isLaunchGameState = true
                    mBinding.tvGameActionBtn.setText(R.string.start_game_now)
                    gameActionClickListener = OnClickListener { v ->
                        logClick(Util.d(""))
                        mGameActionLogic?.launch()
                    }
                    mBinding.gameActionBtn.setOnClickListener(gameActionClickListener)
                    exposure(pageId, Util.d(""))
                } else if (Sdks.serviceGameCenterSdk.gameDownloader()
                        .checkApkDownloaded(data)
                ) {
                    isLaunchGameState = false
                    mBinding.tvGameActionBtn.setText(Util.d(""))
                    gameActionClickListener = OnClickListener { v ->
                        logClick(Util.d(""))
                        mGameActionLogic?.install()
                    }
                    mBinding.gameActionBtn.setOnClickListener(gameActionClickListener)
                    exposure(pageId, Util.d(""))
                } else {
                    isLaunchGameState = false
                    // The incremental update, installed-app and fresh-download branches all bind
                    // performClickStart and differ only in label text. The fresh-download branch
                    // also fixes the bar's max at 100 before any swap.
                    if (Sdks.serviceGameCenterSdk.gameUpdateHelper()
                            .isGameIncreaseUpdateAble(data)
                    ) {
                        mBinding.tvGameActionBtn.setText(Util.d(""))
                        gameActionClickListener = OnClickListener { v ->
                            logClick(Util.d(""))
                            performClickStart()
                        }
                        mBinding.gameActionBtn.setOnClickListener(gameActionClickListener)
                    } else if (InstallUtil.isAppInstalled(
                            context,
                            mGameInfo?.packageName
                        )
                    ) {
                        mBinding.tvGameActionBtn.setText(Util.d(""))
                        gameActionClickListener = OnClickListener { v ->
                            logClick(Util.d(""))
                            performClickStart()
                        }
                        mBinding.gameActionBtn.setOnClickListener(gameActionClickListener)
                    } else {
                        mBinding.tvGameActionBtn.setText(Util.d(""))
                        mBinding.progressBar.setMaxProgress(100)
                        gameActionClickListener = OnClickListener {
                            performClickStart()
                            logClick(Util.d(""))
                        }
                        mBinding.gameActionBtn.setOnClickListener(gameActionClickListener)
                    }
                    // Exposure for the start button is chosen separately, from the entity's update
                    // and button-type flags.
                    exposureDownloadType(data)
                }
            }
        }
    }

    /**
     * Priority: isUpdateAble first, then zennoRioEdgeDownloadTypeAutoEnter, then the
     * androidBtnType comparison.
     */
    private fun exposureDownloadType(data: GameInfoEntity) {
        if (data.isUpdateAble) {
            exposure(pageId, Util.d(""))
        } else if (data.zennoRioEdgeDownloadTypeAutoEnter()) {
            exposure(pageId, Util.d(""))
        } else {
            if (Util.d("") == data.androidBtnType) {
                exposure(pageId, Util.d(""))
            } else {
                exposure(pageId, Util.d(""))
            }
        }
    }

    /**
     * lastBtnType changes only when an event is sent. A status suppressed while the fragment is
     * hidden is therefore logged the next time it is reported while the fragment is visible.
     */
    private fun exposure(pageId: String?, btnStatus: String) {
        val isFragmentVisible = (glFragment as? GLFragment)?.isFragmentVisible() ?: false
        if (!TextUtils.equals(btnStatus, lastBtnType) && isFragmentVisible
        ) {
            lastBtnType = btnStatus
            // If appConfig is null, the last attribute is a constant string instead of JSON.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId,
                Util.d(""),
                btnStatus,
                Util.d(""),
                if (appConfig == null) Util.d("") else JsonUtil.toJsonString(
                    appConfig?.toLogInfo()
                )
            )
        }
    }

    /**
     * Returns the text the user currently sees: the bar's text if the bar is visible and that text
     * is non-blank, otherwise the button label if the button is visible and the label is
     * non-blank. Example: a visible bar with blank text and a GONE button gives null.
     */
    fun getButtonStatus(): String? {
        val isProgressVisible = mBinding.progressBar.visibility == VISIBLE
        val progressText = if (isProgressVisible) mBinding.progressBar.getText() else null
        val hasProgressText = !progressText.isNullOrBlank()
        return if (isProgressVisible && hasProgressText) {
            mBinding.progressBar.getText()
        } else {
            val isActionBtnVisible = mBinding.gameActionBtn.visibility == VISIBLE
            val hasActionBtnText = !mBinding.tvGameActionBtn.text.isNullOrBlank()
            if (isActionBtnVisible && hasActionBtnText) {
                mBinding.tvGameActionBtn.text.toString()
            } else {
                null
            }
        }
    }

    /**
     * Sends two events: a generic trackEvent with the page and the visible button status, falling
     * back when that is null, then logGameAction with a computed update type.
     */
    private fun logClick(type: String) {
        val params = mutableMapOf<String, String>()
        params[Util.d("")] = pageId ?: ""
        val status = getButtonStatus() ?: Util.d("")
        params[Util.d("")] = status

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)

        // Only one button type gets the update analysis. Because the test is == false, a null
        // gameInfoExt or updatable counts as updatable and goes to the incremental check.
        val contentPos = if (type == Util.d("")) {
            if (mGameInfo?.gameInfoExt?.updatable == false) {
                Util.d("")
            } else {
                // Either a normal or a sandbox incremental update counts as an incremental update.
                val isIncrementUpdate = Sdks.serviceGameCenterSdk.gameUpdateHelper()
                    .isGameIncreaseUpdateAble(mGameInfo) || Sdks.serviceGameCenterSdk.gameUpdateHelper()
                    .isSandboxGameIncreaseUpdateAble(mGameInfo)
                if (isIncrementUpdate) {
                    Util.d("")
                } else {
                    Util.d("")
                }
            }
        } else {
            Util.d("")
        }

        Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
            buttonType = type,
            pageId = pageId,
            squareId = mGameInfo?.squareId,
            visitLocation = Util.d(""),
            promoteInfo = appConfig?.toLogInfo(),
            updateType = contentPos
        )
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. The progress
     * track reuses backgroundColor, so it blends with the button.
     */
    fun setUI() {
        val textColor = Util.d("")
        val backgroundColor = Util.d("")
        mBinding.apply {
            tvGameActionBtn.setTextColor(Color.parseColor(textColor))
            gameActionBtn.setBackgroundColor(Color.parseColor(backgroundColor))
            pgLoading.setBackgroundColor(Color.parseColor(backgroundColor))
            progressBar.setProgressDrawable(createCustomProgressDrawable(backgroundColor, Util.d("")))
        }
    }

    /**
     * The ClipDrawable shows as much of progressDrawable as its level allows, clipped horizontally
     * from the start edge.
     */
    private fun createCustomProgressDrawable(backgroundColor: String, progressColor: String): LayerDrawable {
            // 创建背景 Drawable
            val backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE

                setColor(Color.parseColor(backgroundColor))
            }

            // 创建进度 Drawable
            val progressDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor(progressColor))
            }

            // 创建 ClipDrawable 以限制进度更新范围
            val clipDrawable = ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)

            // 组合 Drawable
            return LayerDrawable(arrayOf<Drawable>(backgroundDrawable, clipDrawable)).apply {
                // The ids android.R.id.background and android.R.id.progress let a progress view
                // find the track and fill layers by id, not by position.
                setId(0, android.R.id.background)
                setId(1, android.R.id.progress)
            }
    }
}
