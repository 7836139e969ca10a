/*
 * Shows a dialog that offers to start a game in its sandbox or as the installed app, after loading
 * the game by the id passed in the arguments. showDialog stores the id and source in the
 * arguments, and onCreate reads them. onViewCreated starts one cached load whose result binds the
 * icons, names, tips and buttons. When the sandbox is installed and auto play is on, a per-second
 * countdown launches the sandbox by itself. onStop cancels that countdown and onStart restarts it.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import tracking.ViewClickTracker
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.libmediabase.imageloader.ImageLoaderHost
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.GameActionImpl
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.gl.servicegamecenter.databinding.DialogGameSandboxLaunchBinding
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.helper.GameSandboxManager
import com.netease.gl.servicegamecenter.helper.GameCenterHelper
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable

class SandboxLaunchDialogFragment : LogDialogFragment() {
    private lateinit var mBinding: DialogGameSandboxLaunchBinding
    private var mSquareId: String? = null
    private var mFrom: String? = null
    private var gameAction: GameActionImpl? = null
    private var timerDisposable: Disposable? = null
    /**
     * Set only when onStop cancels a countdown that is still running, so onStart restarts the
     * timer only in that case.
     */
    private var timerPaused = false
    /**
     * Saved when the load succeeds; onStart needs it to restart the countdown, and does nothing
     * while it is still null.
     */
    private var mGameInfo: GameInfoEntity? = null

    companion object {
        const val TAG = "SandboxLaunchDialogFragment"

        const val EXTRA_SQUARE_ID = "square_id"
        const val EXTRA_FROM = "extra_from"

        /**
         * Builds the fragment with the id and source in its arguments and calls show under TAG
         * before returning it, so callers get an instance that is already being shown.
         */
        fun showDialog(squareId: String?, from: String?, fragmentManager: FragmentManager): SandboxLaunchDialogFragment {
            val logDialogFragment = SandboxLaunchDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_SQUARE_ID, squareId)
            bundle.putString(EXTRA_FROM, from)
            logDialogFragment.arguments = bundle
            logDialogFragment.show(fragmentManager, TAG)
            return logDialogFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.dialog_game_sandbox_launch)
        // Arguments are read here, before onViewCreated uses mSquareId for the load.
        parseIntent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogGameSandboxLaunchBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the animations are applied to it again on each
        // start.
        dialog?.window?.setWindowAnimations(R.style.dialog_game_sandbox_launch)
        if (timerPaused) {
            timerPaused = false
            // startTimer subscribes a new interval from tick 0, so the countdown shows 3s again
            // instead of resuming where it stopped.
            mGameInfo?.let { startTimer(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        // The countdown waits while the dialog is not visible and starts over in onStart.
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
            timerPaused = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The assignment replaces all other system UI flags on the decor view with the light
        // status bar flag alone.
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun dismiss() {
        super.dismiss()
        // Disposing after super.dismiss stops a running countdown, so it cannot launch the sandbox
        // once the dialog is closed.
        timerDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun buildPageInfo(): PageViewInfo {
        return super.buildPageInfo()
    }

    private fun parseIntent() {
        arguments?.let {
            mSquareId = it.getString(EXTRA_SQUARE_ID)
            mFrom = it.getString(EXTRA_FROM)
        }
    }

    private fun init() {
        // If the repository is null, the chain yields null and no load runs; only the close
        // handlers below get set.
        addDispose(
            Sdks.serviceGameCenterSdk.gameCenterRepoForHome?.loadGameByIdWithCache(mSquareId)?.map { info ->
                val context = AppContextHolder.getContext()
                // The three install checks are gathered with the game into one LaunchGameState, so
                // the subscriber receives all four values together.
                LaunchGameState(
                    gameInfo = info,
                    installChannelGame = GameCenterHelper.hasInstalledChannelGame(context, info),
                    sandboxInstalled = GameSandboxManager.isInstalled(info),
                    appInstalled = InstallUtil.isAppInstalled(context, info.packageName),
                )
            }?.compose(RxSchedulers.ioToMain())?.subscribe({ activeState ->
                val gameInfo = activeState.gameInfo
                val isInstallChannelGame = activeState.installChannelGame
                mGameInfo = gameInfo
                gameAction = GameActionImpl(context, null, null, gameInfo, null)
                val sandboxIconUrl = getSandboxIconUrl(gameInfo)
                val listener = ImageLoaderHost.Requests.loadRounded(ImageLoader.with(this), sandboxIconUrl, 16)
                    .placeholder(R.drawable.placeholder_pic_round_1_1)
                listener.into(mBinding.ivSandboxIcon)
                // Both name views show the game name; a null or empty name becomes an empty
                // string.
                mBinding.tvSandboxName.text = if (TextUtils.isEmpty(gameInfo.name)) "" else gameInfo.name
                mBinding.tvGameName.text = if (TextUtils.isEmpty(gameInfo.name)) "" else gameInfo.name
                val sandBoxConfig = gameInfo.sandBoxConfig
                // The tips bar hides only when both title and icon are empty; otherwise each
                // non-null value is bound on its own, so a config with only an icon leaves tvIps
                // as it was.
                if (TextUtils.isEmpty(sandBoxConfig?.playTitle) && TextUtils.isEmpty(sandBoxConfig?.playIcon)) {
                    mBinding.bgTips.visibility = View.GONE
                } else {
                    sandBoxConfig?.playIcon?.let {
                        ImageLoader.with(this).load(it).placeholder(R.drawable.default_transparent).into(mBinding.ivTips)
                    }
                    sandBoxConfig?.playTitle?.let {
                        mBinding.tvIps.text = it
                    }
                }

                // The plain and timer launch buttons act the same: pass the source to the UTM
                // tracer, launch the sandbox in the current activity with entrance code "32", then
                // dismiss.
                mBinding.layoutSandboxAction.setOnClickListener {
                    ViewClickTracker.trackViewOnClick(it)
                    mFrom?.let { Sdks.serviceSandboxSdk.u5UtmTracer().checkUtmSource(it) }
                    GLGameDownloader.getInstance().launchSandbox(BaseActivityManager.getInstance().currentActivity, gameInfo, SandboxLogEntrance(PageLogUtil.getPageRef(this), "32"))
                    dismiss()
                }
                mBinding.layoutSandboxActionTimer.setOnClickListener {
                    ViewClickTracker.trackViewOnClick(it)
                    mFrom?.let { Sdks.serviceSandboxSdk.u5UtmTracer().checkUtmSource(it) }
                    GLGameDownloader.getInstance().launchSandbox(BaseActivityManager.getInstance().currentActivity, gameInfo, SandboxLogEntrance(PageLogUtil.getPageRef(this), "32"))
                    dismiss()
                }
                mBinding.tvLaunch.setOnClickListener {
                    ViewClickTracker.trackViewOnClick(it)
                    gameAction?.launch()
                    dismiss()
                }
                updateSandboxAction(gameInfo, activeState.sandboxInstalled)
                bindGameIcon(gameInfo, isInstallChannelGame)

                // The exposure log falls back to empty strings when the id or name is null.
                Sdks.serviceGameCenterSdk.sandboxLogHelper().exposure_play_in_seconds_popups_sandbox(mGameInfo?.squareId ?: "", mGameInfo?.name ?: "", activeState.sandboxInstalled, isInstallChannelGame, activeState.appInstalled)
            }, { throwable ->
                Logger.error(TAG, "loadGameByIdWithCache failed", throwable)
            }))
        mBinding.ivClose.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss()
        }
        // A tap on the outer layout dismisses the dialog.
        mBinding.rootLayout.setOnClickListener {

            ViewClickTracker.trackViewOnClick(it)

            dismiss()
        }

        // The content gets its own click handler, so taps inside it are consumed there and do not
        // reach rootLayout's dismiss.
        mBinding.contentLayout.setOnClickListener {

            ViewClickTracker.trackViewOnClick(it)

        }
    }

    private fun updateSandboxAction(data: GameInfoEntity, sandboxInstalled: Boolean) {
        // The countdown runs only when the sandbox is installed and isPlayAuto is exactly true; a
        // null config or null flag shows the plain button.
        if (sandboxInstalled && data.sandBoxConfig?.isPlayAuto == true) {
            mBinding.layoutSandboxAction.visibility = View.GONE
            mBinding.layoutSandboxActionTimer.visibility = View.VISIBLE
            startTimer(data)
        } else {
            mBinding.layoutSandboxAction.visibility = View.VISIBLE
            mBinding.layoutSandboxActionTimer.visibility = View.GONE
        }
    }

    private fun startTimer(data: GameInfoEntity) {
        // Counts down once per second and launches the sandbox game automatically
        val timerObservable = Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxSchedulers.ioToMain())
        // The disposable is kept so onStop, dismiss and the final tick can cancel it.
        timerDisposable = timerObservable.subscribe { tick ->
            onTimerTick(data, tick)
        }
        addDispose(timerDisposable)
    }

    private fun onTimerTick(data: GameInfoEntity, l: Long) {
        // Ticks start at 0 with no delay: ticks 0, 1 and 2 show 3s, 2s and 1s, and tick 3 gives 0
        // and launches about three seconds after the start.
        val seconds = 3 - l
        if (seconds <= 0) {
            mFrom?.let { Sdks.serviceSandboxSdk.u5UtmTracer().checkUtmSource(it) }
            // This is the same launch as the buttons, but the log entrance gets the extra "0"
            // argument.
            GLGameDownloader.getInstance().launchSandbox(BaseActivityManager.getInstance().currentActivity, data, SandboxLogEntrance(PageLogUtil.getPageRef(this), "32", "0"))
            // Cleared before dismiss, so the dispose in dismiss finds null, and onStop sees no
            // running timer and leaves timerPaused false.
            timerDisposable?.dispose()
            timerDisposable = null
            dismiss()
        } else {
            // With seconds at 2, the label reads 秒玩(2s).
            mBinding.tvSandboxActionTimer.text = "秒玩($seconds" + "s)"
        }
    }

    private fun getSandboxIconUrl(gameInfo: GameInfoEntity?): String? {
        if (gameInfo == null) {
            return null
        }
        // A null, empty or whitespace-only sandboxIcon falls back to the regular icon, which may
        // itself be null.
        return if (gameInfo.sandboxIcon.isNullOrBlank()) {
            gameInfo.icon
        } else {
            gameInfo.sandboxIcon
        }
    }

    /**
     * gameCanInstall receives hasInstalledChannelGame's result. True hides the label with
     * INVISIBLE, keeping its space, and loads unofficialIcon. False shows the label and loads the
     * regular icon. An empty URL loads nothing and leaves the image view unchanged.
     */
    private fun bindGameIcon(gameInfo: GameInfoEntity, gameCanInstall: Boolean) {
        if (gameCanInstall) {
            mBinding.tvGameLabel.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(gameInfo.unofficialIcon)) {
                val listener = ImageLoaderHost.Requests.loadRounded(ImageLoader.with(this), gameInfo.unofficialIcon, 16)
                    .placeholder(R.drawable.placeholder_pic_round_1_1)
                listener.into(mBinding.ivGameIcon)
            }
        } else {
            mBinding.tvGameLabel.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(gameInfo.icon)) {
                val listener = ImageLoaderHost.Requests.loadRounded(ImageLoader.with(this), gameInfo.icon, 16)
                    .placeholder(R.drawable.placeholder_pic_round_1_1)
                listener.into(mBinding.ivGameIcon)
            }
        }

        // Tapping launch hands the game to the gift card helper with the root layout's context;
        // this listener does not dismiss the dialog.
        mBinding.tvLaunch.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            Sdks.serviceGameCenterSdk.gameGiftCardHelper().launchGame(mBinding.rootLayout.context, gameInfo)
        }
    }

    /**
     * Carries the loaded game and its three install flags from the mapping step to the subscriber
     * in one emission.
     */
    private data class LaunchGameState(
        val gameInfo: GameInfoEntity,
        val installChannelGame: Boolean,
        val sandboxInstalled: Boolean,
        val appInstalled: Boolean,
    )

}
