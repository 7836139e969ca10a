/*
 * Gives typed access to the views of the dialog_circle_game_friend_greet layout: a content
 * container, a rounded top background, a friends RecyclerView and a close text button. Instances
 * come from bind for an existing view or from inflate for a new one. Each public entry point first
 * offers the call to Robust's PatchProxy and returns the patch's result if one handles it.
 * Otherwise it passes the default binding component to a deprecated overload that hands the layout
 * id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class DialogCircleGameFriendGreetBinding extends ViewDataBinding {
  /**
   * Passed into every PatchProxy.proxy call in this class so an installed patch can take over
   * those static methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final RoundedImageView topBg;

  /**
   * Arguments are assigned to the same-named final fields in order. A subclass that swaps two
   * views of the same type would compile but bind the wrong view.
   */
  public DialogCircleGameFriendGreetBinding(Object component, View view, int localFieldCount, TextView btnClose, RelativeLayout rlContent, RecyclerView rvFriends, RoundedImageView topBg) {
    super(component, view, localFieldCount);
    this.btnClose = btnClose;
    this.rlContent = rlContent;
    this.rvFriends = rvFriends;
    this.topBg = topBg;
  }

  public static DialogCircleGameFriendGreetBinding bind(@NonNull View view) {
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = View.class;
    // Robust hotfix hook: an installed patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, (Object)null, changeQuickRedirect, true, 28281, parameterTypes, DialogCircleGameFriendGreetBinding.class);
    if (result.isSupported) {
      return (DialogCircleGameFriendGreetBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Requires a view inflated from this layout. The result is cast to this binding type.
   */
  @Deprecated
  public static DialogCircleGameFriendGreetBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCircleGameFriendGreetBinding)ViewDataBinding.bind(component, view, R.layout.dialog_circle_game_friend_greet);
  }

  @NonNull
  public static DialogCircleGameFriendGreetBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = LayoutInflater.class;
    // The patch check mirrors bind. The fallback inflates with no parent and no attachment.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, (Object)null, changeQuickRedirect, true, 28280, parameterTypes, DialogCircleGameFriendGreetBinding.class);
    if (result.isSupported) {
      return (DialogCircleGameFriendGreetBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCircleGameFriendGreetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Robust receives the boolean as a Byte holding 1 or 0, matched against boolean.class in
    // parameterTypes.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    Class[] parameterTypes = new Class[3];
    parameterTypes[0] = LayoutInflater.class;
    parameterTypes[1] = ViewGroup.class;
    parameterTypes[2] = boolean.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, (Object)null, changeQuickRedirect, true, 28279, parameterTypes, DialogCircleGameFriendGreetBinding.class);
    if (result.isSupported) {
      return (DialogCircleGameFriendGreetBinding)result.result;
    }
    // attachToParent true adds the root to parent. false uses parent only for layout params, and
    // the caller attaches the view later.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCircleGameFriendGreetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DialogCircleGameFriendGreetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_circle_game_friend_greet, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogCircleGameFriendGreetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach, so the returned root is unattached.
    return (DialogCircleGameFriendGreetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_circle_game_friend_greet, (ViewGroup)null, false, component);
  }
}
