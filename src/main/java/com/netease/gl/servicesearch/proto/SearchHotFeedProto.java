/*
 * Requests a page of popular feeds for a keyword and reads back paging counts and a list of feed
 * id strings. The constructors fix the keyword and page, and optionally the feed type and tag.
 * packParams writes only the values that are set, and unpackResults fills the fields the getters
 * return.
 */
package com.netease.gl.servicesearch.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchHotFeedProto extends GLSearchProto {
    public static final int VALUE_NOT_SET = -1;
    private String mKeyword;
    /**
     * Sent only when positive; the constructors here leave it at VALUE_NOT_SET.
     */
    private int mSize = VALUE_NOT_SET;//查询条数
    private int mFeedType;

    /**
     * The page sent in the request; mPageNumber instead holds the page the reply reports.
     */
    private int mPage;
    private int mTotalPage;
    private int mPageNumber;
    private long mTotalElemets;
    private String mTag;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty until a reply reaches the feed-id step, then replaced by the parsed list.
     */
    private List<String> mFeedIds = new ArrayList<>();

    public SearchHotFeedProto(String keyword, int page) {
        this.mKeyword = keyword;
        this.mPage = page;
    }

    public SearchHotFeedProto(String keyword, int page, String tag) {
        this.mKeyword = keyword;
        this.mPage = page;
        this.mTag = tag;
    }

    public SearchHotFeedProto(String keyword, int page, int feedType, String tag) {
        this.mKeyword = keyword;
        this.mPage = page;
        this.mFeedType = feedType;
        this.mTag = tag;
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 119614, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A null or empty keyword becomes an empty string, so the key is always sent.
        String keyword = TextUtils.isEmpty(mKeyword) ? "" : mKeyword;
        params.addProperty(Util.decode(""), keyword);
        params.addProperty(Util.decode(""), String.valueOf(mPage));
        // There is no default size here: a non-positive value leaves the key out instead of
        // substituting a count.
        if (mSize > 0) {
            params.addProperty(Util.decode(""), String.valueOf(mSize));
        }
        // A zero feed type and an empty tag are left out of the request.
        if (mFeedType != 0)
            params.addProperty(Util.decode(""), String.valueOf(mFeedType));
        if (!TextUtils.isEmpty(mTag))
            params.addProperty(Util.decode(""), mTag);

    }


    @Override
    public void unpackResults(JsonObject results) {
        final String TOTAL_ELEMENTS = Util.decode("");
        final String PAGE_NUMBER_ITEM = Util.decode("");
        final String PAGE_NUMBER_TOTAL = Util.decode("");
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 119615, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        if (results == null) {
            return;
        }
        final String FEED_IDS = Util.decode("");
        // A reply without the feed-id key returns early and leaves earlier values in place.
        if (!results.has(FEED_IDS)) {
            return;
        }
        try {
            //解析页码
            if (results.has(PAGE_NUMBER_TOTAL))
                mTotalPage = results.get(PAGE_NUMBER_TOTAL).getAsInt();
            //解析当前页码
            if (results.has(PAGE_NUMBER_ITEM))
                mPageNumber = results.get(PAGE_NUMBER_ITEM).getAsInt();
            //解析总条数
            if (results.has(TOTAL_ELEMENTS))
                mTotalElemets = results.get(TOTAL_ELEMENTS).getAsLong();
            List<String> feedIds = new ArrayList<>();
            final JsonElement element = results.get(FEED_IDS);
            if (element instanceof JsonArray) {
                JsonArray arrays = (JsonArray) element;
                for (int i = 0; i < arrays.size(); i++) {
                    // Only JSON nulls are skipped. An object element makes getAsString throw, and
                    // the catch then leaves mFeedIds as it was, because the new list is assigned
                    // only after the loop.
                    if (!arrays.get(i).isJsonNull()) {
                        feedIds.add(arrays.get(i).getAsString());
                    }
                }
            }
            mFeedIds = feedIds;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getFeedIds() {
        return mFeedIds;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    public long getTotalElemets() {
        return mTotalElemets;
    }
}
