/*
 * Declares the abstract binding for the item_child_comment_reply layout and holds seventeen final
 * view references. These are a HeadImageView, an EllipsisTextView, an emoji text view inside a
 * LineSpaceExtraContainer, comment image and audio widgets, a RelativeLayout, a ConstraintLayout
 * and nine plain TextViews. The constructor stores each view it receives once. The static
 * factories resolve DataBindingUtil's default component and hand off to ViewDataBinding.bind or
 * inflateInternal with this layout's id. Before doing so, the three non-deprecated factories call
 * PatchProxy.proxy with changeQuickRedirect and return the proxied value whenever it reports
 * isSupported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.comment.dialog.CommentAudioPlayWidget;
import com.netease.gl.compfeed.feed.comment.view.CommentImageWidget;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemChildCommentReplyBinding extends ViewDataBinding {
    /**
     * Used with a null receiver by the static factories below, while the concrete subclasses'
     * instance method invalidateAll passes this and false instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView commentLike;
    @NonNull
    public final LineSpaceExtraCompatEmojiTextView content;
    @NonNull
    public final LineSpaceExtraContainer contentContainer;
    @NonNull
    public final CommentImageWidget imageWidget;
    @NonNull
    public final RelativeLayout imageWidgetContainer;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextView tagView;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tvCommentStatement;
    @NonNull
    public final TextView tvIpLocation;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvSocialRelationLabel;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final HeadImageView userHead;
    @NonNull
    public final EllipsisTextView userName;
    @NonNull
    public final CommentAudioPlayWidget vAudio;

    /**
     * The seventeen views arrive already cast, in the same alphabetical order as the fields.
     * Because nine of them share the TextView type, a subclass that swaps two of them still
     * compiles but wires the wrong views.
     */
    public ItemChildCommentReplyBinding(Object bindingComponent, View view, int localFieldCount, TextView commentLike, LineSpaceExtraCompatEmojiTextView content, LineSpaceExtraContainer contentContainer, CommentImageWidget imageWidget, RelativeLayout imageWidgetContainer, ConstraintLayout layoutRoot, TextView tagView, TextView time, TextView tvCommentStatement, TextView tvIpLocation, TextView tvReply, TextView tvShare, TextView tvSocialRelationLabel, TextView tvTag, HeadImageView userHead, EllipsisTextView userName, CommentAudioPlayWidget vAudio) {
        super(bindingComponent, view, localFieldCount);
        this.commentLike = commentLike;
        this.content = content;
        this.contentContainer = contentContainer;
        this.imageWidget = imageWidget;
        this.imageWidgetContainer = imageWidgetContainer;
        this.layoutRoot = layoutRoot;
        this.tagView = tagView;
        this.time = time;
        this.tvCommentStatement = tvCommentStatement;
        this.tvIpLocation = tvIpLocation;
        this.tvReply = tvReply;
        this.tvShare = tvShare;
        this.tvSocialRelationLabel = tvSocialRelationLabel;
        this.tvTag = tvTag;
        this.userHead = userHead;
        this.userName = userName;
        this.vAudio = vAudio;
    }

    /**
     * Returns the proxied binding when PatchProxy reports isSupported; otherwise it binds through
     * the deprecated overload with the default component.
     */
    public static ItemChildCommentReplyBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29835, new Class[]{View.class}, ItemChildCommentReplyBinding.class);
        if (result.isSupported) {
            return (ItemChildCommentReplyBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChildCommentReplyBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind receives the component, which may be null, and this layout's id,
        // and its result is cast to this abstract type.
        return (ItemChildCommentReplyBinding) ViewDataBinding.bind(component, view, R.layout.item_child_comment_reply);
    }

    @NonNull
    public static ItemChildCommentReplyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent given, this path ends in inflateInternal with a null parent and
        // attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29834, new Class[]{LayoutInflater.class}, ItemChildCommentReplyBinding.class);
        if (result.isSupported) {
            return (ItemChildCommentReplyBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChildCommentReplyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 to fit the Object argument array, while the
        // Class array still lists Boolean.TYPE so the proxy sees the declared signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29833, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemChildCommentReplyBinding.class);
        if (result.isSupported) {
            return (ItemChildCommentReplyBinding) result.result;
        }
        // Reached only when the proxy result is not supported, and fills in DataBindingUtil's
        // default component before inflating.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChildCommentReplyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true attaches the root to viewGroup. A null viewGroup means the root's layout_
        // attributes yield no LayoutParams.
        return (ItemChildCommentReplyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_child_comment_reply, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemChildCommentReplyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The returned root has no parent, so the caller must attach it to a container before it
        // is shown.
        return (ItemChildCommentReplyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_child_comment_reply, null, false, component);
    }
}
