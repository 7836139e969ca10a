/*
 * Abstract binding type for the item_register_blank layout, which exposes no views and no
 * variables, so the constructor only forwards to ViewDataBinding. The static inflate and bind
 * overloads form two layers. The public ones offer their arguments to the PatchProxy dispatcher
 * and return its result when it isSupported. Otherwise they call the deprecated overloads with
 * DataBindingUtil's default component, and those inflate or bind through ViewDataBinding.
 */
package com.netease.gl.setting.databinding;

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
import com.netease.gl.setting.R;

public abstract class ItemRegisterBlankBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemRegisterBlankBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemRegisterBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean is boxed for the patch dispatcher
        Object[] _hotfix_params = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        // boolean.class in the signature array tells the dispatcher that the Byte argument carries
        // a primitive flag, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(_hotfix_params, null, changeQuickRedirect, true, 132355, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemRegisterBlankBinding.class);
        if (result.isSupported) {
            return (ItemRegisterBlankBinding) result.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRegisterBlankBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132356, new Class[]{LayoutInflater.class}, ItemRegisterBlankBinding.class);
        if (result.isSupported) {
            return (ItemRegisterBlankBinding) result.result;
        }

        // Inflates without a parent: the forwarded call uses a null root and attachToRoot false,
        // so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRegisterBlankBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132357, new Class[]{View.class}, ItemRegisterBlankBinding.class);
        if (result.isSupported) {
            return (ItemRegisterBlankBinding) result.result;
        }

        // Wraps an existing view rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRegisterBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root; false only borrows root's layout
        // parameters.
        return (ItemRegisterBlankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_register_blank, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRegisterBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemRegisterBlankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_register_blank, null, false, component);
    }

    @Deprecated
    public static ItemRegisterBlankBinding bind(@NonNull View view, @Nullable Object component) {
        // The component comes first when calling ViewDataBinding.bind, unlike this method's own
        // parameter order.
        return (ItemRegisterBlankBinding) ViewDataBinding.bind(component, view, R.layout.item_register_blank);
    }
}
