package com.netease.mkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.mkey.R;

/**
 * View binding for activity_recharge_pay_option_select.
 */
public final class ActivityRechargePayOptionSelectBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivCommonPaySelect;

    @NonNull
    public final android.widget.ImageView ivFreePaySelect;

    @NonNull
    public final android.view.View layoutCommonPay;

    @NonNull
    public final android.view.View layoutFreePay;

    @NonNull
    public final android.widget.TextView tvCoupon;

    @NonNull
    public final android.view.View vMask;

    private ActivityRechargePayOptionSelectBinding(@NonNull View root) {
        this.rootView = root;
        this.ivClose = root.findViewById(R.id.iv_close);
        this.ivCommonPaySelect = root.findViewById(R.id.iv_common_pay_select);
        this.ivFreePaySelect = root.findViewById(R.id.iv_free_pay_select);
        this.layoutCommonPay = root.findViewById(R.id.layout_common_pay);
        this.layoutFreePay = root.findViewById(R.id.layout_free_pay);
        this.tvCoupon = root.findViewById(R.id.tv_coupon);
        this.vMask = root.findViewById(R.id.v_mask);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRechargePayOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRechargePayOptionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_recharge_pay_option_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRechargePayOptionSelectBinding bind(@NonNull View rootView) {
        return new ActivityRechargePayOptionSelectBinding(rootView);
    }
}
