/*
 * Declares the binding for a layout whose one view field is an SVGAImageView, svgaView, with
 * static factories that inflate the layout or wrap an existing view. The three-argument inflate,
 * the one-argument inflate and the one-argument bind each consult PatchProxy first and return its
 * result when it claims the call. Otherwise they add DataBindingUtil's default component and
 * delegate to a deprecated overload. Those overloads call ViewDataBinding with the
 * item_my_tab_effect_svga layout id, and the concrete subclass supplies svgaView.
 */
package com.netease.gl.databinding;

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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.R;

public abstract class ItemMyTabEffectSvgaBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final SVGAImageView svgaView;

    /**
     * Stores the view the subclass took from the bindings array; the field is final, so it stays
     * fixed for the life of the binding.
     */
    public ItemMyTabEffectSvgaBinding(Object _bindingComponent, View _root, int _localFieldCount, SVGAImageView svgaView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.svgaView = svgaView;
    }

    @NonNull
    public static ItemMyTabEffectSvgaBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemMyTabEffectSvgaBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72671, new Class[]{LayoutInflater.class}, ItemMyTabEffectSvgaBinding.class);
        if (result.isSupported) {
            return (ItemMyTabEffectSvgaBinding) result.result;
        }
        // Resolves to the two-argument deprecated overload, which inflates with no parent and
        // without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyTabEffectSvgaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ItemMyTabEffectSvgaBinding.changeQuickRedirect;
        // The boolean travels as a Byte of 1 or 0 in the argument array, matched by Boolean.TYPE
        // in the type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72670, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMyTabEffectSvgaBinding.class);
        if (result.isSupported) {
            return (ItemMyTabEffectSvgaBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMyTabEffectSvgaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMyTabEffectSvgaBinding>inflateInternal(inflater, R.layout.item_my_tab_effect_svga, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemMyTabEffectSvgaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMyTabEffectSvgaBinding>inflateInternal(inflater, R.layout.item_my_tab_effect_svga, null, false, component);
    }

    public static ItemMyTabEffectSvgaBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemMyTabEffectSvgaBinding.changeQuickRedirect;
        // Makes the same PatchProxy check as the inflate factories, with the view as the only
        // argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72672, new Class[]{View.class}, ItemMyTabEffectSvgaBinding.class);
        if (result.isSupported) {
            return (ItemMyTabEffectSvgaBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMyTabEffectSvgaBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding that ViewDataBinding.bind resolves for the view and this layout id,
        // cast to this type.
        return (ItemMyTabEffectSvgaBinding) bind(component, view, R.layout.item_my_tab_effect_svga);
    }
}
