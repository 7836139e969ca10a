/*
 * Holds the thirteen child views of the nim_message_item_comment layout as final fields, among
 * them three RelativeLayout containers, image views including a MsgThumbImageView, two text views,
 * a CallbackFixEmotionTextView and two plain View dividers. Static inflate and bind methods create
 * or wrap that layout. Each method without deprecation tries PatchProxy first and returns its
 * result when the call is supported. Otherwise it forwards to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), which passes R.layout.nim_message_item_comment to the
 * runtime. The root view is not a field here; only the subclass keeps it.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.im.R;

/**
 * NimMessageItemCommentBindingImpl picks each constructor argument from its bindings array by
 * slot, so the parameter order here and the slot order there must change together.
 */
public abstract class NimMessageItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icCommentVideo;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentCount;

  /**
   * Unlike the other image fields, this one is typed as MsgThumbImageView, so a cast in the
   * subclass fails if the layout declares a different view type under iv_comment_video_cover.
   */
  @NonNull
  public final MsgThumbImageView ivCommentVideoCover;

  @NonNull
  public final ImageView ivMultiPic;

  @NonNull
  public final RelativeLayout rlCommentCount;

  @NonNull
  public final RelativeLayout rlCommentOrigin;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentOrigin;

  @NonNull
  public final CallbackFixEmotionTextView tvText;

  /**
   * The two dividers are typed only as View, so callers can change properties common to all views,
   * such as visibility, without a cast.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * _localFieldCount is the count of observable fields the runtime watches;
   * NimMessageItemCommentBindingImpl passes 0.
   */
  public NimMessageItemCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icCommentVideo, ImageView ivComment, ImageView ivCommentCount,
      MsgThumbImageView ivCommentVideoCover, ImageView ivMultiPic, RelativeLayout rlCommentCount,
      RelativeLayout rlCommentOrigin, RelativeLayout rlImage, TextView tvCommentCount,
      TextView tvCommentOrigin, CallbackFixEmotionTextView tvText, View vDivider1, View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icCommentVideo = icCommentVideo;
    this.ivComment = ivComment;
    this.ivCommentCount = ivCommentCount;
    this.ivCommentVideoCover = ivCommentVideoCover;
    this.ivMultiPic = ivMultiPic;
    this.rlCommentCount = rlCommentCount;
    this.rlCommentOrigin = rlCommentOrigin;
    this.rlImage = rlImage;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentOrigin = tvCommentOrigin;
    this.tvText = tvText;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @NonNull
  public static NimMessageItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments, their types and a per-method index go to the proxy, so a patch can identify
    // this exact overload.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78564, new Class[]{LayoutInflater.class}, NimMessageItemCommentBinding.class);
    if (proxyResult.isSupported) {
      return (NimMessageItemCommentBinding)proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The argument array only takes objects, so attachToRoot is sent as a Byte, 1 for true and 0
    // for false, alongside boolean.class in the type list.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78563, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemCommentBinding.class);
    if (proxyResult.isSupported) {
      return (NimMessageItemCommentBinding)proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimMessageItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing true attaches the new view to root; passing false with a non-null root uses root
    // only for layout params.
    return ViewDataBinding.<NimMessageItemCommentBinding>inflateInternal(inflater, R.layout.nim_message_item_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a view with no parent and no inherited layout params.
    return ViewDataBinding.<NimMessageItemCommentBinding>inflateInternal(inflater, R.layout.nim_message_item_comment, null, false, component);
  }

  public static NimMessageItemCommentBinding bind(@NonNull View view) {
    // This wraps an already inflated view instead of inflating, so the view must come from
    // nim_message_item_comment or the layout check in the runtime will not match.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78565, new Class[]{View.class}, NimMessageItemCommentBinding.class);
    if (proxyResult.isSupported) {
      return (NimMessageItemCommentBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NimMessageItemCommentBinding)bind(component, view, R.layout.nim_message_item_comment);
  }

  /**
   * This is the static redirect given to each proxy call in this class; it stays null unless
   * assigned.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

}
