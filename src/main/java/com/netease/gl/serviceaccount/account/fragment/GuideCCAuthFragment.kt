/*
 * Shows a one-key login page that offers an account detected from a shared login, plus links to
 * the mail and mobile login flows. After the page is loaded without an existing auth, a single
 * detection request fills the account label and stores the share data that login later sends. The
 * auth button first requires the agreement box to be checked, using a protocol dialog if needed,
 * then passes the login through the teen mode interceptor. Results come back through the
 * overridden verify and UI state hooks, and any subscriptions still held are disposed in
 * onDestroy.
 */
package com.netease.gl.serviceaccount.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.auth.AuthLoginDialogLogger
import com.netease.gl.serviceaccount.auth.AuthLoginDialogViewModel
import com.netease.gl.serviceaccount.auth.event.AuthLoginDialogFragmentDismissEvent
import com.netease.gl.serviceaccount.bean.ShareAuthBean
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentGuideCcAuthBinding
import com.netease.gl.serviceaccount.dialog.AuthLoginProtocolDialog
import com.netease.gl.serviceaccount.helper.LoginLogHelper
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class GuideCCAuthFragment : OneKeyAuthFragmentVM() {

    /**
     * Set in onCreateView; every later access is null-safe, so calls made before inflation or
     * without a layout change nothing.
     */
    private var binding:FragmentGuideCcAuthBinding?= null
    /**
     * Stays null until detection succeeds; login does nothing while it is null.
     */
    private var shareAuth: ShareAuthBean? = null
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }
    private val authLoginDialogViewModel: AuthLoginDialogViewModel by lazy {
        getSharedViewModel(AuthLoginDialogViewModel::class.java)
    }
    /**
     * Replaced in initView by the value in the arguments, with a fallback when the bundle or key
     * is missing.
     */
    private var pageId = Util.d("")
    private val accountType : String by lazy {
        authLoginDialogViewModel.accountType
    }
    private var initData: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide_cc_auth,container, false)
        return binding?.root
    }

    override fun initView() {
        super.initView()
        val bundle = arguments
        // When the bundle or the key is missing, this fallback is used.
        pageId = bundle?.getString(Util.d("")) ?: Util.d("")
        binding?.btnAuth?.setOnClickListener {
            authClick()
        }
        binding?.tvMail?.setOnClickListener {
            // Without a context the login screen is not opened, but the dismiss event and the
            // click log still go out.
            if (context != null) {
                Sdks.serviceAccountSdk.ui().startLogin(
                        LoginIntentBuilder.with(context).setFromGuide(true).setIndex(2)
                )
            }
            EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
            logClick(Util.d(""))
        }
        binding?.tvMobile?.setOnClickListener {
            if (context != null) {
                Sdks.serviceAccountSdk.ui().startLogin(
                    LoginIntentBuilder.with(context).setFromGuide(true).setIndex(1)
                )
            }
            EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
            logClick(Util.d(""))
        }
        binding?.tvPrivacy?.setOnClickListener {
            privacy()
        }
        binding?.tvUserAgent?.setOnClickListener {
            userAgent()
        }
    }

    /**
     * Detection runs at most once per fragment instance, and only when the caller reports no
     * existing auth; initData blocks repeat calls.
     */
    override fun loadDataWithAuth(isAuth: Boolean) {
        super.loadDataWithAuth(isAuth)
        if(initData || isAuth){
            return
        }
        initData = true
        initCCAuth()
    }

    /**
     * On success the stored bean and the masked account label are updated. On error the shared
     * stage drops to Normal, so the page cannot offer this account.
     */
    private fun initCCAuth() {
        val observable = ShareAuthHelper.getInstance().detectCCShare().subscribe(Consumer<ShareAuthBean> {
            shareAuth = it
            binding?.tvAccount?.text = it.ursDesensitizedAccount
        }, Consumer{
            it.printStackTrace()
            authLoginDialogViewModel.dispatchStage(AuthLoginDialogViewModel.Stage.Normal)
        })
        // Kept so onDestroy can cancel a request that is still pending.
        compositeDisposable.add(observable)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun handleFinish() {
        EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
    }

    /**
     * Logging depends on the result: a failure unchecks the agreement box and logs code followed
     * by msg, a success logs an empty reason, and a null result logs nothing. super is called in
     * every case.
     */
    override fun onVerifyResult(authResult: AuthResult?) {

        if(authResult!=null && !authResult.isSuccess){
            binding?.cbAgree?.setChecked(false)
            LoginLogHelper.getInstance().logUrsLogin(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                "${authResult.code}${authResult.msg}",
                account
            )
        }else if(authResult!=null && authResult.isSuccess){
            LoginLogHelper.getInstance().logUrsLogin(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                "",
                account
            )
        }
        super.onVerifyResult(authResult)
    }

    /**
     * LOGGING and DISABLE give the button the same look, disabled and selected; only ENABLED makes
     * it clickable.
     */
    override fun updateAuthUiState(uiState: AuthFragmentVM.AuthUiState) {
        when (uiState) {
            AuthFragmentVM.AuthUiState.ENABLED -> {
                binding?.btnAuth?.setEnabled(true)
                binding?.btnAuth?.setSelected(false)
            }
            AuthFragmentVM.AuthUiState.LOGGING -> {
                binding?.btnAuth?.setEnabled(false)
                binding?.btnAuth?.setSelected(true)
            }
            AuthFragmentVM.AuthUiState.DISABLE -> {
                binding?.btnAuth?.setEnabled(false)
                binding?.btnAuth?.setSelected(true)
            }
        }
    }

    /**
     * Uses the account from the shared view model's ccAuth, not this fragment's shareAuth, with an
     * empty string when it is absent.
     */
    private fun logClick(clickType: String) {
        AuthLoginDialogLogger.clkLoginInGuide(
            pageId,
            Util.d(""),
            accountType,
            authLoginDialogViewModel.ccAuth?.ursDesensitizedAccount ?: "",
            authLoginDialogViewModel.pageOnTime,
            clickType
        )
    }

    /**
     * Shows the logging toast, then sends the detected ticket and masked account to
     * shareTokenOneKeyPass.
     */
    private fun login() {
        shareAuth?.apply {
            ToastUtil.showToast(context, R.string.now_loging)
            shareTokenOneKeyPass(ursTicket, ursDesensitizedAccount)
        }
    }

    private fun showProtocolDialog() {
        val protocolDialog = AuthLoginProtocolDialog(context)
        protocolDialog.setAgreeCallback(object : AuthLoginProtocolDialog.ProtocolAgreeCallback {
            // When the user agrees, the box is checked and authClick runs again, so the second
            // pass goes straight to login. The dialog choice is logged either way.
            override fun onAgree(isAgree: Boolean) {
                if (isAgree) {
                    binding?.cbAgree?.setChecked(true)
                    authClick()
                }
                LoginLogHelper.getInstance()
                    .clkProtocolPop(Util.d(""), Util.d(""), isAgree)
            }
        })
        protocolDialog.show()
        LoginLogHelper.getInstance()
            .exposeProtocolPop(Util.d(""), Util.d(""))
    }

    /**
     * Given to the teen mode interceptor so it can start the login itself.
     */
    private val loginRunnable = Runnable {
        login()
    }
    private fun authClick() {
        if(binding?.cbAgree?.isChecked != true){
            showProtocolDialog()
        }else{
            logClick(Util.d(""))
            // When processActualLogin returns false, login runs here at once; otherwise the only
            // path to login from this click is the runnable handed over.
            if (!Sdks.compSettingSdk.teenModeInterceptor()
                    .processActualLogin(context, loginRunnable)
            ) {
                login()
            }
        }
    }
}
