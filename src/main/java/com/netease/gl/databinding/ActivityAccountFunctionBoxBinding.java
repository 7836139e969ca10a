/*
 * Data binding for the activity_account_function_box layout, exposing its RecyclerView and Toolbar
 * as final fields. The inflate and bind overloads without a component first offer their arguments
 * to PatchProxy and return its result when isSupported. Otherwise they pass DataBindingUtil's
 * default component to the deprecated overload with matching parameters, which calls
 * ViewDataBinding to inflate or bind the layout.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ActivityAccountFunctionBoxBinding extends ViewDataBinding {

    /**
     * Static hook that PatchProxy reads in the three overloads that check it. The overloads that
     * take a component skip that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The generated subclass calls this with the views it already found in the inflated layout.
     * _localFieldCount is how many observable fields that subclass tracks.
     */
    public ActivityAccountFunctionBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAccountFunctionBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean is boxed as a Byte holding 1 or 0 for the proxy's argument array, while
        // clsArr still declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 72361, clsArr, ActivityAccountFunctionBoxBinding.class);
        if (result.isSupported) {
            return (ActivityAccountFunctionBoxBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccountFunctionBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_function_box, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountFunctionBoxBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, patchRedirect, true, 72362, clsArr, ActivityAccountFunctionBoxBinding.class);
        if (result.isSupported) {
            return (ActivityAccountFunctionBoxBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccountFunctionBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and detached, so the caller must add the root view to a
        // hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_function_box, null, false, component);
    }

    public static ActivityAccountFunctionBoxBinding bind(@NonNull View view) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 72363, clsArr, ActivityAccountFunctionBoxBinding.class);
        if (result.isSupported) {
            return (ActivityAccountFunctionBoxBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountFunctionBoxBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind builds a binding for an already inflated view of this
        // layout, and the result is cast to this type.
        return (ActivityAccountFunctionBoxBinding) bind(component, view, R.layout.activity_account_function_box);
    }
}
