/*
 * Exposes typed references to the four views of the landing-page action item (an action button
 * text, its LinearLayout container, a merge-loading widget and a progress bar), along with static
 * factories that either inflate R.layout.item_game_center_action_landing_page or bind a view
 * already inflated from it. The non-deprecated factories first offer the call to PatchProxy. They
 * fall back to the component-taking overloads with DataBindingUtil's default component only when
 * the proxy does not take the call. The view fields are filled once in the constructor and never
 * reassigned.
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

public abstract class ItemGameCenterActionLandingPageBinding extends ViewDataBinding {
  /**
   * Patch redirect handed to every PatchProxy.proxy call in this class; the static factories pass
   * null as the target object because there is no instance yet.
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
   * Stores views that the subclass has already resolved; nothing is looked up here, and the local
   * field count goes straight to ViewDataBinding.
   */
  public ItemGameCenterActionLandingPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gameActionBtn, LinearLayout layoutAction,
      GameMergeLoading pgLoading, GameProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.layoutAction = layoutAction;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemGameCenterActionLandingPageBinding inflate(@NonNull final LayoutInflater inflater) {
    // When PatchProxy reports the call as supported, its result is returned and the normal
    // inflation below never runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80514, new Class[]{LayoutInflater.class}, ItemGameCenterActionLandingPageBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterActionLandingPageBinding)result.result;
    }
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameCenterActionLandingPageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, boolean attachToRoot) {
    Object[] objArr = new Object[3];
    objArr[0] = inflater;
    objArr[1] = root;
    // The boolean is packed into the argument array as a Byte of 1 or 0, while the matching
    // signature entry stays boolean.class.
    objArr[2] = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 80513, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameCenterActionLandingPageBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterActionLandingPageBinding)result.result;
    }
    // With a non-null root and attachToRoot true, the inflated view is added to root; with root
    // null there is no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterActionLandingPageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final Object component) {
    // Carries no PatchProxy hook; inflateInternal inflates the layout and returns its binding,
    // typed by the explicit generic argument.
    return ViewDataBinding.<ItemGameCenterActionLandingPageBinding>inflateInternal(inflater, R.layout.item_game_center_action_landing_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterActionLandingPageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false, so the layout's
    // root parameters are not resolved against any parent.
    return ViewDataBinding.<ItemGameCenterActionLandingPageBinding>inflateInternal(inflater, R.layout.item_game_center_action_landing_page, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating a new one; a supported PatchProxy
   * result short-circuits it in the same way as inflate.
   */
  public static ItemGameCenterActionLandingPageBinding bind(@NonNull final View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80515, new Class[]{View.class}, ItemGameCenterActionLandingPageBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterActionLandingPageBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameCenterActionLandingPageBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the result is cast down to
    // this class.
    return (ItemGameCenterActionLandingPageBinding)bind(component, view, R.layout.item_game_center_action_landing_page);
  }
}
