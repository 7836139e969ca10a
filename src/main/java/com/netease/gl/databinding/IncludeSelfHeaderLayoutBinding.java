/*
 * Abstract data-binding class for the include_self_header_layout layout. It exposes the
 * ConstraintLayout layoutSelfHeader and a nested binding for the included vip header layout. Its
 * static inflate and bind entries work like the other generated bindings: first the patch proxy is
 * tried, then the call falls back to DataBindingUtil's default component, and finally
 * ViewDataBinding inflates or binds this layout id.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class IncludeSelfHeaderLayoutBinding extends ViewDataBinding {
  /**
   * The patch proxy checks this field for the guarded static entries of this class only.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * This is a child binding object for the included layout, not a plain view, so its rebinding and
   * lifecycle are driven by the concrete subclass.
   */
  @NonNull
  public final IncludeSelfHeaderVipLayoutBinding includeHeaderVipLayout;

  @NonNull
  public final ConstraintLayout layoutSelfHeader;

  /**
   * The subclass passes the child binding and the ConstraintLayout in this order; _localFieldCount
   * covers the child binding as an observed field.
   */
  public IncludeSelfHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeSelfHeaderVipLayoutBinding includeHeaderVipLayout,
      ConstraintLayout layoutSelfHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeaderVipLayout = includeHeaderVipLayout;
    this.layoutSelfHeader = layoutSelfHeader;
  }

  @NonNull
  public static IncludeSelfHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the boolean argument is handed to the patch proxy boxed as a Byte
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72578, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeSelfHeaderLayoutBinding.class);
    // When the proxy handles the call, its result replaces inflation entirely.
    if (proxy.isSupported) {
      return (IncludeSelfHeaderLayoutBinding) proxy.result;
    }
    // Supplies the default component and continues with the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSelfHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72579, new Class[]{LayoutInflater.class}, IncludeSelfHeaderLayoutBinding.class);
    if (proxy.isSupported) {
      return (IncludeSelfHeaderLayoutBinding) proxy.result;
    }
    // Falls back to a detached inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSelfHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, where inflateInternal resolves the binding type for this
    // layout id.
    return ViewDataBinding.<IncludeSelfHeaderLayoutBinding>inflateInternal(inflater, R.layout.include_self_header_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeSelfHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeSelfHeaderLayoutBinding>inflateInternal(inflater, R.layout.include_self_header_layout, null, false, component);
  }

  /**
   * Proxy first, then the default component, as in the inflate entries.
   */
  public static IncludeSelfHeaderLayoutBinding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72580, new Class[]{View.class}, IncludeSelfHeaderLayoutBinding.class);
    if (proxy.isSupported) {
      return (IncludeSelfHeaderLayoutBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSelfHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from include_self_header_layout.
    return (IncludeSelfHeaderLayoutBinding)bind(component, view, R.layout.include_self_header_layout);
  }
}
