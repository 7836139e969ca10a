/*
 * Renders one action control for a game, which is a text button, a progress bar or a processing
 * label, chosen from the action type passed to init and, for downloadable games, from the status
 * in the entity's downloadInfo. init stores the entity and the GameAction holder, and the holder
 * reports later changes through onDownloadChange and onBookChange, which redraw the same views.
 * Clicks go to the stored GameAction (download, launch, install, book), may first open jumpUrl,
 * and write a log event tagged with pageId and the game's squareId and name. pageId,
 * newVersionUpdatable and jumpUrl must be set before init or a callback for them to take effect.
 */
package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.GameActionViewForRedbookHeaderBinding
import com.netease.gl.service.base.base.ContextProvider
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
 * 游戏操作按钮组件：预约、下载、安装、启动以及下载进度展示
 */
class GameActionViewForRedbookHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GameActionCallBack {

    /**
     * Inflated and attached to this FrameLayout during construction, so the progress bar, loading
     * label and button exist before init runs.
     */
    private val binding: GameActionViewForRedbookHeaderBinding =
        GameActionViewForRedbookHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Written by init only when all its arguments are non-null, and replaced with the new entity
     * on each accepted status redraw; the log helpers return early while it is null.
     */
    private var gameInfo: GameInfoEntity? = null
    /**
     * Target of every click action; the safe calls mean clicks do nothing if init never stored a
     * holder.
     */
    private var gameAction: GameAction? = null

    /**
     * Passed as the page argument of every click log event.
     */
    var pageId: String = Util.d("")
        set(value) {
            field = value
        }
    /**
     * Read only in the fallback branch of the status check, where true makes the update button win
     * over launch, install and download.
     */
    var newVersionUpdatable: Boolean = false

    /**
     * Public to read but written only here as states are drawn; statuses 9, 10 and 12 and the
     * hidden cases leave the previous value in place.
     */
    var circleButtonType: String = Util.d("")
        private set
    /**
     * Called once at the end of init with the current circleButtonType; it is skipped when init
     * returns early and is never called from the change callbacks.
     */
    var logExport: ((String?) -> Unit)? = null

    /**
     * Opened through the H5 SDK before the book, update and fallback download actions; null or
     * empty skips the jump.
     */
    var jumpUrl: String? = null

    override fun init(
        data: GameInfoEntity?,
        gameActionType: GameActionType?,
        gameActionHolder: GameAction?
    ) {
        // All three arguments are required; if any is null, every child view is hidden, nothing is
        // stored and logExport is not called.
        if (data == null || gameActionType == null || gameActionHolder == null) {
            binding.progressBar.visibility = View.GONE
            binding.pgLoading.visibility = View.GONE
            binding.gameActionBtn.visibility = View.GONE
            return
        }
        // Stored before branching so that the guard in checkDownloadGameStatus passes and click
        // logs have an entity to read.
        gameInfo = data
        gameAction = gameActionHolder
        when (gameActionType) {
            // Only the label is set here; a booking click listener is attached later, when
            // onBookChange reports a result.
            GameActionType.BOOK -> {
                binding.progressBar.visibility = View.GONE
                binding.pgLoading.visibility = View.GONE
                binding.gameActionBtn.visibility = View.VISIBLE

                binding.gameActionBtn.text = context.getString(R.string.game_booking)
                circleButtonType = Util.d("")
            }
            // The bar state values handled below match those set by checkDownloadGameStatus:
            // status 3 and 5 give state 0, status 1 and 2 give state 1, and status 8 gives state
            // 2.
            GameActionType.PLAY, GameActionType.DOWNLOAD -> {
                checkDownloadGameStatus(data)
                binding.progressBar.setOnClickListener {
                    // Any other state value is ignored, so the tap does nothing.
                    when (binding.progressBar.getState()) {
                        // 未在下载：开始下载
                        0 -> {
                            performClickStart()
                            logClickDownload()
                        }
                        // 下载中：暂停
                        1 -> {
                            // Uses the holder captured from init's argument rather than the
                            // gameAction field.
                            gameActionHolder.download(DownloadActionType.PAUSE)
                            logClickPause()
                        }
                        // 等待中：取消等待
                        2 -> {
                            gameActionHolder.download(DownloadActionType.CANCEL_PENDING)
                        }
                    }
                }
            }
            else -> {
                // Other action types hide all views, yet still reach the logExport call with the
                // previous circleButtonType.
                binding.progressBar.visibility = View.GONE
                binding.pgLoading.visibility = View.GONE
                binding.gameActionBtn.visibility = View.GONE
            }
        }
        // Runs after drawing, so the reported value reflects the branch just taken.
        logExport?.invoke(circleButtonType)
    }

