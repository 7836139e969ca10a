/*
 * Gives typed access to the ten views of the dialog_request_auth layout and the static ways to
 * obtain a binding for it. inflate builds the layout from a LayoutInflater, optionally inside a
 * parent, and bind wraps a view tree that has already been inflated. The public overloads first
 * offer the call to PatchProxy.proxy and return its result when that result is marked isSupported.
 * Otherwise they pass DataBindingUtil's default component to the deprecated overloads, and
 * ViewDataBinding uses R.layout.dialog_request_auth to pick the concrete binding, whose
 * constructor supplies the view references stored here.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class DialogRequestAuthBinding extends ViewDataBinding {
    /**
     * Static and shared by all instances; every PatchProxy.proxy call in this class passes it, and
     * the class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView authAppAuthInfo;
    @NonNull
    public final ImageView authAppIcon;
    @NonNull
    public final TextView authAppName;
    @NonNull
    public final TextView authAppUserAccount;
    @NonNull
    public final ImageView authAppUserAvatar;
    /**
     * Typed as a ConstraintLayout rather than a plain View, so callers can change its constraints
     * without a cast.
     */
    @NonNull
    public final ConstraintLayout authAppUserInfo;
    @NonNull
    public final TextView authAppUserNick;
    @NonNull
    public final TextView authCancel;
    @NonNull
    public final TextView authSure;
    /**
     * Declared as a plain View, so only the View API is available without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Views arrive already located by the subclass, and each is kept in a final field;
     * localFieldCount goes straight to ViewDataBinding.
     */
    public DialogRequestAuthBinding(Object bindingComponent, View view, int localFieldCount, TextView authAppAuthInfo, ImageView authAppIcon, TextView authAppName, TextView authAppUserAccount, ImageView authAppUserAvatar, ConstraintLayout authAppUserInfo, TextView authAppUserNick, TextView authCancel, TextView authSure, View divider) {
        super(bindingComponent, view, localFieldCount);
        this.authAppAuthInfo = authAppAuthInfo;
        this.authAppIcon = authAppIcon;
        this.authAppName = authAppName;
        this.authAppUserAccount = authAppUserAccount;
        this.authAppUserAvatar = authAppUserAvatar;
        this.authAppUserInfo = authAppUserInfo;
        this.authAppUserNick = authAppUserNick;
        this.authCancel = authCancel;
        this.authSure = authSure;
        this.divider = divider;
    }

    @NonNull
    public static DialogRequestAuthBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Argument values and their Class[] types are passed in matching order; a supported proxy
        // result replaces the normal inflate entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96730, new Class[]{LayoutInflater.class}, DialogRequestAuthBinding.class);
        return proxy.isSupported ? (DialogRequestAuthBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRequestAuthBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while Boolean.TYPE
        // records its real type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96729, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogRequestAuthBinding.class);
        return proxy.isSupported ? (DialogRequestAuthBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRequestAuthBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to viewGroup; the cast assumes the
        // library returns the binding registered for this layout.
        return (DialogRequestAuthBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_request_auth, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogRequestAuthBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached and its layout params are not
        // resolved against a container.
        return (DialogRequestAuthBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_request_auth, null, false, component);
    }

    public static DialogRequestAuthBinding bind(@NonNull View view) {
        // Same proxy check as the inflate methods; without a patch, the default component is used
        // to bind the existing view.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96731, new Class[]{View.class}, DialogRequestAuthBinding.class);
        return proxy.isSupported ? (DialogRequestAuthBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRequestAuthBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must come from dialog_request_auth, since that layout id selects the
        // binding.
        return (DialogRequestAuthBinding) ViewDataBinding.bind(component, view, R.layout.dialog_request_auth);
    }
}
