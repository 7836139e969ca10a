/*
 * Builds a paged feed search request and reads the reply into paging counts, a list of feed ids, a
 * list of keyword strings and a text summary of up to three extra reply values. The constructors
 * fix the request values. packParams writes them into the request body. unpackResults reads a
 * reply into the fields that the getters return, so the getters reflect a reply only after
 * unpackResults has run. Both overridden methods first let PatchProxy take over the call.
 */
package com.netease.gl.servicesearch.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.gl.servicesearch.bean.SearchCardsWrapper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class SearchFeedV2Proto extends GLSearchProto {
    /**
     * PatchProxy checks this at the start of packParams and unpackResults; when it reports a call
     * as supported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mKeyword = "";
    /**
     * For VALUE_NOT_SET or any other value of zero or less, packParams sends VALUE_DEFAULT
     * instead.
     */
    private int mSize = VALUE_NOT_SET;//查询条数
    /**
     * Zero is what the constructors without a feedType argument leave here, and it makes
     * packParams send no feed type.
     */
    private int mFeedType;
    public static final int VALUE_NOT_SET = -1;
    public static final int VALUE_DEFAULT = 30;//默认长度
    public static final int VALUE_COMPOSITE = 100;//综合

    private String mTag;
    private String mUid;
    private int mTotalPage;
    private int mPageNumber;
    /**
     * Holds the page the caller asked for, kept apart from mPageNumber, which holds the page
     * number the reply reports.
     */
    private int mPageNumberParam;
    private long mTotalElemets;
    private String mDescType;
    public static final String SCORE_DESC = "SCORE_DESC"; //评分
    public static final String CREATE_TIME_DESC = "CREATE_TIME_DESC"; //时间
    /**
     * Replaced by a newly built list when unpackResults reaches its feed-id step; until then it
     * holds the constructor's list or an empty one.
     */
    private List<String> mFeedIds = new ArrayList<>();
    private List<SearchCardsWrapper> mCardsEntities = new ArrayList<>();
    /**
     * unpackResults only ever appends to this list and never clears it, so entries from earlier
     * replies stay.
     */
    private List<String> mKeyWordResultList = new ArrayList<>();
    private String aiInfo;

    public SearchFeedV2Proto(String keyword, int pageNumber,
                             int size, int feedType, String tag) {
        this.mKeyword = keyword;
        this.mPageNumberParam = pageNumber;
        this.mSize = size;
        this.mFeedType = feedType;
        this.mTag = tag;
    }

    public SearchFeedV2Proto(String keyword, int pageNumber,
                             int size, String tag) {
        this.mKeyword = keyword;
        this.mPageNumberParam = pageNumber;
        this.mSize = size;
        this.mTag = tag;
    }

    public SearchFeedV2Proto(String keyword, int pageNumber,
                             int size, int feedType, String tag, String descType) {
        this.mKeyword = keyword;
        this.mPageNumberParam = pageNumber;
        this.mSize = size;
        this.mFeedType = feedType;
        this.mTag = tag;
        this.mDescType = descType;
    }

    public SearchFeedV2Proto(String keyword, int pageNumber,
                             int size, String tag, String descType) {
        this.mKeyword = keyword;
        this.mPageNumberParam = pageNumber;
        this.mSize = size;
        this.mTag = tag;
        this.mDescType = descType;
    }

    /**
     * Seeds the paging state and feed ids so the getters return them before any reply. The uid
     * argument is stored in mTag, so packParams sends it under the tag key. The feedIds list is
     * kept by reference.
     */
    public SearchFeedV2Proto(String keyword, String uid, int pageNumber, int size,
                             List<String> feedIds, int totalPage,
                             int pageNumberItem, long totalElements) {
        this.mKeyword = keyword;
        this.mTag = uid;
        this.mPageNumberParam = pageNumber;
        this.mSize = size;
        this.mFeedIds = feedIds;
        this.mTotalPage = totalPage;
        this.mPageNumber = pageNumberItem;
        this.mTotalElemets = totalElements;
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 119597, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A null or empty keyword is sent as an empty string, so the key is always present.
        String keyword = TextUtils.isEmpty(mKeyword) ? "" : mKeyword;
        params.addProperty(Util.decode(""), keyword);
        String sortType = Util.decode("");
        // mDescType is passed through only when it equals the decoded sort value exactly; any
        // other value, null included, is replaced by a fixed fallback value.
        String descType = TextUtils.equals(mDescType, sortType) ? sortType : Util.decode("");
        params.addProperty(Util.decode(""), descType);
        params.addProperty(Util.decode(""), String.valueOf(mPageNumberParam));
        // Worked example: a size of 0 or -1 sends 30, and a size of 20 sends 20.
        int size = (mSize == VALUE_NOT_SET || mSize <= 0) ? VALUE_DEFAULT : mSize;
        params.addProperty(Util.decode(""), String.valueOf(size));
        // Optional values are left out entirely: the feed type unless it is non-zero, and the tag
        // and uid unless they are non-empty.
        if (mFeedType != 0)
            params.addProperty(Util.decode(""), String.valueOf(mFeedType));
        if (!TextUtils.isEmpty(mTag))
            params.addProperty(Util.decode(""), mTag);
        if (!TextUtils.isEmpty(mUid))
            params.addProperty(Util.decode(""), mUid);
    }


    @Override
    public void unpackResults(JsonObject results) {
        // The reply keys are resolved before the PatchProxy check, so this runs even when the call
        // is taken over.
        final String FEED_ID = Util.decode("");
        final String FEED_IDS = Util.decode("");
        final String TOTAL_ELEMENTS = Util.decode("");
        final String PAGE_NUMBER_TOTAL = Util.decode("");
        final String PAGE_NUMBER_ITEM = Util.decode("");
        final String A_I_INFO_C = Util.decode("");
        final String A_I_INFO_B = Util.decode("");
        final String A_I_INFO_A = Util.decode("");
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 119598, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // A null reply, or one with neither the feed-id key nor the key read at the keyword-result
        // step, leaves every field as it was.
        if (results == null || (!results.has(FEED_IDS) && !results.has(Util.decode("")))) {
            return;
        }
        // Any exception below is printed and swallowed; fields assigned before the failure keep
        // their new values, and later ones keep their old values.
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
            // Only keys present in the reply enter the map. aiInfo is the map's HashMap toString
            // form, such as {k=v} for one key or {} when none is present, and the entry order is
            // not fixed.
            Map<String, String> aiParams = new HashMap<>();
            if (results.has(A_I_INFO_A))
                aiParams.put(A_I_INFO_A, results.get(A_I_INFO_A).getAsString());
            if (results.has(A_I_INFO_B))
                aiParams.put(A_I_INFO_B, results.get(A_I_INFO_B).getAsString());
            if (results.has(A_I_INFO_C))
                aiParams.put(A_I_INFO_C, results.get(A_I_INFO_C).getAsString());

            aiInfo = aiParams.toString();
            List<String> feedIds = new ArrayList<>();
            final JsonElement element = results.get(FEED_IDS);
            if (element instanceof JsonArray) {
                JsonArray arrays = (JsonArray) element;
                for (int i = 0; i < arrays.size(); i++) {
                    // Only array entries that are JSON objects carrying the feed-id key
                    // contribute; nulls, bare strings and objects without the key are skipped.
                    if (!arrays.get(i).isJsonNull() && arrays.get(i) instanceof JsonObject && ((JsonObject) arrays.get(i)).has(FEED_ID)) {
                        feedIds.add(((JsonObject) arrays.get(i)).get(FEED_ID).getAsString());
                    }
                }
            }
            mFeedIds = feedIds;
            JsonElement resultElement = results.get(Util.decode(""));
            if (resultElement instanceof JsonArray) {
                JsonArray resultArray = (JsonArray) resultElement;
                for (int i = 0; i < resultArray.size(); i++) {
                    // Each entry must be a primitive; an object or a JSON null throws here, and
                    // the catch ends parsing after mFeedIds was already replaced.
                    mKeyWordResultList.add(resultArray.get(i).getAsString());
                }
            }
            new JsonParser().parse(Util.decode("")).getAsJsonArray();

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

    public long getTotalElements() {
        return mTotalElemets;
    }

    public String getAiInfo() {
        return aiInfo;
    }

    public List<String> getKeyWordResultList() {
        return mKeyWordResultList;
    }
}
