/*
 * Exposes the thirteen views of item_banner_card_normal as typed final fields. They cover
 * background and blur images, a video container with mute and fullscreen action buttons, a text
 * overlay with title and subtitle, and two gradient views. Each entry point that takes no binding
 * component checks the Robust PatchProxy first and returns a patched result when one is supported.
 * Otherwise it adds DataBindingUtil's default component and forwards to a deprecated overload,
 * which binds or inflates this layout id through ViewDataBinding. The fields are filled once
 * through the constructor by the concrete subclass.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class ItemBannerCardNormalBinding extends ViewDataBinding {
    // Robust hotfix redirect; a loaded patch may take over the proxied methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivBlur;
    @NonNull
    public final ImageView ivVideoFullscreen;
    @NonNull
    public final ImageView ivVideoMute;
    @NonNull
    public final LinearLayout layoutVideoActions;
    @NonNull
    public final FrameLayout layoutVideoFullscreenAction;
    @NonNull
    public final FrameLayout layoutVideoMuteAction;
    @NonNull
    public final ConstraintLayout llTextOverlay;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final View viewTopGradient;
    @NonNull
    public final View viewVideoBottomGradient;

    /**
     * Receives every view in field order and stores each one unchanged. localFieldCount goes to
     * ViewDataBinding as is.
     */
    public ItemBannerCardNormalBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivBackground, ImageView ivBlur, ImageView ivVideoFullscreen, ImageView ivVideoMute, LinearLayout layoutVideoActions, FrameLayout layoutVideoFullscreenAction, FrameLayout layoutVideoMuteAction, ConstraintLayout llTextOverlay, TextView tvSubTitle, TextView tvTitle, FrameLayout videoContainer, View viewTopGradient, View viewVideoBottomGradient) {
        super(bindingComponent, view, localFieldCount);
        this.ivBackground = ivBackground;
        this.ivBlur = ivBlur;
        this.ivVideoFullscreen = ivVideoFullscreen;
        this.ivVideoMute = ivVideoMute;
        this.layoutVideoActions = layoutVideoActions;
        this.layoutVideoFullscreenAction = layoutVideoFullscreenAction;
        this.layoutVideoMuteAction = layoutVideoMuteAction;
        this.llTextOverlay = llTextOverlay;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.videoContainer = videoContainer;
        this.viewTopGradient = viewTopGradient;
        this.viewVideoBottomGradient = viewVideoBottomGradient;
    }

    public static ItemBannerCardNormalBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // With no loaded patch, isSupported is false and control falls through to the two-argument
        // bind with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 54961, paramTypes, ItemBannerCardNormalBinding.class);
        if (proxy.isSupported) {
            return (ItemBannerCardNormalBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBannerCardNormalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an inflated view tree by this layout id directly and casts the result, skipping
        // the patch check.
        return (ItemBannerCardNormalBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_banner_card_normal);
    }

    @NonNull
    public static ItemBannerCardNormalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // As with bind, a supported proxy result short-circuits the inflation entirely.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 54960, paramTypes, ItemBannerCardNormalBinding.class);
        if (proxy.isSupported) {
            return (ItemBannerCardNormalBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerCardNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean goes to the proxy packed as a Byte: 1 for true, 0 for false.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<?>[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 54959, paramTypes, ItemBannerCardNormalBinding.class);
        if (proxy.isSupported) {
            return (ItemBannerCardNormalBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBannerCardNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // A non-null viewGroup supplies layout params to the new root. When attachToParent is
        // true, the root is also added to it.
        return (ItemBannerCardNormalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_banner_card_normal, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemBannerCardNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null parent and attachToParent false, so the
        // caller must add the returned root itself.
        return (ItemBannerCardNormalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_banner_card_normal, null, false, bindingComponent);
    }
}
