package com.netease.gl.servicesearch.proto;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.gl.servicesearch.bean.SearchCardsWrapper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed search of one tab of the result page (composite, real time, strategy, video), one page a request,
 * narrowed by the filter bar's FilterParams. Made through Builder.
 */
public class SearchFeedV3Proto extends GLSearchProto {
    public static final int VALUE_DEFAULT = 30;//默认长度

    /** The tab whose feeds are searched. */
    public enum SearchTab {
        FEED_MULTIPLE, FEED_REAL_TIME, FEED_STRATEGY, FEED_VIDEO
    }

    /** Sort order of the filter bar. */
    public enum OrderBy {
        DEFAULT, NEW, INTERACT
    }

    /** Feed kind of the filter bar; null means every kind. */
    public enum FeedType {
        RICH, LONGTEXT, MEDIA
    }

    /** What the filter bar selected. timelimit is the earliest creation time in ms, 0 for none. */
    public static class FilterParams {
        public OrderBy orderBy = OrderBy.DEFAULT;
        public FeedType feedType;
        public String squareId;
        public String tagId;
        public String activeSquareId;
        public String activeTagId;
        public long timelimit;
        public boolean skipStrategyCard;
        public boolean skipVideoCard;
        public boolean isNew;
    }

    public static class Builder {
        private final String mKeyword;
        private final int mPageNumber;
        private final SearchTab mTab;
        private FilterParams mFilterParams;

        public Builder(String keyword, int pageNumber, SearchTab tab) {
            mKeyword = keyword;
            mPageNumber = pageNumber;
            mTab = tab;
        }

        public Builder setFilterParams(FilterParams filterParams) {
            mFilterParams = filterParams;
            return this;
        }

        public SearchFeedV3Proto build() {
            return new SearchFeedV3Proto(mKeyword, mPageNumber, mTab, mFilterParams == null ? new FilterParams() : mFilterParams);
        }
    }

    private final String mKeyword;
    private final int mPageNumberParam;
    private final SearchTab mTab;
    private final FilterParams mFilterParams;

    private int mTotalPage;
    private int mPageNumber;
    private long mTotalElements;
    private String aiInfo;
    private List<String> mFeedIds = new ArrayList<>();
    private List<String> mCurrentScopeFeedIdList = new ArrayList<>();
    private List<String> mKeyWordResultList = new ArrayList<>();
    private SearchCardsWrapper.SearchCardEntity mStrategyCardEntity;
    private SearchCardsWrapper.SearchCardEntity mVideoCardEntity;

