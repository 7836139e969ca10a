/*
 * Hosts the home screen for the one-time code token: the rolling code, a game header, two grids of
 * function entries, a banner pager and a marquee. A view model fills these sections through
 * LiveData streams observed in initData. onCreate runs parseExtra, then initView to draw empty
 * placeholders, then initData to subscribe and request data, so the observers exist before the
 * first load result arrives. Entry clicks pass through executeFunction, which can park the action
 * in mWaitOperation until a bind or login flow reports back through onActivityResult or
 * mLoginCallback. EventBus events and a bound messenger service can redraw the code, swap it,
 * close the screen or route to reactivation, and the outcome depends on the mode flags from
 * MkeyBaseActivity.
 */
package com.netease.mkey.gl.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.mkey.entity.Banner
import com.netease.gl.mkey.entity.IFunctionEntrance
import com.netease.gl.mkey.entity.Marquee
import com.netease.gl.mkey.entity.ScanConfig
import com.netease.gl.mkey.event.FinishMkeyEvent
import com.netease.gl.mkey.event.KillMkeyEvent
import com.netease.gl.mkey.util.AnimUtil
import com.netease.gl.mkey.util.BdIdMatchUtil
import com.netease.gl.mkey.util.SharedPrefStorage
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ContextProvider.Companion.getGlobalContext
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.service.base.widget.mkey.OtpWidget
import com.netease.gl.app.MediaStoreChangeObserver
import com.netease.mkey.MkeyManager
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.mkey.R
import com.netease.mkey.util.EpayUtil
import com.netease.mkey.activity.StarterForGLActivity
import com.netease.mkey.component.MKeyRouter
import com.netease.mkey.component.Sdks
import com.netease.mkey.core.ApiDef
import com.netease.mkey.core.EkeyDb
import com.netease.mkey.core.MyInfoStore
import com.netease.mkey.core.OtpLib
import com.netease.mkey.databinding.ActivityMkeyV2Binding
import com.netease.mkey.gl.GlMkeyHelper
import com.netease.mkey.gl.MkeyBusinessHelper
import com.netease.mkey.gl.MkeyGuideHelper
import com.netease.mkey.gl.adapter.MkeyFunctionAdapter
import com.netease.mkey.gl.components.MkeyNotificationHelper
import com.netease.mkey.gl.event.SelectedGameChangeEvent
import com.netease.mkey.log.MigrateSpecialLogHelper
import com.netease.mkey.log.SyncLogHelper
import com.netease.mkey.service.MessageType
import com.netease.mkey.service.MessengerClient
import com.netease.mkey.service.MessengerService
import com.netease.mkey.sync.MkeySyncSwitcher
import com.netease.mkey.sync.SyncHelper
import com.netease.mkey.util.AnimationTipHelper
import com.netease.mkey.util.LoginManager
import com.netease.mkey.util.MkeyStartUpHelper
import com.netease.mkey.util.Reactivation
import com.netease.mkey.util.TempStorage
import com.netease.mkey.view.UpdatePrivacyHelper
import com.netease.mkey.viewmodel.GlMkeyViewModel
import com.netease.mkey.widget.MkeyGameHeaderView
import com.netease.mkey.widget.SingleBottomSheetDialog
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.permission.util.GLPermissionUtils
import com.netease.ps.widget.ViewUtils
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Most branches depend on the mode flags inherited from MkeyBaseActivity (isFromLauncher,
 * isFromEnter, isFromMigrate, isFromSync, isFromCoexist, isNeedSelectStartUp). In launcher mode
 * this screen acts as a home: back needs a double press, media observers are registered and
 * start-up state is owned here. In every other mode the screen returns to its caller.
 */
class MkeyV2Activity : MkeyBaseActivity() {

    companion object {
        const val TAG = "MkeyV2Activity"
        /**
         * Passed to Reactivation.showPrompt in enter mode. In onActivityResult, a non-OK result
         * for this code is treated as an unfinished activation, and the welcome flow is restarted.
         */
        const val REQUEST_CODE_ENTER_ACTIVATION = 10001
        /**
         * Used only to start PayProtectActivity. onActivityResult has no branch for it apart from
         * the shared reactivation checks.
         */
        const val REQUEST_CODE_ENTER_PAY_PROTECTED = 10002
        /**
         * Milliseconds allowed between two back presses in launcher mode. Presses at t=0 and
         * t=1500 leave for the home screen. Presses at t=0 and t=2500 only show the toast again
         * and restart the window.
         */
        const val BACK_PRESSED_INTERVAL = 2000
    }

    /**
     * Created lazily on first access, which happens in showView during onCreate, after
     * setContentView has run.
     */
    private val mGlMkeyViewModel by lazy {
        getViewModel(GlMkeyViewModel::class.java)
    }
    /**
     * Assigned in initView. Anything that touches it before initView has run in onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityMkeyV2Binding
    /**
     * Stays true until the end of the first onResume. It limits the service launch request to the
     * first resume, and in launcher mode it skips the QR-code command redirect on that first
     * resume.
     */
    private var isFirstInto = true

    /**
     * Holds the action that executeFunction parks while a bind or login flow runs.
     * executeOperation runs it and resets it to a no-op, so a second success callback does
     * nothing.
     */
    private var mWaitOperation: () -> Unit = { }
    /**
     * Set false when an auth wait starts and true when the auth-state observer fires. The
     * 10-second timeout in handleScanNeedAuth reads this flag, not the LiveData value, to decide
     * whether to give up.
     */
    @Volatile
    private var isAuthCompleted = false // 标识授权是否完成

    /**
     * Kept so unregisterMedia can detach the same instances. Both fields stay null outside
     * launcher mode, because registerMedia is only called there.
     */
    private var mImageChangeObserver: MediaStoreChangeObserver? = null
    private var mVideoChangeObserver: MediaStoreChangeObserver? = null
    /**
     * Main-looper handler shared by both media observers. registerMedia creates it on first use.
     */
    private var handler: Handler? = null
    /**
     * Latest banner list. The page-change listener is attached only once, so it reads this field
     * to log exposure against the current data.
     */
    private var mBannerData: List<Banner>? = null
    /**
     * Prevents stacking page-change listeners, because updateBannerView runs on every homepage
     * update.
     */
    private var isBannerPageListenerAdded = false
    /**
     * Latest marquee list. Click and selection callbacks read items from it by position.
     */
    private var marqueeData: List<Marquee>? = null
    /**
     * appKey of the homepage currently shown. onResume compares it with the stored product to
     * decide whether a reload is needed.
     */
    private var currentSelectedGame: String? = null
    /**
     * Epoch milliseconds of the last back press that showed the exit toast.
     */
    private var currentBackPressedTime: Long = 0
    /**
     * Flipped by taps on the quick-start row. Each flip is persisted through
     * updateStartUpModelView.
     */
    private var isInStartUpSpeedModel = false
    /**
     * Set true whenever online-role info arrives, and false when the shown game does not support
     * it. onResume re-queries online info only while this is true and the game is unchanged.
     */
    private var isNeedQueryOnline = false

    /**
     * Runs the parked action after a login started by executeFunction succeeds. A cancelled login
     * leaves the action parked until a later success runs it or another executeFunction call
     * replaces it.
     */
    private val mLoginCallback: LoginManager.SimpleCallback = object : LoginManager.SimpleCallback(this) {

        override fun onLoginSuccess(
            devInfo: EkeyDb.UrsLoginDevInfo, masterUrs: String, token: String, isNewLogin: Boolean
        ) {
            executeOperation()
        }

        override fun onLoginCancel() {}
    }

