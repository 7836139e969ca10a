/*
 * Runs a one-key login screen: once the fragment is first both visible and resumed, it fetches the
 * device phone number through the SDK helper, shows it, and lets a tap on the auth button confirm
 * it. The lifecycle hooks all lead into init, which is guarded so observers, listeners and the
 * phone request are set up only once. The request runs with a ten-second timeout and delivers its
 * result on the main thread. A failure, a blank number, or a number that is already logging in or
 * logged in hands control to the shared ThirdAuthViewModel through a posted switch to the mobile
 * path.
 */
package com.netease.gl.serviceaccount.third.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.fragment.AuthFragmentVM
import com.netease.gl.serviceaccount.account.fragment.OneKeyAuthFragmentVM
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentThirdOnekeyLoginBinding
import com.netease.gl.serviceaccount.third.viewmodel.ThirdAuthViewModel
import com.netease.xcrash.Util

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class ThirdOneKeyAuthFragment : OneKeyAuthFragmentVM() {
    /**
     * Lazily fetched through getSharedViewModel, so the switch calls below reach the shared
     * ThirdAuthViewModel instance.
     */
    private val thirdViewModel by lazy { getSharedViewModel(ThirdAuthViewModel::class.java) }
    /**
     * Read from the root view on every access; it is null while the view is detached, so any post
     * or cleanup through it is skipped then.
     */
    private val handler: Handler? get() = binding.root.handler
    private lateinit var binding: FragmentThirdOnekeyLoginBinding
    /**
     * Lets init run only once, however many times onResume or an unhide fires.
     */
    private var isInitialized = false
    private var operatorType = 3
    private var isLoading = false
    /**
     * Set only after a non-blank number arrives; until then, taps on the auth button do nothing.
     */
    private var hadGetPhone = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_third_onekey_login, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending switchThirdMobile posts so they cannot run after the view is gone.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Both hooks need the fragment to be visible and resumed, so init runs on whichever of the
        // two events comes last.
        if (!hidden && isResumed) {
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && isResumed) {
            init()
        }
    }

    private fun init() {
        if (isInitialized) return
        // Set before the steps run, so a nested call during them returns early.
        isInitialized = true
        initObservers()
        initListeners()
        initData()
    }

    private fun initData() {
        // The overlay shown here is hidden by both the success and the error branch of the
        // request.
        showOneKeyLoading(true)
        initMobileView()
        requestMobile()
    }

    private fun initListeners() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                showExitTipDialog()
            }
            LightDialogDragHelper(toolbar, root).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                override fun onDismiss() {
                    finishActivity()
                }
            })
            ursAuth.setOnClickListener {
                if (hadGetPhone) {
                    mobileOneKeyPass(thirdViewModel.thirdAuthType)
                }
            }
            tvSelectMobile.setOnClickListener {
                switchThirdMobile(true)
            }
        }
    }

    override fun updateAuthUiState(uiState: AuthFragmentVM.AuthUiState?) {
        if (uiState == null) return
        when (uiState) {
            // DISABLE is handled like ENABLED and leaves the button clickable; only LOGGING
            // disables it and shows the progress view.
            AuthFragmentVM.AuthUiState.DISABLE, AuthFragmentVM.AuthUiState.ENABLED -> {
                binding.apply {
                    ursAuth.isEnabled = true
                    ursAuth.isSelected = false
                    authProgress.visibility = View.GONE
                }
            }
            AuthFragmentVM.AuthUiState.LOGGING -> {
                binding.apply {
                    ursAuth.isEnabled = false
                    ursAuth.isSelected = true
                    authProgress.visibility = View.VISIBLE
                }
            }
        }
    }


    private fun initMobileView() {
        // Only the values 0, 1 and 2 set a label; any other value leaves the text from the layout.
        operatorType = Sdks.serviceAccountSdk.oneKeyLoginHelper().getOperatorType(requireActivity())
        when (operatorType) {
            0 -> binding.tvOperator.text = Util.d("")
            1 -> binding.tvOperator.text = Util.d("")
            2 -> binding.tvOperator.text = Util.d("")
        }
    }

    private fun requestMobile() {
        // With no network, the request is skipped and the flow goes straight to the mobile path
        // with needReturnOneKey false.
        if (!NetworkUtil.isNetAvailable(context)) {
            switchThirdMobile(false)
            return
        }
        val mobileObservable = Sdks.serviceAccountSdk.oneKeyLoginHelper()
            .getPhoneNumberRx()
            .timeout(10000, TimeUnit.MILLISECONDS)
            .map {
                val status = it.first
                val phone = it.second
                when {
                    // Every rejection becomes an empty string, so one blank check in the
                    // subscriber covers them all. For example, a (true, number) pair that
                    // checkPhoneIsLogined accepts maps to "" and leads to
                    // switchThirdMobile(false).
                    !status || phone.isNullOrEmpty() -> ""
                    checkPhoneIsLogining(phone) -> ""
                    checkPhoneIsLogined(phone) -> ""
                    else -> phone
                }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .observeOn(AndroidSchedulers.mainThread())
        addDispose(
            mobileObservable.subscribe({
                showOneKeyLoading(false)
                if (it.isNullOrBlank()) {
                    hadGetPhone = false
                    switchThirdMobile(false)
                } else {
                    hadGetPhone = true
                    binding.tvMobile.text = it
                }
            }
                , {
                    // Errors, including the timeout, reset hadGetPhone and take the same fallback
                    // as a blank number.
                    it.printStackTrace()
                    hadGetPhone = false
                    showOneKeyLoading(false)
                    switchThirdMobile(false)
                })
        )
    }

    private fun showExitTipDialog() {
        val dialog = CommonDialog(requireContext()).apply {
            setTitle(Util.d(""))
            setTitleColor(R.color.color_17171b)
            setContent(Util.d(""))
        }
        // The left action closes the dialog and finishes the activity; the right action only
        // dismisses it.
        dialog.setLeftAction(Util.d("")) {
            dialog.dismiss()
            finishActivity()
        }
        dialog.setRightAction(Util.d(""), R.color.color_4C97F0) {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showOneKeyLoading(visible: Boolean) {
        // Kept equal to whether the overlay is visible.
        isLoading = visible
        if (visible) {
            binding.flLoading.visibility = View.VISIBLE
            // The animation starts or stops only when the drawable is an AnimationDrawable; any
            // other drawable is simply shown or hidden.
            if (binding.ivLoading.drawable is AnimationDrawable) {
                (binding.ivLoading.drawable as AnimationDrawable).start()
            }
        } else {
            binding.flLoading.visibility = View.GONE
            if (binding.ivLoading.drawable is AnimationDrawable) {
                (binding.ivLoading.drawable as AnimationDrawable).stop()
            }
        }
    }

    private fun switchThirdMobile(needReturnOneKey: Boolean) {
        // Posted to the view handler so the view model call runs after the current message; when
        // the view is detached, the handler is null and nothing is sent.
        handler?.post {
            thirdViewModel.oneKeySkipToThirdMobile(needReturnOneKey)
        }
    }
}
