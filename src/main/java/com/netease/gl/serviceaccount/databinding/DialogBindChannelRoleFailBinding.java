/*
 * Abstract binding for the dialog_bind_channel_role_fail layout, holding its two TextViews as
 * final public fields. Callers get an instance either from an existing view through bind or by
 * inflating the layout through an inflate overload. Overloads without a component first offer the
 * call to a Robust patch through changeQuickRedirect. If no patch handles it, they supply
 * DataBindingUtil.getDefaultComponent and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class DialogBindChannelRoleFailBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvKnow;

    /**
     * localFieldCount tells ViewDataBinding how many observed fields to track. The subclass passes
     * the two views already cast from its mapped bindings array.
     */
    public DialogBindChannelRoleFailBinding(Object bindingComponent, View view, int localFieldCount, TextView tvContent, TextView tvKnow) {
        super(bindingComponent, view, localFieldCount);
        this.tvContent = tvContent;
        this.tvKnow = tvKnow;
    }

    public static DialogBindChannelRoleFailBinding bind(@NonNull View view) {
        // Arguments and their Class types go to the patch hook. The receiver is null and the flag
        // is true here, whereas the instance method invalidateAll in the Impl classes passes this
        // and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96703, new Class[]{View.class}, DialogBindChannelRoleFailBinding.class);
        // When the patch result is not supported, the call binds with the default component.
        return result.isSupported ? (DialogBindChannelRoleFailBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBindChannelRoleFailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which concrete binding ViewDataBinding builds for the view. That
        // object is a subclass, hence the cast.
        return (DialogBindChannelRoleFailBinding) ViewDataBinding.bind(component, view, R.layout.dialog_bind_channel_role_fail);
    }

    @NonNull
    public static DialogBindChannelRoleFailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same patch check as bind; without a patch, this inflates with no parent through the
        // component overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96702, new Class[]{LayoutInflater.class}, DialogBindChannelRoleFailBinding.class);
        return result.isSupported ? (DialogBindChannelRoleFailBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindChannelRoleFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean reaches the patch boxed as a Byte, 1 for true and 0 for false, while the
        // Class array still declares Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 96701, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogBindChannelRoleFailBinding.class);
        return result.isSupported ? (DialogBindChannelRoleFailBinding) result.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBindChannelRoleFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the inflated root is added to viewGroup. If viewGroup is null,
        // nothing is attached.
        return (DialogBindChannelRoleFailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_bind_channel_role_fail, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogBindChannelRoleFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with a null parent and no attachment. LayoutInflater therefore resolves no
        // layout params for the root against a parent.
        return (DialogBindChannelRoleFailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_bind_channel_role_fail, null, false, component);
    }
}
