/*
 * Gives typed access to the six views of the item_task_continue_sign_in_reward_v2 layout, and
 * builds a binding either by inflating that layout or by binding a view that is already inflated.
 * The constructor sets the public final view fields once, using views that the
 * ItemTaskContinueSignInRewardV2BindingImpl subclass has already located. Each undeprecated static
 * entry point first calls Robust's PatchProxy.proxy with the shared static changeQuickRedirect.
 * When the result reports isSupported, that result is returned as is. Otherwise the call moves
 * down to the deprecated overloads, which end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind using DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemTaskContinueSignInRewardV2Binding extends ViewDataBinding {

    /**
     * PatchProxy.proxy reads this field in every undeprecated static entry point. Because it is
     * static, all bindings of this type share one value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout clReward;

    @NonNull
    public final ImageView ivAcquired;

    @NonNull
    public final ImageView ivPrizeIcon;

    @NonNull
    public final ImageView ivSuperscript;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvPrize;

    /**
     * Stores views that the subclass has already found, so the fields never change after
     * construction. localFieldCount tells ViewDataBinding how many observable fields to track, and
     * the shown subclass passes 0.
     */
    public ItemTaskContinueSignInRewardV2Binding(Object bindingComponent, View view, int localFieldCount,ConstraintLayout clReward,ImageView ivAcquired,ImageView ivPrizeIcon,ImageView ivSuperscript,TextView tvDay,TextView tvPrize) {
        super(bindingComponent, view, localFieldCount);
        this.clReward = clReward;
        this.ivAcquired = ivAcquired;
        this.ivPrizeIcon = ivPrizeIcon;
        this.ivSuperscript = ivSuperscript;
        this.tvDay = tvDay;
        this.tvPrize = tvPrize;
    }

    @NonNull
    public static ItemTaskContinueSignInRewardV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 30933, new Class[]{LayoutInflater.class}, ItemTaskContinueSignInRewardV2Binding.class);
        if (proxy.isSupported) {
            return (ItemTaskContinueSignInRewardV2Binding) proxy.result;
        }
        // This overload only adds the default component. The deprecated overload it calls inflates
        // with no parent and with attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTaskContinueSignInRewardV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxes attachToRoot as the byte 1 or 0 for PatchProxy's argument array. The fallback call
        // below still receives the original boolean.
        Byte zByte = Byte.valueOf(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, zByte}, (Object) null, changeQuickRedirect, true, 30932, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemTaskContinueSignInRewardV2Binding.class);
        // viewGroup may be null, and then there is no parent for attachToRoot to attach to.
        return proxy.isSupported ? (ItemTaskContinueSignInRewardV2Binding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTaskContinueSignInRewardV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its resource id and returns the binding built for
        // it, which is then cast to this type.
        return (ItemTaskContinueSignInRewardV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_task_continue_sign_in_reward_v2, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTaskContinueSignInRewardV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemTaskContinueSignInRewardV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_task_continue_sign_in_reward_v2, null, false, component);
    }

    public static ItemTaskContinueSignInRewardV2Binding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 30934, new Class[]{View.class}, ItemTaskContinueSignInRewardV2Binding.class);
        if (proxy.isSupported) {
            return (ItemTaskContinueSignInRewardV2Binding) proxy.result;
        }
        // The deprecated overload below passes this layout's id, so data binding builds the
        // binding class that belongs to this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTaskContinueSignInRewardV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTaskContinueSignInRewardV2Binding) bind(component, view, R.layout.item_task_continue_sign_in_reward_v2);
    }
}