    /**
     * Adapter for the game-specific grid. Clicks pass isGlobal=false, so click logging uses the
     * game section title.
     */
    private val mGameFunctionAdapter: MkeyFunctionAdapter =
        MkeyFunctionAdapter(object : OnItemClickListener<IFunctionEntrance> {
            override fun onClick(v: View?, pos: Int, data: IFunctionEntrance?) {
                onClickFunctionEntry(data, false)
            }

            override fun onLongClick(v: View?, pos: Int, item: IFunctionEntrance?): Boolean {
                return false
            }
        })

    /**
     * Adapter for the global grid, which is always shown. Clicks pass isGlobal=true.
     */
    private val mGlobalFunctionAdapter: MkeyFunctionAdapter =
        MkeyFunctionAdapter(object : OnItemClickListener<IFunctionEntrance> {
            override fun onClick(v: View?, pos: Int, data: IFunctionEntrance?) {
                onClickFunctionEntry(data, true)
            }

            override fun onLongClick(v: View?, pos: Int, item: IFunctionEntrance?): Boolean {
                return false
            }
        })

    /**
     * Later changed in place by updatePageInfoGameCode and updatePageInfoQuickStartStatus, which
     * reach the MkeyMainParam through getSinglePageInfo.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(MkeyMainParam())
    }

    /**
     * initView must run before initData, because the observers registered in initData write into
     * mBinding. EventBus is registered first, so events posted during setup still reach the
     * handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
        parseExtra()
        initView()
        initData()
    }

    /**
     * The start-up flag and the media observers belong to launcher mode only, so other modes leave
     * them untouched here.
     */
    override fun onDestroy() {
        mBinding.widgetOtp.destroy()
        EventbusUtil.unregister(this)
        if (isFromLauncher) {
            //只有是Mkey主页时才需要重置这个标记位即可
            MkeyStartUpHelper.getInstance().sIsInStartUp = false
            unregisterMedia()
        }
        // Undoes the binding made in onResume.
        mMessengerClient.doUnbindService()
        super.onDestroy()
    }

    /**
     * Stops code refresh and marquee flipping while the screen is hidden. onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        mBinding.widgetOtp.stop()
        mBinding.mv.stopFlipper()
    }

    /**
     * Restarts the code widget, binds the messenger client when needed and checks for a pending
     * reactivation. The homepage is reloaded when the stored product differs from the one shown,
     * for example after another screen changed the game. Otherwise only online-role info is
     * refreshed.
     */
    override fun onResume() {
        super.onResume()
        mBinding.widgetOtp.start()
        if (isFirstInto) {
            // Only the first resume asks the service to launch.
            MessengerService.requestLaunch(this@MkeyV2Activity)
        }
        //如果不是首次进入，需要检查是否启动打开其他应用的二维码命令
        if (!isFromLauncher || !isFirstInto) {
            MKeyRouter.router.qrCodeCommandHelperHandleCommandRedirect(this@MkeyV2Activity)
        }
        // Binds on any resume where the client is not yet bound. onDestroy unbinds.
        if (!mMessengerClient.isBound) {
            mMessengerClient.doBindService()
        }
        mBinding.mv.runFlipper()
        // Acts on a claimed_info result that another screen left in TempStorage.
        showReactivationIfShould()
        val product: String? = MkeyManager.instance().ekeyDb.getProduct()
        // TextUtils.equals treats two nulls as equal, so when no product is stored and nothing is
        // shown, no reload happens.
        if (!TextUtils.equals(currentSelectedGame, product)) {
            mGlMkeyViewModel.loadHomepageData(product)
        } else if (isNeedQueryOnline) {
            mGlMkeyViewModel.queryGameOnlineInfo(this)
        }
        isFirstInto = false
    }

    /**
     * Handles returns from activation and from the bind flow, where 4112 is the request code used
     * by executeFunction. Afterwards, for any request code, it checks TempStorage and the result
     * intent for a pending reactivation message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // In enter mode, a failed activation sends the user back through the welcome flow and
        // closes this screen before the later checks run.
        if (isFromEnter && requestCode == REQUEST_CODE_ENTER_ACTIVATION) {
            if (resultCode != RESULT_OK) {
                // 没有激活好，需要继续走激活流程入职
                MKeyRouter.router.startWelcomeActivityNewTask(this, "mine")
                finish()
                return
            }
        } else if (requestCode == 4112) {
            // A successful bind runs the action that executeFunction parked.
            if (resultCode == RESULT_OK) {
                executeOperation()
            }
        }

        //运行时需要进入不可用流程
        val invalidResultCode = TempStorage.get("invalid_result_code") as? Int
        // The two TempStorage keys are removed only when they trigger reactivation. A stored code
        // of -1 with a message therefore fires once, and any other stored code is left in place.
        val invalidMsg = TempStorage.get("invalid_msg") as? String
        // A finishing child screen can also return the message in its result under
        // showReactivationMsg, which is what the fallback branch of finishToShowReactivation
        // writes.
        val isNeedShowReactivation = data?.getStringExtra("showReactivationMsg")
        if (invalidResultCode != null && invalidResultCode == -1 && invalidMsg != null) {
            finishToShowReactivation(invalidMsg)
            TempStorage.remove("invalid_result_code")
            TempStorage.remove("invalid_msg")
        } else if (isNeedShowReactivation != null && resultCode == RESULT_OK) {
            // An empty message is ignored.
            if (isNeedShowReactivation.isNotEmpty()) {
                finishToShowReactivation(isNeedShowReactivation)
            }
        }
    }

    /**
     * Runs on the main thread. Only launcher-mode instances close, and instances that are already
     * finishing or destroyed are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FinishMkeyEvent?) {
        if (isFinishing || isDestroyed) return
        if (isFromLauncher) {
            try {
                finish()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }

    /**
     * No thread mode is set, so the event is delivered on the posting thread. Only launcher-mode
     * instances finish.
     */
    @Subscribe
    fun onEvent(event: KillMkeyEvent?) {
        // 非首页模式下不接收外部的kill信号
        if (!isFromLauncher) {
            return
        }
        finish()
    }

    /**
     * Another screen changed the selected game, so the homepage is reloaded for its appKey. A null
     * event is ignored.
     */
    @Subscribe
    fun onEvent(event: SelectedGameChangeEvent?) {
        event?.let { mGlMkeyViewModel.loadHomepageData(it.appKey) }
    }

