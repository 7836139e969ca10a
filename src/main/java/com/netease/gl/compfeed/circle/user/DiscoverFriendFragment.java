/*
 * Shows a list of recommended users in a RecyclerView, with a state view for first-page results
 * and errors and automatic load-more paging. The base class's loadObserver routes each result to
 * onLoaded for the first page, to onLoadMore for later pages and to onLoadError on a null result.
 * Before each request, onLoading sets the state view and onLoadingMore sets the adapter footer.
 * Follow and alias events from the event bus are applied to matching adapter rows. The adapter is
 * built in initView and the binding in onCreateView, so the event handlers and postUpdateContent
 * rely on both.
 */
package com.netease.gl.compfeed.circle.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.param.DiscoverFriendParam;
import com.netease.gl.compfeed.databinding.FragmentDiscoverFriendBinding;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.scroll.ScrollLinearLayoutManager;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现好友
 */

public class DiscoverFriendFragment extends DiscoverFriendFragmentVM {
    public static final String TAG_ID_LIST = "tagsId";
    public static final String SQUARE_ID = "squareId";
    /**
     * Drives load-more paging on the RecyclerView; it is created in initView and stopped through
     * setTouchEnd(true) once a page adds no new users.
     */
    protected AutoLoadMore autoLoadMore;
    FragmentDiscoverFriendBinding mBinding;
    DiscoverFriendAdapter mAdapter;
    /**
     * Holds the handler last passed to postUpdateContent; the runnable reads this field when it
     * runs, so a newer handler replaces one whose post is still pending.
     */
    private UpdateContentHandler updateContentHandler;
    /**
     * Kept as a single field so that onDestroy can remove a pending post of this exact runnable
     * from the RecyclerView.
     */
    private final Runnable updateViewWhenRecyclerViewScroll = new Runnable() {
        @Override
        public void run() {
            if (updateContentHandler != null) {
                updateContentHandler.updateContent();
            }
        }
    };

