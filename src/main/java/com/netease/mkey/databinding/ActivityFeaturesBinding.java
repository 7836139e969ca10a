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
 * Binding for activity_features.
 */
public abstract class ActivityFeaturesBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView featureIndicator0;

    @NonNull
    public final android.widget.ImageView featureIndicator1;

    @NonNull
    public final android.widget.ImageView featureIndicator2;

    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    protected ActivityFeaturesBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView featureIndicator0, android.widget.ImageView featureIndicator1, android.widget.ImageView featureIndicator2, androidx.viewpager.widget.ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.featureIndicator0 = featureIndicator0;
        this.featureIndicator1 = featureIndicator1;
        this.featureIndicator2 = featureIndicator2;
        this.pager = pager;
    }

    @NonNull
    public static ActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFeaturesBinding>inflateInternal(inflater, R.layout.activity_features, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityFeaturesBinding>inflateInternal(inflater, R.layout.activity_features, null, false, component);
    }

    public static ActivityFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFeaturesBinding) bind(component, view, R.layout.activity_features);
    }
}
