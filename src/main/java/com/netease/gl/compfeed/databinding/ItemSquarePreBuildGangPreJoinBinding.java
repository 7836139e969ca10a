/*
 * Holds typed references to the views of item_square_pre_build_gang_pre_join (four images, a top
 * row, a number view, a scrolling list and two dividers) and offers static ways to inflate or bind
 * that layout. Each public factory asks PatchProxy first and returns its result when isSupported
 * is set. Otherwise it supplies DataBindingUtil's default component and delegates to the matching
 * deprecated overload, which passes the layout id to ViewDataBinding.
 * ItemSquarePreBuildGangPreJoinBindingImpl fills the fields from its mapped view array.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MarqueeRecyclerView;
import com.netease.gl.compfeed.widget.PreBuildNumberView;

public abstract class ItemSquarePreBuildGangPreJoinBinding extends ViewDataBinding {
    /**
     * Shared static that each public factory reads into a local and passes to PatchProxy.proxy
     * before its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBottom;
    @NonNull
    public final ImageView ivCreateJoin;
    @NonNull
    public final ImageView ivMask;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final PreBuildNumberView preBuildNumber;
    /**
     * A MarqueeRecyclerView reached directly; its adapter and data are set by callers, not by this
     * binding.
     */
    @NonNull
    public final MarqueeRecyclerView recyclerView;
    @NonNull
    public final View viewDivider0;
    @NonNull
    public final View viewDivider1;

    /**
     * Fields are filled by position from the subclass, so the parameter order must stay in step
     * with the indices it passes.
     */
    public ItemSquarePreBuildGangPreJoinBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivBottom, ImageView ivCreateJoin, ImageView ivMask, ImageView ivTop, LinearLayout llTop, PreBuildNumberView preBuildNumber, MarqueeRecyclerView recyclerView, View viewDivider0, View viewDivider1) {
        super(bindingComponent, view, localFieldCount);
        this.ivBottom = ivBottom;
        this.ivCreateJoin = ivCreateJoin;
        this.ivMask = ivMask;
        this.ivTop = ivTop;
        this.llTop = llTop;
        this.preBuildNumber = preBuildNumber;
        this.recyclerView = recyclerView;
        this.viewDivider0 = viewDivider0;
        this.viewDivider1 = viewDivider1;
    }

    @NonNull
    public static ItemSquarePreBuildGangPreJoinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] objArr = {layoutInflater};
        // Arguments and their types go in parallel arrays with a null receiver for a static call;
        // if isSupported is set, the proxy's result replaces the inflation below.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 30864, clsArr, ItemSquarePreBuildGangPreJoinBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePreBuildGangPreJoinBinding) proxy.result;
        }
        // Null parent and no attachment, so the root gets no parent layout params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquarePreBuildGangPreJoinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to line up with Boolean.TYPE
        // in clsArr.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 30863, clsArr, ItemSquarePreBuildGangPreJoinBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePreBuildGangPreJoinBinding) proxy.result;
        }
        // Adds the default component and keeps the caller's parent and attach choice unchanged.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSquarePreBuildGangPreJoinBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] objArr = {view};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 30865, clsArr, ItemSquarePreBuildGangPreJoinBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePreBuildGangPreJoinBinding) proxy.result;
        }
        // The view must come from item_square_pre_build_gang_pre_join, because the layout id
        // passed below picks the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquarePreBuildGangPreJoinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the root is attached to viewGroup. When attachToRoot is false viewGroup only
        // provides layout params.
        return (ItemSquarePreBuildGangPreJoinBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_pre_build_gang_pre_join, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquarePreBuildGangPreJoinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ItemSquarePreBuildGangPreJoinBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_pre_build_gang_pre_join, null, false, component);
    }

    @Deprecated
    public static ItemSquarePreBuildGangPreJoinBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only because this layout id maps to a subclass of this type.
        return (ItemSquarePreBuildGangPreJoinBinding) bind(component, view, R.layout.item_square_pre_build_gang_pre_join);
    }
}
