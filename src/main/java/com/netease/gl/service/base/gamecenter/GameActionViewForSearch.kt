/*
 * Renders a search-result game button whose label, click handler and progress bar follow a game's
 * download or booking state, and passes taps on to an injected GameAction. Callers must call init
 * first. It stores the entity and the action, then checkDownloadGameStatus picks one branch per
 * downloadInfo.status and toggles layoutAction, progressBar and pgLoading to match. Later updates
 * arrive through onDownloadChange, onBookChange and onResume, and each one re-runs the same
 * mapping. Every click log goes to the game action log helper only when the context is a
 * GLActivity, and onClickLogListener is notified either way.
 */
package com.netease.gl.service.base.gamecenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.LayoutGameActionViewForSearchBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util
import java.util.Random

/**
 * Implements GameActionCallBack so the action logic can push booking and download changes back,
 * and LifecycleObserver so a GLActivity host refreshes the view on resume.
 */
class GameActionViewForSearch @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), GameActionCallBack, LifecycleObserver {

    /**
     * Called after every click log, whether or not the host is a GLActivity.
     */
    var onClickLogListener: OnClickLogListener? = null
    /**
     * Assigned only in init. Every click handler that launches, installs or downloads calls it, so
     * init must run before any tap.
     */
    private lateinit var gameActionLogic: GameAction
    /**
     * Inflated with attachToRoot true, so the layout's children become direct children of this
     * RelativeLayout.
     */
    private val binding: LayoutGameActionViewForSearchBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_game_action_view_for_search, this, true)

    /**
     * Passed to PageUtils to build page parameters for the click logs.
     */
    var logFragment: GLFragment? = null

    /**
     * Set by init and by checkDownloadGameStatus. onResume checks isInitialized before reading it,
     * and the log methods assume it is set.
     */
    private lateinit var gameData: GameInfoEntity

    init {
        // Only GLActivity hosts register the observer. Other hosts never get the onResume refresh.
        if (context is GLActivity) {
            context.lifecycle.addObserver(this)
        }
        binding.progressBar.setMatchParent()
    }

    /**
     * Null or non-downloadable data returns early and leaves the view untouched. gameData is
     * replaced only after the apk-link check passes. If downloadInfo is null, nothing else
     * changes.
     */
    private fun checkDownloadGameStatus(data: GameInfoEntity?) {
        data ?: return
        if (!data.isDownloadAble()) return

        // With no download link, neither the button nor the progress bar can be used.
        if (TextUtils.isEmpty(data.apkDownload1)) {
            disableGameActionViw()
            disableProcessViw()
            return
        }
        gameData = data

        data.downloadInfo?.let { downloadInfo ->
            val status = downloadInfo.status
            when (status) {
                // Progress state 1 makes a tap on the progress bar pause the download (see the
                // handler in init).
                1, 2 -> {
                    binding.pgLoading.visibility = View.GONE
                    enableProcessViw(1, downloadInfo.progress)
                    disableGameActionViw()
                    binding.tvGameStatus.setText(R.string.game_downloading)
                }

                // Statuses 3 and 5 render the same way. State 0 makes a progress-bar tap restart
                // through performClickStart.
                3 -> {
                    binding.pgLoading.visibility = GONE
                    enableProcessViw(0, downloadInfo.progress)
                    binding.tvGameStatus.setText(R.string.option_continue)
                    disableGameActionViw()
                }

                5 ->{
                    binding.pgLoading.visibility = GONE
                    enableProcessViw(0, downloadInfo.progress)
                    binding.tvGameStatus.text = ContextProvider.globalContext.getString(R.string.option_continue)
                    disableGameActionViw()
                }

                // The button stays usable here. A tap opens the confirm-download dialog instead of
                // starting a download, and the progress bar is hidden.
                7 -> {
                    binding.pgLoading.visibility = GONE
                    enableGameActionView(true)
                    binding.layoutAction.setOnClickListener {
                        Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(data)
                        logClickWaitingWifi()
                    }

                    binding.tvGameStatus.setText(R.string.game_download_waiting_wifi)
                    disableProcessViw()
                }

                // State 2 makes a progress-bar tap cancel the pending download.
                8 -> {
                    binding.pgLoading.visibility = GONE
                    enableProcessViw(2, downloadInfo.progress)
                    disableGameActionViw()
                    binding.tvGameStatus.text = ContextProvider.globalContext.getString(R.string.game_download_waiting_download)
                }

                // Only the pgLoading text shows, taken from getProcessingText for this status. The
                // button and the bar are both disabled, so taps do nothing.
                9, 10, 12 ->{
                    binding.pgLoading.visibility = View.VISIBLE
                    binding.pgLoading.setText(GameDownloadInfo.getProcessingText(status))
                    disableGameActionViw()
                    disableProcessViw()
                }

                else -> {
                    binding.pgLoading.visibility = View.GONE
                    disableProcessViw()
                    data.also {
                        enableGameActionView(true)
                        binding.layoutAction.isEnabled = true
                        if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, data)) {
                            binding.tvGameStatus.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_start_up)
                            binding.layoutAction.setOnClickListener {
                                gameActionLogic.launch()
                                logClickLaunch()
                            }
                        } else {
                            if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(data)) {
                                binding.tvGameStatus.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_install)
                                binding.layoutAction.setOnClickListener {
                                    gameActionLogic.install()
                                    logClickInstall()
                                }
                            } else {
                                binding.tvGameStatus.text = data.downloadText
                                binding.layoutAction.setOnClickListener {
                                    performClickStart()
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Clears the listener as well as both flags, so the layout ignores taps until some branch sets
     * a new listener.
     */
    private fun disableGameActionViw() {
        binding.layoutAction.setOnClickListener(null)
        binding.layoutAction.isEnabled = false
        binding.layoutAction.isClickable = false
    }

    private fun disableProcessViw() {
        binding.progressBar.visibility = GONE
    }

    /**
     * Always sets enabled and clickable to true and restores the text colour, whatever the
     * argument. onBookChange turns isEnabled off again afterwards when booking succeeded.
     */
    private fun enableGameActionView(enable: Boolean) {
        binding.layoutAction.isEnabled = true
        binding.layoutAction.isClickable = true
        binding.tvGameStatus.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
    }

    /**
     * The maximum is fixed at 100, so progress is read as a percentage. For example, 40 fills 40
     * of 100. The state chosen here decides what a tap on the bar does.
     */
    private fun enableProcessViw(state: Int, process: Int) {
        binding.progressBar.visibility = VISIBLE
        binding.progressBar.state = state
        binding.progressBar.setProgress(process)
        binding.progressBar.setMaxProgress(100)
    }

    /**
     * Like the other log helpers, this reads gameData, so gameData must already be initialized.
     */
    private fun logClickBook() {
        if (context is GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookWithLocation(Util.d(""), PageUtils.getPageParam(logFragment), gameData.squareId, "", Util.d(""), gameData.name)
        }
        onClickLogListener?.onLog()
    }

    private fun logClickDownload() {
        if (context is GLActivity) {
            // gameInfoExt is force-unwrapped, so a null value throws when a download is logged.
            // The boolean argument after it is true if either the normal or the sandbox
            // incremental-update check passes.
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGame(Util.d(""), PageUtils.getPageParam(logFragment), gameData.squareId, "", Util.d(""), gameData.name,
                gameData.gameInfoExt!!.updatable,
                Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameData) || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(gameData), gameData.zennoRioEdgeDownloadTypeAutoEnter())
        }
        onClickLogListener?.onLog()
    }

    private fun logClickInstall() {
        if (context is GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGame(Util.d(""), PageUtils.getPageParam(logFragment), gameData.squareId, "", Util.d(""), gameData.name)
        }
        onClickLogListener?.onLog()
    }

    private fun logClickLaunch() {
        if (context is GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGame(Util.d(""), PageUtils.getPageParam(logFragment), gameData.squareId, "", Util.d(""), gameData.name)
        }
        onClickLogListener?.onLog()
    }

    private fun logClickPause() {
        if (context is GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGame(Util.d(""), PageUtils.getPageParam(logFragment), gameData.squareId, "", Util.d(""), gameData.name)
        }
        onClickLogListener?.onLog()
    }

    private fun logClickWaitingWifi() {
        if (context is GLActivity) {
            // Unlike the other log calls, this one passes the page key from logFragment as its
            // first argument.
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifi(PageUtils.getPageKey(logFragment), PageUtils.getPageParam(logFragment), gameData.squareId, "", Util.d(""), gameData.name)
        }
        onClickLogListener?.onLog()
    }

    /**
     * true books with the result dialog, false books without it.
     */
    private fun performClickBook(showResultDialog: Boolean) {
        gameActionLogic.book(if (showResultDialog) BookActionType.BOOK else BookActionType.BOOK_WITHOUT_DIALOG)
        logClickBook()
    }

    /**
     * The lambda runs when the download logic invokes its callback. It shows the bar and the
     * downloading label and disables the button until the next status update. The click log is
     * written right after the request, without waiting for that callback.
     */
    private fun performClickStart() {
        gameActionLogic.download(DownloadActionType.START, null) {
            binding.progressBar.visibility = VISIBLE
            binding.tvGameStatus.setText(R.string.game_downloading)
            disableGameActionViw()
            Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
        }
        logClickDownload()
    }

    private fun reqGameLogin(gameId: String, squareId: String) {
        try {
            RepoHelper.getClientEventRepo()?.postEventWithSquareId(Util.d(""), squareId)
            val random = Random()
            val uri = String.format(Util.d(""), gameId, random.nextInt())
            val intent = Intent(Util.d(""), Uri.parse(uri))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnClickLogListener {
        fun onLog()
    }

    /**
     * If any argument is null, it returns with no changes, leaving the earlier state and handlers
     * in place.
     */
    override fun init(data: GameInfoEntity?, gameActionType: GameActionType?, gameAction: GameAction?) {
        if (null == data || null == gameActionType || null == gameAction) return
        gameData = data
        gameActionLogic = gameAction
        when (gameActionType) {
            // Only PLAY and DOWNLOAD get status rendering and a progress-bar tap handler. Every
            // other type leaves both controls disabled.
            GameActionType.PLAY, GameActionType.DOWNLOAD -> {
                checkDownloadGameStatus(data)
                // The state is read at tap time, so the action follows the most recent
                // enableProcessViw call.
                binding.progressBar.setOnClickListener {
                    // 0: not started, 1: downloading, 2: waiting in the download queue
                    when (binding.progressBar.state) {
                        0 -> {
                            performClickStart()
                        }

                        1 -> {
                            gameActionLogic.download(DownloadActionType.PAUSE)
                            logClickPause()
                        }
                        2 -> {
                            gameActionLogic.download(DownloadActionType.CANCEL_PENDING)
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

    /**
     * A null result is ignored. On success the button shows the booked label and takes no taps.
     * Otherwise it shows the appointment label, and a tap books with the result dialog.
     */
    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
        resultEntity?.also {
            if (it.isBookSucceed) {
                enableGameActionView(false)
                binding.tvGameStatus.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_booked)
                binding.layoutAction.isEnabled = false
                binding.layoutAction.setOnClickListener(null)
            } else {
                enableGameActionView(true)
                binding.tvGameStatus.text = ContextProvider.globalContext.getString(R.string.main_game_center_list_adapter_make_appointment)
                binding.layoutAction.isEnabled = true
                binding.layoutAction.setOnClickListener {
                    performClickBook(true)
                }
            }
        }
    }

    /**
     * Uses the same mapping as init, so a pushed update can also replace gameData.
     */
    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    /**
     * Re-renders on resume because the download state may have changed while the host was paused.
     * The guard avoids touching gameData before it is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (::gameData.isInitialized) {
            checkDownloadGameStatus(gameData)
        }
    }

    /**
     * Interprets the size in sp, so it scales with the user's font setting.
     */
    fun setTextSize(sp: Float) {
        binding.tvGameStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }

    /**
     * The layout params are assigned back to each view so the new margins trigger a relayout. Both
     * casts assume the params are MarginLayoutParams.
     */
    fun updateMargin(titleLeftMargin: Int, iconRightMargin: Int) {
        val titleLp = binding.tvGameStatus.layoutParams as ViewGroup.MarginLayoutParams
        titleLp.setMarginStart(titleLeftMargin)
        binding.tvGameStatus.layoutParams = titleLp
        val iconLp = binding.ivIcon.layoutParams as ViewGroup.MarginLayoutParams
        iconLp.setMarginEnd(iconRightMargin)
        binding.ivIcon.layoutParams = iconLp
    }

}
