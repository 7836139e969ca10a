/*
 * Gives typed access to the four named views of the holder_dual_colum_welfare_item layout, plus
 * static ways to get them: inflate a fresh copy of the layout or bind a view inflated from it.
 * Each public, non-deprecated factory first offers the call to PatchProxy with changeQuickRedirect
 * and returns the patched result when isSupported is set. Otherwise it adds DataBindingUtil's
 * default component and forwards to a deprecated overload that passes the layout id to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderDualColumWelfareItemBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Fields are final and set once in the constructor; the root LinearLayout has no field here and
   * is kept by the Impl class instead.
   */
  @NonNull
  public final FrameLayout flDone;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final View vRedDot;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl supplies 0 because it observes no
   * fields.
   */
  public HolderDualColumWelfareItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flDone, ImageView ivIcon, TextView tvOne, View vRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDone = flDone;
    this.ivIcon = ivIcon;
    this.tvOne = tvOne;
    this.vRedDot = vRedDot;
  }

  @NonNull
  public static HolderDualColumWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as Byte 1 or 0 so it fits the proxy's Object array, while the Class
    // array gives the patch the declared boolean type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 24808,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        HolderDualColumWelfareItemBinding.class);
    if (result.isSupported) {
      return (HolderDualColumWelfareItemBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderDualColumWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderDualColumWelfareItemBinding>inflateInternal(inflater, R.layout.holder_dual_colum_welfare_item, root, attachToRoot, component);
  }

  @NonNull
  public static HolderDualColumWelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 24809,
        new Class[]{LayoutInflater.class}, HolderDualColumWelfareItemBinding.class);
    if (result.isSupported) {
      return (HolderDualColumWelfareItemBinding) result.result;
    }
    // Same as inflating with a null parent and attachToRoot false, which the two-argument overload
    // spells out.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderDualColumWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderDualColumWelfareItemBinding>inflateInternal(inflater, R.layout.holder_dual_colum_welfare_item, null, false, component);
  }

  public static HolderDualColumWelfareItemBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 24810,
        new Class[]{View.class}, HolderDualColumWelfareItemBinding.class);
    if (result.isSupported) {
      return (HolderDualColumWelfareItemBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDualColumWelfareItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Unlike the inflate paths, this maps a view tree that already exists to the layout id instead
    // of building a new one.
    return (HolderDualColumWelfareItemBinding)bind(component, view, R.layout.holder_dual_colum_welfare_item);
  }
}
