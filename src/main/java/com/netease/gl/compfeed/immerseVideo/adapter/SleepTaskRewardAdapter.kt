/*
 * Shows sleep task reward nodes in one of two holder layouts, chosen by how many nodes there are.
 * The delegate set in init maps each view type to a holder, and both real holders receive the same
 * task object. initData replaces every item and refreshes the whole list in one step.
 */
package com.netease.gl.compfeed.immerseVideo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.SleepNodeInfo

class SleepTaskRewardAdapter(
    context: Context,
    private val task: ActSleepInfo?,
) : AdvancedAdapter() {

    init {

        setDelegate(object : AdvancedDelegate() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_ITEM_NORMAL -> {
                        SleepTaskRewardItemHolder.create(parent, task)
                    }

                    TYPE_ITEM_SMALL -> {
                        SleepTaskRewardItemSmallHolder.create(parent, task)
                    }

                    else -> {
                        // Any other view type gets an empty View whose holder binds nothing, so an
                        // unknown type still yields a holder.
                        object : BaseViewHolder<Unit>(View(context)) {
                            override fun findViews() {
                                // ignored
                            }

                            override fun onBindViewHolder(value: Unit, payloads: MutableList<Any>?) {
                                // ignored
                            }

                        }
                    }
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initData(data: List<SleepNodeInfo>?) {
        // Null data leaves the current items untouched, while an empty list clears them.
        data?.let {
            clear()

            // One type covers the whole list: three or more nodes all use the small layout, and
            // one or two nodes use the normal layout.
            val type = if (it.size > 2) TYPE_ITEM_SMALL else TYPE_ITEM_NORMAL
            for (i in it.indices) {
                add(type, it[i])
            }

            notifyDataSetChanged()
        }
    }

    companion object {
        const val TYPE_ITEM_NORMAL = 1
        const val TYPE_ITEM_SMALL = 2
    }
}
