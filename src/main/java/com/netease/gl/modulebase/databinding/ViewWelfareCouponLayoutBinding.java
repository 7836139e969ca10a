/*
 * Gives typed access to the four TextViews of the welfare coupon layout and offers static
 * factories that either inflate R.layout.view_welfare_coupon_layout or bind a view already
 * inflated from it. Each public, non-deprecated factory first passes its arguments to
 * PatchProxy.proxy with changeQuickRedirect. Only when that result is not supported does it fall
 * through to the matching deprecated overload, using DataBindingUtil.getDefaultComponent(). The
 * deprecated overloads then call ViewDataBinding with this layout id. The view fields are set
 * once, through the constructor, and are never reassigned.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;

public abstract class ViewWelfareCouponLayoutBinding extends ViewDataBinding {

    // Robust hot-patch hook; a loaded patch may redirect the proxied calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view references are final and non-null, so each stays fixed to one view for the life of
     * the binding.
     */
    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0,
     * meaning no observed fields.
     */
    public ViewWelfareCouponLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView tvDesc, TextView tvPrice, TextView tvTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ViewWelfareCouponLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                               @Nullable ViewGroup viewGroup,
                                                               boolean attachToRoot) {
        // The boolean is boxed so it can travel in the Object[] argument list handed to
        // PatchProxy.proxy, together with the inflater and the parent.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attach}, null, changeQuickRedirect, true, 80621, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewWelfareCouponLayoutBinding.class);
        // When no patch handles the call, isSupported is false and inflation proceeds with the
        // default binding component; otherwise the patch's result is cast and returned as is.
        return result.isSupported ? (ViewWelfareCouponLayoutBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWelfareCouponLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80622, new Class[]{LayoutInflater.class}, ViewWelfareCouponLayoutBinding.class);
        // This takes the same fallback path with no parent: the two-argument overload below
        // inflates detached, with a null parent and attachToRoot false.
        return result.isSupported ? (ViewWelfareCouponLayoutBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWelfareCouponLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80623, new Class[]{View.class}, ViewWelfareCouponLayoutBinding.class);
        // Unlike inflate, this creates no views; it wraps a view that must already come from this
        // layout.
        return result.isSupported ? (ViewWelfareCouponLayoutBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewWelfareCouponLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                               @Nullable ViewGroup viewGroup,
                                                               boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the coupon layout and returns its binding; when attachToRoot is
        // true, the new view is also added to viewGroup.
        return (ViewWelfareCouponLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_welfare_coupon_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewWelfareCouponLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                               @Nullable Object component) {
        return (ViewWelfareCouponLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_welfare_coupon_layout, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static ViewWelfareCouponLayoutBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id over the given view; the
        // cast assumes the view was inflated from view_welfare_coupon_layout.
        return (ViewWelfareCouponLayoutBinding) ViewDataBinding.bind(component, view, R.layout.view_welfare_coupon_layout);
    }
}
