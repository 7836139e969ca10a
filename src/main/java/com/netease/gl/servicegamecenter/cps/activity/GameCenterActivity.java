/*
 * Shows the game center list in a RecyclerView, taking items from the cache first and falling back
 * to a network fetch when the cache is empty or fails; banners are then loaded into the same
 * adapter. The retry action, the refresh layout's listener and repeated authentication all go
 * through refresh(), which also runs when the shared GameCenterCache reports an update newer than
 * the last load. A red dot on the game-manager entry is recomputed from download records at start,
 * on an EventBus event and on return from the game manager. All Rx subscriptions share one
 * CompositeDisposable that is disposed in onDestroy. Every method first offers its call to the
 * Robust PatchProxy and returns early if a patch handles it.
 */
package com.netease.gl.servicegamecenter.cps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.cps.adapter.GameCenterAdapter;
import com.netease.gl.servicegamecenter.cps.viewmodel.GameCenterViewModel;
import com.netease.gl.servicegamecenter.cps.viewmodel.GameDownloadManagerViewModel;
import com.netease.gl.servicegamecenter.databinding.ActivityGameCenterBinding;
import com.netease.gl.servicegamecenter.event.UpdateGameCircleHeaderEvent;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper;
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRouterHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCenterActivity extends GLActivity {

    /**
     * Passed to every PatchProxy.proxy call here; when a call reports isSupported, the method body
     * below is skipped, and buildPageInfo returns the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActivityGameCenterBinding mBinding;
    private CommonCardLogScrollListener mLogScrollListener;
    private GameCenterAdapter mAdapter;
    /**
     * Holds the cache, network, banner and red-dot subscriptions. It is created at field
     * initialization so it exists before initData adds to it, and onDestroy disposes it once so
     * that callbacks stop touching mBinding after destruction.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private GameCenterViewModel mGameCenterViewModel;
    private GameDownloadManagerViewModel mGameDownloadManagerViewModel;
    /**
     * Wall-clock time at which a non-empty list last reached the adapter, from either the cache or
     * the network; it stays 0 until then, and the cache-update observer reads 0 as nothing shown
     * yet.
     */
    private long mLastRefreshTime;
    /**
     * True until the first onAuth call, which only clears it; every later onAuth triggers refresh.
     */
    private boolean mInit = true;

    /**
     * Request code for the game manager screen; onActivityResult matches it to recompute the red
     * dot.
     */
    private static final int OPEN_SETTING_REQUEST_CODE = 1;

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 107742, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent(context, GameCenterActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as an Application or a Service.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode)}, null, changeQuickRedirect, true, 107743, new Class[]{Fragment.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starting from the fragment rather than its activity delivers the result to the
        // fragment's onActivityResult with the same requestCode.
        Intent intent = new Intent(fragment.getContext(), GameCenterActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 107744, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_center);
        EventbusUtil.register(this);
        // initView must run before initData, because the cache callback calls mAdapter.init and
        // the adapter is created in initView. initData in turn sets mGameCenterViewModel, which
        // refresh needs, so the retry and refresh listeners wired in initView only work once
        // initData has run.
        initView();
        initData();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107748, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mGameCenterViewModel = getViewModel(GameCenterViewModel.class);
        mGameDownloadManagerViewModel = getViewModel(GameDownloadManagerViewModel.class);

        // The cache is read first. A non-empty list is shown at once and stamps mLastRefreshTime;
        // an empty list or an error falls through to refresh(), which goes to the network.
        mCompositeDisposable.add(mGameCenterViewModel.getGameCenterInfoCache()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                        gameCenterItems -> {
                            if (PatchProxy.proxy(new Object[]{gameCenterItems}, this, changeQuickRedirect, false, 107766, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            if (CollectionUtil.isNoEmpty(gameCenterItems)) {
                                mAdapter.init(gameCenterItems);
                                mLastRefreshTime = System.currentTimeMillis();
                                mBinding.loadingWidget.onStateChanged(1);
                                // Banners are requested only after a non-empty list has been
                                // handed to the adapter, both here and in refresh.
                                loadBanner();
                            } else {
                                refresh();
                            }
                        },
                        e -> {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 107765, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            refresh();
                        }
                ));

        updateMyGameEntryReddot();

        GameCenterCache.getInstance().gameCenterUpdateLd().observe(this, gameCenterUpdateTime -> {
            if (PatchProxy.proxy(new Object[]{gameCenterUpdateTime}, this, changeQuickRedirect, false, 107764, new Class[]{Long.class}, Void.TYPE).isSupported) {
                return;
            }

            String tag = Util.d("");
            // Example: with mLastRefreshTime at 1000, an update stamped 1500 triggers refresh and
            // one stamped 900 is ignored. With mLastRefreshTime at 0, nothing has been shown yet,
            // so the observer leaves loading to the cache and network path.
            if (mLastRefreshTime == 0 || mLastRefreshTime > gameCenterUpdateTime) {
                LogUtil.d(tag, Util.d(""));
                return;
            }
            refresh();
            LogUtil.d(tag, Util.d(""));
        });
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107747, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mBinding.backIv.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 107769, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });

        // Resources are keyed by widget state: state 8 gets the failure image and the system-busy
        // text, state 16 gets the network-error image and the no-network text, and both get a
        // retry action.
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadingWidget.putActionText(16, R.string.retry);
        mBinding.loadingWidget.putActionText(8, R.string.retry);
        mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
        // The widget stays in state 2 until a load finishes, which moves it to 1, 8 or 16.
        mBinding.loadingWidget.onStateChanged(2);
        // The action value is not checked, so any action on the widget retries through refresh.
        mBinding.loadingWidget.setOnActionClickedListener(action -> {
            if (PatchProxy.proxy(new Object[]{new Integer(action)}, this, changeQuickRedirect, false, 107768, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            refresh();
        });

        // Load-more and pulling are switched off; the listener below still routes onRefresh to
        // refresh, and refresh stops the spinner on a successful result or when there is no
        // connection.
        mBinding.refreshLayout.setLoadMore(false);
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.attachRefresh(this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107771, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                GameCenterActivity.this.refresh();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        mBinding.tvGameManage.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 107767, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // The request code brings control back to onActivityResult, which re-checks the red
            // dot after the user leaves the manager.
            MyGameRouterHelper.startGameManager(GameCenterActivity.this, OPEN_SETTING_REQUEST_CODE);
            GameDispatchLogHelper.clkGameCenterManagement();
        });

        mBinding.gameCenterRv.setLayoutManager(new LinearLayoutManager(this));
        // The listener is bound to the RecyclerView for card exposure logging; onResume and
        // onPause toggle its visibility flag.
        mLogScrollListener = new CommonCardLogScrollListener(mBinding.gameCenterRv);
        mAdapter = new GameCenterAdapter(this);
        mBinding.gameCenterRv.setAdapter(mAdapter);
    }

    private void loadBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCompositeDisposable.add(mGameCenterViewModel.getGameCenterMainAd()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                        bannerItems -> {
                            if (PatchProxy.proxy(new Object[]{bannerItems}, this, changeQuickRedirect, false, 107759, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mAdapter.initBanner(bannerItems);
                        },
                        e -> {

                        }
                ));
    }


    private void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107751, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Without a connection, the list is hidden, the widget moves to the no-network state 16
        // and any spinner is stopped, so no request is made.
        if(!NetworkUtil.isNetAvailable(this)){
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.loadingWidget.onStateChanged(16);
            mBinding.refreshLayout.setRefreshing(false);
            return;
        }
        mCompositeDisposable.add(mGameCenterViewModel.getGameCenterInfoNet()
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                gameCenterItems -> {
                    if (PatchProxy.proxy(new Object[]{gameCenterItems}, this, changeQuickRedirect, false, 107761, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The spinner is stopped before the result is judged, so both branches of this
                    // callback leave it off.
                    mBinding.refreshLayout.setRefreshing(false);
                    if (CollectionUtil.isNoEmpty(gameCenterItems)) {
                        mAdapter.init(gameCenterItems);
                        mLastRefreshTime = System.currentTimeMillis();
                        mBinding.loadingWidget.onStateChanged(1);
                        loadBanner();
                    } else {
                        // An empty network result is treated like an error: state 8 shows the
                        // retry action, which calls refresh again.
                        mBinding.loadingWidget.onStateChanged(8);
                    }
                },
                e -> {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 107760, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    mBinding.loadingWidget.onStateChanged(8);
                }
        ));

    }

    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107756, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onAuth();
        // The first onAuth only clears mInit, since onCreate has already started loading; any
        // later authentication reloads from the network.
        if (!mInit) {
            refresh();
        }
        mInit = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 107753, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super receives a fresh Bundle, so whatever the superclass saves is written there and not
        // into outState.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107745, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        if (mLogScrollListener != null) {
            mLogScrollListener.logWhenPagerCheckoutVisible(true);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107746, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        if (mLogScrollListener != null) {
            mLogScrollListener.logWhenPagerCheckoutVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107754, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        // Disposing the shared container ends every pending subscription started in this activity;
        // unregister balances the register call made in onCreate.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        EventbusUtil.unregister(this);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107757, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }

        // The unpatched path builds page-view info carrying NullParams.
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGameCircleHeaderEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 107749, new Class[]{UpdateGameCircleHeaderEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // The event only re-runs the red-dot query; the list is not reloaded.
        updateMyGameEntryReddot();
    }

    private void updateMyGameEntryReddot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This runs at start, on UpdateGameCircleHeaderEvent and after the game manager returns;
        // each call adds one more subscription to the shared container.
        mCompositeDisposable.add(mGameDownloadManagerViewModel.getGameDownloadRecordsHasInstallOrUpdate()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(learnGameDownloadRecords -> {
                    if (PatchProxy.proxy(new Object[]{learnGameDownloadRecords}, this, changeQuickRedirect, false, 107763, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only the Boolean in the Pair's second slot decides the dot; the first slot
                    // is not read here. An error hides the dot.
                    mBinding.gameManagerRedDot.setVisibility(learnGameDownloadRecords.second ? View.VISIBLE : View.GONE);
                }, e -> {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 107762, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mBinding.gameManagerRedDot.setVisibility(View.GONE);
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 107758, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes go only to super.
        if (requestCode == OPEN_SETTING_REQUEST_CODE) {
            updateMyGameEntryReddot();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageCheckoutEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 107755, new Class[]{HomePageCheckoutEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Closes this screen when the home-page checkout event supports switching to the second
        // tab, or when its tab matches the one given here.
        if (event.isSupportCheckoutSecondTab() || TextUtils.equals(event.tab, Util.d(""))) {
            finish();
        }
    }
}
