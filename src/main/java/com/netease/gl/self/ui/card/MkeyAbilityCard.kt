/*
 * Shows a one-time-password key card on a self page and decides whether to show the card, an
 * activation entrance event, or neither. refreshKeyView waits for one auth-state value, then for
 * one remote config value or a 3-second timeout, and then posts MyTabInitKeyViewEvent through
 * OrderEventHelper. INIT_MKEY_CARD_VIEW messages run initKeyView, which reads isForceClose,
 * isEkeySwitch and a stored boolean to choose the view. When a key is active, it binds a messenger
 * client whose MessageHandler can switch to the activation entrance or update the OTP widget.
 * Activity results feed back into the same refresh and entrance paths.
 */
package com.netease.gl.self.ui.card

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.LayoutMkeyAbilityCardBinding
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
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.event.mkey.MKeyActivateEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabInitKeyViewEvent
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.permission.util.GLPermissionUtils
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

import io.reactivex.android.schedulers.AndroidSchedulers

class MkeyAbilityCard(hostPage: ISelfCardHostPage) : SelfAbilityCard(AbilityCardType.MKEY, hostPage) {

    /**
     * This stays null until refreshService runs with a non-null activity. onDestroy unbinds it if
     * it exists.
     */
    private var messengerClient: IMessengerClient? = null
    /**
     * This is assigned in onCreateView. Every method that touches binding throws if it runs before
     * that.
     */
    private lateinit var binding: LayoutMkeyAbilityCardBinding

    /**
     * The host reads this priority, which is set once at construction.
     */
    init {
        priority = 1
    }

    /**
     * The storage is built on the first read of mStorage, which is usually the first
     * isShouldShowEkeyView call.
     */
    private val mStorageDelegate = lazy { SharedPrefStorage(ContextProvider.globalContext) }
    private val mStorage by mStorageDelegate
    /**
     * The helper and its error callback are created on the first mMyInfoHelper.check in
     * initKeyView. Errors are ignored while the card should not show.
     */
    private val mMyInfoHelperDelegate = lazy {
        Sdks.compMKeySdk.newMyInfoHelper().apply {
            setCallback(object : IMyInfoHelper.SimpleCallback() {
                override fun onError(code: Long, msg: String) {
                    if (!isShouldShowEkeyView) {
                        return
                    }
                    // The two listed codes both send the user to the activation entrance with a
                    // reactivation prompt. Every other code shows a blocking alert with the server
                    // message instead.
                    if (code == 0x10001L || code == 0x0000010005L) {
                        showActivationToolView()
                        Sdks.compMKeySdk.reactivationShowPrompt(false,
                            context, msg)
                    } else {
                        // The check comes before the dialog is built because alerterDialogLazy
                        // dereferences context with !!.
                        if (context == null) {
                            return
                        }
                        alerterDialog.buildAsAlerter(
                            context!!.getString(R.string.main_myself_fragment_error_prompt),
                            msg,
                            context!!.getString(R.string.main_myself_fragment_determine),
                            false)
                        alerterDialog.show()
                    }
                }
            })
        }
    }
    private val mMyInfoHelper by mMyInfoHelperDelegate

