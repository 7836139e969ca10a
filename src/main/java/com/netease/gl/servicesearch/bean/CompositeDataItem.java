/*
 * Wraps one ListUtils value as a feed item with a fixed type that is also its view type. Two items
 * count as the same, in id and content alike, when both are CompositeDataItems and the text of
 * their ids matches. replace then takes over the new item's data.
 */
package com.netease.gl.servicesearch.bean;

import android.text.TextUtils;

public class CompositeDataItem implements feed.FeedItem{
    public ListUtils compositeData;

    public CompositeDataItem(ListUtils compositeData) {
        this.compositeData = compositeData;
    }

    public String getIdText(){
        // With no data the id text is empty, so two items that both hold null compare as equal.
        StringBuffer idTemp=new StringBuffer("");
        if(compositeData!=null){
            idTemp.append(String.valueOf(compositeData.id));
        }
        return idTemp.toString();
    }

    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public int getType() {
        return 19623;
    }

    @Override
    public boolean isContentSame(feed.FeedItem newItem) {
        if(newItem==null){
            return false;
        }
        if(!(newItem instanceof CompositeDataItem)){
            return false;
        }
        if((newItem.getViewType() != getViewType()) ){
            return false;
        }
        return TextUtils.equals(getIdText(),((CompositeDataItem) newItem).getIdText());
    }

    @Override
    public boolean isIdSame(feed.FeedItem newItem) {
        return isContentSame(newItem);
    }

    @Override
    public void replace(feed.FeedItem newItem) {
        if (newItem instanceof CompositeDataItem){
            this.compositeData = ((CompositeDataItem) newItem).compositeData;
        }
    }
}
