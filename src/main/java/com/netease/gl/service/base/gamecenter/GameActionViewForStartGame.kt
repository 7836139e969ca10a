/*
 * Shows a game's start or download action as either a button or a download progress bar, chosen
 * from the game entity's download status, and passes taps to the GameAction given in init. init
 * stores the entity and the action. For PLAY or DOWNLOAD types it then runs
 * checkDownloadGameStatus and wires the progress bar's button. onDownloadChange and onBookChange
 * redraw the view later, and so does ON_RESUME when the context is a LifecycleOwner. mGameInfo is
 * shared state: init and each status check that has a download URL write it, and the click
 * handlers and the logging task read it; click paths end in logClickGameAction.
 */
package com.netease.gl.service.base.gamecenter

import android.annotation.TargetApi
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ItemGameCenterActionStartGameBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.DefaultGameStatus
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable
import io.reactivex.schedulers.Schedulers

/**
 * Acts as the GameActionCallBack for the GameAction passed to init, so status and booking results
 * come back through onDownloadChange and onBookChange.
 */
class GameActionViewForStartGame : RelativeLayout, GameActionCallBack, LifecycleObserver {

    /**
     * Set only by init; until then every tap handler that goes through it does nothing, because
     * each call uses a safe call or an early return.
     */
    private var mGameActionLogic: GameAction? = null
    /**
     * Passed unchanged into every action log as the refer page id.
     */
    var mReferPageId: String? = null
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Passed unchanged into every action log as extra info.
     */
    var mOtherInfo: String? = null
    private lateinit var mBinding: ItemGameCenterActionStartGameBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr, 0)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Inflates the layout and attaches it to this view, so the binding's children are this
        // layout's children.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_center_action_start_game, this@GameActionViewForStartGame, true)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        mBinding.progressBar.setMatchParent()
    }

    /**
     * Redraws the button or progress bar from data.downloadInfo.status. It returns without
     * touching the views when data is null, when data is not downloadable, or when downloadInfo is
     * null. Each call replaces the click listener on layoutAction.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity?) {
        data ?: return
        if (!data.isDownloadAble) {
            return
        }
        // Without a download URL, both the action button and the progress bar are hidden, and
        // mGameInfo keeps its earlier value.
        if (TextUtils.isEmpty(data.apkDownload1)) {
            disableGameActionView()
            disableProcessView()
        } else {
            // Stored so that onResume and the click handlers later work with the latest entity.
            mGameInfo = data
            if (data.downloadInfo != null) {
                when (data.downloadInfo.status) {
                    1, 2, 3 -> {
                        mBinding.pgLoading.visibility = View.GONE
                        // The progress state decides what the progress button does in
                        // initProgressView. For example, status 2 gives state 1, so a tap pauses;
                        // status 3 gives state 0, so a tap calls performClickStart.
                        enableProcessViw(if (data.downloadInfo.status != 3) 1 else 0, data.downloadInfo)
                        disableGameActionView()
                    }
                    5 -> {
                        mBinding.pgLoading.visibility = View.GONE
                        // State 0 here, so a tap on the progress button starts the download again
                        // through performClickStart.
                        enableProcessViw(0, data.downloadInfo)
                        disableGameActionView()
                    }
                    7 -> {
                        mBinding.pgLoading.visibility = View.GONE
                        enableGameActionView(true)
                        mBinding.layoutAction.isEnabled = true
                        mBinding.layoutAction.setOnClickListener { v ->
                            Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(data)
                            logClickGameAction(Util.d("yg==\n"))
                        }
                        // -0x1 is the Int 0xFFFFFFFF, which is opaque white as an Android color.
                        mBinding.gameActionBtn.setTextColor(-0x1)
                        mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi)
                        disableProcessView()
                    }
                    8 -> {
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.progressBar.visibility = View.VISIBLE
                        disableGameActionView()
                        // State 2 makes a tap on the progress button cancel the pending download.
                        // This is the same setup as enableProcessViw with state 2.
                        mBinding.progressBar.state = 2
                        mBinding.progressBar.setProgress(data.downloadInfo)
                        mBinding.progressBar.setMaxProgress(100)
                    }
                    9, 10, 12 -> {
                        mBinding.pgLoading.visibility = View.VISIBLE
                        // Only the loading view is shown, with text picked by the status, and
                        // nothing in this branch can be tapped.
                        mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(data.downloadInfo.status))
                        disableGameActionView()
                        mBinding.progressBar.visibility = View.GONE
                    }
                    else -> {
                        disableProcessView()
                        enableGameActionView(true)
                        mBinding.pgLoading.visibility = View.GONE
                        mBinding.layoutAction.isEnabled = true
                        mBinding.gameActionBtn.setTextColor(-0x1)
                        // Button choices are checked in order: launch first, then install an
                        // already downloaded APK, then open in the sandbox, and finally start a
                        // download.
                        if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, data)) {
                            mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_start_up)
                            mBinding.layoutAction.setOnClickListener {
                                mGameActionLogic?.launch()
                                logClickGameAction(Util.d(""))
                            }
                        } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)) {
                            mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install)
                            mBinding.layoutAction.setOnClickListener {
                                mGameActionLogic?.install()
                                logClickGameAction(Util.d(""))
                            }
                        } else {
                            if (DefaultGameStatus.supportSandboxOpen(data)) {
                                mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_start_game)
                                mBinding.layoutAction.setOnClickListener {
                                    // The sandbox entry carries the page id found for this view's
                                    // context.
                                    mGameActionLogic?.launchSandbox(SandboxLogEntrance(PageUtils.findPageId(context), Util.d("")))
                                }
                            } else {
                                mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.download_official_game)
                                mBinding.layoutAction.setOnClickListener {
                                    performClickStart()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun disableGameActionView() {
        mBinding.layoutAction.visibility = View.INVISIBLE
    }

    private fun disableProcessView() {
        mBinding.progressBar.visibility = View.GONE
    }

    private fun enableGameActionView(enable: Boolean) {
        mBinding.layoutAction.visibility = View.VISIBLE
    }

    private fun enableProcessViw(state: Int, downloadInfo: GameDownloadInfo) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.state = state
        mBinding.progressBar.setProgress(downloadInfo)
        mBinding.progressBar.setMaxProgress(100)
    }

    /**
     * The listener reads progressBar.state at tap time, so it follows whatever state the last
     * status check set.
     */
    private fun initProgressView(data: GameInfoEntity?, gameActionLogic: GameAction) {
        mBinding.progressBar.downloadBtn.setOnClickListener {
            // 0: 开始下载, 1: 暂停, 2: 取消等待
            when (mBinding.progressBar.state) {
                0 -> {
                    performClickStart()
                }
                1 -> {
                    gameActionLogic.download(DownloadActionType.PAUSE, null, null)
                    logClickGameAction(Util.d(""))
                }
                2 -> gameActionLogic.download(DownloadActionType.CANCEL_PENDING, null, null)
            }
        }
    }

    override fun init(data: GameInfoEntity?,
             gameActionType: GameActionType,
             gameActionLogic: GameAction) {
        mGameInfo = data
        mGameActionLogic = gameActionLogic
        when (gameActionType) {
            // The status check runs before the progress button is wired. Any other action type
            // hides both views and wires nothing.
            GameActionType.PLAY, GameActionType.DOWNLOAD -> {
                checkDownloadGameStatus(data)
                initProgressView(data, gameActionLogic)
            }
            else -> {
                disableGameActionView()
                disableProcessView()
            }
        }
        // The loading text style is applied for every action type.
        mBinding.pgLoading.setLoadingTvStyle(R.style.PingFangSCMediumNoBold500)
    }

    /**
     * 点击开始时一定会下载
     */
    private fun performClickStart() {
        // The Runnable passed with START shows the progress bar and hides the button; when it runs
        // is up to the GameAction.
        mGameActionLogic?.download(DownloadActionType.START, null, Runnable {
            mBinding.progressBar.visibility = View.VISIBLE
            disableGameActionView()
        })
        val clickType = Util.d("")
        // The squareId falls back to the Util.d label when mGameInfo or its squareId is null.
        Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribePopups(PageUtils.findPageId(context),
                mGameInfo?.squareId ?: Util.d(""),
                clickType)
        // A null mGameInfo or a null gameInfoExt counts as not updatable, so clickType is logged.
        val isIncreaseUpdateAble = mGameInfo?.gameInfoExt?.updatable ?: false
        logClickGameAction(if (isIncreaseUpdateAble) Util.d("") else clickType)
    }

    fun performClickBook(showResultDialog: Boolean) {
        // Without a GameAction nothing is booked and nothing is logged.
        val gameActionLogic = mGameActionLogic ?: return
        // A true showResultDialog maps to BOOK, and false maps to BOOK_WITHOUT_DIALOG.
        gameActionLogic.book(if (showResultDialog) BookActionType.BOOK else BookActionType.BOOK_WITHOUT_DIALOG)
        val clickType = Util.d("")
        logClickGameAction(clickType)
        Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribePopups(PageUtils.findPageId(context),
                mGameInfo?.squareId ?: Util.d(""),
                clickType)
    }

    /**
     * A null result leaves the view unchanged.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        resultEntity ?: return
        if (resultEntity.isBookSucceed) {
            enableGameActionView(false)
            mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked)
            // After a successful booking the button stays visible with the booked text, but it is
            // disabled and has no listener.
            mBinding.layoutAction.isEnabled = false
            mBinding.layoutAction.setOnClickListener(null)
        } else {
            enableGameActionView(true)
            mBinding.gameActionBtn.text = ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment)
            mBinding.layoutAction.isEnabled = true
            // After a failed booking, a tap books again with the result dialog.
            mBinding.layoutAction.setOnClickListener { performClickBook(true) }
        }
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity) {
        // This also updates mGameInfo when the new entity is downloadable and has a download URL.
        checkDownloadGameStatus(gameInfoEntity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Redraws from the stored entity; before init or before a successful check, mGameInfo is
        // null and nothing changes.
        checkDownloadGameStatus(mGameInfo)
    }

    interface BookCallBack {
        fun onBook(success: Boolean)
    }

    internal fun logClickGameAction(buttonType: String) {
        // The Callable reads mGameInfo when it runs, not when this method is called. It is handed
        // to Rx2Creator together with the io scheduler.
        Rx2Creator.createObservableTask(Callable {
            val gameId = mGameInfo?.squareId
            val isSandbox = Sdks.serviceGameCenterSdk.gameSandboxManager().isSandboxEnable(mGameInfo)
            // The sandbox log info is turned into JSON only when the sandbox is enabled for this
            // game; otherwise null is logged.
            val sandboxLog = if (isSandbox) JsonUtil.toJsonString(Sdks.serviceGameCenterSdk.gameSandboxManager().getSandboxLogInfo(mGameInfo)) else null
            val compareType = Util.d("")
            val isUpdate = if (buttonType == compareType) {
                // Only an explicit false counts here. A null mGameInfo or a null updatable falls
                // through to the update helper checks.
                val isNotUpdatable = mGameInfo?.gameInfoExt?.updatable == false
                if (isNotUpdatable) {
                    Util.d("")
                } else {
                    val isUpdateAble = Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo)
                    // Either kind of increase update, normal or sandbox, makes the log carry
                    // compareType.
                    if (isUpdateAble || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo)) {
                        compareType
                    } else {
                        Util.d("")
                    }
                }
            } else {
                Util.d("")
            }
            val sourceComponent = if (isSandbox) Util.d("") else Util.d("")
            // Most arguments are fixed nulls or falses. Only the button type, refer page, game id,
            // source component, other info, update label and sandbox log vary.
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(buttonType,
                    mReferPageId,
                    null,
                    null,
                    gameId,
                    sourceComponent,
                    null,
                    null,
                    null,
                    mOtherInfo,
                    null,
                    false,
                    false,
                    isUpdate,
                    null,
                    sandboxLog)
        }, Schedulers.io())
    }
}
