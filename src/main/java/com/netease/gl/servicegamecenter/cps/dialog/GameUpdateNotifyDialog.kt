/*
 * Shows a queued dialog that asks the user to update one game, picked by a square id from the
 * fragment arguments. After the view is created, init loads the game through the game center
 * repository, works out whether the incremental (diff) package path applies, and logs the
 * exposure. It then fills the icon, name, banner, tips and download action in the subscriber. From
 * onCreate to onDestroy the dialog is registered with EventBus, so install and update-state events
 * can hide the action area or refresh the cached game's incremental update info. Pending Rx work
 * is kept in one CompositeDisposable that is disposed when the dialog is dismissed.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.GameActionViewForUpdateNotify
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.bean.OtherInfo
import com.netease.gl.servicegamecenter.databinding.DialogSquareGameUpdateNotifyBinding
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent
import com.netease.gl.servicegamecenter.event.GameUpdateStateChangeEvent
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.servicegamecenter.log.CircleCpsLogger
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The optional fragment manager and tag are passed straight to QueueDialogFragment; instance()
 * supplies the host's child fragment manager.
 */
class GameUpdateNotifyDialog(fm: FragmentManager? = null, fragmentTag: String? = null) : QueueDialogFragment(fm, fragmentTag) {
    companion object {
        const val TAG = "GameUpdateNotifyDialog"

        const val EXTRA_SQUARE_ID = "square_id"
        const val EXTRA_REFER_PAGE_ID = "page_id"

        /**
         * Builds the dialog for a host fragment: the square id and the host's page id from
         * PageUtils.findPageId go into the arguments bundle that parseIntent reads back in
         * onCreate, so the keys used here and there must match.
         */
        fun instance(squareId: String?, fragment: Fragment): GameUpdateNotifyDialog {
            val dialog = GameUpdateNotifyDialog(fragment.childFragmentManager, Util.d(""))
            val bundle = Bundle()
            bundle.putString(Util.d(""), squareId)
            bundle.putString(Util.d(""), PageUtils.findPageId(fragment))
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Holds the repository load and the banner-click log subscriptions; disposed in dismiss().
     */
    private val mCompositeDisposable = CompositeDisposable()
    private lateinit var mBinding: DialogSquareGameUpdateNotifyBinding
    private var mSquareId: String? = null
    private var mReferPageId: String? = null
    /**
     * Set only when the load delivers a result, so the launch click and update-state events can
     * still see null.
     */
    private var mGameInfo: GameInfoEntity? = null

    /**
     * Written inside map and read later by the subscriber and the action view setup, which
     * observableIoToMain can place on different threads.
     */
    @Volatile
    private var mOtherInfo: String? = null

    private fun init() {
        // If the repository is absent the whole chain is null: nothing loads, and only the click
        // listeners below are set.
        val dispose = GameCenterRepoHelper.getGameCenterRepoForHome()?.loadGameByIdWithCache(mSquareId)
            ?.map {
                // This map runs upstream of the observableIoToMain transformer, so the link
                // choice, OtherInfo JSON and exposure log are done before the subscriber sees any
                // data.
                val increaseUpdate = GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(it)
                // the diff package is only offered when the notify switch for increase updates is on
                val increaseUpdateValid = increaseUpdate && (it.packageUpdateInfo?.increaseUpdateNotifySwitchOpen() == true)
                // Example: an incremental update is possible and the notify switch is open, so
                // diffPackageLink is used; if it is possible but the switch is closed, or it is
                // not possible, the full link is used. That link and the square id form the
                // OtherInfo JSON.
                val diffPackageLink: String? = if (increaseUpdateValid) it.packageUpdateInfo?.diffPackageLink else it.packageUpdateInfo?.link
                mOtherInfo = JsonUtil.toJsonString(OtherInfo(it.squareId, diffPackageLink))
                CircleCpsLogger.exposure_update_popups(mReferPageId, increaseUpdate, Sdks.serviceGameCenterSdk.gameChannelUtil().isDsCps(it.packageName), mOtherInfo)
                // The triple carries the game, whether the diff path is shown, and the raw
                // incremental capability, which the tips logic needs on its own.
                return@map Triple(it, increaseUpdateValid, increaseUpdate)
            }
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe {
                val gameInfo = it.first
                val increaseUpdateValid = it.second
                val increaseable = it.third
                mGameInfo = gameInfo
                // The icon uses a corner radius of 16 and the same placeholder for loading and for
                // errors.
                GLImageLoader.build(mBinding.ivIcon)
                    .displaySmallRoundImage(gameInfo.icon, 16)
                    .setPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                    .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                    .into(mBinding.ivIcon)
                // A null or empty name is shown as an empty string.
                mBinding.tvName.text = if (TextUtils.isEmpty(gameInfo.name)) "" else gameInfo.name
                // The diff branch uses the diff package icon and link for the banner; the other
                // branch uses the regular ones and also decides on the tips text.
                if (increaseUpdateValid) {
                    if (!TextUtils.isEmpty(gameInfo.packageUpdateInfo?.getDiffPackageIcon())) {
                        mBinding.ivBanner.visibility = View.VISIBLE
                        GLImageLoader.build(this@GameUpdateNotifyDialog)
                            .displayRoundImage(gameInfo.packageUpdateInfo?.getDiffPackageIcon(), 5)
                            .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                            .into(mBinding.ivBanner)
                    } else {
                        mBinding.ivBanner.visibility = View.GONE
                    }

                    // A click opens the link through the H5 web launcher and logs it; with an
                    // empty link the click does nothing, even when the banner is visible.
                    mBinding.ivBanner.setOnClickListener {
                        if (!TextUtils.isEmpty(gameInfo.packageUpdateInfo?.getDiffPackageLink())) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, gameInfo.packageUpdateInfo?.getDiffPackageLink())
                            logClickBanner(true, gameInfo.packageUpdateInfo?.getDiffPackageLink(), gameInfo)
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(gameInfo.packageUpdateInfo?.getIcon())) {
                        mBinding.ivBanner.visibility = View.VISIBLE
                        GLImageLoader.build(this@GameUpdateNotifyDialog)
                            .displayRoundImage(gameInfo.packageUpdateInfo?.getIcon(), 5)
                            .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                            .into(mBinding.ivBanner)
                    } else {
                        mBinding.ivBanner.visibility = View.GONE
                    }

                    mBinding.ivBanner.setOnClickListener {
                        if (!TextUtils.isEmpty(gameInfo.packageUpdateInfo?.getLink())) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, gameInfo.packageUpdateInfo?.getLink())
                            logClickBanner(false, gameInfo.packageUpdateInfo?.getLink(), gameInfo)
                        }
                    }

                    // Tips show only when no incremental update is possible and an introduction
                    // exists. Example: increaseable is true but the switch is closed, so this
                    // branch runs with increaseUpdateValid false, yet the tips stay hidden.
                    if (increaseable || TextUtils.isEmpty(gameInfo.packageUpdateInfo?.introduction)) {
                        mBinding.tvTips.visibility = View.GONE
                    } else {
                        mBinding.tvTips.visibility = View.VISIBLE
                        mBinding.tvTips.text = gameInfo.packageUpdateInfo?.introduction
                    }
                }
                // The action view gets the page id and the OtherInfo JSON built in map, so it logs
                // with the same link as the exposure event; without a valid download url the whole
                // action area is hidden.
                if (gameInfo.isDownloadAbleWithValidDownloadUrl()) {
                    mBinding.gameActionContainer.init(this@GameUpdateNotifyDialog, gameInfo, GameActionViewForUpdateNotify(mBinding.root.context).apply {
                        mReferPageId = this@GameUpdateNotifyDialog.mReferPageId
                        mOtherInfo = this@GameUpdateNotifyDialog.mOtherInfo
                    })
                    mBinding.gameActionContainer.setPageId(mReferPageId)
                } else {
                    mBinding.gameActionContainer.visibility = View.GONE
                }
            }
        dispose?.let { mCompositeDisposable.add(it) }

