/*
 * Backs a topic's feed tab. It picks a repository list from the tab's listType, unwraps paged
 * responses into a plain feed list while keeping the cursor for the next page, and filters every
 * batch against the user's shield list before publishing it. Paging state lives in
 * nextHandpickedSort and nextMaxTime: getMaxValue resets it, and getMinValue moves nextMaxTime to
 * the last loaded feed's create time. After each fetch, hookAfterFetchData removes old sticky,
 * order and empty rows and puts the sticky item and the order selector back at the top. The tab
 * info and the topic entity must both be set before a fetch, or the result only reports an unknown
 * error.
 */
package com.netease.gl.compfeed.feed.list.sub.topic;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.proto.model.FeedOrderEntity;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyData;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public class TopicFeedFragmentVM extends FeedDataSourceViewModel {

    /**
     * Slot for the sticky item. The order selector goes right after it when a sticky item is
     * present, and at this slot otherwise.
     */
    private static final int INSERT_STICKY_ITEM_INDEX = 0;

    /**
     * Read by each PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once through setTopicTabInfo, and its listType chooses the repository call in
     * fetchFromRepoImpl.
     */
    private TopicTabInfo topicTabInfo;
    private TopicEntity topicEntity;

    /**
     * Sort cursor returned by the handpicked list and sent back on the next handpicked request;
     * emptied by getMaxValue.
     */
    private String nextHandpickedSort;
    /**
     * Starts at 1, grows by one after each successful reply-ordered page, and goes back to 1 in
     * getMaxValue.
     */
    private int nextHotPager = 1;

    /**
     * Time cursor for the column, time and reply lists; Long.MAX_VALUE requests the newest page.
     */
    private long nextMaxTime = Long.MAX_VALUE;

    public TopicFeedFragmentVM(Application application) {
        super(application);
    }

    /**
     * Untyped entry point; it casts the paging parameter to Long and delegates, so a non-Long
     * argument throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public LiveData fetchFromRepoImpl(Object maxParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { maxParam }, this, changeQuickRedirect, false, 50764, new Class[] { Object.class }, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else {
            return fetchFromRepoImpl((Long) maxParam);
        }
    }

    /**
     * Returns a fresh LiveData that gets at most one shield-filtered result per call; the
     * repository call is chosen by listType, and any listType other than 1, 2, 3, 4 or 7 makes no
     * request.
     */
    @SuppressLint("SwitchIntDef")
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long maxParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { maxParam }, this, changeQuickRedirect, false, 50756, new Class[] { Long.class }, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult<List<IFeed>>>) proxyResult.result;
        }
        MutableLiveData result = new MutableLiveData<>();
        LiveData responseLiveData = null;

        // Without both the topic and the tab info, no request is made and the result is posted as
        // an UNKNOWN error.
        if (topicEntity != null && topicTabInfo != null) {
            switch (topicTabInfo.listType) {
                case 7:
                    // Column list keyed by the tab's columnId and paged by nextMaxTime, with the
                    // response passed through without mapping.
                    responseLiveData = feedRepo.getTopicColumnList(topicTabInfo.columnId, nextMaxTime);
                    break;
                case 1: // handpicked
                    // The handpicked response carries a Pair whose first is the next sort cursor,
                    // kept for the following request, and whose second is the feed list passed on;
                    // the cursor is kept whether or not the call succeeded.
                    responseLiveData = Transformations.map(feedRepo.getTopicHandpickedList(topicEntity.topicName, nextHandpickedSort, null), response -> {
                        PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 50767, new Class[] { GLResult.class }, GLResult.class);
                        if (mapProxyResult.isSupported) {
                            return (GLResult) mapProxyResult.result;
                        } else {
                            nextHandpickedSort = (String) ((Pair) response.getSpecific()).first;
                            return new GLResult<>(response.getResult(), (List) ((Pair) response.getSpecific()).second);
                        }
                    });
                    break;
                case 2:
                    // New-time order reads the time list directly; otherwise the reply list is
                    // mapped to split the feeds from the next cursor.
                    if (topicTabInfo.isNewTimeOrder()) {
                        responseLiveData = feedRepo.getTopicTimeList(topicEntity.topicName, nextMaxTime, topicTabInfo.filterByQuality);
                    } else {
                        responseLiveData = Transformations.map(feedRepo.getTopicReplyList(topicEntity.topicName, nextMaxTime, topicTabInfo.filterByQuality), response -> {
                            PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 50769, new Class[] { GLResult.class }, GLResult.class);
                            if (mapProxyResult.isSupported) {
                                return (GLResult) mapProxyResult.result;
                            } else {
                                // The cursor moves only on success: the Pair holds the feeds in
                                // first and the next max time in second. Example: a page whose
                                // second is 1700 sets nextMaxTime to 1700, unless getMinValue
                                // later overwrites it from the last feed.
                                if (response.getResult() != null && response.getResult().isSuccess()) {
                                    nextHotPager++;
                                    nextMaxTime = (Long) ((Pair) response.getSpecific()).second;
                                }
                                return new GLResult<>(response.getResult(), (List) ((Pair) response.getSpecific()).first);
                            }
                        });
                    }
                    break;
                case 3:
                    if (topicTabInfo.isNewTimeOrder()) {
                        // Same split as listType 2, with the literal 3 also passed to both
                        // repository calls.
                        responseLiveData = feedRepo.getTopicTimeList(topicEntity.topicName, 3, nextMaxTime, topicTabInfo.filterByQuality);
                    } else {
                        responseLiveData = Transformations.map(feedRepo.getTopicReplyList(topicEntity.topicName, 3, nextMaxTime, topicTabInfo.filterByQuality, null), response -> {
                            PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 50770, new Class[] { GLResult.class }, GLResult.class);
                            if (mapProxyResult.isSupported) {
                                return (GLResult) mapProxyResult.result;
                            } else {
                                if (response.getResult() != null && response.getResult().isSuccess()) {
                                    nextHotPager++;
                                    nextMaxTime = (Long) ((Pair) response.getSpecific()).second;
                                }
                                return new GLResult<>(response.getResult(), (List) ((Pair) response.getSpecific()).first);
                            }
                        });
                    }
                    break;
                case 4: // video
                    // The video list takes no cursor; on success every returned feed gets view
                    // type 19708, and the response is passed on otherwise unchanged.
                    responseLiveData = Transformations.map(feedRepo.getTopicVideoHotList(topicEntity.topicName, topicTabInfo.isAllOrder()), response -> {
                        PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[] { response }, null, changeQuickRedirect, true, 50768, new Class[] { GLResult.class }, GLResult.class);
                        if (mapProxyResult.isSupported) {
                            return (GLResult) mapProxyResult.result;
                        } else {
                            if (response.getResult() != null && response.getResult().isSuccess()) {
                                for (FeedEntity feed : response.getSpecific()) {
                                    feed.setViewType(19708);
                                }
                            }
                            return response;
                        }
                    });
                    break;
            }
        } else result.postValue(new GLResult<>(GLProtoResult.UNKNOWN));

        /* 对帖子过滤屏蔽处理 */
        if (responseLiveData != null) {
            // The response is observed forever, and this observer removes itself after the first
            // value, so each call to fetchFromRepoImpl handles a single response.
            LiveData observedLiveData = responseLiveData;
            observedLiveData.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable GLResult<List<FeedEntity>> listGLResult) {
                    if (PatchProxy.proxy(new Object[] { listGLResult }, this, changeQuickRedirect, false, 50771, new Class[] { GLResult.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each response triggers a shield-list query whose observer removes itself on
                    // its first emission.
                    LiveData<List<SheildEntity>> filterLiveData = homeRepo.query();
                    filterLiveData.observeForever(new Observer<List<SheildEntity>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(@Nullable List<SheildEntity> sheildEntities) {
                            if (PatchProxy.proxy(new Object[] { sheildEntities }, this, changeQuickRedirect, false, 50773, new Class[] { List.class }, Void.TYPE).isSupported) {
                                return;
                            }
                            filterLiveData.removeObserver(this);
                            // A null response leaves the result without a value.
                            if (listGLResult != null) {
                                List<FeedEntity> specific = listGLResult.getSpecific();
                                // Keeps the response's status and replaces its list with the feeds
                                // converted to IFeed, minus those that match the current uid's
                                // shield entries; setValue works here because LiveData observers
                                // are called on the main thread.
                                result.setValue(new GLResult<>(listGLResult.getResult(),
                                        Sdks.serviceFeedSdk.feedUtil().filterShield(getUid(), sheildEntities, Sdks.serviceFeedSdk.feedUtil().transFeedEntities(specific))));
                            }
                        }
                    });
                    // Removed only after the shield query is registered, so later emissions of the
                    // same response are ignored.
                    observedLiveData.removeObserver(this);
                }

                @Override
                public void onChanged(@Nullable Object o) {
                    if (!PatchProxy.proxy(new Object[] { o }, this, changeQuickRedirect, false, 50772, new Class[] { Object.class }, Void.TYPE).isSupported) {
                        onChanged((GLResult<List<FeedEntity>>) o);
                    }
                }
            });
        }
        return result;
    }

    /**
     * Resets every paging cursor to its start (empty sort, page 1, Long.MAX_VALUE time) so the
     * next fetch begins at the newest page, and returns Long.MAX_VALUE.
     */
    @Override
    public Long getMaxValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50754, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        nextHandpickedSort = "";
        nextHotPager = 1;
        nextMaxTime = Long.MAX_VALUE;
        return Long.MAX_VALUE;
    }

    /**
     * Returns Long.MAX_VALUE too, and instead moves nextMaxTime to the create time of the last
     * listed FeedEntity, except under new-comment order, where the reply response's cursor is
     * kept. Example: a last item created at 500 makes the next column or time request send 500. An
     * empty list or a last item that is not a FeedEntity leaves the cursor as it was.
     */
    @Override
    public Long getMinValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50755, new Class[0], Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        if (getList().size() > 0) {
            IFeed data = (IFeed) getList().get(getList().size() - 1);
            if (data instanceof FeedEntity && topicTabInfo != null && !topicTabInfo.isNewCommentOrder()) {
                nextMaxTime = ((FeedEntity) data).getCreateTime();
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Rebuilds the header rows after the base class has handled the list, and changes the given
     * list in place. Example: a non-video tab of listType 2 with sticky data and feeds f1, f2
     * gives [sticky, order, f1, f2].
     */
    @Override
    public List hookAfterFetchData(List data, boolean isRefresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { data, new Byte(isRefresh ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 50758, new Class[] { List.class, boolean.class }, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        super.hookAfterFetchData(data, isRefresh);
        if (data != null) {
            // Stepping i back after a removal keeps the loop on the element that moved into the
            // freed slot; without it, adjacent header rows would be skipped.
            for (int i = 0; i < data.size(); i++) {
                IFeed feedModel = (IFeed) data.get(i);
                if (feedModel instanceof FeedStickyData || feedModel instanceof FeedOrderEntity || feedModel instanceof FeedEmptyVH.FeedEmptyEntity) {
                    data.remove(i);
                    i--;
                }
            }
            int index = INSERT_STICKY_ITEM_INDEX;
            // The video hot tab gets no sticky item; for other tabs topicEntity must be non-null
            // here.
            if (topicTabInfo != null && !topicTabInfo.isVideoHotTab()) {
                FeedStickyData stickyData = topicEntity.getStickyData();
                if (stickyData != null) {
                    data.add(INSERT_STICKY_ITEM_INDEX, stickyData);
                    index = INSERT_STICKY_ITEM_INDEX + 1;
                }
            }

            FeedOrderEntity orderEntity = null;
            if (needOrderItem()) {
                orderEntity = createOrderEntity();
            }
            if (orderEntity != null) {
                // A non-empty list gets the selector at index. An empty list gets it only for
                // listType 4, and other list types stay empty.
                if (!data.isEmpty()) {
                    data.add(index, orderEntity);
                } else if (topicTabInfo.listType == 4) {
                    data.add(index, orderEntity);
                    // After the selector goes into an empty list its size is 1, so an empty-state
                    // row with the no-data string is added below it.
                    if (data.size() == 1) {
                        data.add(new FeedEmptyVH.FeedEmptyEntity(ContextProvider.getGlobalContext().getString(R.string.main_topic_feed_fragment_v_m_no_data)));
                    }
                }
            }
        }
        return data;
    }

    /**
     * The order selector is shown for listTypes 2, 3 and 4; a missing tab info counts as 0 and
     * gives false.
     */
    public boolean needOrderItem() {
        int listType = 0;
        if (topicTabInfo != null) listType = topicTabInfo.listType;
        return listType == 3 || listType == 2 || listType == 4;
    }

    /**
     * Reads the saved order position under the tab's spKey, defaulting to 0, and if it is a valid
     * index into orderTypes, sets the tab's orderType before wrapping the tab. Example: a saved 1
     * with two order types selects orderTypes[1]; a saved 5 leaves orderType unchanged.
     */
    public FeedOrderEntity createOrderEntity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50757, new Class[0], FeedOrderEntity.class);
        if (proxyResult.isSupported) {
            return (FeedOrderEntity) proxyResult.result;
        } else {
            Integer pos = Sdks.serviceCacheSdk.getFeedConfig().getIntBlock(topicTabInfo.spKey, 0);
            // A null from the config read is treated as position 0.
            if (pos == null) pos = 0;
            if (pos >= 0 && pos < topicTabInfo.orderTypes.length) topicTabInfo.orderType = topicTabInfo.orderTypes[pos];
            return new FeedOrderEntity(topicTabInfo);
        }
    }

    /**
     * Only the first tab info is kept; later calls change nothing, so the list type stays fixed
     * for this view model.
     */
    public void setTopicTabInfo(@NonNull TopicTabInfo topicTabInfo) {
        if (this.topicTabInfo == null) {
            this.topicTabInfo = topicTabInfo;
        }
    }

    /**
     * Replaced on every call, unlike the tab info, and read again by the next fetch and the next
     * hookAfterFetchData call.
     */
    public void setTopicEntity(TopicEntity topicEntity) {
        this.topicEntity = topicEntity;
    }

    /**
     * Forwards the pin request to the topic repository; the loaded list is not changed here.
     */
    public LiveData<GLResult> setTop(String topicName, String id, String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { topicName, id, type }, this, changeQuickRedirect, false, 50759, new Class[] { String.class, String.class, String.class }, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult>) proxyResult.result;
        } else {
            return getUserRepos().getTopicRepo().setTop(topicName, id, type);
        }
    }

    /**
     * Forwards the unpin request to the topic repository without changing the loaded list.
     */
    public LiveData<GLResult> cancelTop(String topicName, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { topicName, id }, this, changeQuickRedirect, false, 50760, new Class[] { String.class, String.class }, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult>) proxyResult.result;
        } else {
            return getUserRepos().getTopicRepo().cancelTop(topicName, id);
        }
    }

    /**
     * Forwards the handpick request to the topic repository; the handpicked cursor is not touched.
     */
    public LiveData<GLResult> setHandpicked(String topicName, String id, String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { topicName, id, type }, this, changeQuickRedirect, false, 50761, new Class[] { String.class, String.class, String.class }, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult>) proxyResult.result;
        } else {
            return getUserRepos().getTopicRepo().setHandpicked(topicName, id, type);
        }
    }

    /**
     * Forwards the handpick removal to the topic repository without changing the loaded list.
     */
    public LiveData<GLResult> cancelHandpicked(String topicName, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { topicName, id }, this, changeQuickRedirect, false, 50762, new Class[] { String.class, String.class }, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult>) proxyResult.result;
        } else {
            return getUserRepos().getTopicRepo().cancelHandpicked(topicName, id);
        }
    }

    /**
     * Asks the topic repository to remove the feed; the item stays in the loaded list until the
     * next fetch.
     */
    public LiveData<GLResult> removeFeed(String topicName, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { topicName, id }, this, changeQuickRedirect, false, 50763, new Class[] { String.class, String.class }, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult>) proxyResult.result;
        } else {
            return getUserRepos().getTopicRepo().removeFeed(topicName, id);
        }
    }
}
