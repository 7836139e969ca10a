/*
 * Gives typed access to the holder_score_bottom_mask layout, whose one exposed view is vMask, via
 * static factories that inflate the layout or bind a view already inflated from it. Each public
 * factory first offers the call to PatchProxy. Unless the result reports isSupported, it falls
 * through to an overload that adds DataBindingUtil's default component and ends in
 * ViewDataBinding.inflateInternal or bind with the layout id.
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

@SuppressWarnings("unchecked")
public abstract class HolderScoreBottomMaskBinding extends ViewDataBinding {
  /**
   * Handed to PatchProxy.proxy by each static factory here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View vMask;

  public HolderScoreBottomMaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vMask = vMask;
  }

  @NonNull
  public static HolderScoreBottomMaskBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.HolderScoreBottomMaskBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29605, new Class[]{LayoutInflater.class}, HolderScoreBottomMaskBinding.class);
    if (result.isSupported) {
      return (HolderScoreBottomMaskBinding) result.result;
    }
    // With no parent given, the default-component overload inflates detached, with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderScoreBottomMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.HolderScoreBottomMaskBinding.changeQuickRedirect;
    // attachToRoot travels in the argument array as a Byte holding 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29604, new Class[]{LayoutInflater.class, ViewGroup.class,Boolean.TYPE}, HolderScoreBottomMaskBinding.class);
    if (result.isSupported) {
      return (HolderScoreBottomMaskBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderScoreBottomMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lends the new view its layout parameters, as
    // LayoutInflater does, without adding the view to root.
    return (HolderScoreBottomMaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_score_bottom_mask, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderScoreBottomMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HolderScoreBottomMaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_score_bottom_mask, null, false, component);
  }

  public static HolderScoreBottomMaskBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.HolderScoreBottomMaskBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29606, new Class[]{View.class}, HolderScoreBottomMaskBinding.class);
    if (result.isSupported) {
      return (HolderScoreBottomMaskBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderScoreBottomMaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's protected static bind with the layout id, so the view is expected to
    // come from holder_score_bottom_mask.
    return (HolderScoreBottomMaskBinding)bind(component, view, R.layout.holder_score_bottom_mask);
  }
}
