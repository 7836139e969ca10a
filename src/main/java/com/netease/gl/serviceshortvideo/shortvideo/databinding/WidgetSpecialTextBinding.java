/*
 * Holds typed references to the two views of the special-text layout: a SpecialTextEditText and
 * the RelativeLayout around it. Static bind and inflate methods produce an instance. Their
 * non-deprecated forms first offer the call to a loaded Robust patch through PatchProxy, then use
 * the DataBindingUtil default component and a deprecated overload that passes widget_special_text
 * to ViewDataBinding. The two views are set once in the constructor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.SpecialTextEditText;

/**
 * Left abstract so a subclass performs the view lookup; the factories cast ViewDataBinding's
 * result to this type.
 */
public abstract class WidgetSpecialTextBinding extends ViewDataBinding {
  // Robust patch hook; a loaded patch may take over the static methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final SpecialTextEditText etText;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The subclass supplies the edit text and root layout already cast; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  public WidgetSpecialTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpecialTextEditText etText, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.rootLayout = rootLayout;
  }

  public static WidgetSpecialTextBinding bind(@NonNull View view) {
    // A patch reporting isSupported supplies the returned binding instead of the default path.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120419, new Class[]{View.class}, WidgetSpecialTextBinding.class);
    if (result.isSupported) {
      return (WidgetSpecialTextBinding)result.result;
    }
    // The default component is whatever DataBindingUtil holds, null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSpecialTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The widget_special_text id tells ViewDataBinding which binding to build for the view.
    return (WidgetSpecialTextBinding)bind(component, view, R.layout.widget_special_text);
  }

  @NonNull
  public static WidgetSpecialTextBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120418, new Class[]{LayoutInflater.class}, WidgetSpecialTextBinding.class);
    if (result.isSupported) {
      return (WidgetSpecialTextBinding)result.result;
    }
    // Delegates to the deprecated overload, so the layout is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSpecialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, for PatchProxy's argument
    // array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 120417, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetSpecialTextBinding.class);
    if (result.isSupported) {
      return (WidgetSpecialTextBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetSpecialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only if attachToRoot is true, and
    // binds it; root may be null.
    return (WidgetSpecialTextBinding)inflateInternal(inflater, R.layout.widget_special_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetSpecialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves as a null root with no attach, so the returned root view has no parent yet.
    return (WidgetSpecialTextBinding)inflateInternal(inflater, R.layout.widget_special_text, null, false, component);
  }
}
