/*
 * Declares non-null handles to the like, comment and favourite views of the
 * merge_media_page_bottom_actions_landscape layout, plus static factories to inflate that layout
 * or bind an existing view. This is a smaller set than MergeMediaPageBottomActionsBinding, with no
 * head, follow, share or mute views. The public factories without a component argument consult
 * PatchProxy.proxy first. Otherwise they fall through to deprecated overloads that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. A subclass such as
 * MergeMediaPageBottomActionsLandscapeBindingImpl finds the views and passes them to the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class MergeMediaPageBottomActionsLandscapeBinding extends ViewDataBinding {
    /**
     * Each static factory passes this to PatchProxy.proxy, and a supported result there is
     * returned in place of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView commentImg;

    @NonNull
    public final ImageView favImg;

    @NonNull
    public final ImageView likeImg;

    @NonNull
    public final SVGAImageView svgaFavAnim;

    @NonNull
    public final SVGAImageView svgaFavCancelAnim;

    @NonNull
    public final SVGAImageView svgaLikeAnim;

    @NonNull
    public final SVGAImageView svgaLikeCancelAnim;

    @NonNull
    public final CenterDrawableTextView textViewCommentCount;

    @NonNull
    public final CenterDrawableTextView textViewLikeCount;

    @NonNull
    public final CenterDrawableTextView tvFavCount;

    /**
     * Parameters follow the field names in alphabetical order. The three ImageView and four
     * SVGAImageView arguments are interchangeable to the compiler, so a swap silently binds the
     * wrong view.
     */
    public MergeMediaPageBottomActionsLandscapeBinding(Object bindingComponent, View view, int localFieldCount, ImageView commentImg, ImageView favImg, ImageView likeImg, SVGAImageView svgaFavAnim, SVGAImageView svgaFavCancelAnim, SVGAImageView svgaLikeAnim, SVGAImageView svgaLikeCancelAnim, CenterDrawableTextView textViewCommentCount, CenterDrawableTextView textViewLikeCount, CenterDrawableTextView tvFavCount) {
        // MergeMediaPageBottomActionsLandscapeBindingImpl passes 0 observable fields here.
        super(bindingComponent, view, localFieldCount);
        this.commentImg = commentImg;
        this.favImg = favImg;
        this.likeImg = likeImg;
        this.svgaFavAnim = svgaFavAnim;
        this.svgaFavCancelAnim = svgaFavCancelAnim;
        this.svgaLikeAnim = svgaLikeAnim;
        this.svgaLikeCancelAnim = svgaLikeCancelAnim;
        this.textViewCommentCount = textViewCommentCount;
        this.textViewLikeCount = textViewLikeCount;
        this.tvFavCount = tvFavCount;
    }

    @NonNull
    public static MergeMediaPageBottomActionsLandscapeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 31358, paramTypes, MergeMediaPageBottomActionsLandscapeBinding.class);
        // Without a proxied result this ends in inflateInternal with a null parent and
        // attachToRoot false, so the caller must add the returned root to a view.
        return proxy.isSupported ? (MergeMediaPageBottomActionsLandscapeBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeMediaPageBottomActionsLandscapeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag is boxed as a Byte of 1 or 0 for the argument array, while paramTypes still
        // names a boolean parameter.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachFlag}, null, redirect, true, 31357, paramTypes, MergeMediaPageBottomActionsLandscapeBinding.class);
        return proxy.isSupported ? (MergeMediaPageBottomActionsLandscapeBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view should be the root of an inflated merge_media_page_bottom_actions_landscape tree;
     * without a proxied result the call continues through bind(view,
     * DataBindingUtil.getDefaultComponent()).
     */
    public static MergeMediaPageBottomActionsLandscapeBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 31359, paramTypes, MergeMediaPageBottomActionsLandscapeBinding.class);
        return proxy.isSupported ? (MergeMediaPageBottomActionsLandscapeBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeMediaPageBottomActionsLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding registered for this layout id over view and casts it to this type;
        // component may be null.
        return (MergeMediaPageBottomActionsLandscapeBinding) ViewDataBinding.bind(component, view, R.layout.merge_media_page_bottom_actions_landscape);
    }

    @Deprecated
    @NonNull
    public static MergeMediaPageBottomActionsLandscapeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to viewGroup. Otherwise viewGroup only supplies layout
        // params.
        return (MergeMediaPageBottomActionsLandscapeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_media_page_bottom_actions_landscape, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeMediaPageBottomActionsLandscapeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent the root's layout_ attributes get no LayoutParams, so the code that
        // attaches the view must supply them.
        return (MergeMediaPageBottomActionsLandscapeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_media_page_bottom_actions_landscape, null, false, component);
    }
}
