/*
 * Gives typed access to four views of holder_dual_column_start_game_v2 and static methods to
 * inflate that layout or bind an existing view of it. Compared with
 * HolderDualColumnStartGameBinding, it has no tvGameDecs field and its rootLayout is a
 * RoundClipRelativeLayout. The methods without a component check PatchProxy first. When no patch
 * answers, they pass DataBindingUtil's default component to the component overloads, which reach
 * ViewDataBinding with this layout's resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;

public abstract class HolderDualColumnStartGameV2Binding extends ViewDataBinding {
  @NonNull
  public final ItemGameActionView btnGame;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RoundClipRelativeLayout rootLayout;

  /**
   * The fields are final and assigned only here, so a binding always refers to the views of the
   * one layout instance it was built with.
   */
  public HolderDualColumnStartGameV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemGameActionView btnGame, ImageView ivCover, RelativeLayout rlBg,
      RoundClipRelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGame = btnGame;
    this.ivCover = ivCover;
    this.rlBg = rlBg;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static HolderDualColumnStartGameV2Binding inflate(@NonNull LayoutInflater inflater) {
    // When a patch on changeQuickRedirect reports isSupported, its result is returned and the
    // default-component inflate is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29387, new Class[]{LayoutInflater.class}, HolderDualColumnStartGameV2Binding.class);
    if (proxyResult.isSupported) {
      return (HolderDualColumnStartGameV2Binding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderDualColumnStartGameV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels to PatchProxy boxed as a Byte, 1 for true and 0 for false, inside the
    // Object argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29386, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderDualColumnStartGameV2Binding.class);
    if (proxyResult.isSupported) {
      return (HolderDualColumnStartGameV2Binding) proxyResult.result;
    }
    // No patch took the call, so it continues with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDualColumnStartGameV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout params and becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<HolderDualColumnStartGameV2Binding>inflateInternal(inflater, R.layout.holder_dual_column_start_game_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderDualColumnStartGameV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root view.
    return ViewDataBinding.<HolderDualColumnStartGameV2Binding>inflateInternal(inflater, R.layout.holder_dual_column_start_game_v2, null, false, component);
  }

  public static HolderDualColumnStartGameV2Binding bind(@NonNull View view) {
    // bind wraps a view already inflated from this layout. The patch check runs before anything
    // else.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29388, new Class[]{View.class}, HolderDualColumnStartGameV2Binding.class);
    if (proxyResult.isSupported) {
      return (HolderDualColumnStartGameV2Binding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDualColumnStartGameV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from holder_dual_column_start_game_v2, since that layout
    // id is what ViewDataBinding builds the binding for.
    return (HolderDualColumnStartGameV2Binding)bind(component, view, R.layout.holder_dual_column_start_game_v2);
  }

  /**
   * Static hook handed to each PatchProxy call here. A patch placed in it can answer the static
   * methods that check it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
