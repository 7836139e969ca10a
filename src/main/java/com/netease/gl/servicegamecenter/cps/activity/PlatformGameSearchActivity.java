/*
 * A search page for platform games. Each edit of the query field runs a search on
 * PlatformGameViewModel, fills PlatformGameSearchListAdapter with the result, and logs both the
 * query and the result. init uses the view model held by PlatformGameDataHolder when there is one,
 * so searches run against that shared instance, and otherwise gets its own. Every search
 * subscription goes into mCompositeDisposable, which onDestroy disposes so that no late result
 * reaches the adapter after the page is gone. The keyboard opens on the search field once the root
 * view has run its posted task.
 */
package com.netease.gl.servicegamecenter.cps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.cps.adapter.PlatformGameSearchListAdapter;
import com.netease.gl.servicegamecenter.cps.adapter.viewholder.PlatformGameDataHolder;
import com.netease.gl.servicegamecenter.cps.viewmodel.PlatformGameViewModel;
import com.netease.gl.servicegamecenter.databinding.ActivityPlatformGameSearchBinding;
import com.netease.gl.servicegamecenter.log.PlatformLogHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PlatformGameSearchActivity extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PlatformGameSearchListAdapter mAdapter;
    private ActivityPlatformGameSearchBinding mBinding;
    private PlatformGameViewModel mPlatformGameViewModel;
    /**
     * Holds every search subscription until onDestroy disposes them all together; nothing is
     * removed from it earlier.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static void start(Context context) {
        PatchProxyResult patchProxySupport = PatchProxy.proxy(new Object[]{context},null,changeQuickRedirect,true,107867,
                new Class[]{Context.class},void.class);
        if(patchProxySupport.isSupported){
            return;
        }
        Intent intent = new Intent(context, PlatformGameSearchActivity.class);
        // A non-Activity context has no task to start into, so it needs NEW_TASK; from an Activity
        // the page joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        PatchProxyResult patchSupport= PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 107868,
                new Class[]{Bundle.class}, void.class);
        if(patchSupport.isSupported){
            return;
        }

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_platform_game_search);
        init();
    }

    @Override
    public void onDestroy() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107869,
                new Class[0], void.class);
        if (patch.isSupported) {
            return;
        }
        super.onDestroy();
        // Disposal after super.onDestroy cancels searches still in flight, so their callbacks
        // never touch mAdapter or mBinding.
        mCompositeDisposable.dispose();
    }

    private void init() {
        PatchProxyResult patchProxySupport = PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false, 107870,
                new Class[0], void.class);
        if(patchProxySupport.isSupported){
            return;
        }
        // Takes the shared view model when PlatformGameDataHolder has one, and only otherwise
        // creates one scoped to this activity.
        if ((mPlatformGameViewModel = PlatformGameDataHolder.INSTANCE.getPlatformGameViewModel()) == null)
            mPlatformGameViewModel = getViewModel(PlatformGameViewModel.class);

        mBinding.gameSearchDel.setOnClickListener(v -> {
            ViewClickTracker.onViewClicked(v);
            PatchProxyResult sup1 = PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,107874,
                    new Class[]{View.class},void.class);
            if(sup1.isSupported){
                return;
            }
            // Clearing the text goes through afterTextChanged with an empty query, which hides
            // this button and the result list.
            mBinding.gameSearchEt.setText("");
        });

        mBinding.gameSearchCancel.setOnClickListener(v -> {
            ViewClickTracker.onViewClicked(v);
            PatchProxyResult sup2 = PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,107873,
                    new Class[]{View.class},void.class);
            if(sup2.isSupported){
                return;
            }
            finish();
        });

        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.onViewClicked(v);
            PatchProxyResult sup3 = PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,107872,
                    new Class[]{View.class},void.class);
            if(sup3.isSupported){
                return;
            }
            finish();
        });

        // The adapter gets the same view model that runs the searches.
        mAdapter = new PlatformGameSearchListAdapter(this, mPlatformGameViewModel);
        mBinding.gameSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.gameSearchRv.setAdapter(mAdapter);

        // Only afterTextChanged does any work; the other two callbacks are left empty.
        mBinding.gameSearchEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                PatchProxyResult sup4 = PatchProxy.proxy(new Object[]{s},this,changeQuickRedirect,false,107875,
                        new Class[]{Editable.class},void.class);
                if(sup4.isSupported){
                    return;
                }
                // Empty query: hides the clear button and the results; the adapter keeps its old
                // rows and no search is run.
                if (s.toString().length() == 0) {
                    mBinding.gameSearchDel.setVisibility(View.GONE);
                    mBinding.gameSearchRv.setVisibility(View.GONE);
                } else {
                    mBinding.gameSearchDel.setVisibility(View.VISIBLE);
                    mBinding.gameSearchRv.setVisibility(View.VISIBLE);
                    // Each non-empty edit starts its own search, and earlier ones are not
                    // cancelled: typing "abc" one character at a time runs searches for "a", "ab"
                    // and "abc", and whichever result arrives last fills the adapter.
                    Disposable disposable = mPlatformGameViewModel.searchForGame(s.toString()).
                            subscribe(domain -> {
                                // The guard receives both the captured Editable and the result
                                // list.
                                PatchProxyResult sup5 = PatchProxy.proxy(new Object[]{s,domain},this,changeQuickRedirect,false,107876,
                                        new Class[]{Editable.class, List.class},void.class);
                                if(sup5.isSupported){
                                    return;
                                }
                                mAdapter.init(domain);
                                // Logs the result against this page's id and the query as it
                                // stands when the result arrives; the other two arguments are
                                // fixed Util.d strings.
                                ServiceGameCenterSdkImp.router.logSearchResult(PageUtils.findPageId(PlatformGameSearchActivity.this),
                                        Util.d(""), s.toString(), Util.d(""));
                            });
                    mCompositeDisposable.add(disposable);
                    // Logs the search action for every non-empty edit; any exception is printed
                    // and swallowed so that a logging failure does not leave afterTextChanged.
                    try {
                        PlatformLogHelper.INSTANCE.clk_external_game_search(PageUtils.getPageKey(PlatformGameSearchActivity.this),
                                s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Posting defers showing the keyboard until the view hierarchy is attached, so the request
        // reaches a focusable field.
        mBinding.getRoot().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxyResult sup6 = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,107877,
                        new Class[0],void.class);
                if(sup6.isSupported){
                    return;
                }
                KeyboardUtils.showKeyboard(mBinding.gameSearchEt);
            }
        });

    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult patchProxySupport = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 107871, new Class[0], PageViewInfo.class);
        if(patchProxySupport.isSupported){
            return (PageViewInfo) patchProxySupport.result;
        }
        return new PageViewInfo(new Param(Util.d("")));
    }
}
