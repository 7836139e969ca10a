package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class DialogLastHostBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCloseRoom;
    @NonNull
    public final TextView tvLeaveRoom;

    protected DialogLastHostBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvCloseRoom, TextView tvLeaveRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvCloseRoom = tvCloseRoom;
        this.tvLeaveRoom = tvLeaveRoom;
    }

    @NonNull
    public static DialogLastHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLastHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogLastHostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_last_host, root, attachToRoot, component);
    }

    @NonNull
    public static DialogLastHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLastHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogLastHostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_last_host, null, false, component);
    }

    public static DialogLastHostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLastHostBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLastHostBinding) ViewDataBinding.bind(component, view, R.layout.dialog_last_host);
    }
}
