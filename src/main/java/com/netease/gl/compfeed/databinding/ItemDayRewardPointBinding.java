/*
 * Holds typed references to the seven id-bearing views of the item_day_reward_point layout: four
 * images, a relative container, a day label and a plain cover view. Public inflate and bind
 * entries let PatchProxy answer first. Otherwise they pass the default component to deprecated
 * overloads, which call ViewDataBinding with R.layout.item_day_reward_point and cast the result.
 * ItemDayRewardPointBindingImpl is the subclass here whose constructor feeds the seven fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemDayRewardPointBinding extends ViewDataBinding {
    /**
     * Redirect read by each patchable static factory and passed straight to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivDayShadow;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final RelativeLayout rlRewardIconContainer;
    @NonNull
    public final TextView tvDay;
    /**
     * vCover is typed as View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View vCover;

    /**
     * localFieldCount is the observable local field count; ItemDayRewardPointBindingImpl passes 0. Parameter
     * order differs from the id slot order, so ivDayShadow comes second here but uses slot 7.
     */
    public ItemDayRewardPointBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivBg, ImageView ivDayShadow, ImageView ivIcon, ImageView ivLock, RelativeLayout rlRewardIconContainer, TextView tvDay, View vCover) {
        super(bindingComponent, view, localFieldCount);
        this.ivBg = ivBg;
        this.ivDayShadow = ivDayShadow;
        this.ivIcon = ivIcon;
        this.ivLock = ivLock;
        this.rlRewardIconContainer = rlRewardIconContainer;
        this.tvDay = tvDay;
        this.vCover = vCover;
    }

    @NonNull
    public static ItemDayRewardPointBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The receiver is null because the method is static; the class array describes one
        // LayoutInflater parameter and the declared return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 29954, new Class[]{LayoutInflater.class}, ItemDayRewardPointBinding.class);
        // The proxy's result is returned instead of inflating when isSupported is true.
        if (result.isSupported) {
            return (ItemDayRewardPointBinding) result.result;
        }
        // Fallback inflates detached with no parent, using DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDayRewardPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed as 1 or 0 so attachToRoot can travel in the Object array with inflater and root.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, redirect, true, 29953, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDayRewardPointBinding.class);
        if (result.isSupported) {
            return (ItemDayRewardPointBinding) result.result;
        }
        // Same fallback, but keeps the caller's root and attachToRoot; e.g. (inflater, parent,
        // false) takes layout params from parent and leaves the view detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDayRewardPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The chosen layout id determines the binding type inflateInternal returns; a mismatch
        // fails at this cast.
        return (ItemDayRewardPointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_day_reward_point, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemDayRewardPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return (ItemDayRewardPointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_day_reward_point, null, false, component);
    }

    /**
     * Binds a view already inflated from item_day_reward_point instead of creating one; the proxy
     * check comes first.
     */
    public static ItemDayRewardPointBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 29955, new Class[]{View.class}, ItemDayRewardPointBinding.class);
        if (result.isSupported) {
            return (ItemDayRewardPointBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDayRewardPointBinding bind(@NonNull View view, @Nullable Object component) {
        // The component, view and layout id go to ViewDataBinding.bind, and the result is cast to
        // this type.
        return (ItemDayRewardPointBinding) ViewDataBinding.bind(component, view, R.layout.item_day_reward_point);
    }
}
