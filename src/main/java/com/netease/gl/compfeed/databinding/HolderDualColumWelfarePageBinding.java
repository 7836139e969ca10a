/*
 * Exposes the single RecyclerView of the holder_dual_colum_welfare_page layout, along with static
 * factories that inflate that layout or bind a view of it that already exists. The patchable
 * inflate and bind overloads consult PatchProxy first and return a patch's result when one
 * applies. Otherwise they supply DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderDualColumWelfarePageBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set once from the subclass's slot 1; the surrounding LinearLayout root is not exposed here but
   * is held by the Impl class.
   */
  @NonNull
  public final RecyclerView rvWelfare;

  public HolderDualColumWelfarePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvWelfare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWelfare = rvWelfare;
  }

  @NonNull
  public static HolderDualColumWelfarePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The patch sees attachToRoot as Byte 1 or 0; when result.isSupported is true, its result
    // replaces the inflate below entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 24812,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        HolderDualColumWelfarePageBinding.class);
    if (result.isSupported) {
      return (HolderDualColumWelfarePageBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderDualColumWelfarePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false and root is non-null, root only supplies layout params to the
    // inflated view.
    return ViewDataBinding.<HolderDualColumWelfarePageBinding>inflateInternal(inflater, R.layout.holder_dual_colum_welfare_page, root, attachToRoot, component);
  }

  @NonNull
  public static HolderDualColumWelfarePageBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 24813,
        new Class[]{LayoutInflater.class}, HolderDualColumWelfarePageBinding.class);
    if (result.isSupported) {
      return (HolderDualColumWelfarePageBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderDualColumWelfarePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root gets no layout params from a container
    // until it is added to one.
    return ViewDataBinding.<HolderDualColumWelfarePageBinding>inflateInternal(inflater, R.layout.holder_dual_colum_welfare_page, null, false, component);
  }

  public static HolderDualColumWelfarePageBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 24814,
        new Class[]{View.class}, HolderDualColumWelfarePageBinding.class);
    if (result.isSupported) {
      return (HolderDualColumWelfarePageBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDualColumWelfarePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this view and layout id to this type.
    return (HolderDualColumWelfarePageBinding)bind(component, view, R.layout.holder_dual_colum_welfare_page);
  }
}