    private SearchFeedV3Proto(String keyword, int pageNumber, SearchTab tab, FilterParams filterParams) {
        mKeyword = keyword;
        mPageNumberParam = pageNumber;
        mTab = tab;
        mFilterParams = filterParams;
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.decode(""), TextUtils.isEmpty(mKeyword) ? "" : mKeyword);
        params.addProperty(Util.decode(""), mTab.name());
        params.addProperty(Util.decode(""), String.valueOf(mPageNumberParam));
        params.addProperty(Util.decode(""), String.valueOf(VALUE_DEFAULT));
        params.addProperty(Util.decode(""), mFilterParams.orderBy == null ? OrderBy.DEFAULT.name() : mFilterParams.orderBy.name());
        if (mFilterParams.feedType != null)
            params.addProperty(Util.decode(""), mFilterParams.feedType.name());
        if (!TextUtils.isEmpty(mFilterParams.squareId))
            params.addProperty(Util.decode(""), mFilterParams.squareId);
        if (!TextUtils.isEmpty(mFilterParams.tagId))
            params.addProperty(Util.decode(""), mFilterParams.tagId);
        if (!TextUtils.isEmpty(mFilterParams.activeSquareId))
            params.addProperty(Util.decode(""), mFilterParams.activeSquareId);
        if (!TextUtils.isEmpty(mFilterParams.activeTagId))
            params.addProperty(Util.decode(""), mFilterParams.activeTagId);
        if (mFilterParams.timelimit > 0)
            params.addProperty(Util.decode(""), String.valueOf(mFilterParams.timelimit));
        params.addProperty(Util.decode(""), mFilterParams.skipStrategyCard);
        params.addProperty(Util.decode(""), mFilterParams.skipVideoCard);
    }

    @Override
    public void unpackResults(JsonObject results) {
        final String FEED_ID = Util.decode("");
        final String FEED_IDS = Util.decode("");
        final String CURRENT_SCOPE_FEED_IDS = Util.decode("");
        final String TOTAL_ELEMENTS = Util.decode("");
        final String PAGE_NUMBER_TOTAL = Util.decode("");
        final String PAGE_NUMBER_ITEM = Util.decode("");
        final String KEYWORD_RESULT = Util.decode("");
        final String CARDS = Util.decode("");
        final String A_I_INFO_C = Util.decode("");
        final String A_I_INFO_B = Util.decode("");
        final String A_I_INFO_A = Util.decode("");
        super.unpackResults(results);
        if (results == null) {
            return;
        }
        try {
            if (results.has(PAGE_NUMBER_TOTAL))
                mTotalPage = results.get(PAGE_NUMBER_TOTAL).getAsInt();
            if (results.has(PAGE_NUMBER_ITEM))
                mPageNumber = results.get(PAGE_NUMBER_ITEM).getAsInt();
            if (results.has(TOTAL_ELEMENTS))
                mTotalElements = results.get(TOTAL_ELEMENTS).getAsLong();
            Map<String, String> aiParams = new HashMap<>();
            if (results.has(A_I_INFO_A))
                aiParams.put(A_I_INFO_A, results.get(A_I_INFO_A).getAsString());
            if (results.has(A_I_INFO_B))
                aiParams.put(A_I_INFO_B, results.get(A_I_INFO_B).getAsString());
            if (results.has(A_I_INFO_C))
                aiParams.put(A_I_INFO_C, results.get(A_I_INFO_C).getAsString());
            aiInfo = aiParams.isEmpty() ? null : aiParams.toString();
            mFeedIds = readFeedIds(results.get(FEED_IDS), FEED_ID);
            mCurrentScopeFeedIdList = readFeedIds(results.get(CURRENT_SCOPE_FEED_IDS), FEED_ID);
            JsonElement resultElement = results.get(KEYWORD_RESULT);
            if (resultElement instanceof JsonArray) {
                JsonArray resultArray = (JsonArray) resultElement;
                for (int i = 0; i < resultArray.size(); i++) {
                    mKeyWordResultList.add(resultArray.get(i).getAsString());
                }
            }
            JsonElement cardsElement = results.get(CARDS);
            if (cardsElement instanceof JsonObject) {
                SearchCardsWrapper cards = new Gson().fromJson(cardsElement, SearchCardsWrapper.TYPE_TOKEN.getType());
                if (cards != null) {
                    mStrategyCardEntity = cards.getStrategyCards();
                    mVideoCardEntity = cards.getVideoCards();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static List<String> readFeedIds(JsonElement element, String idKey) {
        List<String> feedIds = new ArrayList<>();
        if (element instanceof JsonArray) {
            JsonArray arrays = (JsonArray) element;
            for (int i = 0; i < arrays.size(); i++) {
                JsonElement item = arrays.get(i);
                if (item instanceof JsonObject && ((JsonObject) item).has(idKey)) {
                    feedIds.add(((JsonObject) item).get(idKey).getAsString());
                }
            }
        }
        return feedIds;
    }

    public List<String> getFeedIds() {
        return mFeedIds;
    }

    public List<String> getCurrentScopeFeedIdList() {
        return mCurrentScopeFeedIdList;
    }

    public List<String> getKeyWordResultList() {
        return mKeyWordResultList;
    }

    public SearchCardsWrapper.SearchCardEntity getStrategyCardEntity() {
        return mStrategyCardEntity;
    }

    public SearchCardsWrapper.SearchCardEntity getVideoCardEntity() {
        return mVideoCardEntity;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    public long getTotalElements() {
        return mTotalElements;
    }

    public String getAiInfo() {
        return aiInfo;
    }
}
