/*
 * Lists game recommendation entries for a search page. Every holder is created through
 * SearchGameRecViewHolder.createItem with the given fragment, and each is bound with its entry and
 * its position.
 */
package com.netease.gl.compfeed.search.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.search.entity.SearchGameRecEntity
import com.netease.gl.compfeed.search.viewholder.SearchGameRecViewHolder

class SearchGameRecAdapter(private val fragment: Fragment) :
    RecyclerView.Adapter<SearchGameRecViewHolder>() {
    private var items = emptyList<SearchGameRecEntity>()

    fun setData(data: List<SearchGameRecEntity>) {
        // Keeps the caller's list rather than a copy, and redraws all rows because no per-item
        // change is computed.
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SearchGameRecViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchGameRecViewHolder {
        return SearchGameRecViewHolder.createItem(parent, fragment)
    }
}
