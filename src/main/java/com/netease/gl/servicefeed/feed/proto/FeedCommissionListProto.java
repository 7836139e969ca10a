/*
 * Requests one page of FeedEntity results for a query string, optionally limited to a square. It
 * passes Long.MAX_VALUE, null and a page size to AbsFeedProto. The page size sent is count when
 * positive, and 20 otherwise; an empty or null square is left out.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedCommissionListProto extends AbsFeedProto<FeedEntity> {
    private long page;
    private String query;
    /**
     * Left at 0 by the three-argument constructor, so that form always sends 20.
     */
    private int count;
    private String squareId;
    public FeedCommissionListProto(String query, long page,String squareId) {
        super(Long.MAX_VALUE,null,20);
        this.query = query;
        this.page = page;
        this.squareId=squareId;
    }

    public FeedCommissionListProto(String query, long page,int count, String squareId) {
        super(Long.MAX_VALUE,null,count>0?count:20);
        this.query = query;
        this.page = page;
        this.squareId = squareId;
        this.count = count;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        return new TypeToken<List<FeedEntity>>(){};
    }

    @Override
    public void packParams(JsonObject params) {
        params.addProperty(Util.d(""), query);
        params.addProperty(Util.d(""), page);
        // For example, count 0 or -5 sends 20, and count 50 sends 50. The same rule picks the size
        // given to the parent constructor.
        int r = 20;
        if(count>0){
            r=count;
        }
        params.addProperty(Util.d(""), r);
        if(!TextUtils.isEmpty(squareId)){
            params.addProperty(Util.d(""), squareId);
        }
    }
}
