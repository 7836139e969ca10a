/*
 * Controls a self-page ability card for Mkey. If the show rules allow it and the key is activated,
 * the card shows a digit widget, a scan entry and a detail entry. Otherwise it hides itself and
 * posts entrance events so the host page can show an activation entrance. refreshKeyView is the
 * common entry point for init, resume, events and activity results: it waits for one auth-state
 * emission and then routes INIT_MKEY_CARD_VIEW through onReceiveMessage to initKeyView. A bound
 * messenger client delivers messages 30 and 40 to MessageHandler. The theme observer and
 * applyStyle share isNewStyleApplied to pick colors and layout.
 */
package com.netease.gl.selfv2.card.mkey

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.LayoutMkeyAbilityCardV2Binding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.YXFBuildInfo
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.mkey.helper.IMyInfoHelper
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder
import com.netease.gl.mkey.service.IMessengerClient
import com.netease.gl.mkey.util.SharedPrefStorage
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.selfv2.card.SelfAbilityCardV2
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.event.mkey.MKeyActivateEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * <pre>
 *     desc   : ekey
 * </pre>
 */
class MkeyAbilityCardV2 constructor(hostPage: ISelfCardHostPage) : SelfAbilityCardV2(AbilityCardType.MKEY, hostPage) {
    /**
     * Assigned only in onCreateView. Every view access reads it, including onPause, onDestroy, the
     * theme observer and MessageHandler, so any of those running before inflation throws.
     */
    private lateinit var binding: LayoutMkeyAbilityCardV2Binding

    init {
        // Sets the inherited priority to 1 when the card is constructed, before any lifecycle
        // callback runs.
        priority = 1
    }

    /**
     * Created on first read with the global context rather than the card's context. It holds the
     * boolean flag that initKeyView writes and isShouldShowEkeyView reads.
     */
    private val mStorageLazy = lazy {
        SharedPrefStorage(ContextProvider.getGlobalContext())
    }

    private val mStorage: SharedPrefStorage
        get() = mStorageLazy.value

    /**
     * Built on first access, which only happens in initKeyView once the key is activated. Its
     * error callback shows alerterDialog, so an error also creates that dialog.
     */
    private val mMyInfoHelperLazy = lazy {
        val help =  Sdks.compMKeySdk.newMyInfoHelper()
        help.setCallback(object : IMyInfoHelper.SimpleCallback() {
            override fun onError(code: Long, errMsg: String?) {
                alerterDialog.show()
            }
        })
        help
    }

    private val mMyInfoHelper: IMyInfoHelper
        get() = mMyInfoHelperLazy.value

    /**
     * Created once, on first use, and reused afterwards. context!! throws if the card has no
     * context at that moment.
     */
    private val alerterDialogLazy = lazy { CommonDialog(context!!) }

    internal val alerterDialog: CommonDialog
        get() = alerterDialogLazy.value

    /**
     * Makes expInfopage14 fire once per visible period. setCardVisibility resets it whenever the
     * card is hidden.
     */
    private var hasExposedScan = false

