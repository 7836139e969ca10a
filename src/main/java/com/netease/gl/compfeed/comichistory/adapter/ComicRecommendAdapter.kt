/*
 * Feeds a RecyclerView with TheaterComicDramaData entries, creating each row through
 * ComicHistoryRecommendVH.create with the adapter's pageId and binding it to the entry at its
 * position. submitList replaces the whole backing list and triggers a full redraw, and
 * getItemCount and onBindViewHolder then read from that same list. Every method first passes its
 * arguments to PatchProxy.proxy with the shared changeQuickRedirect. When the result reports
 * isSupported, that result or an early return is used in place of the method body.
 */
package com.netease.gl.compfeed.comichistory.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData

class ComicRecommendAdapter(
    private val pageId: String?,
) : RecyclerView.Adapter<ComicHistoryRecommendVH>() {

    /**
     * The adapter owns this list. submitList copies the elements in rather than keeping the
     * caller's list, so later changes to that list are not seen until the next submitList.
     */
    private val items = mutableListOf<TheaterComicDramaData>()

    fun submitList(list: List<TheaterComicDramaData>) {
        if (PatchProxy.proxy(
                arrayOf(list),
                this,
                changeQuickRedirect,
                false,
                24296,
                arrayOf(List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Clearing before addAll makes the new list replace the old one rather than extend it, and
        // an empty list leaves zero items. notifyDataSetChanged redraws every row because no diff
        // is computed.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val proxy: ChangeQuickRedirect? = ComicRecommendAdapter.changeQuickRedirect
        val proxy2: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            proxy,
            false,
            24299,
            arrayOf<Class<*>>(),
            Int::class.java
        )
        if (proxy2.isSupported) {
            return proxy2.result as Int
        }
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComicHistoryRecommendVH {
        val proxy: ChangeQuickRedirect? = ComicRecommendAdapter.changeQuickRedirect
        val proxy2: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(parent, viewType),
            this,
            proxy,
            false,
            24297,
            arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java),
            ComicHistoryRecommendVH::class.java
        )
        return if (proxy2.isSupported) proxy2.result as ComicHistoryRecommendVH else ComicHistoryRecommendVH.Companion.create(
            parent,
            pageId
        )
    }

    override fun onBindViewHolder(holder: ComicHistoryRecommendVH, position: Int) {
        val proxy: ChangeQuickRedirect? = ComicRecommendAdapter.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                proxy,
                false,
                24298,
                arrayOf<Class<*>>(ComicHistoryRecommendVH::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // position comes from RecyclerView and stays below getItemCount, which reads this same
        // list. The index therefore stays in range as long as items changes only through
        // submitList.
        holder.bind(items[position])
    }

    companion object {
        /**
         * Shared by all instances. Each method passes it to PatchProxy.proxy before running its
         * own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
