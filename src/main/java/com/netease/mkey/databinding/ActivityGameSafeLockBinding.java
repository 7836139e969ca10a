package com.netease.mkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.mkey.R;

/**
 * Binding for activity_game_safe_lock.
 */
public abstract class ActivityGameSafeLockBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget layoutDefault;

    @NonNull
    public final android.view.View layoutSwitch;

    @NonNull
    public final LayoutUrsSwitchTipBinding layoutUrsSwitchTip;

    @NonNull
    public final com.netease.gl.common.ui.widget.SwitchButton switcher;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvTipSwitch;

    protected ActivityGameSafeLockBinding(Object bindingComponent, View root, int localFieldCount, com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget layoutDefault, android.view.View layoutSwitch, LayoutUrsSwitchTipBinding layoutUrsSwitchTip, com.netease.gl.common.ui.widget.SwitchButton switcher, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvTipSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.layoutDefault = layoutDefault;
        this.layoutSwitch = layoutSwitch;
        this.layoutUrsSwitchTip = layoutUrsSwitchTip;
        this.switcher = switcher;
        this.toolbar = toolbar;
        this.tvTipSwitch = tvTipSwitch;
    }

    @NonNull
    public static ActivityGameSafeLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameSafeLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameSafeLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameSafeLockBinding>inflateInternal(inflater, R.layout.activity_game_safe_lock, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameSafeLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameSafeLockBinding>inflateInternal(inflater, R.layout.activity_game_safe_lock, null, false, component);
    }

    public static ActivityGameSafeLockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameSafeLockBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGameSafeLockBinding) bind(component, view, R.layout.activity_game_safe_lock);
    }
}
