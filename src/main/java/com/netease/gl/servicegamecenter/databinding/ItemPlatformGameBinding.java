/*
 * Typed holder for the item_platform_game layout, exposing eight views as final fields:
 * followGame, three text views, two image views, the llGameName row and the vSpace view. The
 * constructor stores whatever views the concrete subclass finds in the inflated tree, and nothing
 * here reassigns them. The inflate and bind entry points without a component argument give a patch
 * in changeQuickRedirect the first chance to answer through PatchProxy, and otherwise forward with
 * DataBindingUtil's default component. The deprecated overloads pass the item_platform_game layout
 * id to ViewDataBinding and cast the binding it returns.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.service.base.widget.feed.FollowCooperativeGameView;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemPlatformGameBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FollowCooperativeGameView followGame;

  @NonNull
  public final TextView gamaDesc;

  @NonNull
  public final TextView gamaDescMarket;

  @NonNull
  public final ImageView gameAngle;

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout llGameName;

  @NonNull
  public final View vSpace;

  /**
   * Each view argument is stored in the field of the same name, so swapping two arguments of the
   * same type, such as gamaDesc and gameName, would compile but wire the wrong views.
   */
  public ItemPlatformGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FollowCooperativeGameView followGame, TextView gamaDesc, TextView gamaDescMarket,
      ImageView gameAngle, ImageView gameImg, TextView gameName, LinearLayout llGameName,
      View vSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followGame = followGame;
    this.gamaDesc = gamaDesc;
    this.gamaDescMarket = gamaDescMarket;
    this.gameAngle = gameAngle;
    this.gameImg = gameImg;
    this.gameName = gameName;
    this.llGameName = llGameName;
    this.vSpace = vSpace;
  }

  @NonNull
  public static ItemPlatformGameBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109230, new Class[]{LayoutInflater.class}, ItemPlatformGameBinding.class);
    if (result.isSupported) {
      return (ItemPlatformGameBinding) result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemPlatformGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried as a Byte of 1 or 0, while the Class array names boolean's
    // primitive type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 109229, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPlatformGameBinding.class);
    if (result.isSupported) {
      return (ItemPlatformGameBinding) result.result;
    } else {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemPlatformGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // No patch check here; inflateInternal inflates into parent and attaches only when
    // attachToParent is true.
    return (ItemPlatformGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_platform_game, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlatformGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent nothing is attached, and the root's layout attributes have no container
    // to resolve against.
    return (ItemPlatformGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_platform_game, null, false, component);
  }

  public static ItemPlatformGameBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109231, new Class[]{View.class}, ItemPlatformGameBinding.class);
    if (result.isSupported) {
      return (ItemPlatformGameBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemPlatformGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing tree inflated from item_platform_game into a binding rather than inflating
    // a new one.
    return (ItemPlatformGameBinding)bind(component, view, R.layout.item_platform_game);
  }
}
