/*
 * A FrameLayout that inflates item_ad_groups and fills up to three child group views from a list
 * of AdHotGroup. Every constructor performs the same inflation, so the binding is ready before
 * setData is called. setData is the only entry point for data. It maps list positions onto group0,
 * group1 and group2 in order.
 */
package com.netease.gl.compfeed.group.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemAdGroupsBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup

class AdGroupsView : FrameLayout {
    val binding: ItemAdGroupsBinding

    constructor(context: Context) : super(context) {
        // Inflating with attachToRoot false and then calling addView makes the binding's root the
        // single child of this layout.
        this.binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(getContext()), R.layout.item_ad_groups, this, false) as ItemAdGroupsBinding
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(getContext()), R.layout.item_ad_groups, this, false) as ItemAdGroupsBinding
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(getContext()), R.layout.item_ad_groups, this, false) as ItemAdGroupsBinding
        addView(binding.root)
    }

    /**
     * Callers must pass at most three groups, since an index of 3 or more has no matching view in
     * list.
     */
    fun setData(groups: List<AdHotGroup>, fragment: GLFragment, unreadShow: Boolean, page: Int) {
        val list = arrayListOf(
                binding.group0,
                binding.group1,
                binding.group2
        )
        groups.forEachIndexed { index, adHotGroup ->
            val view = list[index]
            // The position passed is 1-based, so the second group, at index 1, gets 2.
            view.setData(adHotGroup, fragment, unreadShow, index + 1, page)
            // Only views that receive data are made visible. With two groups, group2's visibility
            // is left as it was.
            view.visibility = View.VISIBLE
        }
    }
}
