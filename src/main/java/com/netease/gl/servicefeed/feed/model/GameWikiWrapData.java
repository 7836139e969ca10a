/*
 * Wraps an AppConfigEntity as an IFeed list item, where the constructor's type constant is turned
 * into an adapter view type by getViewType, and getType returns that same value. Identity and
 * content checks both compare config ids through getConfigId. The nullable beidouAdEntity, the
 * index and the untyped live-stream payload are extra state that callers set and read directly.
 */
package com.netease.gl.servicefeed.feed.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class GameWikiWrapData implements IFeed {

    private int type;
    public AppConfigEntity mConfig;
    @Nullable
    public String getConfigId() {
        // Null-safe for isContentSame, so a missing config compares like a config with a null id.
        return mConfig == null ? null : mConfig.id;
    }

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_SINGLE = 2;
    public static final int TYPE_DOUBLE = 3;
    public static final int TYPE_QUADRUPLE = 4;
    public static final int TYPE_TOOL = 5;
    public static final int TYPE_LINK_1 = 6;
    public static final int TYPE_LINK_2 = 7;
    public static final int TYPE_CHAT_GROUP = 8;
    public static final int TYPE_LONG_TEXT = 9;
    public static final int TYPE_TRIPLE = 10;
    public static final int TYPE_FEED_TITLE = 11;//动态标题
    public static final int TYPE_TOOL_v2 = 12;
    public static final int TYPE_LIVE_STREAM_CAROUSEL_BANNER = 13;//直播轮播
    public static final int TYPE_LIVE_STREAM_MULTI_TAB = 14;//直播tab

    @Nullable
    public BeidouAdEntity beidouAdEntity;

    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int index;

    public GameWikiWrapData(int type, int index, AppConfigEntity config) {
        this.type = type;
        this.index = index;
        this.mConfig = config;
    }

    public GameWikiWrapData(int type, AppConfigEntity config) {
        this.type = type;
        this.mConfig = config;
    }

    /**
     * Held as Object, so callers must cast it back to whatever type they stored.
     */
    private Object liveStreamDataList;

    public Object getLiveStreamDataList() {
        return liveStreamDataList;
    }

    public void setLiveStreamDataList(Object liveStreamDataList) {
        this.liveStreamDataList = liveStreamDataList;
    }

    @Override
    public int getType() {
        return getViewType();
    }

    @Override
    public int getViewType() {
        // TYPE_TOOL_v2 has no view type of its own and falls to 0
        switch (type) {
            // Types 0 to 11 map to consecutive view types starting at 19648, e.g. TYPE_DOUBLE (3)
            // gives 19651; the two live-stream types jump to 19799 and 19800.
            case TYPE_TITLE :
                return 19648;
            case TYPE_TEXT:
            	return 19649;
            case TYPE_SINGLE:
            	return 19650;
            case TYPE_DOUBLE:
                return 19651;
            case TYPE_QUADRUPLE:
            	return 19652;
            case TYPE_TOOL:
            	return 19653;
            case TYPE_LINK_1:
                return 19654;
            case TYPE_LINK_2:
                return 19655;
            case TYPE_CHAT_GROUP:
                return 19656;
            case TYPE_LONG_TEXT :
                return 19657;
            case TYPE_TRIPLE :
                return 19658;
            case TYPE_FEED_TITLE:
                return 19659;
            case TYPE_LIVE_STREAM_CAROUSEL_BANNER:
                return 19799;
            case TYPE_LIVE_STREAM_MULTI_TAB:
                return 19800;
            default:
                break;
        }
        return 0;
    }

    @Override
    public boolean isContentSame(IFeed data) {
        boolean res = false;
        if (data instanceof GameWikiWrapData) {
            // TextUtils.equals treats two nulls as equal, so items whose configs or ids are both
            // missing match each other.
            if (TextUtils.equals(getConfigId(), ((GameWikiWrapData) data).getConfigId())) {
                res = true;
            }
        }
        return res;
    }

    @Override
    public boolean isIdSame(IFeed data) {
        return isContentSame(data);
    }

    /**
     * Ignores its argument, leaving this item's config and extra state unchanged.
     */
    @Override
    public void replace(IFeed data) {

    }
}
