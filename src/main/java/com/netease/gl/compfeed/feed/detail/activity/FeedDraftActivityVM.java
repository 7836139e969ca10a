/*
 * Abstract base for feed-posting screens. onCreate inflates the layout given by getLayout through
 * data binding and fetches a PostFeedViewModel and a FeedViewModel, so subclasses can use binding,
 * viewModel and mFeedViewModel once super.onCreate returns. onAuth and onUnAuth only forward to
 * GLActivity, behind the patch guard.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.service.base.base.ui.GLActivity;

/**
 * 动态基类
 */
public abstract class FeedDraftActivityVM<B extends ViewDataBinding> extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed binding for the subclass layout; null until onCreate runs.
     */
    protected B binding;
    public PostFeedViewModel viewModel;

    public FeedViewModel mFeedViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37521, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // getLayout is called from inside onCreate, so a subclass must return its layout
            // without depending on state it sets after super.onCreate.
            binding = DataBindingUtil.setContentView(this, this.getLayout());
            viewModel = getViewModel(PostFeedViewModel.class);
            mFeedViewModel = getViewModel(FeedViewModel.class);
        }
    }

    /**
     * Must be a data-binding layout, because DataBindingUtil.setContentView inflates it and the
     * typed binding is taken from the result.
     */
    @LayoutRes
    public abstract int getLayout();

    @Override
    public void onAuth() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37522, new Class[0], Void.TYPE).isSupported) {
            // Simply forwards to GLActivity; subclasses that override it should still call super.
            super.onAuth();
        }
    }

    @Override
    public void onUnAuth() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37523, new Class[0], Void.TYPE).isSupported) {
            super.onUnAuth();
        }
    }
}
