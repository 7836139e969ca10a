/*
 * Holds typed references to the views of layout item_act_task_win_reward_coupon and offers static
 * ways to get a binding for it. Inflating goes through ViewDataBinding.inflateInternal with that
 * layout resource, and binding an existing view goes through ViewDataBinding.bind with the same
 * layout id. A concrete subclass fills the fields from the mapped view tree. The non-deprecated
 * overloads first offer the call to PatchProxy and return the patch's result if it reports the
 * call handled. Otherwise they delegate to a deprecated overload with DataBindingUtil's default
 * component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemActTaskWinRewardCouponBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Each view field is assigned once in the constructor and marked non-null. The subclass
     * supplies the views it found by id in the layout.
     */
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRoleInfo;

    @NonNull
    public final TextView tvWinTime;


    /**
     * The subclass must pass views in exactly this parameter order, since each one is stored in
     * the matching field below. _localFieldCount is the number of observable fields the base class
     * tracks.
     */
    public ItemActTaskWinRewardCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , TextView tvAction
        , TextView tvInfo
        , TextView tvName
        , TextView tvRoleInfo
        , TextView tvWinTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvAction = tvAction;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvRoleInfo = tvRoleInfo;
        this.tvWinTime = tvWinTime;
    }

    @Deprecated
    @NonNull
    public static ItemActTaskWinRewardCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout against parent and returns the binding made for its
        // root. attachToParent decides whether that root is added to parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_act_task_win_reward_coupon, parent, attachToParent, component);
    }


    @Deprecated
    @NonNull
    public static ItemActTaskWinRewardCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the root is inflated detached and receives no layout params from a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_act_task_win_reward_coupon, null, false, component);
    }

    @NonNull
    public static ItemActTaskWinRewardCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Arguments are packed for the patch dispatcher, with the boolean boxed as a Byte of 1 or
        // 0. The null target and the true flag mark a static method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29765, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemActTaskWinRewardCouponBinding.class);
        if (result.isSupported) {
            return (ItemActTaskWinRewardCouponBinding) result.result;
        }
        // Without a patch, this falls back to the four-argument overload using DataBindingUtil's
        // default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ItemActTaskWinRewardCouponBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29766, new Class[]{LayoutInflater.class}, ItemActTaskWinRewardCouponBinding.class);
        if (result.isSupported) {
            return (ItemActTaskWinRewardCouponBinding) result.result;
        }
        // Delegates to the two-argument overload, so the returned root has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ItemActTaskWinRewardCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding class to create for view. The cast
        // narrows the general return type to this class.
        return (ItemActTaskWinRewardCouponBinding)bind(component, view, R.layout.item_act_task_win_reward_coupon);
    }


    public static ItemActTaskWinRewardCouponBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29767, new Class[]{View.class}, ItemActTaskWinRewardCouponBinding.class);
        if (result.isSupported) {
            return (ItemActTaskWinRewardCouponBinding) result.result;
        }
        // As with inflate, the default component is used only when no patch handles the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
