/*
 * Creates view holders for the game-manage list by view type. Game rows get a holder tied to the
 * fragment, header rows get a section header holder, and any other type yields null.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment

class GameManageDelegate(private val fragment: GLFragment) : AdvancedDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            TYPE_GAME_MANAGE -> GameManageViewHolder(
                parent,
                fragment
            )
            TYPE_SECTION_HEADER -> SectionHeaderViewHolder(parent)
            else -> null
        }
    }

    companion object {
        /**
         * These constants are the view types that GameManageAdapter assigns to its rows.
         */
        const val TYPE_GAME_MANAGE = 0x01
        const val TYPE_SECTION_HEADER = 0x02
    }

}
