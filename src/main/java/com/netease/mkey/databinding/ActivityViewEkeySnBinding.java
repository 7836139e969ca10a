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
 * Binding for activity_view_ekey_sn.
 */
public abstract class ActivityViewEkeySnBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View copyEkeySn;

    @NonNull
    public final android.widget.TextView ekeySn;

    @NonNull
    public final android.widget.TextView mobileNum;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvTip;

    protected ActivityViewEkeySnBinding(Object bindingComponent, View root, int localFieldCount, android.view.View copyEkeySn, android.widget.TextView ekeySn, android.widget.TextView mobileNum, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.copyEkeySn = copyEkeySn;
        this.ekeySn = ekeySn;
        this.mobileNum = mobileNum;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ActivityViewEkeySnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityViewEkeySnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityViewEkeySnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityViewEkeySnBinding>inflateInternal(inflater, R.layout.activity_view_ekey_sn, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityViewEkeySnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityViewEkeySnBinding>inflateInternal(inflater, R.layout.activity_view_ekey_sn, null, false, component);
    }

    public static ActivityViewEkeySnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityViewEkeySnBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityViewEkeySnBinding) bind(component, view, R.layout.activity_view_ekey_sn);
    }
}
