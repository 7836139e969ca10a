/*
 * Runs a guided one-key login screen inside the auth login dialog. It shows the detected phone
 * number, an optional game-auth entry, mail and mobile login links and third-party entries. Its
 * settings come from the AuthLoginDialogViewModel it shares with the dialog, and loadDataWithAuth
 * fills the views only on its first call with auth false. Each auth path needs the agreement
 * checkbox, or a protocol dialog accepted in its place. When neither a usable phone number nor a
 * game-auth config exists, the dialog is moved to its Normal stage.
 */
package com.netease.gl.serviceaccount.account.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.auth.AuthLoginDialogLogger
import com.netease.gl.serviceaccount.auth.AuthLoginDialogViewModel
import com.netease.gl.serviceaccount.auth.event.AuthLoginDialogFragmentDismissEvent
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentGuideOneKeyAuthBinding
import com.netease.gl.serviceaccount.dialog.AuthLoginProtocolDialog
import com.netease.gl.serviceaccount.helper.GameAuthLoginHelper
import com.netease.gl.serviceaccount.helper.LoginLogHelper
import com.netease.gl.serviceaccount.helper.OneKeyLoginHelper
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

internal class GuideOneKeyAuthFragment : OneKeyAuthFragmentVM() {
    /**
     * Being lazy, this is created on first access; onDestroy disposes it.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    private lateinit var binding: FragmentGuideOneKeyAuthBinding
    /**
     * The shared view model is the source of every setting read below, so this fragment and the
     * dialog see the same data.
     */
    private val authLoginDialogViewModel by lazy { getSharedViewModel(AuthLoginDialogViewModel::class.java) }
    /**
     * Set on the first loadDataWithAuth(false) so the game and mobile views are filled only once,
     * however often the base class calls it.
     */
    private var initData = false
    private var pageId = Util.d("")

    /**
     * Each of these lazy fields keeps the value the view model held when it was first read. A
     * later change in the view model is not seen here.
     */
    private val accountType by lazy { authLoginDialogViewModel.accountType }
    private val gameAuthConfig by lazy { authLoginDialogViewModel.gameAuthConfig }
    private val gameAuthAppKey by lazy { authLoginDialogViewModel.gameAuthAppKey }
    private val phoneNumberResult by lazy { authLoginDialogViewModel.phoneNumberResult }
    /**
     * Handed to the teen-mode interceptor so it can run login() itself.
     */
    private val loginRunnable = Runnable { login() }
    /**
     * Replaced in initOperatorType. Until then it is 3, which falls into the hiding branch there
     * and is what showProtocolDialog passes on.
     */
    private var operatorType = 3

    override fun initView() {
        super.initView()
        pageId = arguments?.getString(Util.d("")) ?: Util.d("")

        binding.btnAuth.setOnClickListener {
            authClick(false)
        }

        binding.tvMail.setOnClickListener {
            context?.let {
                // The mail and mobile links open the full login with a tab index and then post the
                // dismiss event, so the dialog closes behind the new screen.
                Sdks.serviceAccountSdk.ui().startLogin(
                        LoginIntentBuilder.with(it).setFromGuide(true)
                                .setIndex(2))
            }
            EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
            logClick(Util.d(""))
        }
        binding.tvMobile.setOnClickListener {
            context?.let {
                Sdks.serviceAccountSdk.ui().startLogin(
                        LoginIntentBuilder.with(it).setFromGuide(true)
                                .setIndex(1))
            }
            EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
            logClick(Util.d(""))
        }

        binding.tvPrivacy.setOnClickListener { privacy() }
        binding.tvUserAgent.setOnClickListener { userAgent() }

        // Third-party login entries only outside sub packages and when one of the apps is installed
        if (!Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage() && (InstallUtil.isAppInstalled(context, Util.d("")) || InstallUtil.isAppInstalled(context, Util.d("")))) {
            binding.thirdLoginLayout.setCallback(object : ThirdAuthEntryLayout.OnThirdLoginCallback {
                override fun onThirdLoginClicked(thirdLoginType: ThirdAuthType) {
                    onClickThirdLogin(thirdLoginType)
                    logClick(Util.d(""), getThirdLogName(thirdLoginType))
                }
            })
        } else {
            // If the third-party callback is not set, the layout's top margin is zeroed. The safe
            // cast makes this a no-op when the params are not margin params.
            val layoutParams = binding.thirdLoginLayout.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = 0
        }
    }

