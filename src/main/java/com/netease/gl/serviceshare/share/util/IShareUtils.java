/*
 * Declares the sharing entry point: init sets up the share SDK, share runs in default, landscape
 * or video style with an optional ShareListener, and the remaining methods build the URLs of
 * feeds, topics, games, groups and home pages that get shared, plus lookup maps used for logging
 * share outcomes.
 */
package com.netease.gl.serviceshare.share.util;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.Map;

/**
 * 分享工具入口
 */

public interface IShareUtils {
    /**
     * 入口，执行分享SDK的初始化
     */
    void init();

    void share(FragmentActivity context, ShareOption option);

    void share(FragmentActivity context, ShareOption option, ShareListener shareListener);

    /**
     * 横屏样式的分享
     */
    void shareForLandscape(FragmentActivity context, ShareOption option, ShareListener shareListener);

    void shareForVideo(FragmentActivity context, ShareOption option, ShareListener shareListener);

    /**
     * One overload builds the feed link from group and topic ids, the other from the user and feed
     * entities.
     */
    String getFeedDetailUrl(String groupId, String tid);

    String getAppLogoUrl();

    String getFeedDetailUrl(UserInfoEntity user, FeedEntity feed);

    String getFeedLongTextUrl(String groupId, String tid);

    String getTopicUrl(String topicId);

    /**
     * share状态码到描述的映射
     */
    Map<Integer, String> statusLogMap();

    /**
     * share平台类型到描述的映射
     */
    Map<String, String> platformLogMap();

    /**
     * 生成vcomicUrl
     */
    String getVComictUrl(String gameid, String channel);

    /**
     * 获取游戏URL
     */
    String getGameDetailsUrl(String gameid);

    /**
     * 构造小圈主页的url
     */
    String getGroupDetailsUrl(String groupId);

    /**
     * Builds a listener for one share, keyed by a type string and the option being shared.
     */
    ShareListener createShareListener(String type, ShareOption option);

    String getHomePageUrl(String homePageUrl);
}
