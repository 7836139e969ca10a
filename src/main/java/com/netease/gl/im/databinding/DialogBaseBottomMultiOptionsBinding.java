/*
 * Binds the dialog_base_bottom_multi_options layout: the outer LinearLayout, one option row, a
 * divider, and a cancel text. Static factories either inflate the layout or wrap an existing view
 * of it. The non-deprecated entries first let a patch redirect supply the result. If it does not,
 * they forward DataBindingUtil's default component to the deprecated overloads, which give the
 * layout id to ViewDataBinding. The four view fields are set once in the constructor and never
 * change.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class DialogBaseBottomMultiOptionsBinding extends ViewDataBinding {
  /**
   * PatchProxy.proxy reads this hook at the top of each patchable method; when the result is
   * supported, that result is returned in place of the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Typed as a plain View, so no widget-specific calls are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOption;

  /**
   * Arguments follow alphabetical field order; mainLayout may be the layout's root itself, as the
   * subclass passes it.
   */
  public DialogBaseBottomMultiOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, LinearLayout mainLayout, TextView tvCancel,
      TextView tvOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.mainLayout = mainLayout;
    this.tvCancel = tvCancel;
    this.tvOption = tvOption;
  }

  @NonNull
  public static DialogBaseBottomMultiOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the redirect's binding when it supports the call, skipping the inflation below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77676, new Class[]{LayoutInflater.class}, DialogBaseBottomMultiOptionsBinding.class);
    if (result.isSupported) {
          return (DialogBaseBottomMultiOptionsBinding)result.result;
        }
    
    // Inflates with no parent, so the result is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBaseBottomMultiOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as a Byte, 1 or 0, so it can sit among the Object arguments.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77675, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogBaseBottomMultiOptionsBinding.class);
    if (result.isSupported) {
          return (DialogBaseBottomMultiOptionsBinding)result.result;
        }
    
    // The root is attached only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseBottomMultiOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects dialog_base_bottom_multi_options for ViewDataBinding to inflate and
    // map.
    return ViewDataBinding.<DialogBaseBottomMultiOptionsBinding>inflateInternal(inflater, R.layout.dialog_base_bottom_multi_options, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBaseBottomMultiOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attaching.
    return ViewDataBinding.<DialogBaseBottomMultiOptionsBinding>inflateInternal(inflater, R.layout.dialog_base_bottom_multi_options, null, false, component);
  }

  public static DialogBaseBottomMultiOptionsBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77677, new Class[]{View.class}, DialogBaseBottomMultiOptionsBinding.class);
    if (result.isSupported) {
          return (DialogBaseBottomMultiOptionsBinding)result.result;
        }
    
    // Reuses an existing view instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBaseBottomMultiOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be this layout's root; the result is cast to this binding type.
    return (DialogBaseBottomMultiOptionsBinding)bind(component, view, R.layout.dialog_base_bottom_multi_options);
  }
}
