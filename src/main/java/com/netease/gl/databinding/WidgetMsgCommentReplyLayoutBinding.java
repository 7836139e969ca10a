/*
 * Holds direct references to the nine views of the widget_msg_comment_reply_layout reply bar and
 * offers static factories that either inflate that layout or wrap a view tree that already exists.
 * Each public factory first calls PatchProxy.proxy and returns the cast result when that result is
 * supported. Otherwise it passes DataBindingUtil's default component to a deprecated overload,
 * which calls ViewDataBinding to inflate or bind the layout. The view fields are assigned once in
 * the constructor and never reassigned.
 */
package com.netease.gl.databinding;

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
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.keyboard.GLEmojiEditorText;

public abstract class WidgetMsgCommentReplyLayoutBinding extends ViewDataBinding {
  /**
   * Every factory method of this class passes this field to PatchProxy.proxy; the result of that
   * call decides whether the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView buttonSendMessage;

  @NonNull
  public final GLEmojiEditorText editTextMessage;

  @NonNull
  public final TextView editTextMessageSpace;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final FrameLayout flInputAreaRight;

  @NonNull
  public final LinearLayout llInputArea;

  @NonNull
  public final FrameLayout sendLayout;

  @NonNull
  public final RelativeLayout textMessageLayout;

  @NonNull
  public final View vBottomGap;

  /**
   * Takes views that have already been resolved from the layout, in this parameter order.
   * _localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields it
   * tracks.
   */
  public WidgetMsgCommentReplyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonSendMessage, GLEmojiEditorText editTextMessage,
      TextView editTextMessageSpace, ImageView emojiIcon, FrameLayout flInputAreaRight,
      LinearLayout llInputArea, FrameLayout sendLayout, RelativeLayout textMessageLayout,
      View vBottomGap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSendMessage = buttonSendMessage;
    this.editTextMessage = editTextMessage;
    this.editTextMessageSpace = editTextMessageSpace;
    this.emojiIcon = emojiIcon;
    this.flInputAreaRight = flInputAreaRight;
    this.llInputArea = llInputArea;
    this.sendLayout = sendLayout;
    this.textMessageLayout = textMessageLayout;
    this.vBottomGap = vBottomGap;
  }

  @NonNull
  public static WidgetMsgCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72855,
        new Class[]{LayoutInflater.class}, WidgetMsgCommentReplyLayoutBinding.class);
    // A supported result already holds the binding, so it is cast and returned and no inflation
    // takes place.
    if (result.isSupported) {
      return (WidgetMsgCommentReplyLayoutBinding) result.result;
    }
    // Goes to the two-argument deprecated overload, which inflates with no parent and does not
    // attach the tree.
    return  com.netease.gl.databinding.WidgetMsgCommentReplyLayoutBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot is boxed as a Byte of 1 or 0 so it fits the Object[] given to the proxy, while
   * the Class array still declares boolean.class. With a non-null root and attachToRoot true,
   * LayoutInflater adds the inflated tree to root.
   */
  @NonNull
  public static WidgetMsgCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 72854,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        WidgetMsgCommentReplyLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetMsgCommentReplyLayoutBinding) result.result;
    }
    return  com.netease.gl.databinding.WidgetMsgCommentReplyLayoutBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.widget_msg_comment_reply_layout through ViewDataBinding.inflateInternal and
   * passes component, which may be null, along with it. The cast assumes this layout yields a
   * WidgetMsgCommentReplyLayoutBinding.
   */
  @Deprecated
  @NonNull
  public static WidgetMsgCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (com.netease.gl.databinding.WidgetMsgCommentReplyLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.widget_msg_comment_reply_layout, root, attachToRoot, component);
  }

  /**
   * Same inflation with a null root and attachToRoot false, so the layout_* attributes of the
   * layout's root get no parent to resolve against.
   */
  @Deprecated
  @NonNull
  public static WidgetMsgCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (com.netease.gl.databinding.WidgetMsgCommentReplyLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.widget_msg_comment_reply_layout, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating them. The view is expected to be the root
   * inflated from widget_msg_comment_reply_layout, whose id the overload below passes on.
   */
  public static WidgetMsgCommentReplyLayoutBinding bind(@NonNull View view) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72856,
        new Class[]{View.class}, WidgetMsgCommentReplyLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetMsgCommentReplyLayoutBinding) result.result;
    }
    return  com.netease.gl.databinding.WidgetMsgCommentReplyLayoutBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetMsgCommentReplyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (com.netease.gl.databinding.WidgetMsgCommentReplyLayoutBinding)bind(component, view, com.netease.gl.R.layout.widget_msg_comment_reply_layout);
  }
}
