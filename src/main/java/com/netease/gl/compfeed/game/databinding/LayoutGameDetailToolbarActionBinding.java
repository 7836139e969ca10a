/*
 * Binds the game-detail toolbar action layout to five views: an action TextView, regular and
 * sandbox download toolbars, a merge loading view and a progress bar. The public inflate and bind
 * overloads without a component first go through PatchProxy via the shared changeQuickRedirect. A
 * supported result is returned as is; otherwise the call continues with DataBindingUtil's default
 * component. The deprecated overloads pass R.layout.layout_game_detail_toolbar_action to
 * ViewDataBinding, which builds the concrete binding that fills these fields.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.gamedetail.GameDetailDownloadSandboxViewToolbar;
import com.netease.gl.service.base.gamecenter.gamedetail.GameDetailDownloadViewToolbar;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class LayoutGameDetailToolbarActionBinding extends ViewDataBinding {
  /**
   * Static hook passed to PatchProxy by every patchable method below; it holds null until
   * assigned.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView gameActionBtn;

  @NonNull
  public final GameDetailDownloadViewToolbar layoutDownload;

  @NonNull
  public final GameDetailDownloadSandboxViewToolbar layoutSandbox;

  @NonNull
  public final GameMergeLoading pgLoading;

  @NonNull
  public final GameProgressBar progressBar;

  /**
   * Parameter order here differs from the order of the view ids, so the concrete class must pass
   * each bindings slot to the matching parameter.
   */
  public LayoutGameDetailToolbarActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gameActionBtn,
      GameDetailDownloadViewToolbar layoutDownload,
      GameDetailDownloadSandboxViewToolbar layoutSandbox, GameMergeLoading pgLoading,
      GameProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.layoutDownload = layoutDownload;
    this.layoutSandbox = layoutSandbox;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LayoutGameDetailToolbarActionBinding inflate(@NonNull LayoutInflater inflater) {
    // The proxy gets the argument array, a null instance for a static call, and this method's own
    // numeric id.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55088, new Class[]{LayoutInflater.class}, LayoutGameDetailToolbarActionBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailToolbarActionBinding)result.result;
    }
    // Forwards to the detached form: a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGameDetailToolbarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while boolean.class marks
    // its declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 55087, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutGameDetailToolbarActionBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailToolbarActionBinding)result.result;
    }
    // Only the default component is added; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGameDetailToolbarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutGameDetailToolbarActionBinding>inflateInternal(inflater, R.layout.layout_game_detail_toolbar_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGameDetailToolbarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<LayoutGameDetailToolbarActionBinding>inflateInternal(inflater, R.layout.layout_game_detail_toolbar_action, null, false, component);
  }

  /**
   * Binds an existing view from this layout instead of inflating a new one.
   */
  public static LayoutGameDetailToolbarActionBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55089, new Class[]{View.class}, LayoutGameDetailToolbarActionBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailToolbarActionBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameDetailToolbarActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding finds the binding for this layout id and wraps the given view, and the
    // result is cast to this type.
    return (LayoutGameDetailToolbarActionBinding)ViewDataBinding.bind(component, view, R.layout.layout_game_detail_toolbar_action);
  }
}
