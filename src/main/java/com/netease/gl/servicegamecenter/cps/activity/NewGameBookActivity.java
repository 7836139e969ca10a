/*
 * Shows a list of upcoming games the user can book, fed by NewGameBookViewModel through LiveData.
 * onCreate inflates the layout and then calls initViewModel, which subscribes to the list and the
 * auth state, and then initView, which builds the toolbar, RecyclerView, load widget and refresh
 * layout. LiveData only delivers once the activity is started, so observers registered before
 * initView still find mLoadWidget and mRefreshLayout set. Each list emission stops the refresh
 * spinner, then either shows the rows or puts the load widget into state 8 or 16. onResume and
 * onPause pass the page's visibility on to the item watcher and the exposure logger.
 */
package com.netease.gl.servicegamecenter.cps.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.cps.adapter.NewGameBookAdapter;
import com.netease.gl.servicegamecenter.cps.viewmodel.NewGameBookViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class NewGameBookActivity extends GLActivity {
    /**
     * Patch hook used by every method's PatchProxy.proxy guard; when a registered patch takes a
     * call, isSupported is true and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GLRefreshLayout mRefreshLayout;
    /**
     * Set in initView; onResume and onPause check it for null before use.
     */
    private ItemVisibleWatcher mVisibleWatcher;
    private NewGameBookViewModel mViewModel;
    private NewGameBookAdapter mAdapter;
    /**
     * Exposure logger bound to the same RecyclerView as the watcher, also created in initView.
     */
    private CommonCardLogScrollListener mLogScrollListener;
    private ListItemLoadWidget mLoadWidget;

    /**
     * Starts with a plain Intent and, unlike PlatformGameSearchActivity.start, adds no
     * FLAG_ACTIVITY_NEW_TASK, so callers should pass a context that can start activities in its
     * own task.
     */
    public static void start(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 107817,
                new Class[]{Context.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        context.startActivity(new Intent(context, NewGameBookActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 107818,
                new Class[]{Bundle.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_new_game);
        initViewModel();
        initView();
    }

    @Override
    public void onResume() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107819,
                new Class[0], void.class);
        if (patch.isSupported) {
            return;
        }
        super.onResume();
        // Tells the watcher its items are on screen again; onPause makes the matching onItemGone
        // call.
        if (mVisibleWatcher != null) {
            mVisibleWatcher.onItemVisible();
        }

        if (mLogScrollListener != null) {
            // Gets true here and false in onPause, so the logger's visibility flag follows the
            // activity lifecycle.
            mLogScrollListener.logWhenPagerCheckoutVisible(true);
        }
    }

    @Override
    public void onPause() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107820,
                new Class[0], void.class);
        if (patch.isSupported) {
            return;
        }
        super.onPause();
        if (mVisibleWatcher != null) {
            mVisibleWatcher.onItemGone();
        }

        if (mLogScrollListener != null) {
            mLogScrollListener.logWhenPagerCheckoutVisible(false);
        }
    }

    private void initViewModel() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107821,
                new Class[0], void.class);
        if (patch.isSupported) {
            return;
        }
        mViewModel = getViewModel(NewGameBookViewModel.class);
        // 列表数据变化，更新列表
        mViewModel.getListDataLd().observe(this, mListObserver);
        // Every auth-state emission puts the widget into state 2 and reloads the list, whatever
        // the new state is; the result comes back through mListObserver.
        mViewModel.getAuthRepo().getAuthState().observe(this, authState -> {
            PatchProxyResult authPatch = PatchProxy.proxy(new Object[]{authState}, this, changeQuickRedirect, false, 107827,
                    new Class[]{GLAuthState.class}, void.class);
            if (authPatch.isSupported) {
                return;
            }
            // 状态变化，处理加载组件，重新加载列表
            mLoadWidget.onStateChanged(2);
            mViewModel.loadData();
        });
    }

    /**
     * The field initializer runs at construction, before onCreate, but it only captures this; the
     * views it reads are looked up when a list is delivered.
     */
    @SuppressLint("NotifyDataSetChanged")
    private final Observer<List<BaseViewHolderData>> mListObserver = list -> {
        PatchProxyResult listPatch = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 107828,
                new Class[]{List.class}, void.class);
        if (listPatch.isSupported) {
            return;
        }
        // 处理刷新
        mRefreshLayout.postDelayed(() -> {
            PatchProxyResult refreshPatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107830,
                    new Class[0], void.class);
            if (refreshPatch.isSupported) {
                return;
            }
            mRefreshLayout.setRefreshing(false);
        }, 300);

        // 处理初始加载组件
        if (CollectionUtil.isNoEmpty(list)) {
            // Non-empty list: state 1, then the adapter's rows are replaced and fully rebound with
            // notifyDataSetChanged, which is why the lint check is suppressed.
            mLoadWidget.onStateChanged(1);
            mAdapter.resetDataList(list);
            mAdapter.notifyDataSetChanged();
            if (mLogScrollListener != null) {
                // 初始化，此时列表信息刷新
                mRefreshLayout.postDelayed(() -> {
                    PatchProxyResult logPatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107829,
                            new Class[0], void.class);
                    if (logPatch.isSupported) {
                        return;
                    }
                    mLogScrollListener.initVisibleCardAndExposure();
                }, 300);
            }
        } else {
            // Empty result: state 8 when the network is up, 16 when it is down; initView pairs 8
            // with the defeat image and the busy text, and 16 with the network-error image and the
            // no-network text, both with a retry action.
            if (NetworkUtil.isNetAvailable(NewGameBookActivity.this)) {
                mLoadWidget.onStateChanged(8);
            } else {
                mLoadWidget.onStateChanged(16);
            }
        }
    };

    private void initView() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107822,
                new Class[0], void.class);
        if (patch.isSupported) {
            return;
        }
        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.onViewClicked(v);
            PatchProxyResult navPatch = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 107826,
                    new Class[]{View.class}, void.class);
            if (navPatch.isSupported) {
                return;
            }
            finish();
        });
        // Booked games require a login: a logged-out user is sent to the login screen instead, and
        // after logging in must tap again, because the auth observer only reloads this page's
        // list.
        findViewById(R.id.tv_my_book).setOnClickListener(v -> {
            ViewClickTracker.onViewClicked(v);
            PatchProxyResult booksPatch = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 107825,
                    new Class[]{View.class}, void.class);
            if (booksPatch.isSupported) {
                return;
            }
            // 跳转到我的预约游戏
            if (!RepoHelper.isLogined()) {
                Sdks.getServiceAccountSdk().ui().startLogin(LoginIntentBuilder.with(NewGameBookActivity.this));
            } else {
                MyBookGameActivity.start(NewGameBookActivity.this);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The watcher is both the child attach listener and the target of the onResume and onPause
        // calls.
        mVisibleWatcher = new ItemVisibleWatcher(recyclerView);
        recyclerView.addOnChildAttachStateChangeListener(mVisibleWatcher);
        mAdapter = new NewGameBookAdapter(this);
        recyclerView.setAdapter(mAdapter);

        mLogScrollListener = new CommonCardLogScrollListener(recyclerView);

        // 加载相关
        mLoadWidget = findViewById(R.id.load_widget);
        // States 8 and 16 get their image, action and message here; states 1 and 2 get no
        // resources in this class.
        mLoadWidget.putImageRes(8, R.drawable.pic_defeat);
        mLoadWidget.putImageRes(16, R.drawable.pic_net_error);
        mLoadWidget.putActionText(8, R.string.retry);
        mLoadWidget.putActionText(16, R.string.retry);
        mLoadWidget.putStateText(16, R.string.not_net_tip);
        mLoadWidget.putStateText(8, R.string.load_system_busy_retry);
        // Retry action for both error states: back to state 2 and reload; the argument is not
        // used.
        mLoadWidget.setOnActionClickedListener((model) -> {
            PatchProxyResult actionPatch = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 107824,
                    new Class[]{int.class}, void.class);
            if (actionPatch.isSupported) {
                return;
            }
            mLoadWidget.onStateChanged(2);
            if (mViewModel != null) {
                mViewModel.loadData();
            }
        });

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.attachRefresh(this, null);
        // Pulling is disabled, yet a refresh listener is still set; when onRefresh does fire it
        // reloads, and mListObserver stops the spinner 300 ms after the next list arrives.
        mRefreshLayout.disablePull();
        mRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter() {
            // Belongs to the anonymous listener and hides the activity's field of the same name,
            // so patches for onRefresh go through this hook.
            public static ChangeQuickRedirect changeQuickRedirect;

            // 刷新
            @Override
            public void onRefresh() {
                PatchProxyResult refreshPatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107831,
                        new Class[0], void.class);
                if (refreshPatch.isSupported) {
                    return;
                }
                if (mViewModel != null) {
                    mViewModel.loadData();
                }
            }
        });

    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107823,
                new Class[0], PageViewInfo.class);
        if (patch.isSupported) {
            return (PageViewInfo) patch.result;
        }
        return new PageViewInfo(new NullParams(Util.d("y8k=\n")));
    }
}
