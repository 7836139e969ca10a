/*
 * Declares the typed handles for the feed-detail real layout, and the factories that produce a
 * binding for it. Two handles, includeContent and includePager, are nested bindings for included
 * layouts, and the rest are views. The factories follow the same chain as the comment binding: a
 * hot-patch check in the non-deprecated overloads, then the default component, then
 * ViewDataBinding with activity_feed_detail_real_layout and a cast. The constructor stores
 * whatever a subclass has already resolved.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivityFeedDetailRealLayoutBinding extends ViewDataBinding {
    /**
     * PatchProxy consults this hot-patch hook in the non-deprecated factories; when a patch
     * supports the call, its result is returned in place of a fresh binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All twelve fields are final and set once in the constructor; two of them are bindings rather
     * than views.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final View cover;
    @NonNull
    public final RelativeLayout detailContainerView;
    @NonNull
    public final FrameLayout imageListContainer;
    /**
     * This is a typed binding of an included layout, so that layout's views are reached through
     * this binding's own fields.
     */
    @NonNull
    public final IncludeFeedDetailContentBinding includeContent;
    @NonNull
    public final FeedViewpagerContentBinding includePager;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout scrollContainer;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final TextView tvCommentCount;

    public static ActivityFeedDetailRealLayoutBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28024, new Class[]{View.class}, ActivityFeedDetailRealLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityFeedDetailRealLayoutBinding) proxyResult.result;
        }
        // No patch answered, so this binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedDetailRealLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to have been inflated from activity_feed_detail_real_layout.
        return (ActivityFeedDetailRealLayoutBinding) ViewDataBinding.bind(component, view, R.layout.activity_feed_detail_real_layout);
    }

    @NonNull
    public static ActivityFeedDetailRealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28023, new Class[]{LayoutInflater.class}, ActivityFeedDetailRealLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityFeedDetailRealLayoutBinding) proxyResult.result;
        }
        // Falls through to the component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedDetailRealLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The attach flag travels to PatchProxy boxed as a Byte of 1 or 0, since its argument list
        // is an Object array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28022, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityFeedDetailRealLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityFeedDetailRealLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedDetailRealLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // LayoutInflater uses root for layout params and, when attachToRoot is true, as the parent
        // the views are added to.
        return (ActivityFeedDetailRealLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_detail_real_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFeedDetailRealLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null and false give a detached tree, so the caller has to add the root view itself.
        return (ActivityFeedDetailRealLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_detail_real_layout, null, false, component);
    }

    public ActivityFeedDetailRealLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, View cover, RelativeLayout detailContainerView, FrameLayout imageListContainer, IncludeFeedDetailContentBinding includeContent, FeedViewpagerContentBinding includePager, GLRefreshLayout refreshLayout, FrameLayout scrollContainer, CustomTabLayout tabLayout, CollapsingToolbarLayout toolbarLayout, TextView tvCommentCount) {
        // The local field count goes to the parent first; after that the constructor only stores
        // fields and does no lookups.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.cover = cover;
        this.detailContainerView = detailContainerView;
        this.imageListContainer = imageListContainer;
        this.includeContent = includeContent;
        this.includePager = includePager;
        this.refreshLayout = refreshLayout;
        this.scrollContainer = scrollContainer;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.tvCommentCount = tvCommentCount;
    }
}
