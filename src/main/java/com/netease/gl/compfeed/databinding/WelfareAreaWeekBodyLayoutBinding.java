/*
 * Exposes four views of the welfare_area_week_body_layout resource as final, non-null fields.
 * Callers get an instance by inflating that layout or by binding an inflated view. The public
 * overloads without a component route through PatchProxy first. When a call is not handled, they
 * use the default data binding component and reach ViewDataBinding with this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class WelfareAreaWeekBodyLayoutBinding extends ViewDataBinding {
  /**
   * Every PatchProxy.proxy call in this class passes this hook; the returned isSupported flag
   * decides which path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final NestedHorizontalScrollView hsvExpand;

  @NonNull
  public final LinearLayout llDayRewardList;

  @NonNull
  public final LinearLayout llRewardList;

  /**
   * Stores the views the subclass found; the two LinearLayouts are told apart only by parameter
   * position, llDayRewardList before llRewardList.
   */
  public WelfareAreaWeekBodyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout flContent, NestedHorizontalScrollView hsvExpand,
      LinearLayout llDayRewardList, LinearLayout llRewardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.hsvExpand = hsvExpand;
    this.llDayRewardList = llDayRewardList;
    this.llRewardList = llRewardList;
  }

  @NonNull
  public static WelfareAreaWeekBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Offers the call to PatchProxy with the argument and its type; a supported result is
    // returned, cast to this binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31851, new Class[]{LayoutInflater.class}, WelfareAreaWeekBodyLayoutBinding.class);
    if (!result.isSupported) {
      // Otherwise inflates through the component overload with the default component, with no
      // parent and no attach.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    return (WelfareAreaWeekBodyLayoutBinding)result.result;
  }

  @NonNull
  public static WelfareAreaWeekBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes attachToRoot as a Byte, 1 or 0, to carry it in the Object array passed to PatchProxy.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 31850, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WelfareAreaWeekBodyLayoutBinding.class);
    if (!result.isSupported) {
      // Forwards parent and attach flag unchanged, adding the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    return (WelfareAreaWeekBodyLayoutBinding)result.result;
  }

  @Deprecated
  @NonNull
  public static WelfareAreaWeekBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the week layout; root provides layout params and receives the view
    // only when attachToRoot is true.
    return ViewDataBinding.<WelfareAreaWeekBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_week_body_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WelfareAreaWeekBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the root detached and without container layout
    // params.
    return ViewDataBinding.<WelfareAreaWeekBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_week_body_layout, null, false, component);
  }

  @NonNull
  public static WelfareAreaWeekBodyLayoutBinding bind(@NonNull View view) {
    // Same patch check as inflate; unhandled calls bind with the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31852, new Class[]{View.class}, WelfareAreaWeekBodyLayoutBinding.class);
    if (!result.isSupported) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    return (WelfareAreaWeekBodyLayoutBinding)result.result;
  }

  @Deprecated
  @NonNull
  public static WelfareAreaWeekBodyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind wraps the view under this layout id; the cast expects the view
    // to come from this layout.
    return (WelfareAreaWeekBodyLayoutBinding)bind(component, view, R.layout.welfare_area_week_body_layout);
  }
}
