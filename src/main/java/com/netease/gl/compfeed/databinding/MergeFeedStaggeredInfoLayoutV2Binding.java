/*
 * Binds the views of the merge_feed_staggered_info_layout_v2 resource to the same nine named
 * fields as the first feed-card binding: like frame, like group, avatar, like icon, SVGA like
 * animation, like count, nickname, source text and mask view. The only public ways in are the
 * static inflate and bind overloads. Each one lets a Robust patch answer first, then delegates to
 * a deprecated overload that takes a binding component. That overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the v2 layout id, and a subclass
 * hands the resolved views to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

/**
 * 图文流card区域数据部分
 */
@SuppressWarnings("unused")
public abstract class MergeFeedStaggeredInfoLayoutV2Binding extends ViewDataBinding {
    /**
     * Hook consulted by each static method below before it does its own work; the subclass
     * declares its own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flLike;

    @NonNull
    public final Group groupLike;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final com.netease.cc.svgaplayer.SVGAImageView svgLike;

    @NonNull
    public final com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView tvLikeCount;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final View viewLikeMask;

    /**
     * Reachable only from a subclass; it forwards the component, root and local field count to
     * ViewDataBinding and keeps each view reference as passed.
     */
    public MergeFeedStaggeredInfoLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flLike
            , Group groupLike
            , ImageView ivAvatar
            , ImageView ivLike
            , SVGAImageView svgLike
            , CenterDrawableTextView tvLikeCount
            , TextView tvNick
            , TextView tvSource
            , View viewLikeMask
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLike = flLike;
        this.groupLike = groupLike;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.svgLike = svgLike;
        this.tvLikeCount = tvLikeCount;
        this.tvNick = tvNick;
        this.tvSource = tvSource;
        this.viewLikeMask = viewLikeMask;
    }

    @NonNull
    public static MergeFeedStaggeredInfoLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
        // a Robust hot patch may take over this call
        ChangeQuickRedirect redirect = MergeFeedStaggeredInfoLayoutV2Binding.changeQuickRedirect;
        // If the proxy's result is supported, that value replaces the normal inflation entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 31301, new Class[]{LayoutInflater.class}, MergeFeedStaggeredInfoLayoutV2Binding.class);
        if (result.isSupported) {
            return (MergeFeedStaggeredInfoLayoutV2Binding) result.result;
        }
        // The unpatched path picks the default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeFeedStaggeredInfoLayoutV2Binding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag is turned into a Byte holding 1 or 0 because the proxy takes Objects, yet the
        // declared parameter type stays boolean.class.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // a Robust hot patch may take over this call
        ChangeQuickRedirect redirect = MergeFeedStaggeredInfoLayoutV2Binding.changeQuickRedirect;
        // A supported proxy result is returned in place of the normal inflation; otherwise control
        // falls through to the call below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, redirect, true, 31300, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MergeFeedStaggeredInfoLayoutV2Binding.class);
        if (result.isSupported) {
            return (MergeFeedStaggeredInfoLayoutV2Binding) result.result;
        }
        // Forwards root and attachToRoot as received, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeFeedStaggeredInfoLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The v2 layout id here is what separates this binding from the non-v2 one; a null root is
        // allowed.
        return ViewDataBinding.<MergeFeedStaggeredInfoLayoutV2Binding>inflateInternal(inflater, R.layout.merge_feed_staggered_info_layout_v2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MergeFeedStaggeredInfoLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<MergeFeedStaggeredInfoLayoutV2Binding>inflateInternal(inflater, R.layout.merge_feed_staggered_info_layout_v2, null,  false, component);
    }

    public static MergeFeedStaggeredInfoLayoutV2Binding bind(@NonNull View view) {
        // a Robust hot patch may take over this call
        ChangeQuickRedirect redirect = MergeFeedStaggeredInfoLayoutV2Binding.changeQuickRedirect;
        // Patch check for bind, taking the view as its only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 31302, new Class[]{View.class}, MergeFeedStaggeredInfoLayoutV2Binding.class);
        if (result.isSupported) {
            return (MergeFeedStaggeredInfoLayoutV2Binding) result.result;
        }
        // The unpatched path binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeFeedStaggeredInfoLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call is given the v2 layout id and returns a ViewDataBinding, hence the
        // cast.
        return (MergeFeedStaggeredInfoLayoutV2Binding)bind(component, view, R.layout.merge_feed_staggered_info_layout_v2);
    }
}
