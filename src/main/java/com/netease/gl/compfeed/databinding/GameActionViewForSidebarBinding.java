/*
 * Holds typed references to the sidebar action layout's three views and provides the static entry
 * points that inflate that layout or bind an existing view to it. Each of the three non-deprecated
 * overloads first offers the call to the Robust patch hook through changeQuickRedirect. If no
 * patch handles it, the overload falls through to a deprecated overload with the default
 * DataBindingComponent, and that overload calls ViewDataBinding with
 * R.layout.game_action_view_for_sidebar. The concrete subclass passes the three views to the
 * constructor, so the final fields do not change for the life of the binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.view.GameCircleProgress;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;

public abstract class GameActionViewForSidebarBinding extends ViewDataBinding {
  @NonNull
  public final FakeBoldFontTextView gameActionBtn;

  @NonNull
  public final GameMergeLoading pgLoading;

  @NonNull
  public final GameCircleProgress progressBar;

  /**
   * _localFieldCount is the number of observable fields the subclass will track; the sidebar
   * implementation passes 0.
   */
  public GameActionViewForSidebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FakeBoldFontTextView gameActionBtn, GameMergeLoading pgLoading,
      GameCircleProgress progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
  }

  @NonNull
  public static GameActionViewForSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // A patch that handles this call returns its own binding unchanged; otherwise inflation
    // continues with no parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29122, new Class[]{LayoutInflater.class}, GameActionViewForSidebarBinding.class);
    if (result.isSupported) {
        return (GameActionViewForSidebarBinding)result.result;
    }
    // getDefaultComponent returns whatever component was set on DataBindingUtil, or null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameActionViewForSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte in the argument array (true gives 1, false gives 0), while
    // the type list still names boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29121, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, GameActionViewForSidebarBinding.class);
    if (result.isSupported) {
        return (GameActionViewForSidebarBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameActionViewForSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<GameActionViewForSidebarBinding>inflateInternal(inflater, R.layout.game_action_view_for_sidebar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameActionViewForSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container until one is
    // supplied when it is added.
    return ViewDataBinding.<GameActionViewForSidebarBinding>inflateInternal(inflater, R.layout.game_action_view_for_sidebar, null, false, component);
  }

  public static GameActionViewForSidebarBinding bind(@NonNull View view) {
    // A patch that handles binding returns its own instance; otherwise binding uses the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29123, new Class[]{View.class}, GameActionViewForSidebarBinding.class);
    if (result.isSupported) {
        return (GameActionViewForSidebarBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActionViewForSidebarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of game_action_view_for_sidebar so that the layout's view
    // mapping applies to it.
    return (GameActionViewForSidebarBinding)bind(component, view, R.layout.game_action_view_for_sidebar);
  }
  /**
   * Stays null unless a patch is installed; while it is null every proxy check above falls through
   * to the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
