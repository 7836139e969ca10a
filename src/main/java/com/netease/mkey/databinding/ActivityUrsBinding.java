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
 * Binding for activity_urs.
 */
public abstract class ActivityUrsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etPassword;

    @NonNull
    public final android.widget.ImageView ivClear;

    @NonNull
    public final android.widget.ImageView ivDisplay;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvNext;

    @NonNull
    public final android.widget.TextView tvUrsTip;

    protected ActivityUrsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.EditText etPassword, android.widget.ImageView ivClear, android.widget.ImageView ivDisplay, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvNext, android.widget.TextView tvUrsTip) {
        super(bindingComponent, root, localFieldCount);
        this.etPassword = etPassword;
        this.ivClear = ivClear;
        this.ivDisplay = ivDisplay;
        this.toolbar = toolbar;
        this.tvNext = tvNext;
        this.tvUrsTip = tvUrsTip;
    }

    @NonNull
    public static ActivityUrsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUrsBinding>inflateInternal(inflater, R.layout.activity_urs, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUrsBinding>inflateInternal(inflater, R.layout.activity_urs, null, false, component);
    }

    public static ActivityUrsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUrsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUrsBinding) bind(component, view, R.layout.activity_urs);
    }
}
