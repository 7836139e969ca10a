package com.netease.gl.servicesearch.bean;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicesearch.proto.SearchGroupChatProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

/**
 * What the hint page offers for a keyword being typed: banners, group chats, hot words, topics and users. The
 * users (by uid) and the first group chat's team are loaded afterwards and set here.
 */
public class SearchAssociateWrapper {
    private List<AdData> bannerList;
    private List<SearchGroupChatProto.SearchGroupChatResult> groupList;
    private List<String> hotKeyList;
    private List<TopicEntity> topicList;
    private List<String> uidList;
    private List<KeywordInfo> keywordInfoList;
    private List<? extends UserInfo> userInfoList;
    private SearchGroupChatWrapper.TeamWrapper teamWrapper;

    /** The kinds of result a hot word leads to. */
    public static class KeywordInfo {
        private String keyword;
        private List<String> subTypeList;

        public String getKeyword() {
            return keyword;
        }

        public List<String> getSubTypeList() {
            return subTypeList;
        }
    }

    public List<AdData> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<AdData> bannerList) {
        this.bannerList = bannerList;
    }

    public List<SearchGroupChatProto.SearchGroupChatResult> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<SearchGroupChatProto.SearchGroupChatResult> groupList) {
        this.groupList = groupList;
    }

    public List<String> getHotKeyList() {
        return hotKeyList;
    }

    public void setHotKeyList(List<String> hotKeyList) {
        this.hotKeyList = hotKeyList;
    }

    public List<TopicEntity> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicEntity> topicList) {
        this.topicList = topicList;
    }

    public List<String> getUidList() {
        return uidList;
    }

    public void setUidList(List<String> uidList) {
        this.uidList = uidList;
    }

    public List<KeywordInfo> getKeywordInfoList() {
        return keywordInfoList;
    }

    public void setKeywordInfoList(List<KeywordInfo> keywordInfoList) {
        this.keywordInfoList = keywordInfoList;
    }

    public List<? extends UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<? extends UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public SearchGroupChatWrapper.TeamWrapper getTeamWrapper() {
        return teamWrapper;
    }

    public void setTeamWrapper(SearchGroupChatWrapper.TeamWrapper teamWrapper) {
        this.teamWrapper = teamWrapper;
    }
}
