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
 * Binding for activity_mkey_login_record.
 */
public abstract class ActivityMkeyLoginRecordBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.mkey.widget.MkeyGameHeaderView gameHeaderView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivCheckShowPlainText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.netease.gl.ui.widget.BounceRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView tvShowPlainText;

    protected ActivityMkeyLoginRecordBinding(Object bindingComponent, View root, int localFieldCount, com.netease.mkey.widget.MkeyGameHeaderView gameHeaderView, android.widget.ImageView ivBack, android.widget.ImageView ivCheckShowPlainText, androidx.recyclerview.widget.RecyclerView recyclerView, com.netease.gl.ui.widget.BounceRefreshLayout refreshLayout, android.widget.TextView tvShowPlainText) {
        super(bindingComponent, root, localFieldCount);
        this.gameHeaderView = gameHeaderView;
        this.ivBack = ivBack;
        this.ivCheckShowPlainText = ivCheckShowPlainText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvShowPlainText = tvShowPlainText;
    }

    @NonNull
    public static ActivityMkeyLoginRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMkeyLoginRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMkeyLoginRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMkeyLoginRecordBinding>inflateInternal(inflater, R.layout.activity_mkey_login_record, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMkeyLoginRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMkeyLoginRecordBinding>inflateInternal(inflater, R.layout.activity_mkey_login_record, null, false, component);
    }

    public static ActivityMkeyLoginRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMkeyLoginRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMkeyLoginRecordBinding) bind(component, view, R.layout.activity_mkey_login_record);
    }
}
