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
 * Binding for activity_pick_product.
 */
public abstract class ActivityPickProductBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView products;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ActivityPickProductBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ListView products, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.products = products;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityPickProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPickProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPickProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPickProductBinding>inflateInternal(inflater, R.layout.activity_pick_product, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPickProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPickProductBinding>inflateInternal(inflater, R.layout.activity_pick_product, null, false, component);
    }

    public static ActivityPickProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPickProductBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPickProductBinding) bind(component, view, R.layout.activity_pick_product);
    }
}
