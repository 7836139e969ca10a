/*
 * Base activity that hosts a ThirdMobileAuthFragment and a ThirdOneKeyAuthFragment in one
 * container and switches between them by stage from a ThirdAuthViewModel. Subclasses call
 * preAddFragment first, so both fragments are added and hidden. After that, dispatchStage maps
 * each stage onto replaceFragment, which only toggles visibility and tracks the visible fragment.
 * The stage property exposes the view model's pageStage for observing. Back presses consult the
 * visible fragment, and the open and close transitions follow an animation style read from the
 * launch intent.
 */
package com.netease.gl.serviceaccount.third.activity

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.third.fragment.ThirdMobileAuthFragment
import com.netease.gl.serviceaccount.third.fragment.ThirdOneKeyAuthFragment
import com.netease.gl.serviceaccount.third.viewmodel.ThirdAuthViewModel
import com.netease.xcrash.Util

abstract class ThirdAuthActivityVM : GLActivity() {

    protected companion object {
        const val EXTRA_ANIMATION = ""

        const val ANIMATION_BOTTOM_TOP = 1
        const val ANIMATION_LEFT_RIGHT = 2
    }

    /**
     * Lazy, so the instances added in preAddFragment are the same ones later shown and hidden.
     */
    private val thirdMobileAuthFragmentDelegate by lazy {
        ThirdMobileAuthFragment()
    }

    private val thirdOneKeyAuthFragmentDelegate by lazy {
        ThirdOneKeyAuthFragment()
    }

    private val thirdViewModelDelegate by lazy {
        getViewModel(ThirdAuthViewModel::class.java)
    }

    private val thirdMobileAuthFragment: ThirdMobileAuthFragment
        get() = thirdMobileAuthFragmentDelegate

    private val thirdOneKeyAuthFragment
        get() = thirdOneKeyAuthFragmentDelegate

    val thirdViewModel: ThirdAuthViewModel
        get() = thirdViewModelDelegate

    /**
     * Null until replaceFragment first succeeds, and while it is null onBackPressed falls back to
     * default handling.
     */
    private var currentFragment: GLFragment? = null

    private var animationStyle: Int = ANIMATION_BOTTOM_TOP

    /**
     * The transition is overridden after super.finish, so the exit animation matches the style
     * chosen in onCreate. Any exception from it is caught and ignored.
     */
    override fun finish() {
        super.finish()
        try {
            if (animationStyle == ANIMATION_LEFT_RIGHT) {
                overridePendingTransition(R.anim.switch_left_in, R.anim.switch_right_out)
            } else {
                overridePendingTransition(0, R.anim.activity_exit_from_top)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    val stage: LiveData<ThirdAuthViewModel.Stage>
        get() = thirdViewModel.pageStage

    fun dispatchStage(stage: ThirdAuthViewModel.Stage) {
        when (stage) {
            ThirdAuthViewModel.Stage.ThirdMobile -> thirdAsMobile()
            ThirdAuthViewModel.Stage.ThirdOneKey -> thirdAsOneKey()
        }
    }

    /**
     * Order matters: the mobile fragment first gets to hide its verify input, then it returns to
     * the one-key stage if the view model asks for it. Only otherwise does the activity handle
     * back normally.
     */
    override fun onBackPressed() {
        val fragment = currentFragment
        if (fragment == null) {
            super.onBackPressed()
            return
        }

        if (fragment is ThirdMobileAuthFragment) {
            if (fragment.shouldHideVerifyInput()) {
                return
            }

            if (thirdViewModel.isNeedReturnOneKey) {
                thirdViewModel.authAsThirdOneKey()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value other than ANIMATION_LEFT_RIGHT, including a missing extra, gives the
        // bottom-to-top animation.
        animationStyle = intent.getIntExtra(Util.d(""), ANIMATION_BOTTOM_TOP)
        try {
            if (animationStyle == ANIMATION_LEFT_RIGHT) {
                overridePendingTransition(R.anim.switch_right_in, R.anim.switch_left_out)
            } else {
                overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * This must run before any stage dispatch, since replaceFragment only shows and hides
     * fragments and never adds them.
     */
    fun preAddFragment(containerId: Int) {
        addFragment(containerId, thirdMobileAuthFragment)
        addFragment(containerId, thirdOneKeyAuthFragment)
        hideFragment(thirdMobileAuthFragment)
        hideFragment(thirdOneKeyAuthFragment)
    }

    /**
     * Null and the already-current fragment are skipped. For example, if the mobile fragment is
     * current and one-key is requested, one-key is shown, mobile is hidden, and one-key becomes
     * current.
     */
    fun replaceFragment(fragment: GLFragment?) {
        if (fragment != null && currentFragment != fragment) {
            showFragment(fragment)
            currentFragment?.let {
                hideFragment(it)
            }
            currentFragment = fragment
        }
    }

    fun thirdAsMobile() {
        replaceFragment(thirdMobileAuthFragment)
    }

    fun thirdAsOneKey() {
        replaceFragment(thirdOneKeyAuthFragment)
    }
}
