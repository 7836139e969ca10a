/*
 * Gives typed access to the item_gift_reward_dialog_point_mall layout's background ImageView, icon
 * ImageView and name TextView. Unlike the float item bindings, it exposes no root field. Static
 * factories inflate the layout or bind an existing view. Each public factory first asks the Robust
 * PatchProxy hook and returns the patched result when supported. Otherwise it supplies the default
 * DataBindingComponent and reaches a deprecated overload, which hands the layout resource to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGiftRewardDialogPointMallBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
public final android.widget.ImageView ivBg;
    @NonNull
public final android.widget.ImageView ivIcon;
    @NonNull
public final android.widget.TextView tvName;
    /**
     * Only the three child views are stored; the root is left to the subclass. _localFieldCount
     * goes to ViewDataBinding for its observed-field tracking.
     */
    public ItemGiftRewardDialogPointMallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBg
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemGiftRewardDialogPointMallBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30218, new Class[]{LayoutInflater.class}, ItemGiftRewardDialogPointMallBinding.class);
        if (result.isSupported) {
            return (ItemGiftRewardDialogPointMallBinding)result.result;
        }
        // Ends in inflateInternal with a null parent and attachToRoot false, so the item view is
        // not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGiftRewardDialogPointMallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The hook takes arguments as Object[], so attachToRoot is passed as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30217, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGiftRewardDialogPointMallBinding.class);
        if (result.isSupported) {
            return (ItemGiftRewardDialogPointMallBinding)result.result;
        }
        // When attachToRoot is true and root is non-null, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGiftRewardDialogPointMallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_gift_reward_dialog_point_mall and casts the binding it yields to
        // this type.
        return (ItemGiftRewardDialogPointMallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_reward_dialog_point_mall, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemGiftRewardDialogPointMallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Shorthand for the four-argument form with no root and no attaching.
        return (ItemGiftRewardDialogPointMallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_reward_dialog_point_mall, null, false, bindingComponent);
    }
    public static ItemGiftRewardDialogPointMallBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30219, new Class[]{View.class}, ItemGiftRewardDialogPointMallBinding.class);
        if (result.isSupported) {
            return (ItemGiftRewardDialogPointMallBinding)result.result;
        }
        // Without a supporting patch, this uses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGiftRewardDialogPointMallBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Uses the item_gift_reward_dialog_point_mall layout ID to look up the binding, so the
        // view must come from that layout.
        return (ItemGiftRewardDialogPointMallBinding)bind(bindingComponent, view, R.layout.item_gift_reward_dialog_point_mall);
    }
}
