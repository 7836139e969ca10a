/*
 * Holds the success screen's image, toolbar and two text views, and creates that binding from the
 * fragment_register_role_success layout. inflate(inflater, root, attachToRoot), inflate(inflater)
 * and bind(view) each consult PatchProxy first and return its result when isSupported is true.
 * Otherwise they delegate to the deprecated overload that takes an explicit component, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to ViewDataBinding, so
 * the instance returned is whichever subclass the library builds for that layout.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class FragmentRegisterRoleSuccessBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivRegisterSuc;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBindRoleFinish;
    @NonNull
    public final TextView tvBindRoleGoOn;

    /**
     * Only stores the four views; the caller must already have located them in the inflated tree,
     * in this parameter order.
     */
    public FragmentRegisterRoleSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRegisterSuc2, Toolbar toolbar2, TextView tvBindRoleFinish2, TextView tvBindRoleGoOn2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRegisterSuc = ivRegisterSuc2;
        this.toolbar = toolbar2;
        this.tvBindRoleFinish = tvBindRoleFinish2;
        this.tvBindRoleGoOn = tvBindRoleGoOn2;
    }

    @NonNull
    public static FragmentRegisterRoleSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried to the proxy as a Byte of value 1 or 0, and the type array tells
        // the proxy the parameter is a primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 132331, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentRegisterRoleSuccessBinding.class);
        if (result.isSupported) {
            return (FragmentRegisterRoleSuccessBinding) result.result;
        } else {
            // Used when the proxy leaves the call unhandled, which passes the default component
            // on.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentRegisterRoleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same proxy check as the three-argument inflate, with only the inflater as argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132332, new Class[]{LayoutInflater.class}, FragmentRegisterRoleSuccessBinding.class);
        if (result.isSupported) {
            return (FragmentRegisterRoleSuccessBinding) result.result;
        } else {
            // Ends in inflateInternal with a null parent and attachToRoot false, so the returned
            // root is not attached to any view group.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static FragmentRegisterRoleSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here or in the two-argument overload below, which differ only in
        // the parent and attach values they pass.
        return (FragmentRegisterRoleSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_role_success, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRegisterRoleSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentRegisterRoleSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_role_success, null, false, component);
    }

    /**
     * For a view already inflated from this layout; the proxy check comes first, as in the inflate
     * factories.
     */
    public static FragmentRegisterRoleSuccessBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132333, new Class[]{View.class}, FragmentRegisterRoleSuccessBinding.class);
        if (result.isSupported) {
            return (FragmentRegisterRoleSuccessBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static FragmentRegisterRoleSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // Supplying a view from a different layout makes the layout id mismatch, so the cast
        // cannot yield this type.
        return (FragmentRegisterRoleSuccessBinding) ViewDataBinding.bind(component, view, R.layout.fragment_register_role_success);
    }
}
