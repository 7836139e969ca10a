/*
 * Shows the feed list for one tab of one topic and runs the topic admin actions on it.
 * getFragmentLayout reads the topic and tab from the arguments and picks a staggered layout for
 * the video-hot tab. applyTopicToDataSource then passes both to the view model before refreshes
 * and auth changes. Admin actions (pick, remove, top, sticky) call the view model, observe its
 * GLResult and post EventBus events on success. The onEvent handlers then update the list and
 * adapter in every instance that passes canManageTopic. When hosted in a TopicDetailFragment,
 * refreshes after the first one let the parent reload the topic before the list is reloaded.
 */
package com.netease.gl.compfeed.feed.list.sub.topic;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.databinding.FragmentFeedStaggeredListBinding;
import com.netease.gl.compfeed.feed.detail.fragment.TopicDetailFragment;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedMediaStaggeredHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderStickysHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderMediaOrderHolder;
import com.netease.gl.compfeed.feed.list.adapter.include.IncludeStickLayout;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.post.DraftHook;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.proto.model.FeedOrderEntity;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyData;
import com.netease.gl.servicefeed.feed.helper.FeedListHost;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import feedevent.TopicPickEvent;
import feedevent.TopicRemoveEvent;
import feedevent.TopicStickEvent;
import com.netease.gl.compfeed.feed.event.FeedOrderEvent;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import exposure.ExposureParams;
import exposure.LogTracker;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicFeedListFragment extends FeedListBaseFragment<ViewDataBinding, TopicFeedFragmentVM> implements FeedListHost {
    private TopicEntity topicEntity;//话题实体
    public TopicTabInfo topicTabInfo;//话题某一tab信息
    /**
     * Starts true so the first refresh goes straight to the list; refresh() clears it, so later
     * refreshes under a TopicDetailFragment go through the parent first. shouldRefreshOnlyList
     * returns this flag whatever forceData is.
     */
    private boolean refreshOnlyListData = true;
    /**
     * Set only in getFragmentLayout; onActivityCreated uses it to choose which binding class
     * mBinding is cast to.
     */
    private boolean isStaggered = false;//是否为瀑布流

    //显示操作错误提示信息
    private void showOperationError(GLResult result) {
        // A null result or a network failure gives the network toast; otherwise codes 1053 and
        // 1051 each get their own message; any other failure shows the server-busy toast.
        GLProtoResult netResult = result.getResult();
        if (netResult == null || netResult.isNerWorkFail()) {
            ToastUtil.show(getContext(), getString(R.string.network_unavailable));
        } else if (netResult.getCode() == 1053) {
            ToastUtil.show(getContext(), getString(R.string.has_pick_topic));
        } else if (netResult.getCode() == 1051) {
            // Code 1051 is the only case shown as a dialog that must be dismissed, not a toast.
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.buildAsAlerter(getString(R.string.stick_failed), getString(R.string.stick_failed_limit_tip), getString(R.string.i_know), false);
            dialog.show();
        } else {
            ToastUtil.show(getContext(), getString(R.string.server_busy));
        }
    }

    //从列表移除动态
    private void removeFeedFromList(FeedEntity feedEntity) {
        // Matches by id and only among FeedEntity items, so other item kinds with the same id are
        // ignored. The break stops after the first match, so the loop never goes on with shifted
        // indexes. The adapter is redrawn only when something was removed.
        List<IFeed> feedItems = dataSourceViewModel.getDataSource().getList();
        if (feedItems != null) {
            for (int i = 0; i < feedItems.size(); i++) {
                if (feedItems.get(i) instanceof FeedEntity) {
                    FeedEntity item = (FeedEntity) feedItems.get(i);
                    if (TextUtils.equals(feedEntity.getId(), item.getId())) {
                        feedItems.remove(i);
                        feedAdapter.replace(hookFeedUnActive(feedItems), footerMoreVisible(), getEmptyTips(), true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only non-null fields are passed on, so the view model is never handed a null topic or tab
     * from here. Called before list refreshes, from onTopicLoaded and on both auth changes.
     */
    private void applyTopicToDataSource() {
        if (dataSourceViewModel == null) {
            return;
        }
        if (topicEntity != null) {
            dataSourceViewModel.setTopicEntity(topicEntity);
        }
        if (topicTabInfo != null) {
            dataSourceViewModel.setTopicTabInfo(topicTabInfo);
        }
    }

    //置顶动态
    private void stickFeed(FeedEntity feedEntity, String reason) {
        // Reached only from submitFeedDesc after setTop succeeds. topicEntity must be set, because
        // it is dereferenced without a check.
        FeedStickyEntity stickyEntity = buildStickyEntity(feedEntity);
        stickyEntity.desc = reason;
        // The sticky entry is added locally only after setTop succeeded. The event is posted
        // after it, so listeners see the new count.
        if (topicEntity.topEntities == null) {
            topicEntity.topEntities = new ArrayList<>();
        }
        topicEntity.topEntities.add(stickyEntity);
        ToastUtil.show(getContext(), R.string.stick_success);
        // Type 1 means added. onEvent(TopicStickEvent) checks whether this is now the only entry
        // to decide between rebuilding the list and redrawing position 0.
        EventBusHelper.post(new TopicStickEvent(1, stickyEntity));
    }

    //构造置顶实体
    private FeedStickyEntity buildStickyEntity(FeedEntity feedEntity) {
        // The window from 0 to Long.MAX_VALUE has no end, and createTime is the current wall-clock
        // time. unstickFeed also uses this to build a fresh entity for its event, not the entry it
        // removed.
        FeedStickyEntity stickyEntity = new FeedStickyEntity();
        stickyEntity.type = ProtoFlag.ObjectType.FEED.getName();
        stickyEntity.value = feedEntity.getId();
        stickyEntity.startTime = 0;
        stickyEntity.createTime = System.currentTimeMillis();
        stickyEntity.endTime = Long.MAX_VALUE;
        return stickyEntity;
    }

    //取消置顶动态
    private void unstickFeed(FeedEntity feedEntity) {
        if (feedEntity != null && topicEntity != null && topicEntity.topEntities != null) {
            // Uses the iterator's remove so every entry whose value equals the feed id is dropped,
            // duplicates included, without a ConcurrentModificationException.
            Iterator<FeedStickyEntity> it = topicEntity.topEntities.iterator();
            while (it.hasNext()) {
                FeedStickyEntity stickyEntity = it.next();
                if (TextUtils.equals(stickyEntity.value, feedEntity.getId())) {
                    it.remove();
                }
            }
            // The toast and the type 0 event fire once the guards pass, even if no entry matched.
            ToastUtil.show(getContext(), R.string.un_stick_success);
            EventBusHelper.post(new TopicStickEvent(0, buildStickyEntity(feedEntity)));
        }
    }

    @Override
    public boolean insertNeedFeed(List<IFeed> feedItems, FeedEntity feedEntity) {
        if (feedItems == null) {
            return false;
        }
        int index = 0;
        boolean isInPick = false;
        for (int i = 0; i < feedItems.size(); i++) {
            if (feedItems.get(i) instanceof FeedOrderEntity) {
                isInPick = true;
            } else if (feedItems.get(i) instanceof FeedEntity) {
                index = i;
                break;
            }
            // Runs only for non-feed items. With no FeedEntity at all, index ends at size and the
            // feed is appended.
            index = i + 1;
        }
        if (!isInPick && dataSourceViewModel.needOrderItem()) {
            feedItems.add(index, dataSourceViewModel.createOrderEntity());
            index++;
        }
        feedItems.add(index, feedEntity);
        return true;
    }

    protected boolean shouldRefreshOnlyList(boolean forceData) {
        return refreshOnlyListData;
    }


    //列表中的动态，供视频流翻页
    public List<FeedEntity> getDataList() {
        // Returns a new list holding only the FeedEntity items in their list order, or an empty
        // list when the data source has none.
        List<FeedEntity> feeds = new ArrayList<>();
        List<IFeed> items = dataSourceViewModel.getDataSource().getList();
        if (items != null) {
            for (IFeed item : items) {
                if (item instanceof FeedEntity) {
                    feeds.add((FeedEntity) item);
                }
            }
        }
        return feeds;
    }

    public TopicEntity getTopicEntity() {
        // Gives a loaded topic an empty sticky list on first access, so callers can iterate
        // without a null check. A null topic is returned as null.
        if (topicEntity != null && topicEntity.topEntities == null) {
            topicEntity.topEntities = new ArrayList<>();
        }
        return topicEntity;
    }

    public String getTopicName() {
        // Requires topicEntity to be set; it is read without a check.
        return topicEntity.topicName;
    }

    public TopicTabInfo getTopicTabInfo() {
        return this.topicTabInfo;
    }

    //判断动态是否置顶
    public boolean isFeedStuck(FeedEntity feedEntity) {
        // A feed counts as stuck when any sticky entry's value equals its id. A null feed, topic
        // or sticky list gives false.
        if (feedEntity != null && topicEntity != null && topicEntity.topEntities != null) {
            for (FeedStickyEntity entity : topicEntity.topEntities) {
                if (TextUtils.equals(entity.value, feedEntity.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean canManageTopic() {
        // This gates all three topic event handlers, so fragments on the video-hot tab or for
        // non-admin users ignore them. topicTabInfo is read without a null check once topicEntity
        // is set.
        return topicEntity != null && !topicTabInfo.isVideoHotTab() && topicEntity.isAdmin(getDefaultViewModel().getUid());
    }

    //话题信息变化时的回调
    public void onTopicLoaded(TopicEntity topicEntity) {
        if (topicEntity != null && dataSourceViewModel != null) {
            setTopicEntity(topicEntity);
            applyTopicToDataSource();
            List<IFeed> items = dataSourceViewModel.getDataSource().getList();
            // A leading FeedStickyData card is removed before the list goes back through
            // hookAfterFetchData with true, the same hook onEvent(TopicStickEvent) uses when the
            // first sticky entry appears.
            if (items != null && !items.isEmpty() && items.get(0) != null && items.get(0) instanceof FeedStickyData) {
                items.remove(0);
            }
            feedAdapter.replace(hookFeedUnActive(dataSourceViewModel.hookAfterFetchData(items, true)), footerMoreVisible(), getEmptyTips(), true);
        }
    }

    @Override
    public Class<TopicFeedFragmentVM> modelClass() {
        return TopicFeedFragmentVM.class;
    }

    //加入话题
    public void pickFeedToTopic(final FeedEntity feedEntity) {
        // Needs a handpicked tab on the topic; without one, only a toast is shown and no request
        // is sent.
        if (!topicEntity.hasHandpickedTab(getContext())) {
            ToastUtil.show(getContext(), getString(R.string.topic_has_not_handpick_tab));
            return;
        }
        // An empty third argument is sent here, where setFeedTop sends "UP" or "DOWN". Observing
        // with this fragment ties the callback to its lifecycle. Success posts a type 1 pick
        // event, which handlers on listType 1 tabs answer by scrolling to top and refreshing.
        dataSourceViewModel.setHandpicked(topicEntity.topicName, feedEntity.getId(), "").observe(this, new Observer<GLResult>() {
            @Override
            public void onChanged(GLResult apiResult) {
                if (apiResult.getResult() != null && apiResult.getResult().isSuccess()) {
                    EventBusHelper.post(new TopicPickEvent(1, feedEntity));
                } else {
                    showOperationError(apiResult);
                }
            }
        });
    }

    //移除动态话题
    public void removeFeedFromTopic(final FeedEntity feedEntity) {
        // Unlike picking, this has no handpicked-tab check. On success every instance that passes
        // canManageTopic drops the feed through removeFeedFromList.
        dataSourceViewModel.removeFeed(topicEntity.topicName, feedEntity.getId()).observe(this, new Observer<GLResult>() {
            @Override
            public void onChanged(GLResult apiResult) {
                if (apiResult.getResult() != null && apiResult.getResult().isSuccess()) {
                    EventBusHelper.post(new TopicRemoveEvent(feedEntity));
                    ToastUtil.show(getContext(), R.string.remove_topic_success);
                } else {
                    showOperationError(apiResult);
                }
            }
        });
    }

    //置顶精选动态
    public void setFeedTop(final FeedEntity feedEntity, final boolean isTop) {
        // Uses the same handpicked-tab precondition and request as pickFeedToTopic, with "UP" or
        // "DOWN" selecting the direction.
        if (!topicEntity.hasHandpickedTab(getContext())) {
            ToastUtil.show(getContext(), getString(R.string.topic_has_not_handpick_tab));
            return;
        }
        dataSourceViewModel.setHandpicked(topicEntity.topicName, feedEntity.getId(), isTop ? "UP" : "DOWN").observe(this, new Observer<GLResult>() {
            @Override
            public void onChanged(GLResult apiResult) {
                if (apiResult.getResult() != null && apiResult.getResult().isSuccess()) {
                    if (isTop) {
                        // A weight of 999 meets the threshold in getFeedHeaderView, so after
                        // refreshData the feed gets the stick header; 50 falls below it and
                        // removes the header.
                        feedEntity.weight = 999;
                        ToastUtil.show(getContext(), "置顶成功，最多可置顶1条动态");
                    } else {
                        feedEntity.weight = 50;
                        ToastUtil.show(getContext(), "取消置顶成功");
                    }
                    refreshData(false);
                } else {
                    showOperationError(apiResult);
                }
            }
        });
    }

    public void setTopicEntity(TopicEntity topicEntity) {
        // Only stores the reference; the view model is not updated until applyTopicToDataSource
        // runs, as onTopicLoaded does right after.
        this.topicEntity = topicEntity;
    }

    @Override
    public void addItemDecoration(MediaList mediaList) {
        // On the video-hot tab, item 0 gets no offsets. Every other item gets itemSpace on top and
        // outside, and half of itemInner toward the gap. For example, if itemInner converts to
        // 30px, each side of the gap gets 15px, so columns are 30px apart. Other tabs keep the
        // base decoration.
        final int itemSpace = (int) getContext().getResources().getDimension(R.dimen.feed_content_marginStart);
        final int itemInner = DisplayUtil.dp2px(getContext(), 10.0F);
        if (topicTabInfo.isVideoHotTab()) {
            mediaList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.bottom = 0;
                        outRect.top = 0;
                        outRect.left = 0;
                        outRect.right = 0;
                    } else {
                        outRect.top = itemSpace;
                        // The cast to StaggeredGridLayoutManager.LayoutParams relies on the list
                        // using a staggered layout manager on this tab. Even span indexes get the
                        // outer margin on the left, odd ones on the right.
                        if ((((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % 2 == 0)) {
                            outRect.left = itemSpace;
                            outRect.right = itemInner / 2;
                        } else {
                            outRect.left = itemInner / 2;
                            outRect.right = itemSpace;
                        }
                    }
                }
            });
        } else {
            super.addItemDecoration(mediaList);
        }
    }

    //提交置顶理由
    public void submitFeedDesc(final FeedEntity feedEntity, final String reason) {
        // The reason is sent with setTop. On success the same reason becomes the desc of the local
        // sticky entry built by stickFeed.
        dataSourceViewModel.setTop(topicEntity.topicName, feedEntity.getId(), reason).observe(this, new Observer<GLResult>() {
            @Override
            public void onChanged(GLResult apiResult) {
                if (apiResult.getResult() != null && apiResult.getResult().isSuccess()) {
                    stickFeed(feedEntity, reason);
                } else {
                    showOperationError(apiResult);
                }
            }
        });
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Inside a LogActivity, the page info is copied from the activity; otherwise the base
        // class builds it.
        if (getActivity() instanceof LogActivity) {
            return ((LogActivity) getActivity()).copyActivityPageInfo(this);
        }
        return super.buildPageInfo();
    }

    @Override
    public boolean isFeedInTopic(FeedEntity feedEntity) {
        boolean isInTopic = false;//动态是否在此话题
        String bodyText = feedEntity.getBodyText();
        if (!TextUtils.isEmpty(bodyText) && bodyText.contains("#" + topicEntity.topicName + "#")) {
            //对正文进行判断
            isInTopic = true;
        }

        if (topicEntity.isVideoTopic()) {
            if (feedEntity.isMediaFeed() && topicTabInfo.isMediaTab()) {
                if (isInTopic && getParentFragment() instanceof TopicDetailFragment) {
                    ((TopicDetailFragment) getParentFragment()).checkoutFragment(this);
                }
                return isInTopic;
            }
        } else {
            if (topicTabInfo.isPiazzaTab()) {
                if (getParentFragment() instanceof TopicDetailFragment) {
                    ((TopicDetailFragment) getParentFragment()).checkoutFragment(this);
                }
                return isInTopic;
            }
        }
        return false;
    }

    @Override
    public GLRefreshableLD buildRefreshable() {
        GLRefreshableLD refreshable = new GLRefreshableLD() {
            @Override
            public LiveData loadMore() {
                onActionBeforeLoadMore();
                // The footer is set to state 1 before the request starts. Results reach
                // loadMoreFeedsObserver through the stream.
                feedAdapter.updateFooterView(1);
                return LiveDataStream.from(dataSourceViewModel.loadMore()).observe(TopicFeedListFragment.this, loadMoreFeedsObserver).getLiveData();
            }

            @Override
            public LiveData refresh() {
                setRefreshing(true);
                onActionBeforeRefresh();
                // Goes straight to the list on the first refresh or when not inside a
                // TopicDetailFragment; every other refresh lets the parent reload the topic first.
                if (!(getParentFragment() instanceof TopicDetailFragment) || refreshOnlyListData) {
                    refreshOnlyListData = false;
                    return LiveDataStream.from(dataSourceViewModel.refresh()).observe(TopicFeedListFragment.this, refreshFeedsObserver).getLiveData();
                } else {
                    // 先由父页面刷新话题信息，再刷新列表
                    final MutableLiveData<Boolean> result = new MutableLiveData<>();
                    final LiveData<Pair<Boolean, TopicEntity>> refreshStatus = ((TopicDetailFragment) getParentFragment()).refresh();
                    refreshStatus.observe(TopicFeedListFragment.this, new Observer<Pair<Boolean, TopicEntity>>() {
                        @Override
                        public void onChanged(Pair<Boolean, TopicEntity> booleanTopicEntityPair) {
                            // Detaches on the first value, so a later emission from the parent
                            // cannot start a second list refresh.
                            refreshStatus.removeObserver(this);
                            // Only a success with a topic updates topicEntity and reloads the
                            // list; result turns true once the list stream emits. A success
                            // without a topic shows the invalid-topic toast. Both failure paths
                            // stop the spinner and post false.
                            if (booleanTopicEntityPair != null && booleanTopicEntityPair.first != null && booleanTopicEntityPair.first) {
                                if (booleanTopicEntityPair.second != null) {
                                    topicEntity = booleanTopicEntityPair.second;
                                    applyTopicToDataSource();
                                    LiveDataStream.from(dataSourceViewModel.refresh()).observe(TopicFeedListFragment.this, refreshFeedsObserver).observe(TopicFeedListFragment.this, new Observer() {
                                        @Override
                                        public void onChanged(Object o) {
                                            result.setValue(true);
                                        }
                                    });
                                } else {
                                    ToastUtil.show(getContext(), getString(R.string.topic_invalid));
                                    setRefreshing(false);
                                    result.setValue(false);
                                }
                            } else {
                                setRefreshing(false);
                                result.setValue(false);
                            }
                        }
                    });
                    // Returned at once and filled in later by the observers above, so callers must
                    // observe it, not read its value now.
                    return result;
                }
            }
        };
        return refreshable;
    }

    public void filterTrailingOrder(List items) {
        // At most one trailing order entry is dropped, so a list never ends with an order entry.
        if (!CollectionUtils.isEmpty(items) && (items.get(items.size() - 1) instanceof FeedOrderEntity)) {
            items.remove(items.size() - 1);
        }
    }

    public void handpickFeed(final FeedEntity feedEntity) {
        // This sends cancelHandpicked and, on success, posts a pick event of type 0. Lists then drop
        // the feed through removeFeedFromList.
        dataSourceViewModel.cancelHandpicked(topicEntity.topicName, feedEntity.getId()).observe(this, new Observer<GLResult>() {
            @Override
            public void onChanged(GLResult apiResult) {
                if (apiResult.getResult() != null && apiResult.getResult().isSuccess()) {
                    EventBusHelper.post(new TopicPickEvent(0, feedEntity));
                } else {
                    showOperationError(apiResult);
                }
            }
        });
    }

    @Override
    public boolean footerMoreVisible() {
        // Always true on the video-hot tab; elsewhere it follows whether auto load-more has
        // reached the end.
        return topicTabInfo.isVideoHotTab() || autoLoadMore.isTouchEnd();
    }

    public void unpickFeed(final FeedEntity feedEntity) {
        // This sends cancelTop and, on success, removes the local sticky entries through
        // unstickFeed.
        dataSourceViewModel.cancelTop(topicEntity.topicName, feedEntity.getId()).observe(this, new Observer<GLResult>() {
            @Override
            public void onChanged(GLResult apiResult) {
                if (apiResult.getResult() != null && apiResult.getResult().isSuccess()) {
                    unstickFeed(feedEntity);
                } else {
                    showOperationError(apiResult);
                }
            }
        });
    }

    @Override
    protected DraftHook createDraftHook() {
        // Offers a draft hook only on the same tab kinds isFeedInTopic accepts: the media tab of a
        // video topic, or the piazza tab of any other topic, including when topicEntity is null.
        // Any other case returns null.
        if (topicEntity != null && topicEntity.isVideoTopic()) {
            if (topicTabInfo != null && topicTabInfo.isMediaTab()) {
                return new DraftHook(mHookDraftForList);
            }
        } else if (topicTabInfo != null && topicTabInfo.isPiazzaTab()) {
            return new DraftHook(mHookDraftForList);
        }
        return null;
    }

    @Override
    public boolean refreshSelf() {
        // Does nothing while a refresh is running, and always returns true. Otherwise it jumps to
        // the top if needed before refreshing.
        if (!isRefreshing()) {
            if (!feedList.isTop()) {
                feedList.scrollToPosition(0, false);
            }
            getRefreshable().refresh();
        }
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding type follows the layout chosen in getLayoutId. The staggered layout casts to
        // FragmentFeedStaggeredListBinding, any other to FragmentFeedCommonListLayoutBinding.
        if (isStaggered) {
            FragmentFeedStaggeredListBinding fragmentBinding = (FragmentFeedStaggeredListBinding) mBinding;
            fragmentBinding.refreshLayout.attachRefresh(this, getRefreshable());
            fragmentBinding.refreshLayout.setEnabled(false);
        } else {
            FragmentFeedCommonListLayoutBinding fragmentBinding = (FragmentFeedCommonListLayoutBinding) mBinding;
            fragmentBinding.refreshLayout.attachRefresh(this, getRefreshable());
            fragmentBinding.refreshLayout.setEnabled(false);
        }
        // The listener removes itself on its first call, so exposure starts once, after the list's
        // first layout.
        feedList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                feedList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                feedList.initVisibleCardAndExposure();
            }
        });
        //日志埋点
        if (topicTabInfo != null) {
            // Exposure tracking is bound only when tab info exists, tagged with the tab's list
            // type name.
            LogTracker.bind(feedList, new ExposureParams(topicTabInfo.listTypeName));
        }
    }

    @Override
    public void onAuth() {
        // The topic is passed on before super.onAuth so any base-class work that follows sees it.
        applyTopicToDataSource();
        super.onAuth();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FeedOrderEvent event) {
        // Events carry the hashCode of the fragment they target, so other instances return here.
        // The new order is stored on the tab before refreshData(false) reloads the list.
        if (event.id != hashCode()) {
            return;
        }
        if (topicTabInfo == null) {
            return;
        }
        topicTabInfo.orderType = event.type;
        refreshData(false);
        // Logged only for listType 2 tabs; order types 1 and 2 are logged as 2 and 1, and other
        // types are not logged.
        if (topicTabInfo.listType == 2) {
            switch (event.type) {
                case 1:
                    FeedLogger.logOrderChange(topicEntity.id, 2);
                    break;
                case 2:
                    FeedLogger.logOrderChange(topicEntity.id, 1);
                    break;
            }
        }
    }

    @Override
    public void onUnAuth() {
        // Unlike onAuth, this also scrolls to the top and refreshes after the base class runs.
        applyTopicToDataSource();
        super.onUnAuth();
        scrollToTopAndRefresh();
    }

    @Override
    public int getFragmentLayout() {
        Bundle args = getArguments();
        if (args != null) {
            // The topic and tab are read from the arguments here, so getLayoutId must run before
            // anything that reads topicTabInfo or isStaggered, such as addItemDecorations,
            // footerMoreVisible or onActivityCreated.
            topicEntity = args.getParcelable("topic");
            topicTabInfo = args.getParcelable("topic_tab_info");
        }
        // Null arguments leave both fields as they were. Only the video-hot tab gets the staggered
        // layout and sets isStaggered; every other case, including no tab info, uses the base
        // layout.
        if (topicTabInfo != null && topicTabInfo.isVideoHotTab()) {
            isStaggered = true;
            return R.layout.fragment_feed_staggered_list;
        } else {
            isStaggered = false;
            return super.getFragmentLayout();
        }
    }

    @Override
    public View getFeedHeaderView(FeedEntity feedEntity) {
        // The 999 threshold matches the weight setFeedTop assigns on success.
        if (feedEntity.weight >= 999) {
            return IncludeStickLayout.from(getContext());
        } else {
            return null;
        }
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = null;
                // Any view type not listed yields a null holder from this delegate.
                switch (viewType) {
                    case 19701:
                        holder = new FeedHeaderOrderHolder(parent, TopicFeedListFragment.this);
                        break;
                    case 19702:
                        // The sticky header holder gets the topicEntity reference current when it
                        // is created.
                        holder = new FeedHeaderStickysHolder(parent, topicEntity, TopicFeedListFragment.this);
                        break;
                    case 19708:
                        // getTopicName needs topicEntity to be set when a staggered media holder
                        // is made.
                        holder = new FeedMediaStaggeredHolder(parent, TopicFeedListFragment.this, getTopicName());
                        break;
                    case 19709:
                        holder = new FeedHeaderMediaOrderHolder(parent, TopicFeedListFragment.this);
                        break;
                    case 569101:
                        holder = new FeedEmptyVH(parent);
                        break;
                }
                return holder;
            }
        };
    }

    @Override
    public int getType() {
        return FeedListType.TOPIC_TYPE.type;
    }

    protected boolean hasStickySupport() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicStickEvent event) {
        if (!canManageTopic()) {
            return;
        }
        if (1 == event.type) {
            // Exactly one entry means the list just gained its first sticky entry, so the list is
            // rebuilt through hookAfterFetchData and, if the parent header is expanded, scrolled
            // to the top. With more entries only position 0 is redrawn.
            if (topicEntity.topEntities.size() == 1) {
                List<IFeed> items = dataSourceViewModel.hookAfterFetchData(dataSourceViewModel.getDataSource().getList(), true);
                feedAdapter.replace(hookFeedUnActive(items), footerMoreVisible(), getEmptyTips(), true);
                if (getParentFragment() instanceof TopicDetailFragment) {
                    if (((TopicDetailFragment) getParentFragment()).isExpanded()) {
                        feedList.scrollToPosition(0);
                    }
                }
            } else {
                feedAdapter.notifyItemChanged(0);
            }
        } else if (0 == event.type) {
            // An empty list removes a leading FeedStickyData card and redraws; with entries left,
            // only position 0 is redrawn.
            if (topicEntity.topEntities.isEmpty()) {
                //去掉置顶信息卡片
                List<IFeed> items = dataSourceViewModel.getDataSource().getList();
                if (items != null && !items.isEmpty() && items.get(0) != null && items.get(0) instanceof FeedStickyData) {
                    items.remove(0);
                    feedAdapter.replace(hookFeedUnActive(items), footerMoreVisible(), getEmptyTips(), true);
                }
            } else {
                feedAdapter.notifyItemChanged(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicPickEvent event) {
        if (!canManageTopic()) {
            return;
        }
        // Pick events are acted on only by tabs whose listType is 1. Type 1 reloads the list from
        // the top; type 0 drops the feed locally.
        if (1 != topicTabInfo.listType) {
            return;
        }
        if (1 == event.type) {
            scrollToTopAndRefresh();
            ToastUtil.show(getContext(), R.string.pick_topic_success);
        } else if (0 == event.type) {
            removeFeedFromList(event.feedEntity);
            ToastUtil.show(getContext(), R.string.unpick_topic_success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicRemoveEvent event) {
        if (!canManageTopic()) {
            return;
        }
        // Runs on every instance that passes canManageTopic, whatever its tab's list type.
        removeFeedFromList(event.feedEntity);
    }
}
