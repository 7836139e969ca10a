/*
 * Declares typed view references for the drink task entry layout and the static entry points that
 * inflate or bind R.layout.view_task_drink_entry. The constructor stores 18 views into final
 * fields; they arrive already cast and in parameter order, and two of them are StrokeTextViews.
 * The overloads that take no component give the Robust patch hook the first chance to answer.
 * Otherwise they delegate to the deprecated overloads, using DataBindingUtil's default component.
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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public abstract class ViewTaskDrinkEntryBinding extends ViewDataBinding {
    /**
     * Static hook checked only by the three overloads that take no component.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBgDrinkResult;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivResultRewardIcon;
    @NonNull
    public final ImageView ivRewardIcon;
    @NonNull
    public final ImageView ivTaskCenterEntry;
    @NonNull
    public final ImageView ivTaskEntryBackground;
    @NonNull
    public final ImageView ivVipBadge;
    @NonNull
    public final FrameLayout layoutAnimatorContent;
    @NonNull
    public final RelativeLayout layoutResult;
    @NonNull
    public final FrameLayout layoutResultContainer;
    @NonNull
    public final LinearLayout layoutReward;
    @NonNull
    public final SVGAImageView svgaDrinkResult;
    @NonNull
    public final TextView tvContentStatusValue;
    /**
     * Typed as StrokeTextView, so callers can use its members beyond those of TextView.
     */
    @NonNull
    public final StrokeTextView tvRemainValue1;
    @NonNull
    public final StrokeTextView tvRemainValue2;
    @NonNull
    public final TextView tvResultGot;
    @NonNull
    public final TextView tvResultRewardValue;
    @NonNull
    public final TextView tvReward;

    /**
     * Each view argument goes into the field of the same name, so a caller that swaps two
     * arguments of the same type, such as two of the seven ImageViews, compiles but wires the
     * wrong views.
     */
    public ViewTaskDrinkEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBgDrinkResult
        , ImageView ivClose
        , ImageView ivResultRewardIcon
        , ImageView ivRewardIcon
        , ImageView ivTaskCenterEntry
        , ImageView ivTaskEntryBackground
        , ImageView ivVipBadge
        , FrameLayout layoutAnimatorContent
        , RelativeLayout layoutResult
        , FrameLayout layoutResultContainer
        , LinearLayout layoutReward
        , SVGAImageView svgaDrinkResult
        , TextView tvContentStatusValue
        , StrokeTextView tvRemainValue1
        , StrokeTextView tvRemainValue2
        , TextView tvResultGot
        , TextView tvResultRewardValue
        , TextView tvReward
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBgDrinkResult = ivBgDrinkResult;
        this.ivClose = ivClose;
        this.ivResultRewardIcon = ivResultRewardIcon;
        this.ivRewardIcon = ivRewardIcon;
        this.ivTaskCenterEntry = ivTaskCenterEntry;
        this.ivTaskEntryBackground = ivTaskEntryBackground;
        this.ivVipBadge = ivVipBadge;
        this.layoutAnimatorContent = layoutAnimatorContent;
        this.layoutResult = layoutResult;
        this.layoutResultContainer = layoutResultContainer;
        this.layoutReward = layoutReward;
        this.svgaDrinkResult = svgaDrinkResult;
        this.tvContentStatusValue = tvContentStatusValue;
        this.tvRemainValue1 = tvRemainValue1;
        this.tvRemainValue2 = tvRemainValue2;
        this.tvResultGot = tvResultGot;
        this.tvResultRewardValue = tvResultRewardValue;
        this.tvReward = tvReward;
    }

    @NonNull
    public static ViewTaskDrinkEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Read once into a local for the proxy call; without a supported patch, the view is
        // inflated with no parent and is not attached.
        ChangeQuickRedirect changeQuickRedirect = ViewTaskDrinkEntryBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31762, clsArr, ViewTaskDrinkEntryBinding.class);
        return proxy.isSupported ? (ViewTaskDrinkEntryBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTaskDrinkEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed as a Byte of 1 or 0 for the proxy argument array; attachToRoot itself is passed
        // unchanged to the fallback.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ViewTaskDrinkEntryBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 31761, clsArr, ViewTaskDrinkEntryBinding.class);
        return proxy.isSupported ? (ViewTaskDrinkEntryBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewTaskDrinkEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the binding through inflateInternal for view_task_drink_entry and casts it; when
        // root is null, attachToRoot has no parent to attach to.
        return (ViewTaskDrinkEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_task_drink_entry, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewTaskDrinkEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return (ViewTaskDrinkEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_task_drink_entry, null, false, component);
    }

    /**
     * Used for a view that already exists, such as one inflated elsewhere from the same layout,
     * instead of inflating a new one.
     */
    public static ViewTaskDrinkEntryBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewTaskDrinkEntryBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31763, clsArr, ViewTaskDrinkEntryBinding.class);
        return proxy.isSupported ? (ViewTaskDrinkEntryBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTaskDrinkEntryBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates with the component first and the layout id last, the argument order that
        // ViewDataBinding.bind takes.
        return (ViewTaskDrinkEntryBinding) ViewDataBinding.bind(component, view, R.layout.view_task_drink_entry);
    }

}
