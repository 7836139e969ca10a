/*
 * Hosts the teen-mode flow in one activity that swaps a status fragment and a password fragment
 * and reports the outcome to whoever launched it. Companion launchers build an Intent carrying a
 * password status, a tips string and a from value, started plainly or for a result through a
 * fragment or an activity. onCreate reads those extras into fields and the view model, observes
 * its three LiveData streams, then shows either the status page or a password page. The result
 * starts as cancelled and is settled on activityResult or when back empties the fragment stack,
 * each also posting a TeenModeResultEvent.
 */
package com.netease.gl.compsetting.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.netease.gl.compsetting.event.TeenModeResultEvent
import com.netease.gl.compsetting.fragment.TeenModePasswordFragment
import com.netease.gl.compsetting.fragment.TeenModeStatusFragment
import com.netease.gl.compsetting.log.TeenModeLogHelper
import com.netease.gl.compsetting.viewmodel.TeenModeViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.ActivityTeenModeBinding
import com.netease.xcrash.Util

class TeenModeActivity : GLActivity() {
    companion object {
        private const val EXTRA_FROM = ""
        private const val EXTRA_PASSWD_STATUS = ""
        private const val EXTRA_PASSWD_TIPS = ""

        // intent from
        const val FROM_LOGIN = ""
        const val FROM_ACTUAL_LOGIN = ""
        const val FROM_LOGOUT = ""
        const val FROM_ACCOUNT_MANAGE = ""

        // intent result
        const val RESULT_PASSWD = ""

        /**
         * Each check-password launcher resolves its tips text through AppProfile's application
         * context and hands it, with a from value, to startForCheckPasswd.
         */
        @JvmStatic
        @JvmOverloads
        fun startForLogin(fragment: Fragment? = null, activity: Activity? = null, requestCode: Int) {
            startForCheckPasswd(
                fragment,
                activity,
                AppProfile.getContext().getString(R.string.teen_mode_check_passwd_login),
                requestCode,
                Util.d("")
            )
        }

        /**
         * requestCode defaults to -1 here and there is no JvmOverloads, so Java callers pass every
         * argument; a negative request code means Android delivers no onActivityResult to the
         * caller.
         */
        @JvmStatic
        fun startForActualLogin(fragment: Fragment? = null, activity: Activity? = null, requestCode: Int = -1) {
            startForCheckPasswd(
                fragment,
                activity,
                AppProfile.getContext().getString(R.string.teen_mode_check_passwd_login),
                requestCode,
                Util.d("")
            )
        }


        @JvmStatic
        @JvmOverloads
        fun startForLogout(fragment: Fragment? = null, activity: Activity? = null, requestCode: Int) {
            startForCheckPasswd(
                fragment,
                activity,
                AppProfile.getContext().getString(R.string.teen_mode_check_passwd_logout),
                requestCode,
                Util.d("")
            )
        }

        @JvmStatic
        @JvmOverloads
        fun startForChangeAccount(fragment: Fragment? = null, activity: Activity? = null, requestCode: Int) {
            startForCheckPasswd(
                fragment,
                activity,
                AppProfile.getContext().getString(R.string.teen_mode_check_passwd_change_account),
                requestCode,
                Util.d("")
            )
        }

        /**
         * Always supplies a toPasswdStatus, which initData uses to request a password page when it
         * is not blank.
         */
        @JvmStatic
        @JvmOverloads
        fun startForCheckPasswd(
            fragment: Fragment? = null,
            activity: Activity? = null,
            passwdTips: String,
            requestCode: Int,
            from: String? = null
        ) {
            startForResult(fragment, activity, requestCode, toPasswdStatus = Util.d(""), from = from, passwdTips = passwdTips)
        }

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            toPasswdStatus: String? = null,
            passwdTips: String? = null
        ) {
            // No request code, so the caller gets no activity result, only the event-bus post;
            // this variant also sets no from value.
            context.startActivity(Intent(context, TeenModeActivity::class.java).apply {
                putExtra(Util.d(""), toPasswdStatus)
                putExtra(
                    Util.d(""),
                    passwdTips
                )
            })
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int) {
            startForResult(fragment, null, requestCode)
        }

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) {
            startForResult(null, activity, requestCode)
        }

        private fun startForResult(
            fragment: Fragment?,
            activity: Activity?,
            requestCode: Int,
            toPasswdStatus: String? = null,
            passwdTips: String? = null,
            from: String? = null
        ) {
            // The fragment's context wins over the activity; if neither yields a context, for
            // example a detached fragment, nothing is launched.
            val context = fragment?.context ?: activity ?: return
            val intent = Intent(context, TeenModeActivity::class.java).apply {
                putExtra(Util.d(""), toPasswdStatus)
                putExtra(Util.d(""), passwdTips)
                putExtra(Util.d(""), from)
            }

            // The activity launches only when fragment is null, since a non-null fragment call
            // returns Unit and stops the elvis chain, so the result goes to the fragment's
            // onActivityResult.
            fragment?.startActivityForResult(intent, requestCode)
                ?: activity?.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Read once from the extras; isResultOk turns true only in the activityResult observer and
     * picks the result code on a later back-out.
     */
    private var toPasswdStatus: String? = null
    private var from: String? = null
    private var isResultOk = false

    private val binding: ActivityTeenModeBinding by lazy {
        ActivityTeenModeBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Created lazily; parseIntent is its first use and sets passwdTipsDefault before any fragment
     * is added.
     */
    private val viewModel: TeenModeViewModel by lazy {
        this.getViewModel(TeenModeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Extras must be parsed before initData reads toPasswdStatus.
        parseIntent()
        initView()
        initObserver()
        initData()
        // Any exit that no OK path overrides reports RESULT_CANCELED.
        setResult(RESULT_CANCELED)
    }

    private fun parseIntent() {
        // Without extras all three stay null, so the status page is shown.
        intent?.extras?.let {
            from = it.getString(Util.d(""))
            toPasswdStatus = it.getString(Util.d(""))
            viewModel.passwdTipsDefault = it.getString(Util.d(""))
        }
    }

    private fun initData() {
        // Blank or missing status shows the status page for the current enable state; otherwise
        // the view model's toPasswdPage emission reaches the observer below and adds a password
        // fragment.
        if (toPasswdStatus.isNullOrBlank()) {
            addStatusFragment(viewModel.isEnableStatus)
        } else {
            viewModel.toPasswdPage(toPasswdStatus ?: Util.d(""))
        }
    }

    private fun initObserver() {
        viewModel.toPasswdPage.observe(this) {
            addPasswdFragment(it)
        }

        // Status pages requested later clear the whole back stack first, so earlier password steps
        // don't stay underneath.
        viewModel.toStatusPage.observe(this) {
            addStatusFragment(it, true)
        }

        // isResultOk is set before finishing so a racing back press still reports success; the
        // event's first flag is false here.
        viewModel.activityResult.observe(this) {
            isResultOk = true
            EventbusUtil.post(TeenModeResultEvent(false, viewModel.currInputPassword, from))

            setResult(RESULT_OK, Intent().apply {
                putExtra(Util.d(""), it)
            })
            finish()
        }
    }

    private fun initView() {
        binding.backIv.setOnClickListener {
            logBackClick()
            onBackPressed()
        }
    }

    private fun logBackClick() {
        try {
            // With two entries index is 1, the top one; its name is the tag set in
            // addStatusFragment, so the contains check spots a status page. An empty stack gives
            // -1 and logs nothing, and any error is swallowed so logging never blocks going back.
            val index = supportFragmentManager.backStackEntryCount - 1
            val isStatusFragment = TeenModeStatusFragment::class.java.simpleName
            if (index < 0) return
            supportFragmentManager.getBackStackEntryAt(index).name?.also {
                if (it.contains(isStatusFragment)) {
                    TeenModeLogHelper.clk_teenager_mode_options(Util.d(""))
                }
            }
        } catch (_: Throwable) {
        }
    }

    private fun addStatusFragment(isEnabled: Boolean, clear: Boolean = false) {
        // Tag is class name plus flag, e.g. "TeenModeStatusFragment" + "true"; it doubles as the
        // back-stack name that logBackClick matches.
        val tag = TeenModeStatusFragment::class.java.simpleName + isEnabled.toString()
        // popBackStackImmediate returns false once nothing is left, so this pops until empty; with
        // clear false the short-circuit skips it.
        while (clear && supportFragmentManager.popBackStackImmediate()) {
            //do nothing
        }
        // commitAllowingStateLoss lets this run from a LiveData callback even after state is
        // saved, at the cost of losing the entry on restore.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, TeenModeStatusFragment.newInstance(isEnabled), tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    private fun addPasswdFragment(status: String) {
        // Including status in the tag gives each password step its own back-stack name.
        val tag = TeenModePasswordFragment::class.java.simpleName + status
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, TeenModePasswordFragment.newInstance(status), tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // When back leaves no fragment, the event's first flag is true unless a result was already
        // OK, and the last typed password is returned either way.
        if (supportFragmentManager.backStackEntryCount <= 0) {
            EventbusUtil.post(
                TeenModeResultEvent(
                    !isResultOk,
                    viewModel.currInputPassword,
                    from
                )
            )
            setResult(if (isResultOk) RESULT_OK else RESULT_CANCELED, Intent().apply {
                putExtra(Util.d(""), viewModel.currInputPassword)
            })
            finish()
        }
    }
}
