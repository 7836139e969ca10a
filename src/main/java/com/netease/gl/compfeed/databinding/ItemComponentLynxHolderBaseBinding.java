/*
 * Declares the binding type for the Lynx holder layout and exposes its three frame views as final
 * fields. It also supplies static inflate and bind factories. Each public factory first offers the
 * call to PatchProxy and returns that result when it is supported. Otherwise it forwards to a
 * deprecated overload with DataBindingUtil's default component, which works through
 * ViewDataBinding and casts the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemComponentLynxHolderBaseBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout flLoading;
    @NonNull
    public final FrameLayout flRoot;

    public ItemComponentLynxHolderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer
        , FrameLayout flLoading
        , FrameLayout flRoot
    ) {
        // The base class keeps the root and the local field count. The implementation passes 0,
        // since it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.flLoading = flLoading;
        this.flRoot = flRoot;
    }

    //initialize
    @NonNull
    public static ItemComponentLynxHolderBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 or 0, while the type array still names
        // boolean.class. A supported result replaces inflation entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29861, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemComponentLynxHolderBaseBinding.class);
        if (result.isSupported) {
            return (ItemComponentLynxHolderBaseBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComponentLynxHolderBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29862, new Class[]{LayoutInflater.class}, ItemComponentLynxHolderBaseBinding.class);
        if (result.isSupported) {
            return (ItemComponentLynxHolderBaseBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemComponentLynxHolderBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates item_component_lynx_holder_base into root, attaching only when
        // attachToRoot is true. It returns the binding created for that layout.
        return (ItemComponentLynxHolderBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_component_lynx_holder_base, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemComponentLynxHolderBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give a detached root, which the caller must add to a parent
        // itself.
        return (ItemComponentLynxHolderBaseBinding) ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_component_lynx_holder_base, null, false, bindingComponent);
    }
    //bind
    public static ItemComponentLynxHolderBaseBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29863, new Class[]{View.class}, ItemComponentLynxHolderBaseBinding.class);
        if (result.isSupported) {
            return (ItemComponentLynxHolderBaseBinding) result.result;
        }
        // Binds views that are already inflated instead of creating new ones. The view passed in
        // should be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemComponentLynxHolderBaseBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind builds the binding over the existing hierarchy for the given layout
        // id, so no views are created.
        return (ItemComponentLynxHolderBaseBinding) ViewDataBinding.bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.item_component_lynx_holder_base);
    }
}
