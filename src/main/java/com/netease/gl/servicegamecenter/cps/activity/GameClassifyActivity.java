/*
 * Shows a game category screen: a list of category tab names beside a list of the selected
 * category's games, plus a search bar that opens the game search screen. onCreate binds the
 * layout, reads the launch extras, wires the views and then loads a map from tab name to
 * GameClassifyTab through GameClassifyViewModel, trying a second request when the first fails.
 * notifyData fills both lists and picks the starting tab. notifyTab swaps the game list whenever
 * the selection changes, whether by tap, by pulling down (previous tab) or by pushing up (next
 * tab). mGameClassifyMap, mTabTime and mLastRefreshTime are shared by these paths, and the load
 * subscriptions are held in one CompositeDisposable that onDestroy disposes.
 */
package com.netease.gl.servicegamecenter.cps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.cps.adapter.GameClassifyListAdapter;
import com.netease.gl.servicegamecenter.cps.adapter.GameClassifyTabAdapter;
import com.netease.gl.servicegamecenter.cps.viewmodel.GameClassifyViewModel;
import com.netease.gl.servicegamecenter.cps.widget.StickyFooterItemDecoration;
import com.netease.gl.servicegamecenter.databinding.ActivityGameClassifyBinding;
import com.netease.gl.servicegamecenter.giftcenter.model.GameClassifyTab;
import com.netease.gl.servicegamecenter.log.GameCenterLogger;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameClassifyActivity extends GLActivity {


    private static final String EXTRA_TYPE_TAB = "gl_extra_type_tab";
    private static final String EXTRA_TYPE_INDEX = "gl_extra_type_index";
    private static final String EXTRA_TYPE_CATEGORY_ID = "gl_extra_category_id";

    /**
     * Hook consulted by each PatchProxy.proxy call below; when a call reports isSupported, the
     * method returns at once (or returns the patched result) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityGameClassifyBinding mBinding;
    private GameClassifyViewModel mViewModel;
    private GameClassifyTabAdapter mTabAdapter;
    private GameClassifyListAdapter mGameAdapter;
    /**
     * Collects the Rx subscriptions made by initData and initDataNet so onDestroy can cancel them
     * together and their callbacks stop reaching the views of a destroyed screen.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Tab name to tab contents, set only by notifyData after a non-empty result; notifyTab ignores
     * switches while it is still null.
     */
    private Map<String, GameClassifyTab> mGameClassifyMap;
    private String mTabName = "";
    private ItemVisibleWatcher mVisibleWatcher;
    private CommonCardLogScrollListener mLogScrollListener;
    /**
     * Index of the tab to open first, read from the launch intent (0 when absent) or overwritten
     * by a category-id match, and reset to 0 once applied.
     */
    private int mDefaultIndex = 0;
    /**
     * Category id from the launch intent, null when none was passed; it is never cleared, so every
     * reload searches for it again.
     */
    private String mDefaultCategoryId = null;
    /**
     * Start of the current tab's viewing time; set when data is shown and on each tab switch, so
     * logTabClick can report how long the previous tab was on screen.
     */
    private long mTabTime;
    /**
     * Time of the last successful fill by notifyData; 0 means nothing has been shown yet, which
     * makes the cache-update observer ignore updates.
     */
    private long mLastRefreshTime = 0;

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 107772, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the screen with no extras, so it starts on the tab notifyData chooses by default.
        Intent intent = new Intent(context, GameClassifyActivity.class);
        if (!(context instanceof Activity)) {
            // 调用方context有可能是非Activity，所以直接设置flag，若调用方context本身是Activity，可自行加flag
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int defaultIndex) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(defaultIndex)}, null, changeQuickRedirect, true, 107773, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GameClassifyActivity.class);
        if (!(context instanceof Activity)) {
            // 调用方context有可能是非Activity，所以直接设置flag，若调用方context本身是Activity，可自行加flag
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The index reaches mDefaultIndex through initExtras; a value of 0, or one at or beyond
        // the tab count, leaves the default tab selected.
        intent.putExtra(Util.d(""), defaultIndex);
        context.startActivity(intent);
    }

    public static void start(Context context, String categoryId) {
        if (PatchProxy.proxy(new Object[]{context, categoryId}, null, changeQuickRedirect, true, 107774, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GameClassifyActivity.class);
        if (!(context instanceof Activity)) {
            // 调用方context有可能是非Activity，所以直接设置flag，若调用方context本身是Activity，可自行加flag
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The id is matched in notifyData against each tab's category id and its name, and the
        // first matching tab is opened.
        intent.putExtra(Util.d(""), categoryId);
        context.startActivity(intent);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107786, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 107775, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and the update observer use mBinding, and
        // initExtras runs before initData so notifyData sees the requested tab.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_classify);
        initExtras();
        initView();
        initData();
        // Reloads when the shared game-center data reports an update; the observer is tied to this
        // activity's lifecycle, so it stops with the screen.
        GameCenterCache.getInstance().gameCenterUpdateLd().observe(this, aLong -> {
            if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 107794, new Class[]{Long.class}, Void.TYPE).isSupported) {
                return;
            }
            String tag = Util.d("");
            // Skips updates that arrive before any data has been shown (mLastRefreshTime 0) or
            // that are older than the last fill; for example, with mLastRefreshTime 1000 an update
            // stamped 900 is ignored and one stamped 1500 runs initData.
            if (mLastRefreshTime == 0 || mLastRefreshTime > aLong) {
                LogUtil.d(tag, Util.d(""));
            } else {
                initData();
                LogUtil.d(tag, Util.d(""));
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The item watcher and the log scroll listener are told the list is visible again; onPause
        // sends the matching hidden signal. Both are created in initView, hence the null checks.
        if (mVisibleWatcher != null) {
            mVisibleWatcher.onItemVisible();
        }

        if (null != mLogScrollListener) {
            mLogScrollListener.logWhenPagerCheckoutVisible(true);
        }


    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (mVisibleWatcher != null) {
            mVisibleWatcher.onItemGone();
        }
        if (null != mLogScrollListener) {
            mLogScrollListener.logWhenPagerCheckoutVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancels any pending load so notifyData or an error handler cannot run after the screen
        // is gone.
        mCompositeDisposable.dispose();
    }

    private void initExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (null != intent) {
            // Falls back to tab 0 and a null category id when the extras are missing; when both
            // are passed, a category match in notifyData overrides the index.
            mDefaultIndex = intent.getIntExtra(Util.d(""), 0);
            mDefaultCategoryId = intent.getStringExtra(Util.d(""));
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 107793, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        // A tap on the search bar opens the search screen and logs the click against this page's
        // id.
        mBinding.gameSearchBg.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 107792, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            GameSearchActivity.start(this);
            ServiceGameCenterSdkImp.router.logClkSearch(PageUtils.findPageId(this), Util.d(""));
        });
        // Content and search bar stay hidden, and the loading widget shows state 2, until
        // notifyData receives data; state 8 is given the retry text and failure image used for
        // load errors.
        mBinding.contentLayout.setVisibility(View.GONE);
        mBinding.gameClassifySearchLayout.setVisibility(View.GONE);
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.onStateChanged(2);

        mBinding.gameClassifyTabsRv.setLayoutManager(new LinearLayoutManager(this));
        mTabAdapter = new GameClassifyTabAdapter(mBinding.gameClassifyTabsRv);
        // Tab taps are accepted only while the refresh layout is not being touched, so a tap does
        // not switch tabs during a pull or push gesture, which switches tabs itself.
        mTabAdapter.setClickableGetter(() -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107791, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return !mBinding.gameClassifyRefresh.isTouching();
                }
        );
        // A tap shows the tapped tab by its name; the adapter position is not used.
        mTabAdapter.setOnItemClickCallback((position, s) -> {
            if (PatchProxy.proxy(new Object[]{new Integer(position), s}, this, changeQuickRedirect, false, 107790, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            notifyTab(s);
        });
        mBinding.gameClassifyTabsRv.setAdapter(mTabAdapter);
        mBinding.gameClassifyGameRv.setLayoutManager(new LinearLayoutManager(this));
        // The watcher follows children attaching to and detaching from the game list; onResume and
        // onPause drive its visible and gone callbacks.
        mVisibleWatcher = new ItemVisibleWatcher(mBinding.gameClassifyGameRv);
        mBinding.gameClassifyGameRv.addOnChildAttachStateChangeListener(mVisibleWatcher);
        mLogScrollListener = new CommonCardLogScrollListener(mBinding.gameClassifyGameRv);

        mGameAdapter = new GameClassifyListAdapter(this);

        mBinding.gameClassifyGameRv.setAdapter(mGameAdapter);
        StickyFooterItemDecoration itemDecoration = new StickyFooterItemDecoration();
        itemDecoration.setTopOffsetToPlus(ScreenUtil.dip2px(1));
        mBinding.gameClassifyGameRv.addItemDecoration(itemDecoration);
        mBinding.gameClassifyRefresh.attachRefresh(this, null);
        // Pulling down at the top of the game list does not reload anything; it stops the spinner
        // at once and moves to the previous tab.
        mBinding.gameClassifyRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter() {
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107796, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mBinding.gameClassifyRefresh.setRefreshing(false);
                // The adapter moves its selection back one and returns the new tab name, which
                // notifyTab then displays and logs.
                String target = mTabAdapter.selectPre();
                notifyTab(target);
            }
        });

        // Pushing up at the bottom moves to the next tab the same way; the distance and enable
        // callbacks need no handling.
        mBinding.gameClassifyRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107797, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mBinding.gameClassifyRefresh.setLoadMore(false);
                String target = mTabAdapter.selectNext();
                notifyTab(target);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first request passes false; any error falls through to initDataNet, which repeats
        // the request with true, and only that second failure shows the error state.
        mViewModel = getViewModel(GameClassifyViewModel.class);
        // The work runs on an IO thread and results arrive on the main thread, where notifyData
        // touches views.
        Disposable d = mViewModel.getGameClassifyData(false)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(map -> notifyData(map),
                        e -> {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 107789, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            initDataNet();
                        });
        mCompositeDisposable.add(d);
    }

    private void initDataNet() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mViewModel = getViewModel(GameClassifyViewModel.class);
        Disposable d = mViewModel.getGameClassifyData(true)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(map -> notifyData(map),
                        e -> {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 107788, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            e.printStackTrace();
                            // Both this failure and an empty result in notifyData end in state 8,
                            // the state given the retry text.
                            mBinding.loadingWidget.onStateChanged(8);
                        });
        mCompositeDisposable.add(d);
    }

    private void notifyData(Map<String, GameClassifyTab> tabMap) {
        if (PatchProxy.proxy(new Object[]{tabMap}, this, changeQuickRedirect, false, 107784, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty map shows the error state and leaves mGameClassifyMap and both lists
        // unchanged.
        if (null == tabMap || tabMap.keySet().isEmpty()) {
            mBinding.loadingWidget.onStateChanged(8);
            return;
        }
        mGameClassifyMap = tabMap;
        mBinding.contentLayout.setVisibility(View.VISIBLE);
        mBinding.gameClassifySearchLayout.setVisibility(View.VISIBLE);
        mBinding.loadingWidget.onStateChanged(1);

        // Tab order follows the map's key iteration order, so the map returned by the view model
        // decides the order shown.
        List<String> list = new ArrayList<>(mGameClassifyMap.keySet());
        mTabAdapter.init(list);
        mTabTime = System.currentTimeMillis();
        // Both timestamps restart here; setting mLastRefreshTime also lets the cache-update
        // observer in onCreate trigger reloads from now on.
        mLastRefreshTime = System.currentTimeMillis();

        String key = Util.d("");
        // The starting list comes from the tab stored under the key from Util.d when that tab has
        // items; otherwise the first tab in the list is shown. The last argument to the game
        // adapter is true when more tabs follow the current one.
        GameClassifyTab recommendTab = mGameClassifyMap.get(key);
        List<BaseViewHolderData> dataList = new ArrayList<>();
        if (null != recommendTab) {
            dataList = recommendTab.getBaseViewHolderDataList();
        }

        if (CollectionUtil.isNoEmpty(dataList)) {
            mGameAdapter.init(key, dataList, !mTabAdapter.isLastTab());
            mTabName = key;
        } else if (!list.isEmpty()) {
            mTabName = list.get(0);
            GameClassifyTab gameClassifyTab = mGameClassifyMap.get(mTabName);

            // When the first tab's value is null, the game list keeps its previous content.
            if (null != gameClassifyTab) {
                dataList = gameClassifyTab.getBaseViewHolderDataList();
                mGameAdapter.init(mTabName, dataList, !mTabAdapter.isLastTab());
            }


        }
        // Sets the gesture limits for the current selection before any default-tab jump; notifyTab
        // sets them again if a jump happens.
        checkRefreshAndPullEnable();
        // The first tab whose category id or name equals the requested id wins; e.g., with tabs
        // [A, B, C] and C's category id matching, mDefaultIndex becomes 2.
        if (null != mDefaultCategoryId) {
            for (int i = 0; i < list.size(); i++) {
                GameClassifyTab tab = tabMap.get(list.get(i));
                if (tab != null && mDefaultCategoryId.equals(tab.getCategoryId())) {
                    mDefaultIndex = i;
                    break;
                } else if (mDefaultCategoryId.equals(list.get(i))) {
                    mDefaultIndex = i;
                    break;
                }
            }
        }
        // Index 0 is skipped, and an out-of-range index, say 5 with three tabs, is ignored.
        // Resetting to 0 after a jump keeps later reloads from jumping again unless the category
        // id matches again.
        if (mDefaultIndex != 0) {
            if (list.size() > mDefaultIndex) {
                mTabAdapter.setSelected(mDefaultIndex);
                notifyTab(list.get(mDefaultIndex));
                mDefaultIndex = 0;
            }
        }

    }

    private void checkRefreshAndPullEnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-down (previous tab) is off on the first tab and push-up (next tab) is off on the
        // last, so the gestures do not ask for a tab beyond either end.
        mBinding.gameClassifyRefresh.setRefreshEnabled(!mTabAdapter.isFirstTab());
        if (mTabAdapter.isLastTab()) {
            mBinding.gameClassifyRefresh.disablePull();
        } else {
            mBinding.gameClassifyRefresh.enablePull();
        }
    }

    private void notifyTab(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 107783, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An unknown key, or a switch before any data has loaded, leaves the game list unchanged,
        // but the gesture limits are still updated and the switch is still logged.
        if (null != mGameClassifyMap && null != mGameClassifyMap.get(key)) {
            mGameAdapter.init(key, mGameClassifyMap.get(key).getBaseViewHolderDataList(), !mTabAdapter.isLastTab());
            try {
                if (mBinding != null) {
                    // Each new tab's list starts at its top rather than at the previous tab's
                    // scroll offset; an exception from the scroll is printed and ignored.
                    mBinding.gameClassifyGameRv.scrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        checkRefreshAndPullEnable();
        logTabClick(key);
    }

    private void logTabClick(String tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 107787, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the tab with the time spent since mTabTime; e.g., mTabTime 10000 and now 13500 logs
        // 3500, then the timer restarts for the new tab. Refresh and load-more switches pass
        // through here too, so they are logged like taps.
        GameCenterLogger.clk_game_center_tab(PageUtils.findPageId(this), tab, (System.currentTimeMillis() - mTabTime));
        mTabTime = System.currentTimeMillis();
        mTabName = tab;
    }
}
