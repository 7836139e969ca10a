/*
 * Shows one game action control for a dual-column feed card. Depending on the game's action type
 * and download status, it switches between a text button, a download progress bar and a loading
 * label. The caller passes game data and a GameAction through init. That GameAction then reports
 * back through onBookChange and onDownloadChange, which redraw the control. Every click handler
 * forwards to the same GameAction (book, download, launch or install) and logs the click. Exposure
 * events go out only when the button type differs from the last one sent and the hosting
 * GLFragment is visible.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewDualColumnGameActionBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.DualColumnStartGameExtConfig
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

import java.util.LinkedHashMap

/**
 * Implements GameActionCallBack so that the GameAction handed to init can push booking and
 * download changes back into this view.
 */
class GameActionViewForDualColumn : FrameLayout, GameActionCallBack {
    private var mContext: Context? = null
    private lateinit var mBinding: ViewDualColumnGameActionBinding
    private var mAttachedToWindow = false
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Exposure checks this for visibility. When it is null or not a GLFragment, the page counts as
     * hidden and no exposure event is sent.
     */
    var glFragment: Fragment? = null
    /**
     * Serialized through toLogInfo into both exposure and click logs. When null, exposure sends a
     * fixed string in its place.
     */
    var appConfig: AppConfigEntity? = null
    /**
     * Passed to every log call. In logClick's custom map, null becomes an empty string.
     */
    var pageId: String? = null
    /**
     * Button type of the last exposure actually sent. A redraw that lands on the same type sends
     * nothing again.
     */
    private var lastBtnType: String? = Util.d("")
    /**
     * Every branch of the status switch in checkDownloadGameStatus sets this. Only the launch
     * branch sets it true.
     */
    private var isLaunchGameState = false
    /**
     * Set by init. Click handlers call it with safe calls, so taps do nothing before init or when
     * null was passed.
     */
    private var mGameActionLogic: GameAction? = null // 主逻辑

    /**
     * Listener most recently installed on gameActionBtn. It is set to null when a booking
     * succeeds.
     */
    private var gameActionClickListener:View.OnClickListener? = null
    /**
     * Progress-bar listener installed by init for the DOWNLOAD and PLAY types.
     */
    private var progressClickListener:View.OnClickListener? = null

    /**
     * Every constructor calls initView, so the lateinit binding exists before any other member
     * reads mBinding.
     */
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

    private fun initView(context: Context) {
        mContext = context
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_dual_column_game_action,
            this,
            true
        )
        // Clears both state icons so the progress bar draws without them.
        mBinding.progressBar.setPauseIcon(null)
        mBinding.progressBar.setOngoingIcon(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttachedToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAttachedToWindow = false
    }

