/*
 * Abstract binding for a layout whose only exposed view is a RoundedImageView cover. bind and the
 * public inflate overloads first offer the call to PatchProxy. When the result does not report
 * isSupported, they delegate to a deprecated overload with DataBindingUtil's default component.
 * That overload wraps ViewDataBinding.bind or inflateInternal with this class's fixed layout
 * argument. The concrete subclass hands the image view to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemComponentRoleLynxHolderLoadingBinding extends ViewDataBinding {
    /**
     * Static hook read by all three PatchProxy.proxy calls below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RoundedImageView ivCover;

    /**
     * Takes a single view after localFieldCount, so the subclass passes exactly one bound view.
     */
    public ItemComponentRoleLynxHolderLoadingBinding(Object component, View view, int localFieldCount, RoundedImageView ivCover) {
        super(component, view, localFieldCount);
        this.ivCover = ivCover;
    }

    public static ItemComponentRoleLynxHolderLoadingBinding bind(@NonNull View view) {
        // The result of the proxy is cast and returned only when isSupported is set. Otherwise the
        // view is bound with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29903, new Class[]{View.class}, ItemComponentRoleLynxHolderLoadingBinding.class);
        return proxy.isSupported ? (ItemComponentRoleLynxHolderLoadingBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentRoleLynxHolderLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The fallback inflates with no parent by way of the two-argument overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29902, new Class[]{LayoutInflater.class}, ItemComponentRoleLynxHolderLoadingBinding.class);
        return proxy.isSupported ? (ItemComponentRoleLynxHolderLoadingBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentRoleLynxHolderLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The flag is boxed as a Byte of 1 or 0 for the proxy arguments, and passed as is to the
        // four-argument fallback.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29901, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComponentRoleLynxHolderLoadingBinding.class);
        return proxy.isSupported ? (ItemComponentRoleLynxHolderLoadingBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemComponentRoleLynxHolderLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this view to this class.
        return (ItemComponentRoleLynxHolderLoadingBinding) ViewDataBinding.bind(component, view, R.layout.item_component_role_lynx_holder_loading);
    }

    @Deprecated
    @NonNull
    public static ItemComponentRoleLynxHolderLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (ItemComponentRoleLynxHolderLoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_role_lynx_holder_loading, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentRoleLynxHolderLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Parent is null and attach is false, so the caller must add the returned root to a
        // container itself.
        return (ItemComponentRoleLynxHolderLoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_role_lynx_holder_loading, null, false, component);
    }
}
