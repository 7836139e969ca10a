/*
 * Request and response holder for paged promoted-feed search. packParams sends the keyword (empty
 * when null or blank) and the requested page after the superclass's fields, plus the page size and
 * tag only when they are valid. unpackResults reads the page counters, the total element count and
 * a list of feed ids. The second constructor builds an instance that holds result fields as well
 * as request parameters.
 */
package com.netease.gl.servicesearch.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchPromoteFeedProto extends GLSearchProto {

    /**
     * Public sentinel for an unset page size; packParams treats zero and negative sizes the same
     * way.
     */
    public static final int VALUE_NOT_SET = -1;

    private String mKeyword = "";
    private String mTag;
    private int mSize = VALUE_NOT_SET;
    private int mPageNumberParam;  //只做request参数,返回结构里不包含该参数

    /**
     * Starts empty rather than null, so getFeedIds returns an empty list before any response is
     * parsed. The second constructor may replace it with the caller's list, stored by reference.
     */
    private List<String> mFeedIds = new ArrayList<>();
    private int mTotalPage;
    private int mPageNumber;
    private long mTotalElemets;

    /**
     * @param keyword 关键词
     * @param pageNumber 页码
     * @param size 页面大小
     */
    public SearchPromoteFeedProto(String keyword, int pageNumber, int size, String tag) {
        // mKeyword may become null here despite its empty default; packParams substitutes an empty
        // string.
        mKeyword = keyword;
        mPageNumberParam = pageNumber;
        mSize = size;
        mTag = tag;
    }


    public SearchPromoteFeedProto(String keyword, String tag, int pageNumber,int size, List<String> feedIds, int totalPage, int currentPage, long totalElements) {
        mKeyword = keyword;
        mTag = tag;
        mPageNumberParam = pageNumber;
        mSize = size;
        mFeedIds = feedIds;
        mTotalPage = totalPage;
        mPageNumber = currentPage;
        mTotalElemets = totalElements;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject json) {
        super.packParams(json);
        String keyword = mKeyword;
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        json.addProperty(Util.d(""), keyword);
        json.addProperty(Util.d(""), String.valueOf(mPageNumberParam));
        if (mSize != VALUE_NOT_SET && mSize > 0) {
            json.addProperty(Util.d(""), String.valueOf(mSize));
        }
        if (!TextUtils.isEmpty(mTag)){
            json.addProperty(Util.d(""), mTag);
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);

        // Parsing runs only when the guarding key is present; otherwise all result fields keep
        // their earlier values.
        if (jsonObject != null
                && jsonObject.has(Util.d(""))) {
            try {
                if (jsonObject.has(Util.d(""))) {
                    mTotalPage = jsonObject.get(Util.d("")).getAsInt();
                }
                if (jsonObject.has(Util.d(""))) {
                    mPageNumber = jsonObject.get(Util.d("")).getAsInt();
                }
                if (jsonObject.has(Util.d(""))) {
                    mTotalElemets = jsonObject.get(Util.d("")).getAsLong();
                }
                List<String> results = new ArrayList<>();
                JsonElement resultsJsonElement = jsonObject.get(Util.d(""));
                if (resultsJsonElement instanceof JsonArray){
                    JsonArray array = (JsonArray) resultsJsonElement;
                    for (int i = 0 ; i < array.size(); i++) {
                        // JSON null entries are skipped, because getAsString would throw on them
                        // and abort the whole list. Nested arrays or objects still throw and are
                        // caught below.
                        if (!array.get(i).isJsonNull()){
                            results.add(array.get(i).getAsString());
                        }
                    }
                }
                // Assigned only after the loop completes, so a failed parse keeps the previous
                // list.
                mFeedIds = results;
            } catch (Exception e) {
                e.printStackTrace();
            }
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
