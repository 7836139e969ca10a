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
 * Binding for item_recharge_card.
 */
public abstract class ItemRechargeCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivSelect;

    @NonNull
    public final android.view.View layoutContainer;

    @NonNull
    public final android.widget.TextView tvCardDesc;

    @NonNull
    public final android.widget.TextView tvReduction;

    protected ItemRechargeCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivSelect, android.view.View layoutContainer, android.widget.TextView tvCardDesc, android.widget.TextView tvReduction) {
        super(bindingComponent, root, localFieldCount);
        this.ivSelect = ivSelect;
        this.layoutContainer = layoutContainer;
        this.tvCardDesc = tvCardDesc;
        this.tvReduction = tvReduction;
    }

    @NonNull
    public static ItemRechargeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRechargeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargeCardBinding>inflateInternal(inflater, R.layout.item_recharge_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRechargeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargeCardBinding>inflateInternal(inflater, R.layout.item_recharge_card, null, false, component);
    }

    public static ItemRechargeCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRechargeCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRechargeCardBinding) bind(component, view, R.layout.item_recharge_card);
    }
}
