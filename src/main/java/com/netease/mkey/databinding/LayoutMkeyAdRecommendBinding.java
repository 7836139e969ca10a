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
 * Binding for layout_mkey_ad_recommend.
 */
public abstract class LayoutMkeyAdRecommendBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View layoutRoot;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected LayoutMkeyAdRecommendBinding(Object bindingComponent, View root, int localFieldCount, android.view.View layoutRoot, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LayoutMkeyAdRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMkeyAdRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMkeyAdRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMkeyAdRecommendBinding>inflateInternal(inflater, R.layout.layout_mkey_ad_recommend, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutMkeyAdRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutMkeyAdRecommendBinding>inflateInternal(inflater, R.layout.layout_mkey_ad_recommend, null, false, component);
    }

    public static LayoutMkeyAdRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMkeyAdRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMkeyAdRecommendBinding) bind(component, view, R.layout.layout_mkey_ad_recommend);
    }
}
