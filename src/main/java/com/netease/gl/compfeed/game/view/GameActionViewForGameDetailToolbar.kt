/*
 * Drives the action area of a game detail toolbar, switching between a single action button, a
 * download progress bar, a loading indicator and a pair of download and sandbox entries according
 * to the game's download status. The host calls init with the game entity and a GameAction, and
 * for download or play types that call runs the first status check and wires clicks to the
 * GameAction. Later updates arrive through onDownloadChange, onBookChange and, when the context is
 * a GLActivity, each lifecycle resume, and all of them funnel into checkDownloadGameStatus or the
 * booking branch. Each click path also sends an analytics event through the game center SDK.
 */
package com.netease.gl.compfeed.game.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.LayoutGameDetailToolbarActionBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicebase.R
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

import java.util.Random

/**
 * Acts as both the GameActionCallBack that receives download and booking updates and a
 * LifecycleObserver that refreshes on resume.
 */
class GameActionViewForGameDetailToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    GameActionCallBack, LifecycleObserver {

    /**
     * A one-shot flag read by tryAutoDownloadApk, which starts a download once when the default
     * state shows the download text and then clears it.
     */
    var autoDownload = false

    /**
     * The entity the view currently renders; the log methods and the launch, install and download
     * decisions read this field rather than their arguments.
     */
    private var gameInfoEntity: GameInfoEntity? = null
    /**
     * Set by init; performClickStart dereferences it with !!, so init must run before any download
     * click.
     */
    private var gameActionLogic: GameAction? = null
    /**
     * Inflated and attached to this layout at construction, so every child view exists before init
     * runs.
     */
    private val binding = LayoutGameDetailToolbarActionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Invoked with true after a successful booking and with false otherwise, but only when
     * onBookChange receives a non-null result.
     */
    var bookCallBack: ((Boolean) -> Unit)? = null

    /**
     * Registers for lifecycle events only when the context is a GLActivity, so other hosts get no
     * automatic refresh on resume.
     */
    init {
        (context as? GLActivity)?.let {
            it.lifecycle.addObserver(this)
        }
        with(binding) {
            progressBar.setMatchParent()
        }
    }

    /**
     * Does nothing when the argument is null or has no downloadInfo, so the previous UI stays in
     * place.
     */
    private fun checkDownloadGameStatus(gameInfoEntity: GameInfoEntity?) {
        gameInfoEntity?.let {
            // The downloadable gate reads the stored entity before it is replaced by the argument
            // below.
            if (this.gameInfoEntity?.isDownloadAble() != true) {
                return
            }
            // Without apkDownload1 every control is hidden, and downloadInfo is never consulted.
            if (it.apkDownload1.isNullOrEmpty()) {
                disableGameActionView()
                disableProcessView()
                binding.layoutDownload.visibility = View.GONE
                binding.layoutSandbox.visibility = View.GONE
                return
            }

            // The argument becomes the rendered entity only after both gates pass.
            this.gameInfoEntity = it
            this.gameInfoEntity?.downloadInfo?.let { downloadInfo ->
                // branch on the raw download status code
                when (downloadInfo.status) {
                    1, 2 -> onDownloadingState(it)
                    4, 5 -> onPauseState(it)
                    7 -> onWaitingWifiState(it)
                    8 -> onPendingState(it)
                    // Statuses 9 and 10 leave only the loading indicator visible and hide the
                    // button, the progress bar and both entries.
                    9, 10 -> {
                        binding.pgLoading.visibility = View.VISIBLE
                        binding.layoutDownload.visibility = View.GONE
                        binding.layoutSandbox.visibility = View.GONE
                        disableGameActionView()
                        disableProcessView()
                    }
                    else -> onDefaultState(it)
                }
            }
        }
    }

    private fun disableGameActionView() {
        binding.gameActionBtn.visibility = View.INVISIBLE
    }

    private fun disableProcessView() {
        binding.progressBar.visibility = View.GONE
    }

