/*
 * Declares the binding type for the dialog_n_key layout, exposing five views. Unlike the other
 * dialogs here, the root RelativeLayout is itself a public field named root, alongside a close
 * image, two text views and an InputCodeLayout. Static inflate and bind factories first offer the
 * call to PatchProxy and use its result if supported. Otherwise they fall through to deprecated
 * overloads that pass the layout id and the default DataBindingUtil component to ViewDataBinding.
 * Every view field is final and set once in the constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.InputCodeLayout;
import com.netease.gl.serviceaccount.R;

public abstract class DialogNKeyBinding extends ViewDataBinding {
  /**
   * Static hook that the non-deprecated factories pass to PatchProxy. This class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvNKey;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final InputCodeLayout verifyInput;

  /**
   * Here the root parameter is the layout's top RelativeLayout, which is distinct from _root, the
   * View handed to ViewDataBinding.
   */
  public DialogNKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RelativeLayout root, TextView tvNKey, TextView tvTitle,
      InputCodeLayout verifyInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.root = root;
    this.tvNKey = tvNKey;
    this.tvTitle = tvTitle;
    this.verifyInput = verifyInput;
  }

  @NonNull
  public static DialogNKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // PatchProxy gets the argument, its type and the return type. A supported result is returned
    // instead of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96722, new Class[]{LayoutInflater.class}, DialogNKeyBinding.class);
    if (result.isSupported) {
      return (DialogNKeyBinding) result.result;
    }
    // Goes on with the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0, with boolean.class kept as its declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 96721, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogNKeyBinding.class);
    if (result.isSupported) {
      return (DialogNKeyBinding) result.result;
    }
    // Passes the parent and attach flag through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The ViewGroup parameter named root here is the inflation parent, not the root field.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_n_key, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned view to a hierarchy.
    return ViewDataBinding.<DialogNKeyBinding>inflateInternal(inflater, R.layout.dialog_n_key, null, false, component);
  }

  public static DialogNKeyBinding bind(@NonNull View view) {
    // The same PatchProxy check, keyed on the view alone.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96723, new Class[]{View.class}, DialogNKeyBinding.class);
    if (result.isSupported) {
      return (DialogNKeyBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (DialogNKeyBinding)bind(component, view, R.layout.dialog_n_key);
  }
}
