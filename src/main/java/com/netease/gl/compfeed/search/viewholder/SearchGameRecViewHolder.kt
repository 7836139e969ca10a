/*
 * Wraps a SearchGameRecView in a RecyclerView row showing one recommended game in search results.
 * The private constructor means rows are built through createItem, which inflates
 * item_search_game_rec without attaching it to parent. bind hands the entity's item to the view,
 * installs a listener that logs a recommendation click, and logs an exposure right away. Both logs
 * carry the page id (null when no fragment was given), the square id, a 1-based position and the
 * game serialized with Gson.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger
import com.netease.gl.compfeed.search.entity.SearchGameRecEntity
import com.netease.gl.compfeed.search.view.SearchGameRecView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicesearch.entity.SearchGameRecItem

class SearchGameRecViewHolder private constructor(parent: ViewGroup, private val fragment: Fragment?) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_game_rec, parent, false)) {
    /**
     * The cast throws if the view with id game_rec_view in the layout is not a SearchGameRecView.
     */
    private val gameRecView: SearchGameRecView = itemView.findViewById<View>(R.id.game_rec_view) as SearchGameRecView
    /**
     * locationNum is 0-based and is logged plus one, so position 0 is reported as "1"; the click
     * log uses the tapped item, while the exposure log uses entity.item.
     */
    fun bind(entity: SearchGameRecEntity, locationNum: Int) {
        gameRecView.setData(entity.item, fragment)
        gameRecView.setOnItemClickListener(object : SearchGameRecView.OnItemClickListener {
            override fun onItemClick(item: SearchGameRecItem) {
                SearchLogger.clk_searchresult_icon_recommend(fragment?.let {
                    PageUtils.findPageId(
                            it) }, item.gameInfoEntity?.squareId, (locationNum + 1).toString(), Gson().toJson(item.game))
            }
        })
        SearchLogger.exposure_searchresult_icon_recommend(fragment?.let {
            PageUtils.findPageId(
                    it) }, entity.item.gameInfoEntity?.squareId, (locationNum + 1).toString(), Gson().toJson(entity.item.game))
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke createItem on the class directly; with no fragment,
         * both logs get a null page id.
         */
        @JvmStatic
        fun createItem(parent: ViewGroup, fragment: Fragment? = null): SearchGameRecViewHolder {
            return SearchGameRecViewHolder(parent, fragment)
        }
    }
}
