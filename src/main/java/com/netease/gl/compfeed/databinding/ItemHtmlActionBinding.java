/*
 * Gives typed access to the item_html_action layout and exposes its one TextView as gameActionBtn.
 * It offers static ways to get an instance, either by binding a view that already exists or by
 * inflating the layout. Each non-deprecated factory first asks PatchProxy whether it handles the
 * call and returns that result if so. Otherwise it forwards to a deprecated overload that adds
 * DataBindingUtil's default component. Only those deprecated overloads reach ViewDataBinding.bind
 * or inflateInternal, and their result is cast back to this type.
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

public abstract class ItemHtmlActionBinding extends ViewDataBinding {
    /**
     * Every static factory here passes this to PatchProxy as the redirect, and nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gameActionBtn;

    /**
     * The concrete subclass calls this with the TextView it located, so gameActionBtn is set once
     * here and never reassigned.
     */
    public ItemHtmlActionBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionBtn = textView;
    }

    public static ItemHtmlActionBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30323, new Class[]{View.class}, ItemHtmlActionBinding.class);
        // If the proxy does not report support, binding goes through the two-argument overload
        // with the default component.
        return proxy.isSupported ? (ItemHtmlActionBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHtmlActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemHtmlActionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_html_action);
    }

    @NonNull
    public static ItemHtmlActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30322, new Class[]{LayoutInflater.class}, ItemHtmlActionBinding.class);
        return proxy.isSupported ? (ItemHtmlActionBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHtmlActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's Object[]
        // arguments, while Boolean.TYPE stays listed as the parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30321, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemHtmlActionBinding.class);
        return proxy.isSupported ? (ItemHtmlActionBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHtmlActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // The layout id is fixed, so every inflate path here produces item_html_action whatever
        // the caller's context.
        return (ItemHtmlActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_html_action, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemHtmlActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated root is not attached to any container.
        return (ItemHtmlActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_html_action, null, false, bindingComponent);
    }
}
