/*
 * Declares the binding type for the holder_dual_colum_feed_v2 layout: a public final field for
 * each view with an id, set once by the constructor, and static factories that inflate that layout
 * or wrap a view built from it. The plain inflate and bind overloads ask the Robust PatchProxy
 * first, using the static changeQuickRedirect. If it reports no supported result, they supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call the
 * ViewDataBinding library with the v2 layout id and cast the result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.AdaptiveTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Abstract, so instances come from a concrete subclass built by the data binding library. Its
 * field set differs from HolderDualColumFeedBinding: it adds background, holderCoverForeground and
 * ivSelect, drops the corner views, ivHeaderIcon and tvCreateTime, and types ivTag as a
 * ShapeTextView.
 */
public abstract class HolderDualColumFeedV2Binding extends ViewDataBinding {

    /**
     * Static hook passed to PatchProxy.proxy by each patch-aware factory in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImageView avatar;
    public final View background;
    public final ImageView bgContent;
    public final BlurView bvCoverMask;
    public final RoundClipFrameLayout flMediaState2;
    public final DefaultVideoReceiver glPlayerReceiver;
    public final ImageView holderCoverForeground;
    public final RoundedImageView ivCover;
    public final ImageView ivLike;
    public final ImageView ivLoading;
    public final ImageView ivMediaStateLoading;
    public final ImageView ivPlay;
    public final ImageView ivSelect;
    public final ImageView ivState;
    /**
     * A ShapeTextView despite the iv prefix, so code expecting an ImageView here would not
     * compile.
     */
    public final ShapeTextView ivTag;
    public final ImageView ivVideoVolumeSwitch;
    public final RelativeLayout layoutCover;
    public final LinearLayout layoutHeader;
    public final NewRecommendReasonView newRecommendReasonView;
    public final TextView nick;
    /**
     * Root view of the layout, received like any other view through the positional constructor.
     */
    public final ConstraintLayout rootLayout;
    public final SVGAImageView svgaLiving;
    public final AdaptiveTextView tvContent;
    public final TextView tvFeedTypeTag;
    public final TextView tvHeaderTitle;
    public final TextView tvLikeCount;
    public final TextView tvTitle;
    public final TextView tvTranscode;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View vLayoutInfo;

    /**
     * localFieldCount is the count of observed local fields passed to ViewDataBinding. Each view is a separate
     * positional argument, so the order must match the field list. A swap between views of the
     * same type compiles but binds the wrong view.
     */
    public HolderDualColumFeedV2Binding(Object bindingComponent, View view, int localFieldCount,
                                        ImageView avatar,
                                        View background, ImageView bgContent,
                                        BlurView bvCoverMask,
                                        RoundClipFrameLayout flMediaState2,
                                        DefaultVideoReceiver glPlayerReceiver,
                                        ImageView holderCoverForeground,
                                        RoundedImageView ivCover,
                                        ImageView ivLike,
                                        ImageView ivLoading,
                                        ImageView ivMediaStateLoading,
                                        ImageView ivPlay,
                                        ImageView ivSelect,
                                        ImageView ivState,
                                        ShapeTextView ivTag,
                                        ImageView ivVideoVolumeSwitch,
                                        RelativeLayout layoutCover,
                                        LinearLayout layoutHeader,
                                        NewRecommendReasonView newRecommendReasonView,
                                        TextView nick,
                                        ConstraintLayout rootLayout,
                                        SVGAImageView svgaLiving,
                                        AdaptiveTextView tvContent,
                                        TextView tvFeedTypeTag,
                                        TextView tvHeaderTitle,
                                        TextView tvLikeCount,
                                        TextView tvTitle,
                                        TextView tvTranscode,
                                        View vLayoutInfo) {
        // Fields are assigned only after the superclass constructor returns, so nothing it runs
        // can read these views. No argument is checked for null.
        super(bindingComponent, view, localFieldCount);
        this.avatar = avatar;
        this.background = background;
        this.bgContent = bgContent;
        this.bvCoverMask = bvCoverMask;
        this.flMediaState2 = flMediaState2;
        this.glPlayerReceiver = glPlayerReceiver;
        this.holderCoverForeground = holderCoverForeground;
        this.ivCover = ivCover;
        this.ivLike = ivLike;
        this.ivLoading = ivLoading;
        this.ivMediaStateLoading = ivMediaStateLoading;
        this.ivPlay = ivPlay;
        this.ivSelect = ivSelect;
        this.ivState = ivState;
        this.ivTag = ivTag;
        this.ivVideoVolumeSwitch = ivVideoVolumeSwitch;
        this.layoutCover = layoutCover;
        this.layoutHeader = layoutHeader;
        this.newRecommendReasonView = newRecommendReasonView;
        this.nick = nick;
        this.rootLayout = rootLayout;
        this.svgaLiving = svgaLiving;
        this.tvContent = tvContent;
        this.tvFeedTypeTag = tvFeedTypeTag;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvLikeCount = tvLikeCount;
        this.tvTitle = tvTitle;
        this.tvTranscode = tvTranscode;
        this.vLayoutInfo = vLayoutInfo;
    }

