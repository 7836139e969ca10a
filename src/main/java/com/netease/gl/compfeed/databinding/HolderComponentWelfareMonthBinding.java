/*
 * Declares the binding for the monthly welfare layout: eighteen public final view fields, which
 * include a NestedEnabledRecyclerView, a MaxHeightLinearLayout and a CenterDrawableTextView. There
 * are also static factories that either inflate R.layout.holder_component_welfare_month or wrap a
 * view already inflated from it. Each public factory without a component parameter first passes
 * its arguments to PatchProxy and returns a patch's result when isSupported is true. Otherwise it
 * adds DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that does the
 * actual work. The constructor stores only the views a concrete subclass has already cast.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.NestedEnabledRecyclerView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.MaxHeightLinearLayout;

public abstract class HolderComponentWelfareMonthBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout flCollapse;
    @NonNull
    public final MaxHeightLinearLayout flExpand;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final ImageView ivStateArrow;
    @NonNull
    public final LinearLayout llNotDone;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final NestedEnabledRecyclerView rvMonth;
    @NonNull
    public final CenterDrawableTextView tvAction;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final TextView tvShowAll;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTips1;
    @NonNull
    public final TextView tvTips2;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vFramework;
    /**
     * The eighteen view parameters come in the same order as the fields. A subclass must pass them
     * in this exact order, because several adjacent parameters share a type: six TextViews in a
     * row, for example, could be swapped without any compile error.
     */
    public HolderComponentWelfareMonthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , FrameLayout flCollapse
        , MaxHeightLinearLayout flExpand
        , ImageView ivRefresh
        , ImageView ivStateArrow
        , LinearLayout llNotDone
        , LinearLayout llState
        , RelativeLayout rlMain
        , NestedEnabledRecyclerView rvMonth
        , CenterDrawableTextView tvAction
        , TextView tvDay
        , TextView tvDone
        , TextView tvShowAll
        , TextView tvState
        , TextView tvTips1
        , TextView tvTips2
        , View vDivider
        , View vFramework
    ) {
        // _localFieldCount goes to ViewDataBinding and sets how many observable fields it tracks;
        // the concrete subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.flCollapse = flCollapse;
        this.flExpand = flExpand;
        this.ivRefresh = ivRefresh;
        this.ivStateArrow = ivStateArrow;
        this.llNotDone = llNotDone;
        this.llState = llState;
        this.rlMain = rlMain;
        this.rvMonth = rvMonth;
        this.tvAction = tvAction;
        this.tvDay = tvDay;
        this.tvDone = tvDone;
        this.tvShowAll = tvShowAll;
        this.tvState = tvState;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
        this.vDivider = vDivider;
        this.vFramework = vFramework;
    }

    @NonNull
    public static HolderComponentWelfareMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both arguments and their declared types are passed so a patch can tell this overload
        // apart from the others. attachToRoot travels as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29274, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentWelfareMonthBinding.class);
        if (result.isSupported) {
            return (HolderComponentWelfareMonthBinding) result.result;
        }
        // Without a patch, root and attachToRoot pass through unchanged and only the default
        // component is added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentWelfareMonthBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29275, new Class[]{LayoutInflater.class}, HolderComponentWelfareMonthBinding.class);
        if (result.isSupported) {
            return (HolderComponentWelfareMonthBinding) result.result;
        }
        // The default component is added here, and the two-argument overload below then inflates
        // with a null parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HolderComponentWelfareMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is detached and the caller
        // adds it to a container.
        return (HolderComponentWelfareMonthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_month, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HolderComponentWelfareMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the month layout into root and casts the binding it returns to
        // this type.
        return (HolderComponentWelfareMonthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_month, root, attachToRoot, component);
    }
    /**
     * This wraps an existing view instead of inflating a new one, which suits views that were
     * already inflated from the month layout.
     */
    public static HolderComponentWelfareMonthBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29276, new Class[]{View.class}, HolderComponentWelfareMonthBinding.class);
        if (result.isSupported) {
            return (HolderComponentWelfareMonthBinding) result.result;
        }
        // Without a patch, the call falls back to the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentWelfareMonthBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed to the month layout, so every binding this method returns is cast
        // to HolderComponentWelfareMonthBinding.
        return (HolderComponentWelfareMonthBinding)ViewDataBinding.bind(component, view, R.layout.holder_component_welfare_month);
    }
}
