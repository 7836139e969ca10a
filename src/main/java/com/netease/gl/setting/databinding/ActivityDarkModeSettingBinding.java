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

/**
 * Binding for R.layout.activity_dark_mode_setting. Each public field holds one view from that
 * layout and is set once, in the constructor.
 */
public abstract class ActivityDarkModeSettingBinding extends ViewDataBinding {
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

    /**
     * The argument order must match the subclass call, which takes each view from the mapped array
     * by index. cbDark, cbNormal and cbSystem share a type, so swapping two of them would still
     * compile but would wire up the wrong boxes.
     */
    public ActivityDarkModeSettingBinding(Object obj, View view, int i, CheckBox cbDark, CheckBox cbNormal, CheckBox cbSystem, StatusBarView statusBar, TextView titleView, Toolbar toolbar) {
        super(obj, view, i);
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
        // If the proxy reports isSupported, its result is returned in place of the whole body.
        // Otherwise the call falls through to the default DataBindingComponent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 132264, paramTypes, ActivityDarkModeSettingBinding.class);
        if (proxy.isSupported) {
            return (ActivityDarkModeSettingBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated from this layout, without inflating again.
     */
    public static ActivityDarkModeSettingBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 132265, paramTypes, ActivityDarkModeSettingBinding.class);
        if (proxy.isSupported) {
            return (ActivityDarkModeSettingBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The flag goes into the proxy argument array boxed as a Byte: 1 for true, 0 for false.
        Byte attachToParent = Byte.valueOf(z ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachToParent}, null, redirect, true, 132263, paramTypes, ActivityDarkModeSettingBinding.class);
        if (proxy.isSupported) {
            return (ActivityDarkModeSettingBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // obj is passed on as the DataBindingComponent. z decides whether the root is attached to
        // viewGroup.
        return (ActivityDarkModeSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_dark_mode_setting, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent and no attach, the root gets no layout params from a container.
        return (ActivityDarkModeSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_dark_mode_setting, null, false, obj);
    }

    @Deprecated
    public static ActivityDarkModeSettingBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ActivityDarkModeSettingBinding) ViewDataBinding.bind(obj, view, R.layout.activity_dark_mode_setting);
    }
}
