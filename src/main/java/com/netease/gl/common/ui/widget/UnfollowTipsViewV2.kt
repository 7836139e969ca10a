/*
 * Works like UnfollowTipsView but with the V2 layout: the private binding is inflated lazily, the
 * getters expose its cancel area and follow button, and initBinding attaches it and sends both
 * clicks to this view.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.netease.gl.im.R
import com.netease.gl.im.databinding.WidgetUnfollowTipsViewV2Binding

class UnfollowTipsViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): BaseUnfollowTipsView(context, attrs) {

    private val mBinding: WidgetUnfollowTipsViewV2Binding by lazy {
        DataBindingUtil.inflate<WidgetUnfollowTipsViewV2Binding>(
            LayoutInflater.from(context), R.layout.widget_unfollow_tips_view_v2, this, false
        )
    }

    override fun getFlCancelView(): View {
        return mBinding.flCancel
    }

    override fun getFollowBtnView(): View {
        return mBinding.followBtn
    }

    override fun initBinding() {
        // A non-null parent shows the unattached root was already added, so repeated calls leave
        // the views and listeners as they are.
        if (mBinding.root.parent != null) {
            return
        }

        addView(mBinding.root)
        mBinding.flCancel.setOnClickListener(this)
        mBinding.followBtn.setOnClickListener(this)
    }
}
