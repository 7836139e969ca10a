/*
 * Declares a binding whose static methods work with the item_game_center_action_cloud_game_guide
 * layout. It holds an action TextView, a LinearLayout named layoutAction, a GameMergeLoading and a
 * GameProgressBar. Each static bind or inflate method without a component first offers its call to
 * PatchProxy via changeQuickRedirect and returns the patched result when it is marked isSupported.
 * Otherwise it continues with DataBindingUtil.getDefaultComponent(). The deprecated overloads
 * resolve the binding through ViewDataBinding using the same layout id.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public abstract class ItemGameCenterActionZennoRioGuideBinding extends ViewDataBinding {
  /**
   * Static patch hook consulted before each entry point takes its default path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gameActionBtn;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final GameMergeLoading pgLoading;

  @NonNull
  public final GameProgressBar progressBar;

  /**
   * Receives the views the subclass found. layoutAction is a LinearLayout here, while the other
   * two feed bindings keep their root out of the public fields.
   */
  public ItemGameCenterActionZennoRioGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gameActionBtn, LinearLayout layoutAction,
      GameMergeLoading pgLoading, GameProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.layoutAction = layoutAction;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
  }

  /**
   * Patch-checked bind. The fallback uses the default component with the layout id below.
   */
  public static ItemGameCenterActionZennoRioGuideBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemGameCenterActionZennoRioGuideBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80499, clsArr, ItemGameCenterActionZennoRioGuideBinding.class);
    return proxy.isSupported ? (ItemGameCenterActionZennoRioGuideBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent unless a patch supplies the result.
   */
  @NonNull
  public static ItemGameCenterActionZennoRioGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemGameCenterActionZennoRioGuideBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80498, clsArr, ItemGameCenterActionZennoRioGuideBinding.class);
    return proxy.isSupported ? (ItemGameCenterActionZennoRioGuideBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent and attach flag go through the patch check first and are then passed on to
   * inflateInternal unchanged.
   */
  @NonNull
  public static ItemGameCenterActionZennoRioGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemGameCenterActionZennoRioGuideBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 80497, clsArr, ItemGameCenterActionZennoRioGuideBinding.class);
    return proxy.isSupported ? (ItemGameCenterActionZennoRioGuideBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameCenterActionZennoRioGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding from the view and layout id, so the view must come from
    // item_game_center_action_cloud_game_guide.
    return (ItemGameCenterActionZennoRioGuideBinding) ViewDataBinding.bind(component, view, R.layout.item_game_center_action_cloud_game_guide);
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterActionZennoRioGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and casts the binding that ViewDataBinding creates for it.
    return (ItemGameCenterActionZennoRioGuideBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_action_cloud_game_guide, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterActionZennoRioGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, using the given component.
    return (ItemGameCenterActionZennoRioGuideBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_action_cloud_game_guide, null, false, component);
  }
}
