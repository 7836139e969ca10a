package com.netease.mkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.mkey.R;

/**
 * View binding for activity_bind_naked.
 */
public final class ActivityBindNakedBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView mobileNumHint;

    @NonNull
    public final android.widget.TextView requestForVcodeButton;

    @NonNull
    public final android.widget.EditText smsCode;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    private ActivityBindNakedBinding(@NonNull View root) {
        this.rootView = root;
        this.mobileNumHint = root.findViewById(R.id.mobile_num_hint);
        this.requestForVcodeButton = root.findViewById(R.id.request_for_vcode_button);
        this.smsCode = root.findViewById(R.id.sms_code);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindNakedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindNakedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_naked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindNakedBinding bind(@NonNull View rootView) {
        return new ActivityBindNakedBinding(rootView);
    }
}
