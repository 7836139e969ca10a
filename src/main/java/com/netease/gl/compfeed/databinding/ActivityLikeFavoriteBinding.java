/*
 * Holds non-null references to the status bar, toolbar, tab layout and pager of the
 * activity_like_favorite layout, and supplies static inflate and bind entry points for it. Each
 * entry that takes no component is tried against the Robust patch proxy first. Without a patch it
 * delegates to a deprecated overload carrying DataBindingUtil's default component. That overload
 * has ViewDataBinding inflate or bind the layout and construct the concrete subclass, which passes
 * the looked-up views back to the constructor here.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ScrollAbleViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityLikeFavoriteBinding extends ViewDataBinding {

    /**
     * Patch hook for the proxied static entries of this class; while it does not handle a call,
     * the unpatched path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final StatusBarView sbv;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ScrollAbleViewPager viewpager;

    /**
     * Only a subclass can call this; the four views are kept exactly as passed, and
     * localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    public ActivityLikeFavoriteBinding(Object bindingComponent, View root, int localFieldCount
        , StatusBarView sbv
        , CustomTabLayout tabLayout
        , Toolbar toolbar
        , ScrollAbleViewPager viewpager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sbv = sbv;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    @NonNull
    public static ActivityLikeFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument array and the matching Class array let a patch stand in for this method;
        // when isSupported is false the default component path runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28123, new Class[]{LayoutInflater.class}, ActivityLikeFavoriteBinding.class);
        return result.isSupported ? (ActivityLikeFavoriteBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLikeFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The root may be null; the boolean travels as a boxed Byte of 1 or 0 within the proxy's
        // argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 28122, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityLikeFavoriteBinding.class);
        return result.isSupported ? (ActivityLikeFavoriteBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLikeFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout resource through ViewDataBinding; when attachToRoot is true the
        // result is also added to root.
        return (ActivityLikeFavoriteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_like_favorite, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLikeFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the inflated view stays detached and no parent layout
        // params are applied.
        return (ActivityLikeFavoriteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_like_favorite, null, false, component);
    }

    public static ActivityLikeFavoriteBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout; a patch may supply the result instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28124, new Class[]{View.class}, ActivityLikeFavoriteBinding.class);
        return result.isSupported ? (ActivityLikeFavoriteBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLikeFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the component, the view and the layout resource id, in that order, to the base
        // bind, which builds the binding for that layout around the view.
        return (ActivityLikeFavoriteBinding)bind(component, view, R.layout.activity_like_favorite);
    }
}
