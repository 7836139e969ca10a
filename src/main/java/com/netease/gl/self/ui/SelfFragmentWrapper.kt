/*
 * Hosts either SelfFragmentV1 or SelfFragmentV2 as a child inside a plain full-screen FrameLayout,
 * choosing between them from V2VipConfigManager's isEnableV2Ld LiveData. onCreateView builds the
 * container. onViewCreated first restores the child and the last choice after recreation, then
 * observes the flag and swaps the child only when a value differs from the last one applied. The
 * last choice is saved in the instance state, so a restored child is not replaced by a new one of
 * the same kind.
 */
package com.netease.gl.self.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.selfv2.SelfFragmentV2
import com.netease.gl.selfv2.config.V2VipConfigManager
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class SelfFragmentWrapper : GLFragment() {

    /**
     * This is the child currently hosted; it is set from the restored fragment or each time the
     * flag selects a new one.
     */
    private var actualFragment: GLFragment? = null

    private var containerView: FrameLayout? = null

    /**
     * This is the flag value last applied to the child; null means none yet, so the first emission
     * always installs a child.
     */
    private var isLastTimeEnableV2: Boolean? = null

    override fun onAuth() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 83400, arrayOfNulls(
                0), Void.TYPE).isSupported) {
            return
        }
        super.onAuth()
        V2VipConfigManager.requestUpdateConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 83397, arrayOf<Class<*>>(
                LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as View
        } else {
            FrameLayout(requireContext()).apply {
                fitsSystemWindows = true
                // The fixed id lets the observer's replace() target this container.
                id = CONTAINER_ID
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The reference is kept so the observer can check that the view still exists
                // before committing a transaction.
                containerView = this@apply
            }
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 83401, arrayOfNulls(
                0), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        // These are reset with the view, so when the view is created again without saved state,
        // the first emission installs a child again.
        isLastTimeEnableV2 = null
        containerView = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(outState), this, changeQuickRedirect, false, 83399, arrayOf(
                Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onSaveInstanceState(outState)
        // The flag is saved only once a child has been chosen; a missing value reads back as false
        // in onViewCreated.
        isLastTimeEnableV2?.also {
            outState.putBoolean(Util.d(""), it)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 83398, arrayOf(
                View::class.java, Bundle::class.java), Void.TYPE)
        if (patchRedirect.isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        val tag = Util.d("")
        // After recreation the fragment manager has already restored the child, so it is looked up
        // by tag and the saved flag is restored along with it.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag(Util.d("")) as? GLFragment)?.apply {
                actualFragment = this
                isLastTimeEnableV2 = savedInstanceState.getBoolean(Util.d(""), false)
                LogUtil.i(tag, Util.d("") + (this::class.simpleName) + Util.d("") + isLastTimeEnableV2 + Util.d("") + (this.id))
            } ?: run {
                LogUtil.w(tag, Util.d(""))
            }
        } else {
            LogUtil.i(tag, Util.d(""))
        }

        V2VipConfigManager
            .isEnableV2Ld()
            .observe(viewLifecycleOwner, object : Observer<Boolean> {

                override fun onChanged(t: Boolean) {
                    val patchRedirect =
                        PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 83402, arrayOf(
                            Boolean::class.javaObjectType), Void.TYPE)
                    if (patchRedirect.isSupported) {
                        return
                    }
                    val enableV2 = Util.d("") + t
                    val tag = Util.d("")
                    LogUtil.i(tag, enableV2)
                    // A repeated value, for example true after true was restored, keeps the
                    // current child instead of recreating it.
                    if (t == isLastTimeEnableV2) {
                        return
                    }

                    val actualFragment: GLFragment = when (t) {
                        true -> {
                            // enableV2
                            LogUtil.i(tag, Util.d(""))
                            SelfFragmentV2()
                        }
                        false -> {
                            LogUtil.i(tag, Util.d(""))
                            SelfFragmentV1()
                        }
                    }
                    this@SelfFragmentWrapper.actualFragment = actualFragment
                    // A transaction is committed only while the container view exists;
                    // commitNowAllowingStateLoss runs it synchronously and is allowed after state
                    // has been saved.
                    if (containerView != null) {
                        childFragmentManager.beginTransaction()
                            .replace(CONTAINER_ID, actualFragment, Util.d(""))
                            .commitNowAllowingStateLoss()
                    }
                    // The value is recorded after the swap, so the next equal value is ignored and
                    // onSaveInstanceState can save it.
                    isLastTimeEnableV2 = t
                }
            })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "SelfFragmentWrapper"

        /**
         * The id is generated once, when the class loads, so every wrapper instance uses the same
         * container id.
         */
        private val CONTAINER_ID = View.generateViewId()

        private const val FRAGMENT_TAG = "actual_fragment"

        private const val KEY_IS_ENABLE_V2 = "key_is_enable_v2"
    }
}
