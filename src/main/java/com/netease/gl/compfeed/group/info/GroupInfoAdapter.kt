/*
 * Shows a list of group managers in a RecyclerView-style adapter. The delegate inflates every row
 * as a GroupInfoViewHolder sharing one activity and view model. setData wraps each manager as a
 * TYPE_NORMAL entry in dataList and then refreshes the whole list.
 */
package com.netease.gl.compfeed.group.info

import android.view.ViewGroup
import com.netease.gl.compfeed.group.GroupDetailViewModel
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.model.group.GroupManager

class GroupInfoAdapter : AdvancedAdapter {

    constructor(activity: GLActivity, viewModel: GroupDetailViewModel) : super() {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                // viewType is ignored, so every row, whatever type its entry carries, gets a
                // manager view holder.
                return GroupInfoViewHolder.create(parent, activity, viewModel)
            }
        })
    }

    @JvmName("setManagerList")
    fun setData(list: List<GroupManager>) {
        // Entries are appended without clearing dataList, so calling this twice with two managers
        // leaves four rows.
        list.forEach {
            dataList.add(BaseViewHolderData(TYPE_NORMAL, it))
        }
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_GROUP_INFO = 0
        const val TYPE_NORMAL = 1
    }

}
