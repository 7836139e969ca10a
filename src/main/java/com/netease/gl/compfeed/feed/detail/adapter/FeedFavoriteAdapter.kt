/*
 * Favorites list adapter whose delegate builds a FeedFavoriteHolder for every view type from the
 * fragment and two view models it was given. updateData replaces the list and appendData prepends
 * to it, and both then refresh the whole list. The two replaceDataAndNotify overloads react to
 * alias and follow events by re-binding the row of the matching user. Each public method first
 * offers the call to a Robust patch through PatchProxy and returns early if the patch handles it.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.viewmodel.GodlikeViewModel
import com.netease.gl.servicefeed.feed.model.FeedFavorite
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent
import com.netease.gl.serviceuser.event.follow.FollowActionEvent

class FeedFavoriteAdapter(
    val fragment: Fragment,
    val feedDetailViewModel: FeedDetailViewModel,
    val godlikeViewModel: GodlikeViewModel
) : AdvancedAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> =
                FeedFavoriteHolder(
                    parent,
                    fragment,
                    feedDetailViewModel,
                    godlikeViewModel
                )
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendData(list: List<FeedFavorite?>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(list),
                this,
                changeQuickRedirect,
                false,
                38112,
                arrayOf<Class<*>>(List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // add(0, …) puts each item at the front, so the incoming order is reversed and placed
        // ahead of existing rows: existing [x] plus [a, b] becomes [b, a, x].
        list.forEach { this.add(0, it) }
        this.notifyDataSetChanged()
    }

    fun replaceDataAndNotify(event: AliasUpdateEvent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                38113,
                arrayOf<Class<*>>(AliasUpdateEvent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Nothing happens when the event or its uid is null, or when the adapter has no items.
        // Stored data is never changed; only the matching row is asked to re-bind.
        event?.apply {
            uid?.takeIf { itemCount != 0 }?.let { uid ->
                val pos = dataList.indexOfFirst {
                    val data = it.data
                    when (data) {
                        is FeedFavorite -> uid == data.uid
                        else -> false
                    }
                }
                // indexOfFirst returns -1 when no row matches, and this range check skips that
                // case.
                if (pos in 0..(itemCount - 1)) {
                    notifyItemChanged(pos)
                }
            }
        }
    }

    fun replaceDataAndNotify(event: FollowActionEvent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                38114,
                arrayOf<Class<*>>(FollowActionEvent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        event?.apply {
            // This uses the same lookup as the alias overload: only the first FeedFavorite row
            // with this uid is re-bound.
            uid?.takeIf { itemCount != 0 }?.let { uid ->
                val pos = dataList.indexOfFirst {
                    val data = it.data
                    when (data) {
                        is FeedFavorite -> uid == data.uid
                        else -> false
                    }
                }
                if (pos in 0..(itemCount - 1)) {
                    notifyItemChanged(pos)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<FeedFavorite?>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(list),
                this,
                changeQuickRedirect,
                false,
                38111,
                arrayOf<Class<*>>(List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Clearing first makes the new list, reversed by the front inserts, the whole content: [a,
        // b] shows as [b, a].
        clear()
        list.forEach { this.add(0, it) }
        this.notifyDataSetChanged()
    }
}
