/*
 * Base view model for a video feed stream that merges pending recommendation and ad cards into
 * each fetched page and filters which feeds may appear. setRecommendCards stores the cards, and
 * hookCurrentFetchData passes the fetched list to insertAdCards and then clears the cards, so each
 * batch is merged into one page only. Ad feeds are checked by filterFeedValid, which rejects a
 * feed whose first media is blocked or whose URL contains any value from a config entity loaded
 * once and cached in videoDomainBlackListConfig, and which sets a view type according to the feed
 * type. Most methods first offer the call to PatchProxy and return the patched result when it
 * reports support.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.app.Application

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedDataWithIndexMap
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

abstract class FeedVideoStreamViewModel(app: Application) : DefaultViewModel(app) {

    /**
     * Cards waiting to be merged; setRecommendCards replaces this reference without copying, so
     * the clear in hookCurrentFetchData empties the caller's list as well.
     */
    private var recommendCards: MutableList<AdCard<*>> = mutableListOf()

    private fun getVideoDomainBlackListConfig(): AppConfigEntity? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47781, arrayOf(), AppConfigEntity::class.java)
        if (result.isSupported) {
            return result.result as AppConfigEntity?
        }
        // Loaded on first use and then cached; if the config manager returns null, the next call
        // asks again.
        if (videoDomainBlackListConfig == null) {
            videoDomainBlackListConfig = Sdks.serviceConfigSdk.configManager()
                    .getConfigEntity(AppProfile.getContext(), 196)
        }
        return videoDomainBlackListConfig
    }

    private fun insertAdCards(source: MutableList<IFeed>?, adCards: MutableList<AdCard<*>>) {
        if (PatchProxy.proxy(arrayOf(source, adCards), this, changeQuickRedirect, false, 47779, arrayOf(MutableList::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null source or an empty card list leaves everything unchanged; otherwise each card is
        // inserted at its 1-based position, clamped to the end of the list.
        source ?: return
        if (CollectionUtil.isEmpty(adCards)) {
            return
        }

        adCards.filterNotNull().forEach { card ->
            var rank: Int = card.position - 1
            // Non-positive positions are skipped unless cardType equals the Util.d value compared
            // here.
            if (rank < 0 && card.cardType != Util.d("")) return@forEach
            // Only the first branch whose cardType and payload class both match runs; a card
            // matching none is dropped.
            when {
                card.cardType == Util.d("") &&
                        card.obj is AdCcLiveNewData -> {
                    source.add(rank.coerceAtMost(source.size), card)
                }
                card.cardType == Util.d("") &&
                        card.obj is AdFeedData -> {
                    // Only the first feed of the payload is used; it is marked as an ad before
                    // filtering and is dropped if filterFeedValid rejects it.
                    CollectionUtil.getItemOrNull((card.obj as AdFeedData).feedEntitys, 0)?.apply {
                        this.isAd = true
                        filterFeedValid(this)?.let {
                            source.add(rank.coerceAtMost(source.size), it)
                        }
                    }
                }
                card.cardType == Util.d("") &&
                        card.obj is AdFeedDataWithIndexMap -> {
                    (card.obj as AdFeedDataWithIndexMap).feedEntitys.forEach {
                        it.isAd = true
                        it.adCardResourceSimple = card.adResourceSimple
                        // The rank comes from indexMap by feed id rather than from the card
                        // position; a feed missing from the map gets 0, becomes -1 below and is
                        // skipped. Example: index 4 inserts at 3.
                        rank = (card.obj as AdFeedDataWithIndexMap).indexMap[it.id]?.toInt() ?: 0
                        //feedEntity这里算出来的index是从1开始的，所以减1
                        rank -= 1
                        if (rank >= 0) {
                            // Feeds are inserted one at a time, so earlier insertions shift the
                            // list that later ranks and the clamp see.
                            source.add(rank.coerceAtMost(source.size), it)
                        }
                    }
                }


            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Cache for the config entity that getVideoDomainBlackListConfig reads.
     */
    private var videoDomainBlackListConfig: AppConfigEntity? = null

    fun filterFeedValid(feed: IFeed): IFeed? {

        val result = PatchProxy.proxy(arrayOf(feed), this, changeQuickRedirect, false, 47780, arrayOf(IFeed::class.java), IFeed::class.java)
        if (result.isSupported) {
            return result.result as IFeed?
        }
        // A FeedEntity passes only if it is not blocked and its type is 2 or 3, each mapped to its
        // own viewType set on the same object; an AdCard passes only with type 19619; anything
        // else yields null.
        return when (feed) {
            is FeedEntity -> {
                if (isVideoDomainBlack(feed)) {
                    null
                } else {
                    when (feed.type) {
                        2 -> feed.apply { viewType = 19746 }
                        3 -> feed.apply { viewType = 19748 }
                        else -> null
                    }
                }
            }
            is AdCard<*> -> {
                if (feed.type == 19619) {
                    feed
                } else {
                    null
                }
            }
            else -> null
        }

    }

    fun getMediaFromFeed(feed: IFeed?) {}

    fun getRecommendCards(): MutableList<AdCard<*>> {
        return recommendCards
    }

    fun hookCurrentFetchData(source: MutableList<IFeed>?): MutableList<IFeed> {
        val result = PatchProxy.proxy(arrayOf(source), this, changeQuickRedirect, false, 47778, arrayOf(MutableList::class.java), MutableList::class.java)
        if (result.isSupported) {
            return result.result as MutableList<IFeed>
        }
        insertAdCards(source, recommendCards)
        // The cards are cleared even when source is null, so they are consumed without being
        // placed; a null source yields a fresh empty list.
        recommendCards.clear()
        return source ?: mutableListOf()
    }

    fun isVideoDomainBlack(feedEntity: FeedEntity): Boolean {
        val result = PatchProxy.proxy(arrayOf(feedEntity), this, changeQuickRedirect, false, 47782, arrayOf(FeedEntity::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        var feedContent = feedEntity.feedContent
        // For a repost, the original's content is checked instead, if one is present.
        if (feedEntity.isRepostFeed) {
            feedEntity.feedContent.origin?.let { feedContent = it.feedContent }
        }
        val body: FeedContentBody? = feedContent.body
        val medias: MutableList<Media?>? = body?.medias
        // Only the first media decides: no body, no media, or a null first entry means the feed is
        // not blocked.
        if (body == null || medias == null || medias.isEmpty()) return false
        val media: Media = medias[0] ?: return false

        // The media's own block flag is decided before the config is consulted.
        if (media.mediumBlock) {
            return true
        }
        getVideoDomainBlackListConfig()?.itemList?.let { list ->
            list.map { it.value }
                    .forEach {
                        // Any config item whose value occurs as a substring of the URL blocks the
                        // feed; the first match returns at once.
                        if (media.url.contains(it))
                            return true
                    }
        }
        return false
    }

    fun setRecommendCards(recommendCards: MutableList<AdCard<*>>) {
        if (PatchProxy.proxy(arrayOf(recommendCards), this, changeQuickRedirect, false, 47777, arrayOf(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // Stores the reference as given; hookCurrentFetchData empties it after the next merge.
        this.recommendCards = recommendCards
    }


}
