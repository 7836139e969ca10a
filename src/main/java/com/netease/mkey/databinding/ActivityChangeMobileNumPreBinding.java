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
 * Binding for activity_change_mobile_num_pre.
 */
public abstract class ActivityChangeMobileNumPreBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnChangeOrCancel;

    @NonNull
    public final android.widget.TextView countdownHint;

    @NonNull
    public final android.view.View newMobileArea;

    @NonNull
    public final android.widget.TextView newMobileNum;

    @NonNull
    public final android.widget.TextView oldMobileNum;

    @NonNull
    public final android.widget.TextView oldMobileNumHint;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ActivityChangeMobileNumPreBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView btnChangeOrCancel, android.widget.TextView countdownHint, android.view.View newMobileArea, android.widget.TextView newMobileNum, android.widget.TextView oldMobileNum, android.widget.TextView oldMobileNumHint, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnChangeOrCancel = btnChangeOrCancel;
        this.countdownHint = countdownHint;
        this.newMobileArea = newMobileArea;
        this.newMobileNum = newMobileNum;
        this.oldMobileNum = oldMobileNum;
        this.oldMobileNumHint = oldMobileNumHint;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityChangeMobileNumPreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeMobileNumPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangeMobileNumPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangeMobileNumPreBinding>inflateInternal(inflater, R.layout.activity_change_mobile_num_pre, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChangeMobileNumPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangeMobileNumPreBinding>inflateInternal(inflater, R.layout.activity_change_mobile_num_pre, null, false, component);
    }

    public static ActivityChangeMobileNumPreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangeMobileNumPreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChangeMobileNumPreBinding) bind(component, view, R.layout.activity_change_mobile_num_pre);
    }
}
