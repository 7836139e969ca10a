/*
 * Shows one screen of a teen-mode password flow, with the screen's mode taken from the status
 * string in the fragment arguments. onCreate reads status before onViewCreated calls initViews,
 * which uses it to pick the title, the description, whether the forgot-password group shows, and
 * the Next button's handler. Each handler passes the typed password to the shared
 * TeenModeViewModel. The view model then moves to another page, returns a check result, or returns
 * LiveData for saving or clearing the password. On a successful save or clear, the screen shows a
 * toast, hides the keyboard and relaunches the app 500 ms later.
 */
package com.netease.gl.compsetting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.google.gson.annotations.SerializedName
import com.netease.gl.compsetting.activity.TeenModeResetActivity
import com.netease.gl.compsetting.log.TeenModeLogHelper
import com.netease.gl.compsetting.viewmodel.TeenModeViewModel
import com.netease.gl.compsetting.widget.TeenModePasswordView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.bean.SimpleResult
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.FragmentTeenModePasswordBinding
import com.netease.xcrash.Util

class TeenModePasswordFragment : GLFragment() {
    /**
     * Values must survive from one page of this fragment to the next through this view model: the
     * set and change branches write lastInputPassword and the confirm branch reads it.
     */
    private val viewModel: TeenModeViewModel by lazy {
        getSharedViewModel(TeenModeViewModel::class.java)
    }

    /**
     * Selects the branch in initViews, onCheckResult and buildPageInfo; parseArguments replaces
     * this initial value when arguments are present.
     */
    @Status
    private var status: String = Util.d("")

    /*
     *@ Status : 在这里确定可以传入的界面类型
     */
    companion object {
        const val EXTRA_STATUS = ""

        @JvmStatic
        fun newInstance(@Status status: String): TeenModePasswordFragment {
            return TeenModePasswordFragment().apply {
                val bundle = Bundle()
                bundle.putString(Util.d(""), status)
                arguments = bundle
            }
        }
    }


