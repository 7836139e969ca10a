/*
 * Abstract data-binding type for the item_registered_role_empty layout. It exposes that layout's
 * button text, image and title views as final fields, which subclasses fill in their constructors.
 * Callers get an instance through the static bind and inflate methods. The one-argument bind, the
 * one-argument inflate and the three-argument inflate each first ask Robust's PatchProxy whether
 * an installed patch returns the result. Otherwise they delegate to a deprecated overload with
 * DataBindingUtil's default component. Those overloads end in ViewDataBinding.bind or
 * inflateInternal with the layout id, and the returned binding is cast to this type.
 */
package com.netease.gl.setting.databinding;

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
import com.netease.gl.setting.R;

public abstract class ItemRegisteredRoleEmptyBinding extends ViewDataBinding {
    /**
     * Robust patch handle that every PatchProxy.proxy call in this class passes, so a patch
     * installed here can take over those calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView btnBind;
    @NonNull
    public final ImageView ivNoRegisterRole;
    @NonNull
    public final TextView tvNoRegisterRoleTitle;
    
    /**
     * Receives views that the concrete subclass has already looked up and only stores them.
     * _localFieldCount goes straight to ViewDataLayout's base constructor.
     */
    public ItemRegisteredRoleEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView btnBind, ImageView ivNoRegisterRole, TextView tvNoRegisterRoleTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBind = btnBind;
        this.ivNoRegisterRole = ivNoRegisterRole;
        this.tvNoRegisterRoleTitle = tvNoRegisterRoleTitle;
    }

    // Robust hot-patch hook: an installed patch may supply the result instead
    public static ItemRegisteredRoleEmptyBinding bind(@NonNull View view) {
        // The argument array and the Class array must describe bind(View) exactly, with View.class
        // as the only parameter type, so a patch can match this call to its replacement.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132365,
                new Class[]{View.class}, ItemRegisteredRoleEmptyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRegisteredRoleEmptyBinding) proxyResult.result;
        }
        // Reached only when no patch claims the call, which is the normal path.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRegisteredRoleEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_registered_role_empty. A null component is passed
        // through unchanged to the base bind.
        return (ItemRegisteredRoleEmptyBinding) bind(component, view, R.layout.item_registered_role_empty);
    }

    @NonNull
    public static ItemRegisteredRoleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132364,
                new Class[]{LayoutInflater.class}, ItemRegisteredRoleEmptyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRegisteredRoleEmptyBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRegisteredRoleEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean is boxed into a Byte so it fits the Object argument array, while the Class
        // array still declares boolean.class as the parameter type.
        Byte attachFlag = new Byte((byte) (attachToRoot ? 1 : 0));
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
                changeQuickRedirect, true, 132363,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ItemRegisteredRoleEmptyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRegisteredRoleEmptyBinding) proxyResult.result;
        }
        // No patch applied, so inflation continues with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRegisteredRoleEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated view is also added to root. If it is false, root
        // is used only to supply layout parameters.
        return (ItemRegisteredRoleEmptyBinding) inflateInternal(inflater, R.layout.item_registered_role_empty, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRegisteredRoleEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attach false, the inflated view has no parent, so the caller must
        // add it to a view hierarchy.
        return (ItemRegisteredRoleEmptyBinding) inflateInternal(inflater, R.layout.item_registered_role_empty, null,
                false, component);
    }

}