    /**
     * Subscribes to every view-model stream first, then requests the homepage and a
     * phone-number-change check, so the first results reach these observers.
     */
    private fun initData() {
        mGlMkeyViewModel.mkeyErrorLd().observe(this) {
            // The error arrives as a (code, message) pair, and the code is widened to Long for
            // handleMkeyError.
            it?.let { handleMkeyError(it.first.toLong(), it.second) }
        }
        // Each homepage result redraws every section. With a null entity, the header background
        // and game header are hidden, the game grid, banner and marquee are hidden, and the global
        // grid falls back to the default list.
        mGlMkeyViewModel.homepageDataLd().observe(this) { it ->
            val homepageEntity = it?.second
            currentSelectedGame = homepageEntity?.appKey
            updatePageInfoGameCode(homepageEntity?.appKey)
            updateMarqueeView(homepageEntity?.marquees)
            updateHeaderBackground(homepageEntity?.headerBackground)
            updateGameHeaderView(homepageEntity?.appKey)
            updateFunctionView(
                homepageEntity?.appKey,
                homepageEntity?.gameFunctionEntrances,
                homepageEntity?.globalFunctionEntrances
            )
            updateBannerView(homepageEntity?.banner)
            // Online-role info is requested only for games that support it. Its observer sets
            // isNeedQueryOnline back to true.
            if (mGlMkeyViewModel.isGameSupportRoleOnline(homepageEntity?.appKey)) {
                mGlMkeyViewModel.queryGameOnlineInfo(this, homepageEntity?.appKey)
            } else {
                isNeedQueryOnline = false
            }
        }
        // START_CHANGE shows a blocking progress dialog. END_CHANGE either reports the error, or
        // installs the new serial numbers, seed and server time offset taken from the result
        // bundle.
        mGlMkeyViewModel.changeMobileNumResultLd().observe(this) {
            if (it?.state == GlMkeyViewModel.CheckChangeMobileState.START_CHANGE) {
                DialogMaker.showLoadingDialog(
                    this@MkeyV2Activity,
                    getGlobalContext().getString(R.string.main_mkey_activity_the_mobile_phone_number_is_being_changed__please_wait_minute_)
                )
            } else if (it?.state == GlMkeyViewModel.CheckChangeMobileState.END_CHANGE) {
                val data: Bundle? = it.data
                if (data == null || it.isSuccess != true) {
                    // Code 723 clears the changing flag even though the change failed. Other
                    // failures leave the flag set.
                    if (it?.code == 723) {
                        MkeyManager.instance().ekeyDb.isChangingMobileNum = false
                    }
                    CommonDialog(this).apply {
                        // Falls back to the generic busy message when the server sent none.
                        val msg = it?.msg ?: getString(R.string.server_busy)
                        buildAsAlerter(
                            getGlobalContext().getString(R.string.main_mkey_activity_error_prompt),
                            msg,
                            getGlobalContext().getString(R.string.main_mkey_activity_determine),
                            false
                        )
                        show()
                    }
                } else {
                    // Success path: saved logins are cleared and the new masked number becomes
                    // current. Each credential is read from the bundle under its ApiDef key, and
                    // Bundle returns null for a missing string key and 0 for a missing long key.
                    val ekeyDb = MkeyManager.instance().ekeyDb
                    ekeyDb.isChangingMobileNum = false
                    ekeyDb.clearLogins()
                    ekeyDb.blurredMobileNum = ekeyDb.newBlurredMobileNum
                    ekeyDb.appSn = data.getString(ApiDef.Rets.getNewAppSn())
                    ekeyDb.ekeySn = data.getString(ApiDef.Rets.getNewEkeySn())
                    ekeyDb.ekeySeed = data.getString(ApiDef.Rets.getNewEkeySeed())
                    ekeyDb.serverTimeOffset =
                        OtpLib.getInstance().getServerTimeOffset(data.getLong(ApiDef.Rets.getServerTime()))
                    GlMkeyHelper.sInstances.reset()
                    CommonDialog(this).apply {
                        buildAsAlerter(
                            data.getString(ApiDef.Rets.getInfo()),
                            getGlobalContext().getString(R.string.main_mkey_activity_determine),
                            false
                        )
                        show()
                    }
                }
                // Runs for both failure and success once the change has ended.
                DialogMaker.dismissProgressDialog()
            }
        }
        // The pair in specific is (gameKey, online count). The header is redrawn with online
        // support forced to true, and isNeedQueryOnline is re-armed for the next resume.
        mGlMkeyViewModel.gameOnlineInfoLd().observe(this) {
            isNeedQueryOnline = true
            val data = it?.specific
            updateGameHeaderView(data?.first, true, data?.second)
        }
        mGlMkeyViewModel.loadHomepageData()
        mGlMkeyViewModel.checkChangeMobileNum(this)
    }

