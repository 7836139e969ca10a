/*
 * Declares the binding type for the holder_dual_colum_feed layout: one public final field per view
 * with an id, all set once by the constructor, plus static factories that inflate the layout or
 * wrap an existing view. The non-deprecated inflate and bind overloads first offer the call to the
 * Robust PatchProxy through the shared static changeQuickRedirect. If no supported result comes
 * back, they pass DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id and cast the returned
 * binding to this type.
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
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Abstract, so an instance only comes from a concrete subclass such as
 * HolderDualColumFeedBindingImpl. The view fields are public and final, so callers read views
 * directly and can never swap one out after construction.
 */
public abstract class HolderDualColumFeedBinding extends ViewDataBinding {

    /**
     * Static hook read by every patch-aware factory below and handed to PatchProxy.proxy on each
     * call. A subclass that declares its own changeQuickRedirect hides this one inside its own
     * code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImageView avatar;
    public final ImageView bgContent;
    public final BlurView bvCoverMask;
    public final CornerView cornerTopLeft;
    public final CornerView cornerTopRight;
    public final RoundClipFrameLayout flMediaState2;
    public final DefaultVideoReceiver glPlayerReceiver;
    public final RoundedImageView ivCover;
    public final ImageView ivHeaderIcon;
    public final ImageView ivLike;
    public final ImageView ivLoading;
    public final ImageView ivMediaStateLoading;
    public final ImageView ivPlay;
    public final ImageView ivState;
    public final ImageView ivTag;
    public final ImageView ivVideoVolumeSwitch;
    public final RelativeLayout layoutCover;
    public final LinearLayout layoutHeader;
    public final NewRecommendReasonView newRecommendReasonView;
    public final TextView nick;
    /**
     * Root view of the layout. The concrete subclass fills it from slot 0 of the mapped view
     * array, while every other view comes from an id-mapped slot.
     */
    public final ConstraintLayout rootLayout;
    public final SVGAImageView svgaLiving;
    public final AdaptiveTextView tvContent;
    public final TextView tvCreateTime;
    public final TextView tvFeedTypeTag;
    public final TextView tvHeaderTitle;
    public final TextView tvLikeCount;
    public final TextView tvTitle;
    public final TextView tvTranscode;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View vLayoutInfo;

    /**
     * localFieldCount goes to ViewDataBinding as the count of observed local fields, and the subclass passes 0.
     * Each view is a separate positional argument, so the order must match the field list exactly.
     * Swapping two views of the same type still compiles but wires the wrong view.
     */
    public HolderDualColumFeedBinding(Object bindingComponent, View view, int localFieldCount,
                                      ImageView avatar,
                                      ImageView bgContent, BlurView bvCoverMask,
                                      CornerView cornerTopLeft,
                                      CornerView cornerTopRight,
                                      RoundClipFrameLayout flMediaState2,
                                      DefaultVideoReceiver glPlayerReceiver,
                                      RoundedImageView ivCover,
                                      ImageView ivHeaderIcon,
                                      ImageView ivLike,
                                      ImageView ivLoading,
                                      ImageView ivMediaStateLoading,
                                      ImageView ivPlay,
                                      ImageView ivState,
                                      ImageView ivTag,
                                      ImageView ivVideoVolumeSwitch,
                                      RelativeLayout layoutCover,
                                      LinearLayout layoutHeader,
                                      NewRecommendReasonView newRecommendReasonView,
                                      TextView nick,
                                      ConstraintLayout rootLayout,
                                      SVGAImageView svgaLiving,
                                      AdaptiveTextView tvContent,
                                      TextView tvCreateTime,
                                      TextView tvFeedTypeTag,
                                      TextView tvHeaderTitle,
                                      TextView tvLikeCount,
                                      TextView tvTitle,
                                      TextView tvTranscode,
                                      View vLayoutInfo) {
        // The superclass constructor runs before any field below is assigned, so it cannot see
        // these views. The assignments copy references only and do not check for null.
        super(bindingComponent, view, localFieldCount);
        this.avatar = avatar;
        this.bgContent = bgContent;
        this.bvCoverMask = bvCoverMask;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.flMediaState2 = flMediaState2;
        this.glPlayerReceiver = glPlayerReceiver;
        this.ivCover = ivCover;
        this.ivHeaderIcon = ivHeaderIcon;
        this.ivLike = ivLike;
        this.ivLoading = ivLoading;
        this.ivMediaStateLoading = ivMediaStateLoading;
        this.ivPlay = ivPlay;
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
        this.tvCreateTime = tvCreateTime;
        this.tvFeedTypeTag = tvFeedTypeTag;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvLikeCount = tvLikeCount;
        this.tvTitle = tvTitle;
        this.tvTranscode = tvTranscode;
        this.vLayoutInfo = vLayoutInfo;
    }