    internal var isReadConfig = false

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Bound to fragmentV2's lifecycle, so it re-colors the card on each theme emission. It
        // reads isNewStyleApplied at emission time, so a later applyStyle call only affects colors
        // from the next emission on.
        fragmentV2.themeController.themeConfigLd.observe(fragmentV2) {
            binding.ivScan.setColorFilter(it.defaultTextColor)
            binding.myselfMkeyText.setTextColor(it.defaultTextColor)

            // The new style keeps the layout background transparent, the same as applyStyle does,
            // instead of using the theme's Mkey background.
            if (isNewStyleApplied) {
                binding.layoutMobileKey.setBackgroundColor(Color.TRANSPARENT)
            } else {
                binding.layoutMobileKey.setBackgroundColor(it.mkeyBackgroundColor)
            }

            binding.ivArrow.setColorFilter(it.mKeyDigitArrowTintColor, PorterDuff.Mode.SRC_IN)
            binding.widgetOtp.setDigitNumberTextColor(it.defaultTextColor)
            binding.widgetOtp.setProgressBarColor(it.mKeyProgressBarColor)
            if (isNewStyleApplied) {
                binding.tvMobileKey.setTextColor(it.defaultTextColor)
                // Only an exact match with Color.WHITE counts as light. A near-white such as
                // 0xFFFEFEFE takes the else branch and gets the theme's track color.
                val isLightDefaultTextColor = (it.defaultTextColor == Color.WHITE)
                if (isLightDefaultTextColor) {
                    // A light text color gets this fixed track color instead of the theme's
                    // mKeyProgressBarBackgroundColor.
                    binding.widgetOtp.setProgressBarBackgroundColor(0x66FFFFFF)
                } else {
                    binding.widgetOtp.setProgressBarBackgroundColor(it.mKeyProgressBarBackgroundColor)
                }
            } else {
                binding.tvMobileKey.setTextColor(it.growthValueTextColor)
                binding.widgetOtp.setProgressBarBackgroundColor(it.mKeyProgressBarBackgroundColor)
            }
        }
    }

    /**
     * Shows the card, tells the host to hide its Mkey entrance, and attaches the one shared click
     * listener to all three tap targets. Repeated calls just reassign the same listener instance.
     */
    private fun showKeyView() {
        setCardVisibility(true)
        eventDispatcher.postEntranceEvent(SelfCardEvent.HIDE_MKEY_ENTRANCE)
        binding.ivScan.setOnClickListener(mkeyClickListener)
        binding.myselfMkeyText.setOnClickListener(mkeyClickListener)
        binding.layoutMobileKey.setOnClickListener(mkeyClickListener)
    }

    abstract class RefreshKeyViewTimeoutRunnable : Runnable {
        var observer: Observer<AppConfigEntity>? = null
    }

    /**
     * Reports visibility to the host, then toggles the root view. Exposure logs fire only on a
     * hidden-to-shown transition. For example, the calls true, true log exp_infopage_13 once,
     * while true, false, true log it twice and expInfopage14 twice, because hiding resets
     * hasExposedScan.
     */
    internal fun setCardVisibility(isShow: Boolean) {
        (hostPage as ISelfCardHostPage).setVisibility(AbilityCardType.MKEY, isShow)
        // Read before setRootViewVisibility overwrites it; otherwise the transition check below
        // would always see the new value.
        val oldMkeyCardVisibility = isRootViewVisible
        setRootViewVisibility(isShow)
        if (isShow && oldMkeyCardVisibility != isShow) {
            SelfPageLogHelper.exp_infopage_13()
            if (!hasExposedScan) {
                hasExposedScan = true
                SelfPageLogHelper.expInfopage14(PageUtils.findPageId(fragment), Util.d(""), SelfPageLogHelper.toolStyle)
            }
        }
        if (!isShow) {
            hasExposedScan = false
        }
    }

    /**
     * setCardVisibility logs only on its own transitions, so returning to the page with the card
     * already shown needs this extra exposure log.
     */
    override fun onFragmentVisibleChange(visible: Boolean) {
        super.onFragmentVisibleChange(visible)
        if (visible && isRootViewVisible) {
            SelfPageLogHelper.exp_infopage_13()
        }
    }

    /**
     * Initial load. refreshKeyView returns immediately until the host reports it is initialized.
     */
    override fun onInit() {
        super.onInit()
        refreshKeyView()
    }

    /**
     * Re-evaluates activation and visibility every time the page resumes, because activation can
     * change on other screens.
     */
    override fun onResume() {
        super.onResume()
        refreshKeyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops the widget only when initKeyView would have started it (show allowed and key
        // activated), with an added servicePrivacySdk.check() condition.
        if (isShouldShowEkeyView && Sdks.servicePrivacySdk.check() && Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
            binding.widgetOtp.stop()
        }
    }

    /**
     * Releases the widget and unbinds the messenger client if refreshService ever created one.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.widgetOtp.destroy()
        if (messengerClient != null) {
            messengerClient!!.doUnbindService()
        }
    }

    /**
     * refreshKeyView reaches initKeyView through this method by posting INIT_MKEY_CARD_VIEW to
     * itself. Any other event falls through to the base class.
     */
    override fun onReceiveMessage(eventId: SelfCardEvent, data: Any?) {
        when (eventId) {
            SelfCardEvent.INIT_MKEY_CARD_VIEW -> initKeyView()
            SelfCardEvent.REFRESH_MKEY_VIEW -> refreshKeyView()
            else -> super.onReceiveMessage(eventId, data)
        }
    }

    /**
     * ekey 显示开关
     */
    internal var isEkeySwitch: Boolean = true

    /**
     * 强制关闭标记
     * true: 不论开关，统统不显示
     * false : 受isEkeySwitch值的约束 （默认：false）
     */
    internal var isForceClose = false

    /**
     * Created once in refreshService and reused. It is rebound there if it has become unbound, and
     * unbound in onDestroy.
     */
    private var messengerClient: IMessengerClient? = null

    /**
     * 初始化ekey视图
     */
    private fun initKeyView() {
        // There are three outcomes. If the card is not allowed, everything is hidden. If the key
        // is activated, the card starts the service, the card, the widget, the persisted flag and
        // the info check. Otherwise only the activation entrance is shown. The red dot is checked
        // only when the card is allowed.
        if (!isShouldShowEkeyView) {
            hideEKeyView()
        } else {
            if (Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
                refreshService()
                showKeyView()
                binding.widgetOtp.start()
                // Persisting true means isShouldShowEkeyView stays true from now on even if
                // isEkeySwitch later becomes false, unless isForceClose is set.
                mStorage.putBoolean(Util.d(""), true)
                mMyInfoHelper.check(context)
            } else {
                showActivationToolView()
            }
            // Runs for both the activated and the not-activated branch, so the red dot reflects
            // the SDK's answer either way.
            checkMkeyActivatedRedDot()
        }
    }

    private fun checkMkeyActivatedRedDot() {
        // context may be null here; it is passed through unchanged.
        val isNeedShowRedDot = Sdks.compMKeySdk.mkeyStartUpHelper().isNeedShowRedDot(
            context
        )
        if (isNeedShowRedDot) {
            // The view is touched only while isAliveCard is true, but the repo LiveData below is
            // posted regardless, so other observers still learn the state.
            if (isAliveCard) {
                binding.mobileKeyRedDot.visibility = View.VISIBLE
            }
            selfViewModel.homeRepo.mKeyActivatedRedDotIsVisible.postValue(true)
        } else {
            if (isAliveCard) {
                binding.mobileKeyRedDot.visibility = View.GONE
            }
            // With no red dot needed, both the activated flag and the general Mkey red-dot flag
            // are cleared. When a red dot is needed, only the activated flag is set.
            selfViewModel.homeRepo.mKeyActivatedRedDotIsVisible.postValue(false)
            selfViewModel.homeRepo.mKeyRedDotIsVisible.postValue(false)
        }
    }

    /**
     * ekey 是否需要显示
     * @return
     */
    internal val isShouldShowEkeyView: Boolean
        get() {
            // Nullable because the storage may have no stored value.
            var flag: Boolean? = mStorage.getBoolean(Util.d(""))

            // isForceClose overrides everything. Otherwise either the switch or a stored true is
            // enough. Example: switch false, stored true, force false gives true; switch false
            // with a stored null or false gives false.
            return if (isForceClose) {
                false
            } else isEkeySwitch || flag != null && flag
        }

    /**
     * Does nothing before the host is initialized. Otherwise it registers a one-shot forever
     * observer. If authState already holds a value, LiveData delivers it immediately and INIT runs
     * synchronously; otherwise INIT waits for the first emission. Each call adds its own observer,
     * so several calls before an emission each trigger one INIT.
     */
    private fun refreshKeyView() {
        if (!hasHostInitialized()) {
            return
        }
        val authState = defaultViewModel.authRepo.authState
        authState.observeForever(object : Observer<GLAuthState<*>> {
            override fun onChanged(value: GLAuthState<*>) {
                // Removing the observer inside onChanged keeps it one-shot. Forever observers are
                // never removed automatically, so without this every later auth change would
                // re-run initKeyView.
                authState.removeObserver(this)
                onReceiveMessage(SelfCardEvent.INIT_MKEY_CARD_VIEW, null)
            }
        })
        // Posted right away, so the host may adjust the entrance tip before INIT has run.
        eventDispatcher.postEntranceEvent(SelfCardEvent.FIT_MKEY_ENTRANCE_TIP)
    }

    /**
     * Starts the notification service. It then rebinds the existing client if it is unbound, or
     * creates a client with a fresh MessageHandler and binds it. Finally it asks the SDK whether a
     * reactivation prompt is due.
     */
    private fun refreshService() {
        Sdks.compMKeySdk.startNotificationComponentsService(activity!!)
        if (messengerClient != null) {
            if (!messengerClient!!.isBound()) {
                messengerClient!!.doBindService()
            }
        } else if (activity != null) {
            Sdks.compMKeySdk.requestLaunchMessengerService(activity!!)
            messengerClient =
                Sdks.compMKeySdk.newMessengerClient(activity!!, MessageHandler())
            messengerClient?.doBindService()
        }
        //提醒激活中
        showReactivationIfShould()
    }

    private fun showReactivationIfShould() {
        // This SDK callback acts only when the fragment is authenticated and the card is still
        // allowed. It then swaps the card for the activation entrance and prompts with the
        // activateFrom value it received.
        Sdks.compMKeySdk.showReactivationIfShould { activateFrom ->
            if (fragment.isAuth) {
                if (isShouldShowEkeyView) {
                    showActivationToolView()
                    Sdks.compMKeySdk.reactivationShowPrompt(false, context, activateFrom)
                }
            }
        }
    }

    /**
     * Used when activation is missing, when reactivation is requested (by SDK callback, message 30
     * or an activity result), and when activation is canceled. The entrance is posted before the
     * card is hidden.
     */
    internal fun showActivationToolView() {
        eventDispatcher.postEntranceEvent(SelfCardEvent.SHOW_MKEY_ENTRANCE)
        setCardVisibility(false)
    }

    /**
     * Clears both red-dot LiveData flags and hides the view's red dot directly. Unlike
     * checkMkeyActivatedRedDot, this is not guarded by isAliveCard.
     */
    private fun hideEKeyView() {
        eventDispatcher.postEntranceEvent(SelfCardEvent.HIDE_MKEY_ENTRANCE)
        selfViewModel.homeRepo.mKeyRedDotIsVisible.postValue(false)
        selfViewModel.homeRepo.mKeyActivatedRedDotIsVisible.postValue(false)
        setCardVisibility(false)
        binding.mobileKeyRedDot.visibility = View.GONE
    }

    /**
     * One listener instance serves all three views and dispatches on view identity. The scan icon
     * and scan text open the scan flow; the layout logs an event and opens the Mkey main page.
     */
    private val mkeyClickListener: View.OnClickListener = object : ViewUtils.OnUnShiveringClickListener() {
        override fun onUnShiveringClick(v: View) {
            when (v) {
                binding.ivScan, binding.myselfMkeyText -> {
                    goToMkeyScan()
                }
                binding.layoutMobileKey -> {
                    Sdks.serviceLogSdk.eventTracker()
                        .trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""))
                    goToMkeyActivity()
                }
            }
        }
    }

    /**
     * Handler() uses the Looper of the thread that constructs it, which is whichever thread calls
     * refreshService. Messages arriving after the fragment detaches are ignored.
     */
    inner class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (fragment.isDetached) {
                return
            }
            when (msg.what) {
                // 提醒重新激活
                30 -> if (fragment.isAuth && isShouldShowEkeyView) {
                    // msg.obj must be a String; any other type throws ClassCastException at the
                    // cast below.
                    showActivationToolView()
                    Sdks.compMKeySdk.reactivationShowPrompt(
                        false,
                        context,
                        msg.obj as String
                    )
                }
                // 刷新动态码
                40 -> try {
                    // Exceptions are printed and swallowed so that one failed refresh does not
                    // break later handler messages.
                    binding.widgetOtp.change()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                else -> super.handleMessage(msg)
            }
        }
    }

    /**
     * 去ekey详情页面
     */
    private fun goToMkeyActivity() {
        // Starts the main page for a result with ACTIVITY_MKEY; onActivityResult handles its
        // reply.
        val mainPageIntentBuilder =
            MkeyMainPageIntentBuilder.with(fragment)
        Sdks.compMKeySdk.getMkeyMainPageHelper().startForResult(
            mainPageIntentBuilder,
            ACTIVITY_MKEY
        )
    }

    /**
     * 进入Mkey扫一扫
     */
    private fun goToMkeyScan() {
        // Subscribes to isMKeyScanNeedAuth on the main thread. If the repo or the observable is
        // null, nothing subscribes and the tap has no effect. Each tap creates a new subscription,
        // which is handed to fragment.addDispose.
        val homeRepo = RepoHelper.getHomeRepo()
        var disposable: Disposable? = null
        val observable = homeRepo?.isMKeyScanNeedAuth
        if (homeRepo != null && observable != null) {
            disposable =
                observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe { isNeedAuth ->
                        // 无需登录直接进入，否则判断未登录跳转登录
                        if (isNeedAuth != null && !isNeedAuth || checkAuthState()) {
                            // Reached when the emitted value is false, or when it is true or null
                            // and checkAuthState() returns true. Short-circuiting means
                            // checkAuthState runs only in the second case.
                            SelfPageLogHelper.clk2_infopage_14(PageUtils.findPageId(fragment), Util.d(""), SelfPageLogHelper.toolStyle)
                            GLPermissionManager.get().inject(fragment).request(
                                object : GLPermissionManager.PermissionCallback {
                                    override fun onGranted() {
                                        // The activity may be gone by the time permission is
                                        // granted; let skips the scan in that case. The scan is
                                        // started with the activity's own class.
                                        fragment.activity?.let {
                                            Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(it, it.javaClass, Util.d(""))
                                        }
                                    }

                                    override fun onDenied() {
                                    }
                                },
                                PermissionConfig.Builder()
                                    .addPermission(Util.d(""))
                                    .setExplanation(
                                        AppProfile.getContext()
                                            .getString(R.string.base_permission_camera_single_introduce1)
                                    ).build()
                            )
                        }
                    }
        }
        fragment.addDispose(disposable)
    }

    /**
     * Handles three request codes. 4097 refreshes and, if the key is now activated, posts
     * MKeyActivateEvent and reopens the main page. 4103 depends on the result code. ACTIVITY_MKEY
     * can ask for reactivation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4097 -> {
                refreshKeyView()
                if (Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
                    EventbusUtil.post(MKeyActivateEvent())
                    goToMkeyActivity()
                }
            }
            // Any result other than RESULT_CANCELED, including RESULT_OK or custom codes, takes
            // the else branch: refresh, notify the host, then launch recharge.
            4103 -> if (resultCode == Activity.RESULT_CANCELED) {
                // 激活失败弹出提醒激活界面
                showActivationToolView()
            } else {
                refreshKeyView()
                eventDispatcher.postEntranceEvent(SelfCardEvent.FINISH_RECHARGED_CLICKED)
                Sdks.compMKeySdk.launchMKeyRechargeActivity(context)
            }
            // RESULT_CANCELED or missing data is ignored. A false or absent boolean extra also
            // does nothing.
            ACTIVITY_MKEY -> if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getBooleanExtra(Util.d(""), false)) {
                    showActivationToolView()
                    val tell = data.getStringExtra(Util.d(""))
                    // The prompt is skipped when the string extra is absent, but the card has
                    // already been swapped for the activation entrance.
                    if (tell != null) {
                        Sdks.compMKeySdk.reactivationShowPrompt(false, context, tell)
                    }
                }
            }
        }
    }

    /**
     * 配置的版本列表中是否包含当前app版本
     *
     * @return
     */
    internal fun isContainVersion(configEntity: AppConfigEntity?): Boolean {
        // A null config or empty version returns false. Otherwise the list is split and each token
        // is compared exactly to the build name, with no trimming. A token with surrounding spaces
        // will not match.
        if (configEntity == null || TextUtils.isEmpty(configEntity.version)) {
            return false
        }
        val versions = configEntity.version.split(Util.d("")).toTypedArray()
        val currentVersion = YXFBuildInfo.getBuildName()
        for (version in versions) {
            if (version == currentVersion) {
                return true
            }
        }
        return false
    }

    /**
     * attachToRoot is false so the base class decides where the root goes. This must run before
     * any method that touches binding.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_mkey_ability_card_v2, parent, false)
        return binding.root
    }

    //新样式的外边距不同
    private var isNewStyleApplied = false

    /**
     * Stores the flag before the context check, so the theme observer honors it even when the
     * layout work below is skipped. Dimensions convert dp to px and truncate: at density 2.625,
     * 26dp is 68.25, which becomes 68px.
     */
    fun applyStyle(isNewStyle: Boolean) {
        isNewStyleApplied = isNewStyle
        val context = context ?: return
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // New style: the label is hidden, the text is anchored to the parent's start and centered
        // vertically, and the 20dp scan icon sits to the text's right with a 3dp margin. The arrow
        // is 17dp, digits are 18sp with 6dp padding, and the bar is 2dp.
        if (isNewStyle) {
            binding.tvMobileKey.visibility = View.GONE
            binding.layoutMobileKey.setBackgroundColor(Color.TRANSPARENT)
            val layoutMarginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, metrics).toInt()
            val layoutMarginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, metrics).toInt()
            (binding.layoutMobileKey.layoutParams as ViewGroup.MarginLayoutParams).marginStart = layoutMarginStart
            (binding.layoutMobileKey.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = layoutMarginEnd
            binding.myselfMkeyText.text = Util.d("")
            binding.myselfMkeyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.myselfMkeyText.setTextAppearance(R.style.PingFangSCMediumNoBold500)
            binding.myselfMkeyText.setPadding(0, 0, 0, 0)
            (binding.myselfMkeyText.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = PARENT_ID
                // -1 equals ConstraintLayout's UNSET, which clears the old-style constraint to the
                // scan icon. Leaving it set would conflict with startToStart and create a cycle
                // with the icon's startToEnd.
                startToEnd = -1
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                topToBottom = -1
                marginStart = 0
            }

            binding.ivScan.setImageResource(R.drawable.ic_mkey_scan_v2)
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, metrics).toInt()
            // Mutates the existing params in place. That does not re-measure on its own, which is
            // why requestLayout follows.
            binding.ivScan.layoutParams.width = size
            binding.ivScan.layoutParams.height = size
            (binding.ivScan.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = binding.myselfMkeyText.id
                startToStart = UNSET
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                topToBottom = UNSET
                topMargin = 0
                bottomMargin = 0
                marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics).toInt()
            }
            binding.ivScan.requestLayout()

            binding.ivArrow.setImageResource(R.drawable.ic_mkey_arrow_right_v2)
            val arrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, metrics).toInt()
            binding.ivArrow.layoutParams.width = arrowSize
            binding.ivArrow.layoutParams.height = arrowSize
            binding.ivArrow.requestLayout()

            // The sp value is converted to px because setDigitTextSizePx expects pixels. For
            // example, 18sp at a scaled density of 3 is 54px.
            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, metrics).toInt()
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, metrics).toInt()
            binding.widgetOtp.setDigitTextSizePx(textSize)
            binding.widgetOtp.setDigitMiddlePadding(margin)
            val progressBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, metrics).toInt()
            binding.widgetOtp.setProgressBarHeight(progressBarHeight)
        } else {
            // Old style: the label is visible, and the 15dp scan icon sits below it with 16dp
            // start, 7dp top and 11dp bottom margins. The text sits to the icon's right, aligned
            // to its top and bottom. The arrow is 16dp, digits are 19sp with 4dp padding, and the
            // bar is 1dp.
            binding.tvMobileKey.visibility = View.VISIBLE
            // DIP as the unit means this label ignores the user's font scale, unlike the sp sizes
            // used elsewhere.
            binding.tvMobileKey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            binding.tvMobileKey.setTextAppearance(R.style.PingFangSCMediumNoBold400)
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
            (binding.layoutMobileKey.layoutParams as ViewGroup.MarginLayoutParams).marginStart = margin
            (binding.layoutMobileKey.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = margin
            binding.myselfMkeyText.setText(R.string.main_fragment_myself_real_layout_scan)
            binding.myselfMkeyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.myselfMkeyText.setTextAppearance(R.style.PingFangSCRegular)
            val startPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics).toInt()
            val endPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics).toInt()
            binding.myselfMkeyText.setPadding(startPadding, 0, endPadding, 0)
            (binding.myselfMkeyText.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = UNSET
                // The dependency direction is the reverse of the new style's, so each branch
                // clears the constraints the other set to avoid a circular chain.
                startToEnd = binding.ivScan.id
                topToTop = binding.ivScan.id
                bottomToBottom = binding.ivScan.id
                topToBottom = UNSET
                marginStart = 0
            }

            binding.ivScan.setImageResource(R.drawable.ic_scan)
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, metrics).toInt()
            binding.ivScan.layoutParams.width = size
            binding.ivScan.layoutParams.height = size
            (binding.ivScan.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Clears the new style's link to the text, so the icon now anchors to the parent
                // and the label.
                startToEnd = -1
                startToStart = PARENT_ID
                topToTop = -1
                bottomToBottom = PARENT_ID
                topToBottom = binding.tvMobileKey.id
                marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
                topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, metrics).toInt()
                bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, metrics).toInt()
            }
            binding.ivScan.requestLayout()

            binding.ivArrow.setImageResource(R.drawable.ic_mine_mkey_right_arrow)
            val arrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
            binding.ivArrow.layoutParams.width = arrowSize
            binding.ivArrow.layoutParams.height = arrowSize
            binding.ivArrow.requestLayout()

            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19f, metrics).toInt()
            val digitMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics).toInt()
            binding.widgetOtp.setDigitTextSizePx(textSize)
            binding.widgetOtp.setDigitMiddlePadding(digitMargin)
            val progressBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics).toInt()
            binding.widgetOtp.setProgressBarHeight(progressBarHeight)
        }
    }

    companion object {
        /**
         * Request code passed by goToMkeyActivity and matched in onActivityResult.
         */
        private const val ACTIVITY_MKEY = 0
    }
}
