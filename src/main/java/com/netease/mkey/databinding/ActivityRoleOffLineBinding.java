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
 * Binding for activity_role_off_line.
 */
public abstract class ActivityRoleOffLineBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget layoutDefault;

    @NonNull
    public final android.view.View layoutUrs;

    @NonNull
    public final android.widget.TextView tvOffLineAll;

    @NonNull
    public final android.widget.TextView urs;

    protected ActivityRoleOffLineBinding(Object bindingComponent, View root, int localFieldCount, com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget layoutDefault, android.view.View layoutUrs, android.widget.TextView tvOffLineAll, android.widget.TextView urs) {
        super(bindingComponent, root, localFieldCount);
        this.layoutDefault = layoutDefault;
        this.layoutUrs = layoutUrs;
        this.tvOffLineAll = tvOffLineAll;
        this.urs = urs;
    }

    @NonNull
    public static ActivityRoleOffLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoleOffLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoleOffLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRoleOffLineBinding>inflateInternal(inflater, R.layout.activity_role_off_line, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRoleOffLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRoleOffLineBinding>inflateInternal(inflater, R.layout.activity_role_off_line, null, false, component);
    }

    public static ActivityRoleOffLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoleOffLineBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRoleOffLineBinding) bind(component, view, R.layout.activity_role_off_line);
    }
}
