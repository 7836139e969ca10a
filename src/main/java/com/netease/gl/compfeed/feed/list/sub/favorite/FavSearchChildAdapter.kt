/*
 * Builds view holders for the favorite search list's special delegate: three fixed view type codes
 * each get their own holder, and any other type yields null.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.view.ViewGroup
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate

class FavSearchChildAdapter : ViewHolderDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<*>? = when (viewType) {
        569101 -> SpecialCardViewHolder(parent)
        1001 -> TimeSpanViewHolder(parent)
        1002 -> UnknownFavoriteViewHolder(parent)
        else -> null
    }
}
