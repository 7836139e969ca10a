/*
 * Gives typed access to the arrow image and two text views of the popup_window_role_manage layout,
 * held in final fields set once by the constructor. Callers get an instance by inflating the
 * layout or by wrapping a view already inflated from it. The three non-deprecated entry points
 * first let PatchProxy return a result through changeQuickRedirect. Otherwise they pass
 * DataBindingUtil's default component to a deprecated overload that calls ViewDataBinding.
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

public abstract class PopupWindowRoleManageBinding extends ViewDataBinding {
    /**
     * Static redirect hook shared by the proxied methods below; it is null unless assigned
     * elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvBindAllRole;
    @NonNull
    public final TextView tvBindRole;

    /**
     * The implementation calls this with a localFieldCount of 0 and views already cast from its
     * bindings array.
     */
    public PopupWindowRoleManageBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivArrow, TextView tvBindAllRole, TextView tvBindRole) {
        super(bindingComponent, view, localFieldCount);
        this.ivArrow = ivArrow;
        this.tvBindAllRole = tvBindAllRole;
        this.tvBindRole = tvBindRole;
    }

    public static PopupWindowRoleManageBinding bind(@NonNull View view) {
        // If the redirect reports isSupported, its result replaces the normal bind; otherwise the
        // view is bound with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96991, new Class[]{View.class}, PopupWindowRoleManageBinding.class);
        return proxy.isSupported ? (PopupWindowRoleManageBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowRoleManageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Ends in an inflate with a null parent and no attachment, so the root is returned
        // detached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96990, new Class[]{LayoutInflater.class}, PopupWindowRoleManageBinding.class);
        return proxy.isSupported ? (PopupWindowRoleManageBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowRoleManageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds by this layout's id and casts the result to this type.
        return (PopupWindowRoleManageBinding) ViewDataBinding.bind(component, view, R.layout.popup_window_role_manage);
    }

    @Deprecated
    @NonNull
    public static PopupWindowRoleManageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true and a non-null viewGroup, the inflated root is added to that
        // parent; with false, the parent only supplies layout params.
        return (PopupWindowRoleManageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.popup_window_role_manage, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PopupWindowRoleManageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent is passed, so the root's layout attributes are not turned into layout params
        // at inflation time.
        return (PopupWindowRoleManageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.popup_window_role_manage, null, false, component);
    }

    @NonNull
    public static PopupWindowRoleManageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 for the proxy's argument array; the
        // unpatched path uses the four-argument overload with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96989, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PopupWindowRoleManageBinding.class);
        return proxy.isSupported ? (PopupWindowRoleManageBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
