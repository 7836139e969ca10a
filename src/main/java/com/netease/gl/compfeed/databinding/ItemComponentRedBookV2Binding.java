/*
 * Abstract binding for a layout with a RecyclerView and a title TextView. It has the same shape as
 * the text-info binding but uses its own layout argument and its own PatchProxy constants. The
 * public bind and inflate calls each ask PatchProxy first. Only when the result does not report
 * isSupported do they go to a deprecated overload, which uses DataBindingUtil's default component
 * and ViewDataBinding's bind or inflateInternal.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemComponentRedBookV2Binding extends ViewDataBinding {
    /**
     * Shared static hook that every factory in this class hands to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvModuleName;

    /**
     * The RecyclerView comes before the TextView. Both are stored once and never reassigned.
     */
    public ItemComponentRedBookV2Binding(Object component, View view, int localFieldCount, RecyclerView recyclerView, TextView tvModuleName) {
        super(component, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvModuleName = tvModuleName;
    }

    public static ItemComponentRedBookV2Binding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29899, new Class[]{View.class}, ItemComponentRedBookV2Binding.class);
        return proxy.isSupported ? (ItemComponentRedBookV2Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentRedBookV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // The normal path reaches the two-argument overload, which inflates with a null parent and
        // attachToParent false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29898, new Class[]{LayoutInflater.class}, ItemComponentRedBookV2Binding.class);
        return proxy.isSupported ? (ItemComponentRedBookV2Binding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentRedBookV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent travels as a Byte of 1 or 0 in the argument array, while the type array
        // still names Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29897, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComponentRedBookV2Binding.class);
        return proxy.isSupported ? (ItemComponentRedBookV2Binding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemComponentRedBookV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so a view bound to another layout's binding
        // class throws ClassCastException here.
        return (ItemComponentRedBookV2Binding) ViewDataBinding.bind(component, view, R.layout.item_component_red_book_v2);
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the new view is added to the given parent. With false, the
        // parent only supplies layout params.
        return (ItemComponentRedBookV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_red_book_v2, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemComponentRedBookV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_red_book_v2, null, false, component);
    }
}
