/*
 * Binds the views of the small bottom action bar layout to typed final fields and offers static
 * ways to create that binding. The bar holds an avatar area with live indicators, a follow button,
 * like, comment, share and favourite controls with count labels and animations, and a mute button.
 * Each factory ends in ViewDataBinding.bind or inflateInternal with the layout id
 * merge_media_page_bottom_actions_small. The three non-deprecated factories first ask PatchProxy
 * for a result through the shared changeQuickRedirect field. If it reports no support, they fill
 * in DataBindingUtil.getDefaultComponent() and call the matching deprecated overload.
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
import com.netease.gl.compfeed.videomute.VideoMuteButtonView;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.HeadImageView;

/**
 * Abstract, so the factories return whatever concrete binding ViewDataBinding creates for this
 * layout id, cast to this type.
 */
public abstract class MergeMediaPageBottomActionsSmallBinding extends ViewDataBinding {

    /**
     * Shared by every static factory below and handed to PatchProxy.proxy. A factory returns the
     * proxy's result only when isSupported is set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ccLiveHeadRedCoverIv;

    @NonNull
    public final ImageView commentImg;

    @NonNull
    public final RelativeLayout commentLayout;

    @NonNull
    public final ImageView favImg;

    @NonNull
    public final RelativeLayout favLayout;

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
    public final RelativeLayout likeLayout;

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

    /**
     * The comment, like and favourite counts use StrokeTextView, but the repost count at
     * textViewRepostCount is a CenterDrawableTextView.
     */
    @NonNull
    public final StrokeTextView textViewCommentCount;

    @NonNull
    public final StrokeTextView textViewLikeCount;

    @NonNull
    public final CenterDrawableTextView textViewRepostCount;

    @NonNull
    public final StrokeTextView tvFavCount;

    /**
     * This mute button field exists only in the small bar; the V2 binding has no such view.
     */
    @NonNull
    public final VideoMuteButtonView videoMuteButton;

    /**
     * Stores each view exactly as passed, so a subclass must supply them in this parameter order,
     * and a swapped pair of same-typed views would bind silently to the wrong field.
     * localFieldCount goes to ViewDataBinding for observable tracking.
     */
    public MergeMediaPageBottomActionsSmallBinding(Object bindingComponent, View root, int localFieldCount, ImageView ccLiveHeadRedCoverIv, ImageView commentImg, RelativeLayout commentLayout, ImageView favImg, RelativeLayout favLayout, ImageView followBtn, FrameLayout headFl, RelativeLayout headLayout, HeadImageView imageViewHead, ImageView likeImg, RelativeLayout likeLayout, TextView livingTextTv, ImageView shareHintIcon, ImageView shareImg, LinearLayout shareLayout, SVGAImageView svgaFavAnim, SVGAImageView svgaFavCancelAnim, SVGAImageView svgaFollow, SVGAImageView svgaFollowExpanded, SVGAImageView svgaFollowToExpand, SVGAImageView svgaLikeAnim, SVGAImageView svgaLikeCancelAnim, SVGAImageView svgaLiving, StrokeTextView textViewCommentCount, StrokeTextView textViewLikeCount, CenterDrawableTextView textViewRepostCount, StrokeTextView tvFavCount, VideoMuteButtonView videoMuteButton) {
        super(bindingComponent, root, localFieldCount);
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

    public static MergeMediaPageBottomActionsSmallBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = MergeMediaPageBottomActionsSmallBinding.changeQuickRedirect;
        // The argument array and the Class array line up by position with this method's
        // parameters; the null target reflects that the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 31363, new Class[]{View.class}, MergeMediaPageBottomActionsSmallBinding.class);
        if (result.isSupported) {
            return (MergeMediaPageBottomActionsSmallBinding) result.result;
        }
        // Fallback path: the deprecated two-argument bind does the real work, using the app-wide
        // default component.
        return MergeMediaPageBottomActionsSmallBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeMediaPageBottomActionsSmallBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind checks the view against this layout id before building the binding.
        // The cast holds only for views inflated from merge_media_page_bottom_actions_small.
        return (MergeMediaPageBottomActionsSmallBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.merge_media_page_bottom_actions_small);
    }

    @NonNull
    public static MergeMediaPageBottomActionsSmallBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = MergeMediaPageBottomActionsSmallBinding.changeQuickRedirect;
        // Same proxy check as bind(View), with the inflater as the only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 31362, new Class[]{LayoutInflater.class}, MergeMediaPageBottomActionsSmallBinding.class);
        if (result.isSupported) {
            return (MergeMediaPageBottomActionsSmallBinding) result.result;
        }
        // With no parent given, the deprecated overload inflates detached, passing null and false.
        return MergeMediaPageBottomActionsSmallBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeMediaPageBottomActionsSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is boxed so it can sit in the Object[] passed to the proxy.
        Object attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = MergeMediaPageBottomActionsSmallBinding.changeQuickRedirect;
        // paramTypes declares LayoutInflater, ViewGroup and the primitive boolean, matching the
        // positions in args.
        Class[] paramTypes = new Class[3];
        paramTypes[0] = LayoutInflater.class;
        paramTypes[1] = ViewGroup.class;
        paramTypes[2] = Boolean.TYPE;
        Object[] args = new Object[]{inflater, parent, attachFlag};
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 31361, paramTypes, MergeMediaPageBottomActionsSmallBinding.class);
        if (result.isSupported) {
            return (MergeMediaPageBottomActionsSmallBinding) result.result;
        }
        // The caller's parent and attach choice pass through unchanged to inflateInternal.
        return MergeMediaPageBottomActionsSmallBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeMediaPageBottomActionsSmallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true and viewGroup is non-null, the inflated root is added to
        // viewGroup; the returned binding still wraps the layout's own root.
        return (MergeMediaPageBottomActionsSmallBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_media_page_bottom_actions_small, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MergeMediaPageBottomActionsSmallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so layout params that depend on a parent are not applied and
        // the caller must add the root itself.
        return (MergeMediaPageBottomActionsSmallBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_media_page_bottom_actions_small, null, false, bindingComponent);
    }
}
