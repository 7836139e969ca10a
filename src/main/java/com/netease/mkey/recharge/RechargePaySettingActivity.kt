/*
 * Shows the user's password-free payment setting and lets them turn it on or off, or change its
 * payment order and limit. `onCreate` wires the views, then `initData` observes two LiveData
 * streams from `RechargeViewModel`, loads the logged-in account off the main thread and queries
 * the setting. Switching on, or tapping the order or limit text, fetches a signature from the
 * wallet repository, sets up the payment SDK's class-level state and launches an SDK flow whose
 * result arrives in `mCallback`, which re-queries. Switching off asks for confirmation and closes
 * through the view model. `isOpen` holds the last state the server reported and keeps the switch
 * consistent with it.
 */
package com.netease.mkey.recharge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.annotations.SerializedName
import com.netease.epay.sdk.base.core.AppConfig
import com.netease.epay.sdk.base.event.EpayEvent
import com.netease.epay.sdk.core.EpayCallBack
import com.netease.epay.sdk.core.EpayHelper
import com.netease.epay.sdk.core.UserCredentials
import com.netease.epay.sdk.risk.util.mkey.GeneralMkeyEpayCalledListener
import com.netease.epay.sdk.risk.util.mkey.OnlyForMkey
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.servicewallet.entity.EpaySdkSignData
import com.netease.gl.servicewallet.entity.PasswdFreePayParam
import com.netease.mkey.MkeyManager
import com.netease.mkey.R
import com.netease.mkey.activity.EkeyBaseWithActionBarActivity
import com.netease.mkey.component.Sdks
import com.netease.mkey.core.OtpLib
import com.netease.mkey.databinding.ActivityRechargePaySettingBinding
import com.netease.mkey.viewmodel.RechargeViewModel
import tracking.ViewClickTracker

class RechargePaySettingActivity : EkeyBaseWithActionBarActivity(), CompoundButton.OnCheckedChangeListener {
    /**
     * Created lazily on first access with this activity as owner, so every method here works with
     * the same view model instance and its LiveData.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RechargeViewModel::class.java)
    }

    private lateinit var mBinding: ActivityRechargePaySettingBinding
    /**
     * Written only by the setting observer. `onCheckedChanged` compares against it so that setting
     * `isChecked` from code (in the observer and in `resetCheckStatus`) returns early instead of
     * starting an open or close flow.
     */
    private var isOpen = false

    /**
     * Passed to every `EpayHelper` built in `open` and `set`. For the three listed biztype values
     * it shows a loading dialog and re-queries; the setting observer later dismisses that dialog
     * and redraws. It also unregisters the OTP listener registered just before the SDK call. Other
     * biztypes are ignored.
     */
    private val mCallback: EpayCallBack = object : EpayCallBack {
        override fun result(event: EpayEvent) {
            when (event.biztype) {
                962,
                970,
                964 -> {
                    /**
                     * 支付SDK操作回调后，重新刷新数据
                     */
                    DialogMaker.showLoadingDialog(this@RechargePaySettingActivity)
                    viewModel.queryPswFreeInfo()
                    OnlyForMkey.getInstance().unregistMkeyCalledListener()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before `initView` and `initData`, since both read `mBinding`.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_pay_setting)
        initView()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // A null value means the query failed: the observer shows a toast and leaves the switch
        // alone. On success `isOpen` is set before `isChecked`, so the listener this triggers sees
        // equal values and does nothing.
        viewModel.observeRechargePswFreeInfo().observe(this) { paySetting ->
            DialogMaker.dismissProgressDialog()
            if (paySetting != null) {
                isOpen = paySetting.isOpen
                mBinding.cbSetting.isChecked = paySetting.isOpen
                updatePageInfoPswFree(paySetting.isOpen, paySetting.limitTips)

                // The order and limit group is visible only while the setting is on. Its texts are
                // filled from the same result.
                if (paySetting.isOpen) {
                    mBinding.groupFreeSetting.visibility = View.VISIBLE
                    mBinding.tvPaySequence.text = paySetting.paySequence
                    mBinding.tvQuota.text = paySetting.limitTips
                } else {
                    mBinding.groupFreeSetting.visibility = View.GONE
                }
            } else {
                showErrorTip()
            }
        }
        // On success it only re-queries; the setting observer then dismisses the loading dialog
        // shown before the close. On failure it dismisses the dialog itself, puts the switch back
        // to `isOpen` and shows a toast.
        viewModel.observePswFreeCloseResult().observe(this) { isSuccess ->
            if (isSuccess) {
                viewModel.queryPswFreeInfo()
            } else {
                DialogMaker.dismissProgressDialog()
                resetCheckStatus()
                showErrorTip()
            }
        }

        // This one loading dialog covers both the account load and the first query. It is
        // dismissed by the setting observer, or by the error branch below.
        DialogMaker.showLoadingDialog(this)
        // `loggedInEntity` is read on the IO thread and the result is handled on the main thread.
        val disposable = Rx2Creator.createObservable { viewModel.authRepo.loggedInEntity }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ loggedInEntity ->
                    val mainAccount = loggedInEntity.mainAccount
                    val ursAccount = loggedInEntity.account
                    mBinding.tvMainAccount.text = "当前登录账号：${mainAccount}"
                    updatePageInfoUrs(mainAccount ?: "")
                    // Null accounts compare as "". For example, main "a" and account "a" hide
                    // `tvAccount`, while "a" and "b" show it with "b".
                    if (TextUtils.equals(mainAccount ?: "", ursAccount ?: "")) {
                        /** 登录账号与大神账号相同时只显示登录账号 */
                        mBinding.tvAccount.visibility = View.GONE
                    } else {
                        mBinding.tvAccount.visibility = View.VISIBLE
                        mBinding.tvAccount.text = "当前大神账号：${ursAccount}"
                    }
                    // The query starts only after the account loads. If loading fails, the
                    // activity shows a toast and finishes without querying.
                    viewModel.queryPswFreeInfo()
                }) { throwable ->
                    DialogMaker.dismissProgressDialog()
                    throwable.printStackTrace()
                    showErrorTip()
                    finish()
                }
        // The subscription is handed to the view model rather than to the activity's own
        // `addDisposable` used in `open` and `set`.
        viewModel.addDispose(disposable)
    }