    /**
     * 仅限于双列场景使用！
     * 主要用于游戏下载 、预约
     */
    override fun init(
        data: GameInfoEntity?,
        gameActionType: GameActionType?,
        gameActionLogic: GameAction?
    ) {
        // mGameInfo must be stored before checkDownloadGameStatus runs, because that method
        // returns early unless the stored game is downloadable.
        mGameInfo = data
        mGameActionLogic = gameActionLogic
        when (gameActionType) {
            // Hides all three views. The button only becomes visible once onBookChange delivers a
            // result.
            GameActionType.BOOK -> {
                mBinding.progressBar.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.pgLoading.visibility = View.GONE
            }
            // Draws the current download state right away, then attaches a listener whose action
            // depends on the bar's current state.
            GameActionType.DOWNLOAD, GameActionType.PLAY-> {
                checkDownloadGameStatus(data)
                mBinding.progressBar.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // State 0 (set for status 3 or 5) starts the download. State 1 (status 1
                        // or 2) pauses it. State 2 (status 8) cancels a pending download. Any
                        // other state is ignored.
                        when (mBinding.progressBar.state) {
                            0 -> {
                                performClickStart()
                                logClick(Util.d(""))
                            }
                            1 -> {
                                logClick(Util.d(""))
                                gameActionLogic?.download(DownloadActionType.PAUSE)
                            }
                            2 -> gameActionLogic?.download(DownloadActionType.CANCEL_PENDING)
                        }
                    }
                }.also { progressClickListener = it })
            }
            else -> {
                // Covers null and every other action type: all three views stay hidden.
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.visibility = View.GONE
                mBinding.pgLoading.visibility = View.GONE
            }
        }
    }

    /**
     * A null result leaves the view exactly as it was.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        if (resultEntity == null) return
        mBinding.gameActionBtn.visibility = View.VISIBLE
        // After a successful booking the button is disabled and its listener removed, so further
        // taps do nothing.
        if (resultEntity.isBookSucceed) {
            mBinding.tvGameActionBtn.text =
                ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked)
            mBinding.gameActionBtn.isEnabled = false
            mBinding.gameActionBtn.setOnClickListener(null)
            gameActionClickListener = null
            exposure(pageId, Util.d(""))
        } else {
            mBinding.tvGameActionBtn.text =
                ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment)
            // Re-enables the button, in case an earlier booked result disabled it, then installs
            // the book handler.
            mBinding.gameActionBtn.isEnabled = true
            mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    logClick(Util.d(""))
                    mGameActionLogic?.book(BookActionType.BOOK)
                }
            }.also { gameActionClickListener = it })
            exposure(pageId, Util.d(""))
        }
    }

    /**
     * Redraws from the new entity; all guards in checkDownloadGameStatus still apply.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    private fun checkDownloadGameStatus(data: GameInfoEntity?) {
        // Checks the stored mGameInfo, not the incoming data. So the entity from init, or from an
        // earlier call, decides whether anything is drawn.
        if (mGameInfo?.isDownloadAble != true) {
            return
        }
        data ?: return
        // An empty apkDownload1 hides everything and returns before data is stored. mGameInfo
        // therefore keeps the previous entity.
        if (TextUtils.isEmpty(data.apkDownload1)) {
            mBinding.gameActionBtn.visibility = View.GONE
            mBinding.progressBar.visibility = View.GONE
            mBinding.pgLoading.visibility = View.GONE
            return
        }
        // Later reads of mGameInfo, such as the package name check and logClick, now see this
        // entity.
        mGameInfo = data
        // With no downloadInfo the current views stay unchanged, although mGameInfo has already
        // been replaced.
        if (data.downloadInfo == null) {
            return
        }
        // Example: status 2 with progress 40 shows the progress bar in state 1 at 40 out of a max
        // of 100, and a tap pauses the download.
        when (data.downloadInfo.status) {
            1,
            2,
            3
            -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
                // Status 3 maps to state 0, so a tap starts the download again. Statuses 1 and 2
                // map to state 1, so a tap pauses.
                if (data.downloadInfo.status == 3) {
                    mBinding.progressBar.state = 0
                    exposure(pageId, Util.d(""))
                } else {
                    mBinding.progressBar.state = 1
                    exposure(pageId, Util.d(""))
                }
                mBinding.progressBar.setProgress(data.downloadInfo.progress)
                mBinding.progressBar.setMaxProgress(100)
            }
            // Status 8 maps to state 2, so a tap cancels the pending download. This branch sends
            // no exposure.
            8 -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.state = 2
                mBinding.progressBar.setProgress(data.downloadInfo.progress)
                mBinding.progressBar.setMaxProgress(100)
            }
            // Status 5 also maps to state 0. The max progress is not set here, so the bar keeps
            // whatever max it already had.
            5 -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.setProgress(data.downloadInfo.progress)
                mBinding.progressBar.state = 0
                exposure(pageId, Util.d(""))
            }
            7, // 点击wifi 提醒下载
            -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.VISIBLE
                mBinding.tvGameActionBtn.setText(R.string.game_download_waiting_wifi)
                // A tap opens the downloader's confirm dialog for this data instead of starting
                // the download directly.
                mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        logClick(Util.d(""))
                        Sdks.serviceGameCenterSdk.gameDownloader()
                            .showConfirmDownloadDialog(data)
                    }
                }.also { gameActionClickListener = it })
                mBinding.progressBar.visibility = View.GONE
                exposure(pageId, Util.d(""))
            }
            9, 10, 12 -> {
                isLaunchGameState = false
                mBinding.pgLoading.visibility = View.VISIBLE
                // The label text comes from GameDownloadInfo.getProcessingText for the status. No
                // click handler or exposure is set up here.
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(data.downloadInfo.status))
                mBinding.progressBar.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.GONE
            }
            else -> {
                // For any other status the button action is chosen in priority order: launch if
                // shouldLaunch, install if the APK is already downloaded, otherwise one of three
                // performClickStart variants.
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.VISIBLE
                mBinding.progressBar.visibility = View.GONE
                // Uses mContext, which initView always sets, and falls back to the view's own
                // context.
                if (Sdks.serviceGameCenterSdk.gameCenterHelper()
                        .shouldLaunch(mContext ?: context, data)
                ) {
                    isLaunchGameState = true
                    mBinding.tvGameActionBtn.setText(R.string.start_game_now)
                    mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            logClick(Util.d(""))
                            mGameActionLogic?.launch()
                        }
                    }.also { gameActionClickListener = it })
                    exposure(pageId, Util.d(""))
                } else if (Sdks.serviceGameCenterSdk.gameDownloader()
                        .checkApkDownloaded(data)
                ) {
                    isLaunchGameState = false
                    mBinding.tvGameActionBtn.text = Util.d("")
                    mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            logClick(Util.d(""))
                            mGameActionLogic?.install()
                        }
                    }.also { gameActionClickListener = it })
                    exposure(pageId, Util.d(""))
                } else {
                    // 增量更新
                    isLaunchGameState = false
                    // Incremental update is checked before the installed-app check, so an
                    // updatable game takes this branch even if it is installed.
                    if (Sdks.serviceGameCenterSdk.gameUpdateHelper()
                            .isGameIncreaseUpdateAble(data)
                    ) {
                        mBinding.tvGameActionBtn.text = Util.d("")
                        mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                logClick(Util.d(""))
                                performClickStart()
                            }
                        }.also { gameActionClickListener = it })
                    } else {
                        // Reads the package name from mGameInfo, which equals data after the
                        // assignment above.
                        if (InstallUtil.isAppInstalled(context,mGameInfo?.packageName)) {
                            mBinding.tvGameActionBtn.text = Util.d("")
                            mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    logClick(Util.d(""))
                                    performClickStart()
                                }
                            }.also { gameActionClickListener = it })
                        } else {
                            mBinding.tvGameActionBtn.text = Util.d("")
                            // Sets the bar's max before the START callback in performClickStart
                            // can reveal the bar.
                            mBinding.progressBar.setMaxProgress(100)
                            mBinding.gameActionBtn.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    performClickStart()
                                    logClick(Util.d(""))
                                }
                            }.also { gameActionClickListener = it })
                        }
                    }
                    // Only these three fallback branches pick their exposure type through
                    // exposureDownloadType. The launch and install branches call exposure
                    // directly.
                    exposureDownloadType(data)
                }
            }
        }
    }

    /**
     * Asks the GameAction to start the download. The Runnable swaps the button for the progress
     * bar, but when it runs is up to the GameAction implementation.
     */
    private fun performClickStart() {
        mGameActionLogic?.download(DownloadActionType.START, null, Runnable {
            mBinding.progressBar.visibility = View.VISIBLE
            mBinding.gameActionBtn.visibility = View.GONE
        })
    }

    /**
     * Checks run in order: isUpdateAble wins over zennoRioEdgeDownloadTypeAutoEnter, which wins
     * over the androidBtnType comparison. Only the first match is exposed.
     */
    private fun exposureDownloadType(data: GameInfoEntity) {
        when {
            data.isUpdateAble -> exposure(pageId,Util.d(""))
            data.zennoRioEdgeDownloadTypeAutoEnter() -> exposure(pageId,Util.d(""))
            Util.d("") == data.androidBtnType -> exposure(pageId,Util.d(""))
            else -> exposure(pageId,Util.d(""))
        }
    }

    private fun exposure(pageId: String?, btnType: String?) {
        // A missing glFragment, or one that is not a GLFragment, counts as not visible.
        val isFragVisible = (glFragment as? GLFragment)?.isFragmentVisible ?: false
        // 同一按钮类型不重复曝光
        if (!TextUtils.equals(btnType, lastBtnType) && isFragVisible) {
            // lastBtnType changes only when an event is actually sent. A type skipped while the
            // fragment was hidden can therefore be sent later, once it is visible.
            lastBtnType = btnType
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId,
                Util.d(""),
                btnType,
                Util.d(""),
                if (appConfig == null) Util.d("") else JsonUtil.toJsonString(appConfig?.toLogInfo())
            )

        }
    }

    /**
     * Sends two events. The first is a generic event carrying the page id and the text currently
     * on screen. The second is a game action log whose download button type depends on buttonType
     * and the game's update abilities.
     */
    private fun logClick(buttonType: String?) {
        val custom: MutableMap<String, String> = LinkedHashMap()
        custom[Util.d("")] = pageId ?: ""
        // getButtonStatus may return null; a fixed fallback string is stored in that case.
        custom[Util.d("")] = getButtonStatus() ?: Util.d("")
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), custom)
        val downloadButtonType: String? = if (buttonType == Util.d("")) {
            // A null gameInfoExt or a null updatable flag counts as updatable. Only an explicit
            // false disables the update path.
            val mayUpdate = mGameInfo?.gameInfoExt?.updatable != false
            if (mayUpdate) {
                // Both the normal and the sandbox incremental-update checks must fail to take the
                // first value. If either one passes, the second value is used.
                if (!Sdks.serviceGameCenterSdk.gameUpdateHelper()
                        .isGameIncreaseUpdateAble(mGameInfo) && !Sdks.serviceGameCenterSdk.gameUpdateHelper()
                        .isSandboxGameIncreaseUpdateAble(
                            mGameInfo
                        )
                ) {
                    Util.d("")
                } else {
                    Util.d("")
                }
            } else {
                Util.d("")
            }
        } else {
            Util.d("")
        }
        Sdks.serviceGameCenterSdk
            .gameActionLogHelper()
            .logGameAction(
                buttonType,
                pageId,
                null,
                null,
                mGameInfo?.squareId,
                Util.d(""),
                null,
                null,
                null,
                null,
                appConfig?.toLogInfo(),
                false,
                false,
                downloadButtonType
            )
    }

    /**
     * Progress bar text wins when the bar is visible and its text is not blank. Next comes the
     * button's text under the same conditions. Otherwise the result is null.
     */
    fun getButtonStatus(): String? {
        if (mBinding.progressBar.visibility == View.VISIBLE) {
            if (!mBinding.progressBar.getText().isNullOrBlank()) {
                return mBinding.progressBar.getText()
            }
        }
        if (mBinding.gameActionBtn.visibility == View.VISIBLE) {
            if (!mBinding.tvGameActionBtn.text.isNullOrBlank()) {
                return mBinding.tvGameActionBtn.text.toString()
            }
        }
        return null
    }

    /**
     * Recolors the button, the loading label and the progress drawable. Each color string goes
     * through Color.parseColor, which accepts forms such as #RRGGBB and #AARRGGBB.
     */
    fun setUI(config: DualColumnStartGameExtConfig) {
        //设置下载按钮
        mBinding.tvGameActionBtn.setTextColor(Color.parseColor(Util.d("")))
        mBinding.gameActionBtn.setBackgroundColor(Color.parseColor(Util.d("")))
        mBinding.pgLoading.setBackgroundColor(Color.parseColor(Util.d("")))
        mBinding.progressBar.setProgressDrawable(createCustomProgressDrawable(Util.d(""), Util.d("")))
    }

    /**
     * Builds a two-layer drawable: a solid background rectangle, and a foreground rectangle
     * wrapped in a ClipDrawable that shows part of it according to its level.
     */
    private fun createCustomProgressDrawable(backColor:String, progressColor:String): LayerDrawable {
        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor(backColor))
        }

        val fg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
           setColor(Color.parseColor(progressColor))
        }

        // With Gravity.START and HORIZONTAL clipping, a level of 5000 out of 10000 shows the start
        // half of the foreground, which is the left half in a left-to-right layout.
        val clipDrawable = ClipDrawable(fg, Gravity.START, ClipDrawable.HORIZONTAL)

        // Indices 0 and 1 follow the arrayOf order. The ids follow the platform ProgressBar
        // convention for finding the background and progress layers.
        return LayerDrawable(arrayOf(bg, clipDrawable)).apply {
            setId(0, android.R.id.background)  // 背景
            setId(1, android.R.id.progress)// 进度条（会动态裁剪）
        }
    }
}
