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
 * Binding for dialog_popupmenu.
 */
public abstract class DialogPopupmenuBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView list;

    protected DialogPopupmenuBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ListView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }

    @NonNull
    public static DialogPopupmenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPopupmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPopupmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPopupmenuBinding>inflateInternal(inflater, R.layout.dialog_popupmenu, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogPopupmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogPopupmenuBinding>inflateInternal(inflater, R.layout.dialog_popupmenu, null, false, component);
    }

    public static DialogPopupmenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPopupmenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPopupmenuBinding) bind(component, view, R.layout.dialog_popupmenu);
    }
}
