/*
 * Declares the typed view holder for the fragment_group_rank layout: seven public final view
 * fields, set once by the constructor, plus static bind and inflate factories. The one- and
 * three-argument factories first ask the Robust PatchProxy whether a patch handles the call and,
 * if so, return that result. Otherwise they pass DataBindingUtil's default component to the
 * matching deprecated overload, which hands the layout id to ViewDataBinding. Each factory casts
 * the result, so the layout must produce an instance of this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentGroupRankBinding extends ViewDataBinding {

    /**
     * Patch hook read by the non-deprecated bind and inflate overloads; while PatchProxy does not
     * report a call as supported, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget emptyView;

    @NonNull
    public final RelativeLayout llHeader;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final GLRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View vPlaceholder;

    /**
     * Views are assigned by position, so the order matters: the Impl passes bindings[3] as tvRule
     * and bindings[2] as tvTime, matching the table entries tv_rule to 3 and tv_time to 2.
     * Swapping them would silently exchange the two text fields.
     */
    public FragmentGroupRankBinding(Object bindingComponent, View view, int localFieldCount, ListItemLoadWidget listItemLoadWidget, RelativeLayout relativeLayout, RecyclerView recyclerView, GLRefreshLayout gLRefreshLayout, TextView textView, TextView textView2, View view2) {
        // localFieldCount is the number of observed fields the base class tracks; the Impl passes
        // 0.
        super(bindingComponent, view, localFieldCount);
        this.emptyView = listItemLoadWidget;
        this.llHeader = relativeLayout;
        this.recyclerview = recyclerView;
        this.refreshLayout = gLRefreshLayout;
        this.tvRule = textView;
        this.tvTime = textView2;
        this.vPlaceholder = view2;
    }

    public static FragmentGroupRankBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        Object[] args = {view};
        // If the proxy reports isSupported, its result is cast and returned and no default
        // component is fetched; otherwise the call becomes bind(view, defaultComponent).
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 28828, paramTypes, FragmentGroupRankBinding.class);
        return proxy.isSupported ? (FragmentGroupRankBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupRankBinding bind(@NonNull View view, @Nullable Object component) {
        // component is used as the DataBindingComponent. The result is cast, so the view must come from
        // this layout.
        return (FragmentGroupRankBinding) ViewDataBinding.bind(component, view, R.layout.fragment_group_rank);
    }

    @NonNull
    public static FragmentGroupRankBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        Object[] args = {layoutInflater};
        // Same patch check as bind; unpatched, this inflates with no parent through the deprecated
        // two-argument overload.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 28827, paramTypes, FragmentGroupRankBinding.class);
        return proxy.isSupported ? (FragmentGroupRankBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The flag is boxed so it can travel in the Object[] argument array handed to PatchProxy.
        Byte valueOf = attachToParent ? (byte) 1 : (byte) 0;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Object[] args = {layoutInflater, viewGroup, valueOf};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 28826, paramTypes, FragmentGroupRankBinding.class);
        // Unpatched, this delegates to the four-argument overload. With attachToParent true and a
        // non-null viewGroup, LayoutInflater adds the new root to that parent.
        return proxy.isSupported ? (FragmentGroupRankBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGroupRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, the same as inflate(inflater, null, false,
        // component).
        return (FragmentGroupRankBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_group_rank, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGroupRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument overload; inflateInternal inflates
        // R.layout.fragment_group_rank and builds its binding, which is then cast to this type.
        return (FragmentGroupRankBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_group_rank, viewGroup, attachToParent, component);
    }
}
