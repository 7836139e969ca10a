/*
 * Declares the typed view holder for the register-role confirmation dialog layout. It exposes an
 * avatar image and six text views for the role nickname, the server and the commit and modify
 * actions. Each public factory gives a loaded Robust patch the first chance through PatchProxy,
 * passing a per-method number and the argument types, and returns the patch's result when it is
 * supported. Otherwise the call falls to a deprecated overload that passes the default binding
 * component and the dialog_register_role_confirm layout id to ViewDataBinding.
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

public abstract class DialogRegisterRoleConfirmBinding extends ViewDataBinding {

    /**
     * Stays null unless a patch is loaded; once set, PatchProxy routes the factories below to the
     * patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvModify;
    @NonNull
    public final TextView tvRoleNick;
    @NonNull
    public final TextView tvRoleTitle;
    @NonNull
    public final TextView tvServer;
    @NonNull
    public final TextView tvServerTitle;
    public DialogRegisterRoleConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , TextView tvCommit
        , TextView tvModify
        , TextView tvRoleNick
        , TextView tvRoleTitle
        , TextView tvServer
        , TextView tvServerTitle
    ) {
        // The base receives the component, root and local field count first; the views are stored
        // afterwards, in the order the concrete binding passes them.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvCommit = tvCommit;
        this.tvModify = tvModify;
        this.tvRoleNick = tvRoleNick;
        this.tvRoleTitle = tvRoleTitle;
        this.tvServer = tvServer;
        this.tvServerTitle = tvServerTitle;
    }
    @NonNull
    public static DialogRegisterRoleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-patch hook: a loaded patch may supply the result
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean is carried as a Byte, 1 for true, so it fits the Object array handed to the
        // patch along with the matching Class array.
        Object[] parameters = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 132311, paramTypes, DialogRegisterRoleConfirmBinding.class);
        if (result.isSupported) {
            return (DialogRegisterRoleConfirmBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRegisterRoleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id, attaches it to root if asked, and returns the
        // binding built for it.
        return ViewDataBinding.<DialogRegisterRoleConfirmBinding>inflateInternal(inflater, R.layout.dialog_register_role_confirm, root, attachToRoot, component);
    }
    @NonNull
    public static DialogRegisterRoleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] paramTypes = {LayoutInflater.class};
        Object[] parameters = {inflater};
        PatchProxyResult result = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 132312, paramTypes, DialogRegisterRoleConfirmBinding.class);
        if (result.isSupported) {
            return (DialogRegisterRoleConfirmBinding) result.result;
        }
        // With no patch, the default component is used and the inflated view stays detached from
        // any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRegisterRoleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogRegisterRoleConfirmBinding>inflateInternal(inflater, R.layout.dialog_register_role_confirm, null, false, component);
    }
    public static DialogRegisterRoleConfirmBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        Object[] parameters = {view};
        PatchProxyResult result = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 132313, paramTypes, DialogRegisterRoleConfirmBinding.class);
        if (result.isSupported) {
            return (DialogRegisterRoleConfirmBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogRegisterRoleConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an existing view against this dialog's layout id.
        return (DialogRegisterRoleConfirmBinding)bind(component, view, R.layout.dialog_register_role_confirm);
    }
}
