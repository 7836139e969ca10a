/*
 * Exposes the llContainer LinearLayout of the dialog_option layout, together with static inflate
 * and bind factories that return a binding for it. Each factory that lacks a component argument
 * consults PatchProxy.proxy with the static changeQuickRedirect and returns the proxy's result
 * when it is supported. Otherwise it delegates with DataBindingUtil.getDefaultComponent() to a
 * deprecated overload, which calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_option.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class DialogOptionBinding extends ViewDataBinding {

    /**
     * Read once per call by inflate and bind before they ask PatchProxy whether to take over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * Stores the container given by the caller after the base class records the component, root
     * and field count.
     */
    public DialogOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
    }

    @NonNull
    public static DialogOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // Packs the flag as (byte) 1 or (byte) 0 so it fits the Object[] passed to the proxy; the
        // declared parameter type stays boolean.class.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, patch, true, 80445, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogOptionBinding.class);
        if (result.isSupported) {
            return (DialogOptionBinding) result.result;
        } else {
            // Unsupported proxy result: inflate normally, parenting under root only when
            // attachToRoot is true.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, patch, true, 80446, new Class[]{LayoutInflater.class}, DialogOptionBinding.class);
        if (result.isSupported) {
            return (DialogOptionBinding) result.result;
        } else {
            // Goes through the overload that uses no parent and never attaches.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static DialogOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        // The result is cast to DialogOptionBinding by inflateInternal's type parameter.
        return ViewDataBinding.<DialogOptionBinding>inflateInternal(inflater, R.layout.dialog_option, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The caller is responsible for placing the returned view, since neither a parent nor
        // attachment is given.
        return ViewDataBinding.<DialogOptionBinding>inflateInternal(inflater, R.layout.dialog_option, null, false, component);
    }

    /**
     * Binds an existing dialog_option view rather than inflating; the proxy can still replace the
     * result.
     */
    public static DialogOptionBinding bind(@NonNull View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patch, true, 80447, new Class[]{View.class}, DialogOptionBinding.class);
        if (result.isSupported) {
            return (DialogOptionBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static DialogOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from R.layout.dialog_option for the cast to hold.
        return (DialogOptionBinding) bind(component, view, R.layout.dialog_option);
    }
}
