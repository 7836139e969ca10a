/*
 * Declares the view handles of the egg map search fragment layout: a refresh layout around a
 * RecyclerView, an empty-state widget, a status bar view and two plain views. The constructor only
 * stores what a concrete subclass casts out of its bindings array. The inflate and bind overloads
 * that take no component look up DataBindingUtil's default component and pass it to the deprecated
 * overloads. Those overloads go through inflateInternal or the base bind with this layout's id.
 * Before that, each non-deprecated entry asks PatchProxy and returns its result unchanged when it
 * is marked supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentChildSearchEggMapBinding extends ViewDataBinding {
    /**
     * Read by all three non-deprecated static methods; each passes its own number and argument
     * types, so the proxy can tell the overloads apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;

    @NonNull
    public final com.netease.gl.service.base.widget.refresh.GLRefreshLayout refreshLayout;

    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBarView;

    @NonNull
    public final android.view.View vDivider;

    @NonNull
    public final android.view.View vToolbarPlaceholder;

    /**
     * Parameters come in field-name order, not layout order; the subclass maps them from its
     * bindings array, and _localFieldCount tells the base class how many observable fields to
     * track.
     */
    public FragmentChildSearchEggMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , com.netease.gl.service.base.widget.refresh.GLRefreshLayout refreshLayout
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBarView
        , android.view.View vDivider
        , android.view.View vToolbarPlaceholder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.vDivider = vDivider;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
    }

    @NonNull
    public static FragmentChildSearchEggMapBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28552, new Class[]{LayoutInflater.class}, FragmentChildSearchEggMapBinding.class);
        if (result.isSupported) {
            return (FragmentChildSearchEggMapBinding) result.result;
        }
        // No parent is given, so the tree is inflated unattached and root layout attributes wait
        // until a container receives it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChildSearchEggMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // keeps the primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28551, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentChildSearchEggMapBinding.class);
        if (result.isSupported) {
            return (FragmentChildSearchEggMapBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChildSearchEggMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root, but the binding returned still wraps
        // the layout's own root.
        return (FragmentChildSearchEggMapBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_child_search_egg_map, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentChildSearchEggMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the path the single-argument inflate ends on.
        return (FragmentChildSearchEggMapBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_child_search_egg_map, null, false, component);
    }

    public static FragmentChildSearchEggMapBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28553, new Class[]{View.class}, FragmentChildSearchEggMapBinding.class);
        if (result.isSupported) {
            return (FragmentChildSearchEggMapBinding) result.result;
        }
        // The default component is resolved here so callers need not pass one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChildSearchEggMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the base bind builds around the view.
        return (FragmentChildSearchEggMapBinding)bind(component, view, com.netease.gl.compfeed.R.layout.fragment_child_search_egg_map);
    }

}
