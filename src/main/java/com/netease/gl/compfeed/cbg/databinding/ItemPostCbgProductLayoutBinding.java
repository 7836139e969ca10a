/*
 * Declares the views of a posted product card, among them the equipment card, the estimated price
 * row and a close icon, and the ways to obtain a binding for them, by inflating
 * item_post_cbg_product_layout or by binding a view that already holds it. Each public entry
 * without a component first offers the call to the redirect held in changeQuickRedirect and
 * returns that result when the redirect reports the call as handled. Otherwise it fills in the
 * default binding component and reaches a deprecated overload that calls the ViewDataBinding
 * helpers and casts the result to this type.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.cbg.R;

public abstract class ItemPostCbgProductLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llEstimatedPrice;
    @NonNull
    public final RelativeLayout llRoot;
    @NonNull
    public final TextView tvEstimatedPrice;
    @NonNull
    public final EquipCardView viewEquipCard;

    /**
     * llRoot is the layout's root view itself, passed in along with the child views, so callers
     * reach the root through a typed field.
     */
    public ItemPostCbgProductLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, LinearLayout llEstimatedPrice, RelativeLayout llRoot, TextView tvEstimatedPrice, EquipCardView viewEquipCard) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.llEstimatedPrice = llEstimatedPrice;
        this.llRoot = llRoot;
        this.tvEstimatedPrice = tvEstimatedPrice;
        this.viewEquipCard = viewEquipCard;
    }

    @NonNull
    public static ItemPostCbgProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14734, new Class[]{LayoutInflater.class}, ItemPostCbgProductLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPostCbgProductLayoutBinding) proxyResult.result;
        }
        // Ends in the overload with a null parent and attachToRoot false, so the inflated card is
        // left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ItemPostCbgProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes the flag as a Byte, 1 when attaching and 0 otherwise, for the argument array
        // offered to the redirect.
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 14733, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPostCbgProductLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPostCbgProductLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPostCbgProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot only has effect with a non-null root; with root null the view is created
        // detached.
        return (ItemPostCbgProductLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_post_cbg_product_layout, root, attachToRoot, component);
    }

    public static ItemPostCbgProductLayoutBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14735, new Class[]{View.class}, ItemPostCbgProductLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPostCbgProductLayoutBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostCbgProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id makes ViewDataBinding.bind build the binding for
        // item_post_cbg_product_layout from this view.
        return (ItemPostCbgProductLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_post_cbg_product_layout);
    }

    @Deprecated
    @NonNull
    public static ItemPostCbgProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemPostCbgProductLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_post_cbg_product_layout, null, false, component);
    }

}
