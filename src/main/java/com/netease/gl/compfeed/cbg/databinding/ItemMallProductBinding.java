/*
 * Holds the seven views of R.layout.item_mall_product: a product image inside a
 * RoundRelativeLayout, a tag, a description, a price icon with a price text, and a download count.
 * It offers static factories to inflate or bind that layout. The single-argument and
 * three-argument inflate and the single-argument bind each ask PatchProxy first, under ids 14722,
 * 14721 and 14723. Without a patch, each passes DataBindingUtil's default component to a
 * deprecated overload, and that overload calls inflateInternal or bind with the layout id.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.widget.SquareImageView;
import com.netease.gl.compfeed.widget.round.RoundRelativeLayout;

public abstract class ItemMallProductBinding extends ViewDataBinding {
    /**
     * Shared static hook passed to PatchProxy.proxy by the patchable factories of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatImageView ivPrice;

    /**
     * SquareImageView comes from the feed widget package, and its layout behavior is defined
     * there.
     */
    @NonNull
    public final SquareImageView ivProduct;

    @NonNull
    public final RoundRelativeLayout layoutProductIv;

    @NonNull
    public final TextView tvDownloadCount;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvProductDesc;

    @NonNull
    public final TextView tvTag;

    /**
     * The parameters arrive in alphabetical field order, and a subclass must cast its mapped slots
     * to match this sequence.
     */
    public ItemMallProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatImageView ivPrice, SquareImageView ivProduct,
                                     RoundRelativeLayout layoutProductIv, TextView tvDownloadCount,
                                     TextView tvPrice, TextView tvProductDesc, TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPrice = ivPrice;
        this.ivProduct = ivProduct;
        this.layoutProductIv = layoutProductIv;
        this.tvDownloadCount = tvDownloadCount;
        this.tvPrice = tvPrice;
        this.tvProductDesc = tvProductDesc;
        this.tvTag = tvTag;
    }
    @NonNull
    public static ItemMallProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no patch, it inflates without a parent and unattached, through the two-argument
        // overload.
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect = ItemMallProductBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14722, clsArr, ItemMallProductBinding.class);
        return result.isSupported ? (ItemMallProductBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMallProductBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte for the argument array, and Boolean.TYPE in clsArr
        // describes the original parameter type for the patch lookup.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ItemMallProductBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14721, clsArr, ItemMallProductBinding.class);
        // Falls back to the four-argument overload, keeping the caller's root and attach choice.
        return result.isSupported ? (ItemMallProductBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMallProductBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_mall_product with the given parent. A null root
        // combined with attachToRoot true has no parent to attach to.
        return ViewDataBinding.<ItemMallProductBinding>inflateInternal(inflater, R.layout.item_mall_product, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMallProductBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Passes a null root and false, so the returned view has no parent.
        return ViewDataBinding.<ItemMallProductBinding>inflateInternal(inflater, R.layout.item_mall_product, null, false, component);
    }

    /**
     * view must be the root of an item_mall_product layout. A patch under id 14723 can supply the
     * binding instead.
     */
    public static ItemMallProductBinding bind(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = ItemMallProductBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14723, clsArr, ItemMallProductBinding.class);
        return result.isSupported ? (ItemMallProductBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMallProductBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
        return (ItemMallProductBinding) bind(component, view, R.layout.item_mall_product);
    }
}
