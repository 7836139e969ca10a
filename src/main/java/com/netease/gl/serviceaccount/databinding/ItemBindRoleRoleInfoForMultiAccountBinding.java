/*
 * Holds the six view references of the item_bind_role_role_info_for_multi_account layout and
 * offers static ways to inflate it or bind an existing view. The constructor assigns the fields
 * once, and they stay final. Each public non-deprecated factory first calls PatchProxy.proxy. If
 * an installed redirect reports isSupported, its result is returned. Otherwise the factory passes
 * DataBindingUtil's default component to a deprecated overload, which inflates or binds the layout
 * through ViewDataBinding and casts the result to this class.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemBindRoleRoleInfoForMultiAccountBinding extends ViewDataBinding {
    /**
     * Starts as null. Every PatchProxy.proxy call below passes it, so a redirect stored here can
     * intercept those calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivRole;

    @NonNull
    public final FrameLayout layoutCheck;

    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvRole;

    public ItemBindRoleRoleInfoForMultiAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCheck
        , ImageView ivRole
        , FrameLayout layoutCheck
        , FrameLayout layoutRoot
        , TextView tvInfo
        , TextView tvRole
    ) {
        // The local field count goes straight to ViewDataBinding; the Impl subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivRole = ivRole;
        this.layoutCheck = layoutCheck;
        this.layoutRoot = layoutRoot;
        this.tvInfo = tvInfo;
        this.tvRole = tvRole;
    }

    @NonNull
    public static ItemBindRoleRoleInfoForMultiAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // true marks a static call, so null is passed as the receiver. The declared return class
        // lets a redirect supply a binding of this type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96922, new Class[]{LayoutInflater.class}, ItemBindRoleRoleInfoForMultiAccountBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleRoleInfoForMultiAccountBinding)result.result;
        }
        // Goes through the two-argument overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBindRoleRoleInfoForMultiAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte holding 1 or 0 in the argument array, while the type
        // array lists it as a boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 96921, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, ItemBindRoleRoleInfoForMultiAccountBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleRoleInfoForMultiAccountBinding)result.result;
        }
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBindRoleRoleInfoForMultiAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding made for its root.
        // With attachToRoot true, the new view is also added to root.
        return ViewDataBinding.<ItemBindRoleRoleInfoForMultiAccountBinding>inflateInternal(inflater, R.layout.item_bind_role_role_info_for_multi_account, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBindRoleRoleInfoForMultiAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, LayoutInflater ignores the root view's parent layout parameters, so
        // callers must add the view themselves.
        return ViewDataBinding.<ItemBindRoleRoleInfoForMultiAccountBinding>inflateInternal(inflater, R.layout.item_bind_role_role_info_for_multi_account, null, false, component);
    }

    public static ItemBindRoleRoleInfoForMultiAccountBinding bind(@NonNull View view) {
        // Same redirect check as the inflate methods, with the view as the only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96923, new Class[]{View.class}, ItemBindRoleRoleInfoForMultiAccountBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleRoleInfoForMultiAccountBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBindRoleRoleInfoForMultiAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be this layout's root. The cast assumes the binding created for
        // this layout id is of this class.
        return (ItemBindRoleRoleInfoForMultiAccountBinding)bind(component, view, R.layout.item_bind_role_role_info_for_multi_account);
    }
}
