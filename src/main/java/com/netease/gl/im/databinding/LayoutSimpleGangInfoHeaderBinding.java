/*
 * Gives typed access to three views of the simple gang info header layout: a HeadImageView for the
 * group icon, a ConstraintLayout and the group name TextView. Static inflate and bind methods
 * create the binding. Each public one checks PatchProxy first and otherwise delegates to a
 * deprecated overload with the default binding component. The deprecated overloads call
 * ViewDataBinding with R.layout.layout_simple_gang_info_header and return the binding it builds.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class LayoutSimpleGangInfoHeaderBinding extends ViewDataBinding {
  /**
   * Patch redirect consulted by the three patchable factories; a supported result short-circuits
   * them.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final HeadImageView ivGroupIcon;

  @NonNull
  public final ConstraintLayout layoutGroupHeader;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Receives the views in icon, container, name order, and a subclass must supply them in that
   * order.
   */
  public LayoutSimpleGangInfoHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeadImageView ivGroupIcon, ConstraintLayout layoutGroupHeader,
      TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupIcon = ivGroupIcon;
    this.layoutGroupHeader = layoutGroupHeader;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  public static LayoutSimpleGangInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Static method, so the proxy target is null; when isSupported is set, the patched result is
    // cast and returned.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78461, new Class[] {LayoutInflater.class}, LayoutSimpleGangInfoHeaderBinding.class);
    if (result.isSupported) {
      return (LayoutSimpleGangInfoHeaderBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSimpleGangInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // An Object array cannot hold a primitive, so attachToRoot is sent as a Byte of 1 or 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78460, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutSimpleGangInfoHeaderBinding.class);
    if (result.isSupported) {
      return (LayoutSimpleGangInfoHeaderBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleGangInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the inflated view joins root only when attachToRoot is true.
    return ViewDataBinding.<LayoutSimpleGangInfoHeaderBinding>inflateInternal(inflater, R.layout.layout_simple_gang_info_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleGangInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root view.
    return ViewDataBinding.<LayoutSimpleGangInfoHeaderBinding>inflateInternal(inflater, R.layout.layout_simple_gang_info_header, null, false, component);
  }

  public static LayoutSimpleGangInfoHeaderBinding bind(@NonNull View view) {
    // Runs the patch check before binding an existing view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78462, new Class[] {View.class}, LayoutSimpleGangInfoHeaderBinding.class);
    if (result.isSupported) {
      return (LayoutSimpleGangInfoHeaderBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSimpleGangInfoHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding creates for view; the cast assumes view
    // holds this layout.
    return (LayoutSimpleGangInfoHeaderBinding)bind(component, view, R.layout.layout_simple_gang_info_header);
  }
}