    /**
     * An empty squareId and a null or empty tag list are left out of the bundle, so initExtra
     * later reads null for them.
     */
    public static DiscoverFriendFragment newInstance(String squareId, ArrayList<String> tags) {
        DiscoverFriendFragment discoverFriendFragment = new DiscoverFriendFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(squareId)) {
            bundle.putString(Util.d(""), squareId);
        }
        if (tags != null && !tags.isEmpty()) {
            bundle.putStringArrayList(Util.d(""), tags);
        }
        discoverFriendFragment.setArguments(bundle);
        return discoverFriendFragment;
    }

    /**
     * Inside a LogActivity the page info is copied from the host activity; any other host gets a
     * new DiscoverFriendParam.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        if (getActivity() instanceof LogActivity) {
            return ((LogActivity) getActivity()).copyActivityPageInfo(this);
        } else
            return new PageViewInfo(new DiscoverFriendParam(Util.d(""), ""));
    }

    /**
     * Asks godlikeViewModel.isFollow for the event's uid and updates the adapter row with the
     * first value that arrives.
     */
    public void checkIsFollowMe(final FollowActionEvent event) {
        final LiveData<Boolean> result = godlikeViewModel.isFollow(event.uid);
        // observeForever is not bound to the fragment lifecycle, so the observer removes itself on
        // its first callback; a null value is dropped without touching the adapter.
        result.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFollowMe) {
                result.removeObserver(this);
                if (isFollowMe != null) {
                    mAdapter.replaceDataAndNotify(event, isFollowMe);
                }
            }
        });
    }

    @Override
    public void initData() {
        load();
    }

    @Override
    public void initExtra() {
        Bundle args = getArguments();
        if (args != null) {
            squareId = args.getString(Util.d(""));
            tagIds = args.getStringArrayList(Util.d(""));
        }
    }

    @Override
    public void initView() {
        super.initView();

        // States 16 and 8 each get text, an image and a refresh action; onLoadError picks between
        // them by network availability.
        mBinding.emptyView.putStateText(16, R.string.report_network_error);
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error);
        mBinding.emptyView.putActionText(16, R.string.refresh);

        mBinding.emptyView.putStateText(8, R.string.server_busy);
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
        mBinding.emptyView.putActionText(8, R.string.refresh);

        mBinding.emptyView.setEmptyImage(R.drawable.pic_emmm);
        mBinding.emptyView.setEmptyText(Util.d(""));
        // The action button reruns the first-page load whatever the current state is.
        mBinding.emptyView.setOnActionClickedListener(state -> load());

        mAdapter = new DiscoverFriendAdapter(this, godlikeViewModel);
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setLayoutManager(new ScrollLinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        // attachLoadMore hands AutoLoadMore the base class's refreshable, whose loadMore calls
        // onLoadingMore and then queries the next page.
        autoLoadMore = new AutoLoadMore(mBinding.recyclerView);
        autoLoadMore.attachLoadMore(this, getRefreshable());
        autoLoadMore.setCheckLastLoadMoreTime(false);
        // The list is handed to the activity only when the host is a DiscoverFriendActivity.
        if (getActivity() instanceof DiscoverFriendActivity) {
            ((DiscoverFriendActivity) getActivity()).attachRecyclerView(mBinding.recyclerView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving over the whole
        // fragment lifetime, not only while the view exists.
        EventbusUtil.register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover_friend, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
        // mBinding is still null if onCreateView never ran; otherwise any pending update runnable
        // is cancelled.
        if (mBinding != null)
            mBinding.recyclerView.removeCallbacks(updateViewWhenRecyclerViewScroll);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasUpdateEvent event) {
        mAdapter.replaceDataAndNotify(event);
    }

    /**
     * followFlag 1 needs an asynchronous isFollow lookup before the row is updated; any other
     * value updates the row with false at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowActionEvent event) {
        if (event.followFlag == 1) {
            checkIsFollowMe(event);
        } else {
            mAdapter.replaceDataAndNotify(event, false);
        }
    }

    @Override
    public void onLoadError() {
        // The state view changes only while it is in state 2, the state onLoading sets; with no
        // network it moves to state 16, otherwise to state 8.
        if (mBinding.emptyView.getState() == 2) {
            if (!NetworkUtil.isNetAvailable(getContext())) {
                mBinding.emptyView.onStateChanged(16);//网络错误
            } else {//服务器错误
                mBinding.emptyView.onStateChanged(8);
            }
        }
        // The footer likewise changes only from type 1, which onLoadingMore sets: to 2 with no
        // network, otherwise to 3. A failure in neither state leaves the UI as it is.
        if (mAdapter.getFooterType() == 1) {
            if (!NetworkUtil.isNetAvailable(getContext())) {
                mAdapter.updateFooterType(2);
            } else {//服务器错误
                mAdapter.updateFooterType(3);
            }
        }
    }

    @Override
    public void onLoadMore(List<Pair<RecommendUserEntity, FollowEntity>> pairList) {
        // Drops from the new page each pair whose user uid already appears in a RecommendWrap row,
        // so no user is listed twice; with rows for uids A and B, a page of A and C keeps only C.
        if (mAdapter.dataList != null) {
            try {
                List<Pair<RecommendUserEntity, FollowEntity>> needRemoveItem = new ArrayList<>();
                for (Pair<RecommendUserEntity, FollowEntity> pair : pairList) {
                    // The scan costs pairs times rows; break stops at the first matching row for
                    // each pair.
                    for (int i = 0; i < mAdapter.dataList.size(); i++) {
                        BaseViewHolderData viewHolderData = mAdapter.getData(i);
                        Object dataObject = viewHolderData.getData();
                        if (dataObject instanceof DiscoverFriendHolder.RecommendWrap) {
                            DiscoverFriendHolder.RecommendWrap recommendWrap = (DiscoverFriendHolder.RecommendWrap) dataObject;
                            if (recommendWrap != null && recommendWrap.getRecommendUserEntity() != null && pair != null && pair.first != null && TextUtils.equals(recommendWrap.getRecommendUserEntity().getUid(), pair.first.getUid())) {
                                needRemoveItem.add(pair);
                                break;
                            }
                        }
                    }
                }
                if (!needRemoveItem.isEmpty()) {
                    pairList.removeAll(needRemoveItem);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // A page whose pairs were all duplicates counts as empty too, so footer type 8 is set and
        // auto load-more stops; a non-empty page turns it back on.
        if (pairList.isEmpty()) {//如果没有更多数据，禁止继续自动滚动加载
            mAdapter.updateFooterType(8);
            autoLoadMore.setTouchEnd(true);
        } else {
            autoLoadMore.setTouchEnd(false);
            mAdapter.fillMore(pairList);
        }
    }

    @Override
    public void onLoaded(List<Pair<RecommendUserEntity, FollowEntity>> pairList) {
        // An empty first page moves the state view to 4 and fills nothing; otherwise it moves to 1
        // and the adapter is filled.
        if (pairList.isEmpty()) {
            mBinding.emptyView.onStateChanged(4);
        } else {
            mBinding.emptyView.onStateChanged(1);
            mAdapter.fillInitial(pairList);
        }
    }

    @Override
    public void onLoading() {
        // Skipped when the state view already reports loading, so a repeated call does not change
        // its state again.
        if (!mBinding.emptyView.isLoading()) {
            mBinding.emptyView.onStateChanged(2);
        }
    }

    @Override
    public void onLoadingMore() {
        mAdapter.updateFooterType(1);
    }

    /**
     * A null handler is ignored and the previous one is kept; the posted runnable runs later on
     * the main thread through the RecyclerView's queue.
     */
    public void postUpdateContent(UpdateContentHandler updateContentHandler) {
        if (updateContentHandler != null) {
            this.updateContentHandler = updateContentHandler;
            mBinding.recyclerView.post(updateViewWhenRecyclerViewScroll);
        }
    }

    public interface UpdateContentHandler {
        void updateContent();
    }
}
