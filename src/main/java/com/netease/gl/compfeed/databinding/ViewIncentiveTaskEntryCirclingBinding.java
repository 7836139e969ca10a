/*
 * Declares typed fields for twelve views of the view_incentive_task_entry_circling layout, plus
 * static helpers that inflate that layout or bind an existing view to it. The constructor only
 * stores the view references handed in by a subclass. Each non-deprecated helper first offers the
 * call to PatchProxy under its own method number and returns the redirect's result when
 * isSupported is true. Otherwise it forwards DataBindingUtil's default component to a deprecated
 * overload that calls ViewDataBinding directly. The root RelativeLayout has no field here.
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
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;

public abstract class ViewIncentiveTaskEntryCirclingBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call below; the per-method numbers 31621 to 31623 tell the
     * calls apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView bgTaskCenterEntryCircling;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivTaskCenterEntryCircling;
    @NonNull
    public final FrameLayout layoutAnimatorContainerCircling;
    @NonNull
    public final LinearLayout llTextCircling;
    @NonNull
    public final GlCircularProgressBar pgb;
    @NonNull
    public final RelativeLayout rlClosed;
    @NonNull
    public final RelativeLayout rlEntry;
    @NonNull
    public final RelativeLayout rlExpand;
    @NonNull
    public final SVGAImageView svgaRewardCircling;
    @NonNull
    public final TextView tvUnitCircling;
    @NonNull
    public final TextView tvValueCircling;

    /**
     * Parameters are in field-name order, and a subclass has to pass the views in that same order.
     * Swapping two arguments of the same type, such as two of the three ImageViews or
     * RelativeLayouts, would still compile but would put views in the wrong fields.
     */
    public ViewIncentiveTaskEntryCirclingBinding(Object bindingComponent, View root, int localFieldCount, ImageView bgTaskCenterEntryCircling, ImageView ivClose, ImageView ivTaskCenterEntryCircling, FrameLayout layoutAnimatorContainerCircling, LinearLayout llTextCircling, GlCircularProgressBar pgb, RelativeLayout rlClosed, RelativeLayout rlEntry, RelativeLayout rlExpand, SVGAImageView svgaRewardCircling, TextView tvUnitCircling, TextView tvValueCircling) {
        // ViewDataBinding sizes its observed-field tracking from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.bgTaskCenterEntryCircling = bgTaskCenterEntryCircling;
        this.ivClose = ivClose;
        this.ivTaskCenterEntryCircling = ivTaskCenterEntryCircling;
        this.layoutAnimatorContainerCircling = layoutAnimatorContainerCircling;
        this.llTextCircling = llTextCircling;
        this.pgb = pgb;
        this.rlClosed = rlClosed;
        this.rlEntry = rlEntry;
        this.rlExpand = rlExpand;
        this.svgaRewardCircling = svgaRewardCircling;
        this.tvUnitCircling = tvUnitCircling;
        this.tvValueCircling = tvValueCircling;
    }

    @NonNull
    public static ViewIncentiveTaskEntryCirclingBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a static method, so the receiver is null, isStatic is true, the method number is
        // 31622, and the expected return type is this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31622, new Class[]{LayoutInflater.class}, ViewIncentiveTaskEntryCirclingBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskEntryCirclingBinding) result.result;
        }
        // Falls through to the deprecated overload with no parent, so the inflated root is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewIncentiveTaskEntryCirclingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed into the argument array as a Byte, 1 for true and 0 for false.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31621, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewIncentiveTaskEntryCirclingBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskEntryCirclingBinding) result.result;
        }
        // Only reached when no redirect handled the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveTaskEntryCirclingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Makes no redirect check: inflateInternal inflates the layout under root, attaching it
        // only if attachToRoot is true, and the result is cast to this type.
        return (ViewIncentiveTaskEntryCirclingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_entry_circling, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveTaskEntryCirclingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the returned view has no parent.
        return (ViewIncentiveTaskEntryCirclingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_entry_circling, null, false, component);
    }

    public static ViewIncentiveTaskEntryCirclingBinding bind(@NonNull View view) {
        // Uses method number 31623 and the same redirect check as the inflate helpers.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31623, new Class[]{View.class}, ViewIncentiveTaskEntryCirclingBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskEntryCirclingBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewIncentiveTaskEntryCirclingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view to R.layout.view_incentive_task_entry_circling and casts
        // the result.
        return (ViewIncentiveTaskEntryCirclingBinding)ViewDataBinding.bind(component, view, R.layout.view_incentive_task_entry_circling);
    }
}
