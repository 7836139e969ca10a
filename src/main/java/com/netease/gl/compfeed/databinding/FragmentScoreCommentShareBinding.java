/*
 * Holds typed references to the id-bearing views of the score comment share layout and offers the
 * same static inflate and bind entry points as the other bindings in this package. Thirty public
 * final fields are set once by the constructor, in the order of its parameters. The non-deprecated
 * inflate and bind overloads consult PatchProxy first. If no patch supplies a result, they
 * delegate to deprecated overloads, which pass the library's default component to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_score_comment_share.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.comment.view.CommentImageWidget;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;

public abstract class FragmentScoreCommentShareBinding extends ViewDataBinding {

    /**
     * Static, so one redirect serves every factory below; it is passed to each PatchProxy.proxy
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @androidx.annotation.NonNull
    public final LineSpaceExtraContainer contentContainer;

    @androidx.annotation.NonNull
    public final FrameLayout flCaptureContainer;

    @androidx.annotation.NonNull
    public final CommentImageWidget imageWidget;

    @androidx.annotation.NonNull
    public final RelativeLayout imageWidgetContainer;

    @androidx.annotation.NonNull
    public final ImageView ivAvatar;

    @androidx.annotation.NonNull
    public final ImageView ivBubbleTexture;

    @androidx.annotation.NonNull
    public final ImageView ivHeaderBg;

    @androidx.annotation.NonNull
    public final ImageView ivIcon;

    @androidx.annotation.NonNull
    public final ImageView ivIdentity;

    @androidx.annotation.NonNull
    public final ImageView ivQrCode;

    @androidx.annotation.NonNull
    public final ImageView ivVTexture;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat layoutMyStars;

    @androidx.annotation.NonNull
    public final LayoutScoreDetailHeaderRatingStarsBinding layoutScoreStars;

    @androidx.annotation.NonNull
    public final LinearLayout llTitle;

    @androidx.annotation.NonNull
    public final LinearLayout llWatermarkHeader;

    @androidx.annotation.NonNull
    public final ConstraintLayout rlContainer;

    @androidx.annotation.NonNull
    public final LineSpaceExtraCompatEmojiTextView tvContent;

    @androidx.annotation.NonNull
    public final EllipsisTextView tvGameIdentifyLabel2;

    @androidx.annotation.NonNull
    public final EllipsisTextView tvName;

    @androidx.annotation.NonNull
    public final TextView tvScore;

    @androidx.annotation.NonNull
    public final TextView tvSubTitle;

    @androidx.annotation.NonNull
    public final TextView tvTips;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    @androidx.annotation.NonNull
    public final TextView tvUserTag;

    @androidx.annotation.NonNull
    public final TextView tvWatermarkTitle;

    /**
     * vStar1 to vStar5 are typed as plain View, so only View methods are available on them without
     * a cast.
     */
    @androidx.annotation.NonNull
    public final View vStar1;

    @androidx.annotation.NonNull
    public final View vStar2;

    @androidx.annotation.NonNull
    public final View vStar3;

    @androidx.annotation.NonNull
    public final View vStar4;

    @androidx.annotation.NonNull
    public final View vStar5;

    /**
     * The thirty view and binding arguments are stored in parameter order. Several neighbours
     * share a type, such as the seven ImageViews, so a swapped argument would still compile but
     * point a field at the wrong view.
     */
    public FragmentScoreCommentShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LineSpaceExtraContainer contentContainer
        , FrameLayout flCaptureContainer
        , CommentImageWidget imageWidget
        , RelativeLayout imageWidgetContainer
        , ImageView ivAvatar
        , ImageView ivBubbleTexture
        , ImageView ivHeaderBg
        , ImageView ivIcon
        , ImageView ivIdentity
        , ImageView ivQrCode
        , ImageView ivVTexture
        , LinearLayoutCompat layoutMyStars
        , LayoutScoreDetailHeaderRatingStarsBinding layoutScoreStars
        , LinearLayout llTitle
        , LinearLayout llWatermarkHeader
        , ConstraintLayout rlContainer
        , LineSpaceExtraCompatEmojiTextView tvContent
        , EllipsisTextView tvGameIdentifyLabel2
        , EllipsisTextView tvName
        , TextView tvScore
        , TextView tvSubTitle
        , TextView tvTips
        , TextView tvTitle
        , TextView tvUserTag
        , TextView tvWatermarkTitle
        , View vStar1
        , View vStar2
        , View vStar3
        , View vStar4
        , View vStar5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.flCaptureContainer = flCaptureContainer;
        this.imageWidget = imageWidget;
        this.imageWidgetContainer = imageWidgetContainer;
        this.ivAvatar = ivAvatar;
        this.ivBubbleTexture = ivBubbleTexture;
        this.ivHeaderBg = ivHeaderBg;
        this.ivIcon = ivIcon;
        this.ivIdentity = ivIdentity;
        this.ivQrCode = ivQrCode;
        this.ivVTexture = ivVTexture;
        this.layoutMyStars = layoutMyStars;
        this.layoutScoreStars = layoutScoreStars;
        this.llTitle = llTitle;
        this.llWatermarkHeader = llWatermarkHeader;
        this.rlContainer = rlContainer;
        this.tvContent = tvContent;
        this.tvGameIdentifyLabel2 = tvGameIdentifyLabel2;
        this.tvName = tvName;
        this.tvScore = tvScore;
        this.tvSubTitle = tvSubTitle;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvUserTag = tvUserTag;
        this.tvWatermarkTitle = tvWatermarkTitle;
        this.vStar1 = vStar1;
        this.vStar2 = vStar2;
        this.vStar3 = vStar3;
        this.vStar4 = vStar4;
        this.vStar5 = vStar5;
    }

    @androidx.annotation.NonNull
    public static FragmentScoreCommentShareBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Robust hot-patch hook: a patch may supply the result instead
        Class[] clsArr = new Class[3];
        clsArr[0] = android.view.LayoutInflater.class;
        clsArr[1] = android.view.ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        // The boolean travels as a Byte of 1 or 0 while clsArr records Boolean.TYPE. The null
        // receiver and the true flag mark the call as static, and proxy.result is cast only when
        // isSupported is set.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28978, clsArr, FragmentScoreCommentShareBinding.class);
        return proxy.isSupported ? (FragmentScoreCommentShareBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentScoreCommentShareBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        Class[] clsArr = new Class[1];
        clsArr[0] = android.view.LayoutInflater.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28979, clsArr, FragmentScoreCommentShareBinding.class);
        // Without a patch this reaches the two-argument overload, which inflates with no parent
        // and attachToRoot false. The caller must add the returned root to a parent itself.
        return proxy.isSupported ? (FragmentScoreCommentShareBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentScoreCommentShareBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Returns the binding inflateInternal creates for the layout's root. component may be
        // null, and the cast assumes this layout is mapped to this binding type.
        return (FragmentScoreCommentShareBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_score_comment_share, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentScoreCommentShareBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (FragmentScoreCommentShareBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_score_comment_share, null, false, component);
    }

    /**
     * Unlike the inflate overloads, neither bind overload annotates its result as NonNull.
     */
    public static FragmentScoreCommentShareBinding bind(@androidx.annotation.NonNull android.view.View view) {
        Class[] clsArr = new Class[1];
        clsArr[0] = View.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28980, clsArr, FragmentScoreCommentShareBinding.class);
        return proxy.isSupported ? (FragmentScoreCommentShareBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentScoreCommentShareBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The protected ViewDataBinding.bind takes the component first and the view second, the
        // reverse of this method's parameters. It uses the layout id to select the binding for the
        // view.
        return (FragmentScoreCommentShareBinding)bind(component, view, R.layout.fragment_score_comment_share);
    }
}
