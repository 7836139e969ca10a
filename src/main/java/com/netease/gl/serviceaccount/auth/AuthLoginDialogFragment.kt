/*
 * Shows a dialog that holds one of four guide login child fragments, picked by the stage LiveData
 * of an activity-scoped AuthLoginDialogViewModel. Once the view exists, the view model is fetched,
 * all four children are added to one container and hidden, and stage is observed. Each stage
 * change shows the matching child, hides the previous one and logs an exposure. The close button
 * dismisses and logs a click for the child then shown, and a bus event can also dismiss; bus
 * registration lasts from onViewCreated to onDestroyView.
 */
package com.netease.gl.serviceaccount.auth

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.fragment.GuideCCAuthFragment
import com.netease.gl.serviceaccount.account.fragment.GuideCommonAuthFragment
import com.netease.gl.serviceaccount.account.fragment.GuideLastAuthFragment
import com.netease.gl.serviceaccount.account.fragment.GuideOneKeyAuthFragment
import com.netease.gl.serviceaccount.auth.event.AuthLoginDialogFragmentDismissEvent
import com.netease.gl.serviceaccount.databinding.FragmentAuthLoginDialogBinding
import com.netease.gl.serviceaccount.ui.IAuthLoginDialogFragment
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AuthLoginDialogFragment @JvmOverloads constructor(
    fm: FragmentManager? = null, pTag: String? = null
): QueueDialogFragment(fm, pTag), IAuthLoginDialogFragment {

    /**
     * Assigned in onCreateView; init reads it, so init must not run before the view is inflated.
     */
    private lateinit var binding: FragmentAuthLoginDialogBinding

    /**
     * Assigned in onViewCreated before init, because init, the lazy accountType and both log
     * methods read it.
     */
    private lateinit var authLoginDialogViewModel: AuthLoginDialogViewModel

    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The child now visible, or null until the first non-Null stage; replaceFragment hides it on a
     * switch and logCloseClick picks its branch from it.
     */
    private var currentFragment: GLFragment? = null

    /**
     * Each child is created once, on first access, with pageId in its arguments; that first access
     * is in initFragments, after init has set pageId, so children get the value from this dialog's
     * arguments.
     */
    private val guideCCAuthFragment by lazy {
        GuideCCAuthFragment().apply {
            arguments = Bundle().apply {
                putString(Util.d(""), pageId)
            }
        }
    }

    private val guideLastAuthFragment by lazy {
        GuideLastAuthFragment().apply {
            arguments = Bundle().apply {
                putString(Util.d(""), pageId)
            }
        }
    }

    private val guideOneKeyAuthFragment by lazy {
        GuideOneKeyAuthFragment().apply {
            arguments = Bundle().apply {
                putString(Util.d(""), pageId)
            }
        }
    }

    private val guideCommonAuthFragment by lazy {
        GuideCommonAuthFragment().apply {
            arguments = Bundle().apply {
                putString(Util.d(""), pageId)
            }
        }
    }

    /**
     * Replaced in init by the argument value, when one is present.
     */
    private var pageId: String = Util.d("")

    /**
     * Read once on first use and then cached, so later changes to the view model's accountType are
     * not seen by the logs.
     */
    private val accountType by lazy {
        authLoginDialogViewModel.accountType
    }

    /**
     * Allowing state loss lets the add go through even after the host has saved its state.
     */
    private fun addFragment(containerId: Int, fragment: GLFragment) {
        childFragmentManager
            .beginTransaction()
            .add(containerId, fragment).commitAllowingStateLoss()

    }

    /**
     * Null keeps whatever child is shown, yet logExpose still runs for every emission, so a
     * repeated stage logs again even though replaceFragment changes nothing.
     */
    private fun checkoutFragment(stage: AuthLoginDialogViewModel.Stage) {
        when (stage) {
            AuthLoginDialogViewModel.Stage.History -> replaceFragment(guideLastAuthFragment)
            AuthLoginDialogViewModel.Stage.OneKeyCC -> replaceFragment(guideCCAuthFragment)
            AuthLoginDialogViewModel.Stage.OneKeyMobile -> replaceFragment(guideOneKeyAuthFragment)
            AuthLoginDialogViewModel.Stage.Normal -> replaceFragment(guideCommonAuthFragment)
            AuthLoginDialogViewModel.Stage.Null -> {}
        }
        logExpose(stage)
    }

    /**
     * Commits synchronously, so the hide has taken effect when this returns.
     */
    private fun hideFragment(fragment: GLFragment) {
        childFragmentManager
            .beginTransaction()
            .hide(fragment).commitNowAllowingStateLoss()
    }

    private fun init() {
        // Must run before initFragments, since the lazy children copy pageId when first created.
        pageId = (arguments?.getString(Util.d("")) ?: Util.d(""))
        binding.ivClose.setOnClickListener { v ->
            ViewClickTracker.trackClick(v)
            dismiss()
            // Logging after dismiss still works because dismissal does not clear currentFragment.
            logCloseClick()
        }
        initFragments()
        // Observing with viewLifecycleOwner stops updates when the view is destroyed; LiveData
        // also delivers any value already set, so an existing stage is applied at once.
        authLoginDialogViewModel.stage.observe(viewLifecycleOwner, { stage ->
            checkoutFragment(stage)
        })
    }

    /**
     * All four children stay attached and only toggle visibility, so switching stages keeps each
     * child's state rather than recreating it.
     */
    private fun initFragments() {
        val containerId = binding.fragmentContainer.id
        addFragment(containerId, guideCCAuthFragment)
        addFragment(containerId, guideLastAuthFragment)
        addFragment(containerId, guideOneKeyAuthFragment)
        addFragment(containerId, guideCommonAuthFragment)

        hideFragment(guideCCAuthFragment)
        hideFragment(guideLastAuthFragment)
        hideFragment(guideOneKeyAuthFragment)
        hideFragment(guideCommonAuthFragment)
    }

    private fun logCloseClick() {
        // Matched by equality against the four children; with currentFragment still null no branch
        // matches and nothing is logged.
        when (currentFragment) {
            guideCCAuthFragment -> {
                AuthLoginDialogLogger.clkLoginInGuide(
                    pageId,
                    Util.d(""),
                    accountType,
                    targetUrs = authLoginDialogViewModel.ccAuth?.ursDesensitizedAccount ?: "",
                    authLoginDialogViewModel.pageOnTime,
                    Util.d(""),
                )
            }
            guideLastAuthFragment -> {
                AuthLoginDialogLogger.clkLoginInGuide(
                    pageId,
                    Util.d(""),
                    accountType,
                    targetUrs = RepoHelper.getAuthRepo()?.recentAuthEntity?.account ?: "",
                    authLoginDialogViewModel.pageOnTime,
                    Util.d(""),
                )
            }
            guideOneKeyAuthFragment -> {
                AuthLoginDialogLogger.clkLoginInGuide(
                    pageId,
                    Util.d(""),
                    accountType,
                    targetUrs = (authLoginDialogViewModel.oneKeyMobileState.value as Pair<*, *>?)?.second as String? ?: "",
                    authLoginDialogViewModel.pageOnTime,
                    Util.d(""),
                    "",
                    supportGame = authLoginDialogViewModel.gameAuthConfig != null,
                    supportPhone = (authLoginDialogViewModel.phoneNumberResult?.first == true) && !TextUtils.isEmpty(authLoginDialogViewModel.phoneNumberResult?.second as String?),
                    authLoginDialogViewModel.gameAuthAppKey,
                )
            }
            guideCommonAuthFragment -> {
                AuthLoginDialogLogger.clkLoginInGuide(
                    pageId,
                    Util.d(""),
                    accountType,
                    Util.d(""),
                    authLoginDialogViewModel.pageOnTime,
                    Util.d(""),
                )
            }
        }
    }

    /**
     * Logs which guide was exposed, with the target account each stage can know: the recent
     * account, the masked CC account, the phone number or none.
     */
    private fun logExpose(stage: AuthLoginDialogViewModel.Stage) {
        when(stage) {
            AuthLoginDialogViewModel.Stage.History -> {
                AuthLoginDialogLogger.exposeLoginInGuide(
                    pageId,
                    Util.d(""),
                    accountType,
                    targetUrs = RepoHelper.getAuthRepo()?.recentAuthEntity?.account ?: ""
                )
            }
            AuthLoginDialogViewModel.Stage.OneKeyCC -> {
                AuthLoginDialogLogger.exposeLoginInGuide(
                    pageId,
                    Util.d(""),
                    accountType,
                    targetUrs = authLoginDialogViewModel.ccAuth?.ursDesensitizedAccount ?: ""
                )
            }
            AuthLoginDialogViewModel.Stage.OneKeyMobile -> {
                AuthLoginDialogLogger.exposeLoginInGuide(
                    pageId,
                    Util.d(""),
                    accountType,
                    targetUrs = if (
                        authLoginDialogViewModel.phoneNumberResult?.first == true
                        && !TextUtils.isEmpty(authLoginDialogViewModel.phoneNumberResult?.second as String?))
                        authLoginDialogViewModel.phoneNumberResult?.second as String? ?: ""
                    else
                        "",
                    supportGame = authLoginDialogViewModel.gameAuthConfig != null,
                    supportPhone = authLoginDialogViewModel.phoneNumberResult?.first == true && !TextUtils.isEmpty(authLoginDialogViewModel.phoneNumberResult?.second as String?),
                    authLoginDialogViewModel.gameAuthAppKey,
                )
            }
            AuthLoginDialogViewModel.Stage.Normal -> {
                AuthLoginDialogLogger.exposeLoginInGuide(
                    pageId,
                    Util.d(""),
                    accountType,
                    Util.d(""),
                )
            }
            AuthLoginDialogViewModel.Stage.Null -> {}
        }
    }

    /**
     * Shows the new child before hiding the old one. Example: with History shown and stage
     * OneKeyCC, the CC child is shown, the last-auth child hidden, and currentFragment becomes the
     * CC child; a second OneKeyCC does nothing.
     */
    private fun replaceFragment(pFragment: GLFragment) {
        if (currentFragment != pFragment) {
            showFragment(pFragment)
            currentFragment?.let {
                hideFragment(it)
            }
            currentFragment = pFragment
        }
    }

    private fun showFragment(fragment: GLFragment) {
        childFragmentManager
            .beginTransaction()
            .show(fragment).commitAllowingStateLoss()
    }

    override fun getOnDismissListener() = onDismissListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AuthLoginDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before onViewCreated, where init wires the close button and
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_login_dialog, container, true)

        // Lets the content draw under a transparent status bar, with the background dimmed to
        // half.
        dialog?.window?.apply {
            setWindowAnimations(R.style.bottomDialogStyle)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setDimAmount(0.5f)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call at the end of onViewCreated.
        EventbusUtil.unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener runs after the base class has handled the dismissal.
        onDismissListener?.onDismiss(dialog)
    }

    /**
     * Runs on the main thread; dismissAllowingStateLoss lets the event close the dialog even after
     * state has been saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(pEvent: AuthLoginDialogFragmentDismissEvent) {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the same instance is shared with anything else in that
        // activity that asks for it.
        authLoginDialogViewModel = ViewModelProvider(requireActivity()).get(AuthLoginDialogViewModel::class.java)
        init()
        // Called after the stage observer is attached, so any stage it sets reaches
        // checkoutFragment.
        authLoginDialogViewModel.onShowAuthDialog()
        // Registered last, after the view and observers are ready, so a dismiss event cannot
        // arrive before setup is done.
        EventbusUtil.register(this)
    }

    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        // Stored only; onDismiss invokes it and getOnDismissListener returns it.
        this.onDismissListener = onDismissListener
    }
}
