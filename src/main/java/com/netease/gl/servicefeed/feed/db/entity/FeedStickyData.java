/*
 * Wraps a list of sticky entries as a single feed item whose key is the values of its entries
 * joined together. Two such items count as the same item, and as having the same content, exactly
 * when those joined keys match.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public class FeedStickyData implements IFeed{

    private List<FeedStickyEntity> data;

    public FeedStickyData(List<FeedStickyEntity> data){
        this.data = data;
    }

    public List<FeedStickyEntity> getData() {
        return data;
    }

    @Override
    public int getType() {
        return 19702;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public boolean isIdSame(IFeed other) {
        if(other ==null || other.getViewType() != getViewType() || !(other instanceof FeedStickyData)) return false;
        return key().equals(((FeedStickyData) other).key());
    }

    @Override
    public boolean isContentSame(IFeed other) {
        return isIdSame(other);
    }

    @Override
    public void replace(IFeed newItem) {
    }


    /**
     * Null values add nothing because getValue maps them to an empty string: values "a", null and
     * "bc" give "abc", and a null or empty list gives "".
     */
    public String key(){
        if (data == null || data.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (FeedStickyEntity item : data) {
            sb.append(item.getValue());
        }
        return sb.toString();
    }
}
