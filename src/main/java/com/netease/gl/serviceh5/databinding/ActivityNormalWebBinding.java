/*
 * Exposes the views of the activity_normal_web layout as typed final fields, so callers can reach
 * the toolbar, title texts, action icons, progress bar and web view container without looking them
 * up by id. Static inflate methods build a binding by inflating that layout, and bind methods
 * attach one to a view tree that already holds it; either way the subclass constructor fills the
 * fields. The non-deprecated entry points first ask a PatchProxy hook through changeQuickRedirect
 * and, if it handles the call, return its result. Otherwise they add the default binding component
 * and forward to the deprecated overloads, which do the work.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.JCropImageView;
import com.netease.gl.serviceh5.R;

public abstract class ActivityNormalWebBinding extends ViewDataBinding {
  /**
   * Shared static hook slot read by each non-deprecated static entry point; while the hook does
   * not claim a call, the normal inflate or bind path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseNew;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreNew;

  @NonNull
  public final FrameLayout layoutMore;

  @NonNull
  public final RelativeLayout layoutWebRoot;

  @NonNull
  public final LinearLayout llActionLayoutNew;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBgColor;

  @NonNull
  public final JCropImageView toolbarBgImg;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDividerActionNew;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Stores each view already found in the inflated tree, in the fixed order the subclass passes
   * them; the first three arguments go to ViewDataBinding, which keeps the component, root view
   * and count of observed fields.
   */
  public ActivityNormalWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivBack, ImageView ivClose, ImageView ivCloseNew, ImageView ivMore,
      ImageView ivMoreNew, FrameLayout layoutMore, RelativeLayout layoutWebRoot,
      LinearLayout llActionLayoutNew, ProgressBar loadProgress, RelativeLayout rootView,
      StatusBarView statusBar, Toolbar toolbar, ImageView toolbarBgColor, JCropImageView toolbarBgImg,
      TextView tvMore, TextView tvSubTitle, TextView tvTitle, View vDividerActionNew,
      FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivCloseNew = ivCloseNew;
    this.ivMore = ivMore;
    this.ivMoreNew = ivMoreNew;
    this.layoutMore = layoutMore;
    this.layoutWebRoot = layoutWebRoot;
    this.llActionLayoutNew = llActionLayoutNew;
    this.loadProgress = loadProgress;
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.toolbarBgColor = toolbarBgColor;
    this.toolbarBgImg = toolbarBgImg;
    this.tvMore = tvMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDividerActionNew = vDividerActionNew;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static ActivityNormalWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Puts the inflater in the argument array, tags the call with its numeric key and declared
    // parameter types, and lets the hook answer first; its result is cast straight to this type.
    final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 111368, new Class[]{LayoutInflater.class}, ActivityNormalWebBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityNormalWebBinding) proxyResult.result;
    }
    // Falls through to the deprecated overload with the default component; that overload does not
    // consult the hook again.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNormalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean reaches the hook boxed as a Byte, 1 for true and 0 for false, alongside its
    // declared boolean.class type.
    final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, Byte.valueOf((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 111367, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityNormalWebBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityNormalWebBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNormalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_normal_web into root, attaching only when attachToRoot is true, and
    // returns the binding ViewDataBinding makes for that layout; no hook check is made here.
    return ActivityNormalWebBinding.<ActivityNormalWebBinding>inflateInternal(inflater, R.layout.activity_normal_web, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNormalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the inflated root gets
    // no layout params from a parent.
    return ActivityNormalWebBinding.<ActivityNormalWebBinding>inflateInternal(inflater, R.layout.activity_normal_web, null, false, component);
  }

  public static ActivityNormalWebBinding bind(@NonNull View view) {
    final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true, 111369, new Class[]{View.class}, ActivityNormalWebBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityNormalWebBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNormalWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's lookup for this layout id; view must be the root of an
    // inflated activity_normal_web tree, and the cast assumes the returned binding is this type.
    return (ActivityNormalWebBinding)bind(component, view, R.layout.activity_normal_web);
  }
}
