/*
 * Shows one game's action control in search results: a progress bar while a download is running or
 * paused, or a clickable label for launch, install, download, booking or waiting-for-WiFi. init
 * stores the game and its GameAction, then draws the state through checkDownloadGameStatus and
 * wires the progress bar's click to the bar's current state. The GameActionCallBack callbacks
 * onDownloadChange and onBookChange redraw the control whenever the download or booking state
 * changes. When the context is a GLActivity, an ON_RESUME observer redraws the stored game. Each
 * click calls the GameAction first and then a log method; these methods report to the SDK log
 * helper only for GLActivity contexts, and they always notify onClickLogListener.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.LayoutGameActionViewForSearchV4Binding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

/**
 * 搜索体系中的游戏操作按钮：根据下载状态切换进度条与操作按钮（启动、安装、下载、预约等）
 */
class GameActionViewForSearchV4 @JvmOverloads constructor(context: Context,
                                                          attributeSet: AttributeSet? = null,
                                                          defStyledAttr: Int = 0) : RelativeLayout(context, attributeSet, defStyledAttr), GameActionCallBack, LifecycleObserver {

    /**
     * The last game that was drawn. init sets it and checkDownloadGameStatus refreshes it.
     * onResume and every log method read it. While it is null, logging does nothing.
     */
    private var gameData: GameInfoEntity? = null
    /**
     * Set only by init. The click handlers dereference it with !!, so they expect init to have
     * stored it first.
     */
    private var gameActionLogic : GameAction? = null
    /**
     * Inflates the layout with attachToRoot true, so the binding's children are part of this view
     * before any other member runs.
     */
    private val binding: LayoutGameActionViewForSearchV4Binding =
        DataBindingUtil.inflate<LayoutGameActionViewForSearchV4Binding>(
            LayoutInflater.from(context),
            R.layout.layout_game_action_view_for_search_v4,
            this,
            true
        ).also {
            // Only a GLActivity context registers this view as a lifecycle observer. In any other
            // context, onResume is never called automatically.
            if (context is GLActivity){
                context.lifecycle.addObserver(this)
            }
            it.progressBar.apply {
                setMatchParent()
            }
        }

    //外部指定日志打点的Fragment
    var logFragment : GLFragment ?= null

    /**
     * Called after every click log whenever gameData is non-null, whether or not the context is a
     * GLActivity.
     */
    var onClickLogListener: GameActionViewForSearch.OnClickLogListener? = null

    override fun init(data: GameInfoEntity?, gameActionType: GameActionType?, gameAction: GameAction?) {
        // If any argument is null, init returns at once and the view and its stored data stay as
        // they were.
        if (data == null || gameActionType == null || gameAction == null) return
        this.gameData = data
        this.gameActionLogic = gameAction
        when (gameActionType) {
            GameActionType.DOWNLOAD, GameActionType.PLAY -> {
                checkDownloadGameStatus(data)
                // The bar's state is read when the click happens, not when the listener is set. A
                // later enableProcessViw call therefore changes what a tap does without setting a
                // new listener.
                binding.progressBar.setOnClickListener {
                    // 进度条状态：0 初始，1 下载中，2 等待下载
                    when (binding.progressBar.state) {
                        // For example, download status 3 or 5 sets state 0, so a tap on the bar
                        // restarts the download through performClickStart.
                        0 -> {
                            performClickStart()
                        }
                        1 -> {
                            gameActionLogic!!.download(DownloadActionType.PAUSE)
                            logClickPause()
                        }
                        2 -> {
                            gameActionLogic!!.download(DownloadActionType.CANCEL_PENDING)
                        }
                    }
                }
            }
            else -> {
                disableGameActionViw()
                disableProcessViw()
            }
        }
    }

    /*
 * 模拟点击开始下载
 * */
    private fun performClickStart() {
        // The switch to the progress bar, the downloading label and the tip all happen inside the
        // lambda passed to download. The click log below runs in every case, whether or not that
        // lambda runs.
        gameActionLogic!!.download(DownloadActionType.START) {
            binding.progressBar.visibility = View.VISIBLE
            binding.tvGameStatus.setText(R.string.game_downloading)
            disableGameActionViw()
            Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
        }
        logClickDownload()
    }

    /*
    * 模拟点击预约
    * */
    private fun performClickBook(showResultDialog :Boolean) {
        // The safe call means nothing is booked or logged if init never ran. The flag picks
        // between booking with a result dialog and booking without one.
        gameActionLogic?.apply {
            book(if (showResultDialog) BookActionType.BOOK else BookActionType.BOOK_WITHOUT_DIALOG)
            logClickBook()
        }
    }

    private fun checkDownloadGameStatus(data: GameInfoEntity?) {
        // A null or non-downloadable game returns early and leaves the current UI unchanged.
        if (data == null || !data.isDownloadAble) return
        // An empty first APK link disables both the action label and the progress bar. The status
        // text is left unchanged.
        if (TextUtils.isEmpty(data.getApkDownload1())) {
            disableGameActionViw()
            disableProcessViw()
            return
        }
        // Stored so that onResume redraws the newest data passed in through onDownloadChange.
        gameData = data
        // If the download info is null, nothing is redrawn.
        data.getDownloadInfo()?.apply {
            when (status) {
                // 等待WiFi
                7 -> {
                    binding.pgLoading.visibility = View.GONE
                    enableGameActionView(true)
                    binding.layoutAction.setOnClickListener {
                        Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(data)
                        logClickWaitingWifi()
                    }
                    binding.tvGameStatus.setText(R.string.game_download_waiting_wifi)
                    disableProcessViw()
                }
                // 等待下载
                8 -> {
                    binding.pgLoading.visibility = View.GONE
                    // State 2 makes a tap on the progress bar send CANCEL_PENDING.
                    enableProcessViw(2, data.getDownloadInfo().progress)
                    disableGameActionViw()
                    binding.tvGameStatus.text = ContextProvider.getGlobalContext()
                        .getString(R.string.game_download_waiting_download)
                }
                // 下载中
                1, 2 -> {
                    binding.pgLoading.visibility = View.GONE
                    // State 1 makes a tap on the progress bar pause the download and log the
                    // pause.
                    enableProcessViw(1, data.getDownloadInfo().progress)
                    disableGameActionViw()
                    binding.tvGameStatus.setText(R.string.game_downloading)
                }
                // 处理中，显示处理文案
                9, 10, 12 -> {
                    // Shows the processing text for the given status and hides both the progress
                    // bar and the action label.
                    binding.pgLoading.visibility = View.VISIBLE
                    binding.pgLoading.setText(GameDownloadInfo.getProcessingText(data.getDownloadInfo().status))
                    disableGameActionViw()
                    disableProcessViw()
                }
                // Statuses 5 and 3 draw the same way: the bar in state 0 with the continue label,
                // so a tap restarts the download.
                5 -> {
                    binding.pgLoading.visibility = View.GONE
                    enableProcessViw(0, data.getDownloadInfo().progress)
                    binding.tvGameStatus.text = ContextProvider.getGlobalContext().getString(R.string.option_continue)
                    disableGameActionViw()
                }
                3 -> {
                    binding.pgLoading.visibility = View.GONE
                    enableProcessViw(0, data.getDownloadInfo().progress)
                    binding.tvGameStatus.setText(R.string.option_continue)
                    disableGameActionViw()
                }
                else -> {
                    // Any other status shows the label only. Its text and action are chosen in a
                    // fixed order: launch if shouldLaunch is true, else install if the APK is
                    // already downloaded, else the game's download text, which starts a download.
                    binding.pgLoading.visibility = View.GONE
                    disableProcessViw()
                    enableGameActionView(true)
                    binding.layoutAction.setEnabled(true)
                    if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, data)) {
                        binding.tvGameStatus.text = ContextProvider.getGlobalContext()
                            .getString(R.string.main_game_center_list_adapter_start_up)
                        binding.layoutAction.setOnClickListener {
                            gameActionLogic!!.launch()
                            logClickLaunch()
                        }
                    } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)) {
                        binding.tvGameStatus.text = ContextProvider.getGlobalContext()
                            .getString(R.string.main_game_center_list_adapter_install)
                        binding.layoutAction.setOnClickListener {
                            gameActionLogic!!.install()
                            logClickInstall()
                        }
                    } else {
                        binding.tvGameStatus.text = data.getDownloadText()
                        binding.layoutAction.setOnClickListener {
                            performClickStart()
                        }
                    }
                }
            }
        }
    }


    /**
     * A null result is ignored. A successful booking shows the booked label with the label
     * disabled and no listener. A failed booking re-enables the label so that a tap books again
     * with the result dialog.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        if (resultEntity == null) return
        if (resultEntity.isBookSucceed) {
            enableGameActionView(false)
            binding.tvGameStatus.text =
                ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked)
            binding.layoutAction.setEnabled(false)
            binding.layoutAction.setOnClickListener(null)
        } else {
            enableGameActionView(true)
            binding.tvGameStatus.text =
                ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment)
            binding.layoutAction.setEnabled(true)
            binding.layoutAction.setOnClickListener {
                performClickBook(true)
            }
        }
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * Removes the listener and turns off enabled and clickable. The text and the visibility stay
     * as they are.
     */
    private fun disableGameActionViw() {
        binding.layoutAction.setOnClickListener(null)
        binding.layoutAction.setEnabled(false)
        binding.layoutAction.setClickable(false)
    }

    private fun disableProcessViw() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Sets the label enabled and clickable and resets its text color. The click listener is left
     * for the caller to set.
     */
    private fun enableGameActionView(enable: Boolean) {
        binding.layoutAction.setEnabled(true)
        binding.layoutAction.setClickable(true)
        binding.tvGameStatus.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
    }

    /**
     * Shows the bar and applies the click state and the progress value. The maximum is fixed at
     * 100, so the progress value is on a 0 to 100 scale.
     */
    private fun enableProcessViw(state: Int, process: Int) {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.state = state
        binding.progressBar.setProgress(process)
        binding.progressBar.setMaxProgress(100)
    }

    //页面恢复时刷新下载状态
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Before init has stored a game, a resume does nothing.
        gameData?.apply {
            checkDownloadGameStatus(this)
        }
    }


    /**
     * Each log method follows the same pattern: it needs non-null gameData, sends to the SDK
     * helper only for a GLActivity context, and always notifies onClickLogListener.
     */
    private fun logClickBook() {
        if (gameData != null) {
            if (context is GLActivity) {
                // The page parameter comes from logFragment, which may be null if no fragment was
                // set.
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookWithLocation(
                    Util.d(""),
                    PageUtils.getPageParam(logFragment),
                    gameData!!.squareId,
                    "",
                    Util.d(""),
                    gameData!!.name
                )
            }
            onClickLogListener?.onLog()
        }
    }

    //下载
    private fun logClickDownload() {
        if (gameData != null) {
            if (context is GLActivity) {
                // Besides the fields every log sends, the download log also sends the updatable
                // flag, whether either increment-update check passes, and the
                // zennoRioEdgeDownloadTypeAutoEnter value.
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGame(
                    Util.d(""),
                    PageUtils.getPageParam(logFragment),
                    gameData!!.squareId,
                    "",
                    Util.d(""),
                    gameData!!.name,
                    gameData!!.gameInfoExt.updatable,
                    Sdks.serviceGameCenterSdk.gameUpdateHelper()
                        .isGameIncreaseUpdateAble(gameData!!) || Sdks.serviceGameCenterSdk.gameUpdateHelper()
                        .isSandboxGameIncreaseUpdateAble(gameData!!),
                    gameData!!.zennoRioEdgeDownloadTypeAutoEnter()
                )
            }
            onClickLogListener?.onLog()
        }
    }

    //启动
    private fun logClickLaunch() {
        if (gameData != null) {
            if (context is GLActivity) {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGame(
                    Util.d(""),
                    PageUtils.getPageParam(logFragment),
                    gameData!!.squareId,
                    "",
                    Util.d(""),
                    gameData!!.name
                )
            }
            onClickLogListener?.onLog()
        }
    }

    //暂停
    private fun logClickPause() {
        if (gameData != null) {
            if (context is GLActivity) {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGame(
                    Util.d(""),
                    PageUtils.getPageParam(logFragment),
                    gameData!!.squareId,
                    "",
                    Util.d(""),
                    gameData!!.name
                )
            }
            onClickLogListener?.onLog()
        }
    }

    //安装
    private fun logClickInstall() {
        if (gameData != null) {
            if (context is GLActivity) {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGame(
                    Util.d(""),
                    PageUtils.getPageParam(logFragment),
                    gameData!!.squareId,
                    "",
                    Util.d(""),
                    gameData!!.name
                )
            }
            onClickLogListener?.onLog()
        }
    }

    //等待WiFi时点击（弹出确认下载弹窗），使用页面的log Key
    internal fun logClickWaitingWifi() {
        if (gameData != null) {
            if (context is GLActivity) {
                // Unlike the other log methods, this one passes PageUtils.getPageKey(logFragment)
                // as the first argument.
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifi(
                    PageUtils.getPageKey(logFragment),
                    PageUtils.getPageParam(logFragment),
                    gameData!!.squareId,
                    "",
                    Util.d(""),
                    gameData!!.name
                )
            }
            onClickLogListener?.onLog()
        }
    }
    /**
     * The size is applied in sp units to the status label only.
     */
    fun setTextSize(sp: Float) {
        binding.tvGameStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }
}
