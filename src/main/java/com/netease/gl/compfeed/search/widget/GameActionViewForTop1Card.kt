/*
 * Shows one action control for a game card and switches visibility among its three views: a text
 * button, a download progress bar and a processing label. The host calls init with the game
 * entity, an action type and a GameAction holder. After that, the GameActionCallBack methods
 * onBookChange and onDownloadChange redraw the control as booking or download state changes. All
 * download drawing goes through checkDownloadGameStatus, which picks visibility, text, colors and
 * click listeners from the entity's download status code. Clicks delegate to the stored
 * GameAction, may open jumpUrl, and report through the log helpers, which first invoke logClick.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.GameActionViewForTop1CardBinding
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

class GameActionViewForTop1Card @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GameActionCallBack {

    /**
     * Inflated with this as the parent and attachToRoot true, so the card layout becomes a child
     * of this FrameLayout at construction.
     */
    private val binding = GameActionViewForTop1CardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by init and replaced by checkDownloadGameStatus; every log helper skips both logClick
     * and the event while it is null.
     */
    private var gameInfo: GameInfoEntity? = null
    var jumpUrl: String? = null
    /**
     * Set only by init; click handlers call it with ?., so clicks before init perform no action.
     */
    private var gameAction: GameAction? = null
    var pageId: String = Util.d("")
    /**
     * Read when the status is drawn, not when the button is clicked, so it must be set before init
     * or the next onDownloadChange for the update branch to appear.
     */
    var newVersionUpdatable = false
    /**
     * Invoked just before each log event, and only when gameInfo is non-null.
     */
    var logClick: (() -> Unit)? = null

    /**
     * Guards on the previously stored gameInfo, not on data: nothing is drawn until init has
     * stored an entity, or if that stored entity is not downloadable. If data has no downloadInfo,
     * the views keep their current state.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity) {
        gameInfo?.let { info ->
            if (!info.isDownloadAble) {
                return
            }
            // With no first download link, all three views are hidden and gameInfo is not replaced
            // by data.
            if (data.apkDownload1.isNullOrEmpty()) {
                binding.progressBar.visibility = View.GONE
                binding.pgLoading.visibility = View.GONE
                binding.gameActionBtn.visibility = View.GONE
                return
            }
            // Replaced before drawing so the log helpers and the button-type check below read the
            // latest entity.
            gameInfo = data
            data.downloadInfo?.let {
                // The progress bar state set in these branches is what init's progress-bar click
                // listener reads at tap time: 0 starts the download, 1 pauses it and 2 cancels the
                // pending download.
                when (it.status) {
                    7 -> {
                        // 等待wifi状态
                        binding.pgLoading.visibility = View.GONE
                        binding.gameActionBtn.visibility = View.VISIBLE
                        binding.gameActionBtn.setText(R.string.game_download_waiting_wifi)
                        // The listener captures this call's data, so the confirm dialog uses the
                        // entity from the latest redraw.
                        binding.gameActionBtn.setOnClickListener {
                            logClickWaitingWifi()
                            Sdks.serviceGameCenterSdk.gameDownloader()
                                .showConfirmDownloadDialog(data)
                        }

                        binding.progressBar.visibility = View.GONE
                    }
                    // Status 5 shows progress at it.progress with state 0, so a tap on the bar
                    // issues START again.
                    5 -> {
                        binding.pgLoading.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.gameActionBtn.visibility = View.GONE
                        binding.progressBar.setProgress(it.progress)
                        binding.progressBar.setState(0)
                    }
                    1, 2, 3 -> {
                        binding.pgLoading.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.gameActionBtn.visibility = View.GONE
                        // Status 3 gets state 0, so a tap starts. Statuses 1 and 2 get state 1, so
                        // a tap pauses.
                        if (it.status == 3) {
                            binding.progressBar.setState(0)
                        } else {
                            binding.progressBar.setState(1)
                        }
                        binding.progressBar.setProgress(it.progress)
                    }
                    // Status 8 gets state 2, so a tap sends CANCEL_PENDING.
                    8 -> {
                        binding.pgLoading.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.gameActionBtn.visibility = View.GONE
                        binding.progressBar.setState(2)
                        binding.progressBar.setProgress(it.progress)
                    }
                    // The label text comes from GameDownloadInfo.getProcessingText for the status
                    // code, and no click listener is set here.
                    9, 10, 12 -> {
                        binding.pgLoading.visibility = View.VISIBLE
                        binding.pgLoading.setText(GameDownloadInfo.getProcessingText(it.status))
                        binding.progressBar.visibility = View.GONE
                        binding.gameActionBtn.visibility = View.GONE
                    }
                    else -> {
                        // Any other status code ends up here, including codes not listed above.
                        // The branches are checked in order: downloaded apk means install, then
                        // newVersionUpdatable means update, then shouldLaunch means open, and
                        // anything else means download. For example, a downloaded apk with
                        // newVersionUpdatable true still shows install.
                        binding.pgLoading.visibility = View.GONE
                        binding.gameActionBtn.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)) {
                            // install
                            binding.gameActionBtn.text = ContextProvider.globalContext
                                .getString(R.string.main_game_center_list_adapter_install)
                            // Each of these branches sets its own color and background because the
                            // same button is redrawn on every status change and would otherwise
                            // keep the previous branch's look.
                            binding.gameActionBtn.setTextColor(context.getColor(R.color.color_fa4a4a))
                            binding.gameActionBtn.background = context.getDrawable(R.drawable.sh_bg_fff1f1_r24)
                            binding.gameActionBtn.setOnClickListener {
                                logClickInstall()
                                gameAction?.install()
                            }
                        } else if (newVersionUpdatable) {
                            // update
                            binding.gameActionBtn.text = Util.d("")
                            binding.gameActionBtn.setTextColor(context.getColor(R.color.color_17171B))
                            binding.gameActionBtn.background = context.getDrawable(R.drawable.sh_bg_f5f5f9_r24)
                            // The update path uses the same sequence as download: request START,
                            // open jumpUrl if set, then log.
                            binding.gameActionBtn.setOnClickListener {
                                performClickStart()
                                performJumpUrl()
                                logClickUpdate()
                            }
                        } else if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, data)) {
                            // open
                            binding.gameActionBtn.setText(R.string.main_game_center_list_adapter_start_up2)
                            binding.gameActionBtn.setTextColor(context.getColor(R.color.color_17171B))
                            binding.gameActionBtn.background = context.getDrawable(R.drawable.sh_bg_f5f5f9_r24)
                            binding.gameActionBtn.setOnClickListener {
                                logClickLaunch()
                                gameAction?.launch()
                            }
                        } else {
                            // download
                            if (gameInfo?.androidBtnType == Util.d("")) {
                                binding.gameActionBtn.text = Util.d("")
                            } else {
                                binding.gameActionBtn.text = data.downloadText
                            }
                            binding.gameActionBtn.setTextColor(context.getColor(R.color.color_17171B))
                            binding.gameActionBtn.background = context.getDrawable(R.drawable.sh_bg_f5f5f9_r24)
                            binding.gameActionBtn.setOnClickListener {
                                performClickStart()
                                performJumpUrl()
                                logClickDownload()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every log helper checks gameInfo for null before the !! reads of squareId and name, and
     * passes pageId with its own event arguments.
     */
    private fun logClickBook() {
        if (gameInfo != null) {
            logClick?.invoke()
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), pageId,
                squareId = gameInfo!!.squareId,
                visitLocation = Util.d(""),
                gameName = gameInfo!!.name
            )
        }
    }

    /**
     * The download and update events also report whether the game is updatable. The increase flag
     * is true when either a normal or a sandbox incremental update is possible.
     */
    private fun logClickDownload() {
        if (gameInfo != null) {
            logClick?.invoke()
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), pageId,
                squareId = gameInfo!!.squareId,
                visitLocation = Util.d(""),
                gameName = gameInfo!!.name,
                update = Sdks.serviceGameCenterSdk.gameUpdateHelper().isUpdatable(gameInfo),
                increase = Sdks.serviceGameCenterSdk.gameUpdateHelper()
                    .isGameIncreaseUpdateAble(gameInfo) || Sdks.serviceGameCenterSdk.gameUpdateHelper()
                    .isSandboxGameIncreaseUpdateAble(gameInfo),
            )
        }
    }

    private fun logClickInstall() {
        if (gameInfo != null) {
            logClick?.invoke()
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), pageId,
                squareId = gameInfo!!.squareId,
                visitLocation = Util.d(""),
                gameName = gameInfo!!.name
            )
        }
    }

    private fun logClickLaunch() {
        if (gameInfo != null) {
            logClick?.invoke()
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), pageId,
                squareId = gameInfo!!.squareId,
                visitLocation = Util.d(""),
                gameName = gameInfo!!.name
            )
        }
    }

    /**
     * Sent after a tap on the progress bar in state 1, once the pause request has been issued.
     */
    private fun logClickPause() {
        if (gameInfo != null) {
            logClick?.invoke()
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), pageId,
                squareId = gameInfo!!.squareId,
                visitLocation = Util.d(""),
                gameName = gameInfo!!.name
            )
        }
    }

    private fun logClickUpdate() {
        if (gameInfo != null) {
            logClick?.invoke()
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), pageId,
                squareId = gameInfo!!.squareId,
                visitLocation = Util.d(""),
                gameName = gameInfo!!.name,
                update = Sdks.serviceGameCenterSdk.gameUpdateHelper().isUpdatable(gameInfo),
                increase = Sdks.serviceGameCenterSdk.gameUpdateHelper()
                    .isGameIncreaseUpdateAble(gameInfo) || Sdks.serviceGameCenterSdk.gameUpdateHelper()
                    .isSandboxGameIncreaseUpdateAble(gameInfo),
            )
        }
    }

    /**
     * Logged from the waiting-for-wifi button before the confirm dialog opens.
     */
    private fun logClickWaitingWifi() {
        if (gameInfo != null) {
            logClick?.invoke()
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
                Util.d(""), pageId,
                squareId = gameInfo!!.squareId,
                visitLocation = Util.d(""),
                gameName = gameInfo!!.name
            )
        }
    }

    /**
     * Requests START with a null second argument. If gameAction runs the trailing lambda, the bar
     * is shown and the button hidden without waiting for the next onDownloadChange.
     */
    private fun performClickStart() {
        gameAction?.download(
            DownloadActionType.START,
            null
        ) {
            binding.progressBar.visibility = View.VISIBLE
            binding.gameActionBtn.visibility = View.GONE
        }
    }

    /**
     * Opens jumpUrl through the H5 launcher only when it is non-null and non-empty; otherwise it
     * does nothing.
     */
    private fun performJumpUrl() {
        if (!jumpUrl.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpUrl)
        }
    }

    /**
     * If any argument is null, all views are hidden and the previously stored gameInfo and
     * gameAction are left unchanged.
     */
    override fun init(
        data: GameInfoEntity?,
        gameActionType: GameActionType?,
        gameActionHolder: GameAction?
    ) {
        if (data == null || gameActionType == null || gameActionHolder == null) {
            binding.progressBar.visibility = View.GONE
            binding.pgLoading.visibility = View.GONE
            binding.gameActionBtn.visibility = View.GONE
            return
        }
        // Stored before checkDownloadGameStatus runs, because that method returns early while
        // gameInfo is null.
        gameInfo = data
        gameAction = gameActionHolder
        when (gameActionType) {
            // Only the booking label is shown here, with no click listener; onBookChange later
            // sets the booked state and the listener.
            GameActionType.BOOK -> {
                binding.progressBar.visibility = View.GONE
                binding.pgLoading.visibility = View.GONE
                binding.gameActionBtn.visibility = View.VISIBLE
                binding.gameActionBtn.text = context.getString(R.string.game_booking)
            }
            GameActionType.PLAY, GameActionType.DOWNLOAD -> {
                checkDownloadGameStatus(data)
                // Set once here, the listener reads the bar's state at tap time, so it follows
                // every later redraw. A state other than 0, 1 or 2 does nothing.
                binding.progressBar.setOnClickListener {
                    when (binding.progressBar.getState()) {
                        0 -> {
                            performClickStart()
                            logClickDownload()
                        }
                        1 -> {
                            gameActionHolder.download(DownloadActionType.PAUSE)
                            logClickPause()
                        }
                        2 -> {
                            // Cancelling a pending download sends no log event.
                            gameActionHolder.download(DownloadActionType.CANCEL_PENDING)
                        }
                    }
                }
            }
            else -> {
                // Any other action type hides all three views.
                binding.progressBar.visibility = View.GONE
                binding.pgLoading.visibility = View.GONE
                binding.gameActionBtn.visibility = View.GONE
            }
        }
    }

    /**
     * A null result is ignored. When booked, the button is disabled, its text faded and its
     * listener removed. Otherwise it is enabled, and a click opens jumpUrl, sends BOOK and logs.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        resultEntity?.let {
            binding.gameActionBtn.visibility = View.VISIBLE
            if (it.isBookSucceed) {
                binding.gameActionBtn.setTextColor(context.getColor(R.color.gl_color_black_alpha_20))
                binding.gameActionBtn.text = ContextProvider.globalContext
                    .getString(com.netease.gl.modulebase.R.string.main_game_center_list_adapter_booked)
                binding.gameActionBtn.isEnabled = false
                binding.gameActionBtn.setOnClickListener(null)
            } else {
                binding.gameActionBtn.text = ContextProvider.globalContext
                    .getString(com.netease.gl.modulebase.R.string.main_game_center_list_adapter_make_appointment)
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
     * Forwards a non-null entity for redraw, which still passes through the stored-gameInfo and
     * download-link checks.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        gameInfoEntity?.let {
            checkDownloadGameStatus(it)
        }
    }
}
