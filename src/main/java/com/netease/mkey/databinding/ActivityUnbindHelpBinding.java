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
 * Binding for activity_unbind_help.
 */
public abstract class ActivityUnbindHelpBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView headerText;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvToAccountRepair;

    @NonNull
    public final android.widget.TextView tvToAccountSafetyCenter;

    protected ActivityUnbindHelpBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView headerText, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvToAccountRepair, android.widget.TextView tvToAccountSafetyCenter) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.toolbar = toolbar;
        this.tvToAccountRepair = tvToAccountRepair;
        this.tvToAccountSafetyCenter = tvToAccountSafetyCenter;
    }

    @NonNull
    public static ActivityUnbindHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUnbindHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUnbindHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUnbindHelpBinding>inflateInternal(inflater, R.layout.activity_unbind_help, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUnbindHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUnbindHelpBinding>inflateInternal(inflater, R.layout.activity_unbind_help, null, false, component);
    }

    public static ActivityUnbindHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUnbindHelpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUnbindHelpBinding) bind(component, view, R.layout.activity_unbind_help);
    }
}
