/*
 * Declares typed handles for the role-selection dialog's views: title, tips, a background view, an
 * EllipsisTextView, and cancel and confirm texts. It also holds the static factories that inflate
 * or bind R.layout.dialog_square_role_select. The public overloads without a component first let a
 * patch supply the result through PatchProxy. Otherwise they forward to the deprecated overloads
 * with DataBindingUtil's default component. Those call into ViewDataBinding, which creates the
 * concrete subclass that feeds its views into this constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class DialogSquareRoleSelectBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView roleSelectCancel;

    @NonNull
    public final TextView roleSelectSure;

    @NonNull
    public final View selectRoleBg;

    @NonNull
    public final TextView selectRoleTips;

    @NonNull
    public final TextView selectRoleTitle;

    /**
     * This field is typed as EllipsisTextView rather than TextView, so the subclass's cast of slot
     * 3 must match the widget declared in the layout.
     */
    @NonNull
    public final EllipsisTextView selectRoleTv;

    /**
     * Assigns each final field exactly once. The subclass supplies the views already cast from its
     * bindings array.
     */
    public DialogSquareRoleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView roleSelectCancel, TextView roleSelectSure, View selectRoleBg, TextView selectRoleTips, TextView selectRoleTitle, EllipsisTextView selectRoleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roleSelectCancel = roleSelectCancel;
        this.roleSelectSure = roleSelectSure;
        this.selectRoleBg = selectRoleBg;
        this.selectRoleTips = selectRoleTips;
        this.selectRoleTitle = selectRoleTitle;
        this.selectRoleTv = selectRoleTv;
    }

    @NonNull
    public static DialogSquareRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxing attachToRoot as a Byte of 1 or 0 lets it sit in the Object array passed to the
        // patch proxy.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = DialogSquareRoleSelectBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28451, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogSquareRoleSelectBinding.class);
        // When a patch handles the call, its binding is returned and no inflation happens here.
        if (result.isSupported) {
            return (DialogSquareRoleSelectBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSquareRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // This is the only overload here that can attach the new view to root, which it does when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_square_role_select, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSquareRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = DialogSquareRoleSelectBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28452, new Class[]{LayoutInflater.class}, DialogSquareRoleSelectBinding.class);
        if (result.isSupported) {
            return (DialogSquareRoleSelectBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSquareRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and a false attach flag mean the returned root belongs to no container
        // yet.
        return ViewDataBinding.<DialogSquareRoleSelectBinding>inflateInternal(inflater, R.layout.dialog_square_role_select, null, false, component);
    }

    public static DialogSquareRoleSelectBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = DialogSquareRoleSelectBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28453, new Class[]{View.class}, DialogSquareRoleSelectBinding.class);
        if (result.isSupported) {
            return (DialogSquareRoleSelectBinding) result.result;
        }
        // Applies the same patch check as the inflate overloads, then binds an existing view with
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSquareRoleSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general ViewDataBinding returned by the inherited bind.
        return (DialogSquareRoleSelectBinding)bind(component, view, R.layout.dialog_square_role_select);
    }
}
