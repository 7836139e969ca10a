/*
 * Abstract binding for a layout with a RecyclerView and a TextView, exposing both as final fields.
 * Each of the three public factories first offers its call to PatchProxy. If the proxy result does
 * not report isSupported, the factory falls through to a deprecated overload with
 * DataBindingUtil's default component. That overload calls ViewDataBinding.bind or inflateInternal
 * with this class's fixed layout argument. The concrete subclass supplies the two views through
 * the constructor.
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

public abstract class ItemComponentRedBookTextInfoBinding extends ViewDataBinding {
    /**
     * Static hook passed unchanged to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvModuleName;

    /**
     * The subclass calls this with views it has already found. localFieldCount goes to
     * ViewDataBinding, which uses it to size its tracking of observable fields.
     */
    public ItemComponentRedBookTextInfoBinding(Object component, View view, int localFieldCount, RecyclerView recyclerView, TextView tvModuleName) {
        super(component, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvModuleName = tvModuleName;
    }

    /**
     * When the proxy reports isSupported, its result is cast and returned. Otherwise the view goes
     * to bind(view, component) with the default component.
     */
    public static ItemComponentRedBookTextInfoBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29895, new Class[]{View.class}, ItemComponentRedBookTextInfoBinding.class);
        return proxy.isSupported ? (ItemComponentRedBookTextInfoBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentRedBookTextInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29894, new Class[]{LayoutInflater.class}, ItemComponentRedBookTextInfoBinding.class);
        return proxy.isSupported ? (ItemComponentRedBookTextInfoBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentRedBookTextInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array. The fallback keeps the
        // caller's parent and attach flag unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29893, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComponentRedBookTextInfoBinding.class);
        return proxy.isSupported ? (ItemComponentRedBookTextInfoBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemComponentRedBookTextInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemComponentRedBookTextInfoBinding) ViewDataBinding.bind(component, view, R.layout.item_component_red_book_text_info);
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookTextInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (ItemComponentRedBookTextInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_red_book_text_info, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookTextInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The parent is fixed to null and attach to false, so the inflated root stays detached
        // until the caller adds it somewhere.
        return (ItemComponentRedBookTextInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_red_book_text_info, null, false, component);
    }
}
