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
 * Binding for activity_urs_remark.
 */
public abstract class ActivityUrsRemarkBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText aliasEdit;

    @NonNull
    public final android.widget.EditText contactEdit;

    @NonNull
    public final android.view.View deleteAlias;

    @NonNull
    public final android.widget.EditText detailEdit;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvFinish;

    protected ActivityUrsRemarkBinding(Object bindingComponent, View root, int localFieldCount, android.widget.EditText aliasEdit, android.widget.EditText contactEdit, android.view.View deleteAlias, android.widget.EditText detailEdit, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvFinish) {
        super(bindingComponent, root, localFieldCount);
        this.aliasEdit = aliasEdit;
        this.contactEdit = contactEdit;
        this.deleteAlias = deleteAlias;
        this.detailEdit = detailEdit;
        this.toolbar = toolbar;
        this.tvFinish = tvFinish;
    }

    @NonNull
    public static ActivityUrsRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUrsRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUrsRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUrsRemarkBinding>inflateInternal(inflater, R.layout.activity_urs_remark, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUrsRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUrsRemarkBinding>inflateInternal(inflater, R.layout.activity_urs_remark, null, false, component);
    }

    public static ActivityUrsRemarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUrsRemarkBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUrsRemarkBinding) bind(component, view, R.layout.activity_urs_remark);
    }
}