    /**
     * Inflates the binding and draws each section in its empty or default state, so the screen is
     * usable before the first homepage result arrives.
     */
    private fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mkey_v2)
        showView()
        updateGameHeaderView()
        updateOtpView()
        updateScanView()
        updateFunctionView() // 先刷新空的
        updateQuickStartView()
        updateBannerView()
        updatePrivacyView()
    }

    /**
     * One-time page setup: status bar, instruction link, first-visit tip, mode-specific dialogs,
     * notification service, media observers and the privacy config fetch.
     */
    private fun showView() {
        GLActivity.setSystemBarColor(this, android.R.color.transparent)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        mBinding.tvTitle.paint.isFakeBoldText = true
        // Opens the usage instructions. Which page opens depends on whether the sync instruction
        // switch is on.
        mBinding.ivTip.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View?) {
                MigrateSpecialLogHelper.clkMkeyPageMainBtn(this@MkeyV2Activity, "5")
                val url = if (MkeySyncSwitcher.get().isShowSyncInstruction) {
                    "https://h5.example/v1/61d40e6fc04a15005a653761/"
                } else {
                    "https://h5.example/v1/62590cb925dac4003f0e270a/"
                }
                Sdks.serviceH5Sdk.webLaunchUtil().launch(
                    this@MkeyV2Activity, url,
                    "使用说明", false, true, false
                )
            }

        })
        val sharedPreferences = SharedPrefStorage(this)
        // The tip shows only on the first visit. The flag is written at once and the tip hides
        // itself after 5000 ms. A missing flag, read as null, counts as not yet shown.
        if (sharedPreferences.getBoolean("instruction_tip") != true) {
            mBinding.llInstructionTip.visibility = View.VISIBLE
            sharedPreferences.putBoolean("instruction_tip", true)
            mBinding.root.postDelayed({
                mBinding.llInstructionTip.visibility = View.GONE
            }, 5000)
        }
        // Migration mode shows its tip dialog. Sync mode instead shows a dialog saying a token is
        // already active, and logs both its exposure and its dismissal click.
        if (isFromMigrate) {
            showMigrateTipDialog()
        } else if (isFromSync) {
            SyncLogHelper.exp_jjl_sync_nneed(PageUtils.getPageKey(this), PageUtils.getPageParam(this))
            val dialog = CommonDialog(this)
            dialog.buildAsAlerter(
                "当前设备的大神将军令已有激活将军令，无需一键同步",
                getGlobalContext().getString(R.string.main_mkey_activity_determine), false
            ) { v ->
                SyncLogHelper.clk_jjl_sync_nneed(PageUtils.findPageId(this@MkeyV2Activity))
                dialog.dismiss()
            }
            dialog.show()
        }
        // Starts the notification service only when it is not already running.
        if (!MkeyNotificationHelper.isServiceAlive()) {
            MkeyNotificationHelper.start(this)
        }
        if (isFromLauncher) {
            registerMedia()
        }
        // After a coexist-scene launch, reports the successful sync for the scene passed in
        // fromCoexistScene.
        if (isFromCoexist) {
            SyncHelper.showSyncSuccess(this@MkeyV2Activity, fromCoexistScene)
        }
        //更新协议
        val disposable: Disposable = UpdatePrivacyHelper.getDisplayableConfig(this)
        mGlMkeyViewModel.addDispose(disposable)
        MkeyStartUpHelper.getInstance().setShowRedDot(this, false)
    }

    /**
     * Assigning flags replaces every paint flag with the underline, so anti-alias and bold are set
     * again afterwards.
     */
    private fun updatePrivacyView() {
        mBinding.tvPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvPrivacy.paint.isAntiAlias = true
        mBinding.tvPrivacy.paint.isFakeBoldText = true
        mBinding.tvPrivacy.setOnClickListener(View.OnClickListener {
            MigrateSpecialLogHelper.clkMkeyPageMainBtn(this@MkeyV2Activity, "9")
            Sdks.serviceH5Sdk.webLaunchUtil().launch(
                this@MkeyV2Activity, "https://www.example/policy/privacy/",
                "隐私协议", true, true, false
            )
        })
    }

    /**
     * Fills both entry grids. The game grid hides when its list is null or empty. The global grid
     * always shows, and uses the view model's default list when none is given. Layout managers and
     * spacing decorations are attached only when the adapter is still null, so repeated updates do
     * not stack decorations.
     */
    @SuppressLint("SetTextI18n")
    private fun updateFunctionView(
        gameKey: String? = null,
        gameFunctionList: List<IFunctionEntrance?>? = null,
        globalFunctionList: List<IFunctionEntrance?>? = null,
    ) {
        if (gameFunctionList.isNullOrEmpty()) {
            mGameFunctionAdapter.updateData(arrayListOf())
            mBinding.tvGameFunTitle.visibility = View.GONE
            mBinding.rvGameFun.visibility = View.GONE
        } else {
            mBinding.tvGameFunTitle.paint.isFakeBoldText = true
            // The title is the matching product's name plus a suffix. A generic title is used when
            // the cache is null or no product matches gameKey.
            mBinding.tvGameFunTitle.text = GlMkeyHelper.sInstances.gameProductConfigCache?.firstOrNull {
                TextUtils.equals(it.pid, gameKey)
            }?.name?.plus("专属功能") ?: "游戏专属功能"
            if (mBinding.rvGameFun.adapter == null) {
                // The column count is the entry count clamped to 3..4: 1 or 2 entries give 3
                // columns, and 5 or more give 4. The first non-empty list fixes it, because later
                // calls skip this block.
                val columnNum = min(max(gameFunctionList.size, 3), 4)
                mBinding.rvGameFun.layoutManager = GridLayoutManager(this, columnNum)
                mBinding.rvGameFun.addItemDecoration(
                    GridSpacingItemDecoration(columnNum, DisplayUtil.dip2px(this, 11f), false)
                )
                mBinding.rvGameFun.adapter = mGameFunctionAdapter
            }
            // Null entries are dropped before display.
            mGameFunctionAdapter.updateData(gameFunctionList.filterNotNull())
            mBinding.tvGameFunTitle.visibility = View.VISIBLE
            mBinding.rvGameFun.visibility = View.VISIBLE
        }
        mBinding.tvMkeyFunTitle.paint.isFakeBoldText = true
        mBinding.tvMkeyFunTitle.text = "我的将军令"
        mBinding.tvMkeyFunTitle.visibility = View.VISIBLE
        // The global grid uses 4 columns and is set up once.
        if (mBinding.rvMkeyFun.adapter == null) {
            mBinding.rvMkeyFun.layoutManager = GridLayoutManager(this, 4)
            mBinding.rvMkeyFun.addItemDecoration(
                GridSpacingItemDecoration(4, DisplayUtil.dip2px(this, 11f), false)
            )
            mBinding.rvMkeyFun.adapter = mGlobalFunctionAdapter
        }
        if (globalFunctionList.isNullOrEmpty()) {
            mGlobalFunctionAdapter.updateData(mGlMkeyViewModel.defaultFunctionList)
        } else {
            mGlobalFunctionAdapter.updateData(globalFunctionList.filterNotNull())
        }
        mBinding.rvMkeyFun.visibility = View.VISIBLE
    }

    /**
     * Stores the list for the page listener, then either hides the pager and indicator, or
     * rebuilds the pages. Each page loads its icon as a rounded image and logs the click before
     * routing it. In launcher mode with isFirstEnterGl true, the click opens the game index with
     * the banner URL; otherwise the URL opens in the web view.
     */
    private fun updateBannerView(data: List<Banner>? = null) {
        mBannerData = data
        if (data.isNullOrEmpty()) {
            mBinding.viewPager.visibility = View.GONE
            mBinding.indicatorView.visibility = View.GONE
        } else {
            mBinding.viewPager.setViewHolder(object : BannerPageAdapter.ViewHolder<Banner> {
                override fun getView(context: Context?, i: Int, banner: Banner?): View {
                    val view = ImageView(context)
                    GLImageLoader.build(context).displayRoundImage(
                        banner?.icon,
                        4
                    ).into(view)
                    view.setOnClickListener { v ->
                        banner?.let {
                            MigrateSpecialLogHelper.clkMkeyAdPlace(
                                this@MkeyV2Activity, "3",
                                banner.url, banner.icon, banner.isFirstEnterGl
                            )
                            if (isFromLauncher && banner.isFirstEnterGl == true) {
                                MKeyRouter.router.startToGameIndexAndRedirect(
                                    this@MkeyV2Activity, true, "", banner.url ?: ""
                                )
                            } else {
                                Sdks.serviceH5Sdk.webLaunchUtil().launch(
                                    this@MkeyV2Activity, banner.url
                                )
                            }
                        }
                    }
                    return view
                }

            })
            // Attached only once, because this method runs on every homepage update.
            if (!isBannerPageListenerAdded) {
                isBannerPageListenerAdded = true
                mBinding.viewPager.addOnPageChangeListener(object :
                    ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        // Reads mBannerData when the page is selected, so a newer list is used
                        // after an update.
                        mBannerData?.get(position)?.let {
                            MigrateSpecialLogHelper.expMkeyAdPlace(
                                this@MkeyV2Activity, "3",
                                it.url, it.icon, it.isFirstEnterGl
                            )
                        }
                    }
                })
            }
            mBinding.viewPager.setData(data)
            // The indicator is linked to the pager and given the page count, so its dots match the
            // list size.
            mBinding.indicatorView.setupWithViewPager(mBinding.viewPager)
            mBinding.indicatorView.setCount(data.size)
            mBinding.viewPager.visibility = View.VISIBLE
            mBinding.indicatorView.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty list hides the bar and stops flipping. Otherwise the listeners are rebound
     * and the content string of each marquee is started.
     */
    private fun updateMarqueeView(data: List<Marquee>?) {
        marqueeData = data
        if (data.isNullOrEmpty()) {
            mBinding.layoutMarquee.visibility = View.GONE
            mBinding.mv.stopFlipper()
        } else {
            mBinding.mv.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                override fun onItemClick(position: Int, textView: TextView?) {
                    onClickMarquee(position)
                }
            })
            mBinding.layoutMarquee.setOnClickListener(object :
                ViewUtils.OnUnShiveringClickListener() {
                override fun onUnShiveringClick(view: View?) {
                    // A click on the surrounding bar acts on the item currently shown.
                    onClickMarquee(mBinding.mv.position)
                }

            })
            mBinding.mv.setOnItemSelectedListener(object : MarqueeView.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    // Logs exposure for the item at the selected position.
                    marqueeData?.get(position)?.let {
                        MigrateSpecialLogHelper.expMkeyAdPlace(
                            this@MkeyV2Activity,
                            "2", it.url, it.content, it.isFirstEnterGl
                        )
                    }
                }
            })
            mBinding.mv.startWithList(data.map { it.content })
            mBinding.layoutMarquee.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early for an empty list or an out-of-range position, such as -1 or the list size. A
     * valid item is logged, then routed the same way as banners: the game index in launcher mode
     * when isFirstEnterGl is true, the web view otherwise.
     */
    fun onClickMarquee(position: Int) {
        marqueeData?.let {
            if (!it.isNullOrEmpty()) {
                val marquee = if (position in 0 until it.size) {
                    it[position]
                } else {
                    return
                }
                marquee?.let {
                    MigrateSpecialLogHelper.clkMkeyAdPlace(
                        this@MkeyV2Activity,
                        "2",
                        it.url, it.content, it.isFirstEnterGl
                    )
                    if (isFromLauncher && it.isFirstEnterGl == true) {
                        MKeyRouter.router
                            .startToGameIndexAndRedirect(
                                this@MkeyV2Activity,
                                true,
                                "",
                                it.url ?: ""
                            )
                    } else {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(this@MkeyV2Activity, it.url)
                    }
                }
            }
        }
    }

    /**
     * Wires the manual refresh control and the widget listener, then picks which control is
     * visible. It is called again from MessageHandler on message 16.
     */
    private fun updateOtpView() {
        mBinding.tvLoginByOtp.paint.isFakeBoldText = true
        mBinding.layoutRefreshOtp.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View?) {
                MigrateSpecialLogHelper.clkMkeyPageMainBtn(this@MkeyV2Activity, "2")
                mBinding.widgetOtp.refresh()
            }
        })
        mBinding.widgetOtp.setListener(object : OtpWidget.Listener {
            override fun onRefreshPre() {
                // Spins the refresh icon before each refresh attempt.
                AnimUtil.rotateView(mBinding.ivRefreshOtp, 2, 1000)
            }

            override fun onRefreshSuccess() {}
            // A refused refresh shows the cooling-down toast and shakes the label.
            override fun onRefreshFail() {
                ToastUtil.showToast(
                    this@MkeyV2Activity,
                    AppProfile.getContext().getString(R.string.main_mkey_activity_dynamic_cryptographic_cooling_in_____________)
                )
                AnimUtil.shakeView(mBinding.tvRefreshOtp)
            }

            // Formats the server time as HH:mm:ss in the default locale.
            override fun onServerTimeChanged(serverTimeMs: Long) {
                val sdf: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                mBinding.tvServerTime.text = sdf.format(Date(serverTimeMs))
            }
        })
        // A positive refresh limit shows the manual refresh control. Otherwise the login hint text
        // is shown instead.
        if (OtpLib.getInstance().getRefreshLimit() > 0) {
            mBinding.layoutRefreshOtp.visibility = View.VISIBLE
            mBinding.tvLoginByOtp.visibility = View.GONE
        } else {
            mBinding.layoutRefreshOtp.visibility = View.GONE
            mBinding.tvLoginByOtp.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up gameKey in the product cache. When the cache is null or nothing matches, the header
     * becomes INVISIBLE, which keeps its space, and its listener is dropped. The default arguments
     * used by initView therefore leave it hidden.
     */
    private fun updateGameHeaderView(
        gameKey: String? = null,
        isSupportRoleOnline: Boolean? = false,
        onlineRoleCount: Int? = null,
    ) {
        val product =
            GlMkeyHelper.sInstances.gameProductConfigCache?.find { TextUtils.equals(it.pid, gameKey) }
        if (product == null) {
            mBinding.gameHeaderView.visibility = View.INVISIBLE
            mBinding.gameHeaderView.mListener = null
        } else {
            mBinding.gameHeaderView.mListener = object : MkeyGameHeaderView.Listener {
                override fun onClickToRoleOnlineState() {
                    // The online-role shortcut acts only when one of the grids currently lists
                    // ROLE_ONLINE_STATE. It then goes through the same bind, login and game checks
                    // as that grid entry.
                    val isContainRoleFunction =
                        mGameFunctionAdapter.dataList.find { it.idCompat == "ROLE_ONLINE_STATE" } != null
                    val isContainRoleGlobalFunction =
                        mGlobalFunctionAdapter.dataList.find { it.idCompat == "ROLE_ONLINE_STATE" } != null
                    if (isContainRoleFunction || isContainRoleGlobalFunction) {
                        executeFunction(true, true, true) { clickToRoleOnlineStatus() }
                    }
                }

                override fun onClickToSwitchGame() {
                    MigrateSpecialLogHelper.clkMkeyPageMainBtn(
                        this@MkeyV2Activity,
                        "3"
                    )
                    // Opens the picker with the shown game pre-checked.
                    showSwitchGameDialog(gameKey)
                }
            }
            // The online count defaults to 0 when unknown.
            mBinding.gameHeaderView.show(
                product.icon,
                product.name,
                isSupportRoleOnline == true,
                onlineRoleCount ?: 0,
                true
            )
        }
    }

    /**
     * Hides the image and mask first, so a stale background never stays on screen. The bitmap is
     * then loaded with Glide on the IO dispatcher. Any load error becomes null and leaves both
     * views hidden. lifecycleScope cancels the coroutine if the activity is destroyed first.
     */
    private fun updateHeaderBackground(url: String?) {
        mBinding.ivHeader.visibility = View.GONE
        mBinding.vMask.visibility = View.GONE
        if (!url.isNullOrEmpty()) {
            lifecycleScope.launch {
                val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                    try {
                        Glide.with(this@MkeyV2Activity).asBitmap().load(url).submit().get()
                    } catch (e: Exception) {
                        null
                    }
                }
                if (bitmap != null) {
                    mBinding.ivHeader.setImageBitmap(bitmap)
                    mBinding.ivHeader.visibility = View.VISIBLE
                    mBinding.vMask.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reads and removes claimed_info in one step, so a stored result acts once. Reactivation is
     * shown only for a failed result whose status is 65543.
     */
    private fun showReactivationIfShould() {
        val claimedInfo = TempStorage.remove("claimed_info") as? StInfo<*>
        if (claimedInfo != null && !claimedInfo.success) {
            if (claimedInfo.st == 65543L) {
                val msg = claimedInfo.err_msg
                finishToShowReactivation(msg)
            }
        }
    }

    /**
     * Routes a reactivation message by mode. Enter mode shows a prompt that returns through
     * REQUEST_CODE_ENTER_ACTIVATION. Launcher mode shows a prompt whose button leaves for the
     * welcome screen. Any other mode hands the message back to the caller and finishes. The call
     * is synchronized on the activity and skipped once it is finishing or destroyed.
     */
    private fun finishToShowReactivation(msg: String) {
        synchronized(this@MkeyV2Activity) {
            if (isFinishing || isDestroyed) {
                return
            }
            if (isFromEnter) {
                Reactivation.showPrompt(
                    false,
                    this@MkeyV2Activity,
                    REQUEST_CODE_ENTER_ACTIVATION,
                    msg
                )
            } else if (isFromLauncher) {
                Reactivation.showPrompt(
                    false,
                    this@MkeyV2Activity, msg, object : Reactivation.Action {
                        override fun onClick() {
                            enterGoldLike()
                        }
                    }, getGlobalContext().getString(R.string.main_mkey_activity_enter_god_activation)
                )
            } else {
                // These extras are read by the calling screen, in the same way onActivityResult
                // here reads showReactivationMsg.
                val intent = Intent()
                intent.putExtra("isNeedShowReactivation", true)
                intent.putExtra("showReactivationMsg", msg)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Launcher mode marks start-up as active and hides the back button. Other modes show back and,
     * once, a quick-start hint toast after 600 ms. Quick-start mode is then read, forced on when
     * isNeedSelectStartUp is set, and the row toggles it.
     */
    private fun updateQuickStartView() {
        mBinding.layoutMekyStartUpModel.visibility = View.VISIBLE
        if (isFromLauncher) {
            MkeyStartUpHelper.getInstance().sIsInStartUp = true
            mBinding.ivBack.visibility = View.GONE
        } else {
            mBinding.ivBack.visibility = View.VISIBLE
            mBinding.ivBack.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
                override fun onUnShiveringClick(view: View?) {
                    MigrateSpecialLogHelper.clkMkeyPageMainBtn(this@MkeyV2Activity, "4")
                    onBackPressed()
                }
            })
            // closeStatUpShowTip runs before the toast, so the hint is not repeated on later
            // visits.
            if (MkeyStartUpHelper.getInstance().isNeedShowTip(this)) {
                MkeyStartUpHelper.getInstance().closeStatUpShowTip(this)
                mBinding.root.postDelayed({
                    ToastUtil.showLongToast(
                        this@MkeyV2Activity,
                        getGlobalContext().getString(R.string.main_mkey_activity_turn_on_extreme_speed_start_and_log_on_in_seconds_at_bottom_of_game)
                    )
                }, 600)
            }
        }
        if (isFromLauncher) {
            mBinding.tvGoldLikeEnter.visibility = View.VISIBLE
            mBinding.tvGoldLikeEnter.setOnClickListener(object :
                ViewUtils.OnUnShiveringClickListener() {
                override fun onUnShiveringClick(view: View?) {
                    MigrateSpecialLogHelper.clkMkeyPageMainBtn(this@MkeyV2Activity, "8")
                    if (isFromLauncher) {
                        enterGoldLike()
                    } else {
                        MKeyRouter.router.startWelcomeActivityAndIndexToForHomePage(
                            this@MkeyV2Activity,
                            "square"
                        )
                    }
                }

            })
        }
        // A forced selection is persisted before the read below, so both operands agree in that
        // case.
        if (isNeedSelectStartUp) {
            MkeyStartUpHelper.getInstance().setStatUpSpeedModel(this, true)
        }
        isInStartUpSpeedModel =
            isNeedSelectStartUp || MkeyStartUpHelper.getInstance().isInStartUpSpeedModel(this)
        updateStartUpModelView(isInStartUpSpeedModel, false)
        // Each tap flips the mode and logs 6 for on or 7 for off. The new value is persisted
        // through updateStartUpModelView with the animated tip.
        mBinding.layoutMekyStartUpModel.setOnClickListener { v ->
            isInStartUpSpeedModel = !isInStartUpSpeedModel
            val speedStr =
                if (isInStartUpSpeedModel) "6" else "7"
            MigrateSpecialLogHelper.clkMkeyPageMainBtn(this@MkeyV2Activity, speedStr)
            updateStartUpModelView(isInStartUpSpeedModel, true)
        }
    }

    /**
     * The scan icon hands off to onClickScan, which handles login and auth before any scan starts.
     */
    private fun updateScanView() {
        // 扫码图标
        mBinding.ivScanCode.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                onClickScan()
            }
        })
    }

    /**
     * Updates the page-info status and the check icon, and builds the tip from three strings with
     * the on or off word in the middle. The mode is persisted last. At setup the tip is not
     * animated; on taps it is.
     */
    private fun updateStartUpModelView(isInStartUpSpeedModel: Boolean, isNeedShowTip: Boolean) {
        updatePageInfoQuickStartStatus(isInStartUpSpeedModel)
        val sbd = StringBuilder(getGlobalContext().getString(R.string.main_mkey_activity_you_already_have))
        if (isInStartUpSpeedModel) {
            mBinding.ivCheck.setImageResource(R.drawable.ic_check)
            sbd.append(getGlobalContext().getString(R.string.main_mkey_activity_open))
        } else {
            mBinding.ivCheck.setImageResource(R.drawable.ic_btn_choose1)
            sbd.append(getGlobalContext().getString(R.string.main_mkey_activity_close))
        }
        sbd.append(getGlobalContext().getString(R.string.main_mkey_activity_general_s_order_quick_start_function))
        mBinding.tvTip.text = sbd.toString()
        if (isNeedShowTip) {
            AnimationTipHelper.show(this, mBinding.tvTip)
        }
        MkeyStartUpHelper.getInstance().setStatUpSpeedModel(this, isInStartUpSpeedModel)
    }

    /**
     * pageType becomes "1" when there is no game and "2" otherwise. A null key records an empty
     * game code.
     */
    private fun updatePageInfoGameCode(gameKey: String?) {
        (getSinglePageInfo().param as? MkeyMainParam)?.run {
            gameCode = gameKey ?: ""
            pageType = if (TextUtils.isEmpty(gameKey)) {
                "1"
            } else {
                "2"
            }
        }
    }

    /**
     * Records "1" when quick start is on and "0" otherwise.
     */
    private fun updatePageInfoQuickStartStatus(isInStartUpSpeedModel: Boolean) {
        (getSinglePageInfo().param as? MkeyMainParam)?.run {
            quickStartStatus =
                if (isInStartUpSpeedModel) "1" else "0"
        }
    }

    /**
     * Service messages reach MessageHandler on the main looper. The client is bound in onResume
     * and unbound in onDestroy.
     */
    private val mMessengerClient = MessengerClient(this, MessageHandler(this))

    /**
     * A nested, non-inner class that holds the activity weakly, so a pending message does not keep
     * a destroyed activity alive. Messages for an activity that is gone, finishing or destroyed
     * are dropped.
     */
    class MessageHandler(activity: MkeyV2Activity) : Handler(Looper.getMainLooper()) {
        private val mWeakReference: WeakReference<MkeyV2Activity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = mWeakReference.get()
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            // 16 redraws the code section and 40 swaps the code. 30 routes to reactivation with
            // the String in obj, or the busy text when obj is not a String. Any other value goes
            // to the default handler.
            when (msg.what) {
                16 -> activity.updateOtpView()
                40 -> activity.changeOtp()
                30 -> {
                    val invalidMsg = msg.obj as? String
                        ?: activity.getString(R.string.server_busy)
                    activity.finishToShowReactivation(invalidMsg)
                }
                else -> super.handleMessage(msg)
            }
        }

    }

    /**
     * Runs the parked action, then clears it so it cannot run twice.
     */
    private fun executeOperation() {
        mWaitOperation.invoke()
        mWaitOperation = { }
    }

    /**
     * Replaces any earlier parked action, so only the latest one survives.
     */
    private fun maskOperation(action: () -> Unit) {
        this.mWaitOperation = action
    }

    /**
     * Called from MessageHandler on message 40.
     */
    fun changeOtp() {
        mBinding.widgetOtp.change()
    }

    /**
     * Logs the click with the section title, then dispatches. Type 0 maps known ids to native
     * features through executeFunction, each with its own checks. Type 1 opens a non-empty URL
     * with share options. Other types, unknown ids, a null entry or a null type do nothing.
     */
    private fun onClickFunctionEntry(entrance: IFunctionEntrance?, isGlobal: Boolean) {
        entrance?.typeCompat?.let {
            val gameName: String? = if (isGlobal) {
                mBinding.tvMkeyFunTitle.text?.toString()
            } else {
                mBinding.tvGameFunTitle.text?.toString()
            }
            MigrateSpecialLogHelper.clkMkeyFuncBtn(
                this, gameName, entrance.nameCompat
            )
            when (it) {
                // Flags are (bind, login, game). For example, ROLE_ONLINE_STATE needs all three,
                // QRCODE_LOGIN_RECORD skips login, and GAME_ASSISTANT needs only a bound account.
                0 -> {
                    when (entrance.idCompat) {
                        "CHANGE_PHONE_NUM" -> executeFunction { clickToChangePhoneNum() }
                        "VIEW_SERIAL_NUM" -> executeFunction { clickToViewSerialNum() }
                        "PAY_PROTECT" -> {
                            executeFunction(true, true) {
                                clickToPayProtect()
                            }
                        }
                        "MY_WALLET" -> executeFunction(true, true) {
                            clickToMyWallet()
                        }
                        "CBG" -> executeFunction { clickToCBG() }
                        "ROLE_ONLINE_STATE" -> executeFunction(
                            true,
                            true,
                            true
                        ) { clickToRoleOnlineStatus() }
                        "CALIBRATE_TIME" -> executeFunction { clickToCalibrateTime() }
                        "REMAIN_CHECK" -> executeFunction(
                            true,
                            true, false
                        ) { clickToRemainCheck() }
                        "QRCODE_LOGIN_RECORD" -> executeFunction(true, false, true) {
                            clickToQrcodeLoginRecord()
                        }
                        "ACCOUNT_MANAGER" -> executeFunction { clickToAccountManage() }
                        "GAME_ASSISTANT" -> executeFunction(true, false, false) {
                            clickToGameAssistant()
                        }
                    }
                }
                1 -> {
                    entrance.urlCompat?.let { url ->
                        if (url.isNotEmpty()) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launchOptionsShare(this, url, false)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A logged-in user goes straight to scanning. Otherwise a loading dialog shows. When the scan
     * config lists bdids, the device's ids are queried, and a match leads to scanning or auth. A
     * mismatch, a query error or no configured ids fall back to asking the server whether auth is
     * needed.
     */
    private fun onClickScan() {
        MigrateSpecialLogHelper.clkMkeyPageMainBtn(this@MkeyV2Activity, "1")
        if (RepoHelper.isLogined()) {
            goToScan()
        } else {
            DialogMaker.showLoadingDialog(this@MkeyV2Activity)
            val scan: ScanConfig? =
                mGlMkeyViewModel.configCache?.get("mkey")?.scan
            if (!scan?.bdids.isNullOrEmpty()) {
                val disposable = GlMkeyHelper.sInstances.queryBdIds(this)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        if (BdIdMatchUtil.isMatched(scan?.bdids, it)) {
                            // Login is checked again because it may have finished while the query
                            // ran.
                            if (RepoHelper.isLogined()) {
                                DialogMaker.dismissProgressDialog()
                                goToScan()
                            } else {
                                handleScanNeedAuth()
                            }
                        } else {
                            checkScanNeedAuthOriginal()
                        }
                    }, {
                        checkScanNeedAuthOriginal()
                    })
                // Tied to the activity's disposables.
                addDispose(disposable)
            } else {
                checkScanNeedAuthOriginal()
            }
        }
    }

    /**
     * Waits up to 10000 ms for the shared auth state. The first emission, authed or not, dismisses
     * the dialog and removes the observers, and scanning starts only when authed. LiveData
     * delivers an existing value at once on observe, which ends the wait immediately. If nothing
     * arrives in time, the observer is removed and a retry toast shows.
     */
    private fun handleScanNeedAuth() {
        isAuthCompleted = false
        val stateLD = defaultViewModel.authRepo.authState
        val authStateObserver = Observer<GLAuthState<*>?> { authState ->
            val authRequestResult = authState?.isAuthed() == true
            isAuthCompleted = true // 标记授权完成
            DialogMaker.dismissProgressDialog()
            // Removes every observer this activity has on the state, not only this one.
            stateLD.removeObservers(this@MkeyV2Activity)
            if (authRequestResult) {
                goToScan()
            }
        }
        stateLD.observe(this, authStateObserver)
        mBinding.root.postDelayed({
            if (!isAuthCompleted) { // 检查标记而非LiveData
                stateLD.removeObserver(authStateObserver)
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(this, getString(R.string.auth_loading_retry))
            }
        }, 10000)
    }

    /**
     * Without a home repo, the dialog is dismissed and nothing else happens. Otherwise the server
     * decides: false scans directly, true or null goes through handleScanNeedAuth, and an error
     * only dismisses the dialog.
     */
    private fun checkScanNeedAuthOriginal() {
        if (RepoHelper.getHomeRepo() == null) {
            DialogMaker.dismissProgressDialog()
            return
        }
        RepoHelper.getHomeRepo()?.run {
            val disposable = isMKeyScanNeedAuth()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ needAuth: Boolean? ->
                    if (needAuth == false) {
                        DialogMaker.dismissProgressDialog()
                        goToScan()
                    } else {
                        handleScanNeedAuth()
                    }
                }, {
                    DialogMaker.dismissProgressDialog()
                })
            this@MkeyV2Activity.addDispose(disposable)
        }
    }

    /**
     * Logs the click, then requests camera permission without the system-settings dialog. On
     * grant, the scanner starts with this class as its target. Denial prompts the user to enable
     * the permission in settings.
     */
    internal fun goToScan() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            "clk2_infopage_14",
            "page_id", PageUtils.findPageId(this@MkeyV2Activity)
        )
        val config = PermissionConfig.Builder()
            .addPermission(android.Manifest.permission.CAMERA)
            .setExplanation(
                AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1)
            )
            .setShowSysSettingDialog(false)
            .build()
        GLPermissionManager.get().inject(this).request(object : SimpleResultCall() {
            override fun granted() {
                // The source code passed to the scanner is 8 in launcher mode and 3 otherwise.
                val from = if (isFromLauncher) {
                    "8"
                } else {
                    "3"
                }
                Sdks.serviceQrcodeSdk.qrCodeScanRouter()
                    .startScan(
                        this@MkeyV2Activity, MkeyV2Activity::class.java, from, isFromLauncher
                    )
            }

            override fun denied(never: Boolean) {
                GLPermissionUtils.promptSetting(
                    this@MkeyV2Activity, getGlobalContext().getString(
                        R.string.main_mkey_activity_insufficient_privileges__please_open__camera__privileges_for_general_orders_in_system_settings
                    ), null
                )
            }

        }, config)
    }

    /**
     * Lists every cached product with the current one checked. Choosing an item clears the
     * dialog's listener, then reloads the homepage for that product. Nothing shows when the cache
     * is null.
     */
    private fun showSwitchGameDialog(gameKey: String? = null) {
        GlMkeyHelper.sInstances.gameProductConfigCache?.let {
            SingleBottomSheetDialog(
                this, "选择游戏",
                it.map { SingleBottomSheetDialog.SheetItem(it.pid, it.name, TextUtils.equals(it.pid, gameKey)) }
            ).apply {
                this.mListener = object : SingleBottomSheetDialog.Listener {
                    override fun onItemSelected(item: SingleBottomSheetDialog.SheetItem) {
                        mListener = null
                        item?.let { selected ->
                            it.firstOrNull { it.pid == selected.id }?.let { product ->
                                mGlMkeyViewModel.loadHomepageData(product.pid)
                            }
                        }
                    }
                }
                show()
            }
        }
    }

    /**
     * Leaves start-up mode, then starts the welcome screen in a new, cleared task that replaces
     * this one. Failures are only logged.
     */
    private fun enterGoldLike() {
        try {
            MkeyStartUpHelper.getInstance().sIsInStartUp = false
            val intent = Intent(
                application,
                MKeyRouter.router.getWelcomeActivityClass()
            )
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Codes 65537 and 65541 route to reactivation. Any other code shows a titled error dialog.
     */
    private fun handleMkeyError(code: Long, error: String) {
        if (code != 65537L && code != 65541L) {
            showAlerter(
                getGlobalContext().getString(R.string.main_mkey_activity_error_prompt),
                error, getGlobalContext().getString(R.string.main_mkey_activity_determine),
                false
            )
        } else {
            finishToShowReactivation(error)
        }
    }

    /**
     * In launcher mode, back never finishes directly. The first press toasts, and a second press
     * within BACK_PRESSED_INTERVAL sends the home intent; only if that throws does the screen
     * finish. Other modes finish normally, and broadcast MSG_NOTIFY_BE_READ_TYPE after 800 ms when
     * the guide is complete.
     */
    override fun onBackPressed() {
        if (isFromLauncher) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = currentTime
                ToastUtil.showToast(
                    this,
                    getGlobalContext().getString(R.string.main_mkey_activity_re_press_exit)
                )
            } else {
                try {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                    finish()
                }
            }
        } else {
            if (MkeyGuideHelper.getInstance().isGuideActivityCompleted) {
                mBinding.root.postDelayed({
                    LocalBroadcastManager.getInstance(AppProfile.getContext())
                        .sendBroadcast(Intent(MessageType.MSG_NOTIFY_BE_READ_TYPE))
                }, 800)
            }
            super.onBackPressed()
        }
    }

    /**
     * Gate for function entries, and any requested check needs network. No bound accounts starts
     * the bind flow (request 4112) and parks the action. No device info or token starts login and
     * parks the action. No product opens the game picker and drops the action. A missing
     * MyInfoStore.myInfo aborts without notice. For example, with (true, true, false), bound
     * accounts and no token, login starts and mLoginCallback later runs the action.
     */
    private fun executeFunction(
        checkBindUrs: Boolean? = false,
        checkLogin: Boolean? = false,
        checkGame: Boolean? = false,
        action: () -> Unit,
    ) {
        if ((checkBindUrs == true || checkLogin == true || checkGame == true) && !NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, getString(R.string.network_fail))
            return
        }
        if (checkBindUrs == true) {
            val myInfo =
                MyInfoStore.myInfo ?: return
            val ursStrings = myInfo.ursStrings
            if (ursStrings.isNullOrEmpty()) {
                val intent = Intent(this, StarterForGLActivity::class.java)
                intent.setAction("StarterForGLActivity.ACTION_TO_BIND")
                startActivityForResult(intent, 4112)
                maskOperation(action)
                return
            }
        }
        if (checkLogin == true) {
            val myInfo = MyInfoStore.myInfo ?: return
            val ekeyDb = MkeyManager.instance().ekeyDb
            val urs = myInfo.pickPrimary(ekeyDb.primaryUrsSignature)
            val devInfo = ekeyDb.loginDeviceInfo
            val token = ekeyDb.getLoginToken(urs?.urs)
            // The action is parked before login starts, so the success callback finds it.
            if (devInfo == null || token == null) {
                maskOperation(action)
                LoginManager.login(
                    this,
                    urs!!.urs,
                    Utils.blurUrs(urs.urs),
                    mLoginCallback
                )
                return
            }
        }
        // The action is not parked here, so after choosing a game the user has to tap the entry
        // again.
        if (checkGame == true) {
            val product = MkeyManager.instance().ekeyDb.getProduct()
            if (product.isNullOrEmpty()) {
                showSwitchGameDialog()
                return
            }
        }
        action.invoke()
    }

    /**
     * Request codes 4099 to 4105 used by these starter actions have no branch in onActivityResult;
     * only the shared reactivation checks run for them.
     */
    private fun clickToViewSerialNum() {
        val intent = Intent(this, StarterForGLActivity::class.java)
        intent.setAction("StarterForGLActivity.ACTION_TO_VIEW_EKEY_SN")
        startActivityForResult(intent, 4099)
    }

    private fun clickToChangePhoneNum() {
        val intent = Intent(this, StarterForGLActivity::class.java)
        intent.setAction("StarterForGLActivity.ACTION_TO_CHANGE_MOBILE_NUM_PRE")
        startActivityForResult(intent, 4100)
    }

    private fun clickToPayProtect() {
        PayProtectActivity.startForResult(this, REQUEST_CODE_ENTER_PAY_PROTECTED)
    }

    /**
     * The observer is attached before the query, and it removes itself on the first value, so it
     * acts once. The wallet opens only when the status is 0 or 700025; any other result only
     * dismisses the progress dialog.
     */
    private fun clickToMyWallet() {
        val queryWalletLD = mGlMkeyViewModel.walletQueryResultLd()
        queryWalletLD.observe(this, object : Observer<GlMkeyViewModel.WalletQueryResultFullEntity> {
            override fun onChanged(value: GlMkeyViewModel.WalletQueryResultFullEntity?) {
                DialogMaker.dismissProgressDialog()
                queryWalletLD.removeObservers(this@MkeyV2Activity)
                val query = value?.query
                if (query != null && (query.st == 0L || query.st == 700025L)) {
                    EpayUtil.openEpayWallet(this@MkeyV2Activity, value.token, value.devId, query)
                }
            }
        })
        mGlMkeyViewModel.queryEpaySdkWalletResult(this)
    }

    /**
     * The disposable is added to the view model's disposables.
     */
    private fun clickToCBG() {
        val disposable = MkeyBusinessHelper.get().launchCbgPage(
            this@MkeyV2Activity, true,
            "3"
        )
        mGlMkeyViewModel.addDispose(disposable)
    }

    /**
     * Passes the list of games that support login records.
     */
    private fun clickToQrcodeLoginRecord() {
        MkeyLoginRecordActivity.start(
            this@MkeyV2Activity,
            mGlMkeyViewModel.getSupportGameList("QRCODE_LOGIN_RECORD")
        )
    }

    /**
     * Passes the list of games that support online-role status.
     */
    private fun clickToRoleOnlineStatus() {
        MkeyOnlineRoleActivity.start(
            this@MkeyV2Activity,
            mGlMkeyViewModel.getSupportGameList("ROLE_ONLINE_STATE")
        )
    }

    private fun clickToCalibrateTime() {
        val intent = Intent(this, StarterForGLActivity::class.java)
        intent.setAction("StarterForGLActivity.ACTION_TO_CALIBRATE")
        startActivityForResult(intent, 4101)
    }

    /**
     * Puts the primary account under key "1". A missing MyInfoStore entry stores null.
     */
    private fun clickToRemainCheck() {
        val intent = Intent(this, StarterForGLActivity::class.java)
        intent.setAction("StarterForGLActivity.ACTION_TO_BALANCE_ENQUIRY")
        val myInfo =
            MyInfoStore.myInfo
        val urs = myInfo?.pickPrimary(MkeyManager.instance().ekeyDb.primaryUrsSignature)
        val bundle = Bundle()
        bundle.putSerializable(
            "1",
            urs
        )
        intent.putExtras(bundle)
        startActivityForResult(intent, 4104)
    }

    /**
     * Puts the primary account under key "2" and true under key "3".
     */
    private fun clickToAccountManage() {
        val intent = Intent(this, StarterForGLActivity::class.java)
        intent.setAction("StarterForGLActivity.ACTION_TO_BIND_MANAGEMENT")
        val myInfo = MyInfoStore.myInfo
        val urs = myInfo?.pickPrimary(MkeyManager.instance().ekeyDb.primaryUrsSignature)
        val bundle = Bundle()
        bundle.putSerializable("2", urs)
        bundle.putBoolean("3", true)
        intent.putExtras(bundle)
        startActivityForResult(
            intent,
            4102
        )
    }

    private fun clickToGameAssistant() {
        val intent = Intent(this, StarterForGLActivity::class.java)
        intent.setAction("StarterForGLActivity.ACTION_TO_GAME_ASSISTANT")
        startActivityForResult(intent, 4105)
    }

    /**
     * Registers observers for external-storage images and videos, descendants included, both
     * posting to the main-looper handler. This runs in launcher mode only and is undone in
     * onDestroy. An error is logged, and fields already assigned keep their values.
     */
    private fun registerMedia() {
        try {
            if (handler == null) handler = Handler(Looper.getMainLooper())
            val imageObserver = MediaStoreChangeObserver(handler)
            contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imageObserver
            )
            mImageChangeObserver = imageObserver
            val videoObserver = MediaStoreChangeObserver(handler)
            contentResolver.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver
            )
            mVideoChangeObserver = videoObserver
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters whichever observers were registered. An exception is logged and skips the rest.
     */
    private fun unregisterMedia() {
        try {
            if (mImageChangeObserver != null) contentResolver.unregisterContentObserver(
                mImageChangeObserver!!
            )
            if (mVideoChangeObserver != null) contentResolver.unregisterContentObserver(
                mVideoChangeObserver!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows an untitled alert with one button and returns it, so callers can keep or dismiss it.
     */
    fun showAlerter(
        text: CharSequence?, singleText: String?, cancelOutside: Boolean,
        onClickListener: View.OnClickListener? = null,
    ): CommonDialog {
        return CommonDialog(this).apply {
            buildAsAlerter(text, singleText, cancelOutside, onClickListener)
            show()
        }
    }

    /**
     * Titled variant, used by handleMkeyError.
     */
    fun showAlerter(
        title: CharSequence?, text: CharSequence?, singleText: String?, cancelOutside: Boolean,
    ): CommonDialog {
        return CommonDialog(this).apply {
            buildAsAlerter(title, text, singleText, cancelOutside)
            show()
        }
    }

}
