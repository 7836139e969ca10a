/*
 * Declares the binding for a layout whose only view field is an ImageView named background. It
 * supplies static factories that inflate that layout or bind a view already inflated from it. Each
 * non-deprecated factory first asks PatchProxy whether to take over the call, and returns its
 * result if so. Otherwise it fills in DataBindingUtil's default component and falls through to a
 * deprecated overload that does the work through ViewDataBinding. The concrete subclass passes in
 * the view through its constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemMyTabEffectStaticImageBinding extends ViewDataBinding {

    /**
     * The static factories pass this redirect to PatchProxy; each subclass declares its own field
     * for its instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView background;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and it is forwarded
     * unchanged to ViewDataBinding.
     */
    public ItemMyTabEffectStaticImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView background) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
    }

    @NonNull
    public static ItemMyTabEffectStaticImageBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemMyTabEffectStaticImageBinding.changeQuickRedirect;
        // The inflater goes in the argument array and its class in the type array, so PatchProxy
        // sees the full signature; the receiver is null because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72667, new Class[]{LayoutInflater.class}, ItemMyTabEffectStaticImageBinding.class);
        if (result.isSupported) {
            return (ItemMyTabEffectStaticImageBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyTabEffectStaticImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ItemMyTabEffectStaticImageBinding.changeQuickRedirect;
        // attachToRoot is packed as a Byte holding 1 or 0 in the argument array, while the type
        // array still declares a primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72666, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMyTabEffectStaticImageBinding.class);
        if (result.isSupported) {
            return (ItemMyTabEffectStaticImageBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMyTabEffectStaticImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root. With attachToRoot false, root only supplies layout params
        // and the new view is returned unattached.
        return ViewDataBinding.<ItemMyTabEffectStaticImageBinding>inflateInternal(inflater, R.layout.item_my_tab_effect_static_image, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemMyTabEffectStaticImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above but with no parent, so the layout's root gets no parent
        // layout params.
        return ViewDataBinding.<ItemMyTabEffectStaticImageBinding>inflateInternal(inflater, R.layout.item_my_tab_effect_static_image, null, false, component);
    }

    public static ItemMyTabEffectStaticImageBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemMyTabEffectStaticImageBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72668, new Class[]{View.class}, ItemMyTabEffectStaticImageBinding.class);
        if (result.isSupported) {
            return (ItemMyTabEffectStaticImageBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMyTabEffectStaticImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the view and this layout's id to ViewDataBinding.bind, which resolves the binding
        // for that layout; the cast assumes the result is this type.
        return (ItemMyTabEffectStaticImageBinding) bind(component, view, R.layout.item_my_tab_effect_static_image);
    }
}
