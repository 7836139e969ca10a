/*
 * Binds the item_live_followed_list layout and exposes four views. ivAvatar is a CircleImageView,
 * svgaLiving an SVGAImageView, tvNick a plain TextView and tvState a ShapeTextView. Callers get an
 * instance from static bind and inflate methods. Each short form asks PatchProxy first and returns
 * its result when isSupported is set. Otherwise it falls through to a deprecated overload that
 * supplies DataBindingUtil's default component and calls ViewDataBinding with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ItemLiveFollowedListBinding extends ViewDataBinding {
    /**
     * This is the redirect each static factory passes to PatchProxy, and nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final SVGAImageView svgaLiving;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final ShapeTextView tvState;

    /**
     * A subclass must pass the four views in this order, avatar, animation view, nickname text and
     * state text. Each is stored in a final field and never reassigned.
     */
    public ItemLiveFollowedListBinding(Object bindingComponent, View view, int localFieldCount, CircleImageView circleImageView, SVGAImageView svgaImageView, TextView textView, ShapeTextView shapeTextView) {
        super(bindingComponent, view, localFieldCount);
        this.ivAvatar = circleImageView;
        this.svgaLiving = svgaImageView;
        this.tvNick = textView;
        this.tvState = shapeTextView;
    }

    public static ItemLiveFollowedListBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30335, new Class[]{View.class}, ItemLiveFollowedListBinding.class);
        // If the proxy reports no support, the two-argument bind does the work with the default
        // component.
        return proxy.isSupported ? (ItemLiveFollowedListBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveFollowedListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated against this layout id and casts the
        // ViewDataBinding result back to this type.
        return (ItemLiveFollowedListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_live_followed_list);
    }

    @NonNull
    public static ItemLiveFollowedListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30334, new Class[]{LayoutInflater.class}, ItemLiveFollowedListBinding.class);
        // Routes through the deprecated two-argument inflate, which gives the layout no parent.
        return proxy.isSupported ? (ItemLiveFollowedListBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLiveFollowedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 or 0, so it fits the proxy's Object[] arguments, while
        // Boolean.TYPE remains the declared parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30333, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemLiveFollowedListBinding.class);
        return proxy.isSupported ? (ItemLiveFollowedListBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveFollowedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Hands the caller's parent and attach flag to inflateInternal together with this layout's
        // id and the given component.
        return (ItemLiveFollowedListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_live_followed_list, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemLiveFollowedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Uses a null parent and false, so the inflated root is not attached to any container.
        return (ItemLiveFollowedListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_live_followed_list, null, false, bindingComponent);
    }
}
