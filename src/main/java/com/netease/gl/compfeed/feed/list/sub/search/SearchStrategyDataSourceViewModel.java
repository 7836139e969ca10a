/*
 * Loads long-text search results page by page for a keyword and filter, and converts each
 * repository response into IFeed items. The page comes from the page number that resultObserver
 * records from protos set on mResultLiveData, which is passed to searchRepo.searchLongTextFeed.
 * Keywords from responses build up in keyWordResultList until a page-0 fetch and are applied
 * through processFetchedFeedList. updateFilterParams must supply filter params before a fetch,
 * because fetchFromRepoImpl writes the feed type into them.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;

import java.util.ArrayList;
import java.util.List;

public class SearchStrategyDataSourceViewModel extends FeedDataSourceViewModel<Double> {
    private static final double REFRESH_TYPE = 2;
    private static final double LOAD_MORE_TYPE = 1;

    /**
     * Returned whenever the keyword is empty; this class never sets a value on it.
     */
    private MutableLiveData<GLResult<List<IFeed>>> mEmptyLiveData = new MutableLiveData<>();
    /**
     * Page number of the last proto that resultObserver received; a load-more requests the page
     * after it.
     */
    private int mCurrentPageNumber;

    private String mKeyword;
    private SearchFeedV3Proto.FilterParams mFilterParams;
    private long mProtoTotalElements;
    private String mApiReportData;

    private MutableLiveData<SearchFeedV3Proto> mResultLiveData = new MutableLiveData<>();

    private SearchFeedV3Proto mSearchFeedProto;

    public SearchStrategyDataSourceViewModel(Application application) {
        super(application);
        mResultLiveData.observeForever(resultObserver);
    }

    public long getProtoTotalElements() {
        return mProtoTotalElements;
    }

    public void setSearchKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public SearchFeedV3Proto getSearchFeedProto() {
        return mSearchFeedProto;
    }

    public String getApiReportData() {
        return mApiReportData;
    }

    public SearchFeedV3Proto.FilterParams getFilterParams() {
        return mFilterParams;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void updateFilterParams(SearchFeedV3Proto.FilterParams filterParams) {
        this.mFilterParams = filterParams;
    }

    /**
     * Records the page number, the proto and the total from each non-null proto. aiInfo overwrites
     * mApiReportData only when it is non-empty.
     */
    private Observer<SearchFeedV3Proto> resultObserver = new Observer<SearchFeedV3Proto>() {
        @Override
        public void onChanged(@Nullable SearchFeedV3Proto proto) {
            if (proto == null) return;

            proto.getTotalPage();
            int pageNumber = proto.getPageNumber();

            mCurrentPageNumber = pageNumber;
            mSearchFeedProto = proto;
            mProtoTotalElements = proto.getTotalElements();
            if (!TextUtils.isEmpty(proto.getAiInfo())) {
                mApiReportData = proto.getAiInfo();
            }
        }
    };
    /**
     * Keywords gathered since the last page-0 fetch; processFetchedFeedList applies all of them to
     * each page.
     */
    private List<String> keyWordResultList = new ArrayList<>();

    @Override
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Double type) {

        if (TextUtils.isEmpty(mKeyword)) {
            return mEmptyLiveData;
        }

        int page = 0;
        // Only LOAD_MORE_TYPE advances the page; for example, after page 1 it requests page 2, and
        // any other type requests page 0.
        if (type == LOAD_MORE_TYPE) {
            page = mCurrentPageNumber + 1;
        }

        MutableLiveData<GLResult<List<IFeed>>> data = new MutableLiveData<>();

        // Page 0 begins a new result set, so keywords from earlier searches are dropped.
        if (page == 0) {
            keyWordResultList.clear();
        }

        // Sets the feed type on the held FilterParams object itself, so getFilterParams also
        // returns it with LONGTEXT.
        mFilterParams.feedType = SearchFeedV3Proto.FeedType.LONGTEXT;
        // An empty keyword has already returned above, so the empty-string branch is not reached.
        // The lambda stays attached, so each value this LiveData emits is converted and set on
        // data.
        this.searchRepo.searchLongTextFeed(TextUtils.isEmpty(mKeyword) ? "" : mKeyword, page, mFilterParams, mResultLiveData).observeForever(pair -> {
            GLResult<List<FeedEntity>> result = pair.first;
            List<String> words = pair.second;

            if (words != null && !words.isEmpty()) {
                keyWordResultList.addAll(pair.second);
            }

            // Converts with every keyword gathered so far, including words from earlier pages.
            List<IFeed> iFeedList = processFetchedFeedList(result.getSpecific());

            GLResult<List<IFeed>> value = new GLResult<>(result.getResult(), iFeedList);

            data.setValue(value);
        });

        return data;
    }

    public Double getMaxValue() {
        return REFRESH_TYPE;
    }

    public Double getMinValue() {
        return LOAD_MORE_TYPE;
    }


    /**
     * Public so callers can convert other entity lists with the same accumulated keywords that
     * fetched pages use.
     */
    public List<IFeed> processFetchedFeedList(List<FeedEntity> specifList) {
        return Sdks.serviceFeedSdk.feedUtil().transFeedEntities(specifList, keyWordResultList);
    }

}
