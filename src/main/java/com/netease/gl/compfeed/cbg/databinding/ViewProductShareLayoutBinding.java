/*
 * Holds typed references to the eleven views of the view_product_share_layout resource and offers
 * static factories that inflate that layout or bind an existing view to it. The three overloads
 * without a component first hand the call to PatchProxy; when the proxy reports isSupported, its
 * result is returned instead of running the body. Otherwise they fall through to the
 * component-taking overloads with DataBindingUtil's default component, and those call
 * ViewDataBinding's inflateInternal or bind with the layout id. Instances are built by
 * ViewProductShareLayoutBindingImpl, which finds the views and passes them to the constructor
 * here.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;

public abstract class ViewProductShareLayoutBinding extends ViewDataBinding{
    /**
     * Shared by every proxied factory in this class and passed to PatchProxy together with a Class
     * array that describes the parameter types of the calling overload.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View code;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView download;
    @NonNull
    public final TextView extraInfo;
    @NonNull
    public final View icon;
    @NonNull
    public final ProductLikeView like;
    @NonNull
    public final TextView price;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final TextView size;
    @NonNull
    public final TextView title;
    /**
     * Only stores the views it is given; _localFieldCount goes to the base class, and the Impl
     * subclass passes 0 because the layout observes no fields.
     */
    public ViewProductShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View code, ImageView cover, TextView download, TextView extraInfo, View icon, ProductLikeView like, TextView price, LinearLayout priceLayout, ImageView shareImage, TextView size, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.code = code;
        this.cover = cover;
        this.download = download;
        this.extraInfo = extraInfo;
        this.icon = icon;
        this.like = like;
        this.price = price;
        this.priceLayout = priceLayout;
        this.shareImage = shareImage;
        this.size = size;
        this.title = title;
    }

    @NonNull
    public static ViewProductShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ViewProductShareLayoutBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14830, clsArr, ViewProductShareLayoutBinding.class);
        if (proxy.isSupported) {
            return (ViewProductShareLayoutBinding) proxy.result;
        }
        // Falls through to the two-argument overload, which inflates with a null parent and
        // attachToParent false, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewProductShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ChangeQuickRedirect changeQuickRedirect = ViewProductShareLayoutBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is boxed as a Byte holding 1 or 0 in the argument array, while clsArr still
        // declares Boolean.TYPE for that position.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14829, clsArr, ViewProductShareLayoutBinding.class);
        if (proxy.isSupported) {
            return (ViewProductShareLayoutBinding) proxy.result;
        }
        // The caller's parent and attach flag are passed on unchanged, so the inflated root is
        // added to parent only when attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewProductShareLayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewProductShareLayoutBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14831, clsArr, ViewProductShareLayoutBinding.class);
        if (proxy.isSupported) {
            return (ViewProductShareLayoutBinding) proxy.result;
        }
        // Binds a view that was already inflated; ViewDataBinding.bind checks it against
        // view_product_share_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewProductShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // A non-null parent supplies layout params for the inflated root even when attachToParent
        // is false.
        return (ViewProductShareLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_product_share_layout, parent, attachToParent, component);
    }

    @Deprecated
    public static ViewProductShareLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind takes the component first and the view second, the reverse of this
        // method's parameter order.
        return (ViewProductShareLayoutBinding) bind(component, view, R.layout.view_product_share_layout);
    }

    @Deprecated
    @NonNull
    public static ViewProductShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same result as the three-argument overload called with a null parent and false, but with
        // an explicit component.
        return (ViewProductShareLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_product_share_layout, null, false, component);
    }

}
