/*
 * Declares the binding for a layout whose single view field is a media3 PlayerView,
 * vip67VideoPlayer. It offers static factories that inflate the item_my_tab_effect_video layout or
 * bind a view already inflated from it. The non-deprecated factories check PatchProxy first and
 * return its result when it supports the call. Otherwise they pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding. The abstract class holds only
 * the view reference, and the concrete subclass does the rebinding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemMyTabEffectVideoBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Not null once the binding is constructed; in the subclass it is the same PlayerView that
     * serves as the layout's root.
     */
    @NonNull
    public final PlayerView vip67VideoPlayer;

    public ItemMyTabEffectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerView vip67VideoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vip67VideoPlayer = vip67VideoPlayer;
    }

    @NonNull
    public static ItemMyTabEffectVideoBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemMyTabEffectVideoBinding.changeQuickRedirect;
        // The argument and type arrays describe this one-parameter overload; the receiver is null
        // because the call is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72675, new Class[]{LayoutInflater.class}, ItemMyTabEffectVideoBinding.class);
        if (result.isSupported) {
            return (ItemMyTabEffectVideoBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyTabEffectVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ItemMyTabEffectVideoBinding.changeQuickRedirect;
        // attachToRoot becomes a Byte of 1 or 0 in the arguments, while the declared type stays a
        // primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72674, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMyTabEffectVideoBinding.class);
        if (result.isSupported) {
            return (ItemMyTabEffectVideoBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMyTabEffectVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // lends layout params.
        return ViewDataBinding.<ItemMyTabEffectVideoBinding>inflateInternal(inflater, R.layout.item_my_tab_effect_video, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemMyTabEffectVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMyTabEffectVideoBinding>inflateInternal(inflater, R.layout.item_my_tab_effect_video, null, false, component);
    }

    public static ItemMyTabEffectVideoBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemMyTabEffectVideoBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72676, new Class[]{View.class}, ItemMyTabEffectVideoBinding.class);
        if (result.isSupported) {
            return (ItemMyTabEffectVideoBinding) result.result;
        }
        // Falls back to the two-argument bind with the default component when PatchProxy does not
        // take the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMyTabEffectVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMyTabEffectVideoBinding) bind(component, view, R.layout.item_my_tab_effect_video);
    }
}
