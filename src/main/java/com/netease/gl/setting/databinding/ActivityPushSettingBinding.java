/*
 * Gives typed access to the four views of the activity_push_setting layout: a LinearLayout
 * container, a ListItemLoadWidget, a StatusBarView and an appcompat Toolbar. It provides static
 * factories to inflate that layout or bind an existing view. Each factory without a component
 * argument asks PatchProxy.proxy first and returns its result when isSupported is true. Otherwise
 * it calls the deprecated overload with DataBindingUtil.getDefaultComponent(), which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 * ActivityPushSettingBindingImpl supplies the four view fields.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.setting.R;

public abstract class ActivityPushSettingBinding extends ViewDataBinding {
    /**
     * Static redirect read by every factory here and passed to PatchProxy.proxy; only an
     * isSupported result replaces the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameters arrive in the order llContainer, loadWidget, statusBar, toolbar, which the
     * subclass must match when it casts its bindings slots.
     */
    public ActivityPushSettingBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, ListItemLoadWidget listItemLoadWidget, StatusBarView statusBarView, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.llContainer = linearLayout;
        this.loadWidget = listItemLoadWidget;
        this.statusBar = statusBarView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class cls = LayoutInflater.class;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {cls};
        // The Object argument array and the Class type array line up one for one with the single
        // LayoutInflater parameter.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 132280, clsArr, ActivityPushSettingBinding.class);
        // The fallback routes through the two-argument overload, which inflates with a null parent
        // and does not attach.
        return proxy.isSupported ? (ActivityPushSettingBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 so it can go in the Object argument array.
        Object boxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class cls = LayoutInflater.class;
        Class groupClass = ViewGroup.class;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {cls, groupClass, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxed}, null, redirect, true, 132279, clsArr, ActivityPushSettingBinding.class);
        // The fallback keeps viewGroup and attachToRoot and adds only the default component.
        return proxy.isSupported ? (ActivityPushSettingBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take the component as a plain Object and skip the patch check.
        // When attachToRoot is true, the root is attached to viewGroup.
        return (ActivityPushSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_push_setting, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with false leaves the inflated root detached and without layout params
        // from a parent.
        return (ActivityPushSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_push_setting, null, false, component);
    }

    public static ActivityPushSettingBinding bind(@NonNull View view) {
        Class cls = View.class;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {cls};
        // Same redirect check as inflate, with View as the single parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 132281, clsArr, ActivityPushSettingBinding.class);
        return proxy.isSupported ? (ActivityPushSettingBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPushSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view against the activity_push_setting layout id rather than
        // creating a new one.
        return (ActivityPushSettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_push_setting);
    }
}
