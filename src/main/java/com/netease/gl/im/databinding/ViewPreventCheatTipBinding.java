/*
 * Exposes a FrameLayout and a TextView of the view_prevent_cheat_tip layout and provides factories
 * that inflate that layout or bind to a view already inflated from it. Each non-deprecated factory
 * first asks PatchProxy whether a patch takes the call. If not, it passes DataBindingUtil's
 * default component to a deprecated overload, which does the work through ViewDataBinding. A
 * concrete subclass supplies both views through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ViewPreventCheatTipBinding extends ViewDataBinding {
  /**
   * Static hook read by this class's PatchProxy.proxy calls to decide whether a patch replaces a
   * method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final TextView tvTip;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then keeps the two views
   * that the subclass located, in this parameter order.
   */
  public ViewPreventCheatTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutClose, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutClose = layoutClose;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ViewPreventCheatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as Byte 1 or 0 so it fits the Object array, and Boolean.TYPE records
    // its declared type; true becomes (byte) 1.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot? (byte) 1:(byte) 0)},null,changeQuickRedirect,true,78761,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},ViewPreventCheatTipBinding.class);
    // A supported result comes from a patch, so it is cast and returned and no inflation happens
    // here.
    if(proxyResult.isSupported) {
      return (ViewPreventCheatTipBinding) proxyResult.result;
    }
    // Default path: the four-argument overload inflates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPreventCheatTipBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,78762,new Class[]{LayoutInflater.class},ViewPreventCheatTipBinding.class);
    if(proxyResult.isSupported) {
      return (ViewPreventCheatTipBinding) proxyResult.result;
    }
    // Inflates without a parent and without attaching, so the caller must add the root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPreventCheatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching only if attachToRoot is true, and
    // returns the binding made for it.
    return ViewDataBinding.<ViewPreventCheatTipBinding>inflateInternal(inflater, R.layout.view_prevent_cheat_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPreventCheatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no layout params are built for the root from its layout attributes.
    return ViewDataBinding.<ViewPreventCheatTipBinding>inflateInternal(inflater, R.layout.view_prevent_cheat_tip, null, false, component);
  }

  public static ViewPreventCheatTipBinding bind(@NonNull View view) {
    // A handled patch returns its binding instead of the lookup below.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,78763,new Class[]{View.class},ViewPreventCheatTipBinding.class);
    if(proxyResult.isSupported) {
      return (ViewPreventCheatTipBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPreventCheatTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an existing view under this layout id; the cast holds only
    // if view was inflated from this layout.
    return (ViewPreventCheatTipBinding)bind(component, view, R.layout.view_prevent_cheat_tip);
  }
}
