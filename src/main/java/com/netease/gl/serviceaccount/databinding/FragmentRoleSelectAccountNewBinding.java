/*
 * Binds the seven views of the fragment_role_select_account_new layout, including a game icon, a
 * list and a toolbar, to public final fields. It also offers static factories that inflate the
 * layout or bind to its existing root. Each of the three non-deprecated factories offers the call
 * to PatchProxy first. If no redirect handles it, the factory supplies DataBindingUtil's default
 * component and forwards to a deprecated overload, which lets ViewDataBinding build the binding
 * registered for the layout id.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentRoleSelectAccountNewBinding extends ViewDataBinding {
    /**
     * Hook consulted by the non-deprecated factories. With no accepting redirect, they take the
     * normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlAccountBindDivider;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBindTip;
    @NonNull
    public final TextView tvGameAuth;
    @NonNull
    public final TextView tvOtherAccount;

    /**
     * Takes views already found in the inflated tree and only keeps references to them.
     * localFieldCount is the number of observable fields ViewDataBinding will manage for this
     * binding.
     */
    public FragmentRoleSelectAccountNewBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivGameIcon, RecyclerView recyclerView, RelativeLayout rlAccountBindDivider, Toolbar toolbar, TextView tvBindTip, TextView tvGameAuth, TextView tvOtherAccount) {
        super(bindingComponent, view, localFieldCount);
        this.ivGameIcon = ivGameIcon;
        this.recyclerView = recyclerView;
        this.rlAccountBindDivider = rlAccountBindDivider;
        this.toolbar = toolbar;
        this.tvBindTip = tvBindTip;
        this.tvGameAuth = tvGameAuth;
        this.tvOtherAccount = tvOtherAccount;
    }

    public static FragmentRoleSelectAccountNewBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentRoleSelectAccountNewBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // Parallel arrays carry the argument and its type. The null target and true mark this as a
        // static method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96839, clsArr, FragmentRoleSelectAccountNewBinding.class);
        // When the redirect reports support, its result is the returned binding, and
        // ViewDataBinding is never called.
        if (proxy.isSupported) {
            return (FragmentRoleSelectAccountNewBinding) proxy.result;
        }
        // Uses DataBindingUtil's app-wide default component in place of one chosen by the caller.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRoleSelectAccountNewBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding from fragment_role_select_account_new, so view
        // must be that layout's root for the cast to hold.
        return (FragmentRoleSelectAccountNewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_role_select_account_new);
    }

    @NonNull
    public static FragmentRoleSelectAccountNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentRoleSelectAccountNewBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96838, clsArr, FragmentRoleSelectAccountNewBinding.class);
        if (proxy.isSupported) {
            return (FragmentRoleSelectAccountNewBinding) proxy.result;
        }
        // Delegates through the two-argument overload, which inflates without a parent and without
        // attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoleSelectAccountNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = FragmentRoleSelectAccountNewBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean goes to PatchProxy as a Byte, 1 for true and 0 for false, while clsArr still
        // lists Boolean.TYPE. For example, attachToRoot false is sent as new Byte(0).
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 96837, clsArr, FragmentRoleSelectAccountNewBinding.class);
        if (proxy.isSupported) {
            return (FragmentRoleSelectAccountNewBinding) proxy.result;
        }
        // When attachToRoot is true, the inflated root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRoleSelectAccountNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup, when not null, provides the root's layout parameters whether or not
        // attachToRoot adds the root to it.
        return (FragmentRoleSelectAccountNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_role_select_account_new, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRoleSelectAccountNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with false yields a detached root that has no layout parameters from a
        // parent.
        return (FragmentRoleSelectAccountNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_role_select_account_new, null, false, component);
    }
}
