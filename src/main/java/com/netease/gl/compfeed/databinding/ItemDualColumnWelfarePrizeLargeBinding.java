/*
 * Exposes the eight views of the item_dual_column_welfare_prize_large layout, with the same field
 * names and types as the prize binding, plus static factories for it. Each bind or inflate
 * overload without a component consults PatchProxy with the static changeQuickRedirect and returns
 * the proxy's result when it is isSupported. Otherwise DataBindingUtil's default component is
 * added and the call reaches a deprecated overload. That overload passes the large layout id to
 * ViewDataBinding, which picks the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.R;

public abstract class ItemDualColumnWelfarePrizeLargeBinding extends ViewDataBinding {
    /**
     * Class-level hook shared by all instances and consulted by each non-deprecated factory below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final LinearLayout llRoot;
    /**
     * Typed as View, so callers get only View methods on it.
     */
    @NonNull
    public final View redDot;
    @NonNull
    public final RelativeLayout rlRewardIconContainer;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final ImageView vBg;
    @NonNull
    public final ImageView vCover;

    /**
     * Stores the root and its seven child views; none of the fields can be reassigned afterwards.
     */
    public ItemDualColumnWelfarePrizeLargeBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivIcon, ImageView ivNext, LinearLayout llRoot, View redDot, RelativeLayout rlRewardIconContainer, TextView tvDay, ImageView vBg, ImageView vCover) {
        super(bindingComponent, view, localFieldCount);
        this.ivIcon = ivIcon;
        this.ivNext = ivNext;
        this.llRoot = llRoot;
        this.redDot = redDot;
        this.rlRewardIconContainer = rlRewardIconContainer;
        this.tvDay = tvDay;
        this.vBg = vBg;
        this.vCover = vCover;
    }

    /**
     * For a view already inflated from the large layout; the fallback supplies the default
     * component.
     */
    public static ItemDualColumnWelfarePrizeLargeBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29979, new Class[]{View.class}, ItemDualColumnWelfarePrizeLargeBinding.class);
        return proxy.isSupported ? (ItemDualColumnWelfarePrizeLargeBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDualColumnWelfarePrizeLargeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The large layout id is what selects this binding's subclass, and the cast relies on
        // that.
        return (ItemDualColumnWelfarePrizeLargeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_dual_column_welfare_prize_large);
    }

    @NonNull
    public static ItemDualColumnWelfarePrizeLargeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Ends in the two-argument overload below, so the result is detached and has no parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29978, new Class[]{LayoutInflater.class}, ItemDualColumnWelfarePrizeLargeBinding.class);
        return proxy.isSupported ? (ItemDualColumnWelfarePrizeLargeBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDualColumnWelfarePrizeLargeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean enters the proxy's Object array as a Byte holding 1 or 0, while the Class
        // array still declares it as boolean.
        Byte b = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 29977, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDualColumnWelfarePrizeLargeBinding.class);
        return proxy.isSupported ? (ItemDualColumnWelfarePrizeLargeBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDualColumnWelfarePrizeLargeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the new root is added to viewGroup; with false it stays
        // unattached, and viewGroup, when non-null, is used only for layout parameters.
        return (ItemDualColumnWelfarePrizeLargeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_dual_column_welfare_prize_large, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemDualColumnWelfarePrizeLargeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null parent and attachToParent false.
        return (ItemDualColumnWelfarePrizeLargeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_dual_column_welfare_prize_large, null, false, bindingComponent);
    }
}
