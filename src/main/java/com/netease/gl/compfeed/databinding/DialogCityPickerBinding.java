/*
 * Gives typed handles to the views of the dialog_city_picker layout: two text views and two
 * WheelDecreaseView wheels, held as final fields that the constructor sets once. Instances come
 * only from the static inflate and bind factories. Each public overload without a component first
 * asks PatchProxy for a replacement result. If there is none, it forwards to its deprecated twin
 * with DataBindingUtil's default component, and that twin reaches ViewDataBinding's
 * inflateInternal or bind with R.layout.dialog_city_picker.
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
import com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView;

public abstract class DialogCityPickerBinding extends ViewDataBinding {
  /**
   * Handed to every PatchProxy.proxy call in this class; the isSupported flag on the returned
   * result decides whether that call's result replaces the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final WheelDecreaseView wvCity;

  @NonNull
  public final WheelDecreaseView wvProvince;

  /**
   * The subclass passes the views in this fixed order, so swapping the wvCity and wvProvince
   * arguments would compile and silently cross the two wheels.
   */
  public DialogCityPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDone, WheelDecreaseView wvCity,
      WheelDecreaseView wvProvince) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.wvCity = wvCity;
    this.wvProvince = wvProvince;
  }

  /**
   * The boolean is boxed as a Byte for the proxy's argument array, e.g. attachToRoot true becomes
   * 1 and false becomes 0.
   */
  @NonNull
  public static DialogCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-fix hook
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 28295,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogCityPickerBinding.class);
    // A supported result short-circuits the method and is cast and returned as the binding, so no
    // inflation happens.
    if (proxyResult.isSupported) {
      return (DialogCityPickerBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding created for it; when
    // attachToRoot is false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<DialogCityPickerBinding>inflateInternal(inflater, R.layout.dialog_city_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-fix hook
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 28296, new Class[]{LayoutInflater.class},
        DialogCityPickerBinding.class);
    if (proxyResult.isSupported) {
      return (DialogCityPickerBinding) proxyResult.result;
    }
    // Delegates without a parent, so the inflated tree is never attached; this is the null root
    // and false flag in the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCityPickerBinding>inflateInternal(inflater, R.layout.dialog_city_picker, null, false, component);
  }

  public static DialogCityPickerBinding bind(@NonNull View view) {
    // Robust hot-fix hook
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 28297, new Class[]{View.class},
        DialogCityPickerBinding.class);
    if (proxyResult.isSupported) {
      return (DialogCityPickerBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCityPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds or creates the binding for an already inflated view; the cast
    // holds only if the view really came from dialog_city_picker.
    return (DialogCityPickerBinding)bind(component, view, R.layout.dialog_city_picker);
  }
}
