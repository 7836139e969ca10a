/*
 * Binds the item_member_title layout, whose only exposed view is the title TextView, and provides
 * static ways to inflate it or to wrap a view already inflated from it. The non-deprecated
 * factories let a Robust redirect in changeQuickRedirect answer first. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which do the actual inflate or
 * bind.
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

public abstract class ItemMemberTitleBinding extends ViewDataBinding {

  /**
   * Static redirect consulted by every PatchProxy.proxy call in this class; a supported result
   * short-circuits the method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvTitle;

  public ItemMemberTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMemberTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the argument, its LayoutInflater type and the return class, so the redirect can pick
    // out this overload.
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {inflater }, null, changeQuickRedirect, true, 78121, new Class[] {LayoutInflater.class }, ItemMemberTitleBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMemberTitleBinding)proxyResult1.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels as a Byte of 1 or 0, since the proxy takes an object array.
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 78120, new Class[] {LayoutInflater.class,ViewGroup.class,boolean.class }, ItemMemberTitleBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMemberTitleBinding)proxyResult1.result;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemberTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent; otherwise parent, which may be
    // null, only supplies layout parameters.
    return ViewDataBinding.<ItemMemberTitleBinding>inflateInternal(inflater, R.layout.item_member_title, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemMemberTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemMemberTitleBinding>inflateInternal(inflater, R.layout.item_member_title, null, false, component);
  }

  public static ItemMemberTitleBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {view }, null, changeQuickRedirect, true, 78122, new Class[] {View.class }, ItemMemberTitleBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMemberTitleBinding)proxyResult1.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemberTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an item_member_title inflation; the layout id selects
    // the binding, and the result is cast to this type.
    return (ItemMemberTitleBinding)bind(component, view, R.layout.item_member_title);
  }
}
