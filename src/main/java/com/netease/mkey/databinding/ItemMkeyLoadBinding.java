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
 * Binding for item_mkey_load.
 */
public abstract class ItemMkeyLoadBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget loadView;

    protected ItemMkeyLoadBinding(Object bindingComponent, View root, int localFieldCount, com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget loadView) {
        super(bindingComponent, root, localFieldCount);
        this.loadView = loadView;
    }

    @NonNull
    public static ItemMkeyLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMkeyLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMkeyLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyLoadBinding>inflateInternal(inflater, R.layout.item_mkey_load, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMkeyLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyLoadBinding>inflateInternal(inflater, R.layout.item_mkey_load, null, false, component);
    }

    public static ItemMkeyLoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMkeyLoadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMkeyLoadBinding) bind(component, view, R.layout.item_mkey_load);
    }
}
