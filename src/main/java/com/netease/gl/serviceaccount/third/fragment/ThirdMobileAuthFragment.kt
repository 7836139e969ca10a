/*
 * Runs the phone-number and SMS-code login screen of a third-party authorization flow, on top of
 * MobileAuthFragmentVM, whose LiveData and callbacks it draws into the inflated binding. Setup
 * runs once, the first time the fragment is both resumed and visible, and wires a phone-entry
 * panel and a code-entry panel. Requesting a code switches to the code panel through
 * onSmsCodeStateChange. A completed code is saved and fireAuth passes the number, code and the
 * shared ThirdAuthViewModel's auth type to verify. mCountryCode is set from a stored account, else
 * from a stored setting, and is later overridden by the picker activity's result.
 */
package com.netease.gl.serviceaccount.third.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.glbase.util.RegexUtils
import com.netease.gl.mkey.util.CountryCode
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.fragment.AuthFragmentVM
import com.netease.gl.serviceaccount.account.fragment.MobileAuthFragmentVM
import com.netease.gl.serviceaccount.account.view.SplitEditTextView
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentThirdMobileLoginBinding
import com.netease.gl.serviceaccount.helper.LoginLogHelper
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.gl.serviceaccount.third.viewmodel.ThirdAuthViewModel
import com.netease.xcrash.Util

/**
 * 第三方授权中的手机登录页面
 */
class ThirdMobileAuthFragment : MobileAuthFragmentVM() {

    /**
     * The shared view model is resolved on first access through thirdViewModel, not when the
     * fragment is constructed.
     */
    private val thirdViewModelDelegate = lazy {
        getSharedViewModel(ThirdAuthViewModel::class.java)
    }

    private val thirdViewModel: ThirdAuthViewModel
        get() = thirdViewModelDelegate.value

    /**
     * Guards init, because onResume and onHiddenChanged can each call it many times and listeners
     * and observers must be registered only once.
     */
    private var mInitialized: Boolean = false
    /**
     * Copied from the shared view model during setup; it picks a back icon or a close icon for the
     * toolbar.
     */
    private var mReturnOneKeyAuth: Boolean = false

    /**
     * Assigned in onCreateView; every other method reads it, so none may run before the view
     * exists.
     */
    lateinit var binding: FragmentThirdMobileLoginBinding

    override fun fireAuth() {
        KeyboardUtils.hideKeyboard(binding.account)

        val accountStr = accountLD.value
        val countryCode = mCountryCode
        var phoneNumber = accountStr

        // A null or China code leaves the number as typed; otherwise the code minus its first
        // character is prepended, e.g. "+44" and "7700900123" give "447700900123".
        if (countryCode != null && Sdks.compMKeySdk.getChinaCountryCode() != countryCode) {
            phoneNumber = countryCode.substring(1) + "" + accountStr
        }
        val logHelper = LoginLogHelper.getInstance()
        logHelper.logClickLogin(
            Util.d(""),
            Util.d(""),
            "" + clickSmsCodeTime,
            phoneNumber,
            PageUtils.findPageId(activity)
        )

        // The result comes back through onVerifyResult.
        verify(phoneNumber, smsCodeLD.value, thirdViewModel.thirdAuthType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_third_mobile_login,
            container,
            false
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A fragment added hidden waits for onHiddenChanged before running init.
        if (!isHidden && isResumed) {
            init()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // init is a no-op after its first run, so re-showing only raises the keyboard on the phone
        // field; hiding a resumed fragment drops it.
        if (!hidden && isResumed) {
            init()
            KeyboardUtils.showKeyboard(binding.account)
        } else if (hidden && isResumed) {
            KeyboardUtils.hideKeyboard(binding.account)
        }
    }

    private fun init() {
        if (mInitialized) {
            return
        }

        mInitialized = true

        initListeners()
        initMobileInputLayout()
        initVerifyCodeLayout()
    }

    private fun initListeners() {
        binding.rlContainer.setOnClickListener {
            KeyboardUtils.hideKeyboard(binding.account)
        }

        with(binding.toolbar) {
            setNavigationOnClickListener {
                // Back from the code panel returns to the phone panel; back from the phone panel
                // asks for exit confirmation.
                if (binding.inputVerifyCodeLayout.visibility == View.VISIBLE) {
                    verifyCodeInputLayout(false)
                } else {
                    showExitTipDialog()
                }
            }
        }

        // Dragging the toolbar to dismiss finishes the activity without the confirmation dialog.
        LightDialogDragHelper(binding.toolbar, binding.root).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {
                finishActivity()
            }
        })
    }

