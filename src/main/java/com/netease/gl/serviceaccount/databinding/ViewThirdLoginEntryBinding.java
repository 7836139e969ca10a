/*
 * Abstract view binding for the view_third_login_entry layout, holding final references to its
 * ivQq and ivWechat image views and its tvThirdLogin text view. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id, and
 * DataBindingUtil's default component is filled in when the caller gives none. The overloads
 * without @Deprecated first ask PatchProxy whether a replacement is supported, and if so they
 * return its result instead of running their own body.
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

public abstract class ViewThirdLoginEntryBinding extends ViewDataBinding {

    /**
     * Passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivQq;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final TextView tvThirdLogin;

    /**
     * The view fields are final and set only here; callers pass views already found in the
     * inflated hierarchy, and _localFieldCount goes straight to ViewDataBinding.
     */
    public ViewThirdLoginEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView ivQq, ImageView ivWechat, TextView tvThirdLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQq = ivQq;
        this.ivWechat = ivWechat;
        this.tvThirdLogin = tvThirdLogin;
    }

    @Deprecated
    public static ViewThirdLoginEntryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the general binding type for the
        // given layout id.
        return (ViewThirdLoginEntryBinding)bind(component, view, R.layout.view_third_login_entry);
    }

    @NonNull
    public static ViewThirdLoginEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // When PatchProxy reports support, its result is returned and the default-component path
        // below never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96998, new Class[]{LayoutInflater.class}, ViewThirdLoginEntryBinding.class);
        if (proxy.isSupported) {
            return (ViewThirdLoginEntryBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewThirdLoginEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it can sit in the Object[] argument list,
        // while the declared parameter type passed next stays boolean.class.
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 96997, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewThirdLoginEntryBinding.class);
        if (proxy.isSupported) {
            return (ViewThirdLoginEntryBinding) proxy.result;
        }
        // Same inflation as the four-argument overload, with DataBindingUtil's default component
        // filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewThirdLoginEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewThirdLoginEntryBinding)inflateInternal(inflater, R.layout.view_third_login_entry, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewThirdLoginEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ViewThirdLoginEntryBinding)inflateInternal(inflater, R.layout.view_third_login_entry, null, false, component);
    }

    @NonNull
    public static ViewThirdLoginEntryBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96999, new Class[]{View.class}, ViewThirdLoginEntryBinding.class);
        if (proxy.isSupported) {
            return (ViewThirdLoginEntryBinding) proxy.result;
        }
        // Goes through the deprecated two-argument bind with the default component when no patch
        // handles the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
