package com.netease.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.qrcode.R;

/**
 * View binding for widget_point.
 */
public final class WidgetPointBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView ivResult;

    @NonNull
    public final android.widget.RelativeLayout layoutContain;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.view.View tvMask;

    @NonNull
    public final android.widget.TextView tvTip;

    private WidgetPointBinding(@NonNull View root) {
        this.rootView = root;
        this.ivResult = root.findViewById(R.id.iv_result);
        this.layoutContain = root.findViewById(R.id.layout_contain);
        this.tvCancel = root.findViewById(R.id.tv_cancel);
        this.tvMask = root.findViewById(R.id.tv_mask);
        this.tvTip = root.findViewById(R.id.tv_tip);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPointBinding bind(@NonNull View rootView) {
        return new WidgetPointBinding(rootView);
    }
}
