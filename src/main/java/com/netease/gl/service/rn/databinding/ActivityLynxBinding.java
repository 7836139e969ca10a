/*
 * Typed binding for the activity_lynx layout. It holds final references to the toolbar, status
 * bar, title, close and more buttons, background views and the Lynx container, which the
 * implementation class fills from the mapped views. Each inflate overload forwards to the next one
 * down, ending in ViewDataBinding.inflateInternal with the activity_lynx layout and, unless the
 * caller gave one, the default binding component. bind likewise goes through ViewDataBinding.bind,
 * which reaches the module's mapper and its tag check.
 */
package com.netease.gl.service.rn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.gl.service.rn.R;

public abstract class ActivityLynxBinding extends ViewDataBinding {
  /**
   * When a patch sets this, the non-deprecated factories can return a patched binding instead of
   * running their own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout layoutLynxRoot;

  @NonNull
  public final FrameLayout layoutMore;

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
  public final TextView tvTitle;

  /**
   * Called by the generated implementation, which passes each view already cast from its binding
   * slot; _localFieldCount is the number of observed fields.
   */
  public ActivityLynxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivMore, RelativeLayout layoutLynxRoot, FrameLayout layoutMore,
      RelativeLayout rootView, StatusBarView statusBar, Toolbar toolbar, ImageView toolbarBgColor,
      JCropImageView toolbarBgImg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.layoutLynxRoot = layoutLynxRoot;
    this.layoutMore = layoutMore;
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.toolbarBgColor = toolbarBgColor;
    this.toolbarBgImg = toolbarBgImg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityLynxBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 94572, new Class[]{LayoutInflater.class}, ActivityLynxBinding.class);
    if (result.isSupported) {
      return (ActivityLynxBinding) result.result;
    }
    // Inflates without a parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLynxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte (1 or 0) so that it can go into the Object array passed to
    // the proxy.
    Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 94571, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityLynxBinding.class);
    if (result.isSupported) {
      return (ActivityLynxBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the one below have no patch check, so a patch applied to the public
   * overloads does not affect callers that use them directly.
   */
  @Deprecated
  @NonNull
  public static ActivityLynxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLynxBinding>inflateInternal(inflater, com.netease.gl.service.rn.R.layout.activity_lynx, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLynxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityLynxBinding>inflateInternal(inflater, R.layout.activity_lynx, null, false, component);
  }

  /**
   * Binds an already inflated view, whose root tag must match what the mapper expects; otherwise
   * the mapper throws.
   */
  public static ActivityLynxBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 94573, new Class[]{View.class}, ActivityLynxBinding.class);
    if (result.isSupported) {
      return (ActivityLynxBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLynxBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so that the mapper can pick ActivityLynxBindingImpl.
    return (ActivityLynxBinding)bind(component, view, com.netease.gl.service.rn.R.layout.activity_lynx);
  }
}
