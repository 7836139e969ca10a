/*
 * Holds typed references to the views of the holder_circle_compnent_notice layout and provides
 * static factories for it. Each overload without a component first calls the Robust PatchProxy; if
 * the proxy reports support, its result is returned as is. Otherwise the call moves on to the
 * component overload with DataBindingUtil's default component. That overload passes the layout
 * resource to ViewDataBinding's bind or inflateInternal and casts the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class HolderCircleCompnentNoticeBinding extends ViewDataBinding {

    /**
     * One static hook for the class, shared by every PatchProxy.proxy call in it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull

    public final ImageView ivArrow;

    @NonNull

    public final ImageView ivNotice;

    @NonNull

    public final LinearLayout layoutContent;

    /**
     * Scrolling text view taken from the layout; this class only exposes it and sets no content.
     */
    @NonNull

    public final MarqueeView marqueeView;

    /**
     * The four view fields are final and assigned only here; _localFieldCount is passed on to the
     * base class, which observes that many fields.
     */
    public HolderCircleCompnentNoticeBinding(Object _bindingComponent, View _root,

                                                int _localFieldCount, ImageView ivArrow, ImageView ivNotice, LinearLayout layoutContent, MarqueeView marqueeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivNotice = ivNotice;
        this.layoutContent = layoutContent;
        this.marqueeView = marqueeView;
    }

    public static HolderCircleCompnentNoticeBinding bind(@NonNull View view) {

        ChangeQuickRedirect changeQuickRedirect = HolderCircleCompnentNoticeBinding.changeQuickRedirect;

        Class[] clsArr = {View.class};

        // A static call passes a null target, and the argument array must match clsArr in length
        // and order.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29155, clsArr, HolderCircleCompnentNoticeBinding.class);

        // A supported proxy result short-circuits the method and is cast to this binding type.
        if (proxy.isSupported) {

            return (HolderCircleCompnentNoticeBinding) proxy.result;

        }

        // Forwards to the component overload, so both bind entry points end in the one call that
        // names the layout.
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static HolderCircleCompnentNoticeBinding bind(@NonNull View view, @Nullable Object component) {

        // Binds an existing view tree as holder_circle_compnent_notice; the cast relies on the
        // view having been inflated from that layout.
        return (HolderCircleCompnentNoticeBinding) bind(component, view, R.layout.holder_circle_compnent_notice);

    }

    @NonNull

    public static HolderCircleCompnentNoticeBinding inflate(@NonNull LayoutInflater layoutInflater) {

        ChangeQuickRedirect changeQuickRedirect = HolderCircleCompnentNoticeBinding.changeQuickRedirect;

        Class[] clsArr = {LayoutInflater.class};

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29154, clsArr, HolderCircleCompnentNoticeBinding.class);

        if (proxy.isSupported) {

            return (HolderCircleCompnentNoticeBinding) proxy.result;

        }

        // With no parent given, the forwarded call inflates a detached view.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull

    public static HolderCircleCompnentNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {

        ChangeQuickRedirect changeQuickRedirect = HolderCircleCompnentNoticeBinding.changeQuickRedirect;

        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};

        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while clsArr keeps
        // Boolean.TYPE as the declared parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29153, clsArr, HolderCircleCompnentNoticeBinding.class);

        if (proxy.isSupported) {

            return (HolderCircleCompnentNoticeBinding) proxy.result;

        }

        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    @NonNull

    public static HolderCircleCompnentNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {

        // inflateInternal inflates the layout, adding it to viewGroup only when attachToRoot is
        // true, and returns its binding.
        return (HolderCircleCompnentNoticeBinding) inflateInternal(layoutInflater, R.layout.holder_circle_compnent_notice, viewGroup, attachToRoot, component);

    }

    @Deprecated
    @NonNull

    public static HolderCircleCompnentNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {

        // Always inflates with a null parent and false, so the caller is responsible for attaching
        // the view.
        return (HolderCircleCompnentNoticeBinding) inflateInternal(layoutInflater, R.layout.holder_circle_compnent_notice, null, false, component);

    }

}
