/*
 * Shows a user's followers in a pull-to-refresh list and keeps each row's follow state and alias
 * in step with app-wide events. onCreate obtains the view model and registers for events.
 * onViewCreated then finds the views, builds the adapter, loads the first page and reads the
 * new-fan tips, in that order, because the loader and the tips both touch the adapter and refresh
 * layout. A refresh replaces the list and a load-more appends to it; results arrive as LiveData
 * from the view model. The hideFollowers flag is shared between the loader and the adapter's
 * placeholder delegate.
 */
package com.netease.gl.compfeed.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.adapter.GodlikeAdapter;
import com.netease.gl.compfeed.home.viewmodel.FollowerGodlikeViewModel;
import com.netease.gl.compfeed.log.UidParam;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.EmptyViewHolder;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on the inherited uid, isSelf, getDefaultViewModel and getViewModel; an empty uid makes
 * every load short-circuit without a request.
 */
public class MineFansFragment extends FollowFragment {
    private GLRefreshLayout ptrView;
    private RecyclerView recyclerView;
    private GodlikeAdapter adapter;
    private FollowerGodlikeViewModel viewModel;
    /**
     * Set true only when a refresh reports the list as hidden; while true the special delegate
     * turns any view type into the empty holder.
     */
    private boolean hideFollowers = false;

    /**
     * Needs getView to be non-null, so it may only run after onCreateView has inflated the layout.
     */
    private void findViews() {
        ptrView = getView().findViewById(R.id.ptr);
        recyclerView = getView().findViewById(R.id.recycler_view);
    }

