/*
 * Shows one game's download action as exactly one of three views: a progress bar, a loading label
 * or an action button. Callers first hand over the game, an action type and a GameAction through
 * init. PLAY and DOWNLOAD send the game to checkDownloadGameStatus, and every other type gets the
 * default button. Later, onDownloadChange runs that same status check with fresh data, so the view
 * follows the download as it moves along. Clicks go to the stored GameAction and are also reported
 * through logClick, and some are also passed to logClickForDialog.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.GameActionViewForPermissionGuideBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

class GameActionViewForPermissionGuide @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyledAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyledAttr), GameActionCallBack {

    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child during
     * construction, before any init call.
     */
    private val binding: GameActionViewForPermissionGuideBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.game_action_view_for_permission_guide,
            this,
            true
        )

    /**
     * Holds the last game that was accepted. It feeds logClick, the button label choice and
     * squareId lookups, and a new status update replaces it only when that update has a valid
     * download URL.
     */
    private var gameInfo: GameInfoEntity? = null
    private var gameAction: GameAction? = null

    /**
     * Forwarded unchanged into every logGameAction call, and null when the caller never sets it.
     */
    var pageId: String? = null

    /**
     * Fires every time a status check lands on the installable-APK branch, so repeated download
     * updates can call it more than once.
     */
    var onApkDownloaded: () -> Unit = {}

    /**
     * Receives the same type string that logClick gets, but only for start, pause and cancel taps.
     */
    var logClickForDialog: (String) -> Unit = {}

    /**
     * Does nothing until init has stored a game, and nothing when that stored game is not
     * downloadable. A new game without a valid download URL gets the default button and leaves the
     * stored gameInfo as it was.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity) {
        val oldGameInfo = gameInfo ?: return
        if (!oldGameInfo.isDownloadAble) return
        if (!data.isDownloadAbleWithValidDownloadUrl) {
            showDefaultGameAction()
            return
        }
        gameInfo = data
        // gameInfo is already updated here, so a null downloadInfo keeps the new data but leaves
        // the views untouched.
        val downloadInfo = data.downloadInfo ?: return
        when (downloadInfo.status) {
            1, 2, 3 -> {
                showProgressBar()
                // The progress bar state chosen here decides what a tap does in the listener set
                // up in init. Status 3 sets state 0, which starts the download, while statuses 1
                // and 2 set state 1, which pauses it.
                if (downloadInfo.status == 3) {
                    binding.progressBar.state = 0
                } else {
                    binding.progressBar.state = 1
                }
                binding.progressBar.setProgress(downloadInfo.progress)
            }

            5 -> {
                showProgressBar()
                binding.progressBar.setProgress(downloadInfo.progress)
                binding.progressBar.state = 0
            }

            7 -> {
                showGameActionBtn()
                binding.gameActionBtn.setText(R.string.game_download_waiting_wifi)
                binding.gameActionBtn.setTextColor(context.getColor(R.color.color_fa4a4a))
                binding.gameActionBtn.background = context.getDrawable(R.drawable.sh_bg_fff1f1_r24)
                binding.gameActionBtn.setOnClickListener {
                    logClick(Util.d(""))
                    Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(data)
                }
            }

            8 -> {
                showProgressBar()
                binding.progressBar.state = 2
                binding.progressBar.setProgress(downloadInfo.progress)
            }

            // These three statuses show a text label from GameDownloadInfo in place of any button,
            // so they offer no click action.
            9,
            10,
            12 -> {
                showPgLoading()
                binding.pgLoading.setText(
                    GameDownloadInfo.getProcessingText(
                        downloadInfo.status
                    )
                )
            }

            else -> {
                showGameActionBtn()
                // The branches are checked in order: a launchable game wins over an APK that is
                // already downloaded, which wins over starting a download.
                if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, data)) {
                    binding.gameActionBtn.text = Util.d("")
                    binding.gameActionBtn.setTextColor(context.getColor(R.color.color_fa4a4a))
                    binding.gameActionBtn.background =
                        context.getDrawable(R.drawable.sh_bg_fff1f1_r24)
                    binding.gameActionBtn.setOnClickListener {
                        logClick(Util.d(""))
                        gameAction?.launch()
                    }
                } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)) {
                    binding.gameActionBtn.text =
                        ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_install)
                    binding.gameActionBtn.setTextColor(context.getColor(R.color.gl_color_white))
                    binding.gameActionBtn.background =
                        context.getDrawable(R.drawable.bg_round_fa4a4a_50)
                    binding.gameActionBtn.setOnClickListener {
                        logClick(Util.d(""))
                        gameAction?.install()
                    }
                    onApkDownloaded.invoke()
                } else {
                    // Picks one of two labels by comparing them with the stored game's
                    // androidBtnType.
                    binding.gameActionBtn.text =
                        if (Util.d("") == gameInfo?.androidBtnType) {
                            Util.d("")
                        } else {
                            Util.d("")
                        }
                    binding.gameActionBtn.setTextColor(context.getColor(R.color.color_fa4a4a))
                    binding.gameActionBtn.background =
                        context.getDrawable(R.drawable.sh_bg_fff1f1_r24)
                    binding.gameActionBtn.setOnClickListener {
                        // The download starts before the click is logged, which is the reverse of
                        // the progress-bar start path in init.
                        performClickStart()
                        val type = Util.d("")
                        logClickForDialog(type)
                        logClick(type)
                    }
                }
            }
        }
    }

    private fun performClickStart() {
        // The callback switches to the progress bar, so the UI can move from the button without
        // waiting for a status update.
        gameAction?.download(DownloadActionType.START) {
            showProgressBar()
        }
    }

    /**
     * Only the branch that returns downloadType makes increase true. That branch needs type to
     * equal downloadType, the game not flagged as non-updatable, and either the normal or the
     * sandbox incremental-update check to pass.
     */
    private fun logClick(type: String) {
        val downloadType = Util.d("")
        val goUpdate = if (type == downloadType) {
            // This is true only when gameInfoExt exists and updatable is false, and a missing
            // gameInfoExt counts as false.
            val goUpdate = gameInfo?.gameInfoExt?.let {
                !it.updatable
            } == true
            if (!goUpdate) {
                if (!Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfo) &&
                    !Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(
                        gameInfo
                    )
                ) {
                    Util.d("")
                } else {
                    downloadType
                }
            } else {
                Util.d("")
            }
        } else {
            Util.d("")
        }
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logGameAction(
            type,
            pageId,
            squareId = gameInfo?.squareId,
            visitLocation = Util.d(""),
            increase = goUpdate == downloadType
        )
    }

    private fun showDefaultGameAction() {
        showGameActionBtn()
        binding.gameActionBtn.text = Util.d("")
        binding.gameActionBtn.setTextColor(context.getColor(R.color.color_fa4a4a))
        binding.gameActionBtn.background = context.getDrawable(R.drawable.sh_bg_fff1f1_r24)
        binding.gameActionBtn.setOnClickListener {
            // Opens the game detail only when squareId is non-null, while the click is logged
            // either way.
            gameInfo?.squareId?.let { Sdks.compFeedSdk.startGameDetailActivity(context, it, false) }
            logClick(Util.d(""))
        }
    }

    private fun showGameActionBtn() {
        binding.progressBar.isGone = true
        binding.pgLoading.isGone = true
        binding.gameActionBtn.isVisible = true
    }

    private fun showPgLoading() {
        binding.pgLoading.isVisible = true
        binding.progressBar.isGone = true
        binding.gameActionBtn.isGone = true
    }

    private fun showProgressBar() {
        binding.progressBar.isVisible = true
        binding.pgLoading.isGone = true
        binding.gameActionBtn.isGone = true
    }

    override fun init(
        data: GameInfoEntity?,
        gameActionType: GameActionType?,
        gameActionHolder: GameAction?
    ) {
        // If any argument is null, it returns without touching the earlier game, action or views.
        if (data == null || gameActionType == null || gameActionHolder == null) return
        gameInfo = data
        gameAction = gameActionHolder
        when (gameActionType) {
            GameActionType.PLAY,
            GameActionType.DOWNLOAD -> {
                checkDownloadGameStatus(data)
                // The listener reads progressBar.state at click time, so it follows later
                // onDownloadChange updates without being set again. For example, status 8 sets
                // state 2, and a tap then sends CANCEL_PENDING.
                binding.progressBar.setOnClickListener {
                    when (binding.progressBar.state) {
                        0 -> {
                            val type = Util.d("")
                            logClick(type)
                            logClickForDialog(type)
                            performClickStart()
                        }

                        1 -> {
                            logClick(Util.d(""))
                            logClickForDialog(Util.d(""))
                            gameActionHolder.download(DownloadActionType.PAUSE)
                        }

                        2 -> {
                            logClick(Util.d(""))
                            logClickForDialog(Util.d(""))
                            gameActionHolder.download(DownloadActionType.CANCEL_PENDING)
                        }
                    }
                }
            }
            else -> showDefaultGameAction()
        }
    }


    /**
     * Booking results are ignored because this view only follows download state.
     */
    override fun onBookChange(gameBookingResultEntity: GameBookingResultEntity?) {
        // do nothing
    }

    /**
     * The parameter hides the field of the same name, and checkDownloadGameStatus compares it with
     * the stored field before it replaces that field.
     */
    override fun onDownloadChange(gameInfo: GameInfoEntity?) {
        if (gameInfo == null) return
        this.checkDownloadGameStatus(gameInfo)
    }


}
