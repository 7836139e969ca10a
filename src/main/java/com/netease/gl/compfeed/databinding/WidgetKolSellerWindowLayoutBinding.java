/*
 * Exposes the seven views of the seller window layout (an entrance FrameLayout, three images, a
 * fake-bold ellipsis title and two TextViews) as final fields, together with static factories for
 * the widget_kol_seller_window_layout layout. The non-deprecated inflate and bind methods each
 * check PatchProxy first and return its result when supported. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work through
 * ViewDataBinding. A concrete binding constructs instances, handing over views it has already
 * cast.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class WidgetKolSellerWindowLayoutBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flKolPersonalEntrance;

  @NonNull
  public final ImageView ivKolSellerMore;

  @NonNull
  public final ImageView ivKolSellerRedDot;

  @NonNull
  public final ImageView ivKolSellerSelect;

  @NonNull
  public final com.netease.gl.service.base.widget.FakeBoldEllipsisTextView kolSellerTitle;

  @NonNull
  public final TextView tvKolSellerContent;

  @NonNull
  public final TextView tvKolSellerMore;

  public WidgetKolSellerWindowLayoutBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, FrameLayout flKolPersonalEntrance, ImageView ivKolSellerMore,
                                               ImageView ivKolSellerRedDot, ImageView ivKolSellerSelect,
                                               com.netease.gl.service.base.widget.FakeBoldEllipsisTextView kolSellerTitle,
                                               TextView tvKolSellerContent, TextView tvKolSellerMore) {
    // Calls the superclass first, as Java requires, before the final view fields are assigned.
    // Each field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.flKolPersonalEntrance = flKolPersonalEntrance;
    this.ivKolSellerMore = ivKolSellerMore;
    this.ivKolSellerRedDot = ivKolSellerRedDot;
    this.ivKolSellerSelect = ivKolSellerSelect;
    this.kolSellerTitle = kolSellerTitle;
    this.tvKolSellerContent = tvKolSellerContent;
    this.tvKolSellerMore = tvKolSellerMore;
  }

  @NonNull
  public static WidgetKolSellerWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result replaces the whole method. Otherwise inflation goes through the
    // two-argument overload with no parent and no attaching.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31891, new Class[]{LayoutInflater.class}, WidgetKolSellerWindowLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetKolSellerWindowLayoutBinding) result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static WidgetKolSellerWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as a Byte (1 or 0) in the Object array, and boolean.class is listed
    // in the Class array so the call site is described by its declared parameter types.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31890, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetKolSellerWindowLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetKolSellerWindowLayoutBinding) result.result;
    } else {
      // Forwards the caller's root and attachToRoot unchanged and adds only the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static WidgetKolSellerWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The direct inflation path; no proxy check runs here. When root is null, attachToRoot has
    // nothing to attach to.
    return ViewDataBinding.<WidgetKolSellerWindowLayoutBinding>inflateInternal(inflater, R.layout.widget_kol_seller_window_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetKolSellerWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
    // Uses a null parent and false, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<WidgetKolSellerWindowLayoutBinding>inflateInternal(inflater, R.layout.widget_kol_seller_window_layout, null, false, component);
  }

  public static WidgetKolSellerWindowLayoutBinding bind(@NonNull View view) {
    // If the proxy does not support the call, binding falls through to the component overload with
    // the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31892, new Class[]{View.class}, WidgetKolSellerWindowLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetKolSellerWindowLayoutBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static WidgetKolSellerWindowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from widget_kol_seller_window_layout. The returned ViewDataBinding is
    // cast without a check.
    return (WidgetKolSellerWindowLayoutBinding) bind(component, view, R.layout.widget_kol_seller_window_layout);
  }
}
