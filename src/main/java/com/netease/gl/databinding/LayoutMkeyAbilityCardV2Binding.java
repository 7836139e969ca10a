/*
 * Binding class for layout_mkey_ability_card_v2 that exposes the same seven field names as
 * LayoutMkeyAbilityCardBinding. Three types differ: ivScan is an AppCompatImageView, tvMobileKey
 * is a TextView and widgetOtp is an OtpWidgetV2. The static factories follow the same chain, with
 * public overloads consulting PatchProxy through changeQuickRedirect. Unless a patch answers, they
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call into
 * ViewDataBinding with the v2 layout id rather than the first card's id.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.self.ui.view.ShadowCardConstraintLayout;
import com.netease.gl.selfv2.card.mkey.OtpWidgetV2;

public abstract class LayoutMkeyAbilityCardV2Binding extends ViewDataBinding {
    /**
     * Patch hook consulted by the three non-deprecated factories; it is a separate static field
     * from the first card class's hook, so each class is patched on its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final AppCompatImageView ivScan;
    @NonNull
    public final ShadowCardConstraintLayout layoutMobileKey;
    @NonNull
    public final View mobileKeyRedDot;
    @NonNull
    public final TextView myselfMkeyText;
    @NonNull
    public final TextView tvMobileKey;
    @NonNull
    public final OtpWidgetV2 widgetOtp;

    /**
     * myselfMkeyText and tvMobileKey are adjacent TextView parameters, so a caller can swap them
     * without a compile error.
     */
    public LayoutMkeyAbilityCardV2Binding(Object bindingComponent, View view, int localFieldCount, ImageView ivArrow, AppCompatImageView ivScan, ShadowCardConstraintLayout layoutMobileKey, View mobileKeyRedDot, TextView myselfMkeyText, TextView tvMobileKey, OtpWidgetV2 widgetOtp) {
        super(bindingComponent, view, localFieldCount);
        this.ivArrow = ivArrow;
        this.ivScan = ivScan;
        this.layoutMobileKey = layoutMobileKey;
        this.mobileKeyRedDot = mobileKeyRedDot;
        this.myselfMkeyText = myselfMkeyText;
        this.tvMobileKey = tvMobileKey;
        this.widgetOtp = widgetOtp;
    }

    public static LayoutMkeyAbilityCardV2Binding bind(@NonNull View view) {
        // If no patch claims the call, binding uses the default component registered with
        // DataBindingUtil, which the next overload accepts as null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72812, new Class[]{View.class}, LayoutMkeyAbilityCardV2Binding.class);
        return proxy.isSupported ? (LayoutMkeyAbilityCardV2Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMkeyAbilityCardV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutMkeyAbilityCardV2Binding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_mkey_ability_card_v2);
    }

    @NonNull
    public static LayoutMkeyAbilityCardV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 72811, new Class[]{LayoutInflater.class}, LayoutMkeyAbilityCardV2Binding.class);
        return proxy.isSupported ? (LayoutMkeyAbilityCardV2Binding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMkeyAbilityCardV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 for the patch argument array.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 72810, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutMkeyAbilityCardV2Binding.class);
        return proxy.isSupported ? (LayoutMkeyAbilityCardV2Binding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMkeyAbilityCardV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // viewGroup supplies layout params for the root; only with attachToParent true is the root
        // also added to it.
        return (LayoutMkeyAbilityCardV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_mkey_ability_card_v2, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutMkeyAbilityCardV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root has no parent-derived layout params and is not
        // attached anywhere.
        return (LayoutMkeyAbilityCardV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_mkey_ability_card_v2, null, false, bindingComponent);
    }
}
