package com.netease.gl.compfeed.game.discovery.rank

import android.view.View

/**
 * Holder for the "no more" footer row, with nothing added to the base holder.
 */
class NomoreGameRankingItemViewHolder(itemView: View) : GameRankingItemViewHolder(itemView) {

}
