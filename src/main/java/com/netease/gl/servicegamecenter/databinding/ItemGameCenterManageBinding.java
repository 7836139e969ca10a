/*
 * Holds typed references to the eighteen id-bearing views of the item_game_center_manage layout,
 * among them the FakeBoldEmojiTextView gameName and the ItemGameActionView gameAction. Static bind
 * and inflate entries first consult the Robust PatchProxy and return its result when isSupported
 * is set. Otherwise they add DataBindingUtil's default component and end in ViewDataBinding's bind
 * or inflateInternal with this layout id. Those base routines create the concrete subclass, which
 * fills every field through this class's constructor.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameCenterManageBinding extends ViewDataBinding {
  /**
   * Read by every proxy call below. Each static entry passes it together with its own fixed
   * integer.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flConfiguration;

  @NonNull
  public final FrameLayout flEnterSquare;

  @NonNull
  public final FrameLayout flWelfare;

  @NonNull
  public final TextView gamaVersion;

  @NonNull
  public final ItemGameActionView gameAction;

  /**
   * Parameters arrive sorted by name and each is stored in the field of the same name. A caller
   * that passed them in layout order would silently swap views of the same type, such as the three
   * FrameLayouts or the TextViews.
   */
  public ItemGameCenterManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flConfiguration, FrameLayout flEnterSquare, FrameLayout flWelfare,
      TextView gamaVersion, ItemGameActionView gameAction, ImageView gameImg,
      FakeBoldEmojiTextView gameName, ImageView ivConfiguration, ImageView ivEnterSquare,
      ImageView ivGameDelete, ImageView ivWelfare, LinearLayout layoutPackageInfo,
      LinearLayout llEntrance, TextView tvConfiguration, TextView tvEnterSquare,
      TextView tvGameDownloadProgress, TextView tvGameDownloadTips, TextView tvWelfare) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.flConfiguration = flConfiguration;
    this.flEnterSquare = flEnterSquare;
    this.flWelfare = flWelfare;
    this.gamaVersion = gamaVersion;
    this.gameAction = gameAction;
    this.gameImg = gameImg;
    this.gameName = gameName;
    this.ivConfiguration = ivConfiguration;
    this.ivEnterSquare = ivEnterSquare;
    this.ivGameDelete = ivGameDelete;
    this.ivWelfare = ivWelfare;
    this.layoutPackageInfo = layoutPackageInfo;
    this.llEntrance = llEntrance;
    this.tvConfiguration = tvConfiguration;
    this.tvEnterSquare = tvEnterSquare;
    this.tvGameDownloadProgress = tvGameDownloadProgress;
    this.tvGameDownloadTips = tvGameDownloadTips;
    this.tvWelfare = tvWelfare;
  }

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final FakeBoldEmojiTextView gameName;

  @NonNull
  public final ImageView ivConfiguration;

  @NonNull
  public final ImageView ivEnterSquare;

  @NonNull
  public final ImageView ivGameDelete;

  @NonNull
  public final ImageView ivWelfare;

  @NonNull
  public final LinearLayout layoutPackageInfo;

  @NonNull
  public final LinearLayout llEntrance;

  @NonNull
  public final TextView tvConfiguration;

  @NonNull
  public final TextView tvEnterSquare;

  @NonNull
  public final TextView tvGameDownloadProgress;

  @NonNull
  public final TextView tvGameDownloadTips;

  @NonNull
  public final TextView tvWelfare;

  public static ItemGameCenterManageBinding bind(@NonNull View view) {
    Class[] paramTypes = new Class[] { View.class };
    Object[] args = new Object[] {view};
    // A null instance and the static flag mark this as a static call. When the proxy's result has
    // isSupported set, that result replaces the normal binding.
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109147, paramTypes, ItemGameCenterManageBinding.class);
    if (proxyResult.isSupported) {
       return (ItemGameCenterManageBinding) proxyResult.result;
    }

    // Normal path: bind with the default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

 
  @Deprecated
  public static ItemGameCenterManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with item_game_center_manage and casts the returned
    // binding to this type.
    return (ItemGameCenterManageBinding)bind(component, view, R.layout.item_game_center_manage);
  }

  @NonNull
  public static ItemGameCenterManageBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = new Class[] { LayoutInflater.class };
    Object[] args = new Object[] {inflater};
    // Only the inflater is passed to the proxy.
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109146, paramTypes, ItemGameCenterManageBinding.class);
    if (proxyResult.isSupported) {
       return (ItemGameCenterManageBinding) proxyResult.result;
    }

    // No parent is given, so the deprecated two-argument overload inflates the layout unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static ItemGameCenterManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Class[] paramTypes = new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class };
    // attachToParent goes into args as a Byte, while paramTypes names boolean.class. For example,
    // false becomes Byte 0.
    Object[] args = new Object[] {inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))};
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109145, paramTypes, ItemGameCenterManageBinding.class);
    if (proxyResult.isSupported) {
       return (ItemGameCenterManageBinding) proxyResult.result;
    }

    // Forwards parent and the attach flag unchanged, together with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent; when it is false, parent
    // only supplies layout params and may be null.
    return (ItemGameCenterManageBinding)inflateInternal(inflater, R.layout.item_game_center_manage, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes parent to null and attach to false.
    return (ItemGameCenterManageBinding)inflateInternal(inflater, R.layout.item_game_center_manage, null, false, component);
  }
}
