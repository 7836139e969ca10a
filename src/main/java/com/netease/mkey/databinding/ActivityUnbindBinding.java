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
 * Binding for activity_unbind.
 */
public abstract class ActivityUnbindBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText password;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.view.View unbindHelpButton;

    @NonNull
    public final android.widget.AutoCompleteTextView urs;

    protected ActivityUnbindBinding(Object bindingComponent, View root, int localFieldCount, android.widget.EditText password, androidx.appcompat.widget.Toolbar toolbar, android.view.View unbindHelpButton, android.widget.AutoCompleteTextView urs) {
        super(bindingComponent, root, localFieldCount);
        this.password = password;
        this.toolbar = toolbar;
        this.unbindHelpButton = unbindHelpButton;
        this.urs = urs;
    }

    @NonNull
    public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUnbindBinding>inflateInternal(inflater, R.layout.activity_unbind, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUnbindBinding>inflateInternal(inflater, R.layout.activity_unbind, null, false, component);
    }

    public static ActivityUnbindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUnbindBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUnbindBinding) bind(component, view, R.layout.activity_unbind);
    }
}
