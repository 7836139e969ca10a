/*
 * Turns feed lists into RecyclerView rows and builds the view holder for each row. Data enters
 * through the replace and replaceAll setters. Each one runs the optional BeforeReplaceHook filter
 * and adds every item under its view type, with feed entities shifted by sFeedScope. It then
 * appends an empty-state row or a load-more footer, keeps the filtered list in lastData, and
 * either diffs against the previous rows or rebinds them all. At holder creation, shifted types
 * are unshifted and sent to FeedDelegate, which picks a holder factory by the kind of hosting
 * fragment; other types go to the special delegate, then the base delegate, and last to a
 * FeedInvalidHolder.
 */
package com.netease.gl.compfeed.feed.list.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreBottomMaskData;
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedInvalidHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.FeedHolderUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegate;
import com.netease.gl.compfeed.feed.list.sub.favorite.LikeFavoriteActivity;
import com.netease.gl.compfeed.feed.list.sub.favorite.MineFavChildFragment;
import com.netease.gl.compfeed.feed.list.sub.favorite.MineFavSearchChildFragment;
import com.netease.gl.compfeed.feed.list.sub.like.MineLikeFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchFeedFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchStrategyFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchVideoFragment;
import com.netease.gl.compfeed.feed.list.view.IVideoAction;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseListAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.list.EmptyViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.list.LoadMoreViewHolder;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicelog.interfaces.ServiceLogger;


import com.netease.gl.compfeed.feed.list.adapter.diff.IFeedDiff;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;

import host.DualColumnHost;
import holder.RecyclableHolder;


import java.util.ArrayList;
import java.util.List;

import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter;

/**
 * The fragment, feed type and video action are fixed at construction. updateDataWithDiffAnimate,
 * setDataWithEmptyHolder, updateFooterView and onAdminResult call into fragment directly, so they
 * need it non-null; only FeedDelegate handles a null fragment.
 */
public class FeedAdapter extends BaseListAdapter {
    private static final String TAG = "FeedAdapter";
    /**
     * Offset added to a feed entity's own view type so its rows sit in their own range.
     * isFeedViewType accepts 18599 to 19600, so own types from -1 to 1000 survive the trip through
     * shiftViewType and unshiftViewType.
     */
    private static final int sFeedScope = 18600;
    /**
     * The list as last passed in after the hook, without the empty row or footer that the adapter
     * adds; showImageViewer hands it to the image viewer.
     */
    private List lastData = new ArrayList();
    private long refreshTime = 0;
    /**
     * When true (the default), a list with no feed item gets an empty-state row.
     */
    private boolean isNeedEmpty = true;
    /**
     * Optional filter run on every incoming list before rows are built; when null, the list is
     * used as given.
     */
    private BeforeReplaceHook beforeReplaceHook;
    private final IFeedAction feedAction;
    private FeedListBaseFragment fragment;

    /**
     * Holder factory for shifted feed view types, also used to append the empty row and the
     * load-more footer.
     */
    private FeedDelegate delegate;
    /**
     * Status given to new load-more footers and written into an existing FooterEntity by
     * setFooterType and updateFooterView.
     */
    private int footerType = 1;
    /**
     * When true (the default), a list that holds feed items gets a load-more footer.
     */
    private boolean needLoadFooter = true;

