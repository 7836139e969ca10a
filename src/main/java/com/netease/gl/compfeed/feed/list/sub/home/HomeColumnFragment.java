/*
 * Shows the columns a user follows as a vertical list that pages by creation time. When the view
 * is created, findViews, initViews and loadColumn run in that order. initViews wires the adapter
 * and AutoLoadMore to a refreshable that is built once. loadColumn then fetches the first page
 * through the view model's Observable call, while pull-to-refresh and load-more go through the
 * refreshable's LiveData calls. All three paths share the maxTime cursor: the first load and each
 * refresh reset it to Long.MAX_VALUE, and each successful page whose last item has a column moves
 * it to that item's createTime, which the next load-more passes as the stop bound.
 */
package com.netease.gl.compfeed.feed.list.sub.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeColumnFragment extends GLFragment {
    private HomeColumnViewModel viewModel;
    private String uid;
    // Paging cursor: createTime of the last loaded column
    private long maxTime = Long.MAX_VALUE;
    protected AutoLoadMore autoLoadMore;
    private HomeColumnAdapter adapter;
    private GLRefreshableLD refreshable;
    private Disposable mDisposable;
    private RecyclerView recyclerView;

    /**
     * Needs getView() to be non-null, so it can only run from onViewCreated or later; it must run
     * before initViews, which uses recyclerView.
     */
    private void findViews() {
        recyclerView = getView().findViewById(R.id.recycler_view);
    }

    /**
     * Returns the cursor for a request. With isRefresh true it first resets the field to
     * Long.MAX_VALUE, so a refresh has no upper time bound, while a load-more reuses whatever
     * setMaxTime last stored.
     */
    private long getMaxTime(boolean isRefresh) {
        if (isRefresh) {
            maxTime = Long.MAX_VALUE;
        }
        return maxTime;
    }

    private void initViews() {
        adapter = new HomeColumnAdapter(this, getSharedViewModel(CycleGameViewModel.class));
        // With no item animator, the list replacements done by resetData and notifyDataSetChanged
        // are drawn without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        autoLoadMore = new AutoLoadMore(recyclerView);
        // AutoLoadMore gets the same refreshable instance that getRefreshable returns on every
        // later call.
        autoLoadMore.attachLoadMore(this, getRefreshable());
    }

    private void loadColumn() {
        // Without a uid no request is made: the list is emptied and the end-of-list flag is
        // cleared.
        if(TextUtils.isEmpty(uid)){
            adapter.resetData(null);
            autoLoadMore.setTouchEnd(false);
            return;
        }

        // First load with start 0, stop reset to Long.MAX_VALUE and newOnly false. The Disposable
        // is kept so that onDestroy can dispose this subscription.
        mDisposable = viewModel.getUserFollowColumnRx(0, getMaxTime(true), false)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                        pair -> {
                            List<ColumnCardEntity> data = pair.second;
                            // pair.first is true only for a successful response, and then the
                            // cursor moves to the last item's createTime.
                            if (pair.first) {
                                adapter.resetData(data);
                                setMaxTime(data);
                            } else {
                                // On failure the list is cleared and replaced by a single
                                // empty-state item, chosen by network availability, and then the
                                // whole list is redrawn.
                                adapter.clear();
                                if (!NetworkUtil.isNetAvailable(getContext())) {
                                    adapter.delegate.addEmpty(
                                            new FeedEmptyVH.WrapData(
                                                    Util.d(""))
                                    );
                                } else {
                                    adapter.delegate.addEmpty(
                                            new FeedEmptyVH.WrapData(
                                                    Util.d("")));
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // Cleared after both success and failure so that a later load-more is
                            // not blocked.
                            autoLoadMore.setTouchEnd(false);
                        },
                        e -> {
                            // Errors that reach the subscriber, such as exceptions from the repo
                            // call, only empty the list, and no empty-state item is added.
                            adapter.resetData(null);
                        }
                );
    }

    /**
     * Stores uid in the arguments bundle, and onCreate reads it back under the same key. Fragment
     * arguments survive recreation by the framework.
     */
    public static HomeColumnFragment newInstance(String uid) {
        HomeColumnFragment fragment = new HomeColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced without a check, which holds when the fragment is made
        // through newInstance. The uid is pushed into the view model before any load reads it.
        Bundle bundle = getArguments();
        uid = bundle.getString(Util.d(""));
        viewModel = getViewModel(HomeColumnViewModel.class);
        viewModel.setUid(uid);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_column_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the loadColumn subscription is held here; the LiveData observers in the refreshable
        // use this fragment as lifecycle owner.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews uses the RecyclerView found here, and loadColumn uses the
        // adapter and autoLoadMore that initViews creates.
        findViews();
        initViews();
        loadColumn();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        String uid = this.uid;
        String pageFlag;
        // The page flag depends on whether this uid equals the one RepoHelper returns, so viewing
        // one's own page and another user's page are logged differently.
        if(TextUtils.equals(uid, RepoHelper.getUid())){
            pageFlag = Util.d("");
        }
        else{
            pageFlag = Util.d("");
        }
        String fromType = Util.d("");
        HomePageActivity.UidExtendParams params = new HomePageActivity.UidExtendParams(fromType,uid,pageFlag);
        return new PageViewInfo(params);
    }

    @NonNull
    public GLRefreshableLD buildRefreshable() {
        // refresh and loadMore each return a new LiveData that receives the page list, or null on
        // failure, only after the adapter has been updated for that result.
        return new GLRefreshableLD() {
            @Override
            public LiveData refresh() {
                MediatorLiveData<List<ColumnCardEntity>> liveData = new MediatorLiveData<>();
                LiveDataStream.from(viewModel.getUserFollowColumn(0, getMaxTime(true), false))
                        .observe(HomeColumnFragment.this, new Observer<Pair<Boolean, List<ColumnCardEntity>>>() {
                            @Override
                            public void onChanged(Pair<Boolean, List<ColumnCardEntity>> pair) {
                                List<ColumnCardEntity> data = pair.second;
                                if (pair.first) {
                                    adapter.resetData(data);
                                    setMaxTime(data);
                                } else {
                                    if (NetworkUtil.isNetAvailable(getContext())) {
                                        // With at most one item shown, a failure replaces the list
                                        // with an empty-state item. With more items the list stays
                                        // and a toast explains the failure instead. Example: with
                                        // 5 loaded columns and no network the call is
                                        // showToastOnResultFail(true, false), which shows the
                                        // unopened-network message.
                                        if (adapter.dataList.size() <= 1) {
                                            adapter.clear();
                                            adapter.delegate.addEmpty(
                                                    new FeedEmptyVH.WrapData(
                                                            Util.d("")));
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            showToastOnResultFail(true, true);
                                        }
                                    } else {
                                        if (adapter.dataList.size() <= 1) {
                                            adapter.clear();
                                            adapter.delegate.addEmpty(
                                                    new FeedEmptyVH.WrapData(
                                                            Util.d("")));
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            showToastOnResultFail(true, false);
                                        }
                                    }
                                }
                                autoLoadMore.setTouchEnd(false);
                                // The data is posted even on failure, where it is null, so the
                                // caller always gets a value.
                                liveData.postValue(data);
                            }
                        });
                return liveData;
            }

            @Override
            public LiveData loadMore() {
                // Footer type 1 is set before the request, and the failure branch below only
                // changes the footer while it is still 1.
                adapter.updateFooterType(1);
                MutableLiveData<List<ColumnCardEntity>> liveData = new MediatorLiveData<>();
                // getMaxTime(false) keeps the cursor from the last page, so the request continues
                // from the last createTime stored.
                LiveDataStream.from(viewModel.getUserFollowColumn(0, getMaxTime(false), false))
                        .observe(HomeColumnFragment.this, new Observer<Pair<Boolean, List<ColumnCardEntity>>>() {
                            @Override
                            public void onChanged(Pair<Boolean, List<ColumnCardEntity>> pair) {
                                List<ColumnCardEntity> data = pair.second;
                                if (pair.first) {
                                    // A successful but null or empty page marks the end: touch-end
                                    // is set, footer type 6 is shown and a no-more toast appears.
                                    // A non-empty page is appended, and the cursor then moves.
                                    if (data != null && data.size() > 0) {
                                        adapter.appendData(data);
                                        setMaxTime(data);
                                        autoLoadMore.setTouchEnd(false);
                                        adapter.updateFooterType(4);
                                    } else {
                                        autoLoadMore.setTouchEnd(true);
                                        adapter.updateFooterType(6);
                                        ToastUtil.showToast(getContext(), R.string.no_more);
                                    }
                                } else {
                                    // The footer switches to an error type only if nothing has
                                    // changed it since this request set type 1. The type is 3 with
                                    // network and 2 without.
                                    if (adapter.getFooterType() == 1) {
                                        if (NetworkUtil.isNetAvailable(getContext())) {
                                            adapter.updateFooterType(3);
                                        } else {
                                            adapter.updateFooterType(2);
                                        }
                                    }
                                }
                                liveData.postValue(data);
                            }
                        });
                return liveData;
            }
        };
    }

    /**
     * Builds the refreshable on the first call and returns the same instance afterwards.
     */
    public GLRefreshableLD getRefreshable() {
        if (refreshable == null) {
            refreshable = buildRefreshable();
        }
        return refreshable;
    }

    public void setMaxTime(List<ColumnCardEntity> data) {
        // The cursor moves only when the last item has a column. Null data, an empty list or a
        // last item without a column leaves maxTime unchanged. Example: if the last column's
        // createTime is 1000, maxTime becomes 1000 and the next loadMore passes 1000 as stop.
        if (data != null && !data.isEmpty() && data.get(data.size() - 1).column != null) {
            maxTime = data.get(data.size() - 1).column.createTime;
        }
    }

    public void showToastOnResultFail(boolean refresh, boolean isNetAvailable) {
        // A toast appears only when refresh is true, and isNetAvailable picks its message. With
        // refresh false nothing is shown.
        if (refresh && !isNetAvailable) {
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_feed_list_base_fragment_unopened_network__go_to_settings));
        } else if (refresh && isNetAvailable) {
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_feed_list_base_fragment_the_system_is_busy__please_try_again_));
        }
    }
}
