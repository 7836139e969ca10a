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
 * Binding for dialog_time_pick.
 */
public abstract class DialogTimePickBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @NonNull
    public final com.netease.gl.service.base.ui.widget.wheelview.WheelView wvHour;

    @NonNull
    public final com.netease.gl.service.base.ui.widget.wheelview.WheelView wvMinute;

    protected DialogTimePickBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvConfirm, com.netease.gl.service.base.ui.widget.wheelview.WheelView wvHour, com.netease.gl.service.base.ui.widget.wheelview.WheelView wvMinute) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.wvHour = wvHour;
        this.wvMinute = wvMinute;
    }

    @NonNull
    public static DialogTimePickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTimePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTimePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogTimePickBinding>inflateInternal(inflater, R.layout.dialog_time_pick, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogTimePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogTimePickBinding>inflateInternal(inflater, R.layout.dialog_time_pick, null, false, component);
    }

    public static DialogTimePickBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTimePickBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogTimePickBinding) bind(component, view, R.layout.dialog_time_pick);
    }
}
