/*
 * Holds typed references to the ten views of item_banner_card_return. These are four images, a
 * ConstraintLayout with two TextViews for the more-game info, and three plain views used for the
 * background and gradients. Each bind and inflate entry point that takes no binding component asks
 * the Robust PatchProxy first and returns the patched result whenever isSupported is true.
 * Otherwise it supplies DataBindingUtil's default component and delegates to a deprecated
 * overload. That overload binds or inflates this layout id through ViewDataBinding and casts the
 * result to this type. A concrete subclass fills the fields once through the constructor.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;

public abstract class ItemBannerCardReturnBinding extends ViewDataBinding {
    // Robust hotfix redirect; a loaded patch may take over the proxied methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBlur;
    @NonNull
    public final ImageView ivMainImage;
    @NonNull
    public final ImageView ivMoreGame;
    @NonNull
    public final ImageView ivMoreGameArrow;
    @NonNull
    public final ConstraintLayout layoutMoreGameInfo;
    @NonNull
    public final TextView tvMoreGame;
    @NonNull
    public final TextView tvMoreGameName;
    @NonNull
    public final View viewBackground;
    @NonNull
    public final View viewGradientOverlay;
    @NonNull
    public final View viewTopGradient;

    /**
     * Stores each view in the matching final field without checks; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    public ItemBannerCardReturnBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivBlur, ImageView ivMainImage, ImageView ivMoreGame, ImageView ivMoreGameArrow, ConstraintLayout layoutMoreGameInfo, TextView tvMoreGame, TextView tvMoreGameName, View viewBackground, View viewGradientOverlay, View viewTopGradient) {
        super(bindingComponent, view, localFieldCount);
        this.ivBlur = ivBlur;
        this.ivMainImage = ivMainImage;
        this.ivMoreGame = ivMoreGame;
        this.ivMoreGameArrow = ivMoreGameArrow;
        this.layoutMoreGameInfo = layoutMoreGameInfo;
        this.tvMoreGame = tvMoreGame;
        this.tvMoreGameName = tvMoreGameName;
        this.viewBackground = viewBackground;
        this.viewGradientOverlay = viewGradientOverlay;
        this.viewTopGradient = viewTopGradient;
    }

    public static ItemBannerCardReturnBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // Static call, so no receiver is passed. A supported result short-circuits the default
        // bind below.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 54965, paramTypes, ItemBannerCardReturnBinding.class);
        if (proxy.isSupported) {
            return (ItemBannerCardReturnBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBannerCardReturnBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an inflated view by this layout id directly, without consulting the patch proxy.
        return (ItemBannerCardReturnBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_banner_card_return);
    }

    @NonNull
    public static ItemBannerCardReturnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // When no patch claims the call, inflation goes through the two-argument form with the
        // default component.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 54964, paramTypes, ItemBannerCardReturnBinding.class);
        if (proxy.isSupported) {
            return (ItemBannerCardReturnBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerCardReturnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is handed to the proxy as a Byte of 1 or 0, alongside a paramTypes entry
        // of boolean.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<?>[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 54963, paramTypes, ItemBannerCardReturnBinding.class);
        if (proxy.isSupported) {
            return (ItemBannerCardReturnBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBannerCardReturnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // A non-null viewGroup supplies layout params to the new root. When attachToParent is
        // true, the root is also added to that parent.
        return (ItemBannerCardReturnBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_banner_card_return, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemBannerCardReturnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller receives a detached
        // root and must add it itself.
        return (ItemBannerCardReturnBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_banner_card_return, null, false, bindingComponent);
    }
}
