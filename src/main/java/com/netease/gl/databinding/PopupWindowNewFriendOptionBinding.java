package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Binding for popup_window_new_friend_option. It exposes the nine views that have ids, so callers
 * need no findViewById. The layout declares no variables, so the binding only exposes views.
 */
public abstract class PopupWindowNewFriendOptionBinding extends ViewDataBinding {
  /**
   * This is the hook every PatchProxy.proxy call below checks. When the proxy does not report a
   * call as supported, the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGodLikeGameFriend;

  @NonNull
  public final ImageView ivGodLikeGroupChat;

  @NonNull
  public final ImageView ivGodLikeNewFans;

  @NonNull
  public final LinearLayout layoutGameFriend;

  @NonNull
  public final LinearLayout layoutGodLikeGroupChat;

  @NonNull
  public final LinearLayout layoutGodLikeNewFans;

  @NonNull
  public final TextView tvGameFriend;

  @NonNull
  public final TextView tvGodLikeGroupChat;

  @NonNull
  public final TextView tvGodLikeNewFans;

  /**
   * Arguments are assigned in the order the subclass passes them. Swapping two of the same view
   * type would still compile but would wire the wrong view.
   */
  public PopupWindowNewFriendOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGodLikeGameFriend, ImageView ivGodLikeGroupChat,
      ImageView ivGodLikeNewFans, LinearLayout layoutGameFriend,
      LinearLayout layoutGodLikeGroupChat, LinearLayout layoutGodLikeNewFans,
      TextView tvGameFriend, TextView tvGodLikeGroupChat, TextView tvGodLikeNewFans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGodLikeGameFriend = ivGodLikeGameFriend;
    this.ivGodLikeGroupChat = ivGodLikeGroupChat;
    this.ivGodLikeNewFans = ivGodLikeNewFans;
    this.layoutGameFriend = layoutGameFriend;
    this.layoutGodLikeGroupChat = layoutGodLikeGroupChat;
    this.layoutGodLikeNewFans = layoutGodLikeNewFans;
    this.tvGameFriend = tvGameFriend;
    this.tvGodLikeGroupChat = tvGodLikeGroupChat;
    this.tvGodLikeNewFans = tvGodLikeNewFans;
  }

  @NonNull
  public static PopupWindowNewFriendOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // If the proxy reports the call as supported, its result is returned in place of a normal
    // inflation.
    PatchProxyResult ret = null;
    if ((ret = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 72835, new Class[]{LayoutInflater.class}, PopupWindowNewFriendOptionBinding.class)).isSupported) {
      return (PopupWindowNewFriendOptionBinding)ret.result;
    }
    // This inflates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowNewFriendOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult ret = null;
    // The boolean is passed to the proxy as a Byte of 1 or 0.
    if ((ret = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 72834, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PopupWindowNewFriendOptionBinding.class)).isSupported) {
      return (PopupWindowNewFriendOptionBinding)ret.result;
    }
    // If attachToRoot is true, root must be non-null, or LayoutInflater throws.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupWindowNewFriendOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupWindowNewFriendOptionBinding>inflateInternal(inflater, R.layout.popup_window_new_friend_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupWindowNewFriendOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupWindowNewFriendOptionBinding>inflateInternal(inflater, R.layout.popup_window_new_friend_option, null, false, component);
  }

  /**
   * The view passed in must be the root of an inflated popup_window_new_friend_option. For any
   * other view, the cast in the overload below fails.
   */
  public static PopupWindowNewFriendOptionBinding bind(@NonNull View view) {
    PatchProxyResult ret = null;
    if ((ret = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 72836, new Class[]{View.class}, PopupWindowNewFriendOptionBinding.class)).isSupported) {
      return (PopupWindowNewFriendOptionBinding)ret.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowNewFriendOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PopupWindowNewFriendOptionBinding)bind(component, view, R.layout.popup_window_new_friend_option);
  }
}
