/*
 * Binds the views of the V2 bottom action bar layout to typed final fields and offers static
 * factories for the binding. The bar has the same avatar, live, follow, like, comment, share and
 * favourite views as the small bar, but with no mute button. The comment, like and favourite
 * containers are LinearLayouts rather than RelativeLayouts, and all four count labels are
 * CenterDrawableTextView. The non-deprecated factories first give PatchProxy a chance to return a
 * result through changeQuickRedirect. Otherwise they call the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(), which reach ViewDataBinding with layout id
 * merge_media_page_bottom_actions_v2.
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

/**
 * Abstract, so each factory's result is the binding ViewDataBinding creates for this layout id,
 * cast to this type.
 */
public abstract class MergeMediaPageBottomActionsV2Binding extends ViewDataBinding {

    /**
     * Read by each static factory below. The factory takes the proxy's result only when
     * isSupported is true, and otherwise runs the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ccLiveHeadRedCoverIv;

    @NonNull
    public final ImageView commentImg;

    /**
     * A LinearLayout in V2, so code that sets RelativeLayout params on this container would fit
     * only the small bar.
     */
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

    /**
     * All four count labels in V2 share the CenterDrawableTextView type, unlike the mixed types in
     * the small bar.
     */
    @NonNull
    public final CenterDrawableTextView textViewCommentCount;

    @NonNull
    public final CenterDrawableTextView textViewLikeCount;

    @NonNull
    public final CenterDrawableTextView textViewRepostCount;

    @NonNull
    public final CenterDrawableTextView tvFavCount;

    /**
     * Assigns each view as given, with no null checks, so a subclass must keep this parameter
     * order. Two ImageView or SVGAImageView arguments swapped would compile and bind the wrong
     * fields.
     */
    public MergeMediaPageBottomActionsV2Binding(Object bindingComponent, View root, int localFieldCount, ImageView ccLiveHeadRedCoverIv, ImageView commentImg, LinearLayout commentLayout, ImageView favImg, LinearLayout favLayout, ImageView followBtn, FrameLayout headFl, RelativeLayout headLayout, HeadImageView imageViewHead, ImageView likeImg, LinearLayout likeLayout, TextView livingTextTv, ImageView shareHintIcon, ImageView shareImg, LinearLayout shareLayout, SVGAImageView svgaFavAnim, SVGAImageView svgaFavCancelAnim, SVGAImageView svgaFollow, SVGAImageView svgaFollowExpanded, SVGAImageView svgaFollowToExpand, SVGAImageView svgaLikeAnim, SVGAImageView svgaLikeCancelAnim, SVGAImageView svgaLiving, CenterDrawableTextView textViewCommentCount, CenterDrawableTextView textViewLikeCount, CenterDrawableTextView textViewRepostCount, CenterDrawableTextView tvFavCount) {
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
    }

    public static MergeMediaPageBottomActionsV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = MergeMediaPageBottomActionsV2Binding.changeQuickRedirect;
        // Arguments and their declared types line up by position; the null target marks a static
        // call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 31367, new Class[]{View.class}, MergeMediaPageBottomActionsV2Binding.class);
        if (result.isSupported) {
            return (MergeMediaPageBottomActionsV2Binding) result.result;
        }
        // Uses the default component and delegates to the deprecated bind.
        return MergeMediaPageBottomActionsV2Binding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeMediaPageBottomActionsV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind checks the view against this layout id. The cast holds only for
        // views inflated from merge_media_page_bottom_actions_v2.
        return (MergeMediaPageBottomActionsV2Binding)ViewDataBinding.bind(bindingComponent, view, R.layout.merge_media_page_bottom_actions_v2);
    }

    @NonNull
    public static MergeMediaPageBottomActionsV2Binding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = MergeMediaPageBottomActionsV2Binding.changeQuickRedirect;
        // Same proxy gate as bind(View), with the inflater as the sole argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 31366, new Class[]{LayoutInflater.class}, MergeMediaPageBottomActionsV2Binding.class);
        if (result.isSupported) {
            return (MergeMediaPageBottomActionsV2Binding) result.result;
        }
        // Without a parent, this path ends in inflateInternal with a null parent and false.
        return MergeMediaPageBottomActionsV2Binding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeMediaPageBottomActionsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is boxed so it can go in the Object[] argument list.
        Object attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = MergeMediaPageBottomActionsV2Binding.changeQuickRedirect;
        Class[] paramTypes = new Class[3];
        paramTypes[0] = LayoutInflater.class;
        paramTypes[1] = ViewGroup.class;
        paramTypes[2] = Boolean.TYPE;
        Object[] args = new Object[]{inflater, parent, attachFlag};
        // If the proxy does not support the call, the original parent and attach choice pass on
        // unchanged.
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 31365, paramTypes, MergeMediaPageBottomActionsV2Binding.class);
        if (result.isSupported) {
            return (MergeMediaPageBottomActionsV2Binding) result.result;
        }
        return MergeMediaPageBottomActionsV2Binding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeMediaPageBottomActionsV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true and viewGroup is non-null, the inflated root joins
        // viewGroup; the binding still wraps the layout root.
        return (MergeMediaPageBottomActionsV2Binding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_media_page_bottom_actions_v2, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MergeMediaPageBottomActionsV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates detached, so the caller must add the returned root to a parent for it to show.
        return (MergeMediaPageBottomActionsV2Binding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_media_page_bottom_actions_v2, null, false, bindingComponent);
    }
}
