/*
 * Declares the abstract binding for the game_action_view_for_redbook_header layout. It holds the
 * layout's action TextView, a GameMergeLoading view and a GameCircleProgress view as final fields
 * filled by a subclass constructor. Static factories create an instance by inflating the layout or
 * by binding an existing view. Each non-deprecated factory gives PatchProxy.proxy the first chance
 * to return a result and otherwise passes DataBindingUtil's default component to a deprecated
 * overload that calls ViewDataBinding.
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

public abstract class GameActionViewForRedbookHeaderBinding extends ViewDataBinding {
  /**
   * Static redirect passed to each PatchProxy.proxy call; it is not assigned here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gameActionBtn;

  @NonNull
  public final GameMergeLoading pgLoading;

  @NonNull
  public final GameCircleProgress progressBar;

  /**
   * Only assigns the three views; _bindingComponent, _root and _localFieldCount go straight to
   * ViewDataBinding.
   */
  public GameActionViewForRedbookHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gameActionBtn, GameMergeLoading pgLoading,
      GameCircleProgress progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
  }

  @NonNull
  public static GameActionViewForRedbookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result is cast and returned as is, bypassing the inflation below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},(Object)null,changeQuickRedirect,true,29118,new Class[]{LayoutInflater.class},GameActionViewForRedbookHeaderBinding.class);
    if(result.isSupported){
      return (GameActionViewForRedbookHeaderBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameActionViewForRedbookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The argument array must follow the order of the Class array: LayoutInflater, ViewGroup, then
    // the boolean packed as a Byte of 1 or 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},(Object)null,changeQuickRedirect,true,29117,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},GameActionViewForRedbookHeaderBinding.class);
    if(result.isSupported){
      return (GameActionViewForRedbookHeaderBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameActionViewForRedbookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated view to root;
    // with false, root only lends layout parameters.
    return ViewDataBinding.<GameActionViewForRedbookHeaderBinding>inflateInternal(inflater, R.layout.game_action_view_for_redbook_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameActionViewForRedbookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameActionViewForRedbookHeaderBinding>inflateInternal(inflater, R.layout.game_action_view_for_redbook_header, null, false, component);
  }

  public static GameActionViewForRedbookHeaderBinding bind(@NonNull View view) {
    // Same proxy check as the inflate factories, with the view as the only argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},(Object)null,changeQuickRedirect,true,29119,new Class[]{View.class},GameActionViewForRedbookHeaderBinding.class);
    if(result.isSupported){
      return (GameActionViewForRedbookHeaderBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActionViewForRedbookHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view as the root of game_action_view_for_redbook_header and casts the result
    // to this type.
    return (GameActionViewForRedbookHeaderBinding)bind(component, view, R.layout.game_action_view_for_redbook_header);
  }
}
