/*
 * Defines the binding handle for the product-buy layout. It holds three text views for buy, price
 * and extra info, plus an icon typed only as a plain View, so callers get no widget-specific
 * methods on it. Each static bind and inflate overload lets the patch redirect answer first.
 * Otherwise it falls back to the default component and this layout's resource, ending in
 * ViewDataBinding.bind or inflateInternal.
 */
package com.netease.gl.compfeed.cbg.databinding;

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
import com.netease.gl.compfeed.cbg.R;

public abstract class ViewProductBuyLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView buy;
    @NonNull
    public final TextView extraInfo;
    @NonNull
    public final View icon;
    @NonNull
    public final TextView price;

    /**
     * Parameters are stored in field order, and the subclass must pass views in that same order.
     * The icon is accepted as any View type.
     */
    public ViewProductBuyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buy,
            TextView extraInfo, View icon, TextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buy = buy;
        this.extraInfo = extraInfo;
        this.icon = icon;
        this.price = price;
    }

    public static ViewProductBuyLayoutBinding bind(@NonNull View view) {
        // A handled redirect returns its own result; otherwise DataBindingUtil's default component
        // is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14791, new Class[]{View.class}, ViewProductBuyLayoutBinding.class);
        if (result.isSupported) {
            return (ViewProductBuyLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewProductBuyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library maps this resource id to a subclass of this type.
        return (ViewProductBuyLayoutBinding)bind(component, view, R.layout.view_product_buy_layout);
    }

    @NonNull
    public static ViewProductBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14790, new Class[]{LayoutInflater.class}, ViewProductBuyLayoutBinding.class);
        if (result.isSupported) {
            return (ViewProductBuyLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewProductBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // attachToParent travels as a Byte, 1 or 0, while the type array keeps the primitive
        // boolean signature.
        Object[] args = {inflater, root, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 14789, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewProductBuyLayoutBinding.class);
        if (result.isSupported) {
            return (ViewProductBuyLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewProductBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the new view is added to root; when it is false, root only
        // lends its layout params.
        return (ViewProductBuyLayoutBinding)inflateInternal(inflater, R.layout.view_product_buy_layout, root, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ViewProductBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with false means the view gets no parent layout params and is not attached.
        return (ViewProductBuyLayoutBinding)inflateInternal(inflater, R.layout.view_product_buy_layout, null, false, component);
    }
}