    /**
     * Chooses which view is visible from downloadInfo.status and attaches the matching click
     * listener; init and onDownloadChange both call it.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity) {
        // The guard reads the stored entity, not data, so a stored entity that is not downloadable
        // blocks every later onDownloadChange until init stores another.
        if (gameInfo == null || gameInfo!!.isDownloadAble.not()) {
            return
        }
        // With no first download entry the whole control is hidden.
        if (data.apkDownload1 != null && data.apkDownload1.isNotEmpty()) {
            gameInfo = data
            // A null downloadInfo changes nothing, so the views keep whatever visibility they had.
            if(data.downloadInfo != null) {
                // 按下载状态切换进度条与按钮的展示
                when (data.downloadInfo.status) {
                    1, 2, 3 -> {
                        binding.pgLoading.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.gameActionBtn.visibility = View.GONE

                        // Status 3 sets bar state 0, so a tap restarts through performClickStart,
                        // while 1 and 2 set state 1, so a tap pauses. For example, status 2 with
                        // progress 40 shows the bar at 40 in state 1.
                        if (data.downloadInfo.status == 3) {
                            binding.progressBar.setState(0)
                            circleButtonType = Util.d("")
                        } else {
                            binding.progressBar.setState(1)
                            circleButtonType = Util.d("")
                        }
                        binding.progressBar.setProgress(data.downloadInfo.progress)
                    }

                    // Status 5 also uses bar state 0, so a tap starts the download again.
                    5 -> {
                        binding.pgLoading.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.gameActionBtn.visibility = View.GONE
                        binding.progressBar.setProgress(data.downloadInfo.progress)
                        binding.progressBar.setState(0)
                        circleButtonType = Util.d("")
                    }

                    // The bar is replaced by a text button whose click opens the downloader's
                    // confirm dialog for this entity.
                    7 -> {
                        binding.pgLoading.visibility = View.GONE
                        binding.gameActionBtn.visibility = View.VISIBLE
                        binding.gameActionBtn.setText(R.string.game_download_waiting_wifi)

                        binding.gameActionBtn.setOnClickListener {
                            logClickWaitingWifi()
                            Sdks.serviceGameCenterSdk.gameDownloader()
                                .showConfirmDownloadDialog(data)
                        }
                        binding.progressBar.visibility = View.GONE
                        circleButtonType = Util.d("")
                    }

                    // Bar state 2 makes the shared bar listener cancel the pending download.
                    8 -> {
                        binding.pgLoading.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.gameActionBtn.visibility = View.GONE
                        binding.progressBar.setState(2)
                        binding.progressBar.setProgress(data.downloadInfo.progress)
                        circleButtonType = Util.d("")
                    }

                    // The label text comes from GameDownloadInfo.getProcessingText for the status.
                    9, 10, 12 -> {
                        binding.pgLoading.visibility = View.VISIBLE
                        binding.pgLoading.text =
                            GameDownloadInfo.getProcessingText(data.downloadInfo.status)
                        binding.progressBar.visibility = View.GONE
                        binding.gameActionBtn.visibility = View.GONE
                    }

                    else -> {
                        // Every other status goes through a priority chain: update when
                        // newVersionUpdatable is set, then launch, then install, then download.
                        // The first three set their own style and listener and return early.
                        binding.pgLoading.visibility = View.GONE
                        binding.gameActionBtn.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE

                        if (newVersionUpdatable) {
                            binding.gameActionBtn.text = Util.d("")
                            binding.gameActionBtn.setTextColor(context.getColor(R.color.color_17171B))
                            binding.gameActionBtn.background =
                                context.getDrawable(R.drawable.sh_bg_f5f5f9_r24)
                            binding.gameActionBtn.setOnClickListener {
                                performClickStart()
                                performJumpUrl()
                                logClickUpdate()
                            }
                            circleButtonType = Util.d("")
                            return
                        }

                        // Checked only after the update case, so an updatable game that could
                        // launch still shows the update button.
                        if (Sdks.serviceGameCenterSdk.gameCenterHelper()
                                .shouldLaunch(context, data)
                        ) {
                            binding.gameActionBtn.setText(R.string.main_game_center_list_adapter_start_up)
                            binding.gameActionBtn.setTextColor(context.getColor(R.color.color_fa4a4a))
                            binding.gameActionBtn.background =
                                context.getDrawable(R.drawable.sh_bg_fff1f1_r24)
                            binding.gameActionBtn.setOnClickListener {
                                logClickLaunch()
                                gameAction?.launch()
                            }
                            circleButtonType = Util.d("")
                            return
                        }

                        // A downloaded APK that should not launch gets an install button wired to
                        // gameAction.install.
                        if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)) {
                            binding.gameActionBtn.text = ContextProvider.globalContext.getString(
                                R.string.main_game_center_list_adapter_install
                            )
                            binding.gameActionBtn.setTextColor(context.getColor(R.color.color_fa4a4a))
                            binding.gameActionBtn.background =
                                context.getDrawable(R.drawable.sh_bg_fff1f1_r24)
                            binding.gameActionBtn.setOnClickListener {
                                logClickInstall()
                                gameAction?.install()
                            }
                            circleButtonType = Util.d("")
                            return
                        } else if (gameInfo?.androidBtnType == Util.d("")) {
                            binding.gameActionBtn.text = Util.d("")
                            circleButtonType = Util.d("")
                        } else {
                            binding.gameActionBtn.text = if (gameInfo?.zennoRioEdgeDownloadTypeAutoEnter() == true)
                                Util.d("") else Util.d("")
                            circleButtonType = Util.d("")
                        }
                        binding.gameActionBtn.setTextColor(context.getColor(R.color.color_17171B))
                        binding.gameActionBtn.background =
                            context.getDrawable(R.drawable.sh_bg_f5f5f9_r24)
                        // Starts the download, then opens jumpUrl. If the holder reports pending,
                        // performClickStart's callback swaps this button for the bar.
                        binding.gameActionBtn.setOnClickListener {
                            performClickStart()
                            performJumpUrl()
                            logClickDownload()
                        }
                    }
                }
            }
        } else {
            binding.progressBar.visibility = View.GONE
            binding.pgLoading.visibility = View.GONE
            binding.gameActionBtn.visibility = View.GONE
        }
    }

    /**
     * A null entity is ignored; otherwise the view is redrawn through the same status logic,
     * without calling logExport.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        if (gameInfoEntity != null) {
            checkDownloadGameStatus(gameInfoEntity)
        }
    }

    /**
     * Redraws only the button: success greys it out, disables it and removes the listener, while
     * failure re-enables it with a listener that opens jumpUrl, books and logs. A null result
     * leaves the view unchanged.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        if (resultEntity != null) {
            binding.gameActionBtn.visibility = View.VISIBLE
            if (resultEntity.isBookSucceed) {
                binding.gameActionBtn.setTextColor(context.getColor(R.color.gl_color_black_alpha_20))
                binding.gameActionBtn.text =
                    ContextProvider.globalContext.getString(com.netease.gl.modulebase.R.string.main_game_center_list_adapter_booked)
                binding.gameActionBtn.isEnabled = false
                binding.gameActionBtn.setOnClickListener(null)
            } else {
                binding.gameActionBtn.text =
                    ContextProvider.globalContext.getString(com.netease.gl.modulebase.R.string.main_game_center_list_adapter_make_appointment)
                binding.gameActionBtn.setTextColor(context.getColor(R.color.color_17171B))
                binding.gameActionBtn.isEnabled = true
                binding.gameActionBtn.setOnClickListener {
                    performJumpUrl()
                    gameAction?.book(BookActionType.BOOK)
                    logClickBook()
                }
            }
        }
    }

    /**
     * Each log helper returns early without an entity and then sends one event through the
     * game-center log helper.
     */
    private fun logClickWaitingWifi() {
        if (gameInfo == null) {
            return
        }
        val logHelper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        logHelper.logGameAction(
            Util.d(""), pageId, null, null, gameInfo!!.squareId,
            sceneName = Util.d(""), sceneType = gameInfo!!.getName()
        )
    }

