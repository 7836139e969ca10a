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
 * Binding for activity_pick_country_code.
 */
public abstract class ActivityPickCountryCodeBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View clkClose;

    @NonNull
    public final android.widget.FrameLayout flClose;

    @NonNull
    public final com.netease.gl.service.base.ui.widget.customview.LetterIndexView letterIndexView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.netease.mkey.view.DragDownToolbarMKey toolbar;

    protected ActivityPickCountryCodeBinding(Object bindingComponent, View root, int localFieldCount, android.view.View clkClose, android.widget.FrameLayout flClose, com.netease.gl.service.base.ui.widget.customview.LetterIndexView letterIndexView, androidx.recyclerview.widget.RecyclerView recyclerView, com.netease.mkey.view.DragDownToolbarMKey toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.clkClose = clkClose;
        this.flClose = flClose;
        this.letterIndexView = letterIndexView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityPickCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPickCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPickCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPickCountryCodeBinding>inflateInternal(inflater, R.layout.activity_pick_country_code, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPickCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPickCountryCodeBinding>inflateInternal(inflater, R.layout.activity_pick_country_code, null, false, component);
    }

    public static ActivityPickCountryCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPickCountryCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPickCountryCodeBinding) bind(component, view, R.layout.activity_pick_country_code);
    }
}
