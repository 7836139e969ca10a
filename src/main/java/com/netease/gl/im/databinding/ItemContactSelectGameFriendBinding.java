/*
 * Declares the public view fields of the item_contact_select_game_friend row and the static entry
 * points that create or attach them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind ends in ViewDataBinding.bind. The
 * overloads without a component argument fill in DataBindingUtil's default component. The
 * non-deprecated entry points first call PatchProxy.proxy, and when it reports isSupported they
 * return its result instead.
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
import com.netease.gl.im.R;

public abstract class ItemContactSelectGameFriendBinding extends ViewDataBinding {
  /**
   * Read by all three hooked static methods below. Each call passes its own method number, its
   * arguments and their types.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvGameRoleName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomMargin;

  @NonNull
  public final View vTopMargin;

  public ItemContactSelectGameFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView ivArrow, RelativeLayout rlRoot,
      TextView tvGameRoleName, TextView tvTitle, View vBottomMargin, View vTopMargin) {
    // Each view reference is stored once and never reassigned. The @NonNull fields depend on the
    // subclass passing non-null views from its bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.rlRoot = rlRoot;
    this.tvGameRoleName = tvGameRoleName;
    this.tvTitle = tvTitle;
    this.vBottomMargin = vBottomMargin;
    this.vTopMargin = vTopMargin;
  }

  @NonNull
  public static ItemContactSelectGameFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // When the hook does not handle the call, the default component is fetched and the
    // two-argument overload builds the row with no parent.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78065, new Class[]{LayoutInflater.class}, ItemContactSelectGameFriendBinding.class);
    if (proxyResult.isSupported) {
        return (ItemContactSelectGameFriendBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactSelectGameFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so that it fits the Object
    // argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78064, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemContactSelectGameFriendBinding.class);
    if (proxyResult.isSupported) {
        return (ItemContactSelectGameFriendBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactSelectGameFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the root gets its layout params from the parent but is
    // not added to it. This overload has no patch hook.
    return ViewDataBinding.<ItemContactSelectGameFriendBinding>inflateInternal(inflater, R.layout.item_contact_select_game_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemContactSelectGameFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached row whose root has no parent to
    // resolve layout params against.
    return ViewDataBinding.<ItemContactSelectGameFriendBinding>inflateInternal(inflater, R.layout.item_contact_select_game_friend, null, false, component);
  }

  public static ItemContactSelectGameFriendBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78066, new Class[]{View.class}, ItemContactSelectGameFriendBinding.class);
    if (proxyResult.isSupported) {
        return (ItemContactSelectGameFriendBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactSelectGameFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this type.
    return (ItemContactSelectGameFriendBinding)bind(component, view, R.layout.item_contact_select_game_friend);
  }
}
