/*
 * Declares typed handles for the views of the activity_post_select_role layout and the static
 * entry points that inflate it or bind an existing tree. Each inflate or bind overload without a
 * component argument first offers the call to the PatchProxy hook. If the hook does not take the
 * call over, the overload repeats itself with the default DataBindingComponent. The deprecated
 * overloads that take a component do the real work through ViewDataBinding. The five view fields
 * are set once in the constructor by a subclass that has already found them in the inflated tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.R;

public abstract class ActivityPostSelectRoleBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect; //patch修复标记

    @NonNull
    public final RecyclerView gameRoleList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvSelectHint;
    /**
     * Stores the views the subclass looked up, and passes _localFieldCount straight to
     * ViewDataBinding.
     */
    public ActivityPostSelectRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView gameRoleList, Toolbar toolbar, TextView tvCancel, TextView tvEmpty, TextView tvSelectHint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.gameRoleList = gameRoleList;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvSelectHint = tvSelectHint;
    }

    @NonNull
    public static ActivityPostSelectRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clazzArr = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean goes to the proxy boxed as a Byte of 1 or 0, while the type array still
        // lists boolean.class.
        Object[] objArr = new Object[] {inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)};
        // A null instance and true are passed because the method is static; when the proxy reports
        // the call as supported, its result replaces normal inflation.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28171, clazzArr, ActivityPostSelectRoleBinding.class);
        if (result.isSupported) {
            return (ActivityPostSelectRoleBinding)result.result;
        } else {
            // Without a patch, this falls back to the process-wide default DataBindingComponent,
            // which may be null if none was set.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    public static ActivityPostSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clazzArr = new Class[] {LayoutInflater.class};
        Object[] objArr = new Object[] {inflater};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28172, clazzArr, ActivityPostSelectRoleBinding.class);
        if (result.isSupported) {
            return (ActivityPostSelectRoleBinding)result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static ActivityPostSelectRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_post_select_role through the data binding library; root and
        // attachToRoot behave as they do for LayoutInflater.inflate.
        return ViewDataBinding.<ActivityPostSelectRoleBinding>inflateInternal(inflater, R.layout.activity_post_select_role, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityPostSelectRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned views are not attached anywhere.
        return ViewDataBinding.<ActivityPostSelectRoleBinding>inflateInternal(inflater, R.layout.activity_post_select_role, null, false, component);
    }
    public static ActivityPostSelectRoleBinding bind(@NonNull View view) {
        Class[] clazzArr = new Class[] {View.class};
        Object[] objArr = new Object[] {view};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28173, clazzArr, ActivityPostSelectRoleBinding.class);
        if (result.isSupported) {
            return (ActivityPostSelectRoleBinding)result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static ActivityPostSelectRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from activity_post_select_role and casts the
        // library's binding to this type.
        return (ActivityPostSelectRoleBinding)bind(component, view, R.layout.activity_post_select_role);
    }
}
