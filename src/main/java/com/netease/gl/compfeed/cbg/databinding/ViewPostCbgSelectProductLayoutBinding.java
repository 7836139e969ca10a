/*
 * Declares the typed handle for the product-selection layout. Seven final fields hold the link
 * input, close icon, error-tips row, product list, root row, add-product text and link-tip text. A
 * generated subclass fills them once through the constructor. Every static bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal, keyed by this layout's resource id.
 * The shorter overloads first offer the call to the patch redirect and then supply
 * DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;

public abstract class ViewPostCbgSelectProductLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final GLNoDragDropEmojiEditorText etLink;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llLinkErrorTips;
    @NonNull
    public final RecyclerView rivProduct;
    @NonNull
    public final LinearLayout rlSelectSquare;
    @NonNull
    public final TextView tvAddProduct;
    @NonNull
    public final TextView tvLinkTip;

    /**
     * The argument order follows the field order, and the subclass must pass views in exactly this
     * order. A local field count of 0 means nothing observable is tracked.
     */
    public ViewPostCbgSelectProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GLNoDragDropEmojiEditorText etLink, ImageView ivClose, LinearLayout llLinkErrorTips,
            RecyclerView rivProduct, LinearLayout rlSelectSquare, TextView tvAddProduct, TextView tvLinkTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLink = etLink;
        this.ivClose = ivClose;
        this.llLinkErrorTips = llLinkErrorTips;
        this.rivProduct = rivProduct;
        this.rlSelectSquare = rlSelectSquare;
        this.tvAddProduct = tvAddProduct;
        this.tvLinkTip = tvLinkTip;
    }

    public static ViewPostCbgSelectProductLayoutBinding bind(@NonNull View view) {
        // If the redirect handles the call, its result is returned as is and no binding is created
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14783, new Class[]{View.class}, ViewPostCbgSelectProductLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostCbgSelectProductLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPostCbgSelectProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated rather than inflating a new one. The resource id
        // tells the library which generated class to build, and the cast relies on that class
        // being a subclass of this type.
        return (ViewPostCbgSelectProductLayoutBinding)bind(component, view, R.layout.view_post_cbg_select_product_layout);
    }

    @NonNull
    public static ViewPostCbgSelectProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14782, new Class[]{LayoutInflater.class}, ViewPostCbgSelectProductLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostCbgSelectProductLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPostCbgSelectProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array. The
        // type array still names the primitive boolean, so the redirect sees the real signature.
        Object[] args = {inflater, root, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 14781, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewPostCbgSelectProductLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostCbgSelectProductLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPostCbgSelectProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is false, root only supplies layout params for the new view, and the
        // caller must add the view to a parent.
        return (ViewPostCbgSelectProductLayoutBinding)inflateInternal(inflater, R.layout.view_post_cbg_select_product_layout, root, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ViewPostCbgSelectProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the layout params of the layout's root element are not applied, and the
        // view stays unattached.
        return (ViewPostCbgSelectProductLayoutBinding)inflateInternal(inflater, R.layout.view_post_cbg_select_product_layout, null, false, component);
    }
}
