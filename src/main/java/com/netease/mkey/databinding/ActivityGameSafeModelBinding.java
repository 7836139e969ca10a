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
 * Binding for activity_game_safe_model.
 */
public abstract class ActivityGameSafeModelBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget layoutDefault;

    @NonNull
    public final android.view.View layoutSwitch;

    @NonNull
    public final android.view.View layoutUrs;

    @NonNull
    public final com.netease.gl.common.ui.widget.SwitchButton switcher;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvTipSafeMode;

    @NonNull
    public final android.widget.TextView tvTipSwitch;

    @NonNull
    public final android.widget.TextView tvUrs;

    protected ActivityGameSafeModelBinding(Object bindingComponent, View root, int localFieldCount, com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget layoutDefault, android.view.View layoutSwitch, android.view.View layoutUrs, com.netease.gl.common.ui.widget.SwitchButton switcher, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvTipSafeMode, android.widget.TextView tvTipSwitch, android.widget.TextView tvUrs) {
        super(bindingComponent, root, localFieldCount);
        this.layoutDefault = layoutDefault;
        this.layoutSwitch = layoutSwitch;
        this.layoutUrs = layoutUrs;
        this.switcher = switcher;
        this.toolbar = toolbar;
        this.tvTipSafeMode = tvTipSafeMode;
        this.tvTipSwitch = tvTipSwitch;
        this.tvUrs = tvUrs;
    }

    @NonNull
    public static ActivityGameSafeModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameSafeModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameSafeModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameSafeModelBinding>inflateInternal(inflater, R.layout.activity_game_safe_model, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameSafeModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameSafeModelBinding>inflateInternal(inflater, R.layout.activity_game_safe_model, null, false, component);
    }

    public static ActivityGameSafeModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameSafeModelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGameSafeModelBinding) bind(component, view, R.layout.activity_game_safe_model);
    }
}
