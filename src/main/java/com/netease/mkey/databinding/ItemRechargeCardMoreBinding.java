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
 * Binding for item_recharge_card_more.
 */
public abstract class ItemRechargeCardMoreBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvMoreDesc;

    protected ItemRechargeCardMoreBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvMoreDesc) {
        super(bindingComponent, root, localFieldCount);
        this.tvMoreDesc = tvMoreDesc;
    }

    @NonNull
    public static ItemRechargeCardMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargeCardMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRechargeCardMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargeCardMoreBinding>inflateInternal(inflater, R.layout.item_recharge_card_more, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRechargeCardMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargeCardMoreBinding>inflateInternal(inflater, R.layout.item_recharge_card_more, null, false, component);
    }

    public static ItemRechargeCardMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRechargeCardMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRechargeCardMoreBinding) bind(component, view, R.layout.item_recharge_card_more);
    }
}
