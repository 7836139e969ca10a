/*
 * Declares the milestone task entry binding: eight non-null view fields, set once by a subclass
 * constructor, plus static factories. Each factory that takes no binding component first asks
 * PatchProxy for a result and returns it when it isSupported. Otherwise the factory delegates to
 * its deprecated overload with DataBindingUtil's default component. Those overloads inflate or
 * bind R.layout.view_milestone_task_entry through ViewDataBinding, which builds the concrete
 * binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewMilestoneTaskEntryBinding extends ViewDataBinding {

    /**
     * Used by the three patchable factories, each of which copies it into a local before calling
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout flEntrance;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final SVGAImageView sivIcon;

    @NonNull
    public final FakeBoldFontTextView tvDistribute;

    @NonNull
    public final FakeBoldFontTextView tvReward;

    @NonNull
    public final TextView tvRewardCount;

    @NonNull
    public final FakeBoldFontTextView tvTips;

    @NonNull
    public final TextView tvTipsBottom;

    /**
     * Stores the views the subclass located. _localFieldCount is the number of observable fields
     * the binding watches; ViewMilestoneTaskEntryBindingImpl passes 0.
     */
    public ViewMilestoneTaskEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout flEntrance
        , ImageView ivIcon
        , SVGAImageView sivIcon
        , FakeBoldFontTextView tvDistribute
        , FakeBoldFontTextView tvReward
        , TextView tvRewardCount
        , FakeBoldFontTextView tvTips
        , TextView tvTipsBottom
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flEntrance = flEntrance;
        this.ivIcon = ivIcon;
        this.sivIcon = sivIcon;
        this.tvDistribute = tvDistribute;
        this.tvReward = tvReward;
        this.tvRewardCount = tvRewardCount;
        this.tvTips = tvTips;
        this.tvTipsBottom = tvTipsBottom;
    }

    @NonNull
    public static ViewMilestoneTaskEntryBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewMilestoneTaskEntryBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{LayoutInflater.class};
        // The target is null because the method is static. Only when the result is not isSupported
        // does the real inflation below run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31666, clsArr, ViewMilestoneTaskEntryBinding.class);
        return proxy.isSupported ? (ViewMilestoneTaskEntryBinding) proxy.result : inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMilestoneTaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, to fit the Object[]
        // argument list, while clsArr still declares Boolean.TYPE. The fallback call receives the
        // original boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewMilestoneTaskEntryBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 31665, clsArr, ViewMilestoneTaskEntryBinding.class);
        return proxy.isSupported ? (ViewMilestoneTaskEntryBinding) proxy.result : inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewMilestoneTaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated root stays detached, and the caller
        // must add it to a hierarchy.
        return (ViewMilestoneTaskEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_milestone_task_entry, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewMilestoneTaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root is handed to the inflater; with attachToRoot true, the inflated view is added to
        // it.
        return (ViewMilestoneTaskEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_milestone_task_entry, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view that already holds this layout instead of inflating a new one.
     */
    public static ViewMilestoneTaskEntryBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewMilestoneTaskEntryBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31667, clsArr, ViewMilestoneTaskEntryBinding.class);
        return proxy.isSupported ? (ViewMilestoneTaskEntryBinding) proxy.result : bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMilestoneTaskEntryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build around view; the cast assumes
        // it is this type.
        return (ViewMilestoneTaskEntryBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_milestone_task_entry);
    }

}
