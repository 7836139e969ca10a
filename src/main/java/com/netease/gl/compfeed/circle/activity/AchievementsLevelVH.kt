/*
 * Binds a level row of the achievements list, showing the level's name, its icon and a checkbox
 * image. Selection state is kept in the owning EditAchievementsAdapter. Binding reads that state,
 * and each click asks the adapter to change it before the view is updated.
 */
package com.netease.gl.compfeed.circle.activity

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import tracking.ViewClickTracker

internal class AchievementsLevelVH(parent: ViewGroup):BaseViewHolder<Any>(parent,R.layout.item_achievements_level_layout) {
    private val ivLevel by lazy { itemView.findViewById<ImageView>(R.id.iv_level) }
    private val tvLevel by lazy { itemView.findViewById<TextView>(R.id.tv_level) }
    private val checkBox by lazy { itemView.findViewById<ImageView>(R.id.cb_select) }
    private val parentAdapter by lazy { mAdapter as? EditAchievementsAdapter }
    override fun findViews() {
        checkBox.setOnClickListener {
            val data = mBindData as AchievementsConfig
            // A row without a level still reports the click to ViewClickTracker but changes
            // nothing.
            val level = data.level?:run {
                ViewClickTracker.onClick(it)
                return@setOnClickListener
            }
            val isChecked = checkBox.isSelected
            // The checkbox flips only when the adapter accepts the new state. A refused change, or
            // a holder that is not attached to an EditAchievementsAdapter, leaves the checkbox as
            // it was and sends no change notification.
            if(parentAdapter?.changeState(level,!isChecked) == true){
                checkBox.isSelected = !isChecked
                parentAdapter?.notifyConfigChangedListener()
            }
            ViewClickTracker.onClick(it)
        }
    }

    fun onBindViewHolder(d: AchievementsConfig?, payloads: MutableList<Any>?) {
        if (d == null) return
        val level = d.level?:return
        tvLevel.text = level.levelName
        GLImageLoader.build(context).displayImage(level.levelIcon).into(ivLevel)
        // Shows unselected when there is no EditAchievementsAdapter to ask.
        checkBox.isSelected = parentAdapter?.isLevelSelected(level)?:false
    }

    override fun onBindViewHolder(d: Any?, payloads: MutableList<Any>?) {
        onBindViewHolder(d as AchievementsConfig?, payloads)
    }
}
