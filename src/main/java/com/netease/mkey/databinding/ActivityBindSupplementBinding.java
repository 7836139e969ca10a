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
 * Binding for activity_bind_supplement.
 */
public abstract class ActivityBindSupplementBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View bindHelp;

    @NonNull
    public final android.widget.EditText boundEkeyOtp;

    @NonNull
    public final android.view.View boundEkeyOtpContainer;

    @NonNull
    public final android.widget.EditText boundEkeySn;

    @NonNull
    public final android.view.View boundEkeySnContainer;

    @NonNull
    public final android.widget.TextView boundUrsMobile;

    @NonNull
    public final android.widget.TextView getVcode;

    @NonNull
    public final android.view.View layoutCode;

    @NonNull
    public final android.view.View placeView;

    @NonNull
    public final android.view.View smsCodeBlock;

    @NonNull
    public final android.widget.EditText smsVcode;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.view.View vLine1;

    @NonNull
    public final android.view.View vLine2;

    protected ActivityBindSupplementBinding(Object bindingComponent, View root, int localFieldCount, android.view.View bindHelp, android.widget.EditText boundEkeyOtp, android.view.View boundEkeyOtpContainer, android.widget.EditText boundEkeySn, android.view.View boundEkeySnContainer, android.widget.TextView boundUrsMobile, android.widget.TextView getVcode, android.view.View layoutCode, android.view.View placeView, android.view.View smsCodeBlock, android.widget.EditText smsVcode, androidx.appcompat.widget.Toolbar toolbar, android.view.View vLine1, android.view.View vLine2) {
        super(bindingComponent, root, localFieldCount);
        this.bindHelp = bindHelp;
        this.boundEkeyOtp = boundEkeyOtp;
        this.boundEkeyOtpContainer = boundEkeyOtpContainer;
        this.boundEkeySn = boundEkeySn;
        this.boundEkeySnContainer = boundEkeySnContainer;
        this.boundUrsMobile = boundUrsMobile;
        this.getVcode = getVcode;
        this.layoutCode = layoutCode;
        this.placeView = placeView;
        this.smsCodeBlock = smsCodeBlock;
        this.smsVcode = smsVcode;
        this.toolbar = toolbar;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }

    @NonNull
    public static ActivityBindSupplementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindSupplementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBindSupplementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindSupplementBinding>inflateInternal(inflater, R.layout.activity_bind_supplement, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBindSupplementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindSupplementBinding>inflateInternal(inflater, R.layout.activity_bind_supplement, null, false, component);
    }

    public static ActivityBindSupplementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindSupplementBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBindSupplementBinding) bind(component, view, R.layout.activity_bind_supplement);
    }
}
