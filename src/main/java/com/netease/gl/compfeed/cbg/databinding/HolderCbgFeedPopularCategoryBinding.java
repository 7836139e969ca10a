/*
 * Abstract binding type for the popular-category holder layout. It exposes eight included category
 * item bindings, two text views and two LinearLayout rows as final fields set once by the
 * constructor. The static factories either inflate the holder layout or bind an existing view of
 * it. The non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * deprecated overloads that take a component, after first offering the call to PatchProxy.proxy
 * and returning its result when it reports the call as supported.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class HolderCbgFeedPopularCategoryBinding extends ViewDataBinding {
    /**
     * Static redirect used only by the three non-deprecated factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The item fields are bindings of included layouts, not views; their views are reached through
     * each binding's root.
     */
    @NonNull
    public final ItemCbgPopularCategoryContentBinding itemCategory1;

    @NonNull
    public final ItemCbgPopularCategoryContentBinding itemCategory2;

    @NonNull
    public final ItemCbgPopularCategoryContentBinding itemCategory3;

    @NonNull
    public final ItemCbgPopularCategoryContentBinding itemCategory4;

    @NonNull
    public final ItemCbgPopularCategoryContentBinding itemCategory5;

    @NonNull
    public final ItemCbgPopularCategoryContentBinding itemCategory6;

    @NonNull
    public final ItemCbgPopularCategoryContentBinding itemCategory7;

    @NonNull
    public final ItemCbgPopularCategoryContentBinding itemCategory8;

    @NonNull
    public final TextView ivMore;

    @NonNull
    public final TextView ivTitle;

    @NonNull
    public final LinearLayout llRow1;

    @NonNull
    public final LinearLayout llRow2;

    /**
     * Fields are assigned in parameter order, so the concrete subclass must pass the eight item
     * bindings, then the two text views, then the two rows, in exactly this sequence.
     */
    public HolderCbgFeedPopularCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemCbgPopularCategoryContentBinding itemCategory1, ItemCbgPopularCategoryContentBinding itemCategory2, ItemCbgPopularCategoryContentBinding itemCategory3, ItemCbgPopularCategoryContentBinding itemCategory4, ItemCbgPopularCategoryContentBinding itemCategory5, ItemCbgPopularCategoryContentBinding itemCategory6, ItemCbgPopularCategoryContentBinding itemCategory7, ItemCbgPopularCategoryContentBinding itemCategory8, TextView ivMore, TextView ivTitle, LinearLayout llRow1, LinearLayout llRow2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCategory1 = itemCategory1;
        this.itemCategory2 = itemCategory2;
        this.itemCategory3 = itemCategory3;
        this.itemCategory4 = itemCategory4;
        this.itemCategory5 = itemCategory5;
        this.itemCategory6 = itemCategory6;
        this.itemCategory7 = itemCategory7;
        this.itemCategory8 = itemCategory8;
        this.ivMore = ivMore;
        this.ivTitle = ivTitle;
        this.llRow1 = llRow1;
        this.llRow2 = llRow2;
    }

    @NonNull
    public static HolderCbgFeedPopularCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result replaces normal inflation and is cast to this binding type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14690, new Class[]{LayoutInflater.class}, com.netease.gl.compfeed.cbg.databinding.HolderCbgFeedPopularCategoryBinding.class);
        if (result.isSupported){
            return (com.netease.gl.compfeed.cbg.databinding.HolderCbgFeedPopularCategoryBinding) result.result;
        }
        // Inflates without a parent or attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderCbgFeedPopularCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 14689, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, com.netease.gl.compfeed.cbg.databinding.HolderCbgFeedPopularCategoryBinding.class);
        if (result.isSupported){
            return (com.netease.gl.compfeed.cbg.databinding.HolderCbgFeedPopularCategoryBinding) result.result;
        }
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderCbgFeedPopularCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the holder layout resource; when attachToRoot is true, the view
        // is added to root.
        return ViewDataBinding.<HolderCbgFeedPopularCategoryBinding>inflateInternal(inflater, R.layout.holder_cbg_feed_popular_category, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderCbgFeedPopularCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the inflated view detached, so the caller must add it to a
        // container.
        return ViewDataBinding.<HolderCbgFeedPopularCategoryBinding>inflateInternal(inflater, R.layout.holder_cbg_feed_popular_category, null, false, component);
    }

    public static HolderCbgFeedPopularCategoryBinding bind(@NonNull View view) {
        // The view-binding path is guarded by the redirect the same way as inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14691, new Class[]{View.class}, com.netease.gl.compfeed.cbg.databinding.HolderCbgFeedPopularCategoryBinding.class);
        if (result.isSupported){
            return (com.netease.gl.compfeed.cbg.databinding.HolderCbgFeedPopularCategoryBinding) result.result;
        }
        // Binds an existing view with the default component instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderCbgFeedPopularCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the holder layout, since the binding is
        // looked up for that resource id.
        return (HolderCbgFeedPopularCategoryBinding) bind(component, view, R.layout.holder_cbg_feed_popular_category);
    }
}
