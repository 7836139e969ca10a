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
 * Binding for fragment_feature.
 */
public abstract class FragmentFeatureBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View button;

    @NonNull
    public final android.widget.ImageView image;

    protected FragmentFeatureBinding(Object bindingComponent, View root, int localFieldCount, android.view.View button, android.widget.ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.image = image;
    }

    @NonNull
    public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFeatureBinding>inflateInternal(inflater, R.layout.fragment_feature, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFeatureBinding>inflateInternal(inflater, R.layout.fragment_feature, null, false, component);
    }

    public static FragmentFeatureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeatureBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFeatureBinding) bind(component, view, R.layout.fragment_feature);
    }
}
