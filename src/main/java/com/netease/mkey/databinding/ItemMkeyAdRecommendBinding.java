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
 * Binding for item_mkey_ad_recommend.
 */
public abstract class ItemMkeyAdRecommendBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View contentView;

    protected ItemMkeyAdRecommendBinding(Object bindingComponent, View root, int localFieldCount, android.view.View contentView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
    }

    @NonNull
    public static ItemMkeyAdRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMkeyAdRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMkeyAdRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyAdRecommendBinding>inflateInternal(inflater, R.layout.item_mkey_ad_recommend, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMkeyAdRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyAdRecommendBinding>inflateInternal(inflater, R.layout.item_mkey_ad_recommend, null, false, component);
    }

    public static ItemMkeyAdRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMkeyAdRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMkeyAdRecommendBinding) bind(component, view, R.layout.item_mkey_ad_recommend);
    }
}
