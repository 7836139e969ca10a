/*
 * Declares the five view fields of merge_redbook_sidebar_game_status, a game image with a border,
 * a status icon, a progress bar and a bottom mask, plus the static bind and inflate entry points.
 * The short overloads check Robust's PatchProxy first. If no patch returns a result, they add
 * DataBindingUtil's default component and delegate to the overload that passes the layout id to
 * ViewDataBinding's bind or inflateInternal. The fields are final, so a binding always refers to
 * the same views it was built with.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class MergeRedbookSidebarGameStatusBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivGameBorder;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View vBottomMask;

  /**
   * The subclass passes each view already cast to its field type, and _localFieldCount for the
   * observable fields it tracks.
   */
  public MergeRedbookSidebarGameStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGame, ImageView ivGameBorder, ImageView ivStatus,
      ProgressBar progressBar, View vBottomMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGame = ivGame;
    this.ivGameBorder = ivGameBorder;
    this.ivStatus = ivStatus;
    this.progressBar = progressBar;
    this.vBottomMask = vBottomMask;
  }

  public static MergeRedbookSidebarGameStatusBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31379, new Class[]{View.class}, MergeRedbookSidebarGameStatusBinding.class);
    if(result.isSupported){
      return (MergeRedbookSidebarGameStatusBinding) result.result;
    }
    // Falls back to DataBindingUtil's default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeRedbookSidebarGameStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding finds or creates the binding for this view by layout id; the cast expects
    // the view to come from merge_redbook_sidebar_game_status.
    return (MergeRedbookSidebarGameStatusBinding)bind(component, view, R.layout.merge_redbook_sidebar_game_status);
  }

  @NonNull
  public static MergeRedbookSidebarGameStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31378, new Class[]{LayoutInflater.class}, MergeRedbookSidebarGameStatusBinding.class);
    if(result.isSupported){
      return (MergeRedbookSidebarGameStatusBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MergeRedbookSidebarGameStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte so it fits the hook's Object array, while boolean.class
    // keeps the declared parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31377, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, MergeRedbookSidebarGameStatusBinding.class);
    if(result.isSupported){
      return (MergeRedbookSidebarGameStatusBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeRedbookSidebarGameStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The views are added under root only when attachToRoot is true; root and attachToRoot are
    // passed to the inflation unchanged.
    return (MergeRedbookSidebarGameStatusBinding)inflateInternal(inflater, R.layout.merge_redbook_sidebar_game_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MergeRedbookSidebarGameStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container is involved.
    return (MergeRedbookSidebarGameStatusBinding)inflateInternal(inflater, R.layout.merge_redbook_sidebar_game_status, null, false, component);
  }
}
