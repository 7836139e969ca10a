/*
 * Holds final references to seven views of the view_product_buy_for_chat_share_layout layout,
 * among them a ProductLikeView, a price row and a buy label. It also gives static ways to inflate
 * that layout or to wrap a view already inflated from it. Non-deprecated entries first let
 * PatchProxy answer through changeQuickRedirect, and return the patch's result when isSupported is
 * set. Without a patch they forward to deprecated overloads that pass DataBindingUtil's default
 * component. Those overloads call ViewDataBinding with this layout's id to build the concrete
 * subclass.
 */
package com.netease.gl.modulebase.databinding;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;

public abstract class ViewProductBuyForChatShareLayoutBinding extends ViewDataBinding {
    /**
     * Read by PatchProxy in each patched entry; while it yields no patch, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView buy;
    @NonNull
    public final ImageView cover;
    /**
     * Typed as a plain View, so code that needs a narrower type must cast it.
     */
    @NonNull
    public final View icon;
    @NonNull
    public final ProductLikeView like;
    @NonNull
    public final TextView price;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView title;
    /**
     * Called through super from a subclass. The seven views must arrive in this parameter order,
     * which the subclass fills from non-sequential slots, such as buy from slot 7.
     */
    public ViewProductBuyForChatShareLayoutBinding(Object _bindingComponent, View _root, int
            _localFieldCount, TextView buy, ImageView cover, View icon, ProductLikeView like,
            TextView price, LinearLayout priceLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buy = buy;
        this.cover = cover;
        this.icon = icon;
        this.like = like;
        this.price = price;
        this.priceLayout = priceLayout;
        this.title = title;
    }
    @NonNull
    public static ViewProductBuyForChatShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a patch this inflates with no parent and does not attach, leaving placement of
        // the root to the caller.
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80614, new Class[]{LayoutInflater.class}, ViewProductBuyForChatShareLayoutBinding.class);
        if(_result.isSupported) {
            return (ViewProductBuyForChatShareLayoutBinding) _result.result;
        }

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewProductBuyForChatShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot) {
        // boxed as Byte for the patch dispatch
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // root, if given, lends layout params; attachToRoot decides whether the inflated view is
        // added to it.
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 80613, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewProductBuyForChatShareLayoutBinding.class);
        if(_result.isSupported) {
            return (ViewProductBuyForChatShareLayoutBinding) _result.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewProductBuyForChatShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // No patch check here; inflateInternal inflates the layout id and returns its binding.
        return ViewDataBinding.<ViewProductBuyForChatShareLayoutBinding>inflateInternal(inflater, R.layout.view_product_buy_for_chat_share_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewProductBuyForChatShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            Object component) {
        return ViewDataBinding.<ViewProductBuyForChatShareLayoutBinding>inflateInternal(inflater, R.layout.view_product_buy_for_chat_share_layout, null, false, component);
    }

    public static ViewProductBuyForChatShareLayoutBinding bind(@NonNull View view) {
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80615, new Class[]{View.class}, ViewProductBuyForChatShareLayoutBinding.class);
        if(_result.isSupported) {
            return (ViewProductBuyForChatShareLayoutBinding) _result.result;
        }

        // view must have been inflated from this layout, since the layout id passed on picks the
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewProductBuyForChatShareLayoutBinding bind(@NonNull View view, @Nullable Object
            component) {
        return (ViewProductBuyForChatShareLayoutBinding)ViewDataBinding.<ViewProductBuyForChatShareLayoutBinding>bind(component, view, R.layout.view_product_buy_for_chat_share_layout);
    }
}
