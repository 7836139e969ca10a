/*
 * Declares typed handles for eighteen entries of the comment_message_item_timeline layout:
 * seventeen views plus the binding of an included layout. It also provides the static factories
 * that produce a binding for that layout. Each factory without a component tries the Robust patch
 * hook first and returns the patch's result when it is supported. Otherwise it falls back to the
 * component-taking overload, which passes the layout id to ViewDataBinding and casts the result.
 * The abstract type only stores what its subclass hands to the constructor; creating and mapping
 * the views happens in ViewDataBinding and in that subclass.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.compfeed.databinding.IncludeLinkContentContainerBinding;
import com.netease.gl.compfeed.widget.sudoku.NimGridImageWidget;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class CommentMessageItemTimelineBinding extends ViewDataBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final ImageView achievementImg;
   @NonNull
   public final NimGridImageWidget gridLayoutImage;
   /**
    * This is a nested binding for an included layout, not a view, so the views inside it are
    * reached through this object rather than through fields here.
    */
   @NonNull
   public final IncludeLinkContentContainerBinding includeLinkContentContainer;
   @NonNull
   public final ImageView ivAfterNameInner;
   @NonNull
   public final ImageView ivIconV;
   @NonNull
   public final LinearLayout llForwardingLayout;
   @NonNull
   public final FrameLayout messageItemArticleLabel;
   @NonNull
   public final FrameLayout messageItemThumbLayout;
   @NonNull
   public final MsgThumbImageView messageItemThumbThumbnail;
   @NonNull
   public final LinearLayout messageItemVideoPlay;
   @NonNull
   public final TextView tvFeedType;
   @NonNull
   public final EllipsisTextView tvForwardingContent;
   @NonNull
   public final TextView tvLabel;
   @NonNull
   public final EllipsisTextView tvLinkMsgContent;
   @NonNull
   public final EllipsisTextView tvMessageContent;
   @NonNull
   public final TextView tvVideoDuration;
   @NonNull
   public final HeadImageView userAvatar;
   @NonNull
   public final TextView userNick;

   /**
    * Each argument is stored in the field of the same name, so the subclass must pass the eighteen
    * entries in exactly this order. localFieldCount goes to ViewDataBinding, which uses it to size
    * its table of observed fields.
    */
   public CommentMessageItemTimelineBinding(Object component, View root, int localFieldCount, ImageView achievementImg, NimGridImageWidget gridLayoutImage, IncludeLinkContentContainerBinding includeLinkContentContainer, ImageView ivAfterNameInner, ImageView ivIconV, LinearLayout llForwardingLayout, FrameLayout messageItemArticleLabel, FrameLayout messageItemThumbLayout, MsgThumbImageView messageItemThumbThumbnail, LinearLayout messageItemVideoPlay, TextView tvFeedType, EllipsisTextView tvForwardingContent, TextView tvLabel, EllipsisTextView tvLinkMsgContent, EllipsisTextView tvMessageContent, TextView tvVideoDuration, HeadImageView userAvatar, TextView userNick) {
      super(component, root, localFieldCount);
      this.achievementImg = achievementImg;
      this.gridLayoutImage = gridLayoutImage;
      this.includeLinkContentContainer = includeLinkContentContainer;
      this.ivAfterNameInner = ivAfterNameInner;
      this.ivIconV = ivIconV;
      this.llForwardingLayout = llForwardingLayout;
      this.messageItemArticleLabel = messageItemArticleLabel;
      this.messageItemThumbLayout = messageItemThumbLayout;
      this.messageItemThumbThumbnail = messageItemThumbThumbnail;
      this.messageItemVideoPlay = messageItemVideoPlay;
      this.tvFeedType = tvFeedType;
      this.tvForwardingContent = tvForwardingContent;
      this.tvLabel = tvLabel;
      this.tvLinkMsgContent = tvLinkMsgContent;
      this.tvMessageContent = tvMessageContent;
      this.tvVideoDuration = tvVideoDuration;
      this.userAvatar = userAvatar;
      this.userNick = userNick;
   }

   public static CommentMessageItemTimelineBinding bind(@NonNull View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{View.class};
      Object[] args = new Object[]{view};
      // When the patch does not claim the call, control continues to the deprecated overload with
      // DataBindingUtil's default component.
      PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, 72411, paramTypes, CommentMessageItemTimelineBinding.class);
      return result.isSupported ? (CommentMessageItemTimelineBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static CommentMessageItemTimelineBinding bind(@NonNull View view, @Nullable Object component) {
      // The view passed in must come from comment_message_item_timeline; the cast depends on
      // ViewDataBinding resolving that layout id to a subclass of this type.
      return (CommentMessageItemTimelineBinding)ViewDataBinding.bind(component, view, R.layout.comment_message_item_timeline);
   }

   @NonNull
   public static CommentMessageItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class};
      Object[] args = new Object[]{inflater};
      PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, 72410, paramTypes, CommentMessageItemTimelineBinding.class);
      // The fallback inflates with no parent and no attachment, leaving the caller to place the
      // root view.
      return result.isSupported ? (CommentMessageItemTimelineBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static CommentMessageItemTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot is boxed as a Byte, so false becomes 0 and true becomes 1 in the argument
      // array handed to the patch hook.
      Byte attachFlag = new Byte((byte)(attachToRoot ? 1 : 0));
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
      Object[] args = new Object[]{inflater, root, attachFlag};
      // If no patch handles the call, the fallback forwards root and attachToRoot unchanged along
      // with the default component.
      PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, 72409, paramTypes, CommentMessageItemTimelineBinding.class);
      return result.isSupported ? (CommentMessageItemTimelineBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static CommentMessageItemTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // LayoutInflater adds the inflated view to root only when attachToRoot is true and root is
      // non-null; either way, a non-null root supplies the layout params.
      return (CommentMessageItemTimelineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_message_item_timeline, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static CommentMessageItemTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Passing a null parent means layout params declared on the layout's root element are not
      // applied until the caller adds the view to a container.
      return (CommentMessageItemTimelineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_message_item_timeline, (ViewGroup)null, false, component);
   }
}
