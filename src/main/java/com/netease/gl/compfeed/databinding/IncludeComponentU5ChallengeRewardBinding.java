/*
 * Holds typed references to the eleven views of the include_component_u5_challenge_reward layout
 * and offers static factories that inflate that layout or wrap an already inflated view. Each
 * public entry point first asks Robust's PatchProxy whether changeQuickRedirect supplies a
 * replacement result. Only when it does not does the call fall through to the matching overload
 * with DataBindingUtil's default component. Those deprecated overloads do the real work through
 * ViewDataBinding.inflateInternal or bind, which build the concrete binding registered for the
 * layout, so callers get it through this abstract type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

/**
 * Abstract so that a concrete subclass does the view lookup and dirty tracking; this type only
 * exposes the views, each kept in a final field assigned once in the constructor.
 */
public abstract class IncludeComponentU5ChallengeRewardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRewardToAll;
    @NonNull
    public final ImageView ivStateReward;
    @NonNull
    public final LinearLayout llChallengeRewardContainer;
    @NonNull
    public final LinearLayout llDescState;
    @NonNull
    public final LinearLayout llRewardEveryone;
    @NonNull
    public final RelativeLayout rlRewardState;
    /**
     * Only the reference is kept here; nothing in this binding sets an adapter or layout manager,
     * so the caller must supply both before items appear.
     */
    @NonNull
    public final RecyclerView rvRewardList;
    @NonNull
    public final StrokeTextView tvChallengeTitle;
    @NonNull
    public final StrokeTextView tvDesc;
    @NonNull
    public final StrokeTextView tvGrade;
    @NonNull
    public final View viewStateBg;
    /**
     * Receives views already located by the subclass and stores each one; _localFieldCount goes to
     * ViewDataBinding to size its observed-field tracking, and the concrete subclass passes 0.
     */
    public IncludeComponentU5ChallengeRewardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivRewardToAll, ImageView ivStateReward,
        LinearLayout llChallengeRewardContainer, LinearLayout llDescState,
        LinearLayout llRewardEveryone, RelativeLayout rlRewardState, RecyclerView rvRewardList,
        StrokeTextView tvChallengeTitle, StrokeTextView tvDesc, StrokeTextView tvGrade,
        View viewStateBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRewardToAll = ivRewardToAll;
        this.ivStateReward = ivStateReward;
        this.llChallengeRewardContainer = llChallengeRewardContainer;
        this.llDescState = llDescState;
        this.llRewardEveryone = llRewardEveryone;
        this.rlRewardState = rlRewardState;
        this.rvRewardList = rvRewardList;
        this.tvChallengeTitle = tvChallengeTitle;
        this.tvDesc = tvDesc;
        this.tvGrade = tvGrade;
        this.viewStateBg = viewStateBg;
    }
    /**
     * Static redirect hook read by every patchable factory below; while no replacement is
     * installed for a method, that factory runs its normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static IncludeComponentU5ChallengeRewardBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = IncludeComponentU5ChallengeRewardBinding.changeQuickRedirect;
        Class[] paramTypeClasses = new Class[]{LayoutInflater.class};
        // The argument array, their declared types and the result class let the proxy match a
        // replacement; the target is null and the static flag is true because the method has no
        // instance.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29649, paramTypeClasses, IncludeComponentU5ChallengeRewardBinding.class);
        if(patchProxyResult.isSupported) {
            return (IncludeComponentU5ChallengeRewardBinding)patchProxyResult.result;
        } else {
            // Falls through to the one-argument-plus-component overload, which inflates with no
            // parent and without attaching.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static IncludeComponentU5ChallengeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = IncludeComponentU5ChallengeRewardBinding.changeQuickRedirect;
        Class[] paramTypeClasses = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean travels boxed as a Byte, so attachToRoot true becomes Byte 1 and false
        // becomes Byte 0, while the type array still declares Boolean.TYPE.
        Object[] paramValues = new Object[]{inflater, root, new Byte((attachToRoot ? (byte)1 :(byte)0 ))};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(paramValues, null, changeQuickRedirect, true, 29648, paramTypeClasses, IncludeComponentU5ChallengeRewardBinding.class);
        if(patchProxyResult.isSupported) {
            return (IncludeComponentU5ChallengeRewardBinding)patchProxyResult.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static IncludeComponentU5ChallengeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is handed to the binding as its DataBindingComponent, and the
        // root is passed to the inflater so its layout params apply, attaching the view only when
        // attachToRoot is true.
        return ViewDataBinding.<IncludeComponentU5ChallengeRewardBinding>inflateInternal(inflater, R.layout.include_component_u5_challenge_reward, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeComponentU5ChallengeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attach false returns a detached view with no parent layout params; the
        // caller must add binding.getRoot() to a container itself.
        return ViewDataBinding.<IncludeComponentU5ChallengeRewardBinding>inflateInternal(inflater, R.layout.include_component_u5_challenge_reward, null, false, component);
    }

    /**
     * Wraps an existing view hierarchy of this layout instead of inflating a new one.
     */
    public static IncludeComponentU5ChallengeRewardBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = IncludeComponentU5ChallengeRewardBinding.changeQuickRedirect;
        Class[] paramTypeClasses = new Class[]{View.class};
        Object[] paramValues = new Object[]{view};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(paramValues, null, changeQuickRedirect, true, 29650, paramTypeClasses, IncludeComponentU5ChallengeRewardBinding.class);
        if(patchProxyResult.isSupported) {
            return (IncludeComponentU5ChallengeRewardBinding)patchProxyResult.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static IncludeComponentU5ChallengeRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding type to build for the view; the cast
        // narrows the base type it returns.
        return (IncludeComponentU5ChallengeRewardBinding)bind(component, view, R.layout.include_component_u5_challenge_reward);
    }
}
