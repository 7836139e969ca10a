/*
 * Declares non-null handles to the views of the merge_media_page_bottom_actions layout, plus
 * static factories that inflate that layout or attach a binding to an existing view. Each public
 * factory without a component argument first passes its arguments to PatchProxy.proxy and returns
 * the proxied result when isSupported is set. Otherwise it falls through to a deprecated overload,
 * which calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The
 * constructor only stores the views it is given, so finding them in the inflated tree is left to a
 * subclass such as MergeMediaPageBottomActionsBindingImpl.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class MergeMediaPageBottomActionsBinding extends ViewDataBinding {
    /**
     * Every static factory here passes this to PatchProxy.proxy along with its arguments and
     * parameter types, and only a supported result from that call replaces the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared first among the fields but taken as the last constructor argument, matching its
     * place in alphabetical order; MergeMediaPageBottomActionsBindingImpl fills it from
     * boundViews[28].
     */
    @NonNull
    public final com.netease.gl.compfeed.videomute.VideoMuteButtonView videoMuteButton;

    @NonNull
    public final ImageView ccLiveHeadRedCoverIv;

    @NonNull
    public final ImageView commentImg;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final ImageView favImg;

    @NonNull
    public final LinearLayout favLayout;

    @NonNull
    public final ImageView followBtn;

    @NonNull
    public final FrameLayout headFl;

    @NonNull
    public final RelativeLayout headLayout;

    @NonNull
    public final HeadImageView imageViewHead;

    @NonNull
    public final ImageView likeImg;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final TextView livingTextTv;

    @NonNull
    public final ImageView shareHintIcon;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final SVGAImageView svgaFavAnim;

    @NonNull
    public final SVGAImageView svgaFavCancelAnim;

    @NonNull
    public final SVGAImageView svgaFollow;

    @NonNull
    public final SVGAImageView svgaFollowExpanded;

    @NonNull
    public final SVGAImageView svgaFollowToExpand;

    @NonNull
    public final SVGAImageView svgaLikeAnim;

    @NonNull
    public final SVGAImageView svgaLikeCancelAnim;

    @NonNull
    public final SVGAImageView svgaLiving;

    @NonNull
    public final CenterDrawableTextView textViewCommentCount;

    @NonNull
    public final CenterDrawableTextView textViewLikeCount;

    @NonNull
    public final CenterDrawableTextView textViewRepostCount;

    @NonNull
    public final CenterDrawableTextView tvFavCount;

    /**
     * Parameters follow the alphabetical order of the field names, and many share a type such as
     * ImageView or SVGAImageView, so two swapped arguments still compile but bind the wrong view;
     * callers must keep this exact order.
     */
    public MergeMediaPageBottomActionsBinding(Object bindingComponent, View view, int localFieldCount, ImageView ccLiveHeadRedCoverIv, ImageView commentImg, LinearLayout commentLayout, ImageView favImg, LinearLayout favLayout, ImageView followBtn, FrameLayout headFl, RelativeLayout headLayout, HeadImageView imageViewHead, ImageView likeImg, LinearLayout likeLayout, TextView livingTextTv, ImageView shareHintIcon, ImageView shareImg, LinearLayout shareLayout, SVGAImageView svgaFavAnim, SVGAImageView svgaFavCancelAnim, SVGAImageView svgaFollow, SVGAImageView svgaFollowExpanded, SVGAImageView svgaFollowToExpand, SVGAImageView svgaLikeAnim, SVGAImageView svgaLikeCancelAnim, SVGAImageView svgaLiving, CenterDrawableTextView textViewCommentCount, CenterDrawableTextView textViewLikeCount, CenterDrawableTextView textViewRepostCount, CenterDrawableTextView tvFavCount, com.netease.gl.compfeed.videomute.VideoMuteButtonView videoMuteButton) {
        // localFieldCount tells ViewDataBinding how many observable fields to track;
        // MergeMediaPageBottomActionsBindingImpl passes 0.
        super(bindingComponent, view, localFieldCount);
        this.ccLiveHeadRedCoverIv = ccLiveHeadRedCoverIv;
        this.commentImg = commentImg;
        this.commentLayout = commentLayout;
        this.favImg = favImg;
        this.favLayout = favLayout;
        this.followBtn = followBtn;
        this.headFl = headFl;
        this.headLayout = headLayout;
        this.imageViewHead = imageViewHead;
        this.likeImg = likeImg;
        this.likeLayout = likeLayout;
        this.livingTextTv = livingTextTv;
        this.shareHintIcon = shareHintIcon;
        this.shareImg = shareImg;
        this.shareLayout = shareLayout;
        this.svgaFavAnim = svgaFavAnim;
        this.svgaFavCancelAnim = svgaFavCancelAnim;
        this.svgaFollow = svgaFollow;
        this.svgaFollowExpanded = svgaFollowExpanded;
        this.svgaFollowToExpand = svgaFollowToExpand;
        this.svgaLikeAnim = svgaLikeAnim;
        this.svgaLikeCancelAnim = svgaLikeCancelAnim;
        this.svgaLiving = svgaLiving;
        this.textViewCommentCount = textViewCommentCount;
        this.textViewLikeCount = textViewLikeCount;
        this.textViewRepostCount = textViewRepostCount;
        this.tvFavCount = tvFavCount;
        this.videoMuteButton = videoMuteButton;
    }

    @NonNull
    public static MergeMediaPageBottomActionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 31354, paramTypes, MergeMediaPageBottomActionsBinding.class);
        // Without a proxied result the call goes through inflate(layoutInflater,
        // DataBindingUtil.getDefaultComponent()) and then inflateInternal with a null parent and
        // attachToRoot false, so the returned root has no parent and the caller must add it to a
        // view.
        return proxy.isSupported ? (MergeMediaPageBottomActionsBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeMediaPageBottomActionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag goes into the argument array as a Byte of 1 or 0, while paramTypes still lists
        // a boolean parameter; on the fallback path attachToRoot itself is passed unchanged.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachFlag}, null, redirect, true, 31353, paramTypes, MergeMediaPageBottomActionsBinding.class);
        // Falls back to the four-argument overload, so viewGroup and attachToRoot keep their LayoutInflater
        // meaning there.
        return proxy.isSupported ? (MergeMediaPageBottomActionsBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view should be the root of an inflated merge_media_page_bottom_actions tree; without a
     * proxied result the call continues through bind(view, DataBindingUtil.getDefaultComponent()).
     */
    public static MergeMediaPageBottomActionsBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 31355, paramTypes, MergeMediaPageBottomActionsBinding.class);
        return proxy.isSupported ? (MergeMediaPageBottomActionsBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeMediaPageBottomActionsBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding registered for this layout id over view, and the
        // result is cast to this type; component may be null.
        return (MergeMediaPageBottomActionsBinding) ViewDataBinding.bind(component, view, R.layout.merge_media_page_bottom_actions);
    }

    @Deprecated
    @NonNull
    public static MergeMediaPageBottomActionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to viewGroup. With attachToRoot false, viewGroup only
        // supplies layout params and the caller must attach the view.
        return (MergeMediaPageBottomActionsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_media_page_bottom_actions, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeMediaPageBottomActionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the root's layout_ attributes get no
        // LayoutParams from a parent, so whoever adds the view must supply them.
        return (MergeMediaPageBottomActionsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_media_page_bottom_actions, null, false, component);
    }
}
