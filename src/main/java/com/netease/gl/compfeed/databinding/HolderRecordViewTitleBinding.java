/*
 * Gives typed access to the single time TextView of the holder_record_view_title layout and
 * creates that binding. Public inflate and bind overloads that take no component first let a
 * Robust hot patch supply the result. They otherwise call the deprecated overloads with
 * DataBindingUtil's default component. Those overloads go through ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the title layout id.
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

/**
 * The abstract type callers keep; the library returns the concrete subclass for the title layout
 * behind it.
 */
public abstract class HolderRecordViewTitleBinding extends ViewDataBinding {
  // Robust hot-patch redirect; when a patch supports a method, its result is used instead
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView time;

  /**
   * The only view is handed in already located, and _localFieldCount is forwarded to
   * ViewDataBinding without change.
   */
  public HolderRecordViewTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
  }

  @NonNull
  public static HolderRecordViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Only the inflater is boxed, with LayoutInflater.class as its type. The target is null
    // because the method is static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29581, new Class[]{LayoutInflater.class}, HolderRecordViewTitleBinding.class);
    // Without a patch, the title layout is inflated with no parent and the default component,
    // which stays null until one is registered.
    return result.isSupported ? (HolderRecordViewTitleBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderRecordViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach flag is boxed as Byte 1 or 0 for the patch lookup; boolean.class keeps the
    // overload signature distinct.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29580, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderRecordViewTitleBinding.class);
    // Hands the same root and attach flag to the overload that takes a component.
    return result.isSupported ? (HolderRecordViewTitleBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderRecordViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the title view is added to root. With false,
    // root only supplies layout parameters.
    return (HolderRecordViewTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_record_view_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderRecordViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching, so the caller adds the returned root to a container later.
    return (HolderRecordViewTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_record_view_title, null, false, component);
  }

  public static HolderRecordViewTitleBinding bind(@NonNull View view) {
    // The patch check for wrapping a view inflated elsewhere.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29582, new Class[]{View.class}, HolderRecordViewTitleBinding.class);
    return result.isSupported ? (HolderRecordViewTitleBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderRecordViewTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The title layout id lets the library choose this binding for the view; a view from another
    // layout does not match.
    return (HolderRecordViewTitleBinding)ViewDataBinding.bind(component, view, R.layout.holder_record_view_title);
  }
}
