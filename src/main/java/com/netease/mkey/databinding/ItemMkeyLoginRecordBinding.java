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
 * Binding for item_mkey_login_record.
 */
public abstract class ItemMkeyLoginRecordBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivLoginType;

    @NonNull
    public final android.widget.TextView tvAccount;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvLoginType;

    @NonNull
    public final android.widget.TextView tvTime;

    protected ItemMkeyLoginRecordBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivLoginType, android.widget.TextView tvAccount, android.widget.TextView tvLocation, android.widget.TextView tvLoginType, android.widget.TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivLoginType = ivLoginType;
        this.tvAccount = tvAccount;
        this.tvLocation = tvLocation;
        this.tvLoginType = tvLoginType;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemMkeyLoginRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMkeyLoginRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMkeyLoginRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyLoginRecordBinding>inflateInternal(inflater, R.layout.item_mkey_login_record, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMkeyLoginRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyLoginRecordBinding>inflateInternal(inflater, R.layout.item_mkey_login_record, null, false, component);
    }

    public static ItemMkeyLoginRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMkeyLoginRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMkeyLoginRecordBinding) bind(component, view, R.layout.item_mkey_login_record);
    }
}
