/*
 * Builds a paged feed-search request and parses the page of feed ids it returns. The constructors
 * set the request side: keyword, page number to request, size, feed type, tag and uid. The last
 * constructor also presets the response fields. packParams always sends the keyword and page
 * number as strings and adds the other parameters only when they are set. unpackResults then
 * overwrites the total pages, current page, total count and feed id list, which the getters
 * expose.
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

public class SearchFeedProto extends GLSearchProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    //需要关联搜索关键词
    private String mKeywoard = "";
    //需要跳转到第几页
    private int mPageNumberParam;

    /**
     * Starts as an empty list rather than null, so getFeedIds is non-null before a response. The
     * last constructor can replace it with the caller's list, which may be null.
     */
    private List<String> mFeedIds = new ArrayList<>();
    private int mTotalPage;
    private int mPageNumber;
    private long mTotalElemets;
    /**
     * 0 means no feed type, and packParams leaves the parameter out in that case.
     */
    private int mFeedType;
    private String mTag;
    private String mUid;
    private int mSize = VALUE_NOT_SET;
    public static final int VALUE_NOT_SET = -1;

    public SearchFeedProto(String keywoard, int pageNumber) {
        mKeywoard = keywoard;
        mPageNumberParam = pageNumber;
    }

    //size=-1不传size，传其他正整数
    public SearchFeedProto(String keywoard, int pageNumber, int size) {
        mKeywoard = keywoard;
        mPageNumberParam = pageNumber;
        mSize = size;
    }

    public SearchFeedProto(String keywoard, int pageNumberParam, int size, String mTag) {
        mKeywoard = keywoard;
        mPageNumberParam = pageNumberParam;
        mSize = size;
        this.mTag = mTag;
    }
    public SearchFeedProto(String keywoard, int pageNumberParam, String mUid, int size) {
        mKeywoard = keywoard;
        mPageNumberParam = pageNumberParam;
        this.mUid  = mUid;
        mSize = size;
    }

    public SearchFeedProto(String keywoard, int pageNumberParam, int size, int feedType, String tag) {
        mKeywoard = keywoard;
        mPageNumberParam = pageNumberParam;
        mSize = size;
        mFeedType = feedType;
        mTag = tag;
    }

    /**
     * Presets both the request fields and the response fields. feedIdList is stored as the same
     * reference, not a copy.
     */
    public SearchFeedProto(String keyword, String tag, int pageNumberParam, int size, List<String> feedIdList,
                           int totalPage, int pageNumber, long totalElemets){
        this.mKeywoard = keyword;
        this.mTag = tag;
        this.mPageNumberParam = pageNumberParam;
        this.mSize = size;
        this.mFeedIds = feedIdList;
        this.mTotalPage = totalPage;
        this.mPageNumber = pageNumber;
        this.mTotalElemets = totalElemets;
    }

    @Override
    public String api() {
        return Util.d("");
    }


    public List<String> getFeedIds() {
        return mFeedIds;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public long getTotalElemets() {
        return mTotalElemets;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    @Override
    public void packParams(JsonObject root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 119595, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(root);
        String keyword;
        // A null keyword becomes an empty string. mKeywoard defaults to "", but every constructor
        // overwrites it with its argument, which may be null.
        if (TextUtils.isEmpty(mKeywoard)) {
            keyword = "";
        } else {
            keyword = mKeywoard;
        }
        root.addProperty(Util.d(""), keyword);
        // The page number is sent as a string, not as a JSON number, and so is the size below.
        root.addProperty(Util.d(""), String.valueOf(mPageNumberParam));
        // The size is added only when it is positive: -1 (VALUE_NOT_SET), 0 or any other negative
        // value leaves it out. For example, size 20 sends "20".
        if (mSize != VALUE_NOT_SET && mSize > 0) {
            root.addProperty(Util.d(""), String.valueOf(mSize));
        }
        if (mFeedType != 0) {
            root.addProperty(Util.d(""), String.valueOf(mFeedType));
        }
        if (!TextUtils.isEmpty(mTag)) {
            root.addProperty(Util.d(""), mTag);
        }
        if (!TextUtils.isEmpty(mUid)) {
            root.addProperty(Util.d(""), mUid);
        }
    }

    @Override
    public void unpackResults(JsonObject resp) {
        // The three keys are resolved before the patch check. Below, key1 feeds the total count,
        // key2 the current page and key3 the total pages.
        String key1 = Util.d("");
        String key2 = Util.d("");
        String key3 = Util.d("");
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 119596, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(resp);
        if (resp != null) {
            String listKey = Util.d("");
            // Nothing is updated unless the response carries the list key. Without it, the earlier
            // page data and feed ids stay as they were.
            if (resp.has(listKey)) {
                try {
                    if (resp.has(key3)) {
                        // Each count is read only when its key is present, so a missing key keeps
                        // the earlier value. A non-numeric value or a JSON null throws into the
                        // catch below.
                        mTotalPage = resp.get(key3).getAsInt();
                    }
                    if (resp.has(key2)) {
                        mPageNumber = resp.get(key2).getAsInt();
                    }
                    if (resp.has(key1)) {
                        mTotalElemets = resp.get(key1).getAsLong();
                    }
                    List<String> feeds = new ArrayList<>();
                    JsonElement e = resp.get(listKey);
                    // A list value that is not an array yields an empty list. JSON nulls inside
                    // the array are skipped; for example, ["a", null, "b"] gives [a, b].
                    if (e instanceof JsonArray) {
                        JsonArray array = (JsonArray) e;
                        for (int i = 0; i < array.size(); i++) {
                            if (!array.get(i).isJsonNull()) {
                                feeds.add(array.get(i).getAsString());
                            }
                        }
                    }
                    // The list is assigned only after the loop finishes. A failure part way
                    // through leaves the old ids in place, while counts read earlier keep their
                    // new values.
                    mFeedIds = feeds;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
