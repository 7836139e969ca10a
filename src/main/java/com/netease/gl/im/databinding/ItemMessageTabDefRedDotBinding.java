/*
 * Holds the single red-dot TextView of the item_message_tab_def_red_dot layout and supplies static
 * inflate and bind helpers for it. Each non-deprecated helper gives a Robust redirect in
 * changeQuickRedirect the first chance to answer. It then delegates to a deprecated overload with
 * DataBindingUtil's default component, which calls ViewDataBinding to inflate or bind the layout.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;

public abstract class ItemMessageTabDefRedDotBinding extends ViewDataBinding {

  /**
   * Shared by all proxy checks in this class; only a supported result from it bypasses the normal
   * path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvRedDot;

  /**
   * The red-dot view is stored as given, and the field count is forwarded to the base class.
   */
  public ItemMessageTabDefRedDotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRedDot = tvRedDot;
  }

  @NonNull
  public static ItemMessageTabDefRedDotBinding inflate(@NonNull LayoutInflater inflater) {
    // The redirect sees the inflater, its type and the expected return class, with true marking a
    // static call.
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {inflater }, null, changeQuickRedirect, true, 78125, new Class[] {LayoutInflater.class }, ItemMessageTabDefRedDotBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMessageTabDefRedDotBinding)proxyResult1.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageTabDefRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Wrapping attachToParent as a Byte of 1 or 0 lets it sit in the object array.
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 78124, new Class[] {LayoutInflater.class,ViewGroup.class,boolean.class }, ItemMessageTabDefRedDotBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMessageTabDefRedDotBinding)proxyResult1.result;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageTabDefRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates item_message_tab_def_red_dot, adding it to parent only when attachToParent is true.
    return ViewDataBinding.<ItemMessageTabDefRedDotBinding>inflateInternal(inflater, R.layout.item_message_tab_def_red_dot, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemMessageTabDefRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no container, leaving the caller to attach the root.
    return ViewDataBinding.<ItemMessageTabDefRedDotBinding>inflateInternal(inflater, R.layout.item_message_tab_def_red_dot, null, false, component);
  }

  public static ItemMessageTabDefRedDotBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {view }, null, changeQuickRedirect, true, 78126, new Class[] {View.class }, ItemMessageTabDefRedDotBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMessageTabDefRedDotBinding)proxyResult1.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageTabDefRedDotBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of this layout id on view; the cast holds only for a
    // view inflated from this layout.
    return (ItemMessageTabDefRedDotBinding)bind(component, view, R.layout.item_message_tab_def_red_dot);
  }
}
