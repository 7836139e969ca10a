/*
 * Binds the layout_discover_cloud_game_item layout and exposes five of its views: a game action
 * view, a game picture, a tag container and two text views. Instances come from inflating that
 * layout or from attaching to a view already inflated from it. The public entry points without a
 * component argument consult the PatchProxy hook first and return a supported patch result
 * unchanged. Otherwise they supply DataBindingUtil's default component and delegate to deprecated
 * overloads that call ViewDataBinding directly, with the resource id in every call being
 * layout_discover_cloud_game_item.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.discovery.view.GameTagLayout;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class LayoutDiscoverZennoRioItemBinding extends ViewDataBinding {
  /**
   * Static patch hook read by the three hooked entry points; when null, PatchProxy reports no
   * support.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each of these five views is final and set only by the constructor from the views the concrete
   * subclass maps.
   */
  @NonNull
  public final ItemGameActionView gameActionView;

  @NonNull
  public final ImageView ivGamePic;

  /**
   * Typed as GameTagLayout, so callers can use its own methods without casting.
   */
  @NonNull
  public final GameTagLayout layoutGameTagContainer;

  @NonNull
  public final TextView tvCloudPlay;

  @NonNull
  public final TextView tvGameName;

  /**
   * The order of the view parameters fixes which mapped view fills which field; a subclass passing
   * them in another order would fill the wrong fields.
   */
  public LayoutDiscoverZennoRioItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemGameActionView gameActionView, ImageView ivGamePic,
      GameTagLayout layoutGameTagContainer, TextView tvCloudPlay, TextView tvGameName) {
    // The superclass records the component, the root and the number of observed local fields
    // before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionView = gameActionView;
    this.ivGamePic = ivGamePic;
    this.layoutGameTagContainer = layoutGameTagContainer;
    this.tvCloudPlay = tvCloudPlay;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public static LayoutDiscoverZennoRioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null receiver for the static call; a supported patch result is cast to this type
    // and returned.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 26292, new Class[] {LayoutInflater.class}, LayoutDiscoverZennoRioItemBinding.class);
    if (proxyResult.isSupported) {
        return (LayoutDiscoverZennoRioItemBinding) proxyResult.result;
    }
    // Inflates with no parent and attachToRoot false; the default component is filled in for the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDiscoverZennoRioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte holding 1 or 0, while the type array lists boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 26291, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutDiscoverZennoRioItemBinding.class);
    if (proxyResult.isSupported) {
        return (LayoutDiscoverZennoRioItemBinding) proxyResult.result;
    }
    // Delegates with the default component once the hook declines the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDiscoverZennoRioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource is layout_discover_cloud_game_item, so inflation builds that layout and the
    // result is returned as this binding type.
    return ViewDataBinding.<LayoutDiscoverZennoRioItemBinding>inflateInternal(inflater, R.layout.layout_discover_cloud_game_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDiscoverZennoRioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attach.
    return ViewDataBinding.<LayoutDiscoverZennoRioItemBinding>inflateInternal(inflater, R.layout.layout_discover_cloud_game_item, null, false, component);
  }

  public static LayoutDiscoverZennoRioItemBinding bind(@NonNull View view) {
    // Hooked like the inflate methods, for a view inflated elsewhere.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true, 26293, new Class[] {View.class}, LayoutDiscoverZennoRioItemBinding.class);
    if (proxyResult.isSupported) {
        return (LayoutDiscoverZennoRioItemBinding) proxyResult.result;
    }
    // The view must be the root of layout_discover_cloud_game_item for the lookup to produce this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiscoverZennoRioItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on layout_discover_cloud_game_item mapping to this binding class.
    return (LayoutDiscoverZennoRioItemBinding)bind(component, view, R.layout.layout_discover_cloud_game_item);
  }
}