    override fun onClickThirdLogin(thirdAuthType: ThirdAuthType) {
        // A hidden checkbox counts as agreement. Unlike showProtocolDialog, accepting this dialog
        // starts the third-party auth without ticking the checkbox.
        if (binding.cbAgree.visibility == View.GONE || binding.cbAgree.isChecked) {
            prepareThirdAuth(thirdAuthType)
        } else {
            val dialog = AuthLoginProtocolDialog(context)
            dialog.setAgreeCallback(object : AuthLoginProtocolDialog.ProtocolAgreeCallback {
                override fun onAgree(isAgree: Boolean) {
                    if (isAgree) {
                        prepareThirdAuth(thirdAuthType)
                    }
                }
            })
            dialog.show()
        }
    }

    /**
     * The entry point for both the phone button (false) and the game-auth layout (true). An
     * unticked checkbox diverts to the protocol dialog, which calls back here after agreement.
     */
    private fun authClick(isGameAuth: Boolean) {
        if (!binding.cbAgree.isChecked) {
            showProtocolDialog(isGameAuth)
        } else {
            if (isGameAuth) {
                logClick(Util.d(""))
            } else {
                logClick(Util.d(""))
            }

            // Only when processActualLogin returns false does the fragment go on by itself. On
            // true, the interceptor already holds loginRunnable.
            if (!Sdks.compSettingSdk.teenModeInterceptor().processActualLogin(context, loginRunnable)) {
                if (isGameAuth && (gameAuthConfig != null)) {
                    val content = gameAuthConfig!!.value
                    // Game auth opens only if the configured game is installed and the app key is
                    // non-empty; otherwise a toast is shown.
                    if (GameAuthLoginHelper.isGameInstall(content) && !TextUtils.isEmpty(gameAuthAppKey)) {
                        GameAuthLoginHelper.openGameAuth(context, gameAuthAppKey, true)
                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                } else {
                    login()
                }
            }
        }
    }

    private fun initOperatorType() {
        // The link URL is resolved once, here, and captured by the click listener below.
        operatorType = Sdks.serviceAccountSdk.oneKeyLoginHelper().getOperatorType(requireActivity())
        val url = Sdks.serviceAccountSdk.oneKeyLoginHelper().getLink(operatorType)
        binding.tvOperatorAgent.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        }

        // Types 0, 1 and 2 show the agent link with their own text; any other value hides it.
        when (operatorType) {
            0 -> {
                binding.tvOperatorAgent.visibility = View.VISIBLE
                binding.tvOperatorAgent.text = Util.d("")
            }
            1 -> {
                binding.tvOperatorAgent.visibility = View.VISIBLE
                binding.tvOperatorAgent.text = Util.d("")
            }
            2 -> {
                binding.tvOperatorAgent.visibility = View.VISIBLE
                binding.tvOperatorAgent.text = Util.d("")
            }
            else -> {
                binding.tvOperatorAgent.visibility = View.GONE
            }
        }
    }

    private fun logClick(clickType: String, clkParam: String = "") {
        // The phone token is logged only when there is no game-auth config. With such a config, or
        // a null phone result, it is "".
        val verifyToken: String = if (gameAuthConfig == null) phoneNumberResult?.second ?: "" else ""

        AuthLoginDialogLogger.clkLoginInGuide(pageId,
                Util.d(""),
                accountType,
                verifyToken,
                authLoginDialogViewModel.pageOnTime,
                clickType,
                clkParam,
                supportGame = gameAuthConfig != null,
                supportPhone = phoneNumberResult?.first == true && !TextUtils.isEmpty(phoneNumberResult?.second),
                gameAuthAppKey
        )
    }

    /**
     * Set by updateMobileView. While it is null, login() does nothing, so an early click has no
     * effect.
     */
    private var phoneNumber: String? = null
    private fun login() {
        phoneNumber?.let {
            ToastUtil.showToast(context, R.string.now_loging)
            mobileOneKeyPass()
        }
    }

    private fun showProtocolDialog(isGameAuth: Boolean) {
        // Accepting ticks the checkbox and calls authClick again, which now passes its check. The
        // exposure and click events are logged whether the user agrees or not.
        val dialog = AuthLoginProtocolDialog(context, operatorType)
        dialog.setAgreeCallback(object : AuthLoginProtocolDialog.ProtocolAgreeCallback {
            override fun onAgree(isAgree: Boolean) {
                if (isAgree) {
                    binding.cbAgree.isChecked = true
                    authClick(isGameAuth)
                }
                LoginLogHelper.getInstance().clkProtocolPop(Util.d(""), Util.d(""), isAgree)
            }
        })
        dialog.show()
        LoginLogHelper.getInstance().exposeProtocolPop(Util.d(""), Util.d(""))
    }

