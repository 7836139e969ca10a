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
 * Binding for activity_change_mobile_num.
 */
public abstract class ActivityChangeMobileNumBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnConfirm;

    @NonNull
    public final android.widget.TextView countryCode;

    @NonNull
    public final android.view.View countryCodeContainer;

    @NonNull
    public final android.widget.TextView countryName;

    @NonNull
    public final android.widget.EditText mobileNum;

    @NonNull
    public final android.widget.TextView requestForVcodeButton;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.view.View vcode;

    protected ActivityChangeMobileNumBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView btnConfirm, android.widget.TextView countryCode, android.view.View countryCodeContainer, android.widget.TextView countryName, android.widget.EditText mobileNum, android.widget.TextView requestForVcodeButton, androidx.appcompat.widget.Toolbar toolbar, android.view.View vcode) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.countryCode = countryCode;
        this.countryCodeContainer = countryCodeContainer;
        this.countryName = countryName;
        this.mobileNum = mobileNum;
        this.requestForVcodeButton = requestForVcodeButton;
        this.toolbar = toolbar;
        this.vcode = vcode;
    }

    @NonNull
    public static ActivityChangeMobileNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeMobileNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangeMobileNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangeMobileNumBinding>inflateInternal(inflater, R.layout.activity_change_mobile_num, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChangeMobileNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangeMobileNumBinding>inflateInternal(inflater, R.layout.activity_change_mobile_num, null, false, component);
    }

    public static ActivityChangeMobileNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangeMobileNumBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChangeMobileNumBinding) bind(component, view, R.layout.activity_change_mobile_num);
    }
}
