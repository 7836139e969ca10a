package com.netease.gl.compfeed.aiassistant.ui.chat.adapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat list's animator: rows fade in and out, and a reply that grows in place is rebound on the
 * same holder instead of cross-fading.
 */
class ChatItemAnimator : DefaultItemAnimator() {

    init {
        supportsChangeAnimations = false
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
