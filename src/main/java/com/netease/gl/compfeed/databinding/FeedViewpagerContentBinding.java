/*
 * Gives typed access to the views of the feed_viewpager_content layout (a pager, a load widget,
 * the root scroll view and a tip text view) and offers static factories that inflate that layout
 * or bind a view already inflated from it. Each non-deprecated factory first passes its arguments
 * to PatchProxy.proxy and returns the proxy's result when the call is reported as supported.
 * Otherwise it delegates to a deprecated overload with DataBindingUtil's default component. The
 * deprecated overloads skip the proxy and call ViewDataBinding directly with this layout's
 * resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FeedViewpagerContentBinding extends ViewDataBinding {
    /**
     * Shared by every static factory here and handed to each PatchProxy.proxy call; it holds no
     * value unless something assigns one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ViewPager dataPager;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final AppCompatTextView tvTipBlocked;

    /**
     * The view arguments come from the subclass, already cast from the mapped bindings array, and
     * are stored unchanged in the public final fields. localFieldCount goes to ViewDataBinding to
     * size its table of observed fields.
     */
    public FeedViewpagerContentBinding(Object bindingComponent, View view, int localFieldCount, ViewPager viewPager, ListItemLoadWidget listItemLoadWidget, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, localFieldCount);
        this.dataPager = viewPager;
        this.emptyView = listItemLoadWidget;
        this.nestedScrollView = nestedScrollView;
        this.tvTipBlocked = appCompatTextView;
    }

    @NonNull
    public static FeedViewpagerContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Reads the static redirect once into a local, so the proxy call sees a single value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 28524, new Class[]{LayoutInflater.class}, FeedViewpagerContentBinding.class);
        if (proxy.isSupported) {
            // A supported proxy call supplies the binding itself, and inflation here is skipped
            // entirely.
            return (FeedViewpagerContentBinding) proxy.result;
        }
        // Inflates with no parent and no attachment. The caller must add the root view to a
        // hierarchy.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedViewpagerContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed so it can sit in the Object[] with the other arguments for the
        // proxy call.
        Byte boxedFlag = Byte.valueOf(attachToParent ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxedFlag}, null, redirect, true, 28523, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FeedViewpagerContentBinding.class);
        if (proxy.isSupported) {
            return (FeedViewpagerContentBinding) proxy.result;
        }
        // Same path as the one-argument overload, but it forwards the parent and the attach flag.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedViewpagerContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // When viewGroup is non-null it supplies the layout parameters, and attachToParent decides
        // whether the root is also added to it. A null parent requires attachToParent to be false.
        return (FeedViewpagerContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.feed_viewpager_content, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FeedViewpagerContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Fixed to a null parent and no attachment. The one-argument inflate reaches this overload
        // when the proxy declines.
        return (FeedViewpagerContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.feed_viewpager_content, null, false, component);
    }

    public static FeedViewpagerContentBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 28525, new Class[]{View.class}, FeedViewpagerContentBinding.class);
        if (proxy.isSupported) {
            return (FeedViewpagerContentBinding) proxy.result;
        }
        // Falls back to the default component when the proxy declines. The view is expected to be
        // the root of an inflated feed_viewpager_content layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedViewpagerContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds through ViewDataBinding using this layout's id, with no proxy check.
        return (FeedViewpagerContentBinding) ViewDataBinding.bind(component, view, R.layout.feed_viewpager_content);
    }
}
