/*
 * Holds typed references to the views of the product picker layout (a divider, an arrow image, an
 * avatar image, a RelativeLayout row and a product info text) and offers static factories that
 * either inflate that layout or wrap a view already inflated from it. Each non-deprecated factory
 * first offers the call to PatchProxy. Only when the proxy does not report the call as supported
 * does it fall through to a deprecated overload, passing the default component from
 * DataBindingUtil. Those overloads hand the layout id to ViewDataBinding, which returns the
 * binding whose constructor fills the final view fields below.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewPostSelectProductLayoutBinding extends ViewDataBinding {
    /**
     * Public and static, and read fresh by every factory on each call, so a value assigned at any
     * time changes how later calls are routed through PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final RelativeLayout rlSelectProduct;
    @NonNull
    public final AppCompatTextView tvProductInfo;

    public ViewPostSelectProductLayoutBinding(Object component, View root, int localFieldCount,
                                                 View divider, AppCompatImageView ivArrow, AppCompatImageView ivAvatar,
                                                 RelativeLayout rlSelectProduct, AppCompatTextView tvProductInfo) {
        // component, root and localFieldCount go to ViewDataBinding unchanged; only the view
        // arguments are kept by this class.
        super(component, root, localFieldCount);
        
        this.divider = divider;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.rlSelectProduct = rlSelectProduct;
        this.tvProductInfo = tvProductInfo;
    }
    
    /**
     * Inflates a detached instance. Without a parent, the fallback reaches the overload that
     * inflates with a null parent and attachToRoot false.
     */
    @NonNull

    public static ViewPostSelectProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class};
        // The inflater is boxed with its matching parameter type so PatchProxy can describe the
        // call; the target is null because this method is static.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31710, paramTypes, com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding.class);
        // When the proxy reports the call as supported, its result is cast and returned, and no
        // layout is inflated here.
        return proxyResult.isSupported ? (com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates view_post_select_product_layout through ViewDataBinding.inflateInternal. When
     * attachToRoot is true the new views are added to root; when root is null no parent exists to
     * build layout params from.
     */
    @Deprecated
    @NonNull

    public static ViewPostSelectProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_product_layout, root, attachToRoot, component);
    }

    @NonNull

    public static ViewPostSelectProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while paramTypes still
        // lists Boolean.TYPE for that position.
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 31709, paramTypes, com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding.class);
        // Without a supported patch result, inflates with the given parent and attach choice and
        // the default component.
        return proxyResult.isSupported ? (com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same inflation as the four-argument overload, with root fixed to null and attachToRoot fixed
     * to false.
     */
    @Deprecated
    @NonNull

    public static ViewPostSelectProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_product_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating new views; it uses the
     * same proxy-then-fallback order as inflate.
     */
    public static com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding bind(@NonNull View view) {
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31711, paramTypes, com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding.class);
        return proxyResult.isSupported ? (com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind uses this layout's id to pick the binding for the given view, so a
        // view from another layout is not matched here.
        return (com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding)ViewDataBinding.bind(component, view, R.layout.view_post_select_product_layout);
    }
}
