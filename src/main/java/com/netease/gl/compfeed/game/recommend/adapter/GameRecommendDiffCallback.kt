/*
 * Compares two snapshots of recommendation view-holder data for RecyclerView's DiffUtil. Items are
 * matched by id when both are GameRecommendItem and by plain equality otherwise, and contents are
 * compared by equality of the wrapped data. When two matched ForYou items differ, getChangePayload
 * compares their game-card and ad-card lists position by position through the companion helpers.
 * It returns a ForYouPayload recording which of the two lists kept the same identities, so the
 * adapter can rebind only part of the item.
 */
package com.netease.gl.compfeed.game.recommend.adapter

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.compfeed.game.recommend.entity.ForYouWrapData
import com.netease.gl.compfeed.game.recommend.entity.GameRecommendItem
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.model.GameAdSmallCardData
import com.netease.gl.servicefeed.feed.model.PlayingGameCardData
import com.netease.xcrash.Util

/**
 * Both lists are held by reference, and the positions DiffUtil passes index straight into them.
 */
class GameRecommendDiffCallback(
        private val oldList: List<BaseViewHolderData>,
        private val newList: List<BaseViewHolderData>
) : DiffUtil.Callback() {

    /**
     * A true field means that card list has the same length and the same identity at every
     * position in the old and new data.
     */
    data class ForYouPayload(
        val gameCardsSameAppKey: Boolean,
        val adCardsSameAppKey: Boolean
    ) {
        override fun toString(): String {
            return "${Util.d("")}${gameCardsSameAppKey}${Util.d("")}${adCardsSameAppKey})"
        }
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition].data
        val newItem = newList[newItemPosition].data
        return if (oldItem is GameRecommendItem && newItem is GameRecommendItem) {
            // Equal ids make DiffUtil treat the pair as one item that was moved or changed, rather
            // than a removal plus an insertion.
            oldItem.getItemId() == newItem.getItemId()
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil asks for a change payload only for pairs that areItemsTheSame matched and this
        // method reports as different.
        return oldList[oldItemPosition].data == newList[newItemPosition].data
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition].data
        val newItem = newList[newItemPosition].data

        if (oldItem is GameRecommendItem && newItem is GameRecommendItem) {
            // Only a pair of ForYou items can produce a payload; other GameRecommendItem variants
            // get null, which makes DiffUtil rebind them fully.
            val payload = if (oldItem is GameRecommendItem.ForYou && newItem is GameRecommendItem.ForYou) checkForYouPayload(oldItem.data, newItem.data) else null
            LogUtil.d(Util.d(""), Util.d("") + oldItemPosition + Util.d("") + payload?.javaClass?.simpleName)
            return payload
        }
        return null
    }

    /**
     * Returns a partial-update payload unless neither the game cards nor the ad cards kept their app keys.
     */
    private fun checkForYouPayload(oldData: ForYouWrapData, newData: ForYouWrapData): Any? {
        val gameCardSame = areGameCardsSameAppKey(oldData.gameCards, newData.gameCards)
        val adCardSame = areAdCardsSameAppKey(oldData.adSmallCards, newData.adSmallCards)
        if (!gameCardSame) LogUtil.d(Util.d(""), Util.d(""))
        if (!adCardSame) LogUtil.d(Util.d(""), Util.d(""))
        // For example, same game cards with changed ad cards gives ForYouPayload(true, false),
        // while both lists changed gives null and a full rebind.
        return if (!gameCardSame && !adCardSame) null else ForYouPayload(gameCardSame, adCardSame)
    }

    companion object {
        /**
         * Single cards match by app key, and aggregate cards match by their icon URL lists. A pair
         * of different subtypes never matches.
         */
        private fun areSameGameIdentity(old: PlayingGameCardData, data: PlayingGameCardData): Boolean {
            when {
                old is PlayingGameCardData.NeedUpdate && data is PlayingGameCardData.NeedUpdate -> return old.gameAppKey == data.gameAppKey
                old is PlayingGameCardData.LostSingle && data is PlayingGameCardData.LostSingle -> return old.gameAppKey == data.gameAppKey
                old is PlayingGameCardData.NeedUpdateAggregate && data is PlayingGameCardData.NeedUpdateAggregate -> return old.aggregateIconUrls == data.aggregateIconUrls
                old is PlayingGameCardData.LostAggregate && data is PlayingGameCardData.LostAggregate -> return old.aggregateIconUrls == data.aggregateIconUrls
                else -> return false
            }
        }

        fun areGameCardsSameAppKey(oldCards: List<PlayingGameCardData>, newCards: List<PlayingGameCardData>): Boolean {
            // A size mismatch fails at once, and two empty lists count as the same.
            if (oldCards.size != newCards.size) return false
            for (i in oldCards.indices) {
                if (!areSameGameIdentity(oldCards[i], newCards[i])) return false
            }
            return true
        }

        fun areAdCardsSameAppKey(oldCards: List<GameAdSmallCardData>, newCards: List<GameAdSmallCardData>): Boolean {
            if (oldCards.size != newCards.size) return false
            for (i in oldCards.indices) {
                // Only the app key is compared, so other ad fields may change without affecting
                // the result.
                if (oldCards[i].gameAppKey != newCards[i].gameAppKey) return false
            }
            return true
        }
    }
}
