/*
 * Exposes the six views of the activity_float layout as final fields and offers static factories
 * that either inflate that layout or wrap a view that already holds it. The two common entry
 * points, inflate with an inflater and bind with a view, first ask PatchProxy whether a
 * replacement handles the call and return its result if so. Otherwise they fall through to the
 * component-taking overloads, passing the default binding component. Those overloads hand the
 * layout resource id to the data binding base class, which returns a binding whose fields were set
 * through the constructor below.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.scroll.FloatScrollLayoutV2;

public abstract class ActivityFloatBinding extends ViewDataBinding {
  /**
   * Static patch hook passed to PatchProxy.proxy by each proxied factory; the proxy's isSupported
   * answer decides whether the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final FloatScrollLayoutV2 layoutMain;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final View viewMask;

  /**
   * Called by the subclass with views already found in the inflated tree; each is stored as given,
   * and _localFieldCount tells the base class how many observable fields it must track.
   */
  public ActivityFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, FrameLayout layoutContainer, FrameLayout layoutHeader,
      FloatScrollLayoutV2 layoutMain, StatusBarView statusBar, View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.layoutContainer = layoutContainer;
    this.layoutHeader = layoutHeader;
    this.layoutMain = layoutMain;
    this.statusBar = statusBar;
    this.viewMask = viewMask;
  }

  @NonNull
  public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityFloatBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class};
    Object[] params = new Object[]{inflater};
    // The null receiver marks a static call; if the proxy reports the call as supported, its
    // result is cast and returned and no inflation happens here.
    PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80426, argTypes, ActivityFloatBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityFloatBinding) proxyResult.result;
    }
    // Reaches the two-argument overload, which inflates with no parent and attachToRoot false, so
    // the returned root is not added to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ActivityFloatBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // the patch proxy receives the flag boxed as a Byte
    Object[] params = new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80425, argTypes, ActivityFloatBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityFloatBinding) proxyResult.result;
    }
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params for the inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates by resource id, so a layout whose views differ from these field
    // types fails when the binding is built.
    return ViewDataBinding.<ActivityFloatBinding>inflateInternal(inflater, R.layout.activity_float, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFloatBinding>inflateInternal(inflater, R.layout.activity_float, null, false, component);
  }

  public static ActivityFloatBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityFloatBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{View.class};
    Object[] params = new Object[]{view};
    PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80427, argTypes, ActivityFloatBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityFloatBinding) proxyResult.result;
    }
    // Wraps a view that already contains this layout's tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFloatBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind builds the binding from the layout id; the cast assumes that id yields
    // this type.
    return (ActivityFloatBinding)bind(component, view, R.layout.activity_float);
  }
}
