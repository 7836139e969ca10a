/*
 * Holds typed references to the views of the nim_message_item_comment_v2 layout and gives static
 * ways to inflate that layout or to bind a view that is already inflated. Each non-deprecated
 * entry point first asks PatchProxy whether the installed changeQuickRedirect handles the call. If
 * it does, that result is returned; otherwise the call is forwarded to a deprecated overload with
 * DataBindingUtil's default component. Those overloads pass the layout id to ViewDataBinding,
 * which produces the binding. The view fields are final and are set once by the constructor.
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

public abstract class NimMessageItemCommentV2Binding extends ViewDataBinding {

  /**
   * Static hook shared by every PatchProxy.proxy call in this class; apart from the view fields it
   * is the only state the class holds.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView icCommentVideo;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentCount;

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

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * The views arrive in alphabetical field order (icCommentVideo first, vDivider2 last), not in
   * layout order, so a subclass must pass them in exactly this sequence or a view lands in the
   * wrong field.
   */
  public NimMessageItemCommentV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icCommentVideo, ImageView ivComment, ImageView ivCommentCount,
      MsgThumbImageView ivCommentVideoCover, ImageView ivMultiPic, RelativeLayout rlCommentCount,
      RelativeLayout rlCommentOrigin, RelativeLayout rlImage, TextView tvCommentCount,
      TextView tvCommentOrigin, CallbackFixEmotionTextView tvText, View vDivider1,
      View vDivider2) {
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
  public static NimMessageItemCommentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // PatchProxy gets the argument array, null as the receiver, true for a static call, a numeric
    // method id, and the parameter and return types; when isSupported is set, proxy.result is cast
    // and returned and the default path below never runs.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78568, new Class[]{LayoutInflater.class}, NimMessageItemCommentV2Binding.class);
    if(proxy.isSupported) {
      return (NimMessageItemCommentV2Binding) proxy.result;
    }
    // Ends in the overload that inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageItemCommentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte because the argument array holds objects, so attachToRoot
    // true travels as (byte) 1 and false as (byte) 0.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78567, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemCommentV2Binding.class);
    if(proxy.isSupported) {
      return (NimMessageItemCommentV2Binding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimMessageItemCommentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<NimMessageItemCommentV2Binding>inflateInternal(inflater, R.layout.nim_message_item_comment_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageItemCommentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached and without parent layout
    // parameters, so the caller must add it to a container.
    return ViewDataBinding.<NimMessageItemCommentV2Binding>inflateInternal(inflater, R.layout.nim_message_item_comment_v2, null, false, component);
  }

  public static NimMessageItemCommentV2Binding bind(@NonNull View view) {
    // This is patched the same way as inflate, under its own method id.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78569, new Class[]{View.class}, NimMessageItemCommentV2Binding.class);
    if(proxy.isSupported) {
      return (NimMessageItemCommentV2Binding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageItemCommentV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast relies on the layout id matching
    // this binding class.
    return (NimMessageItemCommentV2Binding)bind(component, view, R.layout.nim_message_item_comment_v2);
  }
}
