/*
 * Holds the five view references of the item_creator_third_auth layout and offers static factories
 * to inflate it or bind an existing view. The constructor fills the final fields once. Each public
 * non-deprecated factory calls PatchProxy.proxy first and returns the redirect's result when
 * isSupported is true. Otherwise it supplies DataBindingUtil's default component to a deprecated
 * overload, which reaches ViewDataBinding.inflateInternal or bind with this layout's resource id.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class ItemCreatorThirdAuthBinding extends ViewDataBinding {
    /**
     * Null unless assigned. Every PatchProxy.proxy call here passes it so a redirect can answer in
     * place of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSuccess;

    @NonNull
    public final TextView tvAuth;

    @NonNull
    public final TextView tvAuthedName;

    @NonNull
    public final TextView tvPlatformName;

    public ItemCreatorThirdAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , ImageView ivSuccess
        , TextView tvAuth
        , TextView tvAuthedName
        , TextView tvPlatformName
    ) {
        // The local field count is handed unchanged to ViewDataBinding. Unlike the other bindings
        // in this package, no root container field is kept here.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivSuccess = ivSuccess;
        this.tvAuth = tvAuth;
        this.tvAuthedName = tvAuthedName;
        this.tvPlatformName = tvPlatformName;
    }

    @NonNull
    public static ItemCreatorThirdAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Static redirect check: null receiver, true flag, and one LayoutInflater argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96930, new Class[]{LayoutInflater.class}, ItemCreatorThirdAuthBinding.class);
        if (result.isSupported) {
            return (ItemCreatorThirdAuthBinding)result.result;
        }
        // Delegates with the default component, ending in inflation with no parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCreatorThirdAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is stored as a Byte, 1 for true and 0 for false, while its declared type
        // stays boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 96929, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, ItemCreatorThirdAuthBinding.class);
        if (result.isSupported) {
            return (ItemCreatorThirdAuthBinding)result.result;
        }
        // Passes the caller's parent and attach flag through with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCreatorThirdAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_creator_third_auth, attaches it to root when attachToRoot
        // is true, and returns the binding for the inflated root.
        return ViewDataBinding.<ItemCreatorThirdAuthBinding>inflateInternal(inflater, R.layout.item_creator_third_auth, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemCreatorThirdAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent, so the view comes back unattached.
        return ViewDataBinding.<ItemCreatorThirdAuthBinding>inflateInternal(inflater, R.layout.item_creator_third_auth, null, false, component);
    }

    public static ItemCreatorThirdAuthBinding bind(@NonNull View view) {
        // If a redirect handles the call, its binding is returned without touching the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96931, new Class[]{View.class}, ItemCreatorThirdAuthBinding.class);
        if (result.isSupported) {
            return (ItemCreatorThirdAuthBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCreatorThirdAuthBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_creator_third_auth for the cast to this class to hold.
        return (ItemCreatorThirdAuthBinding)bind(component, view, R.layout.item_creator_third_auth);
    }
}
