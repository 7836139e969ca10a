/*
 * Shows a full-screen loading view by inflating ViewVideoGlobalLoadingBinding and returning its
 * root as the fragment's view.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.databinding.ViewVideoGlobalLoadingBinding
import com.netease.gl.service.base.base.ui.GLFragment

class VideoStreamLoadingFragment: GLFragment() {
    /**
     * Inflated on first access with the fragment's own inflater, then reused for the life of this
     * fragment instance, not once per onCreateView.
     */
    private val mBindingDelegate = lazy { ViewVideoGlobalLoadingBinding.inflate(layoutInflater) }
    private val mBinding: ViewVideoGlobalLoadingBinding
        get() = mBindingDelegate.value
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }
}
