/*
 * Gives typed access to the RecyclerView and month TextView of the item_grid_role_picture layout
 * and provides static factories to inflate that layout or bind an existing view. Each
 * non-deprecated factory offers the call to PatchProxy and returns a supported result directly.
 * Otherwise it delegates to its deprecated twin with DataBindingUtil's default component. The
 * deprecated versions reach ViewDataBinding with this layout's id, so all entry points inflate or
 * bind the same layout.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemGridRolePictureBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This class sets no adapter or layout manager on the RecyclerView.
     */
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView tvMonth;

    /**
     * The subclass supplies both views after mapping the tree; they are stored once and never
     * reassigned.
     */
    public ItemGridRolePictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
        , TextView tvMonth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.tvMonth = tvMonth;
    }

    @NonNull
    public static ItemGridRolePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot becomes Byte 1 or 0 because the argument array holds objects; the Class
        // array keeps boolean.class for the signature.
        Byte attachToRootValue = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clasArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootValue}, null, changeQuickRedirect, true, 72646, clasArr, ItemGridRolePictureBinding.class);
        // A supported proxy result is cast and returned; otherwise inflation runs with the default
        // component, which may be null.
        return proxy.isSupported ? (ItemGridRolePictureBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridRolePictureBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clasArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72647, clasArr, ItemGridRolePictureBinding.class);
        return proxy.isSupported ? (ItemGridRolePictureBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridRolePictureBinding bind(@NonNull View view) {
        Class[] clasArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72648, clasArr, ItemGridRolePictureBinding.class);
        // Binds a view already inflated from this layout rather than inflating a fresh one.
        return proxy.isSupported ? (ItemGridRolePictureBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGridRolePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGridRolePictureBinding>inflateInternal(inflater, R.layout.item_grid_role_picture, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGridRolePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false attach flag give a detached root view.
        return ViewDataBinding.<ItemGridRolePictureBinding>inflateInternal(inflater, R.layout.item_grid_role_picture, null, false, component);
    }

    @Deprecated
    public static ItemGridRolePictureBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGridRolePictureBinding)bind(component, view, R.layout.item_grid_role_picture);
    }
}
