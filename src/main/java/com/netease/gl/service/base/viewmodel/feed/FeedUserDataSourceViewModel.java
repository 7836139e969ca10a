/*
 * Supplies one user's feed to the generic feed data source. getMaxValue resets the single shared
 * fetch context and returns it, and getMinValue returns that same object. fetchFromRepoImpl asks
 * the feed repository for the user's older feeds with like data and converts every emission into
 * IFeed entries through the feed SDK. init must run before fetching, because it sets the user id
 * that fetchFromRepoImpl passes on. fetchUserFeeds is a separate one-shot read of a user's feed
 * list.
 */
package com.netease.gl.service.base.viewmodel.feed;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.LikeRecomFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.viewmodel.FeedUserDataSourceFetchContext;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public class FeedUserDataSourceViewModel extends FeedDataSourceViewModel<FeedUserDataSourceFetchContext> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean inited = false;
    /**
     * User id that fetchFromRepoImpl sends to the repository; it stays null until init is called.
     */
    private String uid;
    /**
     * One context instance shared by getMaxValue, getMinValue and every repository call, so a
     * reset in getMaxValue changes what later fetches send.
     */
    private FeedUserDataSourceFetchContext fetchContext = new FeedUserDataSourceFetchContext();

    public FeedUserDataSourceViewModel(Application application) {
        super(application);
    }

    public void init(String uid) {
        inited = true;
        this.uid = uid;
    }

    @Override
    public FeedUserDataSourceFetchContext getMaxValue() {
        // When a Robust patch is loaded for this method, PatchProxy reports isSupported and the
        // patch's result is returned instead of running the body below; the same guard opens the
        // other methods and callbacks.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92500, new Class[0], FeedUserDataSourceFetchContext.class);
        if (proxyResult.isSupported) {
            return (FeedUserDataSourceFetchContext) proxyResult.result;
        }
        // Resetting before returning makes the max value the starting point of a fresh load from
        // the newest feeds.
        fetchContext.reset();
        return fetchContext;
    }

    @Override
    public FeedUserDataSourceFetchContext getMinValue() {
        return fetchContext;
    }

    @Override
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(FeedUserDataSourceFetchContext fetchArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fetchArgs}, this, changeQuickRedirect, false, 92501, new Class[]{FeedUserDataSourceFetchContext.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();
        // Each repository emission becomes a new GLResult that keeps the status from getResult and
        // has its entity list converted to IFeed. The observer is registered with observeForever
        // and is not removed here, so later emissions keep updating resultLiveData.
        feedRepo.getUserOlderFeedWithLike(fetchContext, uid).observeForever(new Observer<GLResult<List<LikeRecomFeedEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<List<LikeRecomFeedEntity>> listGLResult) {
                if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 92506, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                resultLiveData.setValue(new GLResult<List<IFeed>>(
                        listGLResult.getResult(),
                        Sdks.serviceFeedSdk.feedUtil().transFeedEntities(listGLResult.getSpecific())));
            }
        });
        return resultLiveData;
    }

    public LiveData<List<UserFeedsEntity>> fetchUserFeeds(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 92502, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<List<UserFeedsEntity>> resultLiveData = new MutableLiveData<>();
        // Long.MAX_VALUE is the first repository argument, and the uid comes from this method's
        // parameter, which can differ from the uid set by init.
        final LiveData<GLResult<List<UserFeedsEntity>>> liveData =  feedRepo.getUserFeeds(Long.MAX_VALUE, uid);
        liveData.observeForever(new Observer<GLResult<List<UserFeedsEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<List<UserFeedsEntity>> listGLResult) {
                if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 92508, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing the observer on the first emission makes this a one-shot read; only
                // that result's specific list, without its status, reaches resultLiveData.
                liveData.removeObserver(this);
                resultLiveData.setValue(listGLResult.getSpecific());
            }
        });
        return resultLiveData;
    }
}