    private fun enableGameActionView(clickable: Boolean) {
        binding.gameActionBtn.visibility = View.VISIBLE
        binding.gameActionBtn.isEnabled = clickable
    }

    /**
     * The state value chosen here decides what a progress-bar click does in init: 0 restarts, 1
     * pauses and 2 cancels a pending download; progress is measured against a fixed maximum of
     * 100.
     */
    private fun enableProcessView(state: Int, progress: Int) {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.state = state
        binding.progressBar.progress = progress
        binding.progressBar.maxProgress = 100
    }

    private fun logClickBook() {
        // Skips logging when there is no entity or the context is not a GLActivity, since the page
        // parameters come from that activity.
        if (gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookWithLocation(Util.d(""),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name)
    }

    private fun logClickDownload() {
        if (gameInfoEntity == null || context !is GLActivity) {
            return
        }
        // The increase-update flag is true when either the normal or the sandbox update check
        // passes, and the last argument is true only when zennoRioEdgeDownloadTypeAutoEnter
        // returns true, so a null entity counts as false.
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGame(PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name,
            gameInfoEntity!!.gameInfoExt.updatable,
            Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfoEntity) || Sdks.serviceGameCenterSdk.gameUpdateHelper()
                .isSandboxGameIncreaseUpdateAble(gameInfoEntity),
            gameInfoEntity?.zennoRioEdgeDownloadTypeAutoEnter() == true)
    }

