/*
 * Gives typed handles to the dialog_common_simple layout: title, info, left and right text views
 * plus a bottom gap View. They are final fields that the constructor fills once. The public
 * inflate and bind factories first let PatchProxy supply a result. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind with R.layout.dialog_common_simple.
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

public abstract class DialogCommonSimpleBinding extends ViewDataBinding {
  /**
   * Used by every PatchProxy.proxy call in this class; each factory checks isSupported on the
   * returned result before taking its normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View, matching the cast the subclass applies to its slot.
   */
  @NonNull
  public final View vBottomGap;

  /**
   * Four TextView parameters in a row mean a misordered argument still compiles and would put
   * tvLeft and tvRight on each other's widgets.
   */
  public DialogCommonSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInfo, TextView tvLeft, TextView tvRight, TextView tvTitle, View vBottomGap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vBottomGap = vBottomGap;
  }

  /**
   * The flag travels to the proxy as a Byte, e.g. true becomes 1.
   */
  @NonNull
  public static DialogCommonSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-fix hook
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 28303,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogCommonSimpleBinding.class);
    // A supported result is returned directly, so the layout is not inflated by this call.
    if (proxyResult.isSupported) {
      return (DialogCommonSimpleBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout; with attachToRoot false and a non-null root, the root only shapes
    // the layout params.
    return ViewDataBinding.<DialogCommonSimpleBinding>inflateInternal(inflater, R.layout.dialog_common_simple, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-fix hook
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 28304, new Class[]{LayoutInflater.class},
        DialogCommonSimpleBinding.class);
    if (proxyResult.isSupported) {
      return (DialogCommonSimpleBinding) proxyResult.result;
    }
    // Detached inflation: the deprecated overload receives null for the parent and false for
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonSimpleBinding>inflateInternal(inflater, R.layout.dialog_common_simple, null, false, component);
  }

  public static DialogCommonSimpleBinding bind(@NonNull View view) {
    // Robust hot-fix hook
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 28305, new Class[]{View.class},
        DialogCommonSimpleBinding.class);
    // The proxy's result, when supported, is trusted to be this binding type by the cast.
    if (proxyResult.isSupported) {
      return (DialogCommonSimpleBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view; the cast requires that view to come from
    // dialog_common_simple.
    return (DialogCommonSimpleBinding)bind(component, view, R.layout.dialog_common_simple);
  }
}