    private fun initMobileInputLayout(){
        initUIObserver()

        binding.accountClear.setOnClickListener {
            binding.account.setText("")
        }

        // Hands the phone field and the request button to the base class, which drives accountLD
        // and the SMS request.
        bindAccount(binding.account)
        bindSmsCodeClick(binding.reqSmsCode)

        binding.account.setOnFocusChangeListener { v, hasFocus ->
            if (!isAdded) {
                return@setOnFocusChangeListener
            }

            if (!hasFocus) {
                binding.accountClear.visibility = View.GONE
            } else {
                // Re-evaluates the current text so the clear button and the error tip match it
                // again after focus returns.
                onAccountChanged(binding.account.text.toString())
            }

            binding.rlPhone.isSelected = hasFocus
        }

        phoneTips.observe(this, Observer {
            updateTvPhoneErrorTips(it)
        })

        errorTips.observe(this, Observer {
            handleAuthResult(it)
        })

        binding.countryCode.setOnClickListener {
            countryCode()
            activity?.overridePendingTransition(
                R.anim.an_dialog_enter_down,
                R.anim.activity_stay
            )
        }

        mReturnOneKeyAuth = thirdViewModel.isNeedReturnOneKey
        binding.toolbar.setNavigationIcon(if (mReturnOneKeyAuth) R.drawable.ic_back else R.drawable.ic_close)

        // Runs after the listeners above are set, because it may write into the phone field.
        initCountryCode()
    }

    private fun initCountryCode() {
        val account = authViewModel.account.value
        if (account != null) {
            checkHasAccount(account)
        }
        // Reads the stored setting only when the account supplied no code. The observer removes
        // itself on the first value, so later setting changes never overwrite the field. A null
        // value falls back to the China code.
        if (mCountryCode == null) {
            val data: LiveData<String?>? =
                RepoHelper.getHomeRepo()?.querySetting(Util.d(""))

            data?.observe(this, object : Observer<String?> {
                override fun onChanged(s: String?) {
                    data.removeObserver(this)

                    mCountryCode = s ?: Sdks.compMKeySdk.getChinaCountryCode()
                    binding.countryCode.text = mCountryCode
                }
            })
        }
    }

    private fun countryCode() {
        val intent = Intent(
            activity,
            Sdks.compMKeySdk.getPickCountryCodeActivityClass()
        )

        intent.putExtra(Util.d(""), true)
        intent.putExtra(Util.d(""), "")
        // Handled in onActivityResult under the same request code.
        startActivityForResult(intent, ACTIVITY_PICK_COUNTRY_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_PICK_COUNTRY_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val countryCode = data.getSerializableExtra(Util.d("")) as CountryCode?
            if (countryCode != null) {
                mCountryCode = countryCode.code
                binding.countryCode.text = countryCode.code

                // Saving the pick means the next initCountryCode reads it back. This is skipped
                // when no home repo is available.
                RepoHelper.getHomeRepo()?.updateSetting(
                    Util.d(""), countryCode.code
                )
            }
        }
    }

    private fun updateTvPhoneErrorTips(errorTip: String?) {
        val empty: Boolean = TextUtils.isEmpty(errorTip)
        // A null or empty tip hides the label instead of showing blank text.
        if (empty) {
            binding.tvPhoneErrorTips.visibility = View.GONE
        } else {
            binding.tvPhoneErrorTips.visibility = View.VISIBLE
            binding.tvPhoneErrorTips.text = errorTip
        }
    }

    /**
     * 初始化短信验证码验证页面
     */
    private fun initVerifyCodeLayout() {
        binding.tvInputTitle.paint.isFakeBoldText = true
        binding.tvVerifyPhone.paint.isFakeBoldText = true

        bindSmsCodeClick1(binding.tvResendSms)
        bindVerificationCode(binding.verifyInput)

        binding.verifyInput.setOnInputListener(object : SplitEditTextView.OnInputListener {
            override fun onInputFinished(str: String?) {
                // A fully entered code is saved and submitted at once, so this panel has no submit
                // button.
                saveSmsCode(str)

                fireAuth()
            }
        })
    }

    /**
     * 输入验证码页面
     *
     * @param show true为显示
     */
    private fun verifyCodeInputLayout(show: Boolean) {
        // Clears any earlier code on every toggle, so reopening the panel shows an empty input.
        binding.verifyInput.text?.clear()

        binding.llMobileInputLogin.visibility = if (show) View.GONE else View.VISIBLE
        binding.inputVerifyCodeLayout.visibility = if (show) View.VISIBLE else View.GONE

        // When the base class sets this flag, both the resend link and the countdown are hidden
        // once, and the flag is cleared until it is set again.
        if (isVerifyCodeLayoutShowHideState) {
            isVerifyCodeLayoutShowHideState = false

            binding.tvResendSms.visibility = View.GONE
            binding.tvCountDown.visibility = View.GONE
        }

        if (show) {
            KeyboardUtils.showKeyboard(binding.verifyInput)
            updateMobileView()
        } else {
            KeyboardUtils.hideKeyboard(binding.verifyInput)
        }
    }

    private fun updateMobileView() {
        val mobile = binding.account.text.toString()
        val countryCode = binding.countryCode.text.toString()
        var verifyHeadMobile = ""

        // A non-China code is shown before the number with a space, e.g. "+44 7700900123"; an
        // empty or China code shows the number alone.
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.equals(
                countryCode,
                Sdks.compMKeySdk.getChinaCountryCode()
            )
        ) {
            verifyHeadMobile = "$countryCode "
            StringBuilder().append(countryCode.substring(1)).append('-')
        }

        val verifyMobileView = "$verifyHeadMobile$mobile"

