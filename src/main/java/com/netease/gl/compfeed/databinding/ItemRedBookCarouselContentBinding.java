/*
 * Typed view holder for the item_red_book_carousel_content layout, exposing an image and two text
 * views as final fields. The public single-purpose inflate and bind factories first call
 * PatchProxy.proxy and return its result when it reports isSupported. Otherwise they add
 * DataBindingUtil's default component and call deprecated overloads that use ViewDataBinding with
 * this layout's id. What comes back is cast to this abstract type.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemRedBookCarouselContentBinding extends ViewDataBinding {
    /**
     * Copied into a local by each proxied factory and passed to PatchProxy.proxy together with the
     * argument values and their types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three views are final and set only by the constructor, so a binding stays tied to the
     * views it was built with.
     */
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * The three views are stored as passed in. The int goes on to ViewDataBinding with bindingComponent and the
     * root view.
     */
    public ItemRedBookCarouselContentBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivContent, TextView tvSubtitle, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ivContent = ivContent;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * On an isSupported proxy result, that result is cast and returned and no inflation happens
     * here; otherwise this forwards with the default component and no parent.
     */
    @NonNull
    public static ItemRedBookCarouselContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30459, paramTypes, ItemRedBookCarouselContentBinding.class);
        if (result.isSupported) {
            return (ItemRedBookCarouselContentBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Proxy check first, then inflates under the given parent, which may be null, attaching only
     * if attachToRoot is true.
     */
    @NonNull
    public static ItemRedBookCarouselContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean goes to the proxy as a Byte, 1 for true and 0 for false.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachFlag}, null, redirect, true, 30458, paramTypes, ItemRedBookCarouselContentBinding.class);
        if (result.isSupported) {
            return (ItemRedBookCarouselContentBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Performs the inflation with the layout id fixed; the cast expects inflateInternal to return
     * a binding for this layout.
     */
    @Deprecated
    @NonNull
    public static ItemRedBookCarouselContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemRedBookCarouselContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_carousel_content, viewGroup, attachToRoot, component);
    }

    /**
     * Uses a null parent and attachToRoot false, so the inflated view is not attached anywhere.
     */
    @Deprecated
    @NonNull
    public static ItemRedBookCarouselContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemRedBookCarouselContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_carousel_content, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout; the proxy gets the first chance to supply
     * the result.
     */
    public static ItemRedBookCarouselContentBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30460, paramTypes, ItemRedBookCarouselContentBinding.class);
        if (result.isSupported) {
            return (ItemRedBookCarouselContentBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind is given this layout id to produce the matching binding for the view.
     */
    @Deprecated
    public static ItemRedBookCarouselContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRedBookCarouselContentBinding) ViewDataBinding.bind(component, view, R.layout.item_red_book_carousel_content);
    }
}
