package com.netease.gl.compfeed.game.discovery.rank

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Shared base type, so the ranking adapter can return both normal and footer holders.
 */
open class GameRankingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
