/*
 * Gives typed access to the views of layout item_act_task_win_reward_gamegift and the static ways
 * to inflate or bind it. Inflating calls ViewDataBinding.inflateInternal with the layout resource,
 * and binding an existing view calls ViewDataBinding.bind with the same layout id. The concrete
 * subclass supplies the views. Each non-deprecated overload first asks PatchProxy whether a patch
 * takes the call and returns its result if so. Otherwise it falls through to a deprecated overload
 * with DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemActTaskWinRewardGamegiftBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * The fields are final, assigned once in the constructor from views the subclass finds by id.
     * Unlike the coupon binding, there is a LinearLayout container and no action or role text.
     */
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvWinTime;


    /**
     * The order of these parameters is the contract with the subclass, which must pass the views
     * in the same order. _localFieldCount tells the base class how many observable fields to
     * track.
     */
    public ItemActTaskWinRewardGamegiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , LinearLayout layoutInfo
        , TextView tvInfo
        , TextView tvName
        , TextView tvWinTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutInfo = layoutInfo;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvWinTime = tvWinTime;
    }

    @Deprecated
    @NonNull
    public static ItemActTaskWinRewardGamegiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout against parent and returns the binding for the new
        // root. The root is added to parent only when attachToParent is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_act_task_win_reward_gamegift, parent, attachToParent, component);
    }


    @Deprecated
    @NonNull
    public static ItemActTaskWinRewardGamegiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent inflates a detached root that gets no layout params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_act_task_win_reward_gamegift, null, false, component);
    }

    @NonNull
    public static ItemActTaskWinRewardGamegiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The patch dispatcher receives the arguments as an array, with the boolean stored as a
        // Byte of 1 or 0. The null target and the true flag mark the call as static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29769, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemActTaskWinRewardGamegiftBinding.class);
        if (result.isSupported) {
            return (ItemActTaskWinRewardGamegiftBinding) result.result;
        }
        // Without a handling patch, the four-argument overload runs with DataBindingUtil's default
        // component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ItemActTaskWinRewardGamegiftBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29770, new Class[]{LayoutInflater.class}, ItemActTaskWinRewardGamegiftBinding.class);
        if (result.isSupported) {
            return (ItemActTaskWinRewardGamegiftBinding) result.result;
        }
        // Routes through the two-argument overload, which never attaches the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ItemActTaskWinRewardGamegiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind uses the layout id to choose which binding class to build for view. The
        // cast returns it as this type.
        return (ItemActTaskWinRewardGamegiftBinding)bind(component, view, R.layout.item_act_task_win_reward_gamegift);
    }


    public static ItemActTaskWinRewardGamegiftBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29771, new Class[]{View.class}, ItemActTaskWinRewardGamegiftBinding.class);
        if (result.isSupported) {
            return (ItemActTaskWinRewardGamegiftBinding) result.result;
        }
        // Uses the default component once no patch has taken the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
