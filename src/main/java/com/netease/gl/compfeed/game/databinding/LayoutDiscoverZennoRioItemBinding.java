/*
 * Binds the discover-list item layout, which this code loads as layout_discover_cloud_game_item,
 * to five typed view fields and offers static ways to inflate it or wrap an existing view. Each
 * public overload that takes no component first offers the call to PatchProxy through the shared
 * changeQuickRedirect. When the proxy reports the call as supported, its result is returned
 * instead. Otherwise the call falls through to a deprecated overload that passes DataBindingUtil's
 * default component. Those overloads hand the layout id to ViewDataBinding, which builds the
 * concrete binding and fills the fields through the constructor.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.view.GameTagLayout;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class LayoutDiscoverZennoRioItemBinding extends ViewDataBinding {
  /**
   * Static hook that every patchable method in this class passes to PatchProxy on each call; as a
   * static reference it is null until something assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ItemGameActionView gameActionView;

  @NonNull
  public final ImageView ivGamePic;

  @NonNull
  public final GameTagLayout layoutGameTagContainer;

  @NonNull
  public final TextView tvCloudPlay;

  @NonNull
  public final TextView tvGameName;

  /**
   * Receives views that were already found in the inflated tree; because the fields are final, a
   * binding stays tied to the view tree it was built from.
   */
  public LayoutDiscoverZennoRioItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemGameActionView gameActionView, ImageView ivGamePic,
      GameTagLayout layoutGameTagContainer, TextView tvCloudPlay, TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionView = gameActionView;
    this.ivGamePic = ivGamePic;
    this.layoutGameTagContainer = layoutGameTagContainer;
    this.tvCloudPlay = tvCloudPlay;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public static LayoutDiscoverZennoRioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The instance slot is null because the method is static; the numeric id passed along differs
    // from the ids used by the other overloads here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55080, new Class[]{LayoutInflater.class}, LayoutDiscoverZennoRioItemBinding.class);
    if (result.isSupported) {
      return (LayoutDiscoverZennoRioItemBinding)result.result;
    }
    // Routes to the component overload, which inflates detached, with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDiscoverZennoRioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array as a Byte holding 1 or 0, while the parameter
    // type list still names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 55079, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutDiscoverZennoRioItemBinding.class);
    if (result.isSupported) {
      return (LayoutDiscoverZennoRioItemBinding)result.result;
    }
    // The caller's parent and attach choice pass through unchanged; only the default component is
    // added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDiscoverZennoRioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflater adds the new tree to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutDiscoverZennoRioItemBinding>inflateInternal(inflater, R.layout.layout_discover_cloud_game_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDiscoverZennoRioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDiscoverZennoRioItemBinding>inflateInternal(inflater, R.layout.layout_discover_cloud_game_item, null, false, component);
  }

  public static LayoutDiscoverZennoRioItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55081, new Class[]{View.class}, LayoutDiscoverZennoRioItemBinding.class);
    if (result.isSupported) {
      return (LayoutDiscoverZennoRioItemBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiscoverZennoRioItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding resolves the binding for this layout id around the existing view, and the
    // result is cast to this type.
    return (LayoutDiscoverZennoRioItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_discover_cloud_game_item);
  }
}