    /**
     * component is the DataBindingComponent handed to inflateInternal. With a non-null viewGroup and attachToRoot
     * true, the root is added to viewGroup at once. With attachToRoot false, viewGroup only supplies the
     * root's layout params. With viewGroup null, attachToRoot has no effect.
     */
    @Deprecated
    @NonNull
    public static HolderDualColumFeedBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup viewGroup,
                                                     boolean attachToRoot, @Nullable Object component) {
        // The cast expects the binding the library builds for holder_dual_colum_feed to be a
        // HolderDualColumFeedBinding. Any other type would throw ClassCastException here.
        return (HolderDualColumFeedBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.holder_dual_colum_feed, viewGroup,
                attachToRoot, component);
    }

    /**
     * Same as the four-argument form with viewGroup null and attachToRoot false, so the inflated
     * root has no parent and gets no layout params from a container.
     */
    @Deprecated
    @NonNull
    public static HolderDualColumFeedBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable Object component) {
        return (HolderDualColumFeedBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.holder_dual_colum_feed, null, false,
                component);
    }

    @NonNull
    public static HolderDualColumFeedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Reads the static hook once into a local, so the proxy call below uses that one value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Declared parameter types for PatchProxy, index for index with the argument array passed
        // next.
        Class<?>[] paramTypes = new Class[1];
        paramTypes[0] = LayoutInflater.class;
        // Offered as a static call: the receiver is null, and the method number differs from those
        // of the other factories here (29322, 29324).
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null,
                redirect,
                true, 29323, paramTypes, HolderDualColumFeedBinding.class);
        // A supported result replaces the whole method: its object is returned as is and no
        // inflation happens here.
        if (proxy.isSupported) {
            return (HolderDualColumFeedBinding) proxy.result;
        }
        // Otherwise inflate with the default component and no parent, through the deprecated
        // two-argument overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualColumFeedBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup viewGroup,
                                                     boolean attachToRoot) {
        // Same patch check as the one-argument inflate, but with three declared parameter types.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<?>[] paramTypes = new Class[3];
        paramTypes[0] = LayoutInflater.class;
        paramTypes[1] = ViewGroup.class;
        paramTypes[2] = Boolean.TYPE;
        // The boolean travels in the argument array as a Byte while paramTypes declares
        // Boolean.TYPE at index 2. For example, attachToRoot true becomes (byte) 1 and false
        // becomes 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null,
                redirect, true, 29322,
                paramTypes, HolderDualColumFeedBinding.class);
        // A supported patch result short-circuits both the inflation and the attach step.
        if (proxy.isSupported) {
            return (HolderDualColumFeedBinding) proxy.result;
        }
        // Falls through to the deprecated four-argument form, so viewGroup and attachToRoot keep
        // the meaning described there.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one. The patch check has
     * the same shape as in inflate, with the argument and type arrays built inline.
     */
    public static HolderDualColumFeedBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
                true, 29324,
                new Class[]{View.class}, HolderDualColumFeedBinding.class);
        if (proxy.isSupported) {
            return (HolderDualColumFeedBinding) proxy.result;
        }
        // Uses the default component. The layout id passed on by the deprecated overload tells the
        // library which binding class to build for the view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is the DataBindingComponent to associate with the binding.
     */
    @Deprecated
    public static HolderDualColumFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind takes the component first, then the view, then the layout id. This
        // is a different argument order from this method's own parameters.
        return (HolderDualColumFeedBinding) ViewDataBinding.bind(component, view,
                R.layout.holder_dual_colum_feed);
    }
}
