/*
 * Holds typed references to the two views of the item_account_function_box_function_item layout:
 * an icon ImageView and a name TextView, stored in final fields that the constructor sets once.
 * Callers get an instance from bind, for a view that is already inflated, or from inflate, which
 * builds the layout. The one-argument and three-argument entry points first ask PatchProxy whether
 * changeQuickRedirect handles the call, and return its result when isSupported is true. Otherwise
 * they fall through to the deprecated overloads with the default binding component, and those pass
 * the layout id to ViewDataBinding and cast what comes back.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemAccountFunctionBoxFunctionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * The class is abstract, so only a subclass constructor can call this. Both views must already
   * be resolved from the inflated tree, and _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  public ItemAccountFunctionBoxFunctionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public static ItemAccountFunctionBoxFunctionItemBinding bind(@NonNull View view) {
    // The argument array and the Class array describe this method's single View parameter. When
    // changeQuickRedirect handles the call, its result is returned and the default binding is
    // skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72612, new Class[]{View.class}, ItemAccountFunctionBoxFunctionItemBinding.class);
    if (result.isSupported) {
      return (ItemAccountFunctionBoxFunctionItemBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountFunctionBoxFunctionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this exact layout, because the layout id passed
    // here decides which binding class is built.
    return (ItemAccountFunctionBoxFunctionItemBinding)bind(component, view, R.layout.item_account_function_box_function_item);
  }

  @NonNull
  public static ItemAccountFunctionBoxFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72611, new Class[]{LayoutInflater.class}, ItemAccountFunctionBoxFunctionItemBinding.class);
    if (result.isSupported) {
      return (ItemAccountFunctionBoxFunctionItemBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAccountFunctionBoxFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so that it can travel in the
    // Object array given to the proxy.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 72610, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemAccountFunctionBoxFunctionItemBinding.class);
    if (result.isSupported) {
      return (ItemAccountFunctionBoxFunctionItemBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountFunctionBoxFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemAccountFunctionBoxFunctionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_account_function_box_function_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAccountFunctionBoxFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // This inflates with a null parent and no attaching, so no parent layout params are applied to
    // the root. Use the three-argument form when the item needs its container's params.
    return (ItemAccountFunctionBoxFunctionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_account_function_box_function_item, null, false, component);
  }

  /**
   * Every proxied static method of this class shares this field, and nothing in this class assigns
   * it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
