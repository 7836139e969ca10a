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
 * Binding for activity_login_auth.
 */
public abstract class ActivityLoginAuthBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View login;

    @NonNull
    public final android.widget.TextView op;

    @NonNull
    public final android.view.View opContainer;

    @NonNull
    public final android.widget.TextView opHighlight;

    @NonNull
    public final android.widget.ImageView opImg;

    @NonNull
    public final android.widget.TextView opTargetSubtitle;

    @NonNull
    public final android.widget.TextView opTargetTitle;

    @NonNull
    public final android.widget.TextView opTargetTitleRemark;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvMkeySyncTip;

    protected ActivityLoginAuthBinding(Object bindingComponent, View root, int localFieldCount, android.view.View login, android.widget.TextView op, android.view.View opContainer, android.widget.TextView opHighlight, android.widget.ImageView opImg, android.widget.TextView opTargetSubtitle, android.widget.TextView opTargetTitle, android.widget.TextView opTargetTitleRemark, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvMkeySyncTip) {
        super(bindingComponent, root, localFieldCount);
        this.login = login;
        this.op = op;
        this.opContainer = opContainer;
        this.opHighlight = opHighlight;
        this.opImg = opImg;
        this.opTargetSubtitle = opTargetSubtitle;
        this.opTargetTitle = opTargetTitle;
        this.opTargetTitleRemark = opTargetTitleRemark;
        this.toolbar = toolbar;
        this.tvMkeySyncTip = tvMkeySyncTip;
    }

    @NonNull
    public static ActivityLoginAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginAuthBinding>inflateInternal(inflater, R.layout.activity_login_auth, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLoginAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginAuthBinding>inflateInternal(inflater, R.layout.activity_login_auth, null, false, component);
    }

    public static ActivityLoginAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginAuthBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginAuthBinding) bind(component, view, R.layout.activity_login_auth);
    }
}
