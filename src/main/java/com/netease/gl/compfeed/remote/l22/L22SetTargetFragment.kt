/*
 * Shows a screen where the user picks a mode and a rank as a target and confirms to save it. Each
 * lazy property, override and listener first asks PatchProxy using the companion's redirect, and
 * runs its normal body only when the proxy reports the call unsupported. The shared view model
 * holds selectMode and selectRank, and the observers mirror them into the two labels. Confirming
 * checks both picks, starts the save and closes the activity.
 */
package com.netease.gl.compfeed.remote.l22

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.FragmentL22SetTargetBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tracking.ViewClickTracker

/**
 * goal for l22
 */
class L22SetTargetFragment: GLFragment() {

    /**
     * Inflated once, on first access, from the fragment's context with no parent. onCreateView
     * returns its root, and onViewCreated binds the same instance.
     */
    private val mBinding by lazy {
        PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 66528, arrayOf(L22SetTargetFragment::class.java), FragmentL22SetTargetBinding::class.java).let {
            if (it.isSupported) it.result as FragmentL22SetTargetBinding
            else
                FragmentL22SetTargetBinding.inflate(LayoutInflater.from(context))
        }
    }
    /**
     * Comes from getSharedViewModel, not a fragment-local store, so the selections read on confirm
     * are the ones held in that shared instance.
     */
    private val mViewModel by lazy {
        PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 66529, arrayOf(
            L22SetTargetFragment::class.java), L22SetTargetViewModel::class.java).let {
            if (it.isSupported) it.result as L22SetTargetViewModel
            else
                getSharedViewModel(L22SetTargetViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 66526, arrayOf(
            LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java).let {
            if (it.isSupported) {
                it.result as View
            } else {
                mBinding.root
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 66527, arrayOf(
                View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Labels are reset before the observers below are registered. Those observers overwrite
        // the labels once the LiveData holds a value.
        mBinding.tvSelectedMode.text = Util.d("")
        mBinding.tvSelectedRank.text = Util.d("")
        mBinding.tvConfirm.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 66535, arrayOf(
                    View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            val mode = mViewModel.selectMode.value
            val rank = mViewModel.selectRank.value
            // The check fails when the mode is null, when its mode string is empty, or when the
            // rank's name is null or empty. In any of these cases a toast is shown and nothing is
            // saved.
            if (mode?.mode.isNullOrEmpty() || rank?.name.isNullOrEmpty()) {
                ToastUtil.showToast(context, Util.d(""))
                return@setOnClickListener
            }
            // The save runs in a new main-thread scope, and finishActivity is called right after
            // launching it, without waiting for saveTargetRank to finish. A null score is sent as
            // 0, together with the view model's originScore.
            MainScope().launch {
                L22RemoteUpdateManager.saveTargetRank(mode?.id, rank?.score ?: 0, mViewModel.originScore)
            }
            finishActivity()
        }
        mBinding.toolbar.setNavigationOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 66540, arrayOf(
                    View::class.java), Void.TYPE).isSupported) {
                return@setNavigationOnClickListener
            }
            finishActivity()
        }
        mBinding.vSelectMode.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 66541, arrayOf(
                    View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            // Both selector rows go through dispatchPage with a key string, so which page opens is
            // left to the view model.
            mViewModel.dispatchPage(Util.d(""))
        }

        mBinding.vSelectRank.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 66542, arrayOf(
                    View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            mViewModel.dispatchPage(Util.d(""))
        }
        // Stored values are loaded before the observers are attached. LiveData replays its latest
        // value to a new observer, so anything already set is shown at once.
        mViewModel.loadLocalSet()
        mViewModel.selectMode.observe(viewLifecycleOwner) {
            if (PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 66530, arrayOf(
                    L22SetTargetFragment::class.java, L22SetTargetSelectFragment.L22ModeWrapper::class.java), Unit::class.java).isSupported) {
                return@observe
            }
            // A null pick shows an empty label here, whereas the rank observer below passes a null
            // name straight to the text view.
            mBinding.tvSelectedMode.text = it?.mode ?: ""
        }
        mViewModel.selectRank.observe(viewLifecycleOwner) {
            if (PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 66531, arrayOf(
                    L22SetTargetFragment::class.java, L22RankInfo::class.java), Unit::class.java).isSupported) {
                return@observe
            }
            mBinding.tvSelectedRank.text = it?.name
        }
    }


    companion object {
        // hotfix redirect, assigned at runtime when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * When the proxy does not handle the call, this returns a new fragment with no arguments.
         */
        fun newInstance(): L22SetTargetFragment = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 66534, emptyArray<Class<*>>(), L22SetTargetFragment::class.java).let {
            if (it.isSupported) {
                return it.result as L22SetTargetFragment
            }

            return L22SetTargetFragment()
        }
    }
}
