/*
 * Exposes the views of the activity_group_archive_v2 layout as public final fields and offers
 * static factories that inflate the layout or bind an existing view. The short inflate and bind
 * overloads first ask PatchProxy for a replacement result. Otherwise they add DataBindingUtil's
 * default component and fall through to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with the layout id. A concrete subclass fills the fields
 * by passing already-cast views to the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityGroupArchiveV2Binding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final LinearLayout flBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ListItemLoadWidget loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBackText;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsV2;

  /**
   * Receives views already cast by the subclass and stores each one unchanged in the field of the
   * same name, after the superclass records the component, root and local field count.
   */
  public ActivityGroupArchiveV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flBack, ImageView ivBack, LinearLayout llContent, ListItemLoadWidget loading,
      RecyclerView recyclerView, StatusBarView statusBar, Toolbar toolbar, TextView tvBackText,
      TextView tvTips, TextView tvTipsV2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvBackText = tvBackText;
    this.tvTips = tvTips;
    this.tvTipsV2 = tvTipsV2;
  }

  @NonNull
  public static ActivityGroupArchiveV2Binding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityGroupArchiveV2Binding.changeQuickRedirect;
    Class[] argTypes = new Class[] {LayoutInflater.class};
    // The static call passes null as the target object and true as the static flag; a supported
    // result is returned as is, cast to this type.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 77540, argTypes, ActivityGroupArchiveV2Binding.class);
    // Otherwise this inflates through the two-argument overload, which uses no parent and does not
    // attach the view.
    return patchProxyResult.isSupported ? (ActivityGroupArchiveV2Binding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupArchiveV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ActivityGroupArchiveV2Binding.changeQuickRedirect;
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the args array holds
    // objects; argTypes still records boolean.class.
    Object[] args = new Object[] {inflater, root, attachToRoot ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)};
    Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 77539, argTypes, ActivityGroupArchiveV2Binding.class);
    // Without a supported patch result, the default component is added and root and attachToRoot
    // are passed through unchanged.
    return patchProxyResult.isSupported ? (ActivityGroupArchiveV2Binding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupArchiveV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout activity_group_archive_v2, optionally into root, and returns
    // the binding for the inflated view, cast to this type.
    return (ActivityGroupArchiveV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_archive_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupArchiveV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the inflated
    // view stays detached.
    return (ActivityGroupArchiveV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_archive_v2, null, false, component);
  }

  public static ActivityGroupArchiveV2Binding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityGroupArchiveV2Binding.changeQuickRedirect;
    Class[] argTypes = new Class[] {View.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true, 77541, argTypes, ActivityGroupArchiveV2Binding.class);
    // Follows the same pattern as inflate: a supported patch result wins, otherwise the default
    // component is used.
    return patchProxyResult.isSupported ? (ActivityGroupArchiveV2Binding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupArchiveV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for the view under this layout id, and the result
    // is cast to this type.
    return (ActivityGroupArchiveV2Binding)bind(component, view, R.layout.activity_group_archive_v2);
  }
}
