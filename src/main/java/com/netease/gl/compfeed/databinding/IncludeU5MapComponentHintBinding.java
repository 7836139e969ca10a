/*
 * Wraps the include_u5_map_component_hint layout and exposes its single tvHint view. Like the
 * other binding base classes, its public factories try PatchProxy first and otherwise delegate
 * through the deprecated overloads, which use DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class IncludeU5MapComponentHintBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * This field is final and is set once in the constructor from the view the subclass passes in.
   */
  @NonNull
  public final FakeBoldFontTextView tvHint;

  /**
   * The subclass passes a local field count of 0 and the text view it found at slot 1.
   */
  public IncludeU5MapComponentHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FakeBoldFontTextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHint = tvHint;
  }

  /**
   * A non-null root with attachToRoot true adds the inflated hint layout to root. A null root
   * leaves it detached.
   */
  @NonNull
  public static IncludeU5MapComponentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch proxy receives the boolean argument boxed as a Byte
    Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The Class array runs parallel to the value array. The receiver is null because the factory
    // is static.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 29749, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeU5MapComponentHintBinding.class);
    return proxyResult.isSupported ? (IncludeU5MapComponentHintBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeU5MapComponentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, and inflateInternal inflates
    // R.layout.include_u5_map_component_hint.
    return ViewDataBinding.<IncludeU5MapComponentHintBinding>inflateInternal(inflater, R.layout.include_u5_map_component_hint, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeU5MapComponentHintBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy declines, this delegates with the default component and no parent.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29750, new Class[]{LayoutInflater.class}, IncludeU5MapComponentHintBinding.class);
    return proxyResult.isSupported ? (IncludeU5MapComponentHintBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeU5MapComponentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated layout is returned detached.
    return ViewDataBinding.<IncludeU5MapComponentHintBinding>inflateInternal(inflater, R.layout.include_u5_map_component_hint, null, false, component);
  }

  public static IncludeU5MapComponentHintBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29751, new Class[]{View.class}, IncludeU5MapComponentHintBinding.class);
    // The view should be the root of an already-inflated hint layout, and no new views are
    // created.
    return proxyResult.isSupported ? (IncludeU5MapComponentHintBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeU5MapComponentHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding type for the view, and the cast narrows the
    // result.
    return (IncludeU5MapComponentHintBinding)bind(component, view, R.layout.include_u5_map_component_hint);
  }
}
