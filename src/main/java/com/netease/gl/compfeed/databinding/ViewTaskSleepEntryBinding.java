/*
 * Declares the view holder for the sleep task entry layout: fourteen public final fields, one per
 * view with an id, set once by the constructor, plus static bind and inflate entry points tied to
 * R.layout.view_task_sleep_entry. The plain bind, inflate(inflater) and three-argument inflate
 * first ask PatchProxy.proxy through changeQuickRedirect and return its result when it is
 * supported. Otherwise they add DataBindingUtil.getDefaultComponent() and call the deprecated
 * overload that takes a component. Those overloads reach ViewDataBinding's bind or inflateInternal
 * and cast what comes back to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class ViewTaskSleepEntryBinding extends ViewDataBinding {

    /**
     * The three non-deprecated factories share this hook; the deprecated overloads never consult
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTaskCenterEntry;

    @NonNull
    public final ImageView ivTaskEntryBackground;

    @NonNull
    public final FrameLayout layoutAnimatorContent;

    @NonNull
    public final RelativeLayout layoutResult;

    @NonNull
    public final FrameLayout layoutResultContainer;

    @NonNull
    public final SVGAImageView svgaReward;

    @NonNull
    public final SVGAImageView svgaSleepResult;

    @NonNull
    public final TextView tvContentStatusValue;

    /**
     * tvRemainValue1 and tvRemainValue2 share the StrokeTextView type, so swapping their
     * constructor arguments would still compile.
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
    public final TextView tvTaskState;

    /**
     * Parameters come in alphabetical field order after the three values for ViewDataBinding.
     * _localFieldCount goes to the superclass as the number of observed fields.
     */
    public ViewTaskSleepEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose,
            ImageView ivTaskCenterEntry, ImageView ivTaskEntryBackground, FrameLayout layoutAnimatorContent,
            RelativeLayout layoutResult, FrameLayout layoutResultContainer, SVGAImageView svgaReward,
            SVGAImageView svgaSleepResult, TextView tvContentStatusValue, StrokeTextView tvRemainValue1,
            StrokeTextView tvRemainValue2, TextView tvResultGot, TextView tvResultRewardValue, TextView tvTaskState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivTaskCenterEntry = ivTaskCenterEntry;
        this.ivTaskEntryBackground = ivTaskEntryBackground;
        this.layoutAnimatorContent = layoutAnimatorContent;
        this.layoutResult = layoutResult;
        this.layoutResultContainer = layoutResultContainer;
        this.svgaReward = svgaReward;
        this.svgaSleepResult = svgaSleepResult;
        this.tvContentStatusValue = tvContentStatusValue;
        this.tvRemainValue1 = tvRemainValue1;
        this.tvRemainValue2 = tvRemainValue2;
        this.tvResultGot = tvResultGot;
        this.tvResultRewardValue = tvResultRewardValue;
        this.tvTaskState = tvTaskState;
    }

    public static ViewTaskSleepEntryBinding bind(@NonNull View view) {
        // The view is passed in an Object array with a matching Class array, and the target is
        // null because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31771, new Class[]{View.class}, ViewTaskSleepEntryBinding.class);
        if (result.isSupported) {
            return (ViewTaskSleepEntryBinding) result.result;
        }
        // The view is expected to come from view_task_sleep_entry, because the next overload binds
        // it against that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ViewTaskSleepEntryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewTaskSleepEntryBinding)bind(bindingComponent, view, R.layout.view_task_sleep_entry);
    }

    @NonNull
    public static ViewTaskSleepEntryBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31770, new Class[]{LayoutInflater.class}, ViewTaskSleepEntryBinding.class);
        if (result.isSupported) {
            return (ViewTaskSleepEntryBinding) result.result;
        }
        // Leads to inflateInternal with a null parent and attachToRoot false, so the returned root
        // is not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ViewTaskSleepEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the Object array, while the Class array
        // names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31769, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewTaskSleepEntryBinding.class);
        return result.isSupported ? (ViewTaskSleepEntryBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ViewTaskSleepEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root. With
        // attachToRoot false, root only supplies layout params.
        return (ViewTaskSleepEntryBinding)inflateInternal(inflater, R.layout.view_task_sleep_entry, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewTaskSleepEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the four-argument form with root null and attachToRoot false.
        return (ViewTaskSleepEntryBinding)inflateInternal(inflater, R.layout.view_task_sleep_entry, null, false, bindingComponent);
    }
}