    private fun logClickInstall() {
        if (gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGame(PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name)
    }

    private fun logClickLaunch() {
        if (gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGame(PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name)
    }

    private fun logClickPause() {
        if (gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGame(PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name)
    }

    private fun logClickWaitingWifi() {
        if (gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifi(PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name)
    }

    private fun onClickInstall(entity: GameInfoEntity) {
        gameActionLogic?.install()
        logClickInstall()
    }

    private fun onClickLaunch(entity: GameInfoEntity) {
        // Tries the login route only when mpayGameId is non-empty; for example, an empty id yields
        // false, and launch on the GameAction runs instead.
        val launchResult = if (!gameInfoEntity?.mpayGameId.isNullOrEmpty()) {
            reqGameLogin(gameInfoEntity?.mpayGameId ?: "", gameInfoEntity?.squareId ?: "")
        } else {
            false
        }
        if (!launchResult) {
            gameActionLogic?.launch()
        }
        logClickLaunch()
    }

    /**
     * Chooses the action in priority order: launch if the game should launch, else install if the
     * APK is already downloaded, else the entity's download text with a download click.
     */
    private fun onDefaultState(entity: GameInfoEntity) {
        disableProcessView()
        enableGameActionView(true)
        binding.pgLoading.visibility = View.GONE
        //判断免下载是否形成
        if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(entity)) {
            // With the sandbox switch open, both entries are shown and the single button is
            // hidden; otherwise only the button is shown.
            binding.layoutSandbox.visibility = View.VISIBLE
            binding.layoutDownload.visibility = View.VISIBLE
            disableGameActionView()
        } else {
            binding.layoutSandbox.visibility = View.GONE
            binding.layoutDownload.visibility = View.GONE
            enableGameActionView(true)
        }

        if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, gameInfoEntity)) {
            binding.gameActionBtn.text = context.getString(R.string.main_game_center_list_adapter_start_up)
            binding.gameActionBtn.setOnClickListener {
                onClickLaunch(entity)
            }
            // The download entry mirrors the button's text and click, so either control triggers
            // the same action.
            binding.layoutDownload.setActionText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_start_up))
            binding.layoutDownload.setOnClickListener {
                onClickLaunch(entity)
            }
        } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfoEntity)) {
            binding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install)
            binding.gameActionBtn.setOnClickListener {
                onClickInstall(entity)
            }
            binding.layoutDownload.setActionText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install))
            binding.layoutDownload.setOnClickListener {
                onClickInstall(entity)
            }
        } else {
            binding.gameActionBtn.text = gameInfoEntity?.downloadText
            binding.gameActionBtn.setOnClickListener {
                performClickStart()
            }
            binding.layoutDownload.setActionText(gameInfoEntity?.downloadText)
            binding.layoutDownload.setOnClickListener {
                performClickStart()
            }
            // An auto download is attempted only in the download branch, never when the game can
            // be launched or installed.
            tryAutoDownloadApk()
        }
    }

    private fun onDownloadingState(entity: GameInfoEntity) {
        binding.pgLoading.visibility = View.GONE
        binding.layoutDownload.visibility = View.GONE
        binding.layoutSandbox.visibility = View.GONE
        // State 1 makes a later progress-bar click pause the download; progress falls back to 0
        // when downloadInfo is absent.
        enableProcessView(state = 1, progress = gameInfoEntity?.downloadInfo?.progress ?: 0)
        disableGameActionView()
    }

    /**
     * downloadInfo is non-null here because checkDownloadGameStatus routes to this method only
     * from inside its downloadInfo let.
     */
    private fun onPauseState(entity: GameInfoEntity) {
        if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(entity)) {
            binding.layoutDownload.visibility = View.VISIBLE
            binding.layoutSandbox.visibility = View.VISIBLE
            binding.pgLoading.visibility = View.GONE
            disableGameActionView()
            disableProcessView()
            // Whichever path is active shows the paused progress, and the other entry shows its
            // default look.
            if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSandboxEnable(entity)) {
                binding.layoutDownload.showDefaultType()
                binding.layoutSandbox.showProgressType(entity.downloadInfo!!.progress)
            } else {
                binding.layoutDownload.showProgressType(entity.downloadInfo!!.progress)
                binding.layoutSandbox.showDefaultType()
            }
        } else {
            // State 0 makes a progress-bar click resume through performClickStart.
            enableProcessView(state = 0, progress = gameInfoEntity?.downloadInfo?.progress ?: 0)
            disableGameActionView()
        }
    }

    private fun onPendingState(entity: GameInfoEntity) {
        binding.pgLoading.visibility = View.GONE
        binding.layoutDownload.visibility = View.GONE
        binding.layoutSandbox.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.gameActionBtn.visibility = View.GONE
        // State 2 makes a progress-bar click cancel the pending download.
        binding.progressBar.state = 2
        binding.progressBar.progress = entity.downloadInfo!!.progress
        binding.progressBar.maxProgress = 100
    }

    private fun onWaitingWifiState(entity: GameInfoEntity) {
        binding.pgLoading.visibility = View.GONE
        binding.layoutDownload.visibility = View.GONE
        binding.layoutSandbox.visibility = View.GONE
        enableGameActionView(true)
        // In this state the button opens the download confirmation dialog instead of starting a
        // download directly.
        binding.gameActionBtn.setOnClickListener {
            Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(entity)
            logClickWaitingWifi()
        }
        binding.gameActionBtn.setText(R.string.game_download_waiting_wifi)
        disableProcessView()
    }

    /**
     * Turns off the sandbox for this entity first, so the download that follows uses the normal
     * path.
     */
    private fun performClickStart() {
        //禁用沙盒功能
        Sdks.serviceGameCenterSdk.gameSandboxManager().disableSandbox(gameInfoEntity)
        //正常下载
        gameActionLogic!!.download(DownloadActionType.START, null, Runnable {
            // These view changes and the download log run inside the Runnable handed to download,
            // not at the moment of the click.
            binding.progressBar.visibility = View.VISIBLE
            binding.layoutDownload.visibility = View.GONE
            binding.layoutSandbox.visibility = View.GONE
            disableGameActionView()
            logClickDownload()
        })
    }

    /**
     * Posts a client event, builds a URI from the game id and a random integer, and starts it in a
     * new task; any exception returns false so the caller falls back to the normal launch.
     */
    private fun reqGameLogin(gameId: String, squareId: String): Boolean {
        return try {
            RepoHelper.getClientEventRepo()?.postEventWithSquareId(Util.d(""), squareId)
            val gotourl = java.lang.String.format(Util.d(""), gameId, Random().nextInt())
            val intent = Intent(Util.d(""), Uri.parse(gotourl))
            // The context may not be an activity, so the new-task flag is needed to start from it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Clearing the flag after the first run keeps later resumes, which re-enter the default state,
     * from starting another download.
     */
    private fun tryAutoDownloadApk() {
       if (autoDownload) {
           performClickStart()
           ToastUtil.showToast(context, Util.d(""))
           autoDownload = false
       }
    }

    /**
     * Reports the sandbox exposure only while the sandbox entry is visible, so a call in any other
     * state sends nothing.
     */
    fun exposure_download_button_sandbox() {
        if (binding.layoutSandbox.visibility == View.VISIBLE) {
            Sdks.serviceGameCenterSdk.sandboxLogHelper().exposure_download_button_sandbox(PageUtils.findPageId(context))
        }
    }

    /**
     * Types other than DOWNLOAD and PLAY hide both the button and the progress bar and install no
     * click listeners.
     */
    override fun init(gameInfoEntity: GameInfoEntity?, type: GameActionType?, gameActionLogic: GameAction) {
        this.gameInfoEntity = gameInfoEntity
        this.gameActionLogic = gameActionLogic
        if (type == GameActionType.DOWNLOAD || type == GameActionType.PLAY) {
            checkDownloadGameStatus(gameInfoEntity)
            // The progress-bar listener reads the state at click time, so it follows whatever
            // state the latest status check set.
            binding.progressBar.setOnClickListener {
                when (binding.progressBar.state) {
                    0 -> performClickStart()

                    1 -> {
                        this.gameActionLogic?.download(DownloadActionType.PAUSE)
                        logClickPause()
                    }

                    2 -> {
                        this.gameActionLogic?.download(DownloadActionType.CANCEL_PENDING)
                    }
                }
            }
            // This listener is set after the first status check and replaces the launch or install
            // handler that onDefaultState may have placed on the entry, until the next status
            // check sets it again.
            binding.layoutDownload.setOnClickListener {
                performClickStart()
            }
            // The sandbox entry launches the sandbox with an entrance tagged by the current page
            // id.
            binding.layoutSandbox.setOnClickListener {
                this.gameActionLogic?.launchSandbox(SandboxLogEntrance(PageUtils.findPageId(context), Util.d("")))
            }
        } else {
            disableGameActionView()
            disableProcessView()
        }
    }

    /**
     * A null result changes nothing; success disables the button and removes its click handler,
     * and failure restores a booking click that shows the dialog.
     */
    override fun onBookChange(bookingResultEntity: GameBookingResultEntity?) {
        bookingResultEntity?.let {
            if (it.isBookSucceed()) {
                binding.gameActionBtn.text = context.getString(R.string.main_game_center_list_adapter_booked)
                enableGameActionView(false)
                binding.gameActionBtn.setOnClickListener(null)
                bookCallBack?.invoke(true)
            } else {
                enableGameActionView(true)
                binding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment)
                enableGameActionView(true)
                binding.gameActionBtn.setOnClickListener {
                    performClickBook(true)
                }
                bookCallBack?.invoke(false)
            }
        }
    }

    /**
     * Download progress from the GameAction is handled the same way as a resume refresh.
     */
    override fun onDownloadChange(entity: GameInfoEntity?) {
        checkDownloadGameStatus(entity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Re-reads the stored entity on resume, so a status change made while the page was in the
        // background shows up.
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * Does nothing before init sets gameActionLogic; otherwise it books with or without a dialog
     * and logs the click.
     */
    fun performClickBook(isShowDialog: Boolean) {
        gameActionLogic?.let {
            it.book(if (isShowDialog) BookActionType.BOOK else BookActionType.BOOK_WITHOUT_DIALOG)
            logClickBook()
        }
    }
}
