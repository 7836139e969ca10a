/*
 * Gives typed access to the single TextView of the item_u5_square_guide_tab layout and builds that
 * binding either by inflating the layout or by attaching to a view that is already inflated. The
 * public entry points without a component argument first ask the PatchProxy hook, and return its
 * result unchanged when the hook reports the call as supported. Otherwise they fill in
 * DataBindingUtil's default component and fall through to the deprecated overloads, which do the
 * real work through ViewDataBinding. A concrete subclass supplies the view lookup and the
 * dirty-flag handling.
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

public abstract class ItemU5SquareGuideTabBinding extends ViewDataBinding {
  /**
   * Hot-patch hook shared by every static entry point of this class; while it stays null,
   * PatchProxy reports no support and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Assigned once in the constructor; the subclass passes the layout's root view here, so this
   * TextView and getRoot() are the same view.
   */
  @NonNull
  public final TextView tvTab;

  public ItemU5SquareGuideTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTab = tvTab;
  }

  @NonNull
  public static ItemU5SquareGuideTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the arguments, a null receiver because the method is static, and an id that the patch
    // side matches on; the cast is only reached when a patch supplied the result.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 26208, new Class[] {LayoutInflater.class}, ItemU5SquareGuideTabBinding.class);
    if (proxyResult.isSupported) {
        return (ItemU5SquareGuideTabBinding) proxyResult.result;
    }
    // The two-argument overload inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemU5SquareGuideTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0, while the type array still lists
    // boolean.class for that slot.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 26207, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, ItemU5SquareGuideTabBinding.class);
    if (proxyResult.isSupported) {
        return (ItemU5SquareGuideTabBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemU5SquareGuideTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only reached directly or through the patch-free path; there is no hook check at this level.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_u5_square_guide_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemU5SquareGuideTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemU5SquareGuideTabBinding>inflateInternal(inflater, R.layout.item_u5_square_guide_tab, null, false, component);
  }

  public static ItemU5SquareGuideTabBinding bind(@NonNull View view) {
    // The view must be the root of item_u5_square_guide_tab for the lookup below to yield this
    // type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true, 26209, new Class[] {View.class}, ItemU5SquareGuideTabBinding.class);
    if (proxyResult.isSupported) {
        return (ItemU5SquareGuideTabBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemU5SquareGuideTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind resolves a binding for the given layout id; the cast assumes that id maps to
    // this class.
    return (ItemU5SquareGuideTabBinding)bind(component, view, R.layout.item_u5_square_guide_tab);
  }
}
