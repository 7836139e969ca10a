/*
 * Gives typed access to the seven views of the layout_mkey_ability_card layout, with static
 * factories that either wrap an already inflated root or inflate the layout. Each non-deprecated
 * factory first offers its call to Robust's PatchProxy. Only when no patch takes the call does it
 * fall through to the matching deprecated overload, passing DataBindingUtil.getDefaultComponent().
 * Those overloads hand the layout id to ViewDataBinding, which builds the binding object. That
 * object's constructor fills the public final fields once, so callers can keep the references for
 * the binding's lifetime.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.self.ui.view.ShadowCardConstraintLayout;
import com.netease.gl.service.base.widget.mkey.OtpWidget;

public abstract class LayoutMkeyAbilityCardBinding extends ViewDataBinding {
    /**
     * Hot-patch hook read by every PatchProxy.proxy call in this class; a patch loaded here can
     * replace what the factories return.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final ShadowCardConstraintLayout layoutMobileKey;
    @NonNull
    public final View mobileKeyRedDot;
    @NonNull
    public final TextView myselfMkeyText;
    @NonNull
    public final ImageView tvMobileKey;
    @NonNull
    public final OtpWidget widgetOtp;

    /**
     * Stores views that a subclass has already resolved; localFieldCount goes to ViewDataBinding,
     * which sizes its observed-field tracking from it.
     */
    public LayoutMkeyAbilityCardBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivArrow, ImageView ivScan, ShadowCardConstraintLayout layoutMobileKey, View mobileKeyRedDot, TextView myselfMkeyText, ImageView tvMobileKey, OtpWidget widgetOtp) {
        super(bindingComponent, view, localFieldCount);
        this.ivArrow = ivArrow;
        this.ivScan = ivScan;
        this.layoutMobileKey = layoutMobileKey;
        this.mobileKeyRedDot = mobileKeyRedDot;
        this.myselfMkeyText = myselfMkeyText;
        this.tvMobileKey = tvMobileKey;
        this.widgetOtp = widgetOtp;
    }

    public static LayoutMkeyAbilityCardBinding bind(@NonNull View view) {
        // The arguments and their types are passed so a patch can match this signature; when
        // isSupported is true the patch result is cast and returned, otherwise the default
        // component is used.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72808, new Class[]{View.class}, LayoutMkeyAbilityCardBinding.class);
        return proxy.isSupported ? (LayoutMkeyAbilityCardBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMkeyAbilityCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutMkeyAbilityCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_mkey_ability_card);
    }

    @NonNull
    public static LayoutMkeyAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 72807, new Class[]{LayoutInflater.class}, LayoutMkeyAbilityCardBinding.class);
        return proxy.isSupported ? (LayoutMkeyAbilityCardBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMkeyAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent travels as a Byte, 1 for true and 0 for false, while the type list still
        // names Boolean.TYPE.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 72806, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutMkeyAbilityCardBinding.class);
        return proxy.isSupported ? (LayoutMkeyAbilityCardBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMkeyAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the inflated root is added to viewGroup; a null viewGroup
        // leaves the root detached with no parent-derived layout params.
        return (LayoutMkeyAbilityCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_mkey_ability_card, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutMkeyAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null parent and attachToParent false.
        return (LayoutMkeyAbilityCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_mkey_ability_card, null, false, bindingComponent);
    }
}
