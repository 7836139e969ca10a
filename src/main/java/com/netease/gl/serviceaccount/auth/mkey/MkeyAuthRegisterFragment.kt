/*
 * Shows an account's nickname, account name and avatar, all taken from MkeyAuthDialogViewModel,
 * and signs in with that account's token when the auth button is tapped. Before the token login
 * runs, the user must have agreed to the protocol and the teen mode interceptor must not take
 * over. After a successful verification, the user's icon and nickname are uploaded, and only then
 * is the result passed to the parent class. needWaitUpdateInfo and needHandleFinish delay any
 * finish request that arrives during that upload, so the dismiss event is posted after it.
 */
package com.netease.gl.serviceaccount.auth.mkey

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.fragment.AuthFragmentVM.AuthUiState
import com.netease.gl.serviceaccount.auth.AuthLoginDialogLogger
import com.netease.gl.serviceaccount.auth.event.MkeyAuthGodDialogDismissEvent
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentMkeyAuthRegisterBinding
import com.netease.gl.serviceaccount.dialog.AuthLoginProtocolDialog
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class MkeyAuthRegisterFragment : MkeyAuthFragmentVM() {
    private lateinit var binding : FragmentMkeyAuthRegisterBinding

    /**
     * Null means no finish has been requested yet, true means a finish was deferred while the
     * upload ran, and false means the dismiss event has already been posted.
     */
    private var needHandleFinish : Boolean? = null


    private val mkeyAuthDialogViewModel: MkeyAuthDialogViewModel
        get() = mkeyAuthDialogViewModelDelegate

    /**
     * The view model is looked up on first access and then reused for the life of this fragment.
     */
    private val mkeyAuthDialogViewModelDelegate by lazy { getSharedViewModel(MkeyAuthDialogViewModel::class.java) }

    /**
     * When the box is unchecked, the protocol dialog opens; agreeing ticks the box and calls this
     * method again, which then takes the login branch.
     */
    private fun authClick() {
        if (!binding.cbAgree.isChecked) {
            showProtocolDialog()
        } else {
            // the teen mode interceptor runs loginRunnable itself when it takes over the login
            if (Sdks.compSettingSdk.teenModeInterceptor().processActualLogin(context, loginRunnable)) {
            } else {
                registerAndLogin()
            }
        }
    }
    private fun registerAndLogin() {
        // Stores the current time in the mKey config before logging in with the token.
        Sdks.serviceCacheSdk.mKeyConfig.putBlock(Util.d(""),System.currentTimeMillis())
        doAuthByGodToken(urs,godUrsToken)

    }


    private val loginRunnable = Runnable {
        registerAndLogin()
    }
    private fun showProtocolDialog() {
        val dialog = AuthLoginProtocolDialog(context)
        dialog.setAgreeCallback(object : AuthLoginProtocolDialog.ProtocolAgreeCallback {
            override fun onAgree(isAgreed: Boolean) {
                if (isAgreed) {
                    binding.cbAgree.isChecked = true
                    authClick()
                }
            }
        })
        dialog.show()
    }


    /**
     * LOGGING and DISABLE both disable the button and mark it selected; only LOGGING also shows
     * the "registering and logging in" toast.
     */
    override fun updateAuthUiState(uiState: AuthUiState) {
        when (uiState) {
            AuthUiState.ENABLED -> {
                binding.btnAuth.isEnabled = true
                binding.btnAuth.isSelected = false
            }
            AuthUiState.LOGGING -> {
                ToastUtil.showToast(context, R.string.gl_now_register_and_loging)
                binding.btnAuth.isEnabled = false
                binding.btnAuth.isSelected = true
            }
            AuthUiState.DISABLE -> {
                binding.btnAuth.isEnabled = false
                binding.btnAuth.isSelected = true
            }
        }
    }
    /**
     * Each of these lazy values is read from the view model once, on first access, and cached.
     * Later changes in the view model are not seen here.
     */
    private val ursDelegate by lazy { mkeyAuthDialogViewModel.urs }

    private val nickDelegate by lazy { mkeyAuthDialogViewModel.nick }

    private val iconDelegate by lazy { mkeyAuthDialogViewModel.icon }
    private val godUrsTokenDelegate by lazy { mkeyAuthDialogViewModel.godUrsToken }

    private val accountTypeDelegate by lazy { mkeyAuthDialogViewModel.accountType  }


    private val urs: String?
        get() = ursDelegate

    private val nick: String?
        get() = nickDelegate

    private val icon: String?
        get() = iconDelegate

    private val godUrsToken: String?
        get() = godUrsTokenDelegate

    private val accountType: String
        get() = accountTypeDelegate

    /**
     * Stays true until the profile update after verification completes; while it is true,
     * handleFinish only records the request.
     */
    private var needWaitUpdateInfo = true

    override fun isNeedJumpGuidancePage(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        binding.tvNickName.text = nick
        binding.tvAccount.text = urs
        GLImageLoader.build(this)
            .displayAvatar(icon)
            .into(binding.ivUser)
        binding.btnAuth.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View?) {
                // The click is logged before authClick runs, so it is recorded even when the
                // protocol dialog interrupts the login.
                AuthLoginDialogLogger.clkLoginInGuide(
                    pageId,
                    Util.d(""),
                    accountType,
                    urs?:"",
                    mkeyAuthDialogViewModel.pageOnTime,
                    Util.d(""),
                    "",
                    false,
                    false,
                    loginGame
                )
                authClick()

            }
        })
        binding.tvPrivacy.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View?) {
                privacy()
            }
        })
        binding.tvUserAgent.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View?) {
                userAgent()
            }
        })
    }


    /**
     * Failed results go straight to the parent; successful ones first upload the icon and nickname
     * behind a loading dialog.
     */
    override fun handleVerifyResult(authResult: AuthResult) {
        if (authResult.isSuccess) {
            DialogMaker.showLoadingDialog(context)
           // The subscription is registered with addDispose so it can be disposed with the
           // fragment's other subscriptions.
           addDispose(updateUserInfo(icon,nick)
               .onErrorReturn(Function { e ->
               e.printStackTrace()
               // Any upload error is turned into GLProtoResult.SUCCESS, so the subscriber still
               // dismisses the dialog and forwards the auth result.
               GLProtoResult.SUCCESS
           })
               .compose(Rx2Schedulers.observableIoToMain())
               .subscribe(Consumer { result ->
                   if (!result.isSuccess && !TextUtils.isEmpty(result.message)) {
                       ToastUtil.showLongToast(
                           context,
                           result.message
                       )
                   }

                   DialogMaker.dismissProgressDialog()
                   needWaitUpdateInfo = false
                   // Runs a finish that was deferred during the upload; needWaitUpdateInfo is now
                   // false, so handleFinish posts the event.
                   if (needHandleFinish == true){
                       handleFinish()
                   }
                   super@MkeyAuthRegisterFragment.handleVerifyResult(authResult)
               }))
        }else super.handleVerifyResult(authResult)
    }

    /**
     * Example: a finish arrives mid-upload, so needHandleFinish becomes true; the upload ends and
     * calls this again, which sets it to false and posts once. Any later call finds it false and
     * does nothing.
     */
    override fun handleFinish() {
        if (needWaitUpdateInfo){
            needHandleFinish = true
        }else if (needHandleFinish != false){
            needHandleFinish = false
            EventbusUtil.post(MkeyAuthGodDialogDismissEvent())
        }
    }

    override fun fireAuth() {

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so every member that touches it depends on this assignment having
        // run first.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mkey_auth_register,
            container,
            false
        )
        return binding.root
    }


}
