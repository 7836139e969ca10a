/*
 * Gives typed access to the views of the activity_lamda_fix_test layout: a Button, a back
 * ImageView and a TextView. The inflate and bind overloads without a component first offer the
 * call to PatchProxy.proxy through the static changeQuickRedirect and return its result when it
 * reports the call supported. Otherwise they fall through to the deprecated overloads with the
 * default DataBindingUtil component, which delegate to ViewDataBinding with
 * R.layout.activity_lamda_fix_test. The three view fields are set once through the constructor, as
 * ActivityLamdaFixTestBindingImpl does.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ActivityLamdaFixTestBinding extends ViewDataBinding {
    /**
     * Each proxy-backed overload reads this static redirect into a local before calling
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Button btnClick;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvCount;

    /**
     * Stores the three views as given, with no checks. localFieldCount goes to ViewDataBinding,
     * and the subclass passes 0.
     */
    public ActivityLamdaFixTestBinding(Object bindingComponent, View view, int localFieldCount, Button btnClick, ImageView ivBack, TextView tvCount) {
        super(bindingComponent, view, localFieldCount);
        this.btnClick = btnClick;
        this.ivBack = ivBack;
        this.tvCount = tvCount;
    }

    @NonNull
    public static ActivityLamdaFixTestBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 132272, paramTypes, ActivityLamdaFixTestBinding.class);
        // A supported proxy result is cast and returned, which skips inflation here.
        if (proxy.isSupported) {
            return (ActivityLamdaFixTestBinding) proxy.result;
        }
        // The two-argument overload inflates with a null parent and no attachment, leaving the
        // caller to place the root.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLamdaFixTestBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 132273, paramTypes, ActivityLamdaFixTestBinding.class);
        // As with inflate, a supported proxy result replaces the bind.
        if (proxy.isSupported) {
            return (ActivityLamdaFixTestBinding) proxy.result;
        }
        // Binds the given, already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLamdaFixTestBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxed as a Byte for the proxy arguments, 1 for true and 0 for false. The original attachToRoot
        // still goes to the inflate call below.
        Byte attachToParent = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachToParent}, null, redirect, true, 132271, paramTypes, ActivityLamdaFixTestBinding.class);
        if (proxy.isSupported) {
            return (ActivityLamdaFixTestBinding) proxy.result;
        }
        // Reached only when the proxy did not handle the call. The default component is null if
        // none has been registered with DataBindingUtil.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLamdaFixTestBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // component is the DataBindingComponent. attachToRoot chooses whether the root is attached to viewGroup.
        return (ActivityLamdaFixTestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_lamda_fix_test, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLamdaFixTestBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (ActivityLamdaFixTestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_lamda_fix_test, null, false, component);
    }

    @Deprecated
    public static ActivityLamdaFixTestBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view with component as the DataBindingComponent.
        return (ActivityLamdaFixTestBinding) ViewDataBinding.bind(component, view, R.layout.activity_lamda_fix_test);
    }
}
