/*
 * Holds typed references to the three views of the pop_filter_layout layout (a RecyclerView and
 * two plain Views) and offers static factories that inflate the layout or bind an existing view.
 * Each public factory first checks PatchProxy and returns the patched result when a patch supports
 * the call. Otherwise it hands DataBindingUtil's default component to a deprecated overload, which
 * calls into ViewDataBinding with the fixed layout id. The concrete subclass supplies the three
 * views through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Abstract: ViewDataBinding's inflate and bind paths build the concrete binding, and the factories
 * below return it cast to this type.
 */
public abstract class PopFilterLayoutBinding extends ViewDataBinding {
  // Robust hot-patch redirect; when a patch supports a method, its result is used instead
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View bottomTriandle;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final View topTriandle;

  /**
   * Argument order matters: bottomTriandle and topTriandle share the View type, so swapping them
   * at a call site compiles without error and binds each field to the other view.
   */
  public PopFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomTriandle, RecyclerView filterList, View topTriandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTriandle = bottomTriandle;
    this.filterList = filterList;
    this.topTriandle = topTriandle;
  }

  /**
   * attachToRoot travels into the patch call's argument array as a Byte, 1 or 0. Without a patch,
   * the call falls through to the four-argument overload with the default component.
   */
  @NonNull
  public static PopFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 31417,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        PopFilterLayoutBinding.class);
    if (result.isSupported) {
      return (PopFilterLayoutBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the inflation itself: inflateInternal inflates pop_filter_layout with the given parent,
   * attach flag and component.
   */
  @Deprecated
  @NonNull
  public static PopFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopFilterLayoutBinding>inflateInternal(inflater, R.layout.pop_filter_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The chain ends with a null root and attachToRoot false, so the caller
   * attaches the returned root itself.
   */
  @NonNull
  public static PopFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 31418, new Class[]{LayoutInflater.class}, PopFilterLayoutBinding.class);
    if (result.isSupported) {
      return (PopFilterLayoutBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopFilterLayoutBinding>inflateInternal(inflater, R.layout.pop_filter_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from pop_filter_layout; a supported patch short-circuits the
   * call, as in the inflate methods.
   */
  public static PopFilterLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 31419, new Class[]{View.class}, PopFilterLayoutBinding.class);
    if (result.isSupported) {
      return (PopFilterLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to ViewDataBinding.bind and casts the result to this type.
   */
  @Deprecated
  public static PopFilterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopFilterLayoutBinding)bind(component, view, R.layout.pop_filter_layout);
  }
}
