/*
 * Defines the typed handle for the widget_otp layout. It holds fourteen view references: six digit
 * frames, six FontTextView digit views, the LinearLayout row and a ProgressBar. Static factories
 * either inflate that layout or bind a view that is already inflated. Each non-deprecated factory
 * first passes its call to PatchProxy and returns the proxy's result when that result is
 * supported. Otherwise it hands DataBindingUtil's default component to a deprecated overload, and
 * that overload calls into ViewDataBinding to do the real inflation or binding.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.ui.FontTextView;

public abstract class WidgetOtpBinding extends ViewDataBinding {
  /**
   * Static hook passed to the PatchProxy.proxy call in each non-deprecated factory. A subclass
   * that declares a field of the same name hides this one rather than sharing it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The six frames, indexes 0 to 5, are separate fields rather than an array, so code that walks
   * the slots must name each one in turn.
   */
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

  /**
   * Text views for digit slots 0 to 5, each typed as FontTextView rather than a plain TextView.
   */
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

  /**
   * Row view for the digit slots, exposed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout otpDigits;

  @NonNull
  public final ProgressBar otpProgress;

  public WidgetOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static WidgetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy result reports isSupported, its result replaces the rest of this method and
    // is cast to this type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80634, new Class[]{LayoutInflater.class}, WidgetOtpBinding.class);
    if(proxyResult.isSupported){
      return (WidgetOtpBinding) proxyResult.result;
    }
    // Goes through the two-argument overload, which inflates with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte (true becomes 1, false becomes 0) so the argument array
    // holds only objects, while the Class array still lists boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot? 1 : 0))}, null, changeQuickRedirect, true, 80633, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetOtpBinding.class);
    if(proxyResult.isSupported){
      return (WidgetOtpBinding) proxyResult.result;
    }
    // Keeps the caller's root and attachToRoot; only the component is filled in with the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.widget_otp through DataBindingUtil and returns the binding
    // it creates. With a non-null root and attachToRoot true, LayoutInflater adds the new view to
    // root.
    return ViewDataBinding.<WidgetOtpBinding>inflateInternal(inflater, R.layout.widget_otp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater builds no layout params from a parent, so the layout_
    // attributes on the root element take no effect until the view is added somewhere.
    return ViewDataBinding.<WidgetOtpBinding>inflateInternal(inflater, R.layout.widget_otp, null, false, component);
  }

  public static WidgetOtpBinding bind(@NonNull View view) {
    // Same proxy check as the inflate factories, keyed on the single View argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80635, new Class[]{View.class}, WidgetOtpBinding.class);
    if(proxyResult.isSupported){
      return (WidgetOtpBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the widget_otp layout id so the library picks the binding class for that layout; the
    // result is cast to this type.
    return (WidgetOtpBinding)bind(component, view, R.layout.widget_otp);
  }
}
