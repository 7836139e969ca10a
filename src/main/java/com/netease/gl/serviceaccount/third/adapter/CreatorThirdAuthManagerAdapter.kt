/*
 * Adapter for the third-party auth management list. A delegate builds a CreatorThirdAuthItemHolder
 * for TYPE_NORMAL rows, handing it the activity and view model, and defers every other view type
 * to the base delegate. setData replaces the whole content with either one empty-state entry or
 * one normal row per wrap.
 */
package com.netease.gl.serviceaccount.third.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.third.activity.CreatorThirdAuthManagerActivity
import com.netease.gl.serviceaccount.third.viewmodel.CreatorThirdAuthViewModel
import com.netease.xcrash.Util

class CreatorThirdAuthManagerAdapter(
    val activity: CreatorThirdAuthManagerActivity,
    val viewModel: CreatorThirdAuthViewModel
) :
    AdvancedAdapter() {

    private val delegate = object : GLAdvancedDelegate(
        this
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return if (viewType == TYPE_NORMAL) {
                CreatorThirdAuthItemHolder(
                    activity,
                    viewModel,
                    parent,
                    R.layout.item_creator_third_auth
                )
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * The property initializer for delegate runs before this block, so delegate is already built
     * when it is registered.
     */
    init {
        setDelegate(delegate)
    }

    companion object {

        const val TYPE_NORMAL = 1
    }

    /**
     * Java callers see this method as setAuthInfoData.
     */
    @SuppressLint("NotifyDataSetChanged")
    @JvmName("setAuthInfoData")
    fun setData(list: List<CreatorThirdAuthInfoWrap>?) {
        // Clearing first keeps old rows from mixing with new ones; a null list and an empty list
        // both show the empty entry.
        clear()
        if (list.isNullOrEmpty()) {
            delegate.addEmpty(Util.d(""))
        } else {
            for (data in list) {
                add(TYPE_NORMAL, data)
            }
        }
        // The whole list is replaced, so a full refresh is used instead of per-item notifications.
        notifyDataSetChanged()
    }
}
