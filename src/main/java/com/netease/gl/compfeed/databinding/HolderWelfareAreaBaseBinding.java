/*
 * Exposes the welfare area layout's background image, body container and header as final fields,
 * and offers static inflate and bind methods for it. The overloads without a component let
 * PatchProxy intercept the call first. When it is not supported, they add DataBindingUtil's
 * default component and delegate to the deprecated overload, which passes
 * R.layout.holder_welfare_area_base to ViewDataBinding. The fields are assigned once, in the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaHeaderLayout;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class HolderWelfareAreaBaseBinding extends ViewDataBinding {
  /**
   * Static hook for the PatchProxy calls here, each made with a null target.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final WelfareAreaHeaderLayout rlHeader;

  /**
   * Each field keeps exactly the view passed in; rlHeader is typed WelfareAreaHeaderLayout, so the
   * view passed for the header must be of that class.
   */
  public HolderWelfareAreaBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivBg, RelativeLayout rlBody,
      WelfareAreaHeaderLayout rlHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.rlBody = rlBody;
    this.rlHeader = rlHeader;
  }

  @NonNull
  public static HolderWelfareAreaBaseBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = {LayoutInflater.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29637, paramTypes, HolderWelfareAreaBaseBinding.class);
    // Without a parent, the inflated root is returned detached.
    return proxyResult.isSupported ? (HolderWelfareAreaBaseBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderWelfareAreaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes attachToRoot as a Byte of 1 or 0, because the argument array holds objects.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    // Each overload passes its own constant and parameter type list to PatchProxy.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29636, paramTypes, HolderWelfareAreaBaseBinding.class);
    return proxyResult.isSupported ? (HolderWelfareAreaBaseBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderWelfareAreaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root; a null
    // root makes the flag irrelevant.
    return ViewDataBinding.<HolderWelfareAreaBaseBinding>inflateInternal(inflater, R.layout.holder_welfare_area_base, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderWelfareAreaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderWelfareAreaBaseBinding>inflateInternal(inflater, R.layout.holder_welfare_area_base, null, false, component);
  }

  public static HolderWelfareAreaBaseBinding bind(@NonNull View view) {
    Class[] paramTypes = {View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29638, paramTypes, HolderWelfareAreaBaseBinding.class);
    // Falls to the component overload with the default component when no patch handles the call.
    return proxyResult.isSupported ? (HolderWelfareAreaBaseBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderWelfareAreaBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view using the welfare area layout id; the component argument comes first
    // in ViewDataBinding.bind.
    return (HolderWelfareAreaBaseBinding)bind(component, view, R.layout.holder_welfare_area_base);
  }
}
