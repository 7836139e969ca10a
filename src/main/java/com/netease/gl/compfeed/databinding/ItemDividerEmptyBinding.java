/*
 * Base binding for the item_divider_empty layout. It exposes no child views and takes no
 * variables. Each public entry point first offers the call to the patch hook in
 * changeQuickRedirect. If no patch handles it, the call falls to an overload that adds
 * DataBindingUtil's default component. The deprecated overloads then build the binding through
 * ViewDataBinding. Callers always get an instance of a concrete subclass, because this class is
 * abstract.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * The root view and local field count both pass straight to ViewDataBinding, because this layout
 * has no view fields of its own.
 */
public abstract class ItemDividerEmptyBinding extends ViewDataBinding {
  /**
   * Patch hook shared by every static entry point here. When no installed patch handles a method,
   * PatchProxy reports isSupported false and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The Impl subclass passes 0 for _localFieldCount because the layout observes no fields.
   */
  public ItemDividerEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDividerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirectProxy = ItemDividerEmptyBinding.changeQuickRedirect;
    // This is a static method, so null goes in as the receiver and true as the static flag. The
    // Object[] and Class[] describe the single inflater argument in signature order.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirectProxy , true, 29958, new Class[]{LayoutInflater.class}, ItemDividerEmptyBinding.class);
    if (patchProxyResult.isSupported) {
      return (ItemDividerEmptyBinding)patchProxyResult.result;
    } else {
      // On the unpatched path nothing is attached: the delegate inflates with a null parent and
      // attachToRoot false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemDividerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirectProxy2 = ItemDividerEmptyBinding.changeQuickRedirect;
    // attachToRoot travels in the argument array as a Byte of 1 or 0.
    PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirectProxy2, true, 29957, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDividerEmptyBinding.class);
    if (patchProxyResult2.isSupported) {
      return (ItemDividerEmptyBinding)patchProxyResult2.result;
    } else {
      // root may be null. The view is added to root only when attachToRoot is true.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemDividerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_divider_empty with the given parent settings and
    // returns the binding tied to the new root view.
    return ViewDataBinding.<ItemDividerEmptyBinding>inflateInternal(inflater, R.layout.item_divider_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDividerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same path with a null parent and attachToRoot false, so the view stays detached.
    return ViewDataBinding.<ItemDividerEmptyBinding>inflateInternal(inflater, R.layout.item_divider_empty, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one. The
   * call still goes through the patch hook first.
   */
  public static ItemDividerEmptyBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirectProxy3 = ItemDividerEmptyBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult3 = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirectProxy3, true, 29959, new Class[]{View.class}, ItemDividerEmptyBinding.class);
    if (patchProxyResult3.isSupported) {
      return (ItemDividerEmptyBinding)patchProxyResult3.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemDividerEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id on the given view. The cast
    // holds only if the binding made for item_divider_empty is an ItemDividerEmptyBinding.
    return (ItemDividerEmptyBinding)bind(component, view, R.layout.item_divider_empty);
  }
}
