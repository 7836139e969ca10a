/*
 * Holds the views of the item_square_vip_currency layout and creates that holder by inflating the
 * layout or binding an existing root. Six views are set once in the constructor: two ImageViews, a
 * RoundedImageView, two StrokeTextViews and a TextView. Each public factory tries PatchProxy first
 * through changeQuickRedirect and returns the proxy's result if it is supported. Otherwise the
 * factory continues into a deprecated overload with DataBindingUtil's default component, which
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for
 * R.layout.item_square_vip_currency.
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
import com.netease.gl.compfeed.widget.pk.StrokeTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemSquareVipCurrencyBinding extends ViewDataBinding {
    /**
     * Read by every static factory as the redirect argument to PatchProxy.proxy. This class never
     * writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivBtn;
    @NonNull
    public final RoundedImageView ivIcon;
    @NonNull
    public final StrokeTextView tvCurrencyName;
    @NonNull
    public final StrokeTextView tvCurrencyValue;
    @NonNull
    public final TextView tvHint;

    /**
     * The six views are stored in parameter order without null checks, so a subclass must supply
     * them correctly. localFieldCount goes to ViewDataBinding.
     */
    public ItemSquareVipCurrencyBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBackground, ImageView ivBtn, RoundedImageView ivIcon, StrokeTextView tvCurrencyName, StrokeTextView tvCurrencyValue, TextView tvHint) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackground = ivBackground;
        this.ivBtn = ivBtn;
        this.ivIcon = ivIcon;
        this.tvCurrencyName = tvCurrencyName;
        this.tvCurrencyValue = tvCurrencyValue;
        this.tvHint = tvHint;
    }

    @NonNull
    public static ItemSquareVipCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Static method: null receiver, true flag, and the inflater boxed alongside its Class
        // entry.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, changeQuickRedirect, true, 30905, new Class[]{LayoutInflater.class}, ItemSquareVipCurrencyBinding.class);
        // Falls back to a detached inflate through the component overload.
        return result.isSupported ? (ItemSquareVipCurrencyBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareVipCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean becomes byte 1 or 0 in the argument array, while the Class array lists
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, attachToParent ? (byte)1 : 0}, (Object)null, changeQuickRedirect, true, 30904, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSquareVipCurrencyBinding.class);
        // parent and attachToParent are forwarded without change, so attaching happens only when
        // the caller asks for it.
        return result.isSupported ? (ItemSquareVipCurrencyBinding)result.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquareVipCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates R.layout.item_square_vip_currency. A null component is passed on unchanged.
        return (ItemSquareVipCurrencyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_vip_currency, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquareVipCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the root is returned unattached.
        return (ItemSquareVipCurrencyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_vip_currency, (ViewGroup)null, false, component);
    }

    public static ItemSquareVipCurrencyBinding bind(@NonNull View view) {
        // Binds a root already inflated from this layout, using the default component when the
        // proxy declines.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 30906, new Class[]{View.class}, ItemSquareVipCurrencyBinding.class);
        return result.isSupported ? (ItemSquareVipCurrencyBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquareVipCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding ViewDataBinding.bind returns for this layout id and view.
        return (ItemSquareVipCurrencyBinding)ViewDataBinding.bind(component, view, R.layout.item_square_vip_currency);
    }
}
