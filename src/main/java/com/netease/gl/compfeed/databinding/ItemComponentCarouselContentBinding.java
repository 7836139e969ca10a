/*
 * Abstract binding for the item_component_carousel_content layout that exposes three views as
 * public final fields: one ImageView and two TextViews. Static factories either inflate the layout
 * or bind an existing view. Each non-deprecated factory first lets the Robust PatchProxy answer
 * the call. Otherwise it forwards to the deprecated overload with DataBindingUtil's default
 * component. That overload calls inflateInternal or bind with
 * R.layout.item_component_carousel_content and casts the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemComponentCarouselContentBinding extends ViewDataBinding {
    /**
     * Robust patch hook; when the proxy result is not supported, each factory takes its normal
     * path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Views are stored in the order given, so a subclass must pass ivContent, tvSubtitle and
     * tvTitle in that order. _localFieldCount is the number of observable fields the binding
     * watches.
     */
    public ItemComponentCarouselContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivContent, TextView tvSubtitle, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContent = ivContent;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ItemComponentCarouselContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, since the argument array
        // holds objects; the Class array still lists Boolean.TYPE so a patch can match the
        // signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29857, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComponentCarouselContentBinding.class);
        if (!proxyResult.isSupported) {
            // getDefaultComponent returns the app-wide component, or null when none was set.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemComponentCarouselContentBinding)proxyResult.result;
        }
    }

    @Deprecated
    @NonNull
    public static ItemComponentCarouselContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout params and the view is returned
        // unattached.
        return (ItemComponentCarouselContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_component_carousel_content, root, attachToRoot, component);
    }

    @NonNull
    public static ItemComponentCarouselContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form of the patch check; unsupported results inflate with the default
        // component.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29858, new Class[]{LayoutInflater.class}, ItemComponentCarouselContentBinding.class);
        if (!proxyResult.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemComponentCarouselContentBinding)proxyResult.result;
        }
    }

    @Deprecated
    @NonNull
    public static ItemComponentCarouselContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the root view gets no parent layout params
        // until it is added.
        return (ItemComponentCarouselContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_component_carousel_content, null, false, component);
    }

    public static ItemComponentCarouselContentBinding bind(@NonNull View view) {
        // A supported proxy result is returned in place of the normal bind.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29859, new Class[]{View.class}, ItemComponentCarouselContentBinding.class);
        if (!proxyResult.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemComponentCarouselContentBinding)proxyResult.result;
        }
    }

    @Deprecated
    public static ItemComponentCarouselContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the layout id selects which binding the mapper returns,
        // and the result is cast to this type.
        return (ItemComponentCarouselContentBinding)bind(component, view, R.layout.item_component_carousel_content);
    }

}
