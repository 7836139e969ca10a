/*
 * Exposes the two child views of the item_cc_history_title layout as final fields and provides
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each factory without a component argument first calls PatchProxy.proxy. When the result reports
 * isSupported, that result is returned as is. Otherwise the call falls through to the overload
 * that takes DataBindingUtil.getDefaultComponent(). The component overloads pass the fixed layout
 * id to ViewDataBinding's bind or inflateInternal and cast the returned binding to this type.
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

public abstract class ItemCcHistoryTitleBinding extends ViewDataBinding {
  /**
   * Read by every PatchProxy.proxy call in this class, so a value assigned here reaches all of its
   * factories at once.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View editSpace;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views it receives. Callers must pass them in parameter order, editSpace then
   * tvTitle, because both are plain View subtypes from the caller's point of view and a swap is
   * caught only by the cast.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  public ItemCcHistoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View editSpace, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSpace = editSpace;
    this.tvTitle = tvTitle;
  }

  public static ItemCcHistoryTitleBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29815, new Class[]{View.class}, ItemCcHistoryTitleBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcHistoryTitleBinding) proxyResult.result;
    }
    // Reached only when the proxy declines the call; the default component is then resolved at
    // call time rather than cached.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCcHistoryTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCcHistoryTitleBinding)bind(component, view, R.layout.item_cc_history_title);
  }

  @NonNull
  public static ItemCcHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29814, new Class[]{LayoutInflater.class}, ItemCcHistoryTitleBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcHistoryTitleBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCcHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The proxy receives its arguments as an Object array, so attachToRoot is boxed as a Byte of 1
    // or 0, while the matching Class entry stays Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29813, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCcHistoryTitleBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcHistoryTitleBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCcHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path yields the same view tree; root may be
    // null when attachToRoot is false.
    return (ItemCcHistoryTitleBinding)inflateInternal(inflater, R.layout.item_cc_history_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCcHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with a null root and attachToRoot false, so the
    // inflated view is never attached to a parent by this call.
    return (ItemCcHistoryTitleBinding)inflateInternal(inflater, R.layout.item_cc_history_title, null, false, component);
  }
}
