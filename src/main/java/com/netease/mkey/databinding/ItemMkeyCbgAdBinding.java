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
 * Binding for item_mkey_cbg_ad.
 */
public abstract class ItemMkeyCbgAdBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.gl.service.base.widget.cbg.WelfareEquipCardView equipCardView;

    @NonNull
    public final android.widget.TextView tvReason;

    protected ItemMkeyCbgAdBinding(Object bindingComponent, View root, int localFieldCount, com.netease.gl.service.base.widget.cbg.WelfareEquipCardView equipCardView, android.widget.TextView tvReason) {
        super(bindingComponent, root, localFieldCount);
        this.equipCardView = equipCardView;
        this.tvReason = tvReason;
    }

    @NonNull
    public static ItemMkeyCbgAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMkeyCbgAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMkeyCbgAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyCbgAdBinding>inflateInternal(inflater, R.layout.item_mkey_cbg_ad, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMkeyCbgAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyCbgAdBinding>inflateInternal(inflater, R.layout.item_mkey_cbg_ad, null, false, component);
    }

    public static ItemMkeyCbgAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMkeyCbgAdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMkeyCbgAdBinding) bind(component, view, R.layout.item_mkey_cbg_ad);
    }
}