    /**
     * Besides the common fields, it reports btnHasUpdate from isUpdatable, and updatePackageType,
     * which is true when either an incremental or a sandbox incremental update is possible.
     */
    private fun logClickDownload() {
        if (gameInfo == null) {
            return
        }
        val logHelper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        logHelper.logGameAction(
            Util.d(""), pageId, null, null, gameInfo!!.squareId,
            sceneName = Util.d(""), sceneType = gameInfo!!.getName(),
            btnHasUpdate = Sdks.serviceGameCenterSdk.gameUpdateHelper().isUpdatable(gameInfo),
            updatePackageType = Sdks.serviceGameCenterSdk.gameUpdateHelper()
                .isGameIncreaseUpdateAble(gameInfo) ||
                    Sdks.serviceGameCenterSdk.gameUpdateHelper()
                        .isSandboxGameIncreaseUpdateAble(gameInfo)
        )
    }

    /**
     * Logged after the book call in onBookChange's listener.
     */
    private fun logClickBook() {
        if (gameInfo == null) {
            return
        }
        val logHelper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        logHelper.logGameAction(
            Util.d(""), pageId, null, null, gameInfo!!.squareId,
            sceneName = Util.d(""), sceneType = gameInfo!!.getName()
        )
    }

    /**
     * Logged before gameAction.launch runs.
     */
    private fun logClickLaunch() {
        if (gameInfo == null) {
            return
        }
        val logHelper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        logHelper.logGameAction(
            Util.d(""), pageId, null, null, gameInfo!!.squareId,
            sceneName = Util.d(""), sceneType = gameInfo!!.getName()
        )
    }

