/*
 * Wraps the item_search_hot_square layout with typed access to its icon and label views. Its bind
 * and inflate overloads pass this layout id to the ViewDataBinding helpers and cast the result to
 * this type. Overloads without a component fill in DataBindingUtil's default one. The
 * non-deprecated ones first ask PatchProxy, whose result is returned when it reports the call as
 * supported.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemSearchHotSquareBinding extends ViewDataBinding {
  /**
   * Static hook read by PatchProxy.proxy in the patchable entry points.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivSearchSquare;

  @NonNull
  public final TextView searchSquareTv;

  /**
   * The Impl supplies both views from its binding array and passes 0 local fields, so no
   * observable-field listener slots are created.
   */
  public ItemSearchHotSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearchSquare, TextView searchSquareTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchSquare = ivSearchSquare;
    this.searchSquareTv = searchSquareTv;
  }

  public static ItemSearchHotSquareBinding bind(@NonNull View view) {
    // The target is null and the static flag is true because no instance exists; the class array
    // mirrors the declared parameters.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30688, new Class[]{View.class}, ItemSearchHotSquareBinding.class);
    if (result.isSupported) return (ItemSearchHotSquareBinding)result.result;
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper binds the existing view for this layout id; the cast relies on the Impl subclass
    // being the binding built for it.
    return (ItemSearchHotSquareBinding)bind(component, view, R.layout.item_search_hot_square);
  }

  @NonNull
  public static ItemSearchHotSquareBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30687, new Class[]{LayoutInflater.class}, ItemSearchHotSquareBinding.class);
    if (result.isSupported) return (ItemSearchHotSquareBinding)result.result;
    // Same as the deprecated overload with the default component: no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHotSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 for the Object array, while boolean.class keeps
    // the signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30686, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchHotSquareBinding.class);
    if (result.isSupported) return (ItemSearchHotSquareBinding)result.result;
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout params to the inflated view.
    return (ItemSearchHotSquareBinding)inflateInternal(inflater, R.layout.item_search_hot_square, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root stays detached and has no parent layout
    // params.
    return (ItemSearchHotSquareBinding)inflateInternal(inflater, R.layout.item_search_hot_square, null, false, component);
  }
}
