/*
 * Holds typed references to the views of item_square_pre_build_gang_pre_join_v2 (four images, a
 * top row, a number view, a scrolling list and two dividers) and gives static ways to inflate or
 * bind that layout. The fields and factories match the non-V2 pre-join binding, but this type
 * names its own layout resource, so the two bindings cannot be swapped. Each public factory asks
 * PatchProxy first and returns its result when isSupported is set. Otherwise it adds
 * DataBindingUtil's default component and calls the deprecated overload that passes the layout id
 * to ViewDataBinding.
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

public abstract class ItemSquarePreBuildGangPreJoinV2Binding extends ViewDataBinding {
    /**
     * Shared static that each public factory copies into a local and passes to PatchProxy.proxy.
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
     * A MarqueeRecyclerView exposed directly; this binding sets no adapter or data on it.
     */
    @NonNull
    public final MarqueeRecyclerView recyclerView;
    @NonNull
    public final View viewDivider0;
    @NonNull
    public final View viewDivider1;

    /**
     * Stores views that a subclass passes by position, so the parameter order is part of the
     * contract with that subclass.
     */
    public ItemSquarePreBuildGangPreJoinV2Binding(Object bindingComponent, View view, int localFieldCount, ImageView ivBottom, ImageView ivCreateJoin, ImageView ivMask, ImageView ivTop, LinearLayout llTop, PreBuildNumberView preBuildNumber, MarqueeRecyclerView recyclerView, View viewDivider0, View viewDivider1) {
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
    public static ItemSquarePreBuildGangPreJoinV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] objArr = {layoutInflater};
        // Arguments and their types travel as parallel arrays with a null receiver for a static
        // call; a supported result short-circuits the method.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 30868, clsArr, ItemSquarePreBuildGangPreJoinV2Binding.class);
        if (proxy.isSupported) {
            return (ItemSquarePreBuildGangPreJoinV2Binding) proxy.result;
        }
        // Delegates with no parent and no attachment.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquarePreBuildGangPreJoinV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The boolean is boxed as a Byte, e.g. attachToRoot=true gives Byte 1, to line up with
        // Boolean.TYPE in clsArr.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 30867, clsArr, ItemSquarePreBuildGangPreJoinV2Binding.class);
        if (proxy.isSupported) {
            return (ItemSquarePreBuildGangPreJoinV2Binding) proxy.result;
        }
        // Adds the default component while keeping the caller's parent and attach choice.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSquarePreBuildGangPreJoinV2Binding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] objArr = {view};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 30869, clsArr, ItemSquarePreBuildGangPreJoinV2Binding.class);
        if (proxy.isSupported) {
            return (ItemSquarePreBuildGangPreJoinV2Binding) proxy.result;
        }
        // The view must come from item_square_pre_build_gang_pre_join_v2, since the layout id
        // passed below picks the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquarePreBuildGangPreJoinV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the root is added to viewGroup; when false, viewGroup only
        // supplies layout params.
        return (ItemSquarePreBuildGangPreJoinV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_pre_build_gang_pre_join_v2, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquarePreBuildGangPreJoinV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ItemSquarePreBuildGangPreJoinV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_pre_build_gang_pre_join_v2, null, false, component);
    }

    @Deprecated
    public static ItemSquarePreBuildGangPreJoinV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on this layout id mapping to a subclass of this type.
        return (ItemSquarePreBuildGangPreJoinV2Binding) bind(component, view, R.layout.item_square_pre_build_gang_pre_join_v2);
    }
}
