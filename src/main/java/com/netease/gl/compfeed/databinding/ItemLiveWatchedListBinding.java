/*
 * Base type for the item_live_watched_list binding, holding its avatar, living-animation, nick and
 * state views as final fields. Callers get an instance through the bind and inflate overloads.
 * Each non-deprecated overload first asks PatchProxy whether changeQuickRedirect takes over the
 * call and, if not, forwards to a deprecated overload with DataBindingUtil's default component.
 * The deprecated overloads hand the layout id to ViewDataBinding and cast the result to this type.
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

public abstract class ItemLiveWatchedListBinding extends ViewDataBinding {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. Static calls pass null as
     * the instance.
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
     * The views arrive already found and cast by the subclass constructor. localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    public ItemLiveWatchedListBinding(Object bindingComponent, View view, int localFieldCount, CircleImageView ivAvatar,
            SVGAImageView svgaLiving, TextView tvNick, ShapeTextView tvState) {
        super(bindingComponent, view, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.svgaLiving = svgaLiving;
        this.tvNick = tvNick;
        this.tvState = tvState;
    }

    /**
     * If the proxy result is supported, its result object is cast and returned in place of the
     * normal lookup.
     */
    public static ItemLiveWatchedListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30339, new Class[]{View.class}, ItemLiveWatchedListBinding.class);
        if (result.isSupported) {
            return (ItemLiveWatchedListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Asks ViewDataBinding for the binding of an existing view of this layout. The cast throws if
     * that binding is not this type.
     */
    @Deprecated
    public static ItemLiveWatchedListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLiveWatchedListBinding) ViewDataBinding.bind(component, view, R.layout.item_live_watched_list);
    }

    @NonNull
    @Deprecated
    public static ItemLiveWatchedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Inflates the layout into viewGroup, attaching it only when attachToParent is true, and
        // returns its binding.
        return (ItemLiveWatchedListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_live_watched_list, viewGroup, attachToParent, component);
    }

    @NonNull
    public static ItemLiveWatchedListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30338, new Class[]{LayoutInflater.class}, ItemLiveWatchedListBinding.class);
        if (result.isSupported) {
            return (ItemLiveWatchedListBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveWatchedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is detached and has no parent
        // layout params.
        return (ItemLiveWatchedListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_live_watched_list, null, false, component);
    }

    @NonNull
    public static ItemLiveWatchedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, inside the argument array
        // given to PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30337, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemLiveWatchedListBinding.class);
        if (result.isSupported) {
            return (ItemLiveWatchedListBinding) result.result;
        }
        // With no redirect, this falls through to the four-argument overload with the default
        // component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
