/*
 * Shows a frameless bottom dialog that switches between a login page and a register page, based on
 * a stage value held in a view model scoped to the activity. When the view is created, the dialog
 * gets the view model and tells it the dialog is showing. It then wires the close button, adds
 * both child pages and observes the stage, so each emitted stage logs an exposure and swaps the
 * visible page. The dialog registers on the event bus only after this setup and unregisters in
 * onDestroyView, so a dismiss event can close it only while its view exists.
 */
package com.netease.gl.serviceaccount.auth.mkey

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.auth.AuthLoginDialogLogger
import com.netease.gl.serviceaccount.auth.event.MkeyAuthGodDialogDismissEvent
import com.netease.gl.serviceaccount.ui.IAuthLoginDialogFragment
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MkeyAuthDialogFragment : DiskLogDialogFragment(), IAuthLoginDialogFragment {

    private lateinit var binding: com.netease.gl.serviceaccount.databinding.FragmentMkeyAuthDialogBinding

    /**
     * Obtained in onViewCreated from the activity's ViewModelProvider, so it is shared with other
     * users of that activity and outlives this dialog; the lazy fields below read it and must not
     * be touched before onViewCreated runs.
     */
    private lateinit var mkeyAuthViewModel: MkeyAuthDialogViewModel

    private var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun getOnDismissListener() = onDismissListener

    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Falls back to a fixed default when arguments are missing, whereas mPid stays null; both are
     * copied into each child page's arguments so the pages log with the same identifiers.
     */
    private val mPageId by lazy { arguments?.getString(Util.d("")) ?: Util.d("") }

    private val mPid by lazy { arguments?.getString(Util.d("")) }

    /**
     * Read from the view model once, on first use, so later changes in the view model are not seen
     * by the logging calls that use these three fields.
     */
    private val accountType by lazy {
        mkeyAuthViewModel.accountType
    }

    private val targetUrs by lazy {
        mkeyAuthViewModel.urs ?: ""
    }

    private val pageOnTime by lazy {
        mkeyAuthViewModel.pageOnTime
    }

    /**
     * Built once and reused: initFragments adds this instance, and every later stage change only
     * shows or hides it.
     */
    private val authLoginFragment by lazy {
        MkeyAuthLoginFragment().apply {
            arguments = Bundle().apply {
                putString(Util.d(""), mPageId)
                putString(Util.d(""), mPid)
            }
        }
    }

    private val authRegisterFragment by lazy {
        MkeyAuthRegisterFragment().apply {
            arguments = Bundle().apply {
                putString(Util.d(""), mPageId)
                putString(Util.d(""), mPid)
            }
        }
    }

    private var currentFragment: GLFragment? = null

    private fun addFragment(containerViewId : Int,fragment: GLFragment) {
        childFragmentManager.beginTransaction().add(containerViewId, fragment).commitAllowingStateLoss()
    }

    /**
     * The exposure is logged before replaceFragment's equality check, so it fires on every
     * emission, including a repeat of the current stage, even when no page is swapped.
     */
    private fun checkoutFragment(stage: MkeyAuthDialogViewModel.Stage) {
        when (stage) {
            MkeyAuthDialogViewModel.Stage.REGISTER -> {
                AuthLoginDialogLogger.exposeLoginInGuide(
                    mPageId,
                    Util.d(""),
                    accountType,
                    targetUrs,
                    false,
                    false,
                    mPid
                )
                replaceFragment(authRegisterFragment)
            }
            MkeyAuthDialogViewModel.Stage.LOGIN -> {
                AuthLoginDialogLogger.exposeLoginInGuide(
                    mPageId,
                    Util.d(""),
                    accountType,
                    targetUrs,
                    false,
                    false,
                    mPid
                )
                replaceFragment(authLoginFragment)
            }
        }
    }

    private fun hideFragment(fragment: GLFragment) {
        childFragmentManager.beginTransaction().hide(fragment).commitNowAllowingStateLoss()
    }

    private fun init() {
        run {
            binding.ivClose.setOnClickListener {
                ViewClickTracker.trackClick(it)
                logClose()
                dismiss()
            }
        }

        initFragments()

        run {
            val stage = mkeyAuthViewModel.stage
            stage.observe(viewLifecycleOwner) {
                checkoutFragment(it)
            }
        }
    }

    // Both pages are added hidden; the stage observer decides which one is shown.
    private fun initFragments() {
        addFragment(binding.fragmentContainer.id, authLoginFragment)
        addFragment(binding.fragmentContainer.id, authRegisterFragment)

        hideFragment(authLoginFragment)
        hideFragment(authRegisterFragment)
    }

    private fun logClose() {
        // The stage value is null if nothing was emitted yet, and null falls into the else branch,
        // labelled the same as LOGIN.
        val s = if (mkeyAuthViewModel.stage.value == MkeyAuthDialogViewModel.Stage.REGISTER) {
            Util.d("")
        } else {
            Util.d("")
        }
        AuthLoginDialogLogger.clkLoginInGuide(
            mPageId,
            s,
            accountType,
            targetUrs,
            pageOnTime,
            Util.d(""),
            "",
            false,
            false,
            mPid
        )
    }

    @SuppressLint("CommitTransaction")
    private fun replaceFragment(pFragment: GLFragment) {
        // Comparing against currentFragment makes a repeated stage a no-op. The new page is shown
        // before the old one is hidden. On the first call currentFragment is null, so only the
        // show happens.
        if (currentFragment != pFragment) {
            showFragment(pFragment)
            currentFragment?.let {
                hideFragment(it)
            }
            currentFragment = pFragment
        }
    }

    private fun showFragment(fragment: GLFragment) {
        childFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog window is built.
        setStyle(STYLE_NO_FRAME, R.style.AuthLoginDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_dialog,
            container,
            true
        )
        // Lays the content out behind a transparent status bar and dims what is behind the dialog
        // by half.
        dialog?.window?.run {
            setWindowAnimations(R.style.bottomDialogStyle)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setDimAmount(.5f)
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    /**
     * The optional listener from setOnDismissListener is called after the base class has handled
     * the dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MkeyAuthGodDialogDismissEvent) {
        // Uses the state-loss variant so that the event can close the dialog even after its state
        // has been saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        mkeyAuthViewModel = ViewModelProvider(activity)[MkeyAuthDialogViewModel::class.java]
        // Runs each time the view is created, so a recreated view notifies the view model again.
        mkeyAuthViewModel.onShowAuthDialog()
        init()
        // Registering last means no event can dismiss the dialog before its pages and stage
        // observer are set up.
        EventbusUtil.register(this)
    }

    companion object {
        const val EXTRA_PAGE_ID: String = ""

        const val EXTRA_PRODUCT_ID: String = "pid"
    }

}