    private fun initView() {
        populateActionBar(mBinding.toolbar, getString(R.string.recharge_pay_setting))
        // The switch is cleared before the listener is attached, so this initial value does not
        // trigger `onCheckedChanged`; it also matches `isOpen`'s starting false.
        mBinding.cbSetting.isChecked = false
        mBinding.cbSetting.setOnCheckedChangeListener(this)
        // `set(true)` starts the SDK flow for payment order and `set(false)` the one for the
        // limit. Both views sit in the group that is shown only while the setting is on.
        mBinding.tvPaySequence.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            set(true)
        }
        mBinding.tvQuota.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            set(false)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ViewClickTracker.trackClick(buttonView)
        if (isOpen == isChecked) {
            /** 开关状态与当前状态一致时不处理 */
            return
        }
        // The tracking event is logged only for real state changes, after the equality check
        // above.
        logClkPswFreeCheck()
        if (isChecked) {
            open()
        } else {
            // "Still close" reads `passwdFreePayId` from the latest setting value, using "" when
            // there is none, and closes through the view model. "Keep open" restores the switch
            // with `resetCheckStatus`.
            val dialog = CommonDialog(this)
            dialog.buildAsAlerter(
                    "确定关闭免密支付？",
                    "无需验证密码，支付更快捷哦~",
                    "依然关闭", { view ->
                ViewClickTracker.trackClick(view)
                val paySetting = viewModel.observeRechargePswFreeInfo().value
                val passwdFreePayId = paySetting?.passwdFreePayId ?: ""
                dialog.dismiss()
                DialogMaker.showLoadingDialog(this)
                viewModel.closePswFreeInfo(passwdFreePayId)
            }, "保持开启", { view ->
                ViewClickTracker.trackClick(view)
                dialog.dismiss()
                resetCheckStatus()
            }, false)
            dialog.setTitleColor(R.color.color_17171b)
            dialog.setTitleTextSize(16)
            dialog.setContentTextColor(R.color.color_333440)
            dialog.setContentTextSize(15)
            dialog.setLeftTextColor(R.color.gl_color_text_ADB0C0)
            dialog.setLeftTextSize(16)
            dialog.setRightTextColor(R.color.color_fa4a4a)
            dialog.setRightTextSize(16)
            dialog.show()
        }
    }

    private fun logClkPswFreeCheck() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_ecard_free_secret_payment_setting", "page_id", PageUtils.findPageId(this))
    }

    /**
     * Maps the stored `authType` raw value to the login-type string sent with the signature
     * request. `Mobile` and `MobilePwd` both map to the mobile type; any other value yields
     * "NOT_SUPPORT", which is still sent.
     */
    private fun getLoginType(entity: AuthEntity): String {
        return when (entity.authType) {
            AuthType.Mobile.raw,
            AuthType.MobilePwd.raw -> {
                "LOGIN_TYPE_MOBILE"
            }
            AuthType.URS.raw -> {
                "LOGIN_TYPE_URS"
            }
            else -> {
                "NOT_SUPPORT"
            }
        }
    }

    /**
     * Requires a logged-in entity: the `!!` throws if `loggedInEntity` is null. The request
     * carries a `PasswdFreePayParam` with the main account in its first and third positions and
     * "open" as the action.
     */
    private fun open() {
        DialogMaker.showLoadingDialog(this)
        val loggedInEntity = viewModel.authRepo.loggedInEntity!!
        val loginType = getLoginType(loggedInEntity)
        val ursAuhtedId = loggedInEntity.ursAuhtedId
        val userToken = loggedInEntity.ursAuthedToken
        val payParam = PasswdFreePayParam(loggedInEntity.mainAccount ?: "", "open",
                loggedInEntity.mainAccount ?: "")
        val disposable = viewModel.walletRepo.getEpaySdkPswFreeSign(ursAuhtedId, loginType, userToken,
                payParam).compose(Rx2Schedulers.observableIoToMain()).subscribe({ result ->
            DialogMaker.dismissProgressDialog()
            if (result.isSuccess && result.specific != null) {
                val resultSpecific = result.specific as EpaySdkSignData
                // Lets the SDK ask for a one-time password. It returns the OTP computed from the
                // stored serial, seed and server time offset when the key is activated, and null
                // otherwise. `mCallback` unregisters it.
                OnlyForMkey.getInstance().registMkeyCalledListener(object : GeneralMkeyEpayCalledListener {
                    override fun called(): String? {
                        if (MkeyManager.instance().isKeyActivation) {
                            val otpLib = OtpLib.getInstance()
                            val offset = mEkeyDb.serverTimeOffset
                            return otpLib.getOtpString(offset.toLong(), mEkeyDb.ekeySn, mEkeyDb.ekeySeed)
                        }
                        return null
                    }
                })
                // Credentials use the URS id and token from the logged-in entity with a fixed
                // login key.
                val userCredential = UserCredentials.BuildLoginId().loginId(ursAuhtedId).loginKey("DefaultLoginKey")
                        .loginToken(userToken)
                        .build()
                // The user, config, platform, session and optional biz params are all set on
                // `EpayHelper` before the flow is launched. These are class-level calls, so each
                // request sets them again.
                EpayHelper.initUser(userCredential)
                val appConfig = AppConfig.Builder().showFailToast(true).showPayResult(true).build()
                EpayHelper.initAppConfig(appConfig)
                val sign = resultSpecific.appPlatformSign
                EpayHelper.initPlatform(sign, resultSpecific.appPlatformSignExpireTime?.toString(),
                        resultSpecific.appPlatformId)
                EpayHelper.initSession(resultSpecific.appPlatformId, resultSpecific.appPlatformTime?.toString())
                resultSpecific.bizParamInfo?.let {
                    EpayHelper.initBizParamInfo(it)
                }
                // Launches the SDK's open flow. Its outcome comes back only through `mCallback`,
                // not through this subscription.
                EpayHelper(mCallback).openPasswdFreePay(this)
            } else {
                // A failed or empty response shows a toast and returns the switch to `isOpen`, so
                // it does not stay checked after a failed open.
                showErrorTip()
                resetCheckStatus()
            }
        }) { throwable ->
            DialogMaker.dismissProgressDialog()
            showErrorTip()
            throwable.printStackTrace()
            resetCheckStatus()
        }
        addDisposable(disposable)
    }

    /**
     * Same signature and SDK setup as `open`, but the request carries no pay param. `sequence`
     * chooses the payment-order flow (true) or the limit flow (false).
     */
    private fun set(sequence: Boolean) {
        DialogMaker.showLoadingDialog(this)
        val loggedInEntity = viewModel.authRepo.loggedInEntity!!
        val loginType = getLoginType(loggedInEntity)
        val ursAuhtedId = loggedInEntity.ursAuhtedId
        val userToken = loggedInEntity.ursAuthedToken
        val disposable = viewModel.walletRepo.getEpaySdkPswFreeSign(ursAuhtedId, loginType, userToken,
                null).compose(Rx2Schedulers.observableIoToMain()).subscribe({ result ->
            DialogMaker.dismissProgressDialog()
            if (result.isSuccess && result.specific != null) {
                val resultSpecific = result.specific as EpaySdkSignData
                OnlyForMkey.getInstance().registMkeyCalledListener(object : GeneralMkeyEpayCalledListener {
                    override fun called(): String? {
                        if (MkeyManager.instance().isKeyActivation) {
                            val otpLib = OtpLib.getInstance()
                            val offset = mEkeyDb.serverTimeOffset
                            return otpLib.getOtpString(offset.toLong(), mEkeyDb.ekeySn, mEkeyDb.ekeySeed)
                        }
                        return null
                    }
                })
                val userCredential = UserCredentials.BuildLoginId().loginId(ursAuhtedId).loginKey("DefaultLoginKey")
                        .loginToken(userToken)
                        .build()
                EpayHelper.initUser(userCredential)
                val appConfig = AppConfig.Builder().showFailToast(true).showPayResult(true).build()
                EpayHelper.initAppConfig(appConfig)
                val sign = resultSpecific.appPlatformSign
                EpayHelper.initPlatform(sign, resultSpecific.appPlatformSignExpireTime?.toString(),
                        resultSpecific.appPlatformId)
                EpayHelper.initSession(resultSpecific.appPlatformId, resultSpecific.appPlatformTime?.toString())
                resultSpecific.bizParamInfo?.let {
                    EpayHelper.initBizParamInfo(it)
                }
                val epayHelper = EpayHelper(mCallback)

                // The id comes from the latest setting value and is "" if no setting has been
                // loaded.
                val paySetting = viewModel.observeRechargePswFreeInfo().value
                val passwdFreePayId = paySetting?.passwdFreePayId ?: ""
                if (sequence) {
                    epayHelper.setPasswdFreePaySequence(this, passwdFreePayId)
                } else {
                    epayHelper.setPasswdFreePayLimit(this, passwdFreePayId)
                }
            } else {
                showErrorTip()
                resetCheckStatus()
            }
        }) { throwable ->
            DialogMaker.dismissProgressDialog()
            showErrorTip()
            throwable.printStackTrace()
            resetCheckStatus()
        }
        addDisposable(disposable)
    }

    /**
     * 设置失败，重置开关按钮
     */
    fun resetCheckStatus() {
        // The switch is reverted only once a setting has loaded. Example: `isOpen` is true, the
        // user unchecks, the close fails, and the switch goes back to checked; the resulting
        // `onCheckedChanged` sees equal values and returns.
        if (viewModel.observeRechargePswFreeInfo().value != null) {
            mBinding.cbSetting.isChecked = isOpen
        }
    }

    private fun showErrorTip(tip: String? = null) {
        var errorTip = tip
        // When no tip is passed, which is how every call here uses it, the generic server-busy
        // string is shown.
        if (errorTip == null) errorTip = getString(R.string.server_busy)
        ToastUtil.showToast(this, errorTip)
    }

    private fun updatePageInfoPswFree(open: Boolean, limitTips: String?) {
        // Updates the page-view parameters only when the page info's param is a
        // `RechargePaySettingParam`; otherwise it does nothing.
        val param = getSinglePageInfo()?.param as? RechargePaySettingParam
        if (param != null) {
            // Stored as "1" or "0", with a null limit text stored as "".
            param.isOpenPswFree = if (open) "1" else "0"
            param.freeLimitAmount = limitTips ?: ""
        }
    }

    private fun updatePageInfoUrs(urs: String) {
        val param = getSinglePageInfo()?.param as? RechargePaySettingParam
        if (param != null) {
            // Holds the main account, with null already turned into "" by the caller.
            param.urs = urs
        }
    }

    /**
     *
     * @param isOpenPswFree 是否开启免密, “0” 表示未开通，“1”表示开通
     * @param freeLimitAmount "免密支付额度上限，若无则为空"
     */
    class RechargePaySettingParam(
            key: String?,
            @SerializedName("current_urs")
            var urs: String? = "",
            @SerializedName("accept_ecard_free_secret")
            var isOpenPswFree: String? = "",
            @SerializedName("free_limit_amount")
            var freeLimitAmount: String? = "",
    ) : Param(key)

    override fun buildPageInfo(): PageViewInfo {
        /**
         * Starts the page parameters with key "199" and empty fields, which `updatePageInfoUrs`
         * and `updatePageInfoPswFree` fill in once data loads.
         */
        return PageViewInfo(RechargePaySettingParam("199"))
    }

    companion object {
        fun start(context: Context?) {
            // A null context is ignored, so no activity starts.
            if (context == null) return
            val intent = Intent(context, RechargePaySettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