    /**
     * component is the DataBindingComponent. With a non-null viewGroup and attachToRoot true, the root is attached
     * to viewGroup immediately. With attachToRoot false, viewGroup only supplies layout params. With
     * viewGroup null, attachToRoot has no effect.
     */
    @Deprecated
    @NonNull
    public static HolderDualColumFeedV2Binding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup,
                                                       boolean attachToRoot,
                                                       @Nullable Object component) {
        // The cast expects the library's binding for holder_dual_colum_feed_v2 to be a
        // HolderDualColumFeedV2Binding. Any other binding type throws ClassCastException here.
        return (HolderDualColumFeedV2Binding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.holder_dual_colum_feed_v2, viewGroup,
                attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument form with a null parent and attachToRoot false, so the root
     * gets no container layout params.
     */
    @Deprecated
    @NonNull
    public static HolderDualColumFeedV2Binding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable Object component) {
        return (HolderDualColumFeedV2Binding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.holder_dual_colum_feed_v2, null,
                false, component);
    }

    @NonNull
    public static HolderDualColumFeedV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // One read of the static hook, used for the proxy call below.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Declared parameter types for PatchProxy, matching the argument array position by
        // position.
        Class<?>[] paramTypes = new Class[1];
        paramTypes[0] = LayoutInflater.class;
        // Offered as a static call: the receiver is null, and this method's number differs from
        // the other two factories here (29326, 29328).
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null,
                redirect,
                true, 29327, paramTypes, HolderDualColumFeedV2Binding.class);
        // A supported result is returned as is, skipping the default inflation.
        if (proxy.isSupported) {
            return (HolderDualColumFeedV2Binding) proxy.result;
        }
        // Otherwise inflate with the default component and no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualColumFeedV2Binding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup,
                                                       boolean attachToRoot) {
        // Same patch check as the one-argument inflate, widened to three parameter types.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<?>[] paramTypes = new Class[3];
        paramTypes[0] = LayoutInflater.class;
        paramTypes[1] = ViewGroup.class;
        paramTypes[2] = Boolean.TYPE;
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while paramTypes names
        // Boolean.TYPE at index 2.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null,
                redirect, true, 29326,
                paramTypes, HolderDualColumFeedV2Binding.class);
        // A supported patch result replaces both the inflation and the attach step.
        if (proxy.isSupported) {
            return (HolderDualColumFeedV2Binding) proxy.result;
        }
        // Hands the caller's viewGroup and attachToRoot on unchanged, together with the default
        // component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view instead of inflating. The argument and type arrays are built inline
     * rather than in locals.
     */
    public static HolderDualColumFeedV2Binding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
                true, 29328,
                new Class[]{View.class}, HolderDualColumFeedV2Binding.class);
        if (proxy.isSupported) {
            return (HolderDualColumFeedV2Binding) proxy.result;
        }
        // Uses the default component. The deprecated overload supplies the v2 layout id so the
        // library picks the matching binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is the DataBindingComponent to associate with the binding.
     */
    @Deprecated
    public static HolderDualColumFeedV2Binding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // The library call takes the component first, then the view and the layout id, in a
        // different order from this method's parameters.
        return (HolderDualColumFeedV2Binding) ViewDataBinding.bind(component, view,
                R.layout.holder_dual_colum_feed_v2);
    }
}
