/*
 * Data holder for a search result split into strategy and video card groups, each a
 * SearchCardEntity with raw search entries, a flag for further pages and a separately set list of
 * FeedEntity objects. TYPE_TOKEN carries the full generic type for Gson parsing, and getFeedIds
 * maps the search entries to ids independently of the FeedEntity list that getFeeds returns.
 */
package com.netease.gl.servicesearch.bean;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchCardsWrapper implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The anonymous subclass keeps the generic type available at runtime for Gson.
     */
    public static final TypeToken<SearchCardsWrapper> TYPE_TOKEN =
            new TypeToken<SearchCardsWrapper>() {
            };
    private SearchCardEntity strategyCards;
    private SearchCardEntity videoCards;

    public SearchCardEntity getStrategyCards() {
        return strategyCards;
    }

    public SearchCardEntity getVideoCards() {
        return videoCards;
    }

    public void setStrategyCards(SearchCardEntity strategyCards) {
        this.strategyCards = strategyCards;
    }

    public void setVideoCards(SearchCardEntity videoCards) {
        this.videoCards = videoCards;
    }

    public static class SearchCardEntity implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Search entries, filled by setSearchFeedEntities and read only by getFeedIds.
         */
        private List<SearchFeedEntity> feeds;
        private boolean more;
        private List<FeedEntity> feedEntities;

        /**
         * Builds a new list on each call; null entries are skipped, so entries [a, null, b] give
         * two ids and the result can be shorter than feeds.
         */
        public List<String> getFeedIds() {
            List<String> ids;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119428, new Class[0], List.class);
            if (result.isSupported) {
                ids = (List<String>) result.result;
            } else {
                ids = new ArrayList<>();
                for (SearchFeedEntity searchFeedEntity : feeds) {
                    if (searchFeedEntity != null)
                        ids.add(searchFeedEntity.getFeedId());
                }
            }
            return ids;
        }

        /**
         * Returns the FeedEntity list stored by setFeeds, not the search entries behind
         * getFeedIds.
         */
        public List<FeedEntity> getFeeds() {
            return feedEntities;
        }

        public boolean isMore() {
            return more;
        }

        public void setFeeds(List<FeedEntity> feedEntities) {
            this.feedEntities = feedEntities;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        public void setSearchFeedEntities(List<SearchFeedEntity> feeds) {
            this.feeds = feeds;
        }
    }
}
