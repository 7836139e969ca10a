/*
 * Declares the typed view references for the task-center entry layout and the static ways to get a
 * binding for it. Each of the 21 view fields is final and assigned once in the constructor, whose
 * caller passes the views already cast from the inflated hierarchy. The one-argument inflate
 * overload, the three-argument inflate overload and the one-argument bind overload first offer the
 * call to the Robust patch hook. Otherwise they fall through to the deprecated overloads with the
 * default binding component, which inflate or bind R.layout.view_task_center_entry.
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
import com.netease.gl.compfeed.immerseVideo.view.TaskCountdownBubbleView;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewTaskCenterEntryBinding extends ViewDataBinding {
    /**
     * Static patch hook read by the inflate and bind overloads below; a subclass that declares its
     * own field of this name hides this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivRewardIcon;
    @NonNull
    public final ImageView ivRewardIconAnimator1;
    @NonNull
    public final ImageView ivRewardIconAnimator2;
    @NonNull
    public final ImageView ivRewardIconAnimator3;
    @NonNull
    public final ImageView ivTaskCenterEntry;
    @NonNull
    public final FrameLayout layoutAnimatorContainer;
    @NonNull
    public final LinearLayout layoutAnimatorContent;
    @NonNull
    public final RelativeLayout layoutResult;
    @NonNull
    public final FrameLayout layoutResultContainer;
    @NonNull
    public final GlCircularProgressBar pgb;
    @NonNull
    public final SVGAImageView svgaResult;
    @NonNull
    public final SVGAImageView svgaReward;
    @NonNull
    public final TextView tvCloseTaskCenterEntryNotify;
    @NonNull
    public final FakeBoldFontTextView tvCountdown;
    @NonNull
    public final TextView tvMine;
    @NonNull
    public final TextView tvNumberRedDot;
    @NonNull
    public final TextView tvRewardValue;
    @NonNull
    public final TextView tvToGet;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TaskCountdownBubbleView vTaskCountdownBubble;

    /**
     * _localFieldCount is handed straight to ViewDataBinding; the view arguments must arrive in
     * the declared order, because each is stored into the field of the same name without any
     * check.
     */
    public ViewTaskCenterEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivRewardIcon
        , ImageView ivRewardIconAnimator1
        , ImageView ivRewardIconAnimator2
        , ImageView ivRewardIconAnimator3
        , ImageView ivTaskCenterEntry
        , FrameLayout layoutAnimatorContainer
        , LinearLayout layoutAnimatorContent
        , RelativeLayout layoutResult
        , FrameLayout layoutResultContainer
        , GlCircularProgressBar pgb
        , SVGAImageView svgaResult
        , SVGAImageView svgaReward
        , TextView tvCloseTaskCenterEntryNotify
        , FakeBoldFontTextView tvCountdown
        , TextView tvMine
        , TextView tvNumberRedDot
        , TextView tvRewardValue
        , TextView tvToGet
        , TextView tvUnit
        , TextView tvValue
        , TaskCountdownBubbleView vTaskCountdownBubble
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRewardIcon = ivRewardIcon;
        this.ivRewardIconAnimator1 = ivRewardIconAnimator1;
        this.ivRewardIconAnimator2 = ivRewardIconAnimator2;
        this.ivRewardIconAnimator3 = ivRewardIconAnimator3;
        this.ivTaskCenterEntry = ivTaskCenterEntry;
        this.layoutAnimatorContainer = layoutAnimatorContainer;
        this.layoutAnimatorContent = layoutAnimatorContent;
        this.layoutResult = layoutResult;
        this.layoutResultContainer = layoutResultContainer;
        this.pgb = pgb;
        this.svgaResult = svgaResult;
        this.svgaReward = svgaReward;
        this.tvCloseTaskCenterEntryNotify = tvCloseTaskCenterEntryNotify;
        this.tvCountdown = tvCountdown;
        this.tvMine = tvMine;
        this.tvNumberRedDot = tvNumberRedDot;
        this.tvRewardValue = tvRewardValue;
        this.tvToGet = tvToGet;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
        this.vTaskCountdownBubble = vTaskCountdownBubble;
    }

    @NonNull
    public static ViewTaskCenterEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Copied into a local before the proxy arguments are built; when the proxy is not
        // supported, inflation goes through the component overload with a null parent and no
        // attaching.
        ChangeQuickRedirect changeQuickRedirect = ViewTaskCenterEntryBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31758, clsArr, ViewTaskCenterEntryBinding.class);
        return proxy.isSupported ? (ViewTaskCenterEntryBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTaskCenterEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object[] passed to the proxy, while
        // the class array still declares a primitive boolean parameter.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ViewTaskCenterEntryBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 31757, clsArr, ViewTaskCenterEntryBinding.class);
        // Falls back to the four-argument overload, keeping root and attachToRoot as given.
        return proxy.isSupported ? (ViewTaskCenterEntryBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewTaskCenterEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_task_center_entry under root, attaching only if attachToRoot is true, and
        // casts the binding that inflateInternal creates for that layout.
        return (ViewTaskCenterEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_task_center_entry, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewTaskCenterEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above but with no parent, so the returned view stays detached.
        return (ViewTaskCenterEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_task_center_entry, null, false, component);
    }

    /**
     * Wraps an existing view instead of inflating one; the view is expected to be the root of
     * view_task_center_entry, since that layout id is what the component overload binds against.
     */
    public static ViewTaskCenterEntryBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewTaskCenterEntryBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31759, clsArr, ViewTaskCenterEntryBinding.class);
        return proxy.isSupported ? (ViewTaskCenterEntryBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTaskCenterEntryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTaskCenterEntryBinding) ViewDataBinding.bind(component, view, R.layout.view_task_center_entry);
    }

}
