/*
 * Binds a task row of the achievements list, showing the task name with its completed and total
 * counts, its icon and a checkbox image. It works like the level row: selection is kept in the
 * owning EditAchievementsAdapter, which is read on bind and asked to change on each click.
 */
package com.netease.gl.compfeed.circle.activity

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import tracking.ViewClickTracker

internal class AchievementsTaskVH(parent: ViewGroup):BaseViewHolder<Any>(parent,R.layout.item_achievements_task_layout) {
    private val ivTask by lazy { itemView.findViewById<ImageView>(R.id.iv_task) }
    private val tvTask by lazy { itemView.findViewById<TextView>(R.id.tv_task) }
    private val checkBox by lazy { itemView.findViewById<ImageView>(R.id.cb_select) }
    private val parentAdapter by lazy { mAdapter as? EditAchievementsAdapter }
    override fun findViews() {
        checkBox.setOnClickListener {
            val data = mBindData as AchievementsConfig
            // A row without a task only reports the click.
            val task = data.task?:run {
                ViewClickTracker.onClick(it)
                return@setOnClickListener
            }
            val isChecked = checkBox.isSelected
            // The image's isSelected flag serves as the checkbox state. The view and the listener
            // notification change only when changeState returns true.
            if(parentAdapter?.changeState(task,!isChecked) == true){
                checkBox.isSelected = !isChecked
                parentAdapter?.notifyConfigChangedListener()
            }
            ViewClickTracker.onClick(it)
        }
    }

    @SuppressLint("")
    fun onBindViewHolder(d: AchievementsConfig?, payloads: MutableList<Any>?) {
        if (d == null) return
        val task = d.task?:return
        // For example, completedTaskNum 3 and total 5 show as 3/5 after the task name.
        tvTask.text = "${task.taskName}${""}${task.completedTaskNum}/${task.total}${""}"
        GLImageLoader.build(context).displayImage(task.taskIcon).into(ivTask)
        // A holder not owned by an EditAchievementsAdapter always shows unselected.
        checkBox.isSelected = parentAdapter?.isTaskSelected(task)?:false
    }

    override fun onBindViewHolder(d: Any?, payloads: MutableList<Any>?) {
        onBindViewHolder(d as AchievementsConfig?, payloads)
    }
}
