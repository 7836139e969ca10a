/*
 * Gives typed access to the two views of the activity_privacy_setting layout, a LinearLayout
 * container and a CustomToolbar, and provides the static factories that inflate or bind that
 * layout. Each factory without a component argument first calls PatchProxy.proxy and returns its
 * result when isSupported is true. Otherwise it falls through to the deprecated overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id, and ActivityPrivacySettingBindingImpl fills the two
 * view fields.
 */
package com.netease.gl.setting.databinding;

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
import com.netease.gl.service.base.ui.widget.customview.CustomToolbar;
import com.netease.gl.setting.R;

public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; a factory uses
     * PatchProxy's result only when the returned isSupported flag is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final CustomToolbar toolbar;

    /**
     * Stores the views that the subclass casts out of its bindings array; localFieldCount is
     * passed to ViewDataBinding unchanged.
     */
    public ActivityPrivacySettingBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, CustomToolbar customToolbar) {
        super(bindingComponent, view, localFieldCount);
        this.llContainer = linearLayout;
        this.toolbar = customToolbar;
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class cls = LayoutInflater.class;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {cls};
        // The argument array and the Class array line up one for one with this method's single
        // parameter.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 132276, clsArr, ActivityPrivacySettingBinding.class);
        // With no redirect result, inflation goes through the two-argument overload, so the view
        // gets a null parent and is not attached.
        return proxy.isSupported ? (ActivityPrivacySettingBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 so it fits the Object argument array.
        Object boxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class cls = LayoutInflater.class;
        Class groupClass = ViewGroup.class;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {cls, groupClass, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxed}, null, redirect, true, 132275, clsArr, ActivityPrivacySettingBinding.class);
        // The fallback keeps viewGroup and attachToRoot as given and only adds the default
        // component.
        return proxy.isSupported ? (ActivityPrivacySettingBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take the component as a plain Object and skip the patch check.
        // When attachToRoot is true, the inflated root is attached to viewGroup.
        return (ActivityPrivacySettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_privacy_setting, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with false means the inflated root is detached and takes no layout params
        // from a parent.
        return (ActivityPrivacySettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_privacy_setting, null, false, component);
    }

    public static ActivityPrivacySettingBinding bind(@NonNull View view) {
        Class cls = View.class;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {cls};
        // Same redirect check as the inflate factories, keyed to the View parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 132277, clsArr, ActivityPrivacySettingBinding.class);
        return proxy.isSupported ? (ActivityPrivacySettingBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, checked against the activity_privacy_setting
        // layout id, instead of inflating a new one.
        return (ActivityPrivacySettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_privacy_setting);
    }
}
