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
 * Binding for item_mkey_more.
 */
public abstract class ItemMkeyMoreBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvMore;

    protected ItemMkeyMoreBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvMore) {
        super(bindingComponent, root, localFieldCount);
        this.tvMore = tvMore;
    }

    @NonNull
    public static ItemMkeyMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMkeyMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMkeyMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyMoreBinding>inflateInternal(inflater, R.layout.item_mkey_more, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMkeyMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyMoreBinding>inflateInternal(inflater, R.layout.item_mkey_more, null, false, component);
    }

    public static ItemMkeyMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMkeyMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMkeyMoreBinding) bind(component, view, R.layout.item_mkey_more);
    }
}
