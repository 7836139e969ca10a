/*
 * Holds typed references to the five views of the new-style action item (button text, description
 * text, merge-loading widget, progress bar and a plain red-dot View), along with static factories
 * for R.layout.item_game_center_action_new. Each inflate or bind call without a component first
 * goes through PatchProxy. If the proxy does not take the call, it delegates to the deprecated
 * overload using DataBindingUtil's default component. The deprecated overloads do the real work
 * through ViewDataBinding and cast the result to this type.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemGameCenterActionNewBinding extends ViewDataBinding {
  /**
   * Patch redirect shared by all PatchProxy.proxy calls below; the static methods pass null as the
   * target.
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

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View redDot;

  /**
   * Only assigns the views the subclass resolved; no lookup or tag handling happens in this
   * constructor.
   */
  public ItemGameCenterActionNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gameActionBtn, TextView gameActionDesc,
      GameMergeLoading pgLoading, GameProgressBar progressBar, View redDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.gameActionDesc = gameActionDesc;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
    this.redDot = redDot;
  }

  @NonNull
  public static ItemGameCenterActionNewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Returns the proxy's result whenever PatchProxy marks the call as supported, so the default
    // path is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80518, new Class[]{LayoutInflater.class}, ItemGameCenterActionNewBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterActionNewBinding)result.result;
    }
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameCenterActionNewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, boolean attachToRoot) {
    Object[] objArr = new Object[3];
    objArr[0] = inflater;
    objArr[1] = root;
    // The boolean travels to the proxy as a Byte of 1 or 0, while the signature array still lists
    // boolean.class.
    objArr[2] = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 80517, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameCenterActionNewBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterActionNewBinding)result.result;
    }
    // The root is only attached to when attachToRoot is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterActionNewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final Object component) {
    // No patch hook here; inflateInternal inflates this layout id and returns the binding under
    // the given generic type.
    return ViewDataBinding.<ItemGameCenterActionNewBinding>inflateInternal(inflater, R.layout.item_game_center_action_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterActionNewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Same as passing a null root and false for attachToRoot.
    return ViewDataBinding.<ItemGameCenterActionNewBinding>inflateInternal(inflater, R.layout.item_game_center_action_new, null, false, component);
  }

  /**
   * Binds an already inflated view rather than creating one; a supported PatchProxy result takes
   * precedence.
   */
  public static ItemGameCenterActionNewBinding bind(@NonNull final View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80519, new Class[]{View.class}, ItemGameCenterActionNewBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterActionNewBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameCenterActionNewBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The binding returned for this layout id is cast to this class.
    return (ItemGameCenterActionNewBinding)bind(component, view, R.layout.item_game_center_action_new);
  }
}
