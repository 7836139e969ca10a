/*
 * Footer for the game circle wiki list that reuses the load-more footer but uses its own tip
 * colour and its own all-loaded text.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.list.LoadMoreViewHolder

/**
 * 游戏圈页面footer
 */
class GameCircleWikiFooterViewHolder(parent: ViewGroup) : LoadMoreViewHolder(parent) {
    /**
     * The colour is applied only when a context with resources is available.
     */
    init {
        context?.resources?.let {
            setDefaultTipTextColor(it.getColor(R.color.color_8E94A0))
        }
    }

    override fun getFooterText(type: Int): CharSequence {
        // 6: footer type for "all loaded"
        return if (type == 6) {
            AppProfile.getContext().getString(R.string.main_game_circle_load_more_view_holder_all_loaded_)
        }else {
            // Every other footer type keeps the base text.
            super.getFooterText(type)
        }
    }
}
