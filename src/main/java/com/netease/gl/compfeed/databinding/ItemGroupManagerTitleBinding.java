/*
 * Abstract binding for the manager title item layout, which exposes one text view and provides
 * static inflate and bind entry points. Each non-deprecated entry point first calls PatchProxy
 * with the shared changeQuickRedirect hook and returns the cast redirected result when isSupported
 * is true. Otherwise it falls through to a deprecated overload with DataBindingUtil's default
 * component. That overload passes this layout's id to ViewDataBinding to inflate the layout or
 * bind an existing view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGroupManagerTitleBinding extends ViewDataBinding {
    /**
     * The static hook that every PatchProxy call in this class reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and set once by the constructor from the mapped view.
     */
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount is forwarded to ViewDataBinding. The concrete subclass passes 0 because
     * nothing is observed.
     */
    public ItemGroupManagerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemGroupManagerTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Types and values mirror the signature so PatchProxy can match the call. There is no
        // instance because the method is static.
        Class[] paramTypes = new Class[]{
            LayoutInflater.class};
        Object[] params = new Object[]{
            inflater};
        ChangeQuickRedirect redirector = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(params, null, redirector, true, 30270, paramTypes, ItemGroupManagerTitleBinding.class);
        if (result.isSupported) {
            return (ItemGroupManagerTitleBinding) result.result;
        }
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupManagerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] paramTypes = new Class[]{
            LayoutInflater.class, ViewGroup.class, boolean.class};
        // The attach flag is boxed as a Byte: 1 for true, 0 for false.
        Object[] params = new Object[]{
            inflater, root, Byte.valueOf(attachToRoot ? (byte)1 : (byte)0)};
        ChangeQuickRedirect redirector = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(params, null, redirector, true, 30269, paramTypes, ItemGroupManagerTitleBinding.class);
        if (result.isSupported) {
            return (ItemGroupManagerTitleBinding) result.result;
        }
        // Passes the caller's parent and attach choice through as given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGroupManagerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects what inflateInternal inflates and which binding the library
        // returns.
        return ViewDataBinding.<ItemGroupManagerTitleBinding>inflateInternal(inflater, R.layout.item_group_manager_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGroupManagerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false for attaching returns the view unattached.
        return ViewDataBinding.<ItemGroupManagerTitleBinding>inflateInternal(inflater, R.layout.item_group_manager_title, null, false, component);
    }

    public static ItemGroupManagerTitleBinding bind(@NonNull View view) {
        Class[] paramTypes = new Class[]{
            View.class};
        Object[] params = new Object[]{
            view};
        ChangeQuickRedirect redirector = changeQuickRedirect;
        // Same redirect check as inflate. A supported result skips binding the given view.
        PatchProxyResult result = PatchProxy.proxy(params, null, redirector, true, 30271, paramTypes, ItemGroupManagerTitleBinding.class);
        if (result.isSupported) {
            return (ItemGroupManagerTitleBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGroupManagerTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding's static bind returns for this layout id on the
        // view.
        return (ItemGroupManagerTitleBinding)bind(component, view, R.layout.item_group_manager_title);
    }
}
