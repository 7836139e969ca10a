/*
 * Supplies rows for the group list: an AdvancedAdapter whose delegate, set at construction, builds
 * a GroupListViewHolder for view type 0 from the parent, the activity and the shared view model.
 */
package com.netease.gl.compfeed.group.list

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLActivity

class GroupListAdapter(val activity: GLActivity, groupListViewModel: GroupListViewModel) : AdvancedAdapter() {

    companion object {
        const val TYPE_GROUP = 0
    }

    /**
     * The delegate is installed here so the adapter can create holders as soon as it exists.
     */
    init {
        setDelegate(object : AdvancedDelegate() {

            override fun onCreateViewHolder(
                parent: ViewGroup?,
                viewType: Int
            ): BaseViewHolder<*>? = when (viewType) {
                // A null parent, or any view type other than TYPE_GROUP, yields null instead of a
                // holder.
                TYPE_GROUP -> parent?.let {
                    GroupListViewHolder.create(
                        it,
                        activity,
                        groupListViewModel
                    )
                }
                else -> null
            }

        })
    }

}
