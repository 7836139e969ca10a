/*
 * Holds the eight views of the item_dual_column_welfare_prize layout, including its root
 * LinearLayout, and the factory methods that produce a binding for it. Calls to bind and inflate
 * without a component first go through PatchProxy with the class-wide changeQuickRedirect. Only
 * when that result is not isSupported do they pass DataBindingUtil's default component on to the
 * deprecated overloads. Those hand the layout id to ViewDataBinding, which creates the concrete
 * subclass and so fills the final fields.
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

public abstract class ItemDualColumnWelfarePrizeBinding extends ViewDataBinding {
    /**
     * Shared across all instances; every non-deprecated static factory here hands it to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final LinearLayout llRoot;
    /**
     * Typed as a plain View rather than an image or text widget, so only View operations are
     * available on it.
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
     * llRoot is the layout's root and is passed in like the other views; all eight references are
     * fixed once the constructor returns.
     */
    public ItemDualColumnWelfarePrizeBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivIcon, ImageView ivNext, LinearLayout llRoot, View redDot, RelativeLayout rlRewardIconContainer, TextView tvDay, ImageView vBg, ImageView vCover) {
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
     * Binds a view that was inflated elsewhere; the fallback path supplies the default component.
     */
    public static ItemDualColumnWelfarePrizeBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29975, new Class[]{View.class}, ItemDualColumnWelfarePrizeBinding.class);
        return proxy.isSupported ? (ItemDualColumnWelfarePrizeBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDualColumnWelfarePrizeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast to this type relies on the layout id selecting this binding's subclass.
        return (ItemDualColumnWelfarePrizeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_dual_column_welfare_prize);
    }

    @NonNull
    public static ItemDualColumnWelfarePrizeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Falls back to the two-argument deprecated form, which inflates with no parent and
        // without attaching.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29974, new Class[]{LayoutInflater.class}, ItemDualColumnWelfarePrizeBinding.class);
        return proxy.isSupported ? (ItemDualColumnWelfarePrizeBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDualColumnWelfarePrizeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Boxing the boolean as a Byte of 1 or 0 lets it travel in the Object array passed to the
        // proxy.
        Byte b = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 29973, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDualColumnWelfarePrizeBinding.class);
        return proxy.isSupported ? (ItemDualColumnWelfarePrizeBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDualColumnWelfarePrizeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the root joins viewGroup during inflation; otherwise
        // viewGroup only shapes the root's layout parameters.
        return (ItemDualColumnWelfarePrizeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_dual_column_welfare_prize, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemDualColumnWelfarePrizeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Detached inflation with a null parent and false, so the caller must add the returned
        // root to a container itself.
        return (ItemDualColumnWelfarePrizeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_dual_column_welfare_prize, null, false, bindingComponent);
    }
}
