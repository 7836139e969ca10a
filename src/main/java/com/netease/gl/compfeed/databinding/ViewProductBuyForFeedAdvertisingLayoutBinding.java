/*
 * Holds typed references to the views of the feed advertising product card: a cover image, an icon
 * view, price text and its row, a title, a like view, a buy text and the RelativeLayout root. It
 * also exposes static factories that inflate this card or wrap an already inflated one. Each
 * non-deprecated factory asks PatchProxy first. When the proxy does not report the call as
 * supported, the factory delegates to a deprecated overload, adding DataBindingUtil's default
 * component. Those overloads pass the layout id to ViewDataBinding, whose returned binding fills
 * the eight final view fields through the constructor here.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.SquareImageView;
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;

public abstract class ViewProductBuyForFeedAdvertisingLayoutBinding extends ViewDataBinding {
    /**
     * Public and static; every factory reads it at the moment of the call, so a new value applies
     * to subsequent calls only.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every view field is final and written once in the constructor, so it keeps pointing at the
     * same view while the binding exists.
     */
    @NonNull
    public final TextView buy;
    @NonNull
    public final SquareImageView cover;
    @NonNull
    public final View icon;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final ProductLikeView like;
    @NonNull
    public final TextView price;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView title;

    public ViewProductBuyForFeedAdvertisingLayoutBinding(Object component, View root, int localFieldCount,
                                                            TextView buy, SquareImageView cover, View icon,
                                                            RelativeLayout layoutRoot, ProductLikeView like,
                                                            TextView price, LinearLayout priceLayout, TextView title) {
        // Forwards component, root and localFieldCount to ViewDataBinding untouched; this class
        // stores only the eight views that follow.
        super(component, root, localFieldCount);
        
        this.buy = buy;
        this.cover = cover;
        this.icon = icon;
        this.layoutRoot = layoutRoot;
        this.like = like;
        this.price = price;
        this.priceLayout = priceLayout;
        this.title = title;
    }
    
    /**
     * Produces a card with no parent. The fallback reaches the component overload, which inflates
     * with a null parent and attachToRoot false.
     */
    @NonNull

    public static ViewProductBuyForFeedAdvertisingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class};
        // The inflater and its type are passed as parallel arrays, and the null target reflects
        // that the method is static.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31718, paramTypes, com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding.class);
        // When the proxy reports the call as supported, its object is cast and returned and the
        // layout is never inflated on this path.
        return proxyResult.isSupported ? (com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates view_product_buy_for_feed_advertising_layout via ViewDataBinding.inflateInternal.
     * attachToRoot true adds the card to root, and a null root leaves no parent from which to
     * create layout params.
     */
    @Deprecated
    @NonNull

    public static ViewProductBuyForFeedAdvertisingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_product_buy_for_feed_advertising_layout, root, attachToRoot, component);
    }

    @NonNull

    public static ViewProductBuyForFeedAdvertisingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag is carried as a Byte of 1 or 0 in the arguments, although paramTypes records
        // Boolean.TYPE at that position.
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 31717, paramTypes, com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding.class);
        // Without a supported proxy result, delegates to the four-argument overload with the
        // caller's parent, the attach flag and the default component.
        return proxyResult.isSupported ? (com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Behaves like the four-argument overload called with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull

    public static ViewProductBuyForFeedAdvertisingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_product_buy_for_feed_advertising_layout, null, false, component);
    }

    /**
     * Creates a binding over a card view that already exists instead of inflating a new one,
     * consulting PatchProxy first like the inflate factories.
     */
    public static ViewProductBuyForFeedAdvertisingLayoutBinding bind(@NonNull View view) {
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31719, paramTypes, com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding.class);
        return proxyResult.isSupported ? (com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is keyed by this layout's id, which determines the binding built
        // around the supplied view.
        return (com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding)ViewDataBinding.bind(component, view, R.layout.view_product_buy_for_feed_advertising_layout);
    }
}
