/*
 * Loads search feed results page by page for a keyword and filter, and turns each repository
 * response into a list of IFeed. fetchFromRepoImpl picks page 0 or the next page, based on the
 * page number that resultObserver records from protos set on mResultLiveData. That same LiveData
 * is passed to searchRepo.searchFeed. Keywords from each response build up in keyWordResultList,
 * are cleared on page 0, and go into transFeedEntities with the entities. A non-empty keyword must
 * be set through setSearchKeyword before fetching; otherwise the shared empty LiveData is
 * returned.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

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

public class SearchFeedDataSourceViewModel extends FeedDataSourceViewModel<Double> {
    /**
     * These two values are the Double fetch types; getMaxValue and getMinValue return them.
     */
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

    public SearchFeedDataSourceViewModel(Application application) {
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
     * Records the page number, the proto and the total from each non-null proto. aiInfo replaces
     * mApiReportData only when it is non-empty, so an earlier value stays when a response has
     * none.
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
     * Keywords gathered from every page since the last page-0 fetch; the whole list is used when
     * converting each page.
     */
    private List<String> keyWordResultList = new ArrayList<>();

    @Override
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Double type) {

        if (TextUtils.isEmpty(mKeyword)) {
            return mEmptyLiveData;
        }

        int page = 0;
        // Any type other than LOAD_MORE_TYPE, such as REFRESH_TYPE 2.0, stays on page 0; a
        // load-more after page 2 requests page 3.
        if (type == LOAD_MORE_TYPE) {
            page = mCurrentPageNumber + 1;
        }

        MutableLiveData<GLResult<List<IFeed>>> result = new MutableLiveData<>();

        // A fresh search starts the keyword list over, so words from an earlier search are not
        // applied.
        if (page == 0) {
            keyWordResultList.clear();
        }

        LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> liveData = this.searchRepo.searchFeed(mKeyword, page, mFilterParams, mResultLiveData);

        liveData.observeForever(new Observer<Pair<GLResult<List<FeedEntity>>, List<String>>>() {
            @Override
            public void onChanged(Pair<GLResult<List<FeedEntity>>, List<String>> result1) {

                // Removing itself on first delivery means only the first value maps into this
                // fetch's own result LiveData.
                liveData.removeObserver(this);
                GLResult<List<FeedEntity>> glResult = result1.first;
                List<String> words = result1.second;

                if (words != null && !words.isEmpty()) {
                    keyWordResultList.addAll(result1.second);
                }

                // Converts with the full accumulated keyword list, not only this page's words.
                List<IFeed> iFeedList = Sdks.serviceFeedSdk.feedUtil().transFeedEntities(glResult.getSpecific(), keyWordResultList);

                // Keeps the original result status and replaces the entity list with the converted
                // one.
                GLResult<List<IFeed>> value = new GLResult<>(glResult.getResult(), iFeedList);

                result.setValue(value);
            }
        });

        return result;
    }

    public Double getMaxValue() {
        return REFRESH_TYPE;
    }

    public Double getMinValue() {
        return LOAD_MORE_TYPE;
    }
}
