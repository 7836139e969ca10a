/*
 * Abstract binding for the item_no_role layout that exposes one TextView, btnBind, and offers
 * static factories that bind an existing view or inflate a new one. Each of the three
 * non-deprecated factories first asks PatchProxy whether a patched result exists and returns it if
 * so. Otherwise it forwards to a deprecated overload, passing
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads do the real work through
 * ViewDataBinding.bind or inflateInternal, always with R.layout.item_no_role.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemNoRoleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    // views
    @NonNull
    public final TextView btnBind;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; btnBind is kept as a final
     * reference, so callers need no view lookup.
     */
    public ItemNoRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnBind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBind = btnBind;
    }

    public static ItemNoRoleBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78186, new Class[]{View.class}, ItemNoRoleBinding.class);
        if (result.isSupported) {
            return (ItemNoRoleBinding) result.result;
        }
        // Reached only when no patch claims the call; the default component is then supplied as
        // the component argument.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNoRoleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNoRoleBinding) bind(component, view, R.layout.item_no_role);
    }

    @NonNull
    public static ItemNoRoleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78185, new Class[]{LayoutInflater.class}, ItemNoRoleBinding.class);
        if (result.isSupported) {
            return (ItemNoRoleBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNoRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes its
        // arguments as an Object array while the Class array still declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78184, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemNoRoleBinding.class);
        if (result.isSupported) {
            return (ItemNoRoleBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNoRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemNoRoleBinding) inflateInternal(inflater, R.layout.item_no_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemNoRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated detached: root is null and attachToRoot is false.
        return (ItemNoRoleBinding) inflateInternal(inflater, R.layout.item_no_role, null, false, component);
    }
}