    /**
     * Sends the same update fields as logClickDownload, for the update button.
     */
    private fun logClickUpdate() {
        if (gameInfo == null) {
            return
        }
        val logHelper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        logHelper.logGameAction(
            Util.d(""), pageId, null, null, gameInfo!!.squareId,
            sceneName = Util.d(""), sceneType = gameInfo!!.getName(),
            btnHasUpdate = Sdks.serviceGameCenterSdk.gameUpdateHelper().isUpdatable(gameInfo),
            updatePackageType = Sdks.serviceGameCenterSdk.gameUpdateHelper()
                .isGameIncreaseUpdateAble(gameInfo) ||
                    Sdks.serviceGameCenterSdk.gameUpdateHelper()
                        .isSandboxGameIncreaseUpdateAble(gameInfo)
        )
    }

    /**
     * Logged before gameAction.install runs.
     */
    private fun logClickInstall() {
        if (gameInfo == null) {
            return
        }
        val logHelper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        logHelper.logGameAction(
            Util.d(""), pageId, null, null, gameInfo!!.squareId,
            sceneName = Util.d(""), sceneType = gameInfo!!.getName()
        )
    }

    /**
     * Logged from the bar listener after the pause request.
     */
    private fun logClickPause() {
        if (gameInfo == null) {
            return
        }
        val logHelper = Sdks.serviceGameCenterSdk.gameActionLogHelper()
        logHelper.logGameAction(
            Util.d(""), pageId, null, null, gameInfo!!.squareId,
            sceneName = Util.d(""), sceneType = gameInfo!!.getName()
        )
    }

    /**
     * The onPending runnable shows the bar and hides the button as soon as the holder runs it,
     * before any status callback arrives; with no holder nothing happens.
     */
    private fun performClickStart() {
        gameAction?.download(DownloadActionType.START, onPending = Runnable {
            binding.progressBar.visibility = View.VISIBLE
            binding.gameActionBtn.visibility = View.GONE
        })
    }

    /**
     * Does nothing for a null or empty jumpUrl; otherwise the H5 SDK opens it with this view's
     * context.
     */
    private fun performJumpUrl() {
        if (jumpUrl.isNullOrEmpty()) {
            return
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpUrl)
    }

    companion object {
        const val BUTTON_TYPE_BOOK = "8"
        const val BUTTON_TYPE_DOWNLOAD = "1"
        const val BUTTON_TYPE_UPDATE = "7"
        const val BUTTON_TYPE_ONGOING = "5"
        const val BUTTON_TYPE_PAUSED = "6"
        const val BUTTON_TYPE_INSTALL = "3"
        const val BUTTON_TYPE_TRY = "9"
        const val BUTTON_TYPE_OPEN = "15"
    }
}
