/*
 * Typed holder for the six id-bearing views of the item_day_reward layout: two images, a relative
 * container, a day label and two plain views. Its static inflate and bind methods ask PatchProxy
 * first. Unless the proxy claims the call, they delegate to deprecated overloads that pass
 * R.layout.item_day_reward and the default component to ViewDataBinding. ItemDayRewardBindingImpl
 * is the subclass here that maps the views and supplies them through the constructor.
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

public abstract class ItemDayRewardBinding extends ViewDataBinding {
    /**
     * Redirect shared by the three patchable static factories in this class; each call reads it at
     * the time of the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final RelativeLayout rlRewardIconContainer;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final View vBg;
    /**
     * vBg and vCover are typed only as View, so no widget-specific methods are available on them
     * without a cast.
     */
    @NonNull
    public final View vCover;

    /**
     * localFieldCount is the observable local field count; ItemDayRewardBindingImpl passes 0. Argument order
     * must match the casts in that class's private constructor.
     */
    public ItemDayRewardBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivIcon, ImageView ivNext, RelativeLayout rlRewardIconContainer, TextView tvDay, View vBg, View vCover) {
        super(bindingComponent, view, localFieldCount);
        this.ivIcon = ivIcon;
        this.ivNext = ivNext;
        this.rlRewardIconContainer = rlRewardIconContainer;
        this.tvDay = tvDay;
        this.vBg = vBg;
        this.vCover = vCover;
    }

    @NonNull
    public static ItemDayRewardBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Static call, so the receiver is null and the flag is true; the class objects describe
        // the single LayoutInflater parameter and the return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 29950, new Class[]{LayoutInflater.class}, ItemDayRewardBinding.class);
        // A claimed call returns the proxy's result cast to this type and skips inflation.
        if (result.isSupported) {
            return (ItemDayRewardBinding) result.result;
        }
        // Default path: inflates with no parent and without attaching, using DataBindingUtil's
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDayRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed as 1 or 0 so the boolean can sit in the Object array next to inflater and root.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, redirect, true, 29949, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDayRewardBinding.class);
        if (result.isSupported) {
            return (ItemDayRewardBinding) result.result;
        }
        // root may be null; with attachToRoot false the view is returned detached, and with true
        // it is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDayRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chosen here decides which binding inflateInternal builds; the cast fails
        // with ClassCastException if that binding is of another type.
        return (ItemDayRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_day_reward, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemDayRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, like the four-argument form given null and false.
        return (ItemDayRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_day_reward, null, false, component);
    }

    /**
     * For a view already inflated from item_day_reward, with the same patch-first check as the
     * inflate methods.
     */
    public static ItemDayRewardBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 29951, new Class[]{View.class}, ItemDayRewardBinding.class);
        if (result.isSupported) {
            return (ItemDayRewardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDayRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind receives the component first, then the view and the layout id.
        return (ItemDayRewardBinding) ViewDataBinding.bind(component, view, R.layout.item_day_reward);
    }
}
