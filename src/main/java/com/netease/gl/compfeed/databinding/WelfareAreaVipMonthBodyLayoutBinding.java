/*
 * Holds typed, non-null references to five views of the welfare_area_vip_month_body_layout
 * resource. Callers can inflate that layout or wrap a view that is already inflated. Each public
 * overload without a component asks PatchProxy first. Only when no patch handles the call does it
 * delegate to a deprecated overload with the default data binding component. That overload
 * inflates or binds through ViewDataBinding using this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.NestedHorizontalScrollView;

public abstract class WelfareAreaVipMonthBodyLayoutBinding extends ViewDataBinding {
  /**
   * Read by each PatchProxy.proxy call below; the call's isSupported flag chooses between the
   * patched result and the method's own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final NestedHorizontalScrollView hsvExpand;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final FrameLayout layoutRedDot;

  @NonNull
  public final LinearLayout llRewardList;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Receives the views already located by the subclass and keeps them in final fields;
   * _localFieldCount is passed through to ViewDataBinding.
   */
  public WelfareAreaVipMonthBodyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedHorizontalScrollView hsvExpand, ImageView ivBtn,
      FrameLayout layoutRedDot, LinearLayout llRewardList, RelativeLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsvExpand = hsvExpand;
    this.ivBtn = ivBtn;
    this.layoutRedDot = layoutRedDot;
    this.llRewardList = llRewardList;
    this.rlContent = rlContent;
  }

  @NonNull
  public static WelfareAreaVipMonthBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Packs the inflater, its type and the return type for PatchProxy; a supported result is cast
    // to this binding and returned.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31847, new Class[]{LayoutInflater.class}, WelfareAreaVipMonthBodyLayoutBinding.class);
    if (!result.isSupported) {
      // Falls back to the component overload with the default component, which inflates with a
      // null parent and does not attach.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    return (WelfareAreaVipMonthBodyLayoutBinding)result.result;
  }

  @NonNull
  public static WelfareAreaVipMonthBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a boxed Byte, 1 for true and 0 for false, so it can sit in the
    // Object array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 31846, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WelfareAreaVipMonthBodyLayoutBinding.class);
    if (!result.isSupported) {
      // Keeps the caller's parent and attach flag and adds the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    return (WelfareAreaVipMonthBodyLayoutBinding)result.result;
  }

  @Deprecated
  @NonNull
  public static WelfareAreaVipMonthBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the month layout; root only lends layout params unless attachToRoot
    // is true, in which case the view is also added to it.
    return ViewDataBinding.<WelfareAreaVipMonthBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_vip_month_body_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WelfareAreaVipMonthBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the new root is left detached, without layout params
    // from any container.
    return ViewDataBinding.<WelfareAreaVipMonthBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_vip_month_body_layout, null, false, component);
  }

  @NonNull
  public static WelfareAreaVipMonthBodyLayoutBinding bind(@NonNull View view) {
    // Runs the same patch check as the inflate overloads before binding with the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31848, new Class[]{View.class}, WelfareAreaVipMonthBodyLayoutBinding.class);
    if (!result.isSupported) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    return (WelfareAreaVipMonthBodyLayoutBinding)result.result;
  }

  @Deprecated
  @NonNull
  public static WelfareAreaVipMonthBodyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result, which
    // expects the view to be from this layout.
    return (WelfareAreaVipMonthBodyLayoutBinding)bind(component, view, R.layout.welfare_area_vip_month_body_layout);
  }
}
