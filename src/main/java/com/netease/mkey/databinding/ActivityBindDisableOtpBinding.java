package com.netease.mkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.mkey.R;

/**
 * View binding for activity_bind_disable_otp.
 */
public final class ActivityBindDisableOtpBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.view.View bindButton;

    @NonNull
    public final android.widget.EditText password;

    @NonNull
    public final android.widget.AutoCompleteTextView urs;

    private ActivityBindDisableOtpBinding(@NonNull View root) {
        this.rootView = root;
        this.bindButton = root.findViewById(R.id.bind_button);
        this.password = root.findViewById(R.id.password);
        this.urs = root.findViewById(R.id.urs);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindDisableOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindDisableOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_disable_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindDisableOtpBinding bind(@NonNull View rootView) {
        return new ActivityBindDisableOtpBinding(rootView);
    }
}
