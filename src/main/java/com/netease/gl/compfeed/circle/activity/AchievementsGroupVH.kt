/*
 * Binds a group header row of the achievements list by choosing one of two header images. The
 * generic onBindViewHolder casts its item to AchievementsConfig and hands it to the typed
 * overload.
 */
package com.netease.gl.compfeed.circle.activity

import android.view.ViewGroup
import android.widget.ImageView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.xcrash.Util

internal class AchievementsGroupVH(parent: ViewGroup):BaseViewHolder<Any>(parent,R.layout.item_achievements_group_layout) {
    private val ivTitle by lazy { itemView.findViewById<ImageView>(R.id.iv_title) }
    override fun findViews() {}
    fun onBindViewHolder(d: AchievementsConfig?, payloads: MutableList<Any>?) {
        // A null config, or a title that differs from the value Util.d returns, falls through to
        // the task group image.
        if(d?.title == Util.d("")){
            ivTitle.setImageResource(R.drawable.bg_gl_leve_group)
        }else{
            ivTitle.setImageResource(R.drawable.bg_gl_task_group)
        }
    }

    override fun onBindViewHolder(d: Any?, payloads: MutableList<Any>?) {
        onBindViewHolder(d as AchievementsConfig?, payloads)
    }
}
