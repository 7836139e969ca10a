/*
 * Gives typed, final references to the eighteen views of the holder_component_welfare_week layout,
 * plus static methods that inflate or bind that layout. The one-argument inflate, three-argument
 * inflate and one-argument bind first pass their arguments to PatchProxy.proxy with the shared
 * changeQuickRedirect. When the result reports isSupported, its result is cast and returned.
 * Otherwise the call falls through to the overload that also takes a component, passing
 * DataBindingUtil.getDefaultComponent(). Those component overloads give the layout id to
 * ViewDataBinding, which returns the binding whose constructor fills the view fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class HolderComponentWelfareWeekBinding extends ViewDataBinding {
	/**
	 * All three proxied factories hand this to PatchProxy.proxy, and the isSupported flag of the
	 * returned result decides which path runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is final and set once in the constructor, so a binding's view references
     * never change after it is created.
     */
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final HorizontalScrollView hsvExpand;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final ImageView ivStateArrow;
    @NonNull
    public final FrameLayout llCollapse;
    @NonNull
    public final LinearLayout llDayRewardList;
    @NonNull
    public final LinearLayout llNotDone;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final ScrollView svCollapse;
    @NonNull
    public final CenterDrawableTextView tvAction;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvDone;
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
     * Forwards the component, root view and count of observed fields to ViewDataBinding, then
     * stores the views in parameter order. Several parameters share a type, such as five TextViews
     * and three LinearLayouts, so a swapped argument would still compile and wire the wrong view.
     */
    public HolderComponentWelfareWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flContent, HorizontalScrollView hsvExpand, ImageView ivRefresh, ImageView ivStateArrow,
        FrameLayout llCollapse, LinearLayout llDayRewardList, LinearLayout llNotDone, LinearLayout llState,
        RelativeLayout rlMain, ScrollView svCollapse, CenterDrawableTextView tvAction, TextView tvDay, TextView tvDone,
        TextView tvState, TextView tvTips1, TextView tvTips2, View vDivider, View vFramework) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.hsvExpand = hsvExpand;
        this.ivRefresh = ivRefresh;
        this.ivStateArrow = ivStateArrow;
        this.llCollapse = llCollapse;
        this.llDayRewardList = llDayRewardList;
        this.llNotDone = llNotDone;
        this.llState = llState;
        this.rlMain = rlMain;
        this.svCollapse = svCollapse;
        this.tvAction = tvAction;
        this.tvDay = tvDay;
        this.tvDone = tvDone;
        this.tvState = tvState;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
        this.vDivider = vDivider;
        this.vFramework = vFramework;
    }

    /**
     * Inflates with no parent. A supported patch result is returned as-is; otherwise the component
     * overload runs with the default component.
     */
    @NonNull
    public static HolderComponentWelfareWeekBinding inflate(@NonNull LayoutInflater inflater) {
    	Class[] paramTypes = {LayoutInflater.class};
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29299, paramTypes, HolderComponentWelfareWeekBinding.class);
    	return result.isSupported ? (HolderComponentWelfareWeekBinding)result.result : HolderComponentWelfareWeekBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static HolderComponentWelfareWeekBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The argument array holds only objects, so the flag is boxed: attachToRoot true travels
        // as Byte 1 and false as Byte 0, while paramTypes still names boolean.class.
        Byte attachToRootBoxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    	Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, changeQuickRedirect, true, 29298, paramTypes, HolderComponentWelfareWeekBinding.class);
    	return result.isSupported ? (HolderComponentWelfareWeekBinding)result.result : HolderComponentWelfareWeekBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static HolderComponentWelfareWeekBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout id through ViewDataBinding, which returns the binding for the new
        // view; root, attachToRoot and component are passed through unchanged.
        return ViewDataBinding.<HolderComponentWelfareWeekBinding>inflateInternal(inflater, R.layout.holder_component_welfare_week, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderComponentWelfareWeekBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false, so the new view is
        // not added to any ViewGroup.
        return ViewDataBinding.<HolderComponentWelfareWeekBinding>inflateInternal(inflater, R.layout.holder_component_welfare_week, null, false, component);
    }


    /**
     * Binds a view already inflated from this layout, after the same patch check that the inflate
     * overloads make.
     */
    public static HolderComponentWelfareWeekBinding bind(@NonNull View view) {
    	Class[] paramTypes = {View.class};
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29300, paramTypes, HolderComponentWelfareWeekBinding.class);
    	return result.isSupported ? (HolderComponentWelfareWeekBinding)result.result : HolderComponentWelfareWeekBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentWelfareWeekBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind creates the binding for the view from this layout id and returns
        // the base type, hence the cast.
        return (HolderComponentWelfareWeekBinding)bind(component, view, R.layout.holder_component_welfare_week);
    }
}
