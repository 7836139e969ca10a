/*
 * Declares typed handles to nine views of the comment_message_item_article layout and static entry
 * points that produce a binding for it. The overloads without a component first consult the Robust
 * patch hook. If a patch reports the call as supported, its result is returned; otherwise they
 * fall back to an overload that takes DataBindingUtil's default component. Those fallback
 * overloads pass the layout id to ViewDataBinding, which chooses the concrete subclass, and cast
 * what it returns. The view fields are final and set once, by the subclass, through the
 * constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class CommentMessageItemArticleBinding extends ViewDataBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final ImageView ivAfterNameInner;
   @NonNull
   public final ImageView ivIconV;
   @NonNull
   public final FrameLayout messageItemArticleLabel;
   @NonNull
   public final MsgThumbImageView messageItemThumbThumbnail;
   @NonNull
   public final TextView tvLabel;
   @NonNull
   public final EllipsisTextView tvMessageContent;
   @NonNull
   public final TextView tvType;
   @NonNull
   public final HeadImageView userAvatar;
   @NonNull
   public final TextView userNick;

   /**
    * The argument order must match the order in which the subclass casts its mapped slots, because
    * each argument is stored directly in the field of the same name. localFieldCount goes
    * unchanged to ViewDataBinding.
    */
   public CommentMessageItemArticleBinding(Object component, View root, int localFieldCount, ImageView ivAfterNameInner, ImageView ivIconV, FrameLayout messageItemArticleLabel, MsgThumbImageView messageItemThumbThumbnail, TextView tvLabel, EllipsisTextView tvMessageContent, TextView tvType, HeadImageView userAvatar, TextView userNick) {
      super(component, root, localFieldCount);
      this.ivAfterNameInner = ivAfterNameInner;
      this.ivIconV = ivIconV;
      this.messageItemArticleLabel = messageItemArticleLabel;
      this.messageItemThumbThumbnail = messageItemThumbThumbnail;
      this.tvLabel = tvLabel;
      this.tvMessageContent = tvMessageContent;
      this.tvType = tvType;
      this.userAvatar = userAvatar;
      this.userNick = userNick;
   }

   /**
    * The view must have been inflated from comment_message_item_article, because the fallback
    * binds it against that layout id.
    */
   public static CommentMessageItemArticleBinding bind(@NonNull View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{View.class};
      Object[] args = new Object[]{view};
      // The target is null because the method is static. The class literal tells the patch which
      // return type to produce.
      PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, 72407, paramTypes, CommentMessageItemArticleBinding.class);
      return result.isSupported ? (CommentMessageItemArticleBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static CommentMessageItemArticleBinding bind(@NonNull View view, @Nullable Object component) {
      // ViewDataBinding.bind resolves the binding class from the layout id, and the cast relies on
      // it producing a subclass of this type.
      return (CommentMessageItemArticleBinding)ViewDataBinding.bind(component, view, R.layout.comment_message_item_article);
   }

   @NonNull
   public static CommentMessageItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class};
      Object[] args = new Object[]{inflater};
      PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, 72406, paramTypes, CommentMessageItemArticleBinding.class);
      // Falls back to the two-argument overload, which inflates with no parent and does not
      // attach.
      return result.isSupported ? (CommentMessageItemArticleBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static CommentMessageItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // The flag is boxed as a Byte holding 1 or 0 for the argument array, so true travels as 1,
      // while paramTypes still lists a primitive boolean.
      Byte attachFlag = new Byte((byte)(attachToRoot ? 1 : 0));
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
      Object[] args = new Object[]{inflater, root, attachFlag};
      PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, 72405, paramTypes, CommentMessageItemArticleBinding.class);
      return result.isSupported ? (CommentMessageItemArticleBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static CommentMessageItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // When attachToRoot is true and root is non-null, the inflated view is added to root; a
      // non-null root also supplies the layout params.
      return (CommentMessageItemArticleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_message_item_article, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static CommentMessageItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // There is no parent and no attachment, so the caller must add the returned root view to a
      // container itself.
      return (CommentMessageItemArticleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_message_item_article, (ViewGroup)null, false, component);
   }
}