    private fun switchOtherLoginType() {
        authLoginDialogViewModel.dispatchStage(AuthLoginDialogViewModel.Stage.Normal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit, and every other method here touches it, so they must run only
        // after this inflation.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide_one_key_auth, container, false)
        return binding.root
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // Only a call with auth false fills the views; calls with auth true pass straight to the
        // base class.
        if (!initData && !auth) {
            initData = true
            updateGameAuthView(gameAuthConfig)
            updateMobileView(phoneNumberResult)
        }
    }

    /**
     * A non-null config shows the game-auth row and wires its click to authClick(true). Null hides
     * the row and blanks both agent texts.
     */
    private fun updateGameAuthView(appConfigEntity: AppConfigEntity?) {
        if (appConfigEntity != null) {
            binding.layoutGameAuth.visibility = View.VISIBLE
            binding.layoutGameAuth.setOnClickListener {
                authClick(true)
            }
            binding.tvGameAuthAgent.setOnClickListener {
                gameAuthPolicy()
            }
            GLImageLoader.build(binding.ivGameAuth).displaySmallRoundImage(appConfigEntity.icon, 4)
                    .setPlaceHolder(R.drawable.ic_game_auth_login_gl).into(binding.ivGameAuth)
            if (!TextUtils.isEmpty(appConfigEntity.content)) {
                binding.tvGameAuth.text = appConfigEntity.content
            }
            binding.tvGameAuth.paint.isFakeBoldText = true
            setGameAuthBg(appConfigEntity, binding.layoutGameAuth)
            binding.tvGameAuthAgentAnd.text = Util.d("")
            binding.tvGameAuthAgent.text = Util.d("")
        } else {
            binding.layoutGameAuth.visibility = View.GONE
            binding.tvGameAuthAgentAnd.text = ""
            binding.tvGameAuthAgent.text = ""
        }
    }

    /**
     * Example: a null result with no game config switches the stage. A result of (true, "138…")
     * that is not already logging shows the number and sets up the operator link. A result of
     * (false, x) with a game config hides only the phone text and button, leaving game auth.
     */
    private fun updateMobileView(result: Pair<Boolean, String>?) {
        if (result == null) {
            if (gameAuthConfig == null) {
                switchOtherLoginType()
            }
        } else {
            val oneKeyLoginAuthSuccess = result.first
            phoneNumber = result.second
            // phoneNumber is kept even when this check fails, so login() can still act on it.
            if (oneKeyLoginAuthSuccess && !phoneNumber.isNullOrEmpty() && !checkPhoneIsLogining(phoneNumber)) {
                binding.tvPhone.text = phoneNumber
                initOperatorType()
            } else {
                if (gameAuthConfig == null)
                    switchOtherLoginType()
                else {
                    binding.tvPhone.visibility = View.GONE
                    binding.btnAuth.visibility = View.GONE
                }
            }
        }
    }

    override fun onVerifyResult(pAuthResult: AuthResult?) {
        if (pAuthResult != null && !pAuthResult.isSuccess) {
            // A failed result unticks the checkbox, so the next attempt must agree again. The code
            // and message are joined with no separator, e.g. 500 and "err" become "500err".
            binding.cbAgree.isChecked = false
            val code = pAuthResult.code
            val msg = pAuthResult.msg
            LoginLogHelper.getInstance().logUrsLogin(
                    Util.d(""), Util.d(""), Util.d(""), code.toString() + msg, OneKeyLoginHelper.getMobile())
        } else if (pAuthResult != null && pAuthResult.isSuccess) {
            LoginLogHelper.getInstance().logUrsLogin(
                    Util.d(""), Util.d(""), Util.d(""), "", OneKeyLoginHelper.getMobile())
        }
        // A null result logs nothing but still reaches the base class.
        super.onVerifyResult(pAuthResult)
    }

    override fun updateAuthUiState(uiState: AuthFragmentVM.AuthUiState) {
        when (uiState) {
            AuthFragmentVM.AuthUiState.ENABLED -> {
                binding.btnAuth.isEnabled = true
                binding.btnAuth.isSelected = false
            }
            AuthFragmentVM.AuthUiState.LOGGING -> {
                binding.btnAuth.isEnabled = false
                binding.btnAuth.isSelected = true
            }
            // DISABLE gives the button the same look as LOGGING: disabled and selected.
            AuthFragmentVM.AuthUiState.DISABLE -> {
                binding.btnAuth.isEnabled = false
                binding.btnAuth.isSelected = true
            }
        }
    }

    override fun handleFinish() {
        // Finishing here means dismissing the host dialog through the event bus, not closing an
        // activity.
        EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
