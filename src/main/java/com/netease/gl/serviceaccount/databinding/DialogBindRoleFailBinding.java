/*
 * Abstract binding for the dialog_bind_role_fail layout. It exposes two ImageViews, ivClose and
 * ivCover, and four TextViews as public final fields assigned once in the constructor. Callers
 * obtain it from bind on an existing view or from the inflate overloads. Overloads without a
 * component first offer the call to a Robust patch in changeQuickRedirect and return the patch's
 * result when it is supported. Otherwise they fill in DataBindingUtil.getDefaultComponent and
 * forward to the deprecated overloads, which hand R.layout.dialog_bind_role_fail to
 * ViewDataBinding.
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

public abstract class DialogBindRoleFailBinding extends ViewDataBinding {
    /**
     * Consulted by the PatchProxy calls in the static methods below to decide whether a patch
     * handles each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvGoOn;
    @NonNull
    public final TextView tvTitle;

    /**
     * The six views arrive already cast by the subclass in this fixed order. Changing the order
     * here means changing the subclass's super call too.
     */
    public DialogBindRoleFailBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivClose, ImageView ivCover, TextView tvContent1, TextView tvDownload, TextView tvGoOn, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvContent1 = tvContent1;
        this.tvDownload = tvDownload;
        this.tvGoOn = tvGoOn;
        this.tvTitle = tvTitle;
    }

    public static DialogBindRoleFailBinding bind(@NonNull View view) {
        // Passes the view and its Class type so the hook can match this one-argument overload. The
        // expected return class is DialogBindRoleFailBinding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96711, new Class[]{View.class}, DialogBindRoleFailBinding.class);
        // Without a supported patch result, this binds the view through the default component.
        return result.isSupported ? (DialogBindRoleFailBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBindRoleFailBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding creates the concrete binding registered for this layout id, so the cast
        // narrows it to this abstract type.
        return (DialogBindRoleFailBinding) ViewDataBinding.bind(component, view, R.layout.dialog_bind_role_fail);
    }

    @NonNull
    public static DialogBindRoleFailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same patch check; the fallback inflates with no parent using the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96710, new Class[]{LayoutInflater.class}, DialogBindRoleFailBinding.class);
        return result.isSupported ? (DialogBindRoleFailBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindRoleFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The Byte carries attachToParent as 1 or 0, while the Class array keeps Boolean.TYPE for
        // matching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 96709, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogBindRoleFailBinding.class);
        return result.isSupported ? (DialogBindRoleFailBinding) result.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBindRoleFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // A null viewGroup means nothing is attached even if attachToParent is true.
        return (DialogBindRoleFailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_bind_role_fail, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogBindRoleFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates detached with a null parent, so the root gets no layout params from a parent.
        return (DialogBindRoleFailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_bind_role_fail, null, false, component);
    }
}
