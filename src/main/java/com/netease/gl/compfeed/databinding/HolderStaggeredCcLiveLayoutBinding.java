/*
 * Gives callers typed access to the views of the holder_staggered_cc_live_layout layout: a
 * GridImageItem, three ImageViews, an SVGAImageView and two TextViews held as public final fields.
 * Static bind and inflate factories produce the binding. The overloads without a component
 * argument ask PatchProxy, through the shared static changeQuickRedirect, whether to divert the
 * call, and return its result if so. Otherwise they call the deprecated overloads with
 * DataBindingUtil's default component, which pass the layout id to ViewDataBinding and cast the
 * binding it returns to this type.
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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;

public abstract class HolderStaggeredCcLiveLayoutBinding extends ViewDataBinding {
    /**
     * Read into a local at the start of each factory and given to PatchProxy, so one assignment
     * affects all of this class's factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every view field is set once in the constructor and is declared non-null afterwards.
     */
    @NonNull
    public final GridImageItem ccLiveCoverGiv;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final SVGAImageView svgaLiving;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvTitle;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged. The generated subclass passes 0.
     */
    public HolderStaggeredCcLiveLayoutBinding(Object bindingComponent, View view, int localFieldCount, GridImageItem ccLiveCoverGiv, ImageView ivAvatar, ImageView ivCover, ImageView ivState, SVGAImageView svgaLiving, TextView tvNick, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ccLiveCoverGiv = ccLiveCoverGiv;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivState = ivState;
        this.svgaLiving = svgaLiving;
        this.tvNick = tvNick;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds a view already inflated from holder_staggered_cc_live_layout. If the proxy reports
     * support, its result is cast and returned and the default path is skipped.
     */
    public static HolderStaggeredCcLiveLayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 29622, new Class[]{View.class}, HolderStaggeredCcLiveLayoutBinding.class);
        if (proxy.isSupported) {
            return (HolderStaggeredCcLiveLayoutBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderStaggeredCcLiveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding returning this binding type for the given layout id,
        // so the view should come from holder_staggered_cc_live_layout.
        return (HolderStaggeredCcLiveLayoutBinding) ViewDataBinding.bind(component, view, R.layout.holder_staggered_cc_live_layout);
    }

    @NonNull
    public static HolderStaggeredCcLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 29621, new Class[]{LayoutInflater.class}, HolderStaggeredCcLiveLayoutBinding.class);
        if (proxy.isSupported) {
            return (HolderStaggeredCcLiveLayoutBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderStaggeredCcLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot reaches the redirect as a Byte, 1 for true and 0 for false, while Boolean.TYPE is the
        // declared type.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, redirect, true, 29620, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderStaggeredCcLiveLayoutBinding.class);
        if (proxy.isSupported) {
            return (HolderStaggeredCcLiveLayoutBinding) proxy.result;
        }
        // When attachToRoot is true the root is attached to viewGroup. When attachToRoot is false, a non-null viewGroup
        // only provides layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderStaggeredCcLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Final step of the three-argument inflate: ViewDataBinding inflates the layout using
        // viewGroup and attachToRoot as passed and wraps the result in a binding.
        return (HolderStaggeredCcLiveLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_staggered_cc_live_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderStaggeredCcLiveLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root unattached and without parent
        // layout params, so the caller must add it to a container.
        return (HolderStaggeredCcLiveLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_staggered_cc_live_layout, null, false, component);
    }
}
