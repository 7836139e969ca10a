/*
 * Abstract binding for the dialog_bind_role_by_pwd layout. It exposes the btnBind button, the
 * editRolePwd EditText, the ivClose image and the top LinearLayout as public final fields.
 * Instances come from bind on an existing view or from the inflate overloads. Overloads without a
 * component first let a Robust patch in changeQuickRedirect answer the call. Only when the patch
 * result is not supported do they add DataBindingUtil.getDefaultComponent and forward to the
 * deprecated overloads, which give the layout id to ViewDataBinding.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class DialogBindRoleByPwdBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Button btnBind;
    @NonNull
    public final EditText editRolePwd;
    @NonNull
    public final ImageView ivClose;
    /**
     * Holds the layout's top LinearLayout. In the Impl constructor this field shares the name root
     * with the View parameter, so this.root and root are different variables there.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The four views arrive already cast by the subclass. Their order here is the contract its
     * super call must follow.
     */
    public DialogBindRoleByPwdBinding(Object bindingComponent, View view, int localFieldCount, Button btnBind, EditText editRolePwd, ImageView ivClose, LinearLayout root) {
        super(bindingComponent, view, localFieldCount);
        this.btnBind = btnBind;
        this.editRolePwd = editRolePwd;
        this.ivClose = ivClose;
        this.root = root;
    }

    public static DialogBindRoleByPwdBinding bind(@NonNull View view) {
        // Boxes the view with its Class type for the patch hook. A null receiver with true marks a
        // static call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96707, new Class[]{View.class}, DialogBindRoleByPwdBinding.class);
        return result.isSupported ? (DialogBindRoleByPwdBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBindRoleByPwdBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding looks up the concrete binding by R.layout.dialog_bind_role_by_pwd; the
        // cast narrows it to this type.
        return (DialogBindRoleByPwdBinding) ViewDataBinding.bind(component, view, R.layout.dialog_bind_role_by_pwd);
    }

    @NonNull
    public static DialogBindRoleByPwdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a patch, this inflates with no parent by way of the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96706, new Class[]{LayoutInflater.class}, DialogBindRoleByPwdBinding.class);
        return result.isSupported ? (DialogBindRoleByPwdBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindRoleByPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is passed to the hook as a Byte of 1 or 0, while the declared type stays
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 96705, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogBindRoleByPwdBinding.class);
        return result.isSupported ? (DialogBindRoleByPwdBinding) result.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBindRoleByPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true and viewGroup is not null, the inflated root is added to
        // viewGroup.
        return (DialogBindRoleByPwdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_bind_role_by_pwd, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogBindRoleByPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // parent.
        return (DialogBindRoleByPwdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_bind_role_by_pwd, null, false, component);
    }
}
