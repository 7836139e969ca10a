/*
 * Shows a dialog for one game, identified by a square id, that loads that game's info, shows its
 * icon, name and a banner, and offers a button that starts the game. onCreate reads the arguments
 * and registers for events, onCreateView inflates the binding, and onViewCreated runs init, whose
 * load callback does all game-dependent UI work and sets mGameInfo. The layout switches between a
 * sandbox mode and a normal mode according to GameSandboxManager.isSandboxEnable, and each mode
 * logs its own exposure and click events tagged with mReferPageId. Update events that arrive while
 * the dialog is open patch the loaded game info in place.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.GameActionViewForStartGame
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.bean.OtherInfo
import com.netease.gl.servicegamecenter.databinding.DialogGameSandboxProgressBinding
import com.netease.gl.servicegamecenter.event.GameUpdateStateChangeEvent
import com.netease.gl.servicegamecenter.helper.GameSandboxManager
import com.netease.gl.servicegamecenter.log.CircleCpsLogger
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StartGameDialogFragment : LogDialogFragment() {
    companion object {
        const val TAG = "GameSandboxProgressDialogFragment"
        const val EXTRA_SQUARE_ID = "square_id"
        const val EXTRA_PAGE_ID = "pageId"

        /**
         * Arguments are attached before show so that parseIntent can read them in onCreate; the
         * fragment is returned so the caller can keep a reference to it.
         */
        fun show(squareId: String?, referPageId: String?, fragmentManager: FragmentManager): StartGameDialogFragment {
            val fragment = StartGameDialogFragment()
            val args = Bundle()
            args.putString(Util.d(""), squareId)
            args.putString(Util.d(""), referPageId)
            fragment.arguments = args
            fragment.show(fragmentManager, Util.d(""))
            return fragment
        }
    }

    /**
     * Set only by parseIntent and passed unchanged to the game load; stays null when no arguments
     * were supplied.
     */
    private var mSquareId: String? = null
    /**
     * Null until the load in init delivers a result; onEvent ignores every event until then.
     */
    private var mGameInfo: GameInfoEntity? = null
    var mReferPageId: String? = null

    /**
     * Runs from onViewCreated, so mBinding is already inflated when the load callback and the
     * click listeners touch it.
     */
    private fun init() {
        // Every step uses a safe call, so if no repository is returned the subscription is null
        // and only the close handlers take effect; the result is switched to the main thread
        // before the views are updated.
        val dispose = GameCenterRepoHelper.getGameCenterRepoForHome()
            ?.loadGameByIdWithCache(mSquareId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer {
                mGameInfo = it

                val isSandboxEnable = GameSandboxManager.isSandboxEnable(it)

                val options = GLImageLoader.build(mBinding.ivIcon)
                    .displaySmallRoundImage(it.icon, 10)
                    .setPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                options.into(mBinding.ivIcon)
                mBinding.tvName.text = if (TextUtils.isEmpty(it.name)) "" else it.name
                val otherInfo: String
                // In sandbox mode the OtherInfo JSON leaves out the guide URL, and in normal mode
                // it includes it; the same string goes to the action view below.
                if (isSandboxEnable) {
                    showSandboxStatus(it)
                    // The start button is hidden when the game info asks to hide the sandbox
                    // download-start button.
                    mBinding.tvOpenGame.visibility = if (it.hideSandboxDownloadStartBtn()) View.GONE else View.VISIBLE
                    otherInfo = JsonUtil.toJsonString(OtherInfo(it.squareId, null))
                } else {
                    showNormalStatus(it)
                    otherInfo = JsonUtil.toJsonString(OtherInfo(it.squareId, it.gameBasicInfo?.guideUrl))
                }
                // The click parameter is ignored; it here is the loaded game, and isSandboxEnable
                // is the value computed at load time.
                mBinding.tvOpenGame.setOnClickListener { _ ->
                    Sdks.compFeedSdk.circleStartGameHelper()
                        .startGameWithToast(mBinding.rootLayout.context, it)

                    logOpenGame(isSandboxEnable)
                }
                val startGameActionView = GameActionViewForStartGame(mBinding.root.context)
                startGameActionView.mReferPageId = mReferPageId
                startGameActionView.mOtherInfo = otherInfo
                mBinding.gameActionViewContainer.init(this, it, startGameActionView)
                mBinding.gameActionViewContainer.setShowPermissionGuideDialog(false)
            }, Consumer {
                // Load errors are only printed, so the dialog stays open with its empty layout.
                it.printStackTrace()
            })

        // The subscription may be null here when no repository was returned.
        addDispose(dispose)

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // A tap on the backdrop closes the dialog, and the empty listener on the content area
        // consumes taps so they do not reach it.
        mBinding.rootLayout.setOnClickListener {
            dismiss()
        }
        mBinding.contentLayout.setOnClickListener {
            // Swallow clicks so the content area does not dismiss the dialog
        }
    }

    /**
     * In sandbox mode it reports whether the app is installed normally and whether it is installed
     * in the sandbox. mGameInfo is already set at this point because the button listener is only
     * attached after the load.
     */
    private fun logOpenGame(isSandboxEnable: Boolean) {
        if (isSandboxEnable)
            CircleCpsLogger.clk_download_popups_app_sandbox(
                mReferPageId,
                InstallUtil.isAppInstalled(mBinding.root.context, mGameInfo?.packageName),
                GameSandboxManager.isInstalled(mGameInfo)
            )
        else
            CircleCpsLogger.clk_community_cps_popups_app(mReferPageId)
    }

    private fun parseIntent() {
        val args = arguments
        if (args != null) {
            mSquareId = args.getString(Util.d(""))
            mReferPageId = args.getString(Util.d(""))
        }
    }

    /**
     * Hides the sandbox and auto-login groups and shows the guide banner only when a guide icon
     * exists.
     */
    private fun showNormalStatus(gameInfo: GameInfoEntity) {
        mBinding.groupSandbox.visibility = View.GONE
        mBinding.groupAutoLogin.visibility = View.GONE

        if (!TextUtils.isEmpty(gameInfo.gameBasicInfo?.guideIcon)) {
            mBinding.ivBanner.visibility = View.VISIBLE
            GLImageLoader.build(context).displayRoundImage(
                gameInfo.gameBasicInfo?.guideIcon,
                5
            )
                .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                .into(mBinding.ivBanner)

        } else {
            mBinding.ivBanner.visibility = View.GONE
        }
        // The listener is attached even when the banner is hidden.
        mBinding.ivBanner.setOnClickListener {
            // The check passes when guideUrl is null or holds non-blank text; only a non-null
            // blank URL skips the launch and the log.
            if (gameInfo.gameBasicInfo?.guideUrl?.isBlank() != true) {
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(mBinding.root.context, gameInfo.gameBasicInfo?.guideUrl)
                CircleCpsLogger.clk_community_cps_popups_banner(
                    mReferPageId,
                    gameInfo.gameBasicInfo?.guideUrl,
                    JsonUtil.toJsonString(
                        OtherInfo(
                            gameInfo.squareId,
                            gameInfo.gameBasicInfo?.guideUrl
                        )
                    )
                )
            }
        }

        // The exposure is logged each time this runs, which is once per delivered load.
        CircleCpsLogger.exposure_community_cps_popups(
            mReferPageId,
            JsonUtil.toJsonString(OtherInfo(gameInfo.squareId, gameInfo.gameBasicInfo?.guideUrl))
        )
    }

    /**
     * Shows the sandbox banner when one is configured, and shows the auto-login group only when a
     * login scheme is present.
     */
    private fun showSandboxStatus(gameInfo: GameInfoEntity) {
        if (!TextUtils.isEmpty(gameInfo.sandBoxConfig?.loadBanner)) {
            mBinding.ivBanner.visibility = View.VISIBLE
            GLImageLoader.build(context).displayRoundImage(
                gameInfo.sandBoxConfig?.loadBanner,
                5
            )
                .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                .into(mBinding.ivBanner)
        } else {
            mBinding.ivBanner.visibility = View.GONE
        }

        mBinding.groupSandbox.visibility = View.VISIBLE
        // The description text is replaced only when the game is already installed in the sandbox;
        // otherwise the layout's own text stays.
        if (GameSandboxManager.isInstalled(gameInfo)) {
            mBinding.tvDesc.text = AppProfile.getContext().getString(R.string.game_sandbox_loading_update_desc)
        }
        mBinding.groupAutoLogin.visibility =
            if (TextUtils.isEmpty(gameInfo.sandBoxConfig?.loginGameScheme)) View.GONE else View.VISIBLE
        CircleCpsLogger.exposure_community_cps_popups(
            mReferPageId,
            JsonUtil.toJsonString(OtherInfo(gameInfo.squareId, null))
        )
    }

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var mBinding: DialogGameSandboxProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_game_sandbox_progress)
        parseIntent()
        // Paired with the unregister call in onDestroy, so events are received for the whole
        // fragment lifetime.
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogGameSandboxProgressBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Because the subscription is sticky, the last posted event arrives on registration in
     * onCreate, before any load has finished; the early return then drops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: GameUpdateStateChangeEvent) {
        val info: GameInfoEntity = mGameInfo ?: return
        // Only events for the same square id apply; for example, an event for "a" while the dialog
        // shows "b" changes nothing.
        if (TextUtils.equals(event.gameInfoEntity.squareId, info.squareId)) {
            info.increaseUpdateInfo = event.gameInfoEntity.increaseUpdateInfo
            info.sandboxIncreaseUpdateInfo = event.gameInfoEntity.sandboxIncreaseUpdateInfo
            Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(info)
            Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(info)
        }
    }

    override fun onResume() {
        super.onResume()

        // Assigning the flag replaces any other system UI flags on the decor view.
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog's window exists.
        dialog?.window?.setWindowAnimations(R.style.dialog_game_sandbox_progress)
    }

}
