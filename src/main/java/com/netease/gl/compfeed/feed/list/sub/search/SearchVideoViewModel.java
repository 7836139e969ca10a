/*
 * Supplies paged video search results for one keyword to the feed data-source base class, which
 * calls fetchFromRepoImpl with a page type between getMinValue and getMaxValue. Each fetch asks
 * searchRepo for one page, turns the returned entities into IFeed items through the feed SDK, and
 * publishes them on a new LiveData. The repository also pushes the raw proto into mProtoLiveData,
 * whose observer registered in init records the page number, total count and report data. So init
 * must run before load-more can advance past page 1, and updateFilterParams must be called before
 * any fetch with a non-empty keyword.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoViewModel extends FeedDataSourceViewModel<Double> {
    /**
     * Returned for every fetch with an empty keyword; nothing here ever sets a value on it, so
     * observers receive no result.
     */
    private final MutableLiveData<GLResult<List<IFeed>>> mEmptyLiveData = new MutableLiveData<>();
    /**
     * Page types travel as Double because the base class is typed on Double; refresh is the
     * maximum and load-more the minimum.
     */
    private static final double REFRESH_TYPE = 2;
    private static final double LOAD_MORE_TYPE = 1;
    private final MutableLiveData<SearchFeedV3Proto> mProtoLiveData = new MutableLiveData<>();
    private String mKeyword;

    private String mApiReportData;

    /**
     * Keyword hits collected across every page since the last refresh; the whole list is passed
     * when converting each page.
     */
    private final List<String> keyWordResultList = new ArrayList<>();

    public SearchVideoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Page number of the last proto received, written only by the observer in init.
     */
    private int mCurrentPageNumber;
    // 查过的结果数
    private long mProtoTotalElements;
    private SearchFeedV3Proto.FilterParams mFilterParams;


    @Override
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Double pageType) {
        if(TextUtils.isEmpty(mKeyword)){
            return mEmptyLiveData;
        }else {
            int pageNo;
            // Unboxes and compares with 1.0; any other value, refresh included, restarts at page
            // 0. Example: if the last proto reported page 3, load-more requests page 4.
            if (pageType == LOAD_MORE_TYPE) {
                pageNo = mCurrentPageNumber + 1;
            }else{
                pageNo = 0;
            }
            MutableLiveData<GLResult<List<IFeed>>> result = new MutableLiveData<>();
            String finalKeyWord = TextUtils.isEmpty(mKeyword) ? "" : mKeyword;

            // A page-0 request starts a new result set, so hits from the previous search are
            // dropped first.
            if(pageNo == 0){
                keyWordResultList.clear();
            }
            searchVideoFeed(pageNo, result, finalKeyWord);
            return result;
        }
    }



    public void init(LifecycleOwner owner) {
        mProtoLiveData.observe(owner, new Observer<SearchFeedV3Proto>() {
            @Override
            public void onChanged(SearchFeedV3Proto proto) {
                // A null proto resets the page to 0, so the next load-more asks for page 1.
                mCurrentPageNumber = proto != null ? proto.getPageNumber() : 0;
                final String apiReportData = proto != null ? proto.getAiInfo() : null;
                // An empty aiInfo keeps the earlier report data rather than clearing it.
                if (!TextUtils.isEmpty(apiReportData)) {
                    mApiReportData = apiReportData;
                }
                mProtoTotalElements = proto != null ? proto.getTotalElements() : 0;
            }
        });
    }

    public void setSearchKeyword(final String keyword){
        mKeyword = keyword;
    }

    @Override
    public Double getMaxValue() {
        return REFRESH_TYPE;
    }

    @Override
    public Double getMinValue() {
        return LOAD_MORE_TYPE;
    }

    public long getProtoTotalElements() {
        return mProtoTotalElements;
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
        mFilterParams = filterParams;
    }

    private void searchVideoFeed(int pageNo, MutableLiveData<GLResult<List<IFeed>>> exposedLiveData, String keyword) {
        // Overwrites the type on the shared filter object, so every request from here is for media
        // whatever the caller set.
        mFilterParams.feedType = SearchFeedV3Proto.FeedType.MEDIA;
        LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> listResult = searchRepo.searchVideoFeed(keyword, pageNo, mFilterParams, mProtoLiveData);
        // observeForever needs no lifecycle owner; the observer removes itself after its first
        // value, making this a one-shot listener.
        listResult.observeForever(new Observer<Pair<GLResult<List<FeedEntity>>, List<String>>>() {
            @Override
            public void onChanged(@Nullable Pair<GLResult<List<FeedEntity>>, List<String>> pair) {
                GLResult<List<FeedEntity>> result = pair.first;
                if (pair.second != null && !pair.second.isEmpty()) {
                    keyWordResultList.addAll(pair.second);
                }
                if (result != null) {
                    // Converts this page's entities using the accumulated hits from all pages
                    // since the last refresh, not only this page's.
                    exposedLiveData.setValue(new GLResult<>(result.getResult(), Sdks.serviceFeedSdk.feedUtil().transFeedEntities(result.getSpecific(), keyWordResultList)));
                } else {
                    // A null result becomes an error result with code -1 and an empty message, so
                    // the caller still gets a value.
                    exposedLiveData.setValue(new GLResult<>(new GLProtoResult(-1, "")));
                }
                listResult.removeObserver(this);
            }
        });
    }
}
