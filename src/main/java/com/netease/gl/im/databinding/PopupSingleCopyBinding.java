/*
 * Gives typed access to the popup_single_copy layout, with no view fields, only the root handled
 * by ViewDataBinding. Static factories first offer the call to PatchProxy and use its result when
 * it reports the call as supported. Otherwise they pass the default binding component to
 * deprecated overloads that name the layout id and cast ViewDataBinding's result to this type.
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

/**
 * 用于映射popup_single_copy.xml中的id与java文件中相关变量或者属性进行绑定。
 */
public abstract class PopupSingleCopyBinding extends ViewDataBinding {
    /**
     * Patch hook read by PatchProxy.proxy in inflate(inflater), bind(view) and the three-argument
     * inflate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes no views beyond the root; _localFieldCount goes straight to ViewDataBinding.
     */
    public PopupSingleCopyBinding(Object _bindingComponent, View _root, int _localFieldCount ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates without a parent and without attaching, by way of the overload that takes a binding
     * component.
     */
    @NonNull
    public static PopupSingleCopyBinding inflate(@NonNull LayoutInflater inflater) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 78698,
                new Class[] {LayoutInflater.class}, PopupSingleCopyBinding.class);
        if (result.isSupported) {
            return (PopupSingleCopyBinding)result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view, which the final lookup expects to be the root of
     * popup_single_copy.
     */
    public static PopupSingleCopyBinding bind(@NonNull View view) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true,
                78699, new Class[] {View.class}, PopupSingleCopyBinding.class);
        if (result.isSupported) {
            return (PopupSingleCopyBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupSingleCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, matched by boolean.class
        // in the type array.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {inflater, root, b}, null, changeQuickRedirect, true, 78697,
                new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, PopupSingleCopyBinding.class);
        if (result.isSupported) {
            return (PopupSingleCopyBinding)result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates popup_single_copy under root, attaching it only when attachToRoot is true.
     */
    @Deprecated
    @NonNull
    public static PopupSingleCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PopupSingleCopyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_single_copy, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the four-argument form with a null root and no attaching.
     */
    @Deprecated
    @NonNull
    public static PopupSingleCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PopupSingleCopyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_single_copy, null, false, bindingComponent);
    }

    /**
     * ViewDataBinding.bind looks up the binding for view using this layout id.
     */
    @Deprecated
    public static PopupSingleCopyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PopupSingleCopyBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.popup_single_copy);
    }
}
