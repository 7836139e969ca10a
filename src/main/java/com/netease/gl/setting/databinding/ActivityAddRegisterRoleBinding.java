/*
 * Exposes the single RelativeLayout of activity_add_register_role and provides inflate and bind
 * factories for it. The three factories without a component argument run PatchProxy.proxy first
 * and return its cast result when isSupported is true. Otherwise they delegate to their deprecated
 * twin with DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class ActivityAddRegisterRoleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The subclass passes bindings[0] here, which is the root view of the layout itself.
     */
    @NonNull
    public final RelativeLayout container;

    @Deprecated
    public static ActivityAddRegisterRoleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAddRegisterRoleBinding) ViewDataBinding.bind(component, view, R.layout.activity_add_register_role);
    }

    @NonNull
    public static ActivityAddRegisterRoleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The Object array carries the actual argument and the Class array its declared type, in
        // matching order.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 132248, new Class[]{LayoutInflater.class}, ActivityAddRegisterRoleBinding.class);
        return proxy.isSupported ? (ActivityAddRegisterRoleBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddRegisterRoleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the returned root has no container
        // until the caller adds it.
        return (ActivityAddRegisterRoleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_add_register_role, (ViewGroup) null, false, component);
    }

    /**
     * The subclass passes 0 for localFieldCount, leaving nothing to observe.
     */
    public ActivityAddRegisterRoleBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout relativeLayout) {
        super(bindingComponent, view, localFieldCount);
        this.container = relativeLayout;
    }

    @NonNull
    public static ActivityAddRegisterRoleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot travels boxed as a Byte, 1 or 0, because the argument array holds only
        // objects.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 132247, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityAddRegisterRoleBinding.class);
        return proxy.isSupported ? (ActivityAddRegisterRoleBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddRegisterRoleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When viewGroup is non-null but attachToRoot is false, the parent only supplies layout
        // parameters for the root.
        return (ActivityAddRegisterRoleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_add_register_role, viewGroup, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view instead of creating new views.
     */
    public static ActivityAddRegisterRoleBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 132249, new Class[]{View.class}, ActivityAddRegisterRoleBinding.class);
        return proxy.isSupported ? (ActivityAddRegisterRoleBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
}
