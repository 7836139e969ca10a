/*
 * Exposes typed references to the five views of the reservation-style action item (button text,
 * description text, a LinearLayout container, a merge-loading widget and a progress bar), along
 * with static factories for R.layout.item_game_center_action_reversatioin. Each non-deprecated
 * factory offers its arguments to PatchProxy and returns the proxy's result when it is supported.
 * Otherwise it delegates to the deprecated overloads, which inflate or bind through
 * ViewDataBinding using DataBindingUtil's default component. The view fields are final and set
 * once by the constructor.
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

public abstract class ItemGameCenterActionReversatioinBinding extends ViewDataBinding {
  /**
   * Patch redirect passed to each PatchProxy.proxy call; the static methods pass null as the
   * target because they run without an instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gameActionBtn;

  @NonNull
  public final TextView gameActionDesc;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final GameMergeLoading pgLoading;

  @NonNull
  public final GameProgressBar progressBar;

  /**
   * Stores the five views resolved by the subclass, unchanged; the local field count is forwarded
   * to ViewDataBinding.
   */
  public ItemGameCenterActionReversatioinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gameActionBtn, TextView gameActionDesc,
      LinearLayout layoutAction, GameMergeLoading pgLoading, GameProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.gameActionDesc = gameActionDesc;
    this.layoutAction = layoutAction;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemGameCenterActionReversatioinBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // A supported PatchProxy result is returned directly, skipping inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80522, new Class[]{LayoutInflater.class}, ItemGameCenterActionReversatioinBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterActionReversatioinBinding)result.result;
    }
    // Delegates with the default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameCenterActionReversatioinBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot) {
    Object[] objArr = new Object[3];
    objArr[0] = inflater;
    objArr[1] = root;
    // The boolean flag is boxed as a Byte of 1 or 0 for the argument array, while the signature
    // entry remains boolean.class.
    objArr[2] = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 80521, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameCenterActionReversatioinBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterActionReversatioinBinding)result.result;
    }
    // Attachment only happens when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterActionReversatioinBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      boolean attachToRoot, @Nullable final Object component) {
    // Has no PatchProxy check; inflateInternal inflates this layout id and returns its binding,
    // typed by the generic argument.
    return ViewDataBinding.<ItemGameCenterActionReversatioinBinding>inflateInternal(inflater, R.layout.item_game_center_action_reversatioin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterActionReversatioinBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false, so no parent
    // layout parameters apply.
    return ViewDataBinding.<ItemGameCenterActionReversatioinBinding>inflateInternal(inflater, R.layout.item_game_center_action_reversatioin, null, false, component);
  }

  /**
   * Works on a view already inflated from this layout; a supported PatchProxy result replaces the
   * lookup.
   */
  public static ItemGameCenterActionReversatioinBinding bind(@NonNull final View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80523, new Class[]{View.class}, ItemGameCenterActionReversatioinBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterActionReversatioinBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameCenterActionReversatioinBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The binding that ViewDataBinding.bind returns for this layout id is cast to this class.
    return (ItemGameCenterActionReversatioinBinding)bind(component, view, R.layout.item_game_center_action_reversatioin);
  }
}
