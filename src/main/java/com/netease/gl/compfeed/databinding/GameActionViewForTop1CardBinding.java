/*
 * Holds typed references to the top-1 card action layout's button, loading and circular progress
 * views, and provides static ways to inflate that layout or bind an existing view to it. Each of
 * the three non-deprecated overloads first asks the Robust patch hook whether a patch handles the
 * call and returns the patch's binding if so. Otherwise the call goes to a deprecated overload
 * with DataBindingUtil's default component, which calls ViewDataBinding with
 * R.layout.game_action_view_for_top1_card. The views are set once in the constructor by the
 * concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.view.GameCircleProgress;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;

public abstract class GameActionViewForTop1CardBinding extends ViewDataBinding {
  @NonNull
  public final TextView gameActionBtn;

  @NonNull
  public final GameMergeLoading pgLoading;

  @NonNull
  public final GameCircleProgress progressBar;

  /**
   * The subclass passes the views it found in the layout and the number of observable fields it
   * tracks, which is 0 for this layout.
   */
  public GameActionViewForTop1CardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gameActionBtn, GameMergeLoading pgLoading,
      GameCircleProgress progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
  }

  @NonNull
  public static GameActionViewForTop1CardBinding inflate(@NonNull LayoutInflater inflater) {
    // A patch result is returned as is; without one, inflation goes on with no parent and the
    // default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29126, new Class[]{LayoutInflater.class}, GameActionViewForTop1CardBinding.class);
    if (result.isSupported) {
        return (GameActionViewForTop1CardBinding)result.result;
    }
    // getDefaultComponent may be null, in which case no custom component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameActionViewForTop1CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte in the argument array, 1 for true and 0 for false, while the
    // type list names the primitive boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29125, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, GameActionViewForTop1CardBinding.class);
    if (result.isSupported) {
        return (GameActionViewForTop1CardBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameActionViewForTop1CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<GameActionViewForTop1CardBinding>inflateInternal(inflater, R.layout.game_action_view_for_top1_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameActionViewForTop1CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflated view is neither attached to a parent nor
    // given parent layout parameters.
    return ViewDataBinding.<GameActionViewForTop1CardBinding>inflateInternal(inflater, R.layout.game_action_view_for_top1_card, null, false, component);
  }

  public static GameActionViewForTop1CardBinding bind(@NonNull View view) {
    // A patch that handles this call replaces binding entirely; otherwise the default component is
    // used.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29127, new Class[]{View.class}, GameActionViewForTop1CardBinding.class);
    if (result.isSupported) {
        return (GameActionViewForTop1CardBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActionViewForTop1CardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of game_action_view_for_top1_card; the result is cast to
    // this type.
    return (GameActionViewForTop1CardBinding)bind(component, view, R.layout.game_action_view_for_top1_card);
  }
  /**
   * Stays null unless a patch is installed; while it is null each proxy check above reports
   * unsupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
