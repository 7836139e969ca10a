/*
 * Backs a game circle's feed list. It pages feeds from the feed repository by creation time or by
 * comment time and filters them by three feed type codes. Each page then gets a sort-order item at
 * the top and, when the circle's config enables it, a glog entry item. The config set through
 * setCircleConfig supplies the tag and id for the query and the item list for the glog lookup.
 * nextMaxTime is the shared paging cursor, and syncGlogInfo loads the circle detail and glog
 * topics, reporting through mSyncGlogLd.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.proto.model.FeedOrderEntity;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.GlogConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.GlogEntryEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.anno.TopicListOrderType;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class GameForumFeedFragmentVM extends FeedDataSourceViewModel {
    /**
     * The sort-order item is inserted at position 0, ahead of every feed in the page.
     */
    private static final int INSERT_STICKY_ITEM_INDEX = 0;
    /**
     * The glog entry goes at this index when the page already has at least this many items;
     * otherwise it is appended.
     */
    private static final int INSERT_GLOG_ITEM_INDEX = 4;
    /**
     * When this redirect is set and supports a method's id, each method below forwards its
     * arguments to PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the tag, id, name and item list used by fetching and decorating. loadCircleConfig
     * replaces it when a circle detail request succeeds.
     */
    private AppConfigEntity mGameCircleConfig;
    /**
     * Topics handed to every glog entry item. They are set only when a topic request returns
     * non-null data, so this stays null until then.
     */
    private List<TopicEntity> mTopicList;
    /**
     * Paging cursor passed to the repository on every fetch. Long.MAX_VALUE starts from the newest
     * feeds.
     */
    private long nextMaxTime = Long.MAX_VALUE;

    /**
     * 3 selects comment-time ordering; any other value, including the default 0, selects
     * creation-time ordering.
     */
    private @TopicListOrderType int orderType;
    /**
     * Receives a circle config each time a glog sync ends, whether its requests succeeded or
     * failed.
     */
    private MutableLiveData<AppConfigEntity> mSyncGlogLd = new MutableLiveData<>();

    public GameForumFeedFragmentVM(Application application) {
        super(application);
    }


    @Nullable
    private String getCircleId() {
        // Null when no config has been set yet.
        return mGameCircleConfig == null ? null : mGameCircleConfig.id;
    }

    private String getCircleTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19340, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19340, new Class[0], String.class);
        }
        // Falls back to an empty string rather than null, unlike getCircleId.
        return mGameCircleConfig == null ? "" : mGameCircleConfig.getTag();
    }

    public Long getMinValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19339, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19339, new Class[0], Long.class);
        }
        // An empty list leaves the cursor unchanged. Only a FeedEntity carries a creation time, so
        // the cursor does not move when the last item is another type. Example: last feed created
        // at 1000 sets nextMaxTime to 1000 for the next request.
        if (getList().size() > 0) {
            IFeed feed = (IFeed) getList().get(getList().size() - 1);
            if (feed instanceof FeedEntity) {
                nextMaxTime = ((FeedEntity) feed).getCreateTime();
            }
        }
        // The returned value is constant; the real effect is the cursor update above, which
        // fetchFromRepoImpl reads.
        return Long.MAX_VALUE;
    }

    public Long getMaxValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19338, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19338, new Class[0], Long.class);
        }
        // A refresh resets the cursor so the next fetch starts again from the newest feeds.
        nextMaxTime = Long.MAX_VALUE;
        return Long.MAX_VALUE;
    }

    @Override
    public boolean filterShield() {
        return true;
    }

    /**
     * Untyped wrapper; it returns what getMinValue returns and triggers the same cursor update.
     */
    public Object getMinValue_2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19347, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19347, new Class[0], Object.class);
        } else {
            return getMinValue();
        }
    }

    public Object getMaxValue_2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19348, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19348, new Class[0], Object.class);
        } else {
            return getMaxValue();
        }
    }

    @Override
    public LiveData fetchFromRepoImpl(Object nextPageParam) {
        if (PatchProxy.isSupport(new Object[]{nextPageParam}, this, changeQuickRedirect, false, 19346, new Class[]{Object.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{nextPageParam}, this, changeQuickRedirect, false, 19346, new Class[]{Object.class}, LiveData.class);
        }
        // The base class passes an Object, which is cast to Long here. The typed overload queries
        // with nextMaxTime rather than with this argument.
        return fetchFromRepoImpl((Long) nextPageParam);
    }

    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long nextPageParam) {
        if (PatchProxy.isSupport(new Object[]{nextPageParam}, this, changeQuickRedirect, false, 19341, new Class[]{Long.class}, LiveData.class)) {
            return (LiveData<GLResult<List<IFeed>>>) PatchProxy.accessDispatch(new Object[]{nextPageParam}, this, changeQuickRedirect, false, 19341, new Class[]{Long.class}, LiveData.class);
        }
        // Returned at once and filled later, when the repository LiveData emits.
        MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();

        // orderType 3 selects the comment-time query; every other value selects the creation-time
        // query. Both use the same tag, id and cursor.
        LiveData<GLResult<List<FeedEntity>>> liveData = orderType == 3
                ? feedRepo.getGameCircleSquareFeedsByCommentTime(getCircleTag(), getCircleId(), nextMaxTime)
                : feedRepo.getGameCircleSquareFeedsByTime(getCircleTag(), getCircleId(), nextMaxTime);
        // observeForever needs no lifecycle owner. The observer removes itself after handling one
        // value, so each call forwards a single emission.
        liveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(@Nullable GLResult<List<FeedEntity>> listGLResult) {
                if (PatchProxy.isSupport(new Object[]{listGLResult}, this, changeQuickRedirect, false, 19356, new Class[]{GLResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{listGLResult}, this, changeQuickRedirect, false, 19356, new Class[]{GLResult.class}, Void.TYPE);
                    return;
                }
                // Keeps the result status and converts the FeedEntity list into IFeed items
                // through transFeedEntities.
                resultLiveData.setValue(new GLResult(listGLResult.getResult(),
                        Sdks.serviceFeedSdk.feedUtil().transFeedEntities(listGLResult.getSpecific())));
                liveData.removeObserver(this);
            }
        });
        return resultLiveData;
    }

    @Override
    public List hookAfterFetchData(List list, boolean isTop) {
        if (PatchProxy.isSupport(new Object[]{list, new Byte(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19342, new Class[]{List.class, boolean.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list, new Byte(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19342, new Class[]{List.class, boolean.class}, List.class);
        }
        // The base hook runs first. Its return value is ignored, and the rest of this method keeps
        // working on the same list.
        super.hookAfterFetchData(list, isTop);

        // A null or empty page is returned as is, so no sort-order or glog item is added.
        if (list == null || list.isEmpty())
            return list;

        // 只保留指定类型的 feed
        ListUtils.filter(list, feed -> {
            if (PatchProxy.isSupport(new Object[]{feed}, null, changeQuickRedirect, true, 19355, new Class[]{IFeed.class}, boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{feed}, null, changeQuickRedirect, true, 19355, new Class[]{IFeed.class}, boolean.class);
            } else {
                // The predicate keeps only these three type codes.
                int type = ((IFeed) feed).getType();
                return type == 19714 || type == 19701 || type == 19702;
            }
        });

        // The sort-order item records the current sort: 3 for comment time, 1 for anything else.
        TopicTabInfo tabInfo = TopicTabInfo.PIAZZA_TAB();
        if (orderType == 3) {
            tabInfo.orderType = 3;
        } else {
            tabInfo.orderType = 1;
        }
        tabInfo.spKey = Util.d("");
        // Added after filtering, so the type filter above never removes it.
        list.add(INSERT_STICKY_ITEM_INDEX, new FeedOrderEntity(tabInfo));

        // Looks for the item of config type 55 in the circle's item list. This needs
        // mGameCircleConfig to have been set before a non-empty page arrives.
        AppConfigEntity glogConfig = ListUtils.find(mGameCircleConfig.getItemList(), appConfigEntity -> {
            if (PatchProxy.isSupport(new Object[]{appConfigEntity}, null, changeQuickRedirect, true, 19354, new Class[]{AppConfigEntity.class}, boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{appConfigEntity}, null, changeQuickRedirect, true, 19354, new Class[]{AppConfigEntity.class}, boolean.class);
            } else {
                return Sdks.serviceConfigSdk.configManager().configType(appConfigEntity) == 55;
            }
        });

        if (glogConfig != null) {
            AppConfigEntity.Ext ext = glogConfig.getExt();
            if (ext != null) {
                GlogConfigEntity glogConfigEntity = ext.GlogConfig;
                // The entry is added only when the config item, its ext, its GlogConfig all exist
                // and openHandpickWall equals 1.
                if (glogConfigEntity != null && glogConfigEntity.getOpenHandpickWall() == 1) {
                    // Example: five feeds plus the sort-order item make six items, so the entry
                    // lands at index 4, after the sort-order item and three feeds. Two feeds give
                    // three items, so the entry is appended at index 3.
                    if (list.size() >= INSERT_GLOG_ITEM_INDEX) {
                        // Carries the current mTopicList, which is still null if no topic sync has
                        // stored data yet.
                        list.add(INSERT_GLOG_ITEM_INDEX, new GlogEntryEntity(mGameCircleConfig.id, mGameCircleConfig.name, glogConfig, mTopicList));
                    } else {
                        list.add(new GlogEntryEntity(mGameCircleConfig.id, mGameCircleConfig.name, glogConfig, mTopicList));
                    }
                }
            }
        }

        return list;
    }

    public MutableLiveData<AppConfigEntity> getSyncGlogLd() {
        return mSyncGlogLd;
    }


    public void setCircleConfig(AppConfigEntity config) {
        mGameCircleConfig = config;
    }

    /**
     * Returns true only when the order actually changes, so the caller can decide whether to
     * reload; setting the same value returns false.
     */
    public boolean setOrderType(@TopicListOrderType int type) {
        if (orderType != type) {
            orderType = type;
            return true;
        }
        return false;
    }

    public void syncGlogInfo(@NonNull AppConfigEntity glogConfig) {
        if (PatchProxy.isSupport(new Object[]{glogConfig}, this, changeQuickRedirect, false, 19343, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{glogConfig}, this, changeQuickRedirect, false, 19343, new Class[]{AppConfigEntity.class}, Void.TYPE);
            return;
        }
        // A config with no child items lacks the glog data, so the full circle detail is fetched
        // first; otherwise the topic step runs directly.
        if (CollectionUtil.isEmpty(glogConfig.getItemList())) {
            loadCircleConfig(glogConfig);
        } else {
            loadGlogTopicList(glogConfig);
        }
    }

    private void loadCircleConfig(AppConfigEntity glogConfig) {
        if (PatchProxy.isSupport(new Object[]{glogConfig}, this, changeQuickRedirect, false, 19344, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{glogConfig}, this, changeQuickRedirect, false, 19344, new Class[]{AppConfigEntity.class}, Void.TYPE);
            return;
        }
        if (glogConfig != null) {
            // The detail is requested by circle id, and the result is delivered through
            // observableIoToMain.
            getUserRepos().getDiscoveryRepo().getGameCircleDetail2(glogConfig.id)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe((result) -> {
                        if (PatchProxy.isSupport(new Object[]{glogConfig, result}, this, changeQuickRedirect, false, 19353, new Class[]{AppConfigEntity.class, GLResult.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{glogConfig, result}, this, changeQuickRedirect, false, 19353, new Class[]{AppConfigEntity.class, GLResult.class}, Void.TYPE);
                            return;
                        }
                        // With no detail, the original config is posted so observers still learn
                        // that the sync ended; mTopicList is left unchanged.
                        if (result == null || result.getSpecific() == null) {
                            mSyncGlogLd.postValue(glogConfig);
                        } else {
                            // Replaces the shared circle config that hookAfterFetchData reads on
                            // later fetches, then continues to the topic step.
                            mGameCircleConfig = result.getSpecific();
                            loadGlogTopicList(mGameCircleConfig);
                        }
                    }, e -> {
                        if (PatchProxy.isSupport(new Object[]{glogConfig, e}, this, changeQuickRedirect, false, 19352, new Class[]{AppConfigEntity.class, Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{glogConfig, e}, this, changeQuickRedirect, false, 19352, new Class[]{AppConfigEntity.class, Throwable.class}, Void.TYPE);
                            return;
                        }
                        // A failed request is handled like an empty one: the original config is
                        // posted.
                        mSyncGlogLd.postValue(glogConfig);
                    });
        }
    }

    private void loadGlogTopicList(AppConfigEntity circle) {
        if (PatchProxy.isSupport(new Object[]{circle}, this, changeQuickRedirect, false, 19345, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{circle}, this, changeQuickRedirect, false, 19345, new Class[]{AppConfigEntity.class}, Void.TYPE);
            return;
        }
        // Uses the same type-55 lookup as hookAfterFetchData, but on the given circle rather than
        // the stored config.
        AppConfigEntity glogConfig = ListUtils.find(circle.getItemList(), appConfigEntity -> {
            if (PatchProxy.isSupport(new Object[]{appConfigEntity}, null, changeQuickRedirect, true, 19351, new Class[]{AppConfigEntity.class}, boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{appConfigEntity}, null, changeQuickRedirect, true, 19351, new Class[]{AppConfigEntity.class}, boolean.class);
            } else {
                return Sdks.serviceConfigSdk.configManager().configType(appConfigEntity) == 55;
            }
        });
        // Topics are requested only when a glog config item exists and the circle lists glog
        // topics.
        if (glogConfig != null && !CollectionUtil.isEmpty(circle.getGlogTopics())) {
            getUserRepos().getTopicRepo().getTopicList(circle.getGlogTopics()).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe((result) -> {
                        if (PatchProxy.isSupport(new Object[]{circle, result}, this, changeQuickRedirect, false, 19350, new Class[]{AppConfigEntity.class, GLResult.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{circle, result}, this, changeQuickRedirect, false, 19350, new Class[]{AppConfigEntity.class, GLResult.class}, Void.TYPE);
                            return;
                        }
                        // A null result or null data keeps the previous mTopicList; the circle is
                        // posted either way.
                        if (result != null && result.getSpecific() != null) {
                            mTopicList = result.getSpecific();
                        }
                        mSyncGlogLd.postValue(circle);
                    }, e -> {
                        if (PatchProxy.isSupport(new Object[]{circle, e}, this, changeQuickRedirect, false, 19349, new Class[]{AppConfigEntity.class, Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{circle, e}, this, changeQuickRedirect, false, 19349, new Class[]{AppConfigEntity.class, Throwable.class}, Void.TYPE);
                            return;
                        }
                        // On error the circle is still posted, so observers are always told that
                        // the sync finished.
                        mSyncGlogLd.postValue(circle);
                    });
        } else {
            // Without a glog item or topics there is nothing to load, so the circle is posted
            // immediately.
            mSyncGlogLd.postValue(circle);
        }
    }
}
