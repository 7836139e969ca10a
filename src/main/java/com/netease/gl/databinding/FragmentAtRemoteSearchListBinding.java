/*
 * Declares typed handles for the remote mention-search fragment layout, including an empty-state
 * text, a back control, a toolbar, a refresh layout wrapping the list, and a more-search area. The
 * static inflate and bind entry points each route through the Robust patch proxy first. When no
 * patch takes the call, they add the default binding component and reach ViewDataBinding with
 * R.layout.fragment_at_remote_search_list. The constructor stores views that a subclass resolved
 * from the inflated tree, and each field stays fixed after construction.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentAtRemoteSearchListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each handle is one view of the layout; after construction the references cannot be swapped,
     * though the views themselves can still be changed.
     */
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final RelativeLayout moreSearchLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar titleLayout;

    public FragmentAtRemoteSearchListBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyView, TextView ivBack, RelativeLayout moreSearchLayout, RecyclerView recyclerView, GLRefreshLayout refreshLayout, Toolbar titleLayout) {
        // Forwards the component, root and observable-field count to ViewDataBinding before any
        // field is stored.
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.moreSearchLayout = moreSearchLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static FragmentAtRemoteSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is turned into a Byte, 1 for true and 0 for false, for the Object argument
        // array. The static flag, the null receiver, the method number and the parameter types
        // together pick out this exact overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, redirect, true, 72461, paramTypes, FragmentAtRemoteSearchListBinding.class);
        // If a patch handled the call, its returned binding is used and the default path is
        // skipped.
        if (proxy.isSupported) {
            return (FragmentAtRemoteSearchListBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAtRemoteSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated tree to root only if attachToRoot is true; root may be null, and
        // then the tree stays detached.
        return (FragmentAtRemoteSearchListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_at_remote_search_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAtRemoteSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // One-argument variant of the same patch check, with its own method number.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72462, paramTypes, FragmentAtRemoteSearchListBinding.class);
        if (proxy.isSupported) {
            return (FragmentAtRemoteSearchListBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAtRemoteSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so layout parameters from a container are not applied and the
        // caller adds the view.
        return (FragmentAtRemoteSearchListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_at_remote_search_list, null, false, component);
    }

    public static FragmentAtRemoteSearchListBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 72463, paramTypes, FragmentAtRemoteSearchListBinding.class);
        if (proxy.isSupported) {
            return (FragmentAtRemoteSearchListBinding) proxy.result;
        }
        // The patch check and the default-component fallback work the same way as for inflate, but
        // this path wraps an existing view rather than inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAtRemoteSearchListBinding bind(@NonNull View view, @Nullable Object component) {
        // The passed view must be the root of this layout's tree, since the layout id selects the
        // binding class that ViewDataBinding creates.
        return (FragmentAtRemoteSearchListBinding) bind(component, view, R.layout.fragment_at_remote_search_list);
    }
}
