/*
 * Exposes the four views of welfare_area_month_body_layout (a RelativeLayout, a
 * FixedHorizontalScrollView and two LinearLayouts) through final fields, and supplies static
 * factories to create the binding. Calls without a component run a PatchProxy check. If no hot
 * patch answers, they repeat the call with DataBindingUtil's default component, and the Deprecated
 * overloads then call ViewDataBinding.inflateInternal or bind with this layout's id.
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
import com.netease.gl.compfeed.feed.list.view.FixedHorizontalScrollView;

public abstract class WelfareAreaMonthBodyLayoutBinding extends ViewDataBinding {
  /**
   * Read by each PatchProxy call below; a hot patch sets it to take over one of the factory
   * methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Assigned once by the constructor from views the concrete subclass has already found.
   */
  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final FixedHorizontalScrollView hsvExpand;

  @NonNull
  public final LinearLayout llDayRewardList;

  @NonNull
  public final LinearLayout llRewardList;

  /**
   * Keeps the found views; _localFieldCount goes to ViewDataBinding and is 0 from the subclass,
   * which observes no fields.
   */
  public WelfareAreaMonthBodyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout flContent, FixedHorizontalScrollView hsvExpand,
      LinearLayout llDayRewardList, LinearLayout llRewardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.hsvExpand = hsvExpand;
    this.llDayRewardList = llDayRewardList;
    this.llRewardList = llRewardList;
  }

  /**
   * Inflation without a parent: the tree comes back detached, for the caller to add later.
   */
  @NonNull
  public static WelfareAreaMonthBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // a Robust hot patch may take over this call
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31835,
        new Class[]{LayoutInflater.class}, WelfareAreaMonthBodyLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaMonthBodyLayoutBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareAreaMonthBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false are the parent and attach arguments, matching the one-argument call.
    return ViewDataBinding.<WelfareAreaMonthBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_month_body_layout, null, false, component);
  }

  @NonNull
  public static WelfareAreaMonthBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes the flag as a Byte (1 or 0) for PatchProxy's Object array, while the Class array still
    // declares boolean.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 31834, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        WelfareAreaMonthBodyLayoutBinding.class);
    // A supported result ends the call with the patch's binding; otherwise the default component
    // path runs.
    if (result.isSupported) {
      return (WelfareAreaMonthBodyLayoutBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareAreaMonthBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WelfareAreaMonthBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_month_body_layout, root, attachToRoot, component);
  }

  /**
   * Creates the binding for a view already inflated from this layout instead of inflating again.
   */
  public static WelfareAreaMonthBodyLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31836,
        new Class[]{View.class}, WelfareAreaMonthBodyLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaMonthBodyLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelfareAreaMonthBodyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WelfareAreaMonthBodyLayoutBinding)bind(component, view, R.layout.welfare_area_month_body_layout);
  }
}
