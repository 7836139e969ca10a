/*
 * Pages a feed for one square: page 0 yields a single game-info card, built either from an entity
 * supplied beforehand or from two requests made through a companion view model, and each later
 * page loads recommendation entries using the query string obtained alongside that card.
 * getMaxValue and getMinValue reset and advance mCurrentPageNumber, and fetchFromRepoImpl branches
 * on that counter. setViewModel and setSquareId must be called before the first fetch; without a
 * square id an error is posted instead of loading. Results, the game entity, errors and a
 * feed-exists flag are exposed as LiveData through getters.
 */
package com.netease.gl.compfeed.discovery.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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

import io.reactivex.Observable;

public class CooperativeGameDetailsFeedVM extends FeedDataSourceViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies both page-0 requests; a page-0 fetch with no cached entity dereferences it, so it
     * must be set first.
     */
    private CooperativeGameDetailsVM mCooperativeGameDetailsVM;

    private MutableLiveData<CooperativeGameInfoEntity> mResultLiveData = new MutableLiveData<>();
    /**
     * Returned by every page-0 fetch, so repeated refreshes reuse this one stream and each posts a
     * new result into it.
     */
    private MutableLiveData<GLResult<List<IFeed>>> mRefreshLiveData = new MutableLiveData<>();
    /**
     * Returned when no square id is set; nothing in this class posts to it.
     */
    private MutableLiveData<GLResult<List<IFeed>>> mEmptyLiveData = new MutableLiveData<>();
    private MutableLiveData<Throwable> mErrorLiveData = new MutableLiveData<>();
    /**
     * Posted true by hookAfterFetchData; nothing here ever sets it back to false.
     */
    private MutableLiveData<Boolean> mIsFeedExistLiveData = new MutableLiveData<>();

    /**
     * Filled only by the page-0 combining function and read by later-page fetches, so it stays
     * null if page 0 only ever took the cached-entity branch.
     */
    private String mQueryString;

    /**
     * 0 selects the info card and n ≥ 1 selects recommendation page n − 1. Example: getMaxValue
     * sets it to 0, one getMinValue call raises it to 1, and that fetch requests recommendation
     * page 0.
     */
    private long mCurrentPageNumber;

    private String mSquareId;

    /**
     * When present at a page-0 fetch, the card is built from it without any request.
     */
    private CooperativeGameInfoEntity mCooperativeGameInfoEntity;

    public CooperativeGameDetailsFeedVM(Application application) {
        super(application);
    }

    @Override
    public List hookAfterFetchData(List list, boolean refresh) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28264, new Class[]{List.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        list = super.hookAfterFetchData(list, refresh);
        // Only more than one entry counts; a list of one or none leaves the flag as it was.
        if (getList() != null && getList().size() > 1) {
            mIsFeedExistLiveData.postValue(true);
        }

        return list;
    }

    /**
     * Not a pure getter: each call advances the page counter, so two calls without a fetch in
     * between skip a page.
     */
    @Override
    public Object getMinValue() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28266, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        return getNextPageNumber();
    }

    /**
     * Resets the counter to 0, so the next fetch rebuilds the info card.
     */
    @Override
    public Object getMaxValue() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28267, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        return getMaxPageNumber();
    }

    @Override
    public LiveData fetchFromRepoImpl(Object value) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 28265, new Class[]{Object.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        // A value that is not a Long makes this cast throw ClassCastException.
        return fetchFromRepoImpl((Long) value);
    }

    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long value) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 28263, new Class[]{Long.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult<List<IFeed>>>) proxyResult.result;
        }

        // The error is posted and the returned LiveData never receives a value from this class.
        if (mSquareId == null) {
            mErrorLiveData.postValue(new NullPointerException());
            return mEmptyLiveData;
        }

        // The first page shows the game info card; later pages load recommendations.
        if (mCurrentPageNumber == 0) {

            // Posts the entity and a one-card success result without any request, and leaves
            // mQueryString as it was.
            if (mCooperativeGameInfoEntity != null) {
                List<IFeed> feedList = new ArrayList<>();
                feedList.add(new CooperativeGameInfoFeedWrapData(19740, mCooperativeGameInfoEntity));
                mResultLiveData.postValue(mCooperativeGameInfoEntity);
                mRefreshLiveData.postValue(new GLResult<>(GLProtoResult.SUCCESS, feedList));

                return mRefreshLiveData;
            }

            // a1 receives the game-details source, the query-json source and a function that
            // caches both results, posts the entity and wraps it into a one-card list; the chain
            // then gets a success handler and an error handler.
            Observable.a1(mCooperativeGameDetailsVM.getCooperativeGameDetails(mSquareId), mCooperativeGameDetailsVM.loadSquareFeedCommissionQueryJson(mSquareId), (gameInfoEntity, queryString) -> {

                PatchProxyResult combineProxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity, queryString}, this, changeQuickRedirect, false, 28271, new Class[]{CooperativeGameInfoEntity.class, String.class}, List.class);
                if (combineProxyResult.isSupported) {
                    return (List<IFeed>) combineProxyResult.result;
                }

                // Cached so a later refresh takes the cached-entity branch above instead of
                // requesting again.
                mCooperativeGameInfoEntity = gameInfoEntity;
                mQueryString = queryString;
                mResultLiveData.postValue(gameInfoEntity);

                List<IFeed> feedList = new ArrayList<>();
                feedList.add(new CooperativeGameInfoFeedWrapData(19740, gameInfoEntity));

                return feedList;
            })
                    .q(Rx2Schedulers.observableIoToMain())
                    .C0(feedList -> {

                        if (PatchProxy.proxy(new Object[]{feedList}, this, changeQuickRedirect, false, 28270, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        mRefreshLiveData.postValue(new GLResult<>(GLProtoResult.SUCCESS, feedList));
                    }, throwable -> {

                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 28269, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // On failure page 0 still completes, with an UNKNOWN result and an empty
                        // list, so observers of the refresh stream get an answer either way.
                        mErrorLiveData.postValue(throwable);
                        mRefreshLiveData.postValue(new GLResult<>(GLProtoResult.UNKNOWN, new ArrayList<>()));
                    });
            // Returned before the asynchronous chain finishes; its result arrives later through
            // postValue.
            return mRefreshLiveData;
        } else {

            // A fresh LiveData per later page, unlike the shared one used for page 0.
            MutableLiveData<GLResult<List<IFeed>>> dataLiveData = new MutableLiveData<>();

            // Subtracting 1 maps counter value 1 to recommendation page 0; the query string is the
            // one cached by the last page-0 combining function.
            feedRepo.getRecommendationList(mQueryString, null, mCurrentPageNumber - 1).observeForever(entityGLResult -> {

                if (PatchProxy.proxy(new Object[]{dataLiveData, entityGLResult}, null, changeQuickRedirect, true, 28268, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                List<IFeed> resultList = new ArrayList<>();

                // A null result or null entry list yields an empty list; the result code is taken
                // from the repository result, or UNKNOWN when that result is null.
                if (entityGLResult != null && entityGLResult.getSpecific() != null) {
                    for (FeedEntity feedEntity : entityGLResult.getSpecific()) {
                        resultList.add(feedEntity);
                    }
                }

                dataLiveData.postValue(new GLResult(entityGLResult != null ? entityGLResult.getResult() : GLProtoResult.UNKNOWN, resultList));
            });

            return dataLiveData;
        }
    }

    public String getQueryString() {
        return mQueryString;
    }

    /**
     * Increments before returning, so a counter at 0 returns 1.
     */
    public Long getNextPageNumber() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28262, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }

        mCurrentPageNumber = mCurrentPageNumber + 1;
        return mCurrentPageNumber;
    }

    /**
     * Resets to 0 and returns 0, selecting the info-card page.
     */
    public Long getMaxPageNumber() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28261, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }

        mCurrentPageNumber = 0;
        return mCurrentPageNumber;
    }

    public LiveData<Boolean> getIsFeedExistLiveData() {
        return mIsFeedExistLiveData;
    }

    public void setViewModel(CooperativeGameDetailsVM cooperativeGameDetailsVM) {
        mCooperativeGameDetailsVM = cooperativeGameDetailsVM;
    }

    public void setSquareId(String squareId) {
        mSquareId = squareId;
    }

    public LiveData<CooperativeGameInfoEntity> getResultLiveData() {
        return mResultLiveData;
    }

    public LiveData<Throwable> getErrorLiveData() {
        return mErrorLiveData;
    }

    /**
     * Supplying the entity here lets page 0 skip both requests, but mQueryString is then not
     * loaded.
     */
    public void setCooperativeGameInfoEntity(CooperativeGameInfoEntity cooperativeGameInfoEntity) {
        mCooperativeGameInfoEntity = cooperativeGameInfoEntity;
    }

    public CooperativeGameInfoEntity getCooperativeGameInfoEntity() {
        return mCooperativeGameInfoEntity;
    }
}
