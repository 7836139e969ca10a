/*
 * Gives typed access to the views of the activity_dark_mode_setting layout: three CheckBox
 * options, a StatusBarView, a title TextView and a Toolbar. The inflate and bind overloads without
 * a component first offer the call to PatchProxy.proxy through the static changeQuickRedirect and
 * return its result when it reports the call supported. Otherwise they fall through to the
 * deprecated overloads with the default DataBindingUtil component, which delegate to
 * ViewDataBinding with R.layout.activity_dark_mode_setting. The view fields are set once through
 * the constructor, as ActivityDarkModeSettingBindingImpl does.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class ActivityDarkModeSettingBinding extends ViewDataBinding {
    /**
     * Each proxy-backed overload reads this static redirect into a local first, so one call passes
     * a single value to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CheckBox cbDark;
    @NonNull
    public final CheckBox cbNormal;
    @NonNull
    public final CheckBox cbSystem;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;

    public ActivityDarkModeSettingBinding(Object bindingComponent, View view, int localFieldCount, CheckBox cbDark, CheckBox cbNormal, CheckBox cbSystem, StatusBarView statusBar, TextView titleView, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.cbDark = cbDark;
        this.cbNormal = cbNormal;
        this.cbSystem = cbSystem;
        this.statusBar = statusBar;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 132264, paramTypes, ActivityDarkModeSettingBinding.class);
        // When the proxy reports the call supported, its result is cast and returned and no layout
        // is inflated here.
        if (proxy.isSupported) {
            return (ActivityDarkModeSettingBinding) proxy.result;
        }
        // Ends in the two-argument overload, which passes a null parent and false, so the returned
        // root is not attached anywhere and the caller must place it.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDarkModeSettingBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 132265, paramTypes, ActivityDarkModeSettingBinding.class);
        if (proxy.isSupported) {
            return (ActivityDarkModeSettingBinding) proxy.result;
        }
        // Wraps a view that is already inflated instead of creating one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean travels in the proxy argument array as a Byte, so true becomes (byte) 1,
        // while paramTypes still lists Boolean.TYPE for that slot.
        Byte attachToParent = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachToParent}, null, redirect, true, 132263, paramTypes, ActivityDarkModeSettingBinding.class);
        if (proxy.isSupported) {
            return (ActivityDarkModeSettingBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // component is passed on as the DataBindingComponent. attachToRoot decides whether the root is attached to
        // viewGroup.
        return (ActivityDarkModeSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_dark_mode_setting, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument overload with viewGroup null and attachToRoot false.
        return (ActivityDarkModeSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_dark_mode_setting, null, false, component);
    }

    @Deprecated
    public static ActivityDarkModeSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDarkModeSettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_dark_mode_setting);
    }
}
