/*
 * Gives callers typed access to the views of the holder_staggered_cc_live_layout_v2 layout, held
 * as thirteen public final fields: corner views, a rounded cover image, two SVGAImageView
 * instances, a tag container, text and plain views. Static bind and inflate factories return the
 * binding. Those without a component argument first consult PatchProxy with the shared static
 * changeQuickRedirect and return the proxy's result when it is supported. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which give the layout id to
 * ViewDataBinding and cast its result to this type.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class HolderStaggeredCcLiveLayoutV2Binding extends ViewDataBinding {
    /**
     * Shared by this class's factories, each of which copies it into a local once and passes it to
     * PatchProxy to decide whether the call is diverted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All thirteen view fields are set once by the constructor and are declared non-null from then
     * on.
     */
    @NonNull
    public final GridImageItem ccLiveCoverGiv;
    @NonNull
    public final CornerView cornerTopLeft;
    @NonNull
    public final CornerView cornerTopRight;
    @NonNull
    public final ImageView holderCoverForeground;
    @NonNull
    public final ImageView ivAvatar;
    /**
     * Typed as RoundedImageView rather than ImageView, so callers can reach that class's own
     * methods without a cast.
     */
    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final LinearLayout layoutLiveTag;
    /**
     * One of two SVGAImageView fields; svgaLiving below is the other, and each is a separate view.
     */
    @NonNull
    public final SVGAImageView svgaAnimator;
    @NonNull
    public final SVGAImageView svgaLiving;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvTitle;
    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vLayoutInfo;

    /**
     * Constructor parameters follow field order. localFieldCount goes to ViewDataBinding untouched.
     */
    public HolderStaggeredCcLiveLayoutV2Binding(Object bindingComponent, View view, int localFieldCount, GridImageItem ccLiveCoverGiv, CornerView cornerTopLeft, CornerView cornerTopRight, ImageView holderCoverForeground, ImageView ivAvatar, RoundedImageView ivCover, ImageView ivState, LinearLayout layoutLiveTag, SVGAImageView svgaAnimator, SVGAImageView svgaLiving, TextView tvNick, TextView tvTitle, View vLayoutInfo) {
        super(bindingComponent, view, localFieldCount);
        this.ccLiveCoverGiv = ccLiveCoverGiv;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.holderCoverForeground = holderCoverForeground;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivState = ivState;
        this.layoutLiveTag = layoutLiveTag;
        this.svgaAnimator = svgaAnimator;
        this.svgaLiving = svgaLiving;
        this.tvNick = tvNick;
        this.tvTitle = tvTitle;
        this.vLayoutInfo = vLayoutInfo;
    }

    /**
     * Binds a view already inflated from holder_staggered_cc_live_layout_v2. When the proxy
     * reports support, its result is cast and returned in place of the default path.
     */
    public static HolderStaggeredCcLiveLayoutV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 29626, new Class[]{View.class}, HolderStaggeredCcLiveLayoutV2Binding.class);
        if (proxy.isSupported) {
            return (HolderStaggeredCcLiveLayoutV2Binding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderStaggeredCcLiveLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects ViewDataBinding to return this binding type for the layout id, so the
        // view passed should come from holder_staggered_cc_live_layout_v2.
        return (HolderStaggeredCcLiveLayoutV2Binding) ViewDataBinding.bind(component, view, R.layout.holder_staggered_cc_live_layout_v2);
    }

    @NonNull
    public static HolderStaggeredCcLiveLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 29625, new Class[]{LayoutInflater.class}, HolderStaggeredCcLiveLayoutV2Binding.class);
        if (proxy.isSupported) {
            return (HolderStaggeredCcLiveLayoutV2Binding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderStaggeredCcLiveLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The redirect receives attachToRoot as a Byte, 1 or 0, while the class list declares it boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, redirect, true, 29624, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderStaggeredCcLiveLayoutV2Binding.class);
        if (proxy.isSupported) {
            return (HolderStaggeredCcLiveLayoutV2Binding) proxy.result;
        }
        // With attachToRoot true the new root is attached to viewGroup. With attachToRoot false, a non-null viewGroup is
        // used only for layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderStaggeredCcLiveLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates holder_staggered_cc_live_layout_v2 with the given parent and
        // attach flag, then builds the binding that this method casts.
        return (HolderStaggeredCcLiveLayoutV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_staggered_cc_live_layout_v2, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderStaggeredCcLiveLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Because the parent is null and attachToRoot is false, the returned root is detached and
        // has no parent layout params until the caller adds it to a container.
        return (HolderStaggeredCcLiveLayoutV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_staggered_cc_live_layout_v2, null, false, component);
    }
}
