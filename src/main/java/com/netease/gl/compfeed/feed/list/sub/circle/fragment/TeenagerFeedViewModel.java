/*
 * Supplies pages of feed items for a paged list, requesting 20 top recommended feeds at a time for
 * the square chosen with setSquareId and setSquareTag. getMaxValue restarts a shared page counter
 * at 0 and getMinValue advances it. fetchFromRepoImpl turns a page key into a LiveData that is
 * filled once the repository call completes. Fetched entities are converted to IFeed items, and
 * hookCurrentFetchData puts a pending top-videos ad card at the head of the next fetched batch.
 * Every request subscription is kept in one CompositeDisposable, which onCleared disposes.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdTopVideosData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TeenagerFeedViewModel extends FeedDataSourceViewModel {
    /**
     * Each method first calls PatchProxy.isSupport with this field and a fixed per-method number;
     * when that returns true, the accessDispatch result is returned and the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = TeenagerFeedViewModel.class.getSimpleName();

    /**
     * Page counter shared by getInitialPage, which resets it, and getNextPage, which advances it;
     * calling them in that order yields 0, 1, 2 and so on.
     */
    private long page = 0L;
    private String squareId;
    private String squareTag;

    /**
     * Ad card waiting to be shown; it is set from outside and consumed by the next
     * hookCurrentFetchData call.
     */
    public AdCard<AdTopVideosData> topVideosAdData;

    public TeenagerFeedViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds every request subscription so onCleared can cancel those still running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setSquareTag(String squareTag) {
        this.squareTag = squareTag;
    }

    /**
     * Generic entry point that casts the key to Long, so a key of any other type throws
     * ClassCastException; a null key passes through and becomes page 0.
     */
    @Override
    public LiveData fetchFromRepoImpl(Object pageKey) {
        if (PatchProxy.isSupport(new Object[]{pageKey}, this, changeQuickRedirect, false, 43368, new Class[]{Object.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pageKey}, this, changeQuickRedirect, false, 43368, new Class[]{Object.class}, LiveData.class);
        }
        return fetchFromRepoImpl((Long) pageKey);
    }

    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long pageKey) {
        if (PatchProxy.isSupport(new Object[]{pageKey}, this, changeQuickRedirect, false, 43364, new Class[]{Long.class}, LiveData.class)) {
            return (LiveData<GLResult<List<IFeed>>>) PatchProxy.accessDispatch(new Object[]{pageKey}, this, changeQuickRedirect, false, 43364, new Class[]{Long.class}, LiveData.class);
        } else {
            // The LiveData is returned empty at once and gets a single value only if the request
            // succeeds; on failure it never receives a value.
            MutableLiveData<GLResult<List<IFeed>>> data = new MutableLiveData<>();
            // The Long key is narrowed to int, so a key of 3 requests page 3 and a null key
            // requests page 0.
            int pageNum = pageKey != null ? pageKey.intValue() : 0;
            // A null tag is replaced by an empty string so the tag array never holds null.
            Disposable disposable = feedRepo.rxRecommendTopFeeds(20, -1, pageNum, squareId, new String[]{squareTag == null ? "" : squareTag})
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(listGLResult -> {
                                if (PatchProxy.isSupport(new Object[]{data, listGLResult}, this, changeQuickRedirect, false, 43372, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{data, listGLResult}, this, changeQuickRedirect, false, 43372, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE);
                                } else {
                                    // getSpecific may return null; an empty list is used instead
                                    // so processFetchedFeedList's non-null contract holds and
                                    // observers still get a result.
                                    List<FeedEntity> feedEntities = listGLResult.getSpecific();
                                    if (feedEntities == null) {
                                        feedEntities = new ArrayList<>();
                                    }

                                    // The original response's result part is kept and only the
                                    // payload is converted. setValue must run on the main thread,
                                    // which is why the stream is composed with observableIoToMain
                                    // before subscribing.
                                    data.setValue(new GLResult<>(listGLResult.getResult(), processFetchedFeedList(feedEntities)));
                                }
                            },
                            throwable -> {
                                if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 43371, new Class[]{Throwable.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{throwable}, null, changeQuickRedirect, true, 43371, new Class[]{Throwable.class}, Void.TYPE);
                                } else {
                                    // Errors are only logged, so observers of the returned
                                    // LiveData see no failure value.
                                    Log.e(TAG, Util.d(""), throwable);
                                }
                            });
            // Registering here means a request still running when the model is cleared is disposed
            // and never writes to data.
            compositeDisposable.add(disposable);
            return data;
        }
    }

    /**
     * Converts entities with the feed SDK's transFeedEntities; the input must not be null.
     */
    @NonNull
    private List<IFeed> processFetchedFeedList(@NonNull List<FeedEntity> feedEntities) {
        if (PatchProxy.isSupport(new Object[]{feedEntities}, this, changeQuickRedirect, false, 43366, new Class[]{List.class}, List.class)) {
            return (List<IFeed>) PatchProxy.accessDispatch(new Object[]{feedEntities}, this, changeQuickRedirect, false, 43366, new Class[]{List.class}, List.class);
        } else {
            return Sdks.getServiceFeedSdk().feedUtil().transFeedEntities(feedEntities);
        }
    }

    /**
     * Returns the initial page, so each call also resets the counter to 0.
     */
    @Override
    public Object getMaxValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43370, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43370, new Class[0], Object.class);
        }
        return getInitialPage();
    }

    /**
     * Returns the next page and advances the counter on every call; after getMaxValue, two calls
     * give 1 and then 2.
     */
    @Override
    public Object getMinValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43369, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43369, new Class[0], Object.class);
        }
        return getNextPage();
    }

    public Long getInitialPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43362, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43362, new Class[0], Long.class);
        }
        page = 0L;
        return page;
    }

    public Long getNextPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43363, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43363, new Class[0], Long.class);
        }
        // Pre-increment raises the counter before returning it, so this method never returns 0
        // from a fresh counter.
        return ++page;
    }

    /**
     * Runs the base hook first, then inserts any pending ad card at index 0 and clears the field
     * so the card appears only once, on whichever fetch comes next, refresh or not. fetchedData
     * must be modifiable, because add is called on it.
     */
    @Override
    public List hookCurrentFetchData(List fetchedData, boolean isRefresh) {
        if (PatchProxy.isSupport(new Object[]{fetchedData, new Byte((byte) (isRefresh ? 1 : 0))}, this, changeQuickRedirect, false, 43365, new Class[]{List.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{fetchedData, new Byte((byte) (isRefresh ? 1 : 0))}, this, changeQuickRedirect, false, 43365, new Class[]{List.class, Boolean.TYPE}, List.class);
        }
        super.hookCurrentFetchData(fetchedData, isRefresh);
        if (topVideosAdData != null) {
            fetchedData.add(0, topVideosAdData);
            topVideosAdData = null;
        }
        return fetchedData;
    }

    @Override
    public void onCleared() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43367, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43367, new Class[0], Void.TYPE);
            return;
        }
        super.onCleared();
        // Disposing cancels outstanding requests; any disposable added afterwards is disposed at
        // once, so a fetch started after this never delivers.
        compositeDisposable.dispose();
    }
}
