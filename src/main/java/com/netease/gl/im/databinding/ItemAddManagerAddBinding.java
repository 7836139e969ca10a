/*
 * Abstract holder for the add-manager list item, which exposes an AppCompatImageView avatar and a
 * TextView tvName as final public fields. The inflate overloads create views from
 * item_add_manager_add, and the bind overloads attach to an existing view of that layout. Each
 * non-deprecated overload asks PatchProxy first and returns its result when the call is supported.
 * Otherwise it falls back to the deprecated overload with DataBindingUtil's default component,
 * which calls ViewDataBinding.inflateInternal or bind.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemAddManagerAddBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final TextView tvName;
    /**
     * Only the two child views become fields; the root view goes to ViewDataBinding as _root.
     */
    public ItemAddManagerAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView avatar
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.tvName = tvName;
    }
    @NonNull
    public static ItemAddManagerAddBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77946, clsArr, ItemAddManagerAddBinding.class);
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return proxy.isSupported ? (ItemAddManagerAddBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddManagerAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        byte b = attachToRoot ? (byte) 1 : (byte) 0;
            Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
            // attachToRoot is carried as a Byte of 1 or 0 in the argument list and matched by
            // Boolean.TYPE in the class list.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(b)}, null, changeQuickRedirect, true, 77945, clsArr, ItemAddManagerAddBinding.class);
            return proxy.isSupported ? (ItemAddManagerAddBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAddManagerAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ItemAddManagerAddBinding>inflateInternal(inflater, R.layout.item_add_manager_add, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemAddManagerAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAddManagerAddBinding>inflateInternal(inflater, R.layout.item_add_manager_add, null, false, component);
    }
    public static ItemAddManagerAddBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77947, new Class[]{View.class}, ItemAddManagerAddBinding.class);
        // The passed view must be an item_add_manager_add root, because bind resolves the binding
        // type by that layout id.
        return proxy.isSupported ? (ItemAddManagerAddBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAddManagerAddBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAddManagerAddBinding)bind(component, view, R.layout.item_add_manager_add);
    }
    }
