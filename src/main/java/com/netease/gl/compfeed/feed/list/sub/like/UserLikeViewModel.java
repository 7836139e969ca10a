/*
 * Loads the feeds a user has liked, page by page, and filters them for display. The base view
 * model pages with a cursor from getMinValue and asks fetchFromRepoImpl for each page; the
 * repository's like-stream entities come back through a one-shot observer as a LiveData of IFeed
 * results. hookAfterFetchData then drops unusable entries and adds optional like-time text. Call
 * setUid before fetching, because uid, isSelf and the filtering all depend on it.
 */
package com.netease.gl.compfeed.feed.list.sub.like;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.ArrayList;
import java.util.List;

public class UserLikeViewModel extends FeedDataSourceViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Whose likes are listed; when null or empty, fetches use the repository's own uid instead.
     */
    protected String uid;
    /**
     * When true, each kept feed gets its like time written as merged text.
     */
    protected boolean needTime = false;
    /**
     * Set true by any setUid call, even with null.
     */
    protected boolean isUidSet = false;
    protected boolean isSelf = false;

    public UserLikeViewModel(Application application) {
        super(application);
    }

    @Override
    public Long getMinValue() {
        // When PatchProxy reports a redirect for this method, the call is forwarded there and the
        // body below is skipped; the same guard opens most methods here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49885, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49885, new Class[0], Long.class);
        }
        // The paging cursor is the create time of the last loaded feed, so a list ending at time
        // 1000 fetches the next page from 1000; an empty list starts from Long.MAX_VALUE, the
        // newest end.
        return getList().size() > 0 ? ((FeedEntity) getList().get(getList().size() - 1)).getCreateTime() : Long.MAX_VALUE;
    }

    @Override
    public Long getMaxValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49884, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49884, new Class[0], Long.class);
        }
        // The upper bound never changes, so every page is bounded only by getMinValue.
        return Long.MAX_VALUE;
    }

    @Override
    public LiveData fetchFromRepoImpl(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 49889, new Class[]{Object.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 49889, new Class[]{Object.class}, LiveData.class);
        }
        // The cursor must be a Long; any other type fails this cast.
        return fetchFromRepoImpl((Long) value);
    }

    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 49886, new Class[]{Long.class}, LiveData.class)) {
            return (LiveData<GLResult<List<IFeed>>>) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 49886, new Class[]{Long.class}, LiveData.class);
        }
        MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();
        // An empty or null uid falls back to the repository uid, so an unset view model lists the
        // current user's likes.
        LiveData<GLResult<List<LikeStreamFeedEntity>>> liveData = feedRepo.getLikeStream(TextUtils.isEmpty(uid) ? feedRepo.getUid() : uid, value.longValue());
        // observeForever runs without a lifecycle owner, so the observer removes itself after the
        // first result to avoid staying attached.
        liveData.observeForever(new Observer<GLResult<List<LikeStreamFeedEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<List<LikeStreamFeedEntity>> data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 49892, new Class[]{GLResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 49892, new Class[]{GLResult.class}, Void.TYPE);
                    return;
                }
                // Converts the like-stream entities to IFeed and keeps the original result, so
                // callers get the same outcome with the new list type.
                resultLiveData.setValue(new GLResult<List<IFeed>>(data.getResult(), Sdks.serviceFeedSdk.feedUtil().transFeedEntities(data.getSpecific())));
                liveData.removeObserver(this);
            }
        });
        return resultLiveData;
    }

    @Override
    public List hookAfterFetchData(List feeds, final boolean isRefresh) {
        if (PatchProxy.isSupport(new Object[]{feeds, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49888, new Class[]{List.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{feeds, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49888, new Class[]{List.class, Boolean.TYPE}, List.class);
        }
        super.hookAfterFetchData(feeds, isRefresh);
        List<IFeed> result = new ArrayList<>();
        List<FeedEntity> list = Sdks.serviceFeedSdk.feedUtil().transIFeedToFeedEntities(feeds);
        if (list != null) {
            for (FeedEntity feed : list) {
                // The user's own page keeps invalid feeds; other pages skip them.
                if (isSelf || !feed.isInvalidFeed()) {
                    // Only like-stream entities with a target like are kept; all other feeds are
                    // dropped.
                    if (feed.getTargetLike() != null && feed instanceof LikeStreamFeedEntity) {
                        long updateTime = feed.getTargetLike().getUpdateTime();
                        if (needTime) {
                            // The time shown is when the like was last updated, not when the feed
                            // was created.
                            feed.setLikeMergedText(TimeUtil.getTimeShowString(updateTime, TimeUtil.Style.LONG));
                        }
                        // On the user's own page, feeds no longer liked are dropped
                        if ((feed.isLike(getUid()) || !isSelf))
                            result.add(feed);
                    }
                }
            }
        }
        return result;
    }

    public void setNeedTime(boolean needTime) {
        this.needTime = needTime;
    }

    public void setUid(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 49887, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 49887, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.uid = uid;
        this.isUidSet = true;
        // A null uid makes isSelf false; otherwise it is true only when uid equals the account uid
        // from getUid.
        this.isSelf = uid != null && uid.equals(getUid());
    }

    public boolean isNeedTime() {
        return needTime;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isUidSet() {
        return isUidSet;
    }
}
