/*
 * Binds the item_u5_square_guide_tab_bold layout, whose single view is a FakeBoldFontTextView
 * exposed as tvTab. It mirrors the plain tab binding, differing only in the view type and the
 * layout resource. Each public method without a component argument first asks the PatchProxy hook
 * and returns the patched result when one is supported. Otherwise it substitutes DataBindingUtil's
 * default component and delegates to a deprecated overload, which calls ViewDataBinding to inflate
 * or attach.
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

public abstract class ItemU5SquareGuideTabBoldBinding extends ViewDataBinding {
  /**
   * Static patch hook consulted by inflate(inflater), inflate(inflater, root, attach) and
   * bind(view); null means no patch applies.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds the root view itself as the concrete subclass wires it, typed as FakeBoldFontTextView
   * rather than plain TextView.
   */
  @NonNull
  public final FakeBoldFontTextView tvTab;

  public ItemU5SquareGuideTabBoldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FakeBoldFontTextView tvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTab = tvTab;
  }

  @NonNull
  public static ItemU5SquareGuideTabBoldBinding inflate(@NonNull LayoutInflater inflater) {
    // When the hook does not support the call, proxyResult.isSupported is false and execution
    // continues to the default-component path.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 26212, new Class[] {LayoutInflater.class}, ItemU5SquareGuideTabBoldBinding.class);
    if (proxyResult.isSupported) {
        return (ItemU5SquareGuideTabBoldBinding) proxyResult.result;
    }
    // Inflates with no parent and no attach; callers that need a parent's layout params should use
    // the three-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemU5SquareGuideTabBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while boolean.class stays
    // in the type array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 26211, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, ItemU5SquareGuideTabBoldBinding.class);
    if (proxyResult.isSupported) {
        return (ItemU5SquareGuideTabBoldBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemU5SquareGuideTabBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as part of
    // inflation.
    return ViewDataBinding.<ItemU5SquareGuideTabBoldBinding>inflateInternal(inflater, R.layout.item_u5_square_guide_tab_bold, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemU5SquareGuideTabBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemU5SquareGuideTabBoldBinding>inflateInternal(inflater, R.layout.item_u5_square_guide_tab_bold, null, false, component);
  }

  public static ItemU5SquareGuideTabBoldBinding bind(@NonNull View view) {
    // Same hook check as the inflate entry points, but for attaching to an already inflated view.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true, 26213, new Class[] {View.class}, ItemU5SquareGuideTabBoldBinding.class);
    if (proxyResult.isSupported) {
        return (ItemU5SquareGuideTabBoldBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemU5SquareGuideTabBoldBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the bold layout id so the lookup yields this binding type; the cast depends on that
    // mapping.
    return (ItemU5SquareGuideTabBoldBinding)bind(component, view, R.layout.item_u5_square_guide_tab_bold);
  }
}
