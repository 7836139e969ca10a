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
 * Binding for activity_balance_enquiry1.
 */
public abstract class ActivityBalanceEnquiry1Binding extends ViewDataBinding {

    @NonNull
    public final android.view.View recharge;

    @NonNull
    public final android.widget.RelativeLayout rlAccount;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvExclusiveList;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvAccount;

    protected ActivityBalanceEnquiry1Binding(Object bindingComponent, View root, int localFieldCount, android.view.View recharge, android.widget.RelativeLayout rlAccount, androidx.recyclerview.widget.RecyclerView rvExclusiveList, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAccount) {
        super(bindingComponent, root, localFieldCount);
        this.recharge = recharge;
        this.rlAccount = rlAccount;
        this.rvExclusiveList = rvExclusiveList;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
    }

    @NonNull
    public static ActivityBalanceEnquiry1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceEnquiry1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBalanceEnquiry1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBalanceEnquiry1Binding>inflateInternal(inflater, R.layout.activity_balance_enquiry1, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBalanceEnquiry1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBalanceEnquiry1Binding>inflateInternal(inflater, R.layout.activity_balance_enquiry1, null, false, component);
    }

    public static ActivityBalanceEnquiry1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBalanceEnquiry1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBalanceEnquiry1Binding) bind(component, view, R.layout.activity_balance_enquiry1);
    }
}
