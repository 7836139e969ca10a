/*
 * Declares the binding for the item_feed_game_action layout. It exposes an action button, a
 * description TextView, a GameMergeLoading, a GameProgressBar and the RelativeLayout named
 * rlMergeLoading. The three public entry points with no component first try PatchProxy through the
 * static changeQuickRedirect. If the proxy result is not marked isSupported, they delegate to the
 * deprecated overloads with the default component. Those overloads give the layout id to
 * ViewDataBinding.bind or inflateInternal and cast the binding it returns.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class ItemFeedGameActionBinding extends ViewDataBinding {
  /**
   * Patch hook read by the static methods of this class. It is separate from the hook on the
   * concrete subclass.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gameActionBtn;

  @NonNull
  public final TextView gameActionDesc;

  @NonNull
  public final GameMergeLoading pgLoading;

  @NonNull
  public final GameProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlMergeLoading;

  /**
   * The subclass passes the views it has mapped, in this parameter order. They are kept as final
   * references for callers.
   */
  public ItemFeedGameActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gameActionBtn, TextView gameActionDesc, GameMergeLoading pgLoading,
      GameProgressBar progressBar, RelativeLayout rlMergeLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.gameActionDesc = gameActionDesc;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
    this.rlMergeLoading = rlMergeLoading;
  }

  /**
   * Wraps an existing view of this layout. The patch check runs first, and only an unsupported
   * result reaches the default-component bind.
   */
  public static ItemFeedGameActionBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemFeedGameActionBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80495, clsArr, ItemFeedGameActionBinding.class);
    return proxy.isSupported ? (ItemFeedGameActionBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation: delegates with a null container and attachToRoot false.
   */
  @NonNull
  public static ItemFeedGameActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemFeedGameActionBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80494, clsArr, ItemFeedGameActionBinding.class);
    return proxy.isSupported ? (ItemFeedGameActionBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemFeedGameActionBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 80493, clsArr, ItemFeedGameActionBinding.class);
    return proxy.isSupported ? (ItemFeedGameActionBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedGameActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding comes from the view/layout lookup in ViewDataBinding, so the view must
    // come from item_feed_game_action.
    return (ItemFeedGameActionBinding) ViewDataBinding.bind(component, view, R.layout.item_feed_game_action);
  }

  @Deprecated
  @NonNull
  public static ItemFeedGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_feed_game_action and returns the binding built for it, with the caller's
    // component.
    return (ItemFeedGameActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_feed_game_action, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeedGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
    // Passes null and false, so the view is neither attached nor given a parent's layout params.
    return (ItemFeedGameActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_feed_game_action, null, false, component);
  }
}
