/*
 * Holds typed references to the nine views of the fragment_role_bind_single_game layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each non-deprecated factory first offers the call to PatchProxy with the redirect held in
 * changeQuickRedirect. When no redirect takes the call, the factory adds DataBindingUtil's default
 * component and passes on to a deprecated overload, which hands the layout id to ViewDataBinding.
 * ViewDataBinding builds the actual object for that layout id, and the cast to this type relies on
 * it.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentRoleBindSingleGameBinding extends ViewDataBinding {
    /**
     * Static hook read by the three non-deprecated factories. While it holds no redirect that
     * accepts a call, the ordinary binding path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Space bindPlaceholder;
    @NonNull
    public final ProgressBar bindProgress;
    @NonNull
    public final Button btnRoleBind;
    @NonNull
    public final ListItemLoadWidget loading;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rlRoleBind;
    @NonNull
    public final View roleBindMask;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvStateMachineLegal;

    /**
     * The subclass passes views already located in the inflated tree, and this constructor only
     * stores them. localFieldCount goes to ViewDataBinding as the number of observable fields it
     * must track, and FragmentRoleBindSingleGameBindingImpl passes 0.
     */
    public FragmentRoleBindSingleGameBinding(Object bindingComponent, View view, int localFieldCount, Space bindPlaceholder, ProgressBar bindProgress, Button btnRoleBind, ListItemLoadWidget loading, RecyclerView recyclerView, LinearLayout rlRoleBind, View roleBindMask, Toolbar toolbar, TextView tvStateMachineLegal) {
        super(bindingComponent, view, localFieldCount);
        this.bindPlaceholder = bindPlaceholder;
        this.bindProgress = bindProgress;
        this.btnRoleBind = btnRoleBind;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.rlRoleBind = rlRoleBind;
        this.roleBindMask = roleBindMask;
        this.toolbar = toolbar;
        this.tvStateMachineLegal = tvStateMachineLegal;
    }

    public static FragmentRoleBindSingleGameBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentRoleBindSingleGameBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // The argument and its type travel in parallel arrays so PatchProxy can match the
        // signature. The null target together with true marks a static call, unlike invalidateAll
        // in the subclass, which passes this and false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96831, clsArr, FragmentRoleBindSingleGameBinding.class);
        // If the redirect handled the call, its result is cast and returned, and no binding is
        // built here.
        if (proxy.isSupported) {
            return (FragmentRoleBindSingleGameBinding) proxy.result;
        }
        // Falls back to the app-wide default component from DataBindingUtil, so callers of this
        // overload never choose a component themselves.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRoleBindSingleGameBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding registered for fragment_role_bind_single_game,
        // so view is expected to be the root of that layout.
        return (FragmentRoleBindSingleGameBinding) ViewDataBinding.bind(component, view, R.layout.fragment_role_bind_single_game);
    }

    @NonNull
    public static FragmentRoleBindSingleGameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentRoleBindSingleGameBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96830, clsArr, FragmentRoleBindSingleGameBinding.class);
        if (proxy.isSupported) {
            return (FragmentRoleBindSingleGameBinding) proxy.result;
        }
        // Goes through the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoleBindSingleGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = FragmentRoleBindSingleGameBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while clsArr still names
        // Boolean.TYPE. For example, attachToRoot true travels as new Byte(1).
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 96829, clsArr, FragmentRoleBindSingleGameBinding.class);
        if (proxy.isSupported) {
            return (FragmentRoleBindSingleGameBinding) proxy.result;
        }
        // When attachToRoot is true, the inflated root is also attached to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRoleBindSingleGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen in one step. Even when attachToRoot is false, a non-null
        // viewGroup still gives the root its layout parameters.
        return (FragmentRoleBindSingleGameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_role_bind_single_game, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRoleBindSingleGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and false, the root comes back detached and with no layout parameters
        // taken from a parent.
        return (FragmentRoleBindSingleGameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_role_bind_single_game, null, false, component);
    }
}