    private void initViews() {
        ptrView.attachRefresh(this, null);
        ptrView.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the first page and replaces whatever is shown.
                getFollowers(true);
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
                // A push-up fetches the next page, which is appended to the current rows.
                getFollowers(false);
            }

            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
            public void onPushDistance(int distance) {

            }
        });

        // viewModel must already be set here, which onCreate guarantees because it runs before
        // onViewCreated.
        adapter = new GodlikeAdapter(this, this, viewModel);
        adapter.setMySelfUid(getDefaultViewModel().getUid());
        adapter.setFansTab(true);
        adapter.setSpecialDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // 569101 is the view type of the empty placeholder item
                if (viewType == 569101 || hideFollowers) {
                    String tip = "";
                    int imageId = 0;
                    // Self is checked first, so the owner's own page gets the "mine" text and
                    // image even when followers are hidden; only another user's hidden list gets
                    // text with no image.
                    if (isSelf()) {
                        tip = MineFansFragment.this.getString(R.string.empty_tip_no_fans_mine);
                        imageId = R.drawable.pic_byebye;
                    } else if (hideFollowers) {
                        tip = MineFansFragment.this.getString(R.string.empty_tip_no_fans_show);
                    } else {
                        tip = MineFansFragment.this.getString(R.string.empty_tip_no_fans_peer);
                        imageId = R.drawable.pic_byebye;
                    }
                    EmptyViewHolder holder = new EmptyViewHolder(parent, R.layout.item_comm_empty, tip);
                    // An imageId of 0 means no image was picked, so the holder keeps its layout
                    // default.
                    if (imageId != 0) {
                        holder.setEmptyViewImageResource(imageId);
                    }
                    return holder;
                }
                return null;
            }
        });

        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void initTipsData() {
        // Each observer removes itself on its first emission, so the tips are computed once per
        // view and later updates do not mark fans read again.
        LiveData<UserInfo> liveData = getDefaultViewModel().getUInfoRepo().getMyUserDetailInfo();
        liveData.observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                liveData.removeObserver(this);
                RecordEntity recordEntity = userInfo != null ? userInfo.getRecord() : null;
                LiveData<List<String>> newFansUidLd = getDefaultViewModel().getNotificationRepo().queryNewFansUid();
                newFansUidLd.observe(getViewLifecycleOwner(), new Observer<List<String>>() {
                    @Override
                    public void onChanged(List<String> newFansList) {
                        newFansUidLd.removeObserver(this);
                        // New fans are marked read right after they are queried, so the list
                        // captured in this callback is the only copy used for highlighting.
                        getDefaultViewModel().getNotificationRepo().setNewFansAllRead();
                        // The set drops duplicates, and a null or empty list gives size 0; for
                        // example, ["a","b","a"] gives a tip count of 2.
                        Set<String> newFansSet = new HashSet<>();
                        if (CollectionUtil.isNoEmpty(newFansList)) {
                            newFansSet.addAll(newFansList);
                        }

                        viewModel.setNewFansSet(newFansSet);
                        // The follower count falls back to 0 when the user info or its record is
                        // missing.
                        adapter.setFansTips(newFansSet.size(), recordEntity != null ? recordEntity.getFollowerCount() : 0);
                        getDefaultViewModel().getUInfoRepo().roleCount();
                    }
                });
            }
        });
    }


    private void getFollowers(final boolean refresh) {
        // With no uid nothing is requested. A refresh clears the list and un-hides it, while a
        // load-more reports the end and stops the spinner.
        if (TextUtils.isEmpty(uid)) {
            if (refresh) {
                adapter.fillInitial(null);
                hideFollowers = false;
                ptrView.setRefreshing(false);
            } else {
                handleResult(true);
                ptrView.setLoadMore(false);
            }
            return;
        }
        // The emitted pair holds ((rows, status), refresh flag). The flag inside the result, not
        // the parameter, decides between replacing and appending.
        viewModel.getFollowerById(refresh, this, uid).observe(getViewLifecycleOwner(), new Observer<Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean>>() {
            @Override
            public void onChanged(@Nullable Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean> pair) {
                boolean respOk = false;
                if (pair != null) {
                    List<? extends FollowInfo> userInfos = pair.first.first;
                    Integer status = pair.first.second;
                    // This local shadows the parameter only inside this block; the later checks on
                    // spinner state use the method parameter.
                    Boolean refresh = pair.second;
                    if (refresh != null && refresh) {
                        // status 1: the user's followers are hidden
                        if (status.equals(1)) {
                            adapter.fillInitial(null);
                            hideFollowers = true;
                        } else {
                            adapter.fillInitial(userInfos);
                            hideFollowers = false;
                        }
                    } else {
                        // An empty page on load-more counts as the end of the list:
                        // handleResult(true) disables pull and shows the no-more toast.
                        if (userInfos.isEmpty()) {
                            handleResult(true);
                        } else {
                            adapter.fillMore(userInfos);
                        }

                    }
                    respOk = true;
                } else {
                    // A null result is treated as a failed fetch: a toast is shown and only the
                    // spinner that matches the request kind is stopped.
                    respOk = false;
                    GlToastUtil.showFetchFailToast(getActivity());
                    if (refresh) {
                        ptrView.setRefreshing(false);
                    } else {
                        ptrView.setLoadMore(false);
                    }
                }

                if (respOk) {
                    if (refresh) {
                        // A successful refresh calls enablePull, undoing a disablePull left over
                        // from reaching the end earlier.
                        handleResult(false);
                        ptrView.setRefreshing(false);
                    } else {
                        ptrView.setLoadMore(false);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_followers, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        initViews();
        getFollowers(true);
        initTipsData();
    }

    /**
     * For followFlag 1, the view model is asked whether the current user follows event.uid, and
     * the row is updated with that answer; any other flag updates the row with false. The observer
     * is tied to the fragment, not the view lifecycle.
     */
    public void isBeingFollow(final FollowActionEvent event) {
        if (event.followFlag == 1) {
            viewModel.isFollow(event.uid).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    adapter.replaceDataAndNotify(event, aBoolean);
                }
            });
        } else {
            adapter.replaceDataAndNotify(event, false);
        }
    }

    /**
     * true disables pull and toasts "no more" using the global context string; false re-enables
     * pull.
     */
    public void handleResult(boolean noMore) {
        if (noMore) {
            ptrView.disablePull();
            ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_mine_fans_fragment_no_more));
        } else {
            ptrView.enablePull();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowActionEvent event) {
        // Registration happens in onCreate, before initViews builds the adapter, so events can
        // arrive while adapter is still null.
        if (adapter == null)
            return;
        isBeingFollow(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasUpdateEvent event) {
        if (adapter == null)
            return;
        // Alias changes are handed to the adapter unchanged.
        adapter.onEvent(event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(FollowerGodlikeViewModel.class);
        // Paired with unregister in onDestroy, so events are received for the fragment's whole
        // life, across view recreation.
        EventbusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // The page-view record carries the current uid wrapped in a UidParam.
        return new PageViewInfo(new UidParam(Util.d("ycg=\n"), uid));
    }
}
