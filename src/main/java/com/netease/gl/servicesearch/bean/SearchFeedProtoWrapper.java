/*
 * Holds one page of search feed results: the raw proto, the parsed feed list, optional strategy
 * and video card entities, and a list of feed IDs. These are filled through the constructors and
 * setters, and SearchCompositeData reads them to decide whether the search succeeded and has feed
 * content.
 */
package com.netease.gl.servicesearch.bean;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;

import java.util.ArrayList;
import java.util.List;

public class SearchFeedProtoWrapper {

    private SearchFeedV3Proto mSearchFeedProto;
    private SearchCardsWrapper.SearchCardEntity mStrategyCardEntity;
    private SearchCardsWrapper.SearchCardEntity mVideoCardEntity;
    private List<FeedEntity> mFeeds;
    /**
     * The list object itself is never replaced; setCurrentScopeFeedIdList refills it in place.
     */
    private List<String> currentScopeFeedIdList = new ArrayList<>();

    public SearchFeedProtoWrapper(SearchFeedV3Proto proto) {
        mSearchFeedProto = proto;
    }

    public SearchFeedProtoWrapper(SearchFeedV3Proto proto, List<FeedEntity> feeds) {
        mSearchFeedProto = proto;
        mFeeds = feeds;
    }

    public List<String> getCurrentScopeFeedIdList() {
        // Returns the internal list rather than a copy, so holders of it see later refills.
        return currentScopeFeedIdList;
    }

    public List<FeedEntity> getFeeds() {
        return mFeeds;
    }

    public SearchFeedV3Proto getSearchFeedProto() {
        return mSearchFeedProto;
    }

    public SearchCardsWrapper.SearchCardEntity getStrategyCardEntity() {
        return mStrategyCardEntity;
    }

    public SearchCardsWrapper.SearchCardEntity getVideoCardEntity() {
        return mVideoCardEntity;
    }

    /**
     * Stores the entity returned by getVideoCardEntity.
     */
    public void setCardVideoFeeds(SearchCardsWrapper.SearchCardEntity VideoCardEntity) {
        this.mVideoCardEntity = VideoCardEntity;
    }

    public void setCurrentScopeFeedIdList(List<String> currentScopeFeedIdList) {
        // Clears first, so null or empty input leaves the list empty. Otherwise the elements are
        // copied, so later changes to the caller's list do not affect this one.
        this.currentScopeFeedIdList.clear();
        if(currentScopeFeedIdList==null||currentScopeFeedIdList.size()==0) return;
        this.currentScopeFeedIdList.addAll(currentScopeFeedIdList);
    }

    public void setFeeds(List<FeedEntity> feeds) {
        this.mFeeds = feeds;
    }

    /**
     * Stores the entity returned by getStrategyCardEntity.
     */
    public void setLongTextCardEntity(SearchCardsWrapper.SearchCardEntity strategyCardEntity) {
        this.mStrategyCardEntity = strategyCardEntity;
    }

    public void setSearchFeedProto(SearchFeedV3Proto proto) {
        this.mSearchFeedProto = proto;
    }
}