    public FeedAdapter(FeedListBaseFragment fragment, int feedType, IVideoAction videoAction) {
        this.fragment = fragment;
        // Each action returns the LiveData of its request for the caller to observe. setTop and
        // setEssence are the exceptions: they observe their own result against the fragment's view
        // lifecycle and report it through onAdminResult.
        feedAction = new IFeedAction() {
            @Override
            public LiveData like(FeedEntity feed) {
                // like, favorite and comment go through the fragment's FeedViewModel, and like and
                // favorite pass false as the second argument; dislike and loadFeeds call the
                // repositories directly.
                return fragment.getViewModel(FeedViewModel.class).like(feed, false);
            }

            @Override
            public LiveData favorite(FeedEntity feed) {
                return fragment.getViewModel(FeedViewModel.class).favorite(feed, false);
            }

            @Override
            public void setTop(FeedEntity feedEntity) {
                // For a feed with no topics, firstTopic returns a newly built SimpleTopicInfo, and
                // the request is still sent with that object's topicName and Type.
                FeedEntity.SimpleTopicInfo topic = firstTopic(feedEntity);
                RepoHelper.getUserRepos().getTopicRepo().setTop(topic.topicName, feedEntity.getId(), topic.Type)
                        .observe(fragment.getViewLifecycleOwner(), result -> onAdminResult(result, 22, feedEntity));
            }

            @Override
            public LiveData dislike(FeedEntity feed) {
                return RepoHelper.getUserRepos().getFeedRepo().notInterestFeed(feed.getId(), feed.getGroupId(), feed.getUid());
            }

            @Override
            public LiveData loadFeeds(String topic, boolean isFeatured) {
                // A featured load asks for the handpicked list with both extra arguments null;
                // otherwise the time-ordered list is requested with 0 and true.
                FeedRepo feedRepo = RepoHelper.getUserRepos().getFeedRepo();
                return isFeatured ? feedRepo.getTopicHandpickedList(topic, null, null)
                        : feedRepo.getTopicTimeList(topic, 0, true);
            }

            @Override
            public LiveData comment(FeedEntity feed, Comment toUserComment) {
                return fragment.getViewModel(FeedViewModel.class).postComment(feed, toUserComment);
            }

            @Override
            public void setEssence(FeedEntity feedEntity) {
                FeedEntity.SimpleTopicInfo topic = firstTopic(feedEntity);
                RepoHelper.getUserRepos().getTopicRepo().setHandpicked(topic.topicName, feedEntity.getId(), topic.Type)
                        .observe(fragment.getViewLifecycleOwner(), result -> onAdminResult(result, 21, feedEntity));
            }
        };
        // The delegate is built before setDelegate because the outer delegate's onCreateViewHolder
        // hands shifted types to it.
        delegate = new FeedDelegate(this, fragment, feedAction, feedType, videoAction);
        setDelegate(new GLAdvancedDelegate(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Example: a FeedEntity of own type 5 was added as 18605, which is in range, so
                // FeedDelegate receives 5. A type such as 19792 lies outside the range and falls
                // through to the special delegate.
                if (isFeedViewType(viewType)) {  // FeedDelegate
                    return delegate.onCreateViewHolder(parent, unshiftViewType(viewType));
                } else if (specialDelegate != null) { // SpecialCardDelegate
                    // When the special delegate returns null for a type, the base delegate is
                    // tried next.
                    BaseViewHolder adapterViewHolder = specialDelegate.onCreateViewHolder(parent, viewType);
                    if (adapterViewHolder != null) {
                        return adapterViewHolder;
                    }
                }

                BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
                // An unknown view type is tracked as an event and gets a FeedInvalidHolder
                // instead of null.
                if (holder == null) {
                    ServiceLogger.LogEventBuilder builder = new ServiceLogger.LogEventBuilder();
                    builder.put("viewType", viewType + "");
                    if (fragment != null) {
                        builder.put("fragment", fragment.getClass().getSimpleName());
                    }
                    // The tracked event carries the view type and, when the fragment is present,
                    // its class name.
                    ComponentRegistry.serviceLogSdk.get().trackEvent("feed_list_unknown_view_type", builder.build());
                    Log.e(TAG, "onCreateViewHolder: 不支持的viewtype: " + viewType);
                    return new FeedInvalidHolder(parent, fragment, feedAction, viewType);
                }

                return holder;
            }
        });
    }

    /** The topic a feed is set top / handpicked in: its first topic (an empty one when it has none). */
    private static FeedEntity.SimpleTopicInfo firstTopic(FeedEntity feedEntity) {
        List<FeedEntity.SimpleTopicInfo> topics = feedEntity.getTopicInfo();
        return CollectionUtils.isEmpty(topics) ? new FeedEntity.SimpleTopicInfo() : topics.get(0);
    }

    /**
     * Shared reply to set-top and set-essence requests. It closes any open progress dialog and
     * shows a success or failure toast; a null result counts as failure. On success it also posts
     * a FeedObservable with the action code and a FeedEntity holding only the feed's id.
     */
    private void onAdminResult(GLResult result, int action, FeedEntity feedEntity) {
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }

        if (result != null && result.isSuccess()) {
            ToastUtil.show(fragment.getContext(), fragment.getResources().getString(R.string.op_ok));
            EventBusHelper.post(FeedObservable.CREATOR(action, FeedEntity.ONLY_CREATE_ID(feedEntity.getId())));
        } else {
            ToastUtil.show(fragment.getContext(), fragment.getResources().getString(R.string.op_fail));
        }
    }

    /**
     * Removes the rows of the type that addCatalogItem appends.
     */
    public void removeCatalogItem() {
        removeByType(19792);
    }

    /**
     * Creates holders for feed rows and receives the unshifted view type. The branch order
     * matters: search-strategy pages or a SEARCH_CARD_STRATEGY list type come first, then search
     * feed and video pages, then the liked and favorite pages, then dual-column hosts. A branch
     * that yields null falls through to the common feed factory, the base delegate and
     * FeedInvalidHolder, so a non-null fragment always gets a holder.
     */
    public static final class FeedDelegate extends GLAdvancedDelegate {
        public final FeedListBaseFragment fragment;
        private final IFeedAction feedAction;
        private final IVideoAction videoAction;
        private final int type; // refer to FeedListType.type

        public FeedDelegate(BaseListAdapter adapter, FeedListBaseFragment fragment, IFeedAction feedAction, int type, IVideoAction videoAction) {
            super(adapter);
            this.fragment = fragment;
            this.feedAction = feedAction;
            this.videoAction = videoAction;
            this.type = type;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;
            // Start time for the creation timing logged below.
            long t = SystemClock.elapsedRealtime();

            if (fragment != null) {
                if (isSearchStrategyFragment(fragment) || type == FeedListType.SEARCH_CARD_STRATEGY.type) {
                    holder =  FeedHolderUtils.hookStrategyFeedHolder(fragment, parent, viewType);
                } else if (isSearchFeedOrVideo(fragment)) { // 搜索 Feed 、搜索视频
                    holder = FeedHolderUtils.hookSearchFeedHolder(fragment, parent, viewType);
                } else if (isMineFavFragment(fragment) || isMineLikeFragment(fragment)) {
                    holder = FeedHolderUtils.hookDeletableInvalidFeedHolder(fragment, parent, feedAction, viewType);
                } else if (fragment instanceof DualColumnHost && ((DualColumnHost) fragment).isDualColumn()) {
                    // A null namespace becomes an empty string, and a new DualFeedDelegate is
                    // built for each holder created.
                    String namespace = ((DualColumnHost) fragment).getNamespace();
                    holder = new DualFeedDelegate(fragment, namespace != null ? namespace : "", videoAction).onCreateViewHolder(parent, viewType);
                }

                // Reached both when no page-specific branch matched and when the matched factory
                // returned null.
                if (holder == null) {
                    holder = FeedHolderUtils.hookFeedHolder(fragment, parent, feedAction, viewType);
                }

                if (holder == null) {
                    holder = super.onCreateViewHolder(parent, viewType);
                }


                if (holder == null) {
                    // The fallback holder is given the view type that no factory handled.
                    holder = new FeedInvalidHolder(parent, fragment, feedAction, viewType);
                }
                // holder is non-null by this point, so the log always names a class.
                Logger.info("LogTimer", "onCreateViewHolder," + (holder == null ? null : holder.getClass().getSimpleName()) + ",用时(ms)," + (SystemClock.elapsedRealtime() - t));
            } else {
                // Without a fragment no factory can be used, so an EmptyViewHolder is returned.
                // The case is tracked under the same event name as unknown view types, with
                // fragment set to "null".
                holder = new EmptyViewHolder(parent);
                Logger.warn(TAG, "fragment is null onCreateViewHolderviewType = " + viewType);

                ServiceLogger.LogEventBuilder builder = new ServiceLogger.LogEventBuilder();
                builder.put("fragment", "null");
                ComponentRegistry.serviceLogSdk.get().trackEvent("feed_list_unknown_view_type", builder.build());
            }

            return holder;
        }
    }

    /**
     * True only for a MineLikeFragment hosted in a LikeFavoriteActivity; the same fragment in
     * another activity does not match.
     */
    public static boolean isMineLikeFragment(GLFragment fragment) {
        return fragment != null && fragment.getActivity() instanceof LikeFavoriteActivity && fragment instanceof MineLikeFragment;
    }

    /**
     * True only for the two favorite child fragments hosted in a LikeFavoriteActivity.
     */
    public static boolean isMineFavFragment(GLFragment fragment) {
        return fragment != null && fragment.getActivity() instanceof LikeFavoriteActivity && (fragment instanceof MineFavSearchChildFragment || fragment instanceof MineFavChildFragment);
    }

    private static boolean isSearchStrategyFragment(GLFragment fragment) {
        return fragment instanceof ChildSearchStrategyFragment;
    }

    private static boolean isSearchFeedOrVideo(GLFragment fragment) {
        return fragment instanceof ChildSearchFeedFragment || fragment instanceof ChildSearchVideoFragment;
    }

    /**
     * Used by hasFeedItem; null entries count as non-feed.
     */
    private static boolean isFeedData(IFeed d) {
        return d != null && d.isFeedItem();
    }

    /**
     * unshiftViewType and shiftViewType are inverses: 18605 unshifts to 5, and 5 shifts back to
     * 18605.
     */
    public static int unshiftViewType(int viewType) {
        return viewType - sFeedScope;
    }

    public static int shiftViewType(int viewType) {
        return viewType + sFeedScope;
    }

    public boolean isFeedViewType(int viewType) {
        return viewType >= sFeedScope - 1 && viewType <= sFeedScope + 1000;
    }

    @Override
    public void onViewRecycled(AdapterViewHolder holder) {
        super.onViewRecycled(holder);
        // Holders that implement RecyclableHolder get their own hook after the base recycling.
        if (holder instanceof RecyclableHolder) {
            ((RecyclableHolder) holder).onRecycled();
        }
    }

    @Override
    public void onViewAttachedToWindow(AdapterViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // In a staggered grid, the load-more footer is set to span every column, so it sits on its
        // own line below the last rows instead of inside one column.
        if (holder instanceof LoadMoreViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        // The base bind runs first, so hackBindViewHolder sees a holder that is already bound.
        super.onBindViewHolder(holder, position, payloads);
        hackBindViewHolder(holder, position, payloads);
    }

    /** Runs after each row is bound; the list page hands it on to its hackAdapterBindViewHolder. */
    public void hackBindViewHolder(BaseViewHolder viewHolder, int position, List<Object> payloads) {
    }


    /** The list's callers name the data setters so: replace keeps the rows that stay (a diff), replaceAll rebinds all. */
    public void replace(List data, boolean isRefresh, String emptyText) {
        setDataWithDiff(data, isRefresh, emptyText);
    }

    /**
     * Passing true for disableAnimateInsertAndDelete gives the same result as the three-argument
     * replace.
     */
    public void replace(List data, boolean isRefresh, String emptyText, boolean disableAnimateInsertAndDelete) {
        updateDataWithDiffAnimate(data, isRefresh, emptyText, disableAnimateInsertAndDelete);
    }

    /**
     * This variant wraps the text in an EmptyStateItem; the WrapData variant uses the given empty
     * row as it is.
     */
    public void replaceAll(List data, boolean isRefresh, String emptyText) {
        setDataWithEmptyText(data, isRefresh, emptyText);
    }

    public void replaceAll(List data, boolean isRefresh, FeedEmptyVH.WrapData emptyItem) {
        setDataWithEmptyHolder(data, isRefresh, emptyItem);
    }

    public void setDataWithDiff(List data, boolean isRefresh, String emptyText) {
        updateDataWithDiffAnimate(data, isRefresh, emptyText, true);
    }

    /**
     * Steps: filter through the hook, snapshot the current rows, clear and rebuild, add the empty
     * row or the footer, record lastData, then diff the snapshot against the new rows and dispatch
     * the changes.
     */
    public void updateDataWithDiffAnimate(List data, boolean isRefresh, String emptyText, boolean disableAnimateInsertAndDelete) {
        List d = applyBeforeReplaceHook(data);
        // The copy must be taken before clear(), because clear empties dataList and the diff needs
        // the old rows.
        List oldData = new ArrayList<>(dataList);
        clear();
        if (!CollectionUtils.isEmpty(d)) {
            for (Object item : d) {
                if (item instanceof FeedEntity) {
                    FeedEntity fe = (FeedEntity) item;
                    // Example: own type 5 becomes 18605 and is added shifted. Own type 2000
                    // becomes 20600, which is outside the range, so it is added under 2000 and
                    // never reaches FeedDelegate.
                    int curType = shiftViewType(fe.getViewType());
                    if (isFeedViewType(curType)) {
                        add(curType, fe);
                    } else {
                        add(fe.getViewType(), fe);
                    }
                } else {
                    if (item != null) {
                        // Any non-null item that is not a FeedEntity must be a IFeed, or this
                        // cast throws. Null items are skipped.
                        add(((IFeed) item).getViewType(), (IFeed) item);
                    }
                }
            }
        }
        // Exactly one extra row is added. A null or empty list, or one with no feed item, gets the
        // empty row; otherwise the footer is added, keyed by the fragment's hash code. isNeedEmpty
        // and needLoadFooter turn each one off.
        if (!hasFeedItem(d)) {
            if (isNeedEmpty) {
                delegate.addEmpty(new SpecialCardViewHolder.EmptyStateItem(emptyText));
            }
        } else if (needLoadFooter) {
            delegate.addLoadMore(fragment.hashCode(), footerType);
        }
        // lastData is refilled in place, so a reference taken from getLastData sees the new
        // contents.
        lastData.clear();
        if (d != null) {
            lastData.addAll(d);
        }
        // IFeedDiff gets the inverse of disableAnimateInsertAndDelete, and the second argument of
        // calculateDiff turns on move detection. The adapter already holds the new rows when the
        // result is dispatched.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new IFeedDiff(oldData, dataList, !disableAnimateInsertAndDelete), true);
        result.dispatchUpdatesTo(this);
    }

    /**
     * Builds rows the same way as updateDataWithDiffAnimate, but with a caller-provided empty row
     * and a full rebind instead of a diff, so no snapshot of the old rows is taken.
     */
    public void setDataWithEmptyHolder(List data, boolean isRefresh, FeedEmptyVH.WrapData emptyItem){
        List d = applyBeforeReplaceHook(data);
        clear();
        if (!CollectionUtils.isEmpty(d)) {
            for (Object item : d) {
                if (item instanceof FeedEntity) {
                    FeedEntity fe = (FeedEntity) item;
                    int curType = shiftViewType(fe.getViewType());
                    if (isFeedViewType(curType)) {
                        add(curType, fe);
                    } else {
                        add(fe.getViewType(), fe);
                    }
                } else {
                    if (item != null) {
                        add(((IFeed) item).getViewType(), (IFeed) item);
                    }
                }
            }
        }
        if (!hasFeedItem(d)) {
            if (isNeedEmpty) {
                delegate.addEmpty(emptyItem);
            }
        } else if (needLoadFooter) {
            delegate.addLoadMore(fragment.hashCode(), footerType);
        }
        lastData.clear();
        if (d != null) {
            lastData.addAll(d);
        }
        // A full rebind redraws every row without per-item change animations.
        notifyDataSetChanged();
    }

    public void setDataWithEmptyText(List data, boolean isRefresh, String emptyText) {
        setDataWithEmptyHolder(data, isRefresh, new SpecialCardViewHolder.EmptyStateItem(emptyText));
    }

    public void setBeforeReplaceHook(BeforeReplaceHook listener) {
        beforeReplaceHook = listener;
    }

    /**
     * Whatever the hook returns, including null or an empty list, takes the place of the input; an
     * empty result leads to the empty row.
     */
    private List applyBeforeReplaceHook(List data) {
        if (beforeReplaceHook == null) {
            return data;
        }
        return beforeReplaceHook.filter(data);
    }

    public interface BeforeReplaceHook {
        /// empty list: "空"状态
        List filter(List input);
    }

    public boolean hasFeedItem(List data) {
        // True only for a non-empty list that holds a IFeed whose isFeedItem() is true.
        return !CollectionUtils.isEmpty(data) && ListUtil.find(data, FeedAdapter::isFeedData) != null;
    }

    public void setNeedEmpty(boolean isNeedEmpty) {
        this.isNeedEmpty = isNeedEmpty;
    }

    public void setNeedLoadFooter(boolean needLoadFooter) {
        this.needLoadFooter = needLoadFooter;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    /**
     * Does nothing without a fragment or a context; otherwise the setter gets the current lastData
     * before the viewer starts.
     */
    public void showImageViewer(IImageViewerParamSetter setter) {
        if (fragment != null && fragment.getContext() != null) {
            setter.setFeedList(getLastData());
            FeedImageViewerActivity.start(fragment.getContext(), fragment, setter);
        }
    }

    /**
     * Applies the status at once, while updateFooterView does the same later through the
     * fragment's postUpdateContent.
     */
    public void setFooterType(int footerType) {
        this.footerType = footerType;
        // When the last row is not a footer, for example an empty row, only the stored footerType
        // changes, and the next footer built picks it up.
        if (getItemCount() > 0) {
            // Only the last row is updated, and only when it is a FooterEntity.
            Object t = ((BaseViewHolderData) dataList.get(getItemCount() - 1)).getData();
            if (t instanceof FooterEntity) {
                ((FooterEntity) t).statusType = footerType;
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    public void addCatalogItem(int style) {
        // The style is boxed into a ScoreBottomMaskData and added under 19792. That type is above
        // 19600, so it is outside the feed range and is not routed to FeedDelegate.
        add(19792, new ScoreBottomMaskData(Integer.valueOf(style)));
    }

    @Override
    public void setSpecialDelegate(ViewHolderDelegate delegate) {
        // Holds the delegate that the outer onCreateViewHolder asks for non-feed types before the
        // base delegate.
        this.specialDelegate = delegate;
    }

    public IFeedAction getFeedAction() {
        return feedAction;
    }

    /**
     * Stores the type now but writes it into the footer inside a handler posted to the fragment.
     * The last row is read when the handler runs, so the handler sees any rows changed in between.
     */
    public void updateFooterView(int type) {
        this.footerType = type;
        if (getItemCount() > 0) {
            fragment.postUpdateContent(new FeedListBaseFragment.UpdateContentHandler() {
                @Override
                public void updateContent() {
                    Object t = ((BaseViewHolderData) dataList.get(getItemCount() - 1)).getData();
                    if (t instanceof FooterEntity) {
                        ((FooterEntity) t).statusType = type;
                        notifyItemChanged(getItemCount() - 1);
                    }
                }
            });
        }
    }

    public FeedListBaseFragment getFragment() {
        return fragment;
    }

    /**
     * Returns the field itself, not a copy, so its contents change on the next replace.
     */
    public List getLastData() {
        return lastData;
    }

    public long getRefreshTime() {
        return refreshTime;
    }
}
