/*
 * Holds the views of the item_score_feed_comment layout for a concrete subclass, which reads them
 * out of the inflated tree and hands them to the constructor. The constructor stores each view in
 * a public final field, so callers reach views without looking them up. There are thirty-one views
 * plus one nested binding, layoutStars, for the star-rating layout. The static bind and inflate
 * methods either wrap an existing view or inflate the layout. Each short overload first asks
 * PatchProxy for a replacement result; otherwise it adds DataBindingUtil's default component and
 * passes on to the longer overload, which calls ViewDataBinding with this layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.creation.view.CreationCommentReplyWidget;
import com.netease.gl.compfeed.feed.comment.view.CommentImageWidget;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.widget.GlSpaceView;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

/**
 * 评分评论卡片ViewBinding，根据item_score_feed_comment布局文件生成
 */
public abstract class ItemScoreFeedCommentBinding extends ViewDataBinding {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, its result is returned in place of the method body that follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView commentLike;
    @NonNull
    public final LineSpaceExtraContainer contentContainer;
    @NonNull
    public final CommentImageWidget imageWidget;
    @NonNull
    public final RelativeLayout imageWidgetContainer;
    @NonNull
    public final ImageView ivBubbleTexture;
    @NonNull
    public final ImageView ivGameUser1;
    @NonNull
    public final ImageView ivGameUser2;
    @NonNull
    public final ImageView ivGameUser3;
    @NonNull
    public final ImageView ivIdentity;
    @NonNull
    public final ImageView ivSchemeUser;
    @NonNull
    public final ImageView ivVTexture;
    /**
     * Unlike the other fields this is a child binding, not a View, so the subclass must attach,
     * invalidate and refresh it along with itself.
     */
    @NonNull
    public final LayoutScoreRatingStarsBinding layoutStars;
    @NonNull
    public final LinearLayout llGameRelation;
    @NonNull
    public final LinearLayout llSchemeReply;
    @NonNull
    public final LinearLayout llTagInfo;
    @NonNull
    public final LinearLayout llTimeAndIp;
    /**
     * Outermost view of the layout; the subclass fills it from slot 0 of its mapped bindings.
     */
    @NonNull
    public final RoundClipFrameLayout rlItemRoot;
    @NonNull
    public final GlSpaceView spaceDivider;
    @NonNull
    public final SVGAImageView svgaExcellentCommentPop;
    @NonNull
    public final LineSpaceExtraCompatEmojiTextView tvContent;
    @NonNull
    public final EllipsisTextView tvGameTag;
    @NonNull
    public final TextView tvGameUserTip;
    @NonNull
    public final TextView tvIpLocation;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvSchemeQuestion;
    @NonNull
    public final TextView tvSchemeTabName;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final HeadImageView userHead;
    @NonNull
    public final EllipsisTextView userName;
    @NonNull
    public final TextView userTag;
    @NonNull
    public final CreationCommentReplyWidget vReplyWidget;

    /**
     * The view parameters are in alphabetical order of field name, and the subclass must pass its
     * views in exactly that order. Most parameters share types such as TextView or ImageView, so a
     * swapped argument would compile and silently wire the wrong view. _localFieldCount tells the
     * base class how many observable fields to track.
     */
    public ItemScoreFeedCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commentLike, LineSpaceExtraContainer contentContainer, CommentImageWidget imageWidget, RelativeLayout imageWidgetContainer, ImageView ivBubbleTexture, ImageView ivGameUser1, ImageView ivGameUser2, ImageView ivGameUser3, ImageView ivIdentity, ImageView ivSchemeUser, ImageView ivVTexture, LayoutScoreRatingStarsBinding layoutStars, LinearLayout llGameRelation, LinearLayout llSchemeReply, LinearLayout llTagInfo, LinearLayout llTimeAndIp, RoundClipFrameLayout rlItemRoot, GlSpaceView spaceDivider, SVGAImageView svgaExcellentCommentPop, LineSpaceExtraCompatEmojiTextView tvContent, EllipsisTextView tvGameTag, TextView tvGameUserTip, TextView tvIpLocation, TextView tvReply, TextView tvSchemeQuestion, TextView tvSchemeTabName, TextView tvShare, TextView tvTime, HeadImageView userHead, EllipsisTextView userName, TextView userTag, CreationCommentReplyWidget vReplyWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentLike = commentLike;
        this.contentContainer = contentContainer;
        this.imageWidget = imageWidget;
        this.imageWidgetContainer = imageWidgetContainer;
        this.ivBubbleTexture = ivBubbleTexture;
        this.ivGameUser1 = ivGameUser1;
        this.ivGameUser2 = ivGameUser2;
        this.ivGameUser3 = ivGameUser3;
        this.ivIdentity = ivIdentity;
        this.ivSchemeUser = ivSchemeUser;
        this.ivVTexture = ivVTexture;
        this.layoutStars = layoutStars;
        this.llGameRelation = llGameRelation;
        this.llSchemeReply = llSchemeReply;
        this.llTagInfo = llTagInfo;
        this.llTimeAndIp = llTimeAndIp;
        this.rlItemRoot = rlItemRoot;
        this.spaceDivider = spaceDivider;
        this.svgaExcellentCommentPop = svgaExcellentCommentPop;
        this.tvContent = tvContent;
        this.tvGameTag = tvGameTag;
        this.tvGameUserTip = tvGameUserTip;
        this.tvIpLocation = tvIpLocation;
        this.tvReply = tvReply;
        this.tvSchemeQuestion = tvSchemeQuestion;
        this.tvSchemeTabName = tvSchemeTabName;
        this.tvShare = tvShare;
        this.tvTime = tvTime;
        this.userHead = userHead;
        this.userName = userName;
        this.userTag = userTag;
        this.vReplyWidget = vReplyWidget;
    }

    public static ItemScoreFeedCommentBinding bind(@NonNull View view) {
        // The numeric id, the parameter classes and the return class identify this method to
        // PatchProxy; the method is static, so true is passed for isStatic and null for the
        // instance.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30536, new Class[]{View.class}, ItemScoreFeedCommentBinding.class);
        if (proxyResult.isSupported) {
            return (ItemScoreFeedCommentBinding) proxyResult.result;
        }
        // Uses the app-wide default component from DataBindingUtil, which is null unless one has
        // been set there.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreFeedCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds a binding over the existing view for this layout id. The
        // cast relies on the view having been inflated from item_score_feed_comment.
        return (ItemScoreFeedCommentBinding) ViewDataBinding.bind(component, view, R.layout.item_score_feed_comment);
    }

    @NonNull
    public static ItemScoreFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30535, new Class[]{LayoutInflater.class}, ItemScoreFeedCommentBinding.class);
        if (proxyResult.isSupported) {
            return (ItemScoreFeedCommentBinding) proxyResult.result;
        }
        // Delegates to the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the argument array
        // holds objects; the Class array still lists boolean.class so the signature matches.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30534, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemScoreFeedCommentBinding.class);
        if (proxyResult.isSupported) {
            return (ItemScoreFeedCommentBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScoreFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout through the given inflater and binds it in one
        // step. When attachToRoot is true, the inflated root view is added to root.
        return ViewDataBinding.<ItemScoreFeedCommentBinding>inflateInternal(inflater, R.layout.item_score_feed_comment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemScoreFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false. The returned root
        // therefore has no parent and gets no layout params from a container.
        return ViewDataBinding.<ItemScoreFeedCommentBinding>inflateInternal(inflater, R.layout.item_score_feed_comment, null, false, component);
    }
}
