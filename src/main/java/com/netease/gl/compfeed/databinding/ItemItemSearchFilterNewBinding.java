/*
 * Wraps the item_item_search_filter_new layout and exposes its TextView as tvName. Static bind and
 * inflate factories return instances of this type. The short factories ask PatchProxy first and
 * use its result when isSupported is set. If it is not set, they delegate to deprecated overloads
 * that take an explicit binding component, and those overloads are the ones that call
 * ViewDataBinding with this layout's id.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemItemSearchFilterNewBinding extends ViewDataBinding {
    /**
     * Every static factory below passes this to PatchProxy, and this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvName;

    /**
     * The concrete subclass supplies the TextView it found, so tvName is fixed from construction
     * onward.
     */
    public ItemItemSearchFilterNewBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.tvName = textView;
    }

    public static ItemItemSearchFilterNewBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30327, new Class[]{View.class}, ItemItemSearchFilterNewBinding.class);
        // If the proxy reports no support, binding falls through to the overload below using
        // DataBindingUtil's default component.
        return proxy.isSupported ? (ItemItemSearchFilterNewBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemItemSearchFilterNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated against this layout id and casts the
        // ViewDataBinding result to this type.
        return (ItemItemSearchFilterNewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_item_search_filter_new);
    }

    @NonNull
    public static ItemItemSearchFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30326, new Class[]{LayoutInflater.class}, ItemItemSearchFilterNewBinding.class);
        // The one-argument form reaches the deprecated two-argument inflate, which uses no parent.
        return proxy.isSupported ? (ItemItemSearchFilterNewBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemItemSearchFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 or 0, for the proxy's Object[] arguments, while
        // Boolean.TYPE is still declared as its type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30325, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemItemSearchFilterNewBinding.class);
        return proxy.isSupported ? (ItemItemSearchFilterNewBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemItemSearchFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Passes the caller's parent and attach flag straight through to inflateInternal together
        // with this layout's id.
        return (ItemItemSearchFilterNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_item_search_filter_new, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemItemSearchFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Uses a null parent and false, so the new root is not attached to any container.
        return (ItemItemSearchFilterNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_item_search_filter_new, null, false, bindingComponent);
    }
}
