/*
 * Holds the fourteen views of the widget_otp_v2 layout: six FrameLayout cells and six FontTextView
 * digits numbered 0 to 5, plus a LinearLayout and a ProgressBar. Static inflate and bind methods
 * build the binding either from the layout resource or from an existing view. The non-deprecated
 * methods let a supported PatchProxy result answer first and otherwise pass DataBindingUtil's
 * default component to the deprecated overloads. The view references are fixed at construction.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.ui.FontTextView;

public abstract class WidgetOtpV2Binding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout layoutOtpDigit0;

  @NonNull
  public final FrameLayout layoutOtpDigit1;

  @NonNull
  public final FrameLayout layoutOtpDigit2;

  @NonNull
  public final FrameLayout layoutOtpDigit3;

  @NonNull
  public final FrameLayout layoutOtpDigit4;

  @NonNull
  public final FrameLayout layoutOtpDigit5;

  @NonNull
  public final FontTextView otpDigit0;

  @NonNull
  public final FontTextView otpDigit1;

  @NonNull
  public final FontTextView otpDigit2;

  @NonNull
  public final FontTextView otpDigit3;

  @NonNull
  public final FontTextView otpDigit4;

  @NonNull
  public final FontTextView otpDigit5;

  @NonNull
  public final LinearLayout otpDigits;

  @NonNull
  public final ProgressBar otpProgress;

  /**
   * The parameters come as six cells, then six digits, then the row and the progress bar. Callers
   * must keep this exact order, because the cells share one type and the digits share another, so
   * a swap within a group still compiles.
   */
  public WidgetOtpV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutOtpDigit0, FrameLayout layoutOtpDigit1, FrameLayout layoutOtpDigit2,
      FrameLayout layoutOtpDigit3, FrameLayout layoutOtpDigit4, FrameLayout layoutOtpDigit5,
      FontTextView otpDigit0, FontTextView otpDigit1, FontTextView otpDigit2,
      FontTextView otpDigit3, FontTextView otpDigit4, FontTextView otpDigit5,
      LinearLayout otpDigits, ProgressBar otpProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOtpDigit0 = layoutOtpDigit0;
    this.layoutOtpDigit1 = layoutOtpDigit1;
    this.layoutOtpDigit2 = layoutOtpDigit2;
    this.layoutOtpDigit3 = layoutOtpDigit3;
    this.layoutOtpDigit4 = layoutOtpDigit4;
    this.layoutOtpDigit5 = layoutOtpDigit5;
    this.otpDigit0 = otpDigit0;
    this.otpDigit1 = otpDigit1;
    this.otpDigit2 = otpDigit2;
    this.otpDigit3 = otpDigit3;
    this.otpDigit4 = otpDigit4;
    this.otpDigit5 = otpDigit5;
    this.otpDigits = otpDigits;
    this.otpProgress = otpProgress;
  }

  @NonNull
  public static WidgetOtpV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72859,
        new Class[]{LayoutInflater.class}, WidgetOtpV2Binding.class);
    // On a supported result the cast value is returned as it is, and getDefaultComponent is never
    // called.
    if (result.isSupported) {
      return (WidgetOtpV2Binding) result.result;
    }
    // The single-argument form gives an unattached tree with no parent, which the caller must add
    // to a container itself.
    return  com.netease.gl.databinding.WidgetOtpV2Binding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root, LayoutInflater takes layout params from root even when attachToRoot is
   * false; only true also adds the tree to root.
   */
  @NonNull
  public static WidgetOtpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 72858,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetOtpV2Binding.class);
    if (result.isSupported) {
      return (WidgetOtpV2Binding) result.result;
    }
    return  com.netease.gl.databinding.WidgetOtpV2Binding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gives component to inflateInternal as a plain Object, inflates R.layout.widget_otp_v2 and
   * casts the returned binding to this type.
   */
  @Deprecated
  @NonNull
  public static WidgetOtpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (com.netease.gl.databinding.WidgetOtpV2Binding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.widget_otp_v2, root, attachToRoot, component);
  }

  /**
   * Uses a null root and attachToRoot false, the same path the single-argument inflate reaches.
   */
  @Deprecated
  @NonNull
  public static WidgetOtpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (com.netease.gl.databinding.WidgetOtpV2Binding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.widget_otp_v2, null, false, component);
  }

  /**
   * For a view tree that has already been inflated; the view is expected to be the root of
   * widget_otp_v2, the layout id the overload below passes on.
   */
  public static WidgetOtpV2Binding bind(@NonNull View view) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72860,
        new Class[]{View.class}, WidgetOtpV2Binding.class);
    if (result.isSupported) {
      return (WidgetOtpV2Binding) result.result;
    }
    return  com.netease.gl.databinding.WidgetOtpV2Binding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetOtpV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (com.netease.gl.databinding.WidgetOtpV2Binding)bind(component, view, com.netease.gl.R.layout.widget_otp_v2);
  }
}