    /**
     * One listener serves three views and picks the action by identity. The scan icon and text
     * start scanning, and the key layout logs an event and opens the main key page.
     */
    private val mkeyClickListener = object : ViewUtils.OnUnShiveringClickListener() {
        override fun onUnShiveringClick(v: View) {
            when (v) {
                binding.ivScan, binding.myselfMkeyText -> goToMkeyScan()
                binding.layoutMobileKey -> {
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""))
                    goToMkeyActivity()
                }
            }
        }
    }

    /**
     * The config observer in refreshKeyView sets these three flags. Once isReadConfig is true,
     * later refreshes post MyTabInitKeyViewEvent without waiting for config.
     */
    var isForceClose = false
    var isReadConfig = false
    var isEkeySwitch = true

    private val alerterDialogLazy = lazy { CommonDialog(context!!) }
    private val alerterDialog: CommonDialog by alerterDialogLazy

    /**
     * Force close wins over everything else. Otherwise the switch or a stored true is enough. For
     * example, with isForceClose false, isEkeySwitch false and a stored value of null, the result
     * is false; if the stored value were true, it would be true.
     */
    private val isShouldShowEkeyView: Boolean
        get() {
            val mkeyActivated = mStorage.getBoolean(Util.d(""))
            return if (isForceClose) {
                false
            } else if (isEkeySwitch || mkeyActivated != null && mkeyActivated) {
                true
            } else {
                false
            }
        }

    /**
     * LiveData flags are posted whether or not the card is alive, but the view is only touched
     * while isAliveCard holds. When no dot is needed, both red-dot flags are cleared.
     */
    private fun checkMkeyActivatedRedDot() {
        if (Sdks.compMKeySdk.mkeyStartUpHelper().isNeedShowRedDot(context)) {
            if (isAliveCard) {
                binding.mobileKeyRedDot.visibility = View.VISIBLE
            }
            selfViewModel.homeRepo.mKeyActivatedRedDotIsVisible.postValue(true)
        } else {
            if (isAliveCard) {
                binding.mobileKeyRedDot.visibility = View.GONE
            }
            selfViewModel.homeRepo.mKeyActivatedRedDotIsVisible.postValue(false)
            selfViewModel.homeRepo.mKeyRedDotIsVisible.postValue(false)
        }
    }

    /**
     * The request code ACTIVITY_MKEY (0) routes the result to the matching branch of
     * onActivityResult.
     */
    private fun goToMkeyActivity() {
        Sdks.compMKeySdk.getMkeyMainPageHelper().startForResult(
            MkeyMainPageIntentBuilder.with(fragment),
            ACTIVITY_MKEY)
    }

    /**
     * If the home repo is null, the disposable is null and nothing happens. The condition parses
     * as (it != null && !it) || checkAuthState(), so a null answer still proceeds when
     * checkAuthState() is true.
     */
    private fun goToMkeyScan() {
        val homeRepo = RepoHelper.getHomeRepo()
        val disposable = homeRepo?.isMKeyScanNeedAuth()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                if (it != null && !it || checkAuthState()) {
                    SelfPageLogHelper.clk2_infopage_14(PageUtils.findPageId(fragment), Util.d(""), Util.d(""))
                    GLPermissionManager.get().inject(fragment)
                        .request(object : SimpleResultCall() {
                            override fun granted() {
                                fragment.activity?.let {
                                    Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(
                                        it,
                                        it.javaClass,
                                        Util.d(""))
                                }
                            }

                            // On denial, the user is pointed to system settings with the
                            // camera-permission message.
                            override fun denied(never: Boolean) {
                                GLPermissionUtils.promptSetting(
                                    context!!,
                                    ContextProvider.globalContext.getString(R.string.main_myself_activity_insufficient_privileges__please_open__camera__privileges_for_general_orders_in_system_settings),
                                    null)
                            }
                        },
                            PermissionConfig.Builder()
                                .addPermission(Util.d(""))
                                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1))
                                .build())
                }
            }
        // The subscription is handed to the fragment so its lifetime is tied to the fragment.
        fragment.addDispose(disposable)
    }

    /**
     * Both red-dot flags are cleared along with hiding, so no dot lingers for a hidden card.
     */
    private fun hideEKeyView() {
        eventDispatcher.postEntranceEvent(SelfCardEvent.HIDE_MKEY_ENTRANCE)

        selfViewModel.homeRepo.mKeyRedDotIsVisible.postValue(false)
        selfViewModel.homeRepo.mKeyActivatedRedDotIsVisible.postValue(false)

        setCardVisibility(false)
        binding.mobileKeyRedDot.visibility = View.GONE
    }

    /**
     * This must run after onCreateView because it uses binding. With an active key, it binds the
     * service, shows the card, starts the OTP widget and checks account info. Otherwise it only
     * posts the activation entrance.
     */
    private fun initKeyView() {
        if (!isShouldShowEkeyView) {
            hideEKeyView()
            return
        }
        if (Sdks.compMKeySdk.mkeyManager().isKeyActivation) {
            refreshService()
            showKeyView()
            binding.widgetOtp.start()
            // A stored true keeps isShouldShowEkeyView true later even if the config switch turns
            // off, unless force close is set.
            mStorage.putBoolean(Util.d(""), true)
            mMyInfoHelper.check(context)
        } else {
            showActivationToolView()
        }
        checkMkeyActivatedRedDot()
    }

    /**
     * The version field is split and each part is compared exactly with the build name. For
     * example, with parts "a" and "b" and build name "b", the result is true. A null entity or an
     * empty version gives false.
     */
    private fun isContainVersion(appConfigEntity: AppConfigEntity?): Boolean {
        appConfigEntity?.apply {
            if (!TextUtils.isEmpty(this.version)) {
                val versionCodes = this.version.split(Util.d(""))
                val buildName = YXFBuildInfo.getBuildName()
                versionCodes.forEach {
                    if (it == buildName) {
                        return true
                    }
                }
                return false
            }
        }
        return false
    }

    /**
     * This does nothing until the host is initialized. It is called from onInit, onResume,
     * REFRESH_MKEY_VIEW and two activity-result branches.
     */
    private fun refreshKeyView() {
        if (!hasHostInitialized()) {
            return
        }
        val authState = defaultViewModel.authRepo.authState
        // The observer removes itself on its first callback, so each call reacts to a single
        // auth-state value.
        authState.observeForever(object : Observer<GLAuthState<*>> {
            override fun onChanged(glAuthState: GLAuthState<*>?) {
                authState.removeObserver(this)
                // An unauthenticated state hides the card but still goes on to the config step
                // below.
                if (glAuthState == null || glAuthState.state != GLAuthState.State.Auth) {
                    setCardVisibility(false)
                    eventDispatcher.postEntranceEvent(SelfCardEvent.HIDE_MKEY_ENTRANCE)
                }
                if (!isReadConfig) {
                    val eKeySwitchLd = Sdks.serviceConfigSdk.configState().eKeySwitchLd
                    /**
                     * 超过三秒依然没有配置回来 不再等待 发消息更新视图
                     */
                    val runnable = object : RefreshKeyViewTimeoutRunnable() {
                        override fun run() {
                            observer?.let {
                                eKeySwitchLd.removeObserver(it)
                            }
                            OrderEventHelper.getInstance()
                                .toDo(MyTabInitKeyViewEvent(),
                                    Util.d(""))
                        }
                    }
                    // The flags change only when the config lists this build. The final branch
                    // resets both flags, undoing any earlier disable.
                    val o = object : Observer<AppConfigEntity> {
                        override fun onChanged(t: AppConfigEntity?) {
                            // Cancelling the timeout here means a config arriving first posts
                            // MyTabInitKeyViewEvent once rather than twice.
                            fragment.handler.removeCallbacks(runnable)
                            isReadConfig = true
                            if (isContainVersion(t)) {
                                if (Util.d("") == t!!.value) {
                                    isEkeySwitch = false
                                } else if (Util.d("") == t.value) {
                                    isForceClose = true
                                } else {
                                    isEkeySwitch = true
                                    isForceClose = false
                                }
                            }
                            OrderEventHelper.getInstance()
                                .toDo(MyTabInitKeyViewEvent(),
                                    Util.d(""))
                            eKeySwitchLd.removeObserver(this)
                        }
                    }
                    eKeySwitchLd.observeForever(o)
                    // The runnable is created before the observer exists, so the reference is
                    // attached afterwards to let a timeout unregister it.
                    runnable.observer = o
                    // Whichever comes first wins. Config arrival cancels this callback, and the
                    // timeout removes the observer.
                    fragment.handler.postDelayed(runnable, 3000L)
                } else {
                    OrderEventHelper.getInstance()
                        .toDo(MyTabInitKeyViewEvent(),
                            Util.d(""))
                }
            }
        })
        // This runs after observeForever returns. If the auth state already held a value, the
        // callback above has already run by this point.
        eventDispatcher.postEntranceEvent(SelfCardEvent.FIT_MKEY_ENTRANCE_TIP)
    }

    /**
     * activity!! throws if the card has no activity. An existing client is rebound only when it is
     * unbound; otherwise the service launch is requested and a new client is created and bound.
     */
    private fun refreshService() {
        Sdks.compMKeySdk.startNotificationComponentsService(activity!!)
        messengerClient?.let {
            if (!it.isBound) {
                it.doBindService()
            }
        } ?: run {
            activity?.let { activity ->
                Sdks.compMKeySdk.requestLaunchMessengerService(
                    activity)
                messengerClient = Sdks.compMKeySdk.newMessengerClient(activity,
                    MessageHandler())?.apply {
                    doBindService()
                }
            }
        }
        showReactivationIfShould()
    }

    /**
     * The old visibility is read before the change so that the exposure log fires only on a
     * hidden-to-shown transition.
     */
    private fun setCardVisibility(isShow: Boolean) {
        (hostPage as ISelfCardHostPage).setVisibility(AbilityCardType.MKEY, isShow)
        val oldVisibility = isRootViewVisible
        setRootViewVisibility(isShow)
        /**
         * 确保从不可见变为可见时 才打点曝光接口
         */
        if (isShow && oldVisibility != isShow) {
            SelfPageLogHelper.exp_infopage_13()
        }
    }

    private fun showActivationToolView() {
        eventDispatcher.postEntranceEvent(SelfCardEvent.SHOW_MKEY_ENTRANCE)
        setCardVisibility(false)
    }

    /**
     * The same listener instance is reattached on every call, so repeated calls do not stack
     * handlers.
     */
    private fun showKeyView() {
        setCardVisibility(true)
        eventDispatcher.postEntranceEvent(SelfCardEvent.HIDE_MKEY_ENTRANCE)

        binding.ivScan.setOnClickListener(mkeyClickListener)
        binding.myselfMkeyText.setOnClickListener(mkeyClickListener)
        binding.layoutMobileKey.setOnClickListener(mkeyClickListener)
    }

    /**
     * The SDK decides whether to call back. The entrance and prompt appear only when the fragment
     * is authorized and the card should show.
     */
    private fun showReactivationIfShould() {
        Sdks.compMKeySdk.showReactivationIfShould { promptMsgKey ->
            val isAuth = fragment.isAuth()
            if (isAuth && isShouldShowEkeyView) {
                showActivationToolView()
                Sdks.compMKeySdk.reactivationShowPrompt(
                    false, context, promptMsgKey)
            }
        }
    }

    /**
     * Three request codes are handled. 4097 refreshes and, if a key is now active, broadcasts
     * activation and reopens the main page. ACTIVITY_MKEY checks a reactivation extra. 4103 shows
     * the entrance on cancel and otherwise refreshes and starts recharge.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4097 -> {
                refreshKeyView()
                if (Sdks.compMKeySdk.mkeyManager().isKeyActivation) {
                    EventbusUtil.post(MKeyActivateEvent())
                    goToMkeyActivity()
                }
            }
            ACTIVITY_MKEY -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val isReactivation = data.getBooleanExtra(Util.d(""), false)
                    if (isReactivation) {
                        showActivationToolView()
                        val promptMsgKey = data.getStringExtra(Util.d(""))
                        // Without a message key, the entrance is still shown but no prompt
                        // appears.
                        if (promptMsgKey != null) {
                            Sdks.compMKeySdk.reactivationShowPrompt(false,
                                context,
                                promptMsgKey)
                        }
                    }
                }
            }
            4103 -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    showActivationToolView()
                } else {
                    refreshKeyView()
                    eventDispatcher.postEntranceEvent(SelfCardEvent.FINISH_RECHARGED_CLICKED)
                    Sdks.compMKeySdk.launchMKeyRechargeActivity(context)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_mkey_ability_card, parent, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The widget and the service binding are released here because the fragment outlives
        // neither.
        binding.widgetOtp.destroy()
        messengerClient?.doUnbindService()
    }

    /**
     * This logs exposure again whenever the fragment becomes visible while the card is shown, in
     * addition to the transition log in setCardVisibility.
     */
    override fun onFragmentVisibleChange(visible: Boolean) {
        super.onFragmentVisibleChange(visible)
        if (visible && isRootViewVisible) {
            SelfPageLogHelper.exp_infopage_13()
        }
    }

    override fun onInit() {
        super.onInit()
        refreshKeyView()
    }

    override fun onPause() {
        super.onPause()
        if (!isShouldShowEkeyView) {
            return
        }
        // The OTP widget is stopped only when the privacy check passes and a key is active, the
        // same case in which initKeyView starts it.
        if (Sdks.servicePrivacySdk.check()) {
            val mKeyManager = Sdks.compMKeySdk.mkeyManager()
            if (mKeyManager.isKeyActivation) {
                binding.widgetOtp.stop()
            }
        }
    }

    /**
     * Events the card does not own fall through to the base class.
     */
    override fun onReceiveMessage(eventId: SelfCardEvent, data: Any?) {
        when (eventId) {
            SelfCardEvent.INIT_MKEY_CARD_VIEW -> initKeyView()
            SelfCardEvent.REFRESH_MKEY_VIEW -> refreshKeyView()
            else -> super.onReceiveMessage(eventId, data)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshKeyView()
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, which
     * here is refreshService's caller. Nothing is handled once the fragment is detached.
     */
    inner class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (fragment.isDetached) {
                return
            }
            when (msg.what) {
                30 -> if (fragment.isAuth() && isShouldShowEkeyView) {
                    showActivationToolView()
                    Sdks.compMKeySdk.reactivationShowPrompt(false, context, msg.obj as String)
                }
                // Exceptions from the widget update are printed and swallowed, so a failed update
                // leaves the handler running.
                40 -> try {
                    binding.widgetOtp.change()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                else -> super.handleMessage(msg)
            }
        }
    }

    /**
     * This is abstract so that the anonymous timeout runnable can carry a mutable reference to the
     * config observer.
     */
    abstract class RefreshKeyViewTimeoutRunnable : Runnable {
        var observer: Observer<AppConfigEntity>? = null
    }

    companion object {
        /**
         * Request code passed by goToMkeyActivity and matched in onActivityResult.
         */
        private const val ACTIVITY_MKEY = 0
    }

}
