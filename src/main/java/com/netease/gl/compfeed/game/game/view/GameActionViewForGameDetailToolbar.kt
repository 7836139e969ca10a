/*
 * Renders the game-detail toolbar's action area for one game. It switches between a main action
 * button, a download progress bar, a loading indicator and paired download/sandbox layouts,
 * according to the game's download status. The owner calls init with the game and a GameAction;
 * init wires the click handlers and runs checkDownloadGameStatus, which runs again on every
 * GameActionCallBack download change and on each host-activity resume. That method stores the
 * latest entity and routes on downloadInfo.status to one state method, which sets visibility and
 * click targets. User clicks go back through GameAction (download, book, install, launch,
 * launchSandbox), and most click paths also send a log event.
 */
package com.netease.gl.compfeed.game.game.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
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
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util
import java.util.Random

/**
 * Acts both as the GameActionCallBack that receives booking and download updates and as a
 * lifecycle observer, so the display is refreshed when the host resumes.
 */
class GameActionViewForGameDetailToolbar @JvmOverloads constructor(
    context: Context,
    defaultAttr: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, defaultAttr, defStyle, defStyleRes), GameActionCallBack,
    LifecycleObserver {
    /**
     * Must run before any status refresh can draw anything, because checkDownloadGameStatus
     * returns early while the stored gameInfoEntity is null. Only the DOWNLOAD and PLAY types get
     * the download UI and handlers; any other type, including null, hides the main button and the
     * progress bar.
     */
    override fun init(data: GameInfoEntity?, gameActionType: GameActionType?, gameActionHolder: GameAction?) {
        gameInfoEntity = data
        gameActionLogic = gameActionHolder

        if(gameActionType == GameActionType.DOWNLOAD || gameActionType == GameActionType.PLAY) {
            //下载游戏
            checkDownloadGameStatus(data)
            binding.progressBar.setOnClickListener {
                // The state methods set this value: 0 when paused (a click resumes through
                // performClickStart), 1 while downloading (a click pauses), and 2 when pending (a
                // click cancels the pending download). Any other value makes the click do nothing.
                when(binding.progressBar.state) {
                    0 -> {
                        performClickStart()
                    }
                    1 -> {
                        gameActionLogic?.download(DownloadActionType.PAUSE)
                        logClickPause()
                    }
                    2 -> {
                        gameActionLogic?.download(DownloadActionType.CANCEL_PENDING)
                    }
                }
            }

            binding.layoutDownload.setOnClickListener {
                performClickStart()

            }

            // 点击启动沙箱
            binding.layoutSandbox.setOnClickListener {
                // The sandbox launch request carries the current page id for logging.
                gameActionLogic?.launchSandbox(SandboxLogEntrance(PageUtils.findPageId(context), Util.d("")))
            }
        }
        else {
            disableGameActionView()
            disableProcessView()
        }
    }

    /**
     * Inflated and attached in the init block, so it is ready before init or any callback touches
     * it.
     */
    private lateinit var binding: LayoutGameDetailToolbarActionBinding
    private var gameInfoEntity: GameInfoEntity?  = null
    /**
     * Null until init runs. Most click handlers use safe calls and then do nothing, but
     * performClickStart asserts that it is non-null.
     */
    private var gameActionLogic: GameAction?= null
    /**
     * When true, the next time the default state shows the download button, a download starts by
     * itself once and the flag is cleared.
     */
    var autoDownload: Boolean = false
    /**
     * Receives true after a successful booking and false after a failed one.
     */
    var bookCallBack: ((Boolean) -> Unit)? = null

    init {
        binding = LayoutGameDetailToolbarActionBinding.inflate(LayoutInflater.from(context), this, true)
        (context as? GLActivity)?.lifecycle?.addObserver(this)
        binding.progressBar.setMatchParent()
    }
    /**
     * A null result leaves the button unchanged. On success the button shows the booked text, is
     * disabled and loses its click handler. Otherwise it is re-enabled with the make-appointment
     * text, and clicking it books again with the result dialog.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        if(resultEntity == null) {
            return
        }
        if(resultEntity.isBookSucceed) {
            binding.gameActionBtn.text = context.getString(R.string.main_game_center_list_adapter_booked)
            enableGameActionView(false)
            binding.gameActionBtn.setOnClickListener(null)
            bookCallBack?.invoke(true)
        } else {
            enableGameActionView(true)
            binding.gameActionBtn.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_make_appointment)
            enableGameActionView(true)
            binding.gameActionBtn.setOnClickListener {
                performClickBook(true)
            }
            bookCallBack?.invoke(false)
        }
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * Re-runs the status routing on the stored entity each time the host activity resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * Turns the sandbox off for this game before asking GameAction to start the download. The view
     * switches to the progress bar only inside the callback, while the download click is logged
     * right away whether or not the callback runs.
     */
    private fun performClickStart() {
        Sdks.serviceGameCenterSdk.gameSandboxManager().disableSandbox(gameInfoEntity)
        gameActionLogic!!.download(DownloadActionType.START) {
            binding.progressBar.visibility = View.VISIBLE
            binding.layoutDownload.visibility = View.GONE
            binding.layoutSandbox.visibility = View.GONE
            disableGameActionView()
        }
        logClickDownload()
    }

    /**
     * Does nothing when init has not supplied a GameAction. The flag chooses between BOOK and
     * BOOK_WITHOUT_DIALOG.
     */
    fun performClickBook(showResultDialog: Boolean) {
        val logic = gameActionLogic ?: return
        logic.book(if(showResultDialog) BookActionType.BOOK else BookActionType.BOOK_WITHOUT_DIALOG )
        logClickBook()
    }

    /**
     * A game with a non-empty mpayGameId is first started through reqGameLogin. GameAction.launch
     * runs only when there is no such id or that attempt threw. The launch click is logged in both
     * cases.
     */
    private fun onClickLaunch(data: GameInfoEntity) {
        var result = false
        if(!TextUtils.isEmpty(gameInfoEntity?.mpayGameId)){
            result = reqGameLogin(gameInfoEntity?.mpayGameId?: "", gameInfoEntity?.squareId?: "")

        }
        if(!result)
            gameActionLogic?.launch()
        logClickLaunch()
    }

    /**
     * Posts a client event with the square id, then opens a URI made by formatting the game id
     * together with a random integer. FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the
     * context is not an Activity. Any exception, such as no activity handling the intent, returns
     * false, so the caller falls back to GameAction.launch.
     */
    private fun reqGameLogin(gameId: String, squareId: String): Boolean {

        return try {
            RepoHelper.getClientEventRepo()?.postEventWithSquareId(Util.d(""), squareId)

            val random = Random()
            val launchGameUrl = String.format(Util.d(""), gameId, random.nextInt())
            val intent = Intent(Util.d(""), Uri.parse(launchGameUrl))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Internal so that WaitingWifiClickListener can log through this view. Like every log method
     * here, it skips when no game is set or the host is not a GLActivity.
     */
    internal fun logClickWaitingWifi() {
        if(gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifi(
            PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name
        )
    }

    /**
     * Reports sandbox button exposure only while the sandbox layout is visible, so callers may
     * invoke it at any time.
     */
    fun exposure_download_button_sandbox(){
        if (binding.layoutSandbox.visibility == View.VISIBLE) {
            Sdks.serviceGameCenterSdk.sandboxLogHelper()
                .exposure_download_button_sandbox(PageUtils.findPageId(context))
        }

    }

    /**
     * 会处理存在包的暂停中的状态和下载暂停中
     */
    private fun checkDownloadGameStatus(gameInfoEntity: GameInfoEntity?) {

        // A null update is ignored.
        gameInfoEntity ?: return

        // The guard checks the stored entity, not the incoming one. Nothing is drawn before init
        // has stored a game, or when that game is not downloadable.
        if (this.gameInfoEntity == null || this.gameInfoEntity?.isDownloadAble() == false) {
            return
        }
        // Without apkDownload1 there is nothing to download, so every action view is hidden and
        // the new entity is not stored.
        if(gameInfoEntity?.apkDownload1.isNullOrEmpty()) {
            disableGameActionView()
            disableProcessView()
            binding.layoutDownload.visibility = View.GONE
            binding.layoutSandbox.visibility = View.GONE
            return
        }

        // Stored before routing, so that later reads of gameInfoEntity, such as the progress in
        // onDownloadingState, see this update.
        this.gameInfoEntity = gameInfoEntity
        // Missing download info keeps whatever is currently shown.
        val downloadInfo = gameInfoEntity.downloadInfo?: return
        // Example: status 3 goes to onPauseState; status 10 shows the loading indicator with
        // GameDownloadInfo's processing text; an unlisted status such as 0 falls through to
        // onDefaultState.
        when (downloadInfo.status) {

            1, 2 -> onDownloadingState(gameInfoEntity)

            3, 5 -> onPauseState(gameInfoEntity)

            7 -> onWaitingWifiState(gameInfoEntity)

            8 -> onPendingState(gameInfoEntity)

            9, 10, 12 -> {
                binding.pgLoading.visibility = View.VISIBLE
                binding.pgLoading.setText(GameDownloadInfo.getProcessingText(downloadInfo.status))
                binding.layoutDownload.visibility = View.GONE
                binding.layoutSandbox.visibility = View.GONE
                disableGameActionView()
                disableProcessView()
            }

            else -> onDefaultState(gameInfoEntity)
        }
    }

    /**
     * Shows the resting state. With the sandbox switch open, the download and sandbox layouts take
     * the place of the main button. Otherwise those layouts are hidden and the main button is
     * shown enabled.
     */
    private fun onDefaultState(data: GameInfoEntity) {

        disableProcessView()
        enableGameActionView(true)
        binding.pgLoading.visibility = View.GONE

        if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(data)) {

            binding.layoutSandbox.visibility = View.VISIBLE
            binding.layoutDownload.visibility = View.VISIBLE

            disableGameActionView()
        } else {
            binding.layoutSandbox.visibility = View.GONE
            binding.layoutDownload.visibility = View.GONE

            enableGameActionView(true)
        }

        // The main button and the download layout then get the same label and handler, chosen in
        // this order: launch if the game should be launched, install if the APK is already
        // downloaded, and otherwise download using the entity's downloadText. Only the download
        // branch can trigger an automatic start.
        if(Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, gameInfoEntity!!)) {
            //启动游戏
            binding.gameActionBtn.text = context.getString(R.string.main_game_center_list_adapter_start_up)
            binding.gameActionBtn.setOnClickListener {
                onClickLaunch(data)
            }

            binding.layoutDownload.setActionText(ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_start_up))
            binding.layoutDownload.setOnClickListener {
                onClickLaunch(data)
            }
        }
        else if(Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfoEntity)){
            //安装按钮
            binding.gameActionBtn.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_install)
            binding.gameActionBtn.setOnClickListener {
                onClickInstall(data)
            }

            binding.layoutDownload.setActionText(ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_install))
            binding.layoutDownload.setOnClickListener {
                onClickInstall(data)
            }
        }
        else {
            //下载按钮
            with(binding.gameActionBtn) {
                text = gameInfoEntity?.downloadText
                setOnClickListener {
                    performClickStart()
                }
            }

            with(binding.layoutDownload) {
                setActionText(gameInfoEntity?.downloadText)

                setOnClickListener {
                    performClickStart()
                }
            }

            tryAutoDownloadApk()
        }
    }

    private fun disableProcessView() {
        binding.progressBar.visibility = View.GONE
    }
    private fun onWaitingWifiState(gameInfoEntity: GameInfoEntity) {
        binding.pgLoading.visibility = View.GONE
        binding.layoutDownload.visibility = View.GONE
        binding.layoutSandbox.visibility = View.GONE

        //显示游戏操作按钮，点击时弹出确认下载对话框
        enableGameActionView(true)
        // The waiting-for-Wi-Fi button opens a confirmation dialog through the listener instead of
        // starting a download directly.
        binding.gameActionBtn.setOnClickListener(WaitingWifiClickListener(gameInfoEntity, this))
        binding.gameActionBtn.setText(R.string.game_download_waiting_wifi)

        disableProcessView()
    }
    /**
     * INVISIBLE keeps the button's space in the layout, unlike the GONE used in onPendingState.
     */
    private fun disableGameActionView() {
        binding.gameActionBtn.visibility = View.INVISIBLE
    }
    /**
     * Always makes the button visible; the flag only controls whether it accepts clicks.
     */
    private fun enableGameActionView(enable: Boolean) {
        binding.gameActionBtn.visibility = View.VISIBLE
        binding.gameActionBtn.isEnabled = enable
    }

    private fun onDownloadingState(data: GameInfoEntity) {
        binding.pgLoading.visibility = View.GONE
        binding.layoutDownload.visibility = View.GONE
        binding.layoutSandbox.visibility = View.GONE

        // Progress falls back to 0 when the download info gives no value. State 1 makes a
        // progress-bar click pause the download.
        val progress = gameInfoEntity?.downloadInfo?.progress?: 0
        enableProcessView(1, progress)
        disableGameActionView()
    }
    /**
     * With the sandbox switch open, the paused progress is drawn on the sandbox layout when the
     * sandbox is enabled for the game, and on the download layout otherwise; the other layout
     * shows its default look. Without the switch, the progress bar shows state 0, so a click
     * resumes the download.
     */
    private fun onPauseState(data: GameInfoEntity) {
        if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(
                data
            )
        ) {

            binding.layoutDownload.visibility = View.VISIBLE
            binding.layoutSandbox.visibility = View.VISIBLE

            binding.pgLoading.visibility = View.GONE
            disableGameActionView()
            disableProcessView()

            if (Sdks.serviceGameCenterSdk.gameSandboxManager()
                    .isSandboxEnable(data)
            ) {

                binding.layoutDownload.showDefaultType()
                // downloadInfo is non-null here because checkDownloadGameStatus returns before
                // routing when it is null.
                binding.layoutSandbox.showProgressType(data.downloadInfo!!.progress)
            } else {
                binding.layoutDownload.showProgressType(data.downloadInfo!!.progress)

                binding.layoutSandbox.showDefaultType()
            }
        } else {

            val progress = gameInfoEntity?.downloadInfo?.progress?: 0
            enableProcessView(0, progress)
            disableGameActionView()
        }
    }
    /**
     * The maximum is fixed at 100, so progress values are taken on a 0 to 100 scale. The state
     * decides what a click on the bar does.
     */
    private fun enableProcessView(state: Int, process: Int) {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.state = state
        binding.progressBar.setProgress(process)
        binding.progressBar.setMaxProgress(100)
    }
    /**
     * State 2 makes a progress-bar click cancel the pending download.
     */
    private fun onPendingState(gameInfoEntity: GameInfoEntity) {
        binding.pgLoading.visibility = View.GONE
        binding.layoutDownload.visibility = View.GONE
        binding.layoutSandbox.visibility = View.GONE

        binding.progressBar.visibility = View.VISIBLE
        binding.gameActionBtn.visibility = View.GONE

        binding.progressBar.state = 2
        binding.progressBar.setProgress(gameInfoEntity.downloadInfo!!.progress)
        binding.progressBar.setMaxProgress(100)
    }
    /**
     * Fires at most once each time the flag is set: after the download starts and a toast is
     * shown, the flag is cleared.
     */
    private fun tryAutoDownloadApk() {
        if(autoDownload) {
            performClickStart()
            ToastUtil.showToast(context, Util.d(""))
            autoDownload = false
        }
    }


    /**
     * Asks GameAction to install, then logs the install click.
     */
    private fun onClickInstall(data: GameInfoEntity) {
        gameActionLogic?.install()
        logClickInstall()
    }

    /**
     * Sends the page parameters and the game's square id and name to the booking log that records
     * a location.
     */
    private fun logClickBook() {
        if(gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookWithLocation(
            Util.d(""),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name
        )
    }

    private fun logClickPause() {
        if(gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGame(
            PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name
        )
    }

    private fun logClickInstall() {
        if(gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGame(
            PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name
        )
    }

    private fun logClickLaunch() {
        if(gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGame(
            PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name
        )
    }

    /**
     * Besides the common fields, the download log records whether the game is marked updatable,
     * whether a normal or sandbox incremental update is possible, and whether the auto-enter
     * download type applies.
     */
    private fun logClickDownload() {
        if(gameInfoEntity == null || context !is GLActivity) {
            return
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGame(
            PageUtils.getPageKey(context as GLActivity),
            PageUtils.getPageParam(context as GLActivity),
            gameInfoEntity!!.squareId,
            "",
            Util.d(""),
            gameInfoEntity!!.name,
            gameInfoEntity!!.gameInfoExt.updatable,
            Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfoEntity) ||
                Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(gameInfoEntity),
            gameInfoEntity?.zennoRioEdgeDownloadTypeAutoEnter() == true
        )
    }
}
