/*
 * Shows a paged list of followed users for the fragment's uid in a RecyclerView inside a
 * pull-to-refresh layout. onCreate gets the shared view model and registers for event bus events,
 * then onViewCreated finds the views, wires the listeners and adapter, and starts the first load.
 * loadFollowed asks the view model for a page and observes the returned LiveData, replacing or
 * appending adapter rows and switching the pull state through handleResult. Alias and
 * follow-action events patch the adapter in place until onDestroy unregisters the fragment.
 */
package com.netease.gl.compfeed.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.adapter.GodlikeAdapter;
import com.netease.gl.compfeed.log.UidParam;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.EmptyViewHolder;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFollowedFragment extends FollowFragment {

    /**
     * Set in onCreate and used by loadFollowed, so onCreate has to run before any load.
     */
    private GodlikeViewModel viewModel;

    private GLRefreshLayout ptrView;
    private RecyclerView recyclerView;
    private GodlikeAdapter adapter;

    /**
     * Both lookups need the inflated view, so this works only after onCreateView has returned,
     * which is why onViewCreated calls it first.
     */
    private void findViews() {
        ptrView = getView().findViewById(R.id.ptr);
        recyclerView = getView().findViewById(R.id.recycler_view);
    }

    private void initViews() {
        // Load-more starts off; a pull calls loadFollowed(true) for a fresh first page and a push
        // calls loadFollowed(false) for the next page.
        ptrView.setLoadMore(false);
        ptrView.attachRefresh(this, null);

        ptrView.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                loadFollowed(true);
            }

            @Override
            public void onPullEnable(boolean enable) {
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });

        ptrView.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadFollowed(false);
            }

            @Override
            public void onPushEnable(boolean enable) {
            }

            @Override
            public void onPushDistance(int distance) {
            }
        });

        // The adapter gets the current user's uid so it can tell that user's own row apart.
        adapter = new GodlikeAdapter(this, this, getSharedViewModel(GodlikeViewModel.class));
        adapter.setMySelfUid(getDefaultViewModel().getUid());

        // The delegate builds only the empty placeholder and returns null for any other view type.
        adapter.setSpecialDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // view type of the empty placeholder item
                if (type == 569101) {
                    // The empty text depends on isSelf: one message for the user's own list and
                    // another for someone else's.
                    EmptyViewHolder holder = new EmptyViewHolder(parent, R.layout.item_comm_empty,
                            isSelf() ? getString(R.string.empty_tip_no_followed_mine)
                                    : getString(R.string.empty_tip_no_followed_peer));
                    isSelf();
                    holder.setEmptyViewImageResource(R.drawable.pic_byebye);
                    return holder;
                }
                return null;
            }
        });

        // With no item animator, rows updated or removed by events change without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * init true loads the first page, either on start or on refresh; false loads the next page.
     */
    private void loadFollowed(boolean init) {
        // With no uid nothing is fetched: a refresh clears the list to its empty state and stops
        // the spinner, while load-more reports that there is no more data and closes the footer.
        if (TextUtils.isEmpty(uid)) {
            if (init) {
                adapter.fillInitial(null);
                ptrView.setRefreshing(false);
            } else {
                handleResult(true);
                ptrView.setLoadMore(false);
            }
            return;
        }

        // Each call adds a new observer tied to the view lifecycle, so these observers end when
        // the view is destroyed.
        viewModel.getFollowedById(init, this, uid).observe(getViewLifecycleOwner(), new Observer<Pair<List<? extends FollowInfo>, Boolean>>() {
            @Override
            public void onChanged(@Nullable Pair<List<? extends FollowInfo>, Boolean> listResult) {
                boolean success = false;
                if (listResult != null) {
                    List<? extends FollowInfo> result = listResult.first;
                    // A true second value means the first page, which replaces the list. A false
                    // value means an appended page, where a null or empty list marks the end.
                    if (listResult.second) {
                        adapter.fillInitial(result);
                        success = true;
                    } else {
                        if (result == null || result.isEmpty()) {
                            handleResult(true);
                            success = true;
                        } else {
                            adapter.fillMore(result);
                            success = true;
                        }
                    }
                } else {
                    // A null pair counts as a failure. It shows a toast and leaves success false,
                    // so the pull state is not changed, but the spinner or footer is still closed
                    // below.
                    GlToastUtil.showFetchFailToast(getActivity());
                }

                // Example: a refresh that succeeds calls handleResult(false), which turns pull
                // back on, and then stops the spinner. A load-more that gets an empty page has
                // already called handleResult(true), and here it only closes the footer.
                if (init) {
                    if (success) {
                        handleResult(false);
                    }
                    ptrView.setRefreshing(false);
                } else {
                    ptrView.setLoadMore(false);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    /**
     * Called with true on an empty page and with false after each successful refresh, so a list
     * that reached its end can be pulled again after a refresh.
     */
    public void handleResult(boolean noMore) {
        if (noMore) {
            ptrView.disablePull();
            ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_mine_followed_fragment_no_more));
        } else {
            ptrView.enablePull();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getSharedViewModel(GodlikeViewModel.class);
        // Registration lasts until onDestroy, so events can arrive before the views exist; the
        // handlers therefore check whether the adapter is null.
        EventbusUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_godlikes, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasUpdateEvent event) {
        // adapter stays null until onViewCreated runs initViews.
        if (adapter == null)
            return;
        adapter.onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowActionEvent event) {
        if (adapter == null)
            return;

        // On another user's list the matching row's follow state is updated. On the user's own
        // list only a followFlag of 2 removes the row, and any other value leaves the list
        // unchanged.
        if (!isSelf())
            adapter.tryUpdateItem(event.uid, event.followFlag);
        else {
            if (event.followFlag == 2L) {
                adapter.tryRemoveItem(event.uid);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        initViews();
        // The first load runs only after the views are ready, because loadFollowed uses both
        // adapter and ptrView.
        loadFollowed(true);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // The page info carries the uid being shown as its parameter.
        return new PageViewInfo(new UidParam(Util.d("yc8=\n"), uid));
    }
}
