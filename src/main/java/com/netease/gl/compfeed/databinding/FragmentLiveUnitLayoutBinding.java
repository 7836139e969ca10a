/*
 * Holds typed references to the views of the fragment_live_unit_layout layout and offers static
 * factories that inflate that layout or bind an existing view to it. Instances come from a
 * subclass that finds the views and passes all 22 of them to the constructor. Each public factory
 * first checks PatchProxy.proxy and returns a supported result directly. Otherwise it delegates to
 * a deprecated overload that takes a component and calls ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_live_unit_layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.RoundRectProgressView;
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout;
import com.netease.gl.service.base.widget.GlSpaceView;

public abstract class FragmentLiveUnitLayoutBinding extends ViewDataBinding {
    /**
     * Static redirect object that the inflate and bind factories hand to PatchProxy.proxy,
     * together with a null receiver and true for a static call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout clLandscape;

    @NonNull
    public final FrameLayout flEnterContainer;

    @NonNull
    public final InterceptTouchFrameLayout flFragmentRoot;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final FrameLayout layoutCcVideo;

    @NonNull
    public final LinearLayout llEnter;

    @NonNull
    public final ConstraintLayout llInfo;

    @NonNull
    public final LinearLayout llPortrait;

    @NonNull
    public final RoundRectProgressView progressAutoEnter;

    @NonNull
    public final SVGAImageView svgaEnterLive;

    @NonNull
    public final TextView tvBtnFullScreen;

    @NonNull
    public final TextView tvCancelAutoEnter;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final EmojiAppCompatTextView tvLandscapeContent;

    @NonNull
    public final EmojiAppCompatTextView tvLandscapeName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View vBlurMask;

    @NonNull
    public final View vBottomLayoutBg;

    @NonNull
    public final View vTopBg;

    @NonNull
    public final ConstraintLayout videoContainer;

    @NonNull
    public final GlSpaceView viewSpace;

    /**
     * Passes the component, root view and observable field count to ViewDataBinding, then keeps
     * each view argument in the field of the same name.
     */
    public FragmentLiveUnitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView back, ConstraintLayout clLandscape,
                                         FrameLayout flEnterContainer,
                                         InterceptTouchFrameLayout flFragmentRoot, ImageView ivCover,
                                         FrameLayout layoutCcVideo, LinearLayout llEnter,
                                         ConstraintLayout llInfo, LinearLayout llPortrait,
                                         RoundRectProgressView progressAutoEnter, SVGAImageView svgaEnterLive,
                                         TextView tvBtnFullScreen, TextView tvCancelAutoEnter,
                                         TextView tvContent, EmojiAppCompatTextView tvLandscapeContent,
                                         EmojiAppCompatTextView tvLandscapeName, TextView tvName,
                                         View vBlurMask, View vBottomLayoutBg, View vTopBg,
                                         ConstraintLayout videoContainer, GlSpaceView viewSpace) {
        // The superclass must be set up before any field is assigned, since ViewDataBinding keeps
        // the root and component.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.clLandscape = clLandscape;
        this.flEnterContainer = flEnterContainer;
        this.flFragmentRoot = flFragmentRoot;
        this.ivCover = ivCover;
        this.layoutCcVideo = layoutCcVideo;
        this.llEnter = llEnter;
        this.llInfo = llInfo;
        this.llPortrait = llPortrait;
        this.progressAutoEnter = progressAutoEnter;
        this.svgaEnterLive = svgaEnterLive;
        this.tvBtnFullScreen = tvBtnFullScreen;
        this.tvCancelAutoEnter = tvCancelAutoEnter;
        this.tvContent = tvContent;
        this.tvLandscapeContent = tvLandscapeContent;
        this.tvLandscapeName = tvLandscapeName;
        this.tvName = tvName;
        this.vBlurMask = vBlurMask;
        this.vBottomLayoutBg = vBottomLayoutBg;
        this.vTopBg = vTopBg;
        this.videoContainer = videoContainer;
        this.viewSpace = viewSpace;
    }

    @NonNull
    public static FragmentLiveUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte of 1 or 0; when isSupported is set,
        // the proxy's result is cast and returned in place of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 28862, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentLiveUnitLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentLiveUnitLayoutBinding) result.result;
        }
        // When the proxy does not take over, the default component from DataBindingUtil is passed
        // on to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveUnitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28863, new Class[]{LayoutInflater.class}, FragmentLiveUnitLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentLiveUnitLayoutBinding) result.result;
        }
        // Same fallback for the single-argument form, which ends up inflating without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLiveUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot,
                                                        @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_live_unit_layout into root when attachToRoot
        // is true, or only uses root for layout params when it is false, and returns the matching
        // binding.
        return ViewDataBinding.<FragmentLiveUnitLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_unit_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentLiveUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // A null parent with false leaves the new tree detached; the caller adds getRoot()
        // wherever it is needed.
        return ViewDataBinding.<FragmentLiveUnitLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_unit_layout, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; a supported PatchProxy result is returned before any
     * binding happens.
     */
    public static FragmentLiveUnitLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28864, new Class[]{View.class}, FragmentLiveUnitLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentLiveUnitLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveUnitLayoutBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // ViewDataBinding.bind is given this layout's id, and the cast assumes the view really was
        // inflated from fragment_live_unit_layout.
        return (FragmentLiveUnitLayoutBinding) bind(component, view, R.layout.fragment_live_unit_layout);
    }
}
