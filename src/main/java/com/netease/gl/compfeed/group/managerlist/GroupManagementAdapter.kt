/*
 * Supplies the delegate through which a group manager list adapter builds its rows, choosing a
 * view holder for each integer view type. Manager rows receive the hosting activity, the shared
 * GroupDetailViewModel and the current user id. Title rows receive only the parent. Any other view
 * type yields null.
 */
package com.netease.gl.compfeed.group.managerlist

import android.view.ViewGroup
import com.netease.gl.compfeed.group.GroupDetailViewModel
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper

class GroupManagementAdapter(
        val activity: GLActivity,
        val viewModel: GroupDetailViewModel
) : AdvancedAdapter() {
    companion object {
        const val VIEW_TYPE_MANAGER = 0
        const val VIEW_TYPE_TITLE = 1
    }

    /**
     * The delegate is installed during construction, so it is set before the adapter can create
     * any row.
     */
    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    // RepoHelper.getUid() is read each time a manager row is created, so each
                    // holder gets the id current at its creation.
                    VIEW_TYPE_MANAGER -> GroupManagerViewHolder.create(
                            parent,
                            this@GroupManagementAdapter.activity,
                            this@GroupManagementAdapter.viewModel,
                            RepoHelper.getUid()
                    )
                    VIEW_TYPE_TITLE -> GroupManagerTitleViewHolder.create(parent)
                    else -> null
                }
            }
        })
    }
}