        binding.tvVerifyPhone.text = verifyMobileView
    }

    override fun updateAuthUiState(uiState: AuthFragmentVM.AuthUiState) {

    }

    /**
     * 是否能校验协议
     *
     * @return 能校验则返回true，否则返回false
     */
    override fun checkProtocol(auth: Boolean): Boolean {
        // Returns true for every call, whatever auth is.
        return true
    }

    override fun checkHasAccount(accountStr: String?) {
        // Null input changes nothing.
        if (accountStr == null || accountStr.indexOf(Util.d(""), 0, false) != -1) {
            return
        }
        // Fills only an empty phone field, so a number the user typed is kept. With a separator,
        // the text before it goes, after COUNTRY_CODE, into mCountryCode and the text after it
        // into the field; otherwise the China code is used.
        if (TextUtils.isEmpty(binding.account.text)) {
            var tempAccount: String
            val index = accountStr.indexOf(Util.d(""), 0, false)
            if (index != -1) {
                mCountryCode = COUNTRY_CODE + accountStr.substring(0, index)
                tempAccount = accountStr.substring(index + 1)
            } else {
                tempAccount = accountStr
                mCountryCode = Sdks.compMKeySdk.getChinaCountryCode()
            }
            binding.countryCode.text = mCountryCode
            binding.account.setText(tempAccount)
        }
    }

    override fun onReqSmsCodeChanged(ready: Boolean, ts: Long) {
        binding.reqSmsCode.isEnabled = ready
        val origText = Util.d("")
        // Ready enables the button with its plain label and shows the resend link.
        if (ready) {
            binding.reqSmsCode.text = origText
            binding.tvResendSms.visibility = View.VISIBLE
            binding.tvCountDown.visibility = View.GONE
        } else {
            // A non-negative ts shows whole seconds, e.g. 59800 ms gives "59". A negative ts
            // restores the label but leaves the button disabled.
            if (ts >= 0) {
                val countDownStr: String = (ts / 1000).toInt()
                    .toString()

                binding.reqSmsCode.text = countDownStr
                binding.tvResendSms.visibility = View.GONE
                binding.tvCountDown.visibility = View.VISIBLE
                binding.tvCountDown.text = countDownStr
            } else {
                binding.reqSmsCode.text = origText
                binding.tvResendSms.visibility = View.VISIBLE
                binding.tvCountDown.visibility = View.GONE
            }
        }
    }

    override fun onSmsCodeChanged(newSmsCode: String?) {

    }

    override fun onAccountChanged(newAccount: String?) {
        val account = newAccount

        // Shows an error only for the China code and for input of at least 11 characters that
        // fails the phone regex; shorter input counts as still being typed.
        val isErrorFormat = account != null && account.length >= 11 &&
                !RegexUtils.isPhoneNumberValid(account) &&
                Sdks.compMKeySdk.getChinaCountryCode() == mCountryCode
        updateTvPhoneErrorTips(if (isErrorFormat) getString(R.string.verify_phone_error) else null)
        binding.accountClear.visibility = if (TextUtils.isEmpty(account)) View.GONE else View.VISIBLE
    }

    override fun onSmsCodeStateChange(state: Int) {
        // State 0 disables the request button and opens the code panel; state 2 re-enables it; any
        // other state leaves both alone.
        when (state) {
            0 -> binding.reqSmsCode.isEnabled = false
            2 -> binding.reqSmsCode.isEnabled = true
            else -> {}
        }

        if (state == 0) {
            verifyCodeInputLayout(true)
        }
    }

    override fun onVerifyResult(pAuthResult: AuthResult?) {
        // The base class handles the result first; a null or failed result also goes to
        // handleAuthResult, while success is left to the base.
        super.onVerifyResult(pAuthResult)

        if (pAuthResult == null || !pAuthResult.isSuccess) {
            handleAuthResult(pAuthResult)
        }
    }

    private fun showExitTipDialog() {
        val dialog = CommonDialog(requireContext())
        dialog.setTitle(Util.d(""))
        dialog.setTitleColor(R.color.color_17171b)
        dialog.setContent(Util.d(""))
        // The left action closes the dialog and finishes the activity; the right action only
        // closes the dialog.
        dialog.setLeftAction(Util.d(""), View.OnClickListener {
            dialog.dismiss()
            finishActivity()
        })
        dialog.setRightAction(Util.d(""), R.color.color_4C97F0, View.OnClickListener {
            dialog.dismiss()
        })

        dialog.show()
    }

    /**
     * 验证码输入页面显示时将其隐藏，并返回true
     */
    fun shouldHideVerifyInput(): Boolean {
        // Returns true when it stepped back from the code panel to the phone panel, and false when
        // the phone panel was already showing.
        if (binding.inputVerifyCodeLayout.visibility == View.VISIBLE) {
            verifyCodeInputLayout(false)

            return true
        }

        return false
    }


    companion object {

        private const val COUNTRY_CODE = ""

        /**
         * Matched in onActivityResult to recognise the country-code picker's result.
         */
        private const val ACTIVITY_PICK_COUNTRY_CODE = 1001
    }

}
