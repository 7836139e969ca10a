/*
 * Base binding for the popular-category item layout, holding an ImageView, a plain mask View and a
 * name TextView. Eight instances of it are included by the popular-category holder binding. Static
 * factories inflate the layout or bind an existing view. The three non-deprecated factories first
 * offer the call to PatchProxy and otherwise delegate to deprecated overloads with
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the item_cbg_popular_category_content layout.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ItemCbgPopularCategoryContentBinding extends ViewDataBinding {
/**
 * Patch hook read by the three PatchProxy.proxy calls below, each passing null as the instance
 * because the factories are static.
 */
public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final View ivMask;
    @NonNull
    public final TextView tvName;
    /**
     * _localFieldCount goes straight to ViewDataBinding; the three views are stored exactly as
     * passed, and ivMask is typed only as View.
     */
    public ItemCbgPopularCategoryContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage
        , View ivMask
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.ivMask = ivMask;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemCbgPopularCategoryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, while clsArr still names
        // Boolean.TYPE for it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14701, clsArr, ItemCbgPopularCategoryContentBinding.class);
        // Without a patch, this uses the four-argument overload with the default component.
        return proxy.isSupported ? (ItemCbgPopularCategoryContentBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCbgPopularCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14702, clsArr, ItemCbgPopularCategoryContentBinding.class);
        // Inflates with no parent and attachToRoot false, through the two-argument overload.
        return proxy.isSupported ? (ItemCbgPopularCategoryContentBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCbgPopularCategoryContentBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14703, clsArr, ItemCbgPopularCategoryContentBinding.class);
        // Binds an existing view using the default component.
        return proxy.isSupported ? (ItemCbgPopularCategoryContentBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCbgPopularCategoryContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is item_cbg_popular_category_content.
        return (ItemCbgPopularCategoryContentBinding) ViewDataBinding.bind(component, view, R.layout.item_cbg_popular_category_content);
    }

    @Deprecated
    @NonNull
    public static ItemCbgPopularCategoryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root is detached; a caller must add it to a
        // parent itself.
        return ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemCbgPopularCategoryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the parent and attachToRoot through unchanged, so the caller decides whether the
        // item joins the parent now.
        return ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content,
                root, attachToRoot, component);
    }
}
