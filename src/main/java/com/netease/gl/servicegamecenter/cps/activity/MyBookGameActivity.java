/*
 * Fills a list screen from two lists fetched through GameCenterViewModel: getAutoDownloadList
 * first, then getHistoryAutoDownloadGameList from inside its result, with both observed on the
 * main thread through Rx2Schedulers. init gives the loadingWidget images, texts and retry actions
 * per state code and shows state 2 at start. loadDownloadList then switches the widget to 16 when
 * there is no network, to 4 when both lists are empty, or to 1 once the adapter has data. Any
 * retry click reruns loadDownloadList. All subscriptions share one CompositeDisposable, which
 * onDestroy disposes before the adapter is released.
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
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cps.adapter.MyGameBookAdapter;
import com.netease.gl.servicegamecenter.cps.viewmodel.GameCenterViewModel;
import com.netease.gl.servicegamecenter.databinding.ActivityMyBookGameBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyBookGameActivity extends GLActivity {
    // Hot-patch hook consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityMyBookGameBinding mBinding;
    private GameCenterViewModel mGameCenterViewModel;
    private MyGameBookAdapter mMyGameBookAdapter;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    /**
     * Same launch rule as the search screen: a non-Activity caller gets FLAG_ACTIVITY_NEW_TASK
     * added.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 107807, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MyBookGameActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 107808, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding is assigned before init, which configures its widget and list.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_book_game);
        init();
    }


    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mGameCenterViewModel = getViewModel(GameCenterViewModel.class);
        // The adapter takes this screen's page id when it is built.
        mMyGameBookAdapter = new MyGameBookAdapter(PageUtils.findPageId(this));
        // Each state code gets its own image and texts: 8 and 16 both get a retry action and a
        // state text, while 4 gets only an image.
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadingWidget.putActionText(16, R.string.retry);
        mBinding.loadingWidget.putActionText(8, R.string.retry);
        mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
        mBinding.loadingWidget.putImageRes(4, R.drawable.pic_salaam);
        // The widget stays in state 2 until the first load result picks the next state.
        mBinding.loadingWidget.onStateChanged(2);
        // The retry action reloads whichever state clickFor names, so it works the same for 8 and
        // 16.
        mBinding.loadingWidget.setOnActionClickedListener((int clickFor) -> {
            if (PatchProxy.proxy(new Object[]{clickFor}, this, changeQuickRedirect, false, 107816, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            loadDownloadList();
        });
        mBinding.myBookList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.myBookList.setAdapter(mMyGameBookAdapter);
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 107815, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        // The first load runs last, after the adapter, the list and the widget listener are ready.
        loadDownloadList();
    }

    private void loadDownloadList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a network, no request is made: the list is hidden and the widget shows state 16,
        // whose retry calls this method again.
        if (!NetworkUtil.isNetAvailable(this)) {
            mBinding.myBookList.setVisibility(View.GONE);
            mBinding.loadingWidget.onStateChanged(16);
            return;
        }
        // The second list is requested only after the first arrives, so the inner callback has
        // both the captured data and da when it picks the result.
        Disposable disposable = mGameCenterViewModel.getAutoDownloadList()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(data -> {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 107813, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Disposable ld = mGameCenterViewModel.getHistoryAutoDownloadGameList()
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(da -> {
                                if (PatchProxy.proxy(new Object[]{data, da}, this, changeQuickRedirect, false, 107814, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Both lists must be empty for state 4, checked per list with
                                // CollectionUtil.isEmpty. For example, zero items in data and
                                // three in da still leads to state 1, and the adapter receives
                                // both lists.
                                if (CollectionUtil.isEmpty(data) && CollectionUtil.isEmpty(da)) {
                                    mBinding.loadingWidget.onStateChanged(4);
                                    mBinding.myBookList.setVisibility(View.GONE);
                                    mBinding.myBookContent.setVisibility(View.GONE);
                                } else {
                                    mBinding.loadingWidget.onStateChanged(1);
                                    mBinding.myBookList.setVisibility(View.VISIBLE);
                                    mMyGameBookAdapter.init(data, da);
                                }
                            });
                    // The inner subscription joins the same composite, so onDestroy cancels it
                    // too, even if it starts after the outer one has finished.
                    mCompositeDisposable.add(ld);
                });
        mCompositeDisposable.add(disposable);
    }


    @Override
    public PageViewInfo buildPageInfo() {
        // For methods that return a value, a supported patch supplies the returned PageViewInfo in
        // place of the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107812, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        // Page info for logging wraps NullParams built from a fixed value decoded by Util.d.
        PageViewInfo pageViewInfo = new PageViewInfo(new NullParams(Util.d("ysg=\n")));
        return pageViewInfo;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Subscriptions are disposed before the adapter is released, so no pending callback calls
        // init on a released adapter.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (mMyGameBookAdapter != null) {
            mMyGameBookAdapter.release();
        }
    }
}
