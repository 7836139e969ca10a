/*
 * View model for a paged feed on a cooperative game details page. Page 0 yields a single info item
 * built from a CooperativeGameInfoEntity. That entity is either one already set, or one fetched
 * together with a recommendation query string through the CooperativeGameDetailsVM given by
 * setViewModel. Later pages load recommendations with that query string. mCurrentPageNumber is the
 * shared paging state: getMaxValue resets it to 0 and getMinValue advances it. setSquareId must be
 * called before fetching, and so must setViewModel when no entity is preset; results leave through
 * the LiveData fields.
 */
package com.netease.gl.compfeed.game.discovery.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.CooperativeGameInfoFeedWrapData;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.ArrayList;
import java.util.List;

public class CooperativeGameDetailsFeedVM extends FeedDataSourceViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mSquareId;

    /**
     * Page counter: 0 means the info page, and any n above 0 requests recommendation page n - 1.
     */
    private long mCurrentPageNumber;

    /**
     * Set only by the zip combiner on page 0, and used as the query for every later page.
     */
    private String mQueryString;

    private CooperativeGameDetailsVM mCooperativeGameDetailsVM;

    private CooperativeGameInfoEntity mCooperativeGameInfoEntity;

    private MutableLiveData<CooperativeGameInfoEntity> mResultLiveData = new MutableLiveData<>();

    private MutableLiveData<GLResult<List<IFeed>>> mRefreshLiveData = new MutableLiveData<>();

    private MutableLiveData<GLResult<List<IFeed>>> mEmptyLiveData = new MutableLiveData<>();

    private MutableLiveData<Throwable> mErrorLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> mIsFeedExistLiveData = new MutableLiveData<>();

    public CooperativeGameDetailsFeedVM(Application app) {
        super(app);
    }


    /**
     * Casts params to Long and delegates; a non-Long argument throws ClassCastException.
     */
    @Override
    public LiveData fetchFromRepoImpl(Object params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 56075, new Class[]{Object.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        return fetchFromRepoImpl((Long) params);
    }

    /**
     * The page is chosen from mCurrentPageNumber. For page 0 it returns mRefreshLiveData, which is
     * posted to right away if an entity is cached, otherwise once the network zip completes. Other
     * pages get a fresh LiveData fed by the repository.
     */
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 56073, new Class[]{Long.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult<List<IFeed>>>) proxyResult.result;
        }

        // Without a square id nothing is requested: an error is posted and mEmptyLiveData is
        // returned.
        if (mSquareId == null) {
            mErrorLiveData.postValue(new NullPointerException());
            return mEmptyLiveData;
        } else {
            if (mCurrentPageNumber == 0) {
                // A cached entity, from setCooperativeGameInfoEntity or an earlier zip, skips the
                // network and yields the one-item list directly.
                if (mCooperativeGameInfoEntity != null) {
                    List<IFeed> iFeedList = new ArrayList<>();
                    iFeedList.add(new CooperativeGameInfoFeedWrapData(19740, mCooperativeGameInfoEntity));

                    mResultLiveData.postValue(mCooperativeGameInfoEntity);
                    mRefreshLiveData.postValue(new GLResult<List<IFeed>>(GLProtoResult.SUCCESS, iFeedList));
                } else {
                    // zip waits for both the details and the query JSON and pairs their first
                    // emissions. mCooperativeGameDetailsVM must be set by this point or this line
                    // throws NullPointerException.
                    Observable.zip(mCooperativeGameDetailsVM.getCooperativeGameDetails(mSquareId), mCooperativeGameDetailsVM.loadSquareFeedCommissionQueryJson(mSquareId),
                            (cooperativeGameInfoEntity, queryJson) -> {
                                PatchProxyResult combineResult = PatchProxy.proxy(new Object[]{cooperativeGameInfoEntity, queryJson}, this, changeQuickRedirect, false, 56081, new Class[]{CooperativeGameInfoEntity.class, String.class}, List.class);
                                if (combineResult.isSupported) {
                                    return (List<IFeed>) combineResult.result;
                                }

                                // Caching both values means the next page-0 fetch takes the cached
                                // branch above, and later pages have a query string.
                                mCooperativeGameInfoEntity = cooperativeGameInfoEntity;
                                mQueryString = queryJson;
                                mResultLiveData.postValue(cooperativeGameInfoEntity);

                                List<IFeed> iFeedList = new ArrayList<>();
                                iFeedList.add(new CooperativeGameInfoFeedWrapData(19740, cooperativeGameInfoEntity));
                                return iFeedList;
                            }).compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(iFeedList -> {
                                if(PatchProxy.proxy(new Object[]{iFeedList},this,changeQuickRedirect,false,56080,new Class[]{List.class},Void.TYPE).isSupported)return;
                                mRefreshLiveData.postValue(new GLResult<List<IFeed>>(GLProtoResult.SUCCESS, iFeedList));
                            }, num -> {
                                // A failure from either source posts an error plus an UNKNOWN
                                // result with an empty list, so observers of mRefreshLiveData
                                // still receive a value.
                                if(PatchProxy.proxy(new Object[]{num},this,changeQuickRedirect,false,56079,new Class[]{Throwable.class},Void.TYPE).isSupported)return;
                                mErrorLiveData.postValue(new NullPointerException());
                                mRefreshLiveData.postValue(new GLResult<List<IFeed>>(GLProtoResult.UNKNOWN, new ArrayList<>()));
                            });
                }
                return mRefreshLiveData;
            } else {
                // A new LiveData per call, so each later page's result is observed separately from
                // page 0.
                MutableLiveData<GLResult<List<IFeed>>> data = new MutableLiveData<>();
                // Example: after getMaxValue and two getMinValue calls, mCurrentPageNumber is 2,
                // so recommendation page 1 is requested.
                feedRepo.getRecommendationList(mQueryString, null, mCurrentPageNumber - 1).observeForever(feedEntityGLResult -> {
                    if(PatchProxy.proxy(new Object[]{data,feedEntityGLResult},null,changeQuickRedirect,true,56078,new Class[]{MutableLiveData.class,GLResult.class},Void.TYPE).isSupported)return;
                    List<IFeed> iFeedList = new ArrayList<>();
                    // A null result or a null payload gives an empty list; a null result also maps
                    // to UNKNOWN.
                    if (feedEntityGLResult != null && feedEntityGLResult.getSpecific() != null) {
                        for (FeedEntity feed : feedEntityGLResult.getSpecific()) {
                            iFeedList.add(feed);
                        }
                    }
                    data.postValue(new GLResult<List<IFeed>>(feedEntityGLResult != null ? feedEntityGLResult.getResult() : GLProtoResult.UNKNOWN, iFeedList));
                });
                return data;
            }
        }
    }

    /**
     * Boxed variant that returns the same Long as getMinValue.
     */
    public Object getMinValue_2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56076, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        return getMinValue();
    }

    /**
     * Pre-increments, so the first call after a reset returns 1 and moves paging off the info
     * page.
     */
    public Long getMinValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56072, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }

        return ++mCurrentPageNumber;
    }

    public Object getMaxValue_2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56077, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        return getMaxValue();
    }

    /**
     * Resets paging to the info page and always returns 0, unless PatchProxy supplies the result.
     */
    public Long getMaxValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56071, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }

        mCurrentPageNumber = 0;
        return 0L;
    }

    @Override
    public List hookAfterFetchData(List mFeedDataList, boolean ifFakeList) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to pass through PatchProxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mFeedDataList, new Byte(ifFakeList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 56074, new Class[]{List.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        mFeedDataList = super.hookAfterFetchData(mFeedDataList, ifFakeList);
        // Posts true when getList() holds more than one entry; nothing in this class ever posts
        // false.
        if (getList() != null && getList().size() > 1) {
            mIsFeedExistLiveData.postValue(true);
        }
        return mFeedDataList;
    }

    public LiveData<Throwable> getErrorLiveData() {
        return mErrorLiveData;
    }

    public void setSquareId(String squareId) {
        this.mSquareId = squareId;
    }

    public String getQueryString() {
        return mQueryString;
    }

    public LiveData<CooperativeGameInfoEntity> getResultLiveData() {
        return mResultLiveData;
    }

    public void setViewModel(CooperativeGameDetailsVM viewModel) {
        this.mCooperativeGameDetailsVM = viewModel;
    }

    public void setCooperativeGameInfoEntity(CooperativeGameInfoEntity cooperativeGameInfoEntity) {
        this.mCooperativeGameInfoEntity = cooperativeGameInfoEntity;
    }

    public CooperativeGameInfoEntity getCooperativeGameInfoEntity() {
        return mCooperativeGameInfoEntity;
    }

    public LiveData<Boolean> getIsFeedExistLiveData() {
        return mIsFeedExistLiveData;
    }
}