        // The close button and taps on the root layout outside the content both dismiss.
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.rootLayout.setOnClickListener { dismiss() }
        // consumes clicks on the content so they don't reach the dismissing root layout
        mBinding.contentLayout.setOnClickListener { }
        mBinding.tvLaunch.setOnClickListener {
            // mGameInfo is still null here if the user taps before the load has delivered.
            CircleCpsLogger.clk_update_popups_open(mReferPageId, GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(mGameInfo))
            dismiss()
        }
    }

    private fun logClickBanner(increaseUpdate: Boolean, url: String?, gameInfo: GameInfoEntity) {
        // The log call runs on an I/O thread, and the subscription is kept in the composite so a
        // dismiss cancels it if it is still pending.
        mCompositeDisposable.add(Rx2Creator.createObservable(object : Callable<Any?> {
            override fun call() {
                CircleCpsLogger.clk_update_popups_banner(mReferPageId, increaseUpdate, url, Sdks.serviceGameCenterSdk.gameChannelUtil().isDsCps(gameInfo.packageName), JsonUtil.toJsonString(OtherInfo(gameInfo.squareId, url)))
            }
        }).subscribeOn(Schedulers.io()).subscribe())
    }

    private fun parseIntent() {
        arguments?.apply {
            mSquareId = getString(Util.d(""))
            mReferPageId = getString(Util.d(""))
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Disposing after super.dismiss() means a load still in flight is not delivered to the
        // subscriber.
        mCompositeDisposable.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_game_update_notify)
        parseIntent()
        // Registering here makes EventBus deliver any sticky GameUpdateStateChangeEvent at once,
        // while mGameInfo is still null, so that first delivery is ignored.
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogSquareGameUpdateNotifyBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameInstallSuccessEvent?) {
        // The event's contents are not read; any install success hides the action area.
        mBinding.gameActionContainer.visibility = View.GONE
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameUpdateStateChangeEvent) {
        val gameInfoEntity = mGameInfo
        // Only the cached game with the same square id is touched: its incremental and sandbox
        // incremental info are copied from the event, and then both helper checks run again on the
        // updated entity.
        if (gameInfoEntity != null && TextUtils.equals(event.gameInfoEntity.squareId, gameInfoEntity.squareId)) {
            gameInfoEntity.increaseUpdateInfo = event.gameInfoEntity.increaseUpdateInfo
            gameInfoEntity.sandboxIncreaseUpdateInfo = event.gameInfoEntity.sandboxIncreaseUpdateInfo
            Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfoEntity)
            Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(gameInfoEntity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing changes while the dialog or its window is missing; otherwise the status bar is
        // set to light mode, which gives it dark icons.
        val decorView = dialog?.window?.decorView ?: return
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onStart() {
        super.onStart()
        // The window animations are set again on each start.
        dialog?.window?.setWindowAnimations(R.style.dialog_game_sandbox_progress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init runs here because it uses mBinding, which onCreateView has already inflated.
        init()
    }
}
