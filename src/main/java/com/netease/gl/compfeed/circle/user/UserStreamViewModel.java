/*
 * Loads one user's feed list page by page for a feed data source base class, filtered by feed type
 * and switchable between the normal and the reviewing list. Callers set the uid, list type and
 * type filter before fetching, because fetchFromRepoImpl reads those fields when it asks feedRepo
 * for entities and converts them into IFeed items. getMaxValue and getMinValue give the base class
 * Long bounds, and the lower bound comes from the create time of the last loaded item. Most
 * methods first offer the call to PatchProxy and return its result instead when the patch reports
 * it supported.
 */
package com.netease.gl.compfeed.circle.user;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserMediaEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public class UserStreamViewModel extends FeedDataSourceViewModel {

    /**
     * Values for feedListType; only REVIEWING changes the repository call, and any other value
     * loads the normal list.
     */
    public final static int FEED_LIST_TYPE_NORMAL = 0;
    public final static int FEED_LIST_TYPE_REVIEWING = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    protected boolean isUidSet = false;
    protected boolean isSelf = false;
    protected String uid;
    protected int feedListType;

    /**
     * Feed type codes passed to the repository unchanged, set from one of the TYPE_ arrays or any
     * varargs list.
     */
    protected int[] filterFeedType;

    public static final int[] TYPE_ALL = null;

    public static final int[] TYPE_USER_OWE = new int[]{
            2, 3, 1, 5, 6
    };

    public static final int[] TYPE_ALBUM = new int[]{
            2, 3
    };
    public static final int[] TYPE_PHOTO = new int[]{
            2
    };
    public static final int[] TYPE_VIDEO = new int[]{
            3
    };

    public UserStreamViewModel(Application application) {
        super(application);
    }

    public void setFeedListType(int type) {
        feedListType = type;
    }

    public void setFilterFeedType(int... type) {
        this.filterFeedType = type;
    }

    /**
     * A null uid leaves isSelf false and makes the fetch fall back to feedRepo.getUid(); otherwise
     * isSelf is true only when the uid equals getUid().
     */
    public void setUid(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 18267, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.uid = uid;
        this.isUidSet = true;
        isSelf = uid != null && uid.equals(getUid());
    }

    /**
     * Returns a fresh LiveData that gets at most one converted result, because the observer
     * removes itself after the repository LiveData's first value.
     */
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 18268, new Class[]{Long.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult<List<IFeed>>>) proxyResult.result;
        }
        final MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();
        final LiveData<GLResult<List<UserFeedsEntity>>> liveData;
        if(feedListType == FEED_LIST_TYPE_REVIEWING){
            // An empty or unset uid falls back to the repository's own uid.
            liveData = feedRepo.getUserReviewingFeeds(id, TextUtils.isEmpty(uid) ? feedRepo.getUid() : uid, filterFeedType);
        }else{
            liveData = feedRepo.getUserFeeds(id, TextUtils.isEmpty(uid) ? feedRepo.getUid() : uid, filterFeedType);
        }
        liveData.observeForever(new Observer<GLResult<List<UserFeedsEntity>>>() {
            @Override
            public void onChanged(@Nullable GLResult<List<UserFeedsEntity>> listGLResult) {
                if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 18272, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Keeps the result status and converts the UserFeedsEntity list into IFeed items
                // via transFeedEntities.
                resultLiveData.setValue(new GLResult<>(listGLResult.getResult(), Sdks.serviceFeedSdk.feedUtil().transFeedEntities(listGLResult.getSpecific())));
                // Removed by hand because observeForever has no lifecycle owner that would detach
                // it.
                liveData.removeObserver(this);
            }
        });
        return resultLiveData;
    }

    /**
     * Untyped bridge for the base class; id must be a Long or the cast throws ClassCastException.
     */
    @Override
    public LiveData fetchFromRepoImpl(Object id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 18269, new Class[]{Object.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return this.fetchFromRepoImpl((Long)id);
    }


    /**
     * The upper bound is fixed at Long.MAX_VALUE and does not depend on loaded data.
     */
    public Long getMaxValueLong() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18265, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        return Long.MAX_VALUE;
    }

    @Override
    public Object getMaxValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18271, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return this.getMaxValueLong();
    }

    /**
     * Create time of the last item in getList(): for a list ending in a FeedEntity created at 1700
     * it returns 1700, and a UserMediaEntity uses the time of its wrapped FeedEntity. The result
     * is Long.MAX_VALUE when the list is empty, when the last item is a UserMediaEntity with no
     * FeedEntity, or when it is neither type.
     */
    public Long getMinValueLong() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18266, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        long minTime = Long.MAX_VALUE;
        if (getList().size() > 0) {
            IFeed lastFeed = (IFeed) getList().get(getList().size() - 1);
            if (lastFeed instanceof UserMediaEntity) {
                if (((UserMediaEntity) lastFeed).getFeedEntity() != null) {
                    minTime = ((UserMediaEntity) lastFeed).getFeedEntity().getCreateTime();
                }
            } else if (lastFeed instanceof FeedEntity) {
                minTime = ((FeedEntity)lastFeed).getCreateTime();
            }
        }
        return minTime;
    }

    @Override
    public Object getMinValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18270, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return this.getMinValueLong();
    }
}
