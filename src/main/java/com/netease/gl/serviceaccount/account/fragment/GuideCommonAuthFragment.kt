/*
 * Shows a guide screen with three ways to sign in: mobile, mail and third-party accounts. Mobile
 * and mail clicks start the SDK login flow, post a dismiss event and log the click. Third-party
 * clicks go to the base class's `onClickThirdLogin` and are logged with that provider's name. The
 * binding is created in `onCreateView`, and the shared view model is set in `initView`; both must
 * run before any click is handled.
 */
package com.netease.gl.serviceaccount.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.auth.AuthLoginDialogLogger
import com.netease.gl.serviceaccount.auth.AuthLoginDialogViewModel
import com.netease.gl.serviceaccount.auth.event.AuthLoginDialogFragmentDismissEvent
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentGuideCommonAuthBinding
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout
import com.netease.xcrash.Util

class GuideCommonAuthFragment : AbThirdAuthFragment() {

    /**
     * Set in `onCreateView`; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentGuideCommonAuthBinding
    /**
     * Read on the first `logClick`, after `initView` has set the view model; the value then stays
     * fixed.
     */
    private val accountType by lazy {
        authLoginDialogViewModel.accountType
    }
    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity
     * get.
     */
    private lateinit var authLoginDialogViewModel: AuthLoginDialogViewModel
    /**
     * Replaced in `initView` by the argument, or by a fallback when there are no arguments or the
     * key is missing.
     */
    private var pageId = Util.d("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide_common_auth, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        authLoginDialogViewModel =
            ViewModelProvider(requireActivity()).get(AuthLoginDialogViewModel::class.java)
        pageId = arguments?.getString(Util.d("")) ?: Util.d("")
        binding.btnMobileAuth.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When detached, login is skipped, but the dismiss event and the log still run.
                context?.let {
                    // Index 1 here and 2 for mail tell the login screen which entry was chosen.
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setFromGuide(true)
                        .setIndex(1))
                }
                EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
                logClick(Util.d(""))
            }
        })

        binding.btnMailAuth.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context?.let {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setFromGuide(true)
                        .setIndex(2))
                }
                EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
                logClick(Util.d(""))
            }
        })

        binding.thirdLoginLayout.setCallback(object : ThirdAuthEntryLayout.OnThirdLoginCallback {
            override fun onThirdLoginClicked(thirdLoginType: ThirdAuthType) {
                onClickThirdLogin(thirdLoginType)
                logClick(Util.d(""), getThirdLogName(thirdLoginType))
            }
        })
    }

    /**
     * Phone and mail clicks leave `clkParam` empty; third-party clicks pass the provider name.
     */
    private fun logClick(clickType: String, clkParam: String = "") {
        AuthLoginDialogLogger.clkLoginInGuide(
            pageId, Util.d(""), accountType, Util.d(""), authLoginDialogViewModel.pageOnTime, clickType, clkParam)
    }

}
