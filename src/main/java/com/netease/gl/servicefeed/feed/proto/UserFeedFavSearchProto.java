/*
 * Searches a user's favourited feeds by text and keeps the matched feed ids, the returned keywords
 * and the total hit count. packParams sends the query with a fixed page size. unpackResults maps
 * the response onto the nested SearchResult classes and copies the non-empty values into the
 * public lists, which callers read afterwards.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class UserFeedFavSearchProto extends GLSearchProto {

    /**
     * Passing this as feedType leaves the type filter out of the request.
     */
    public static final int FEED_TYPE_ALL = -1;

    public static class FavFeedInfos {
        @SerializedName("feedId")
        public String feedId;
    }

    public static class ResultInner {
        @SerializedName("favFeedInfos")
        public List<FavFeedInfos> favFeedInfos;

        @SerializedName("keywords")
        public List<String> keywords;
    }

    /**
     * Gson mapping of the response body; field names follow the serialized names exactly,
     * including totalElemets.
     */
    public static class SearchResult {
        @SerializedName("pageSize")
        public int pageSize;

        @SerializedName("pageNumber")
        public int pageNumber;

        @SerializedName("totalElemets")
        public long totalElemets;

        @SerializedName("totalPage")
        public int totalPage;

        @SerializedName("result")
        public ResultInner result;
    }

    private String uid;
    private int feedType;
    private String key;
    private int page;

    /**
     * Final and only ever appended to, so a second unpackResults call adds to the entries from the
     * first.
     */
    @NonNull
    public final List<String> mKeywords = new ArrayList<>();
    @NonNull
    public final List<String> mFeedIds = new ArrayList<>();
    public long mTotalElements;

    public UserFeedFavSearchProto(String uid, int feedType, String text, int page) {
        this.uid = uid;
        this.feedType = feedType;
        this.key = text;
        this.page = page;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), uid);
        if (feedType != FEED_TYPE_ALL) {
            jsonObject.addProperty(Util.d(""), feedType);
        }
        jsonObject.addProperty(Util.d(""), key);
        jsonObject.addProperty(Util.d(""), page);
        // Page size is fixed at 20 per request.
        jsonObject.addProperty(Util.d(""), 20);
    }

    @Override
    public void unpackResults(JsonObject jo) {
        super.unpackResults(jo);
        try {
            SearchResult result = JsonUtil.fromJson(jo, SearchResult.class);
            if (result != null) {
                mTotalElements = result.totalElemets;

                // When the inner result is missing, both lists stay empty while mTotalElements is
                // still set.
                if (result.result != null) {
                    // Empty keywords are dropped, so ["a", "", "b"] gives [a, b]. A null or empty
                    // list falls back to the search text itself, giving ["text"] for key "text".
                    if (!CollectionUtil.isEmpty(result.result.keywords)) {
                        for (String keyword : result.result.keywords) {
                            if (!TextUtils.isEmpty(keyword)) {
                                mKeywords.add(keyword);
                            }
                        }
                    } else {
                        mKeywords.add(key);
                    }

                    List<FavFeedInfos> favFeedInfos = result.result.favFeedInfos;
                    if (favFeedInfos != null) {
                        for (FavFeedInfos infos : favFeedInfos) {
                            if (!TextUtils.isEmpty(infos.feedId)) {
                                mFeedIds.add(infos.feedId);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any parse failure is logged and swallowed, and entries added before the failure stay
            // in the lists.
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }
}
