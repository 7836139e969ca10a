/*
 * Declares the typed view references for the not-joined chat room layout and the static ways to
 * obtain them. Each bind and inflate overload without a component fetches DataBindingUtil's
 * default component and forwards to the component-taking overload. That overload calls
 * ViewDataBinding with this layout's id and casts the result. The concrete subclass supplies the
 * views through the constructor, so each field is fixed once the binding exists.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class LayoutChatroomNotJoinedBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivJoinChatroom;

  @NonNull
  public final ConstraintLayout layoutChatroomNotJoined;

  @NonNull
  public final TextView tvJoinChatroom;

  /**
   * Stores the views handed over by the subclass; _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and the subclass passes 0.
   */
  public LayoutChatroomNotJoinedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, ImageView ivJoinChatroom,
      ConstraintLayout layoutChatroomNotJoined, TextView tvJoinChatroom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivJoinChatroom = ivJoinChatroom;
    this.layoutChatroomNotJoined = layoutChatroomNotJoined;
    this.tvJoinChatroom = tvJoinChatroom;
  }

  public static LayoutChatroomNotJoinedBinding bind(@NonNull View view) {
    // PatchProxy is checked first: if it reports the call as supported, its result is returned and
    // the normal bind path is skipped. Each inflate overload below opens with the same check.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78422, new Class[]{View.class}, LayoutChatroomNotJoinedBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutChatroomNotJoinedBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatroomNotJoinedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Forwards to ViewDataBinding with this layout's id; the cast assumes the returned binding
    // belongs to that layout.
    return (LayoutChatroomNotJoinedBinding)bind(component, view, R.layout.layout_chatroom_not_joined);
  }

  @NonNull
  public static LayoutChatroomNotJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78421, new Class[]{LayoutInflater.class}, LayoutChatroomNotJoinedBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutChatroomNotJoinedBinding) proxyResult.result;
    }
    // Ends in the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutChatroomNotJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte for PatchProxy's argument array (true as 1, false as 0),
    // while boolean.class in the type array records the declared parameter type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78420, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutChatroomNotJoinedBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutChatroomNotJoinedBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChatroomNotJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to inflateInternal, so when attachToRoot is true the new
    // views are added to root.
    return (LayoutChatroomNotJoinedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_chatroom_not_joined, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutChatroomNotJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutChatroomNotJoinedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_chatroom_not_joined, null, false, component);
  }
}
