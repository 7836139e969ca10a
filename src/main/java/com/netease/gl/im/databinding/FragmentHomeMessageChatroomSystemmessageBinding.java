/*
 * Holds references to twelve views of the chat room system-message layout, plus the binding of its
 * included tab header, and provides static factories that inflate the layout or bind to an
 * existing view. The non-deprecated factories consult PatchProxy first and return the patched
 * result when a patch supports the call. Otherwise they add DataBindingUtil's default component
 * and forward to the deprecated overloads, which pass the layout resource to ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.RoundAngleFrameLayout;

/**
 * Abstract: subclasses supply the views and the nested header binding already resolved from the
 * inflated layout.
 */
public abstract class FragmentHomeMessageChatroomSystemmessageBinding extends ViewDataBinding {
  // Robust patch hook; methods defer to it when a patch supports them
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clSystemChatroomAit;

  @NonNull
  public final ConstraintLayout clSystemChatroomComment;

  @NonNull
  public final ConstraintLayout clSystemChatroomLike;

  @NonNull
  public final ConstraintLayout clSystemChatroomNotice;

  @NonNull
  public final RoundAngleFrameLayout headBackgroundLayout;

  /**
   * A binding rather than a View: the header's own views are reached through it, and its root sits
   * inside this layout.
   */
  @NonNull
  public final LayoutChatRoomMessageTabHeaderBinding header;

  @NonNull
  public final ImageView ivHeaderBackground;

  @NonNull
  public final ImageView ivHeaderBackgroundBlur;

  @NonNull
  public final ImageView ivMsgChatroomLike;

  @NonNull
  public final RecyclerView rvChatroomSystemMessage;

  @NonNull
  public final TextView tvAitRedDot;

  @NonNull
  public final TextView tvCommentRedDot;

  @NonNull
  public final TextView tvLikeRedDot;

  /**
   * Arguments are stored in declaration order, so the subclass must pass the four
   * ConstraintLayouts first and the three red-dot TextViews last; _localFieldCount tells
   * ViewDataBinding how many local fields it observes.
   */
  public FragmentHomeMessageChatroomSystemmessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSystemChatroomAit,
      ConstraintLayout clSystemChatroomComment, ConstraintLayout clSystemChatroomLike,
      ConstraintLayout clSystemChatroomNotice, RoundAngleFrameLayout headBackgroundLayout,
      LayoutChatRoomMessageTabHeaderBinding header, ImageView ivHeaderBackground,
      ImageView ivHeaderBackgroundBlur, ImageView ivMsgChatroomLike,
      RecyclerView rvChatroomSystemMessage, TextView tvAitRedDot, TextView tvCommentRedDot,
      TextView tvLikeRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSystemChatroomAit = clSystemChatroomAit;
    this.clSystemChatroomComment = clSystemChatroomComment;
    this.clSystemChatroomLike = clSystemChatroomLike;
    this.clSystemChatroomNotice = clSystemChatroomNotice;
    this.headBackgroundLayout = headBackgroundLayout;
    this.header = header;
    this.ivHeaderBackground = ivHeaderBackground;
    this.ivHeaderBackgroundBlur = ivHeaderBackgroundBlur;
    this.ivMsgChatroomLike = ivMsgChatroomLike;
    this.rvChatroomSystemMessage = rvChatroomSystemMessage;
    this.tvAitRedDot = tvAitRedDot;
    this.tvCommentRedDot = tvCommentRedDot;
    this.tvLikeRedDot = tvLikeRedDot;
  }

  @NonNull
  public static FragmentHomeMessageChatroomSystemmessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A supporting patch supplies the binding directly and the default path is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77844,
        new Class[]{LayoutInflater.class}, FragmentHomeMessageChatroomSystemmessageBinding.class);
    if (result.isSupported) {
      return (FragmentHomeMessageChatroomSystemmessageBinding) result.result;
    }
    // Uses the default component with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeMessageChatroomSystemmessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the proxy's Object array of arguments.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        77843, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentHomeMessageChatroomSystemmessageBinding.class);
    if (result.isSupported) {
      return (FragmentHomeMessageChatroomSystemmessageBinding) result.result;
    }
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMessageChatroomSystemmessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root; otherwise root only informs
    // layout params.
    return ViewDataBinding.<FragmentHomeMessageChatroomSystemmessageBinding>inflateInternal(inflater, R.layout.fragment_home_message_chatroom_systemmessage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMessageChatroomSystemmessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give an unattached view that the caller has to place in a container.
    return ViewDataBinding.<FragmentHomeMessageChatroomSystemmessageBinding>inflateInternal(inflater, R.layout.fragment_home_message_chatroom_systemmessage, null, false, component);
  }

  /**
   * Binds to views that were inflated elsewhere from this layout instead of creating a new
   * hierarchy.
   */
  public static FragmentHomeMessageChatroomSystemmessageBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77845,
        new Class[]{View.class}, FragmentHomeMessageChatroomSystemmessageBinding.class);
    if (result.isSupported) {
      return (FragmentHomeMessageChatroomSystemmessageBinding) result.result;
    }
    // Falls back to the default component when no patch answers.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMessageChatroomSystemmessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the inherited bind returning this layout's binding type for this
    // resource.
    return (FragmentHomeMessageChatroomSystemmessageBinding)bind(component, view, R.layout.fragment_home_message_chatroom_systemmessage);
  }
}
