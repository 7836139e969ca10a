/*
 * Shows a mall wiki page made of a toolbar with back and search buttons, a load view, and a
 * container that takes a game circle wiki fragment once the view model supplies a usable wiki
 * config. newInstance stores the title in the fragment arguments, and initView reads it back into
 * the toolbar and puts the load view into state 4. initObserver then watches the wiki config and
 * leaves the load view in state 4 unless the config's first item has a non-empty value. In that
 * case it switches to state 1 and swaps the wiki fragment into the container. mBinding and
 * mViewModel are inherited from CommonMallContainFragment.
 */
package com.netease.gl.compfeed.mall.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.compfeed.mall.log.MallLogger;
import com.netease.gl.compfeed.mall.ui.search.MallSearchActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class MallWikiFragment extends CommonMallContainFragment {

    public static final String TAG = "MallWikiFragment";

    /**
     * Hot-patch hook consulted by every PatchProxy.proxy call in this class: when an installed
     * patch reports isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The title travels through the arguments Bundle under MallTabFragment.EXTRA_FRAGMENT_TITLE,
     * the same key initView reads, so it is restored when the system recreates the fragment.
     */
    public static MallWikiFragment newInstance(String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, null, changeQuickRedirect, true, 63778, new Class[]{String.class}, MallWikiFragment.class);
        if (proxyResult.isSupported) {
            return (MallWikiFragment) proxyResult.result;
        }
        MallWikiFragment fragment = new MallWikiFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MallTabFragment.EXTRA_FRAGMENT_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63779, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.initView();
        mBinding.loadView.setEmptyText(getString(R.string.mall_empty_tip));
        mBinding.loadView.setEmptyImage(R.drawable.pic_byebye);
        mBinding.layoutToolbar.ivLeft.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63782, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                finishActivity();
            }
        });
        mBinding.layoutToolbar.ivRight.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63783, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                MallLogger.clkSearch(Util.d(""));
                // The store id is whatever value the view model's LiveData holds at click time, so
                // it is null if nothing has been posted yet.
                MallSearchActivity.start(getContext(), mViewModel.observeStoreId().getValue(), null, null, false);
            }
        });

        // The title falls back to "" only when there are no arguments at all; if the Bundle lacks
        // the key, getString returns null and that null reaches setText.
        String title = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(MallTabFragment.EXTRA_FRAGMENT_TITLE);
        }
        mBinding.layoutToolbar.tvTitle.setText(title);
        // The page starts in state 4 and stays there until the wiki config observer finds a usable
        // config.
        mBinding.loadView.onStateChanged(4);
    }

    @Override
    public void initObserver() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63780, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Each new emission reruns the checks below and may replace the container fragment again.
        mViewModel.observeWikiConfig().observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 63784, new Class[]{AppConfigEntity.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // Three guards fall back to state 4: a null entity, a null or empty item list, and
                // a first item that is null or has a null or zero-length value. For example, an
                // item list holding one config whose value is null ends in state 4.
                if (appConfigEntity == null) {
                    mBinding.loadView.onStateChanged(4);
                    return;
                }
                List<AppConfigEntity> list = appConfigEntity.getItemList();
                if (list == null || list.isEmpty()) {
                    mBinding.loadView.onStateChanged(4);
                    return;
                }
                // Only the first item is used; any later items in the list are ignored.
                AppConfigEntity config = list.get(0);
                if (config == null || TextUtils.isEmpty(config.value)) {
                    mBinding.loadView.onStateChanged(4);
                    return;
                }
                mBinding.loadView.onStateChanged(1);
                // The load view is switched to state 1 before the wiki fragment, built from this
                // config, replaces whatever the container held.
                replaceFragment(mBinding.container.getId(), GameCircleWikiFragment.buildForOther(config));
            }
        });
    }
}
