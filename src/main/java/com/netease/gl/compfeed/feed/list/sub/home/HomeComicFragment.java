/*
 * Shows one user's followed columns as a vertical list that pages by creation time. onCreate reads
 * the uid from the arguments and hands it to the view model. onViewCreated finds the RecyclerView,
 * builds the adapter and an AutoLoadMore wired to a lazily built refreshable, then runs the first
 * load through Rx. The refreshable's refresh and loadMore each observe a LiveData query from the
 * view model and update the adapter, footer type and touch-end flag. maxTime is the shared paging
 * cursor: refreshes reset it and every successful page moves it to the last card's createTime.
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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

public class HomeComicFragment extends GLFragment {
    /**
     * Most methods first call PatchProxy.proxy with this field; when the result isSupported they
     * return early (with proxyResult.result where they return a value) and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Disposable mDisposable;

    private RecyclerView recyclerView;


    private HomeColumnAdapter adapter;

    protected AutoLoadMore autoLoadMore;

    private GLRefreshableLD refreshable;

    /**
     * Paging cursor sent to the view model query. Long.MAX_VALUE is the start value that refreshes
     * restore, and setMaxTime moves it to the createTime of the last card loaded.
     */
    private long maxTime = Long.MAX_VALUE;
    private String uid;
    private HomeColumnViewModel viewModel;

    private void findViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getView() is only non-null after onCreateView has returned, which is why this runs from
        // onViewCreated.
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
    }

    /**
     * With refresh true the cursor is reset before being returned. Example: after a page ending at
     * createTime 1000, getMaxTime(false) gives 1000 for the next page, while getMaxTime(true)
     * gives Long.MAX_VALUE and drops the 1000.
     */
    private long getMaxTime(boolean refresh) {
        if (refresh) {
            this.maxTime = Long.MAX_VALUE;
        }
        return this.maxTime;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49850, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.adapter = new HomeColumnAdapter(this, getSharedViewModel(CycleGameViewModel.class));
        // With no item animator, the whole-list swaps done by resetData and notifyDataSetChanged
        // redraw without change animations.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(adapter);
        this.autoLoadMore = new AutoLoadMore(recyclerView);//加载处理
        // getRefreshable caches its instance, so AutoLoadMore drives the same refresh/loadMore
        // object the rest of the fragment uses.
        this.autoLoadMore.attachLoadMore(this, getRefreshable());
    }

    private void loadColumn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49851, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (TextUtils.isEmpty(uid)) {
            adapter.resetData(null);
            autoLoadMore.setTouchEnd(false);
        } else {
            // The first load goes through the Rx variant of the query, not the refreshable. The
            // disposable is kept so onDestroy can cancel it. pair.first is the success flag and
            // pair.second the cards. getMaxTime(true) resets the cursor.
            mDisposable = viewModel.getUserFollowColumnRx(0, getMaxTime(true), true).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe((pair) -> {
                        if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 49858, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        List<ColumnCardEntity> data = pair.second;
                        // On success the list is replaced and the cursor advanced. On failure the
                        // list is cleared and a single empty item is added through the delegate,
                        // and notifyDataSetChanged then redraws.
                        if ((boolean) pair.first) {
                            adapter.resetData(data);
                            setMaxTime(data);
                        } else {
                            adapter.clear();
                            if (!NetworkUtil.isNetAvailable(getContext())) {
                                adapter.delegate.addEmpty(new FeedEmptyVH.WrapData(Util.d("")));
                            } else {
                                adapter.delegate.addEmpty(new FeedEmptyVH.WrapData(Util.d("")));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Runs on success and on failure alike, so touch end is false after every
                        // first load that reaches this callback.
                        autoLoadMore.setTouchEnd(false);
                    }, e -> {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 49857, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // An error in the stream leaves an emptied list; the touch-end flag is not
                        // changed here.
                        adapter.resetData(null);
                    });
        }
    }


    /**
     * The uid travels in the arguments bundle under the key that onCreate reads back, and
     * arguments are kept when the system recreates the fragment.
     */
    public static HomeComicFragment newInstance(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 49844, new Class[]{String.class}, HomeComicFragment.class);
        if (proxyResult.isSupported) {
            return (HomeComicFragment) proxyResult.result;
        }
        HomeComicFragment fragment = new HomeComicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49856, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        String source = Util.d("");
        String uid = this.uid;
        // The source value depends on whether this page's uid equals the logged-in uid from
        // RepoHelper.getUid().
        if (TextUtils.equals(uid, RepoHelper.getUid())) {
            source = Util.d("");
        }
        HomePageActivity.UidExtendParams extendParams = new HomePageActivity.UidExtendParams(
                Util.d(""), uid, source);
        return new PageViewInfo(extendParams);
    }

    @NonNull
    public GLRefreshableLD buildRefreshable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49854, new Class[0], GLRefreshableLD.class);
        if (proxyResult.isSupported) {
            return (GLRefreshableLD) proxyResult.result;
        }
        return new GLRefreshableLD() {
            @Override
            public LiveData refresh() {
                PatchProxyResult refreshResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49860, new Class[0], LiveData.class);
                if (refreshResult.isSupported) {
                    return (LiveData) refreshResult.result;
                }
                // The returned LiveData gets the new list only after the adapter, cursor and touch
                // end have been updated. The query is observed with the fragment as lifecycle
                // owner.
                MediatorLiveData<List<ColumnCardEntity>> data = new MediatorLiveData<>();
                LiveDataStream.from(viewModel.getUserFollowColumn(0, getMaxTime(true), true))
                        .observe(HomeComicFragment.this, new Observer<Pair<Boolean, List<ColumnCardEntity>>>() {
                            @Override
                            public void onChanged(@Nullable Pair<Boolean, List<ColumnCardEntity>> result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 49862, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                List<ColumnCardEntity> newDataList = result.second;
                                boolean isSuccess = result.first;
                                if (isSuccess) {
                                    adapter.resetData(newDataList);
                                    setMaxTime(newDataList);
                                } else {//请求失败
                                    // A failed refresh with at most one adapter item (nothing
                                    // shown, or only the empty item) shows the empty item. With
                                    // more items, the cards stay and a toast is shown instead.
                                    // Example: ten cards shown and the device offline gives
                                    // showToastOnResultFail(true, false) and the cards remain.
                                    if (!NetworkUtil.isNetAvailable(getContext())) {
                                        //判断当前数据是“竖向首屏加载”还是“刷新请求”
                                        if (adapter.dataList.size() <= 1) {
                                            adapter.clear();
                                            adapter.delegate.addEmpty(new FeedEmptyVH.WrapData(Util.d("")));
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            showToastOnResultFail(true, false);
                                        }
                                    } else {
                                        //界面触发的刷新请求还是刷新请求返回“服务器有问题”
                                        if (adapter.dataList.size() <= 1) {
                                            adapter.clear();
                                            adapter.delegate.addEmpty(new FeedEmptyVH.WrapData(Util.d("")));
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            showToastOnResultFail(true, true);
                                        }
                                    }
                                }
                                autoLoadMore.setTouchEnd(false);
                                // Posted on failure too, with whatever list the result carried.
                                data.postValue(newDataList);
                            }

                        });
                return data;
            }

            @Override
            public LiveData loadMore() {
                PatchProxyResult loadMoreResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49861, new Class[0], LiveData.class);
                if (loadMoreResult.isSupported) {
                    return (LiveData) loadMoreResult.result;
                }
                // Footer type 1 is set while the request is in flight. The failure branch below
                // only changes the footer if it is still 1.
                adapter.updateFooterType(1);
                MediatorLiveData<List<ColumnCardEntity>> data = new MediatorLiveData<>();
                // getMaxTime(false) keeps the cursor, so this page follows the last card of the
                // previous one.
                LiveData<Pair<Boolean, List<ColumnCardEntity>>> liveData=viewModel.getUserFollowColumn(0, getMaxTime(false), true);
                LiveDataStream.from(liveData)
                        .observe(HomeComicFragment.this, new Observer<Pair<Boolean, List<ColumnCardEntity>>>() {
                            @Override
                            public void onChanged(@Nullable Pair<Boolean, List<ColumnCardEntity>> result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 49864, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                List<ColumnCardEntity> list = result.second;
                                boolean isSuccess = result.first;
                                if (isSuccess) {
                                    // A successful page that is null or empty is treated as the
                                    // end: touch end becomes true, footer 6 is shown and the
                                    // no_more toast appears. A later refresh or first load sets
                                    // touch end false again.
                                    if (list != null && list.size() > 0) {
                                        adapter.appendData(list);
                                        setMaxTime(list);
                                        autoLoadMore.setTouchEnd(false);
                                        // Footer 4 follows a page that appended cards.
                                        adapter.updateFooterType(4);
                                    } else {
                                        autoLoadMore.setTouchEnd(true);
                                        adapter.updateFooterType(6);
                                        ToastUtil.showToast(getContext(), R.string.no_more);
                                    }
                                } else {
                                    if (adapter.getFooterType() == 1) {
                                        // Footer 2 is used when no network is available and 3 when
                                        // it is, so the footer shows which kind of failure
                                        // occurred.
                                        if (!NetworkUtil.isNetAvailable(getContext())) {
                                            adapter.updateFooterType(2);
                                        } else {
                                            adapter.updateFooterType(3);
                                        }
                                    }
                                }
                                // Posted whatever the outcome, including null or an empty list.
                                data.postValue(list);
                            }

                        });
                return data;
            }
        };
    }

    public GLRefreshableLD getRefreshable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49853, new Class[0], GLRefreshableLD.class);
        if (proxyResult.isSupported) {
            return (GLRefreshableLD) proxyResult.result;
        }
        // Created on first use and reused afterwards. initViews is the first caller.
        if (refreshable == null)
            refreshable = buildRefreshable();
        return refreshable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 49845, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments() is null unless arguments were set, so the fragment has to be built
        // through newInstance. The key matches the one used there.
        this.uid=getArguments().getString(Util.d(""));
        this.viewModel = getViewModel(HomeColumnViewModel.class);
        // The uid is set before any query runs, since the first query starts only in
        // onViewCreated.
        this.viewModel.setUid(uid);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 49846, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return inflater.inflate(R.layout.fragment_home_column_list, container, false);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Only the first-load Rx subscription needs disposing. The LiveData observers are tied to
        // the fragment's lifecycle.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 49847, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews needs recyclerView from findViews, and loadColumn needs the
        // adapter and autoLoadMore from initViews.
        findViews();
        initViews();
        loadColumn();
    }

    public void setMaxTime(List<ColumnCardEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 49852, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the last card counts. Example: createTimes 300, 200, 100 set maxTime to 100. A null
        // or empty list, or a last card with a null column, leaves the cursor unchanged.
        if (data != null && !data.isEmpty()) {
            if (data.get(data.size() - 1).column != null) {
                maxTime = data.get(data.size() - 1).column.createTime;

            }
        }
    }

    public void showToastOnResultFail(boolean isOnline, boolean serverHasProblem) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOnline ? (byte) 1 : 0), new Byte(serverHasProblem ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 49855, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (isOnline) {
            if (!serverHasProblem) {
                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_feed_list_base_fragment_unopened_network__go_to_settings));
            } else {
                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_feed_list_base_fragment_the_system_is_busy__please_try_again_));
            }
        }
    }
}
