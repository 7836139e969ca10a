/*
 * Declares the view holder for the flatbread task entry layout: one public final field per view
 * with an id, filled once by the constructor, plus static bind and inflate entry points. Each
 * entry point without a component first consults PatchProxy.proxy with changeQuickRedirect and
 * returns its result when that result is supported. Otherwise it supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that takes a
 * component. Those overloads call ViewDataBinding's bind or inflateInternal with
 * R.layout.view_task_flatbread_entry and cast the result to this type.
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

public abstract class ViewTaskFlatbreadEntryBinding extends ViewDataBinding {

    /**
     * The non-deprecated bind and inflate methods check this hook. When PatchProxy.proxy does not
     * report a call as supported, the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fields are assigned only in the constructor and are declared non-null. A subclass that
     * passes a view of the wrong type fails at its own cast, before this constructor runs.
     */
    @NonNull
    public final FrameLayout flOnceRewardContainer;

    @NonNull
    public final RelativeLayout flTotalRewardContainer;

    @NonNull
    public final ImageView ivEntryIcon;

    @NonNull
    public final ImageView ivRewardIconAnimator1;

    @NonNull
    public final ImageView ivRewardIconAnimator2;

    @NonNull
    public final ImageView ivRewardIconAnimator3;

    @NonNull
    public final ImageView ivTotalRewardBg;

    @NonNull
    public final ImageView ivTotalRewardIcon;

    @NonNull
    public final LinearLayout llExchange;

    @NonNull
    public final LinearLayout llOnceRewardContent;

    @NonNull
    public final LinearLayout llTotalReward;

    @NonNull
    public final GlCircularProgressBar pbProgress;

    @NonNull
    public final RelativeLayout rlTotalRewardContent;

    @NonNull
    public final SVGAImageView svgaOnceReward;

    @NonNull
    public final TextView tvCloseSoundTips;

    @NonNull
    public final FakeBoldFontTextView tvCountdown;

    @NonNull
    public final TextView tvEntryTips;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvNumberRedDot;

    @NonNull
    public final TextView tvOnceRewardUnit;

    @NonNull
    public final TextView tvOnceRewardValue;

    @NonNull
    public final TextView tvTotalRewardTips;

    @NonNull
    public final TextView tvTotalRewardValue;

    @NonNull
    public final View vArrow;

    @NonNull
    public final TaskCountdownBubbleView vTaskCountdownBubble;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observed local fields. The
     * views arrive in alphabetical field order, so callers must match it exactly: many parameters
     * share a type, and a swap would still compile.
     */
    public ViewTaskFlatbreadEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flOnceRewardContainer, RelativeLayout flTotalRewardContainer, ImageView ivEntryIcon,
            ImageView ivRewardIconAnimator1, ImageView ivRewardIconAnimator2, ImageView ivRewardIconAnimator3,
            ImageView ivTotalRewardBg, ImageView ivTotalRewardIcon, LinearLayout llExchange,
            LinearLayout llOnceRewardContent, LinearLayout llTotalReward, GlCircularProgressBar pbProgress,
            RelativeLayout rlTotalRewardContent, SVGAImageView svgaOnceReward, TextView tvCloseSoundTips,
            FakeBoldFontTextView tvCountdown, TextView tvEntryTips, TextView tvExchange, TextView tvNumberRedDot,
            TextView tvOnceRewardUnit, TextView tvOnceRewardValue, TextView tvTotalRewardTips,
            TextView tvTotalRewardValue, View vArrow, TaskCountdownBubbleView vTaskCountdownBubble) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flOnceRewardContainer = flOnceRewardContainer;
        this.flTotalRewardContainer = flTotalRewardContainer;
        this.ivEntryIcon = ivEntryIcon;
        this.ivRewardIconAnimator1 = ivRewardIconAnimator1;
        this.ivRewardIconAnimator2 = ivRewardIconAnimator2;
        this.ivRewardIconAnimator3 = ivRewardIconAnimator3;
        this.ivTotalRewardBg = ivTotalRewardBg;
        this.ivTotalRewardIcon = ivTotalRewardIcon;
        this.llExchange = llExchange;
        this.llOnceRewardContent = llOnceRewardContent;
        this.llTotalReward = llTotalReward;
        this.pbProgress = pbProgress;
        this.rlTotalRewardContent = rlTotalRewardContent;
        this.svgaOnceReward = svgaOnceReward;
        this.tvCloseSoundTips = tvCloseSoundTips;
        this.tvCountdown = tvCountdown;
        this.tvEntryTips = tvEntryTips;
        this.tvExchange = tvExchange;
        this.tvNumberRedDot = tvNumberRedDot;
        this.tvOnceRewardUnit = tvOnceRewardUnit;
        this.tvOnceRewardValue = tvOnceRewardValue;
        this.tvTotalRewardTips = tvTotalRewardTips;
        this.tvTotalRewardValue = tvTotalRewardValue;
        this.vArrow = vArrow;
        this.vTaskCountdownBubble = vTaskCountdownBubble;
    }

    public static ViewTaskFlatbreadEntryBinding bind(@NonNull View view) {
        // The view is passed in an Object array with a matching Class array, and the target is
        // null because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31767, new Class[]{View.class}, ViewTaskFlatbreadEntryBinding.class);
        if (result.isSupported) {
            return (ViewTaskFlatbreadEntryBinding) result.result;
        }
        // The view is expected to come from view_task_flatbread_entry, because the overload below
        // binds it against that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ViewTaskFlatbreadEntryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bindingComponent is passed through as a plain Object, and the annotation allows null.
        return (ViewTaskFlatbreadEntryBinding)bind(bindingComponent, view, R.layout.view_task_flatbread_entry);
    }

    @NonNull
    public static ViewTaskFlatbreadEntryBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31766, new Class[]{LayoutInflater.class}, ViewTaskFlatbreadEntryBinding.class);
        if (result.isSupported) {
            return (ViewTaskFlatbreadEntryBinding) result.result;
        }
        // Delegates to the component overload, which inflates with a null parent and attachToRoot
        // false, so the returned root has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ViewTaskFlatbreadEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 to fit the Object argument array, while the
        // Class array still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31765, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewTaskFlatbreadEntryBinding.class);
        // With a non-null root and attachToRoot true, the inflated layout is added to root,
        // following LayoutInflater's rules. With attachToRoot false, root only supplies layout
        // params.
        return result.isSupported ? (ViewTaskFlatbreadEntryBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ViewTaskFlatbreadEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.view_task_flatbread_entry and binds the result in one
        // step.
        return (ViewTaskFlatbreadEntryBinding)inflateInternal(inflater, R.layout.view_task_flatbread_entry, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewTaskFlatbreadEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Behaves like the four-argument form with root null and attachToRoot false.
        return (ViewTaskFlatbreadEntryBinding)inflateInternal(inflater, R.layout.view_task_flatbread_entry, null, false, bindingComponent);
    }
}
