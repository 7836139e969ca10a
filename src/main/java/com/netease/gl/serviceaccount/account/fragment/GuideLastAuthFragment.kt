/*
 * Shows the most recently authorized account (nickname, avatar and, for URS accounts, the account
 * text) inside the auth login dialog and lets the user log in with it, switch to another account,
 * or open the agreement and privacy pages. onCreateView stores the binding, then initView fills
 * the views from getRecentAuthEntity and wires the click listeners. The auth button first asks the
 * teen-mode interceptor and only calls login() itself when the interceptor does not take over.
 * login() locks the button and calls doAuth, and onFail unlocks it. Click logging reads
 * accountType and pageOnTime from the AuthLoginDialogViewModel shared with the host Activity.
 */
package com.netease.gl.serviceaccount.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.auth.AuthLoginDialogLogger
import com.netease.gl.serviceaccount.auth.AuthLoginDialogViewModel
import com.netease.gl.serviceaccount.auth.event.AuthLoginDialogFragmentDismissEvent
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.constant.UserAgreementUrls
import com.netease.gl.serviceaccount.databinding.FragmentGuideLastAuthBinding
import com.netease.xcrash.Util

/**
 * 引导登录界面
 */
class GuideLastAuthFragment : LastAuthFragmentVM() {

    /** 当前[GuideLastAuthFragment]关联的Activity中[AuthLoginDialogViewModel]的代理 */
    private val authLoginDialogViewModelDelegate by lazy {
        // Fetched through getSharedViewModel on first access, so this fragment and the dialog work
        // with the same instance.
        getSharedViewModel(AuthLoginDialogViewModel::class.java)
    }

    /** 申请登录对话框关联的[AuthLoginDialogViewModel] */
    private val authLoginDialogViewModel get() = authLoginDialogViewModelDelegate

    /** 账号不为UrsAccount（隐藏账号）时昵称距离顶部的Margin */
    private val marginTopWhenAccountGoneDelegate by lazy {
        // Converted from 25dp to pixels with the application context once, on first use.
        DisplayUtil.dip2px(AppProfile.getContext(), 25f)
    }

    private val marginTopWhenAccountGone get() = marginTopWhenAccountGoneDelegate

    /** 账号为UrsAccount（显示账号）时昵称距离顶部的Margin */
    private val marginTopWhenAccountVisibleDelegate by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 16f)
    }

    private val marginTopWhenAccountVisible get() = marginTopWhenAccountVisibleDelegate

    /** 从arguments中读取的PageId */
    private var pageId = Util.d("")

    /** 当前[GuideLastAuthFragment]关联的账号的类型 */
    private val accountTypeDelegate by lazy {
        // Read once on first use, so later changes to the view model's accountType are not seen by
        // logClick.
        authLoginDialogViewModel.accountType
    }

    private val accountType get() = accountTypeDelegate

    /** 关联的布局文件的DataBinding */
    private var binding: FragmentGuideLastAuthBinding? = null

    init {
        // Set at construction, before any lifecycle callback runs.
        finishActivity = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentGuideLastAuthBinding>(
            inflater,
            R.layout.fragment_guide_last_auth,
            container,
            false
        )
        // Kept for initView and the click handlers, which all use null-safe access to it.
        this.binding = binding
        return binding?.root
    }

    override fun initView() {
        super.initView()
        // Falls back when arguments are missing or hold no value for the key.
        pageId = arguments?.getString(Util.d("")) ?: Util.d("")
        getRecentAuthEntity()?.let {
            binding?.tvNickName?.text = it.nick
            // 设置头像
            GLImageLoader.build(this)
                .displayAvatar(it.icon)
                .into(binding?.ivUser)
            // 如果不是URS登录方式就隐藏account
            val marginTop = if (it.isNotUrsAccount()) {
                // For non-URS accounts the account line is removed and the nickname gets the
                // larger 25dp top margin instead of 16dp, so it sits lower when no account line is
                // shown.
                binding?.tvAccount?.visibility = View.GONE
                marginTopWhenAccountGone
            } else {
                binding?.tvAccount?.visibility = View.VISIBLE
                binding?.tvAccount?.text = it.account
                marginTopWhenAccountVisible
            }
            // 根据账号是否显示来设置tvNickName的marginTop
            val layoutParams = binding?.tvNickName?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = marginTop
        }
        this.binding?.btnAuth?.setOnClickListener {
            // When the interceptor returns true, this listener neither logs in nor logs the click.
            // loginRunnable is handed over so the interceptor can trigger login() later.
            if (!Sdks.compSettingSdk.teenModeInterceptor()
                    .processActualLogin(context, loginRunnable)) {
                login()
                logClick(Util.d(""))
            }
        }
        binding?.tvOtherAccount?.setOnClickListener {
            // With no context, the login page is not opened, but the dismiss event is still posted
            // and the click is still logged.
            context?.let {
                // 跳转到登录页
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(it).setDisallowHistory(true))
            }
            // 发送消息让AuthLoginDialog消失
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
     * 发起登录
     */
    fun login() {
        // 点击按钮后禁用按钮
        this.binding?.btnAuth?.isEnabled = false
        this.binding?.btnAuth?.isSelected = true
        ToastUtil.showToast(context, R.string.now_loging)
        // 发起登录请求
        doAuth(account)
    }

    /**
     * 登录出错了
     */
    override fun onFail() {
        // 重新启用按钮
        this.binding?.btnAuth?.isEnabled = true
        this.binding?.btnAuth?.isSelected = false
    }

    /**
     * Created when the fragment is constructed, so it already exists when the auth button listener
     * passes it to the interceptor.
     */
    private val loginRunnable = Runnable {
        login()
    }

    /**
     * 点击用户协议的逻辑
     */
    private fun userAgent() {
        Sdks.serviceH5Sdk
            .webLaunchUtil()
            .launch(activity, UserAgreementUrls.getUserAgreementUrl(), getString(R.string.user_agreement))
    }

    /**
     * 点击隐私条款的逻辑
     */
    private fun privacy() {
        Sdks.serviceH5Sdk
            .webLaunchUtil()
            .launch(activity, UserAgreementUrls.getUserLegalUrl(), getString(R.string.user_legal))
    }

    private fun logClick(clickType: String){

        // The account logged is looked up again from the auth repo at click time, and is an empty
        // string when the repo or its recent entity is null.
        AuthLoginDialogLogger.clkLoginInGuide(
            pageId,
            Util.d(""),
            accountType,
            RepoHelper.getAuthRepo()
                ?.getRecentAuthEntity()?.account ?: "",
            authLoginDialogViewModel.pageOnTime,
            clickType
        )
    }
}
