/*
 * Models a list footer whose status (loading, error, more, all loaded and so on) and style are
 * plain int codes, with optional text for each status. As an IFeed it reports one fixed type for
 * every instance. List comparison treats two footers as the same item when their hashCode fields
 * match, and as unchanged when their statusType values match.
 */
package com.netease.gl.servicefeed.feed.db.entity.interfaces;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class FooterEntity implements IFeed {
    public int hashCode;

    public int statusType;

    public int styleType;

    /**
     * Keys are Type status codes; setFooterTextMap replaces the whole map instead of merging into
     * it.
     */
    public Map<Integer, CharSequence> footerTextMap = new HashMap<>();

    /**
     * Leaves the style at StyleType.DEFAULT (-1).
     */
    public FooterEntity(int hashCode, int type) {
        this.hashCode = hashCode;
        this.statusType = type;
        this.styleType = StyleType.DEFAULT;
    }

    public FooterEntity(int hashCode, int type, int styleType) {
        this.hashCode = hashCode;
        this.statusType = type;
        this.styleType = styleType;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.LOADING, Type.NET_ERROR, Type.BIZ_ERROR, Type.MORE, Type.NO_SEARCH_MORE, Type.NO_MORE, Type.FORUM, Type.ALL_LOADED})
    public @interface Type {
        int LOADING = 0X01;
        int NET_ERROR = 0X02;
        int BIZ_ERROR = 0X03;
        int MORE = 0X04;
        int NO_SEARCH_MORE = 0X05;
        int NO_MORE = 0X06;
        int FORUM = 0X07;

        /**
         * 没有更多
         */
        int ALL_LOADED = 0X08;
    }

    /**
     * Clears first so no earlier entry survives; a null map leaves the footer with no text.
     * Returns this for chaining.
     */
    public FooterEntity setFooterTextMap(Map<Integer, ? extends CharSequence> map) {
        footerTextMap.clear();
        if (map != null) {
            footerTextMap.putAll(map);
        }
        return this;
    }

    @Nullable
    public CharSequence getTextWithType(@Type int type){
        // Gives null when no text was set for that status code.
        return null == footerTextMap? null: footerTextMap.get(type);
    }

    @Override
    public int getType() {
        // The same constant for every footer, whatever its statusType or styleType.
        return 569103;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public boolean isIdSame(IFeed item) {
        return item != null
                && item instanceof FooterEntity
                && this.hashCode == ((FooterEntity) item).hashCode;
    }

    @Override
    public boolean isContentSame(IFeed item) {
        // Only statusType is compared, so a different styleType or text map alone does not count
        // as a content change.
        return item != null
                && item instanceof FooterEntity
                && this.statusType == ((FooterEntity) item).statusType;
    }

    @Override
    public void replace(IFeed item) {

    }

    public interface StyleType {
        /**
         * 底部tab下
         */
        int DISCOVERY_TAB = 0;

        int TOP_VIDEO_PAGE = 1;

        /**
         * 搜索综合页
         */
        int SEARCH_COMPOSITE_PAGE = 2;

        int COOPERATIVE_GAME_DETAILS = 3;

        int COOPERATIVE_GAME_DETAILS_NO_FEED = 4;

        int DEFAULT = -1;
    }
}
