/*
 * Gives typed access to the title, price and description TextViews of the mini coupon layout, and
 * offers factories that inflate R.layout.view_welfare_coupon_mini_layout or wrap a view already
 * inflated from it. Each of the three public factories runs PatchProxy.proxy first and returns the
 * patch's object when isSupported is true. Otherwise it delegates to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and that overload calls ViewDataBinding with this layout
 * id. The constructor is the only place the three fields are set.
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

public abstract class ViewWelfareCouponMiniLayoutBinding extends ViewDataBinding {
    // Robust hot-patch hook; a loaded patch may redirect the proxied calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The final non-null fields are fixed for the life of the binding; the subclass in this
     * package fills them from its mapped view slots.
     */
    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding; the subclass in this package
     * passes 0.
     */
    public ViewWelfareCouponMiniLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView tvDesc, TextView tvPrice, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ViewWelfareCouponMiniLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                   @Nullable ViewGroup viewGroup,
                                                                   boolean attachToRoot) {
        // PatchProxy takes its arguments as an Object[], so the flag is boxed into a Byte with 1
        // for true and 0 for false.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attach}, null, changeQuickRedirect, true, 80625, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewWelfareCouponMiniLayoutBinding.class);
        // With no patch result, this falls back to the four-argument inflate below using the
        // default component.
        return result.isSupported ? (ViewWelfareCouponMiniLayoutBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWelfareCouponMiniLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80626, new Class[]{LayoutInflater.class}, ViewWelfareCouponMiniLayoutBinding.class);
        // This follows the same pattern without a parent; the fallback inflates unattached.
        return result.isSupported ? (ViewWelfareCouponMiniLayoutBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWelfareCouponMiniLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80627, new Class[]{View.class}, ViewWelfareCouponMiniLayoutBinding.class);
        // This wraps an existing view instead of inflating a new one.
        return result.isSupported ? (ViewWelfareCouponMiniLayoutBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewWelfareCouponMiniLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                   @Nullable ViewGroup viewGroup,
                                                                   boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the mini coupon layout; viewGroup supplies layout parameters
        // and receives the view only when attachToRoot is true.
        return (ViewWelfareCouponMiniLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_welfare_coupon_mini_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewWelfareCouponMiniLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                   @Nullable Object component) {
        // The parent is passed as null and attachToRoot as false, so the result is detached and
        // the caller must add its root view.
        return (ViewWelfareCouponMiniLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_welfare_coupon_mini_layout, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static ViewWelfareCouponMiniLayoutBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        // The cast assumes the view was inflated from view_welfare_coupon_mini_layout.
        return (ViewWelfareCouponMiniLayoutBinding) ViewDataBinding.bind(component, view, R.layout.view_welfare_coupon_mini_layout);
    }
}
