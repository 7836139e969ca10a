/*
 * Gives typed access to the five views of the activity_push_setting_selelct layout: a
 * LinearLayout, a StatusBarView, an appcompat Toolbar and two TextViews for the title and tips. It
 * provides the static factories that inflate the layout or bind an existing view. A factory
 * without a component argument asks PatchProxy.proxy first and returns its result when isSupported
 * is true. Otherwise it passes DataBindingUtil.getDefaultComponent() to the deprecated overload,
 * which calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 * ActivityPushSettingSelelctBindingImpl fills the fields, with llContainer set to the layout's
 * root.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.setting.R;

public abstract class ActivityPushSettingSelelctBinding extends ViewDataBinding {
    /**
     * Static redirect shared by every factory here; a PatchProxy result is used only when
     * isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * tvTips comes before tvTitle in the parameter list, so the subclass's casts must follow this
     * order and not the slot order.
     */
    public ActivityPushSettingSelelctBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, StatusBarView statusBarView, Toolbar toolbar, TextView tvTips, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.llContainer = linearLayout;
        this.statusBar = statusBarView;
        this.toolbar = toolbar;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityPushSettingSelelctBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class cls = LayoutInflater.class;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {cls};
        // The argument array and the Class array pair each value with its declared parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 132284, clsArr, ActivityPushSettingSelelctBinding.class);
        // The fallback inflates through the two-argument overload, with a null parent and no
        // attachment.
        return proxy.isSupported ? (ActivityPushSettingSelelctBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPushSettingSelelctBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot becomes a Byte of 1 or 0 so it can sit in the Object argument array.
        Object boxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class cls = LayoutInflater.class;
        Class groupClass = ViewGroup.class;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {cls, groupClass, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxed}, null, redirect, true, 132283, clsArr, ActivityPushSettingSelelctBinding.class);
        // Falls back with viewGroup and attachToRoot unchanged, adding only the default component.
        return proxy.isSupported ? (ActivityPushSettingSelelctBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPushSettingSelelctBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take the component as Object and skip the patch check. When attachToRoot
        // is true, the root is attached to viewGroup.
        return (ActivityPushSettingSelelctBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_push_setting_selelct, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPushSettingSelelctBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with false keeps the inflated root detached and without parent layout
        // params.
        return (ActivityPushSettingSelelctBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_push_setting_selelct, null, false, component);
    }

    public static ActivityPushSettingSelelctBinding bind(@NonNull View view) {
        Class cls = View.class;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {cls};
        // Same redirect check as inflate, using View as the parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 132285, clsArr, ActivityPushSettingSelelctBinding.class);
        return proxy.isSupported ? (ActivityPushSettingSelelctBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPushSettingSelelctBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view against the activity_push_setting_selelct layout id
        // instead of inflating anew.
        return (ActivityPushSettingSelelctBinding) ViewDataBinding.bind(component, view, R.layout.activity_push_setting_selelct);
    }
}
