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
 * Binding for activity_renew_ekey.
 */
public abstract class ActivityRenewEkeyBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View renewEkeyButton;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ActivityRenewEkeyBinding(Object bindingComponent, View root, int localFieldCount, android.view.View renewEkeyButton, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.renewEkeyButton = renewEkeyButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityRenewEkeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRenewEkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRenewEkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRenewEkeyBinding>inflateInternal(inflater, R.layout.activity_renew_ekey, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRenewEkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRenewEkeyBinding>inflateInternal(inflater, R.layout.activity_renew_ekey, null, false, component);
    }

    public static ActivityRenewEkeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRenewEkeyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRenewEkeyBinding) bind(component, view, R.layout.activity_renew_ekey);
    }
}
