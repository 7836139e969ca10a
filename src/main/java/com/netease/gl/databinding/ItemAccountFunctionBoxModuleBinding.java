/*
 * Holds typed references to the views of the item_account_function_box_module layout: a
 * RecyclerView, the LinearLayout at the top of the layout, and a module-name TextView, all in
 * final fields set once. bind wraps a view that is already inflated, and inflate builds the
 * layout. The public one-argument and three-argument forms first offer the call to PatchProxy
 * through changeQuickRedirect and return its result when isSupported is true. Otherwise they
 * delegate to the deprecated overloads with the default component, which hand this layout's id to
 * ViewDataBinding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemAccountFunctionBoxModuleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvModuleName;

  /**
   * The root parameter is the LinearLayout field, kept apart from _root, which ViewDataBinding
   * stores as the binding root. The subclass passes the view it mapped from _root, so both refer
   * to one view.
   */
  public ItemAccountFunctionBoxModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LinearLayout root, TextView tvModuleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvModuleName = tvModuleName;
  }

  public static ItemAccountFunctionBoxModuleBinding bind(@NonNull View view) {
    // When the patch hook reports isSupported, its result replaces the whole call, including the
    // lookup of the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72616, new Class[]{View.class}, ItemAccountFunctionBoxModuleBinding.class);
    if (result.isSupported) {
      return (ItemAccountFunctionBoxModuleBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountFunctionBoxModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view was inflated from item_account_function_box_module. A view
    // from another layout yields a different binding class.
    return (ItemAccountFunctionBoxModuleBinding)bind(component, view, R.layout.item_account_function_box_module);
  }

  @NonNull
  public static ItemAccountFunctionBoxModuleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72615, new Class[]{LayoutInflater.class}, ItemAccountFunctionBoxModuleBinding.class);
    if (result.isSupported) {
      return (ItemAccountFunctionBoxModuleBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAccountFunctionBoxModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag travels to the proxy as a Byte, 1 or 0, next to the inflater and the
    // parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 72614, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemAccountFunctionBoxModuleBinding.class);
    if (result.isSupported) {
      return (ItemAccountFunctionBoxModuleBinding) result.result;
    }
    // When this is used from a list adapter, pass the parent with attachToRoot false. The row then
    // gets the parent's layout params without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountFunctionBoxModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemAccountFunctionBoxModuleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_account_function_box_module, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAccountFunctionBoxModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null here, so the root LinearLayout gets no layout params from a container.
    return (ItemAccountFunctionBoxModuleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_account_function_box_module, null, false, component);
  }

  /**
   * This is the same patch hook for every proxied static method here. No code in this class
   * assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