    /**
     * Runtime-retained marker for String parameters that are meant to hold one of the constants
     * below; Kotlin does not check the value passed.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Status {
        companion object {
            const val STATUS_OLD_PASSWD = ""                      //验证老密码
            const val STATUS_CHECK_PASSWD = ""                    //验证密码
            const val STATUS_CHANGE_PASSWD = ""                   //修改密码
            const val STATUS_SET_PASSWD = ""                      //开启时设置密码
            const val STATUS_CONFIRM_PASSWD = ""                  //二次确认密码
            const val STATUS_DISABLE = ""                         //关闭青少年模式时-验证密码
        }
    }

    private fun initObserver() {

    }

    /**
     * Assigned in onCreateView; initViews and onPause read it, and reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTeenModePasswordBinding

    private fun initViews() {
        binding.apply {

            // Next stays disabled until the password view reports a finished code, and every click
            // handler below also checks isEnabled before acting.
            tvBtnNext.isEnabled = false
            vPassword.onCodeChangedListener = object : TeenModePasswordView.OnCodeChangedListener {
                override fun onCodeChanged(code: String?, finished: Boolean) {
                    tvBtnNext.isEnabled = finished
                }
            }
            groupForgetPasswd.visibility = View.GONE
            // Logged-in users get an active reset entry that opens TeenModeResetActivity;
            // otherwise the button shows the reinstall text with no listener and stays disabled.
            if (RepoHelper.isLogined()) {
                tvBtnReset.text = getString(R.string.teen_mode_req_reset_passwd)
                tvBtnReset.setOnClickListener {
                    TeenModeResetActivity.start(context)
                    TeenModeLogHelper.clk_teenager_mode_code_options(PageUtils.findPageId(this@TeenModePasswordFragment), Util.d(""))
                }
                tvBtnReset.isEnabled = true
            } else {
                tvBtnReset.text = getString(R.string.teen_mode_reinstall)
                tvBtnReset.setOnClickListener(null)
                tvBtnReset.isEnabled = false
            }

            // Default tip, with null shown as empty text; most branches below overwrite it.
            tvDesc.text = viewModel.passwdTipsDefault ?: ""

            //根据界面使用方位的不同，做出一定的细节调整
            tvBtnNext.setOnClickListener(null)
            // An unmatched status keeps the default texts and leaves Next with its listener
            // cleared, so tapping it does nothing.
            when (status) {
                Util.d("") -> {
                    tvTitle.text = getString(R.string.teen_mode_passwd_title_set_passwd)
                    tvDesc.text = getString(R.string.teen_mode_passwd_desc_set_passwd)
                    tvBtnNext.setOnClickListener {
                        if (it.isEnabled) {
                            // The confirm branch later compares its input against this stored
                            // value before saving anything.
                            viewModel.lastInputPassword = vPassword.getPasswd()
                            viewModel.toPasswdPage(Util.d(""))

                            logNext()
                        }
                    }
                }
                Util.d("") -> {
                    tvTitle.text = getString(R.string.teen_mode_passwd_title_check_passwd)
                    tvDesc.text = viewModel.passwdTipsDefault ?: ""
                    groupForgetPasswd.visibility = View.VISIBLE
                    tvBtnNext.setOnClickListener {
                        if (it.isEnabled) {
                            // onCheckResult decides what a correct or wrong answer leads to for
                            // the current status.
                            onCheckResult(viewModel.checkPasswd(vPassword.getPasswd()))
                            logNext()
                        }
                    }
                }
                Util.d("") -> {
                    tvTitle.text = getString(R.string.teen_mode_passwd_title_old_passwd)
                    tvDesc.text = getString(R.string.teen_mode_passwd_desc_old_passwd)
                    groupForgetPasswd.visibility = View.VISIBLE
                    tvBtnNext.setOnClickListener {
                        if (it.isEnabled) {
                            // This branch is the only code in this fragment that sets oldPassword,
                            // and the confirm branch's success toast depends on whether it is
                            // blank.
                            viewModel.oldPassword = vPassword.getPasswd()
                            onCheckResult(viewModel.checkPasswd(viewModel.oldPassword))
                            logNext()
                        }
                    }
                }
                Util.d("") -> {
                    tvTitle.text = getString(R.string.teen_mode_passwd_title_change_passwd)
                    tvDesc.text = getString(R.string.teen_mode_passwd_desc_change_passwd)
                    tvBtnNext.setOnClickListener {
                        if (it.isEnabled) {
                            viewModel.lastInputPassword = vPassword.getPasswd()
                            viewModel.toPasswdPage(Util.d(""))
                            logNext()
                        }
                    }
                }
                Util.d("") -> {
                    tvTitle.text = getString(R.string.teen_mode_passwd_title_disable)
                    tvDesc.text = getString(R.string.teen_mode_passwd_desc_disable)
                    groupForgetPasswd.visibility = View.VISIBLE
                    tvBtnNext.setOnClickListener {
                        if (it.isEnabled) {
                            // clearPasswd returns LiveData that is observed with the fragment's
                            // lifecycle owner; each click creates its own observer.
                            val ld = viewModel.clearPasswd(vPassword.getPasswd())
                            ld.observe(tryGetLifecycleOwner(), object : Observer<SimpleResult> {
                                override fun onChanged(result: SimpleResult) {
                                    // one-shot result: stop observing once it arrives
                                    ld.removeObserver(this)
                                    result.run {
                                        if (isSuccess) {
                                            ToastUtil.showToast(activity, getString(R.string.teen_mode_disable))
                                            // On success the status page is switched and the
                                            // keyboard hidden, and then the app relaunch is queued
                                            // 500 ms later on the root view instead of running at
                                            // once.
                                            viewModel.toStatusPage(viewModel.isEnableStatus)
                                            binding.vPassword.switchKeyBoard(false)
                                            binding.root.postDelayed({
                                                AppUtils.relaunchApp(true)
                                            }, 500)

                                        } else {
                                            // The observer has already removed itself, so a retry
                                            // click observes the new LiveData from a fresh
                                            // clearPasswd call.
                                            ToastUtil.showToast(context, result.errorMsg)
                                        }
                                    }
                                }
                            })
                            logNext()
                        }
                    }
                }
                Util.d("") -> {
                    tvTitle.text = getString(R.string.teen_mode_passwd_title_confirm_passwd)
                    tvDesc.text = getString(R.string.teen_mode_passwd_desc_confirm_passwd)
                    tvBtnNext.setOnClickListener {
                        if (it.isEnabled) {
                            val passwd = vPassword.getPasswd()
                            // The two entries must match exactly. For example, entering 1234
                            // earlier and 1243 here shows the error toast, never calls savePasswd,
                            // and leaves the user on this page.
                            if (viewModel.lastInputPassword == passwd) {
                                val ld = viewModel.savePasswd(passwd)
                                ld.observe(tryGetLifecycleOwner(), object : Observer<SimpleResult> {
                                    override fun onChanged(result: SimpleResult) {
                                        // one-shot result: stop observing once it arrives
                                        ld.removeObserver(this)
                                        result.run {
                                            if (isSuccess) {
                                                // A non-blank oldPassword means the old-password
                                                // branch ran earlier in this flow, so the change
                                                // toast is shown instead of the enable toast.
                                                if (viewModel.oldPassword.isNotBlank()) {
                                                    ToastUtil.showToast(activity, getString(R.string.teen_mode_success))
                                                } else {
                                                    ToastUtil.showToast(activity, getString(R.string.teen_mode_enabled))
                                                }
                                                viewModel.toStatusPage(viewModel.isEnableStatus)
                                                binding.vPassword.switchKeyBoard(false)
                                                binding.root.postDelayed({
                                                    AppUtils.relaunchApp(true)
                                                }, 500)

                                            } else {
                                                ToastUtil.showToast(context, result.errorMsg)
                                            }
                                        }
                                    }
                                })
                            } else {
                                ToastUtil.showToast(context, getString(R.string.teen_mode_passwd_error))
                            }
                            // Logs every enabled click, whether or not the passwords matched,
                            // before any save result arrives.
                            logNext()
                        }
                    }
                }
                else -> {
                }
            }
            //自动弹出键盘
            binding.root.post {
                // Posted to the root view so the keyboard opens after initViews finishes and the
                // current layout pass runs.
                binding.vPassword.switchKeyBoard(true)
            }
        }
    }

    private fun logNext() {
        // Click log tagged with this fragment's page id; it is shared by every branch's Next
        // handler.
        TeenModeLogHelper.clk_teenager_mode_code_options(PageUtils.findPageId(this@TeenModePasswordFragment), Util.d(""))
    }

    /**
     * When correct is true, one status moves on to another password page and another marks the
     * activity result OK; any other status does nothing. When it is false, an error toast appears.
     */
    private fun onCheckResult(correct: Boolean) {
        if (correct) {
            when (status) {
                Util.d("") -> {
                    viewModel.toPasswdPage(Util.d(""))
                }
                Util.d("") -> {
                    viewModel.setActivityResultOk()
                }
            }
        } else {
            ToastUtil.showToast(context, getString(R.string.teen_mode_passwd_error))
        }
    }

    private fun parseArguments() {
        arguments?.run {
            // A missing key falls back to the Util.d default, and null arguments leave status at
            // its initial value.
            status = getString(Util.d("")) ?: Util.d("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before onViewCreated calls initViews, so that the branches read the
        // passed status.
        parseArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTeenModePasswordBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses, for example when the relaunch or a page
        // switch takes it off screen.
        binding.vPassword.switchKeyBoard(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    /**
     * Page-log parameter whose type field Gson serializes under "type"; the constructor argument
     * is copied in through init.
     */
    class PageParam(key: String, type: String) : Param(key) {
        @SerializedName("type")
        var type: String = ""
            set(value) {
                field = value
            }

        init {
            this.type = type
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // Maps the current status to the type string recorded for this page view, with a fallback
        // when no case matches.
        val pageParam = PageParam(Util.d(""),
                when (status) {
                    Util.d("") -> Util.d("")
                    Util.d("") -> Util.d("")
                    Util.d("") -> Util.d("")
                    Util.d("") -> Util.d("")
                    Util.d("") -> Util.d("")
                    Util.d("") -> Util.d("")
                    else -> Util.d("")
                })
        return PageViewInfo(pageParam)
    }
}
