/*
 * Binding for the item_add_manager_tips layout, which exposes no views by id, so the class only
 * creates bindings. The static inflate and bind factories first let PatchProxy answer through
 * changeQuickRedirect. Without a patch, they fall through to deprecated overloads that pass the
 * layout id and component to the data binding library.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;

public abstract class ItemAddManagerTipsBinding extends ViewDataBinding {
    /**
     * Patch hook used by the PatchProxy calls in this class; while no patch is installed, the
     * normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No view fields exist here, so callers reach the inflated view only through getRoot().
     */
    public ItemAddManagerTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemAddManagerTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Static method, so the receiver is null and the static flag is true; the Class array
        // matches the LayoutInflater parameter.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77961,
            new Class[]{LayoutInflater.class}, ItemAddManagerTipsBinding.class);
        if (result.isSupported) {
            return (ItemAddManagerTipsBinding) result.result;
        }
        // Falls through using the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddManagerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Robust passes boolean arguments boxed as a Byte
        Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
            true, 77960, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
            ItemAddManagerTipsBinding.class);
        if (result.isSupported) {
            return (ItemAddManagerTipsBinding) result.result;
        }
        // attachToRoot true adds the inflated view to root. A non-null root with attachToRoot
        // false only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddManagerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates item_add_manager_tips and returns the binding the library creates for that id.
        return ViewDataBinding.<ItemAddManagerTipsBinding>inflateInternal(inflater, R.layout.item_add_manager_tips, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemAddManagerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root is neither attached nor given container layout parameters.
        return ViewDataBinding.<ItemAddManagerTipsBinding>inflateInternal(inflater, R.layout.item_add_manager_tips, null, false, component);
    }

    public static ItemAddManagerTipsBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77962,
            new Class[]{View.class}, ItemAddManagerTipsBinding.class);
        if (result.isSupported) {
            return (ItemAddManagerTipsBinding) result.result;
        }
        // The view must come from item_add_manager_tips, because that layout id selects the
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddManagerTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAddManagerTipsBinding)bind(component, view, R.layout.item_add_manager_tips);
    }
}
