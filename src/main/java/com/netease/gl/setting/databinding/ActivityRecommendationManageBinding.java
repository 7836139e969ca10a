/*
 * Holds typed references to seven child views of the activity_recommendation_manage layout and
 * offers static factories that inflate or bind that layout. The one- and three-argument inflate
 * and the one-argument bind first let the patch proxy answer. If it does not, they add
 * DataBindingUtil's default component and fall through to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_recommendation_manage. The view
 * fields are final and are set only in the constructor, which a subclass calls with the views it
 * found in the inflated tree.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.setting.R;

public abstract class ActivityRecommendationManageBinding extends ViewDataBinding {
  /**
   * Read by the patch checks in this class's static factories. A subclass that declares a static
   * field of the same name hides this one for its own checks.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view argument in its field with no null check, so callers must pass the views in
   * exactly this parameter order; swapping two View-typed arguments would bind the wrong view
   * silently.
   */
  public ActivityRecommendationManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSwitch, View divider, RelativeLayout rlSwitch,
      RecyclerView rvTagList, StatusBarView statusBar, TextView titleView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSwitch = cbSwitch;
    this.divider = divider;
    this.rlSwitch = rlSwitch;
    this.rvTagList = rvTagList;
    this.statusBar = statusBar;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityRecommendationManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Hot-patch hook: a loaded patch may replace this method's result
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132288,
        new Class[]{LayoutInflater.class}, ActivityRecommendationManageBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRecommendationManageBinding) proxyResult.result;
    }
    // The two-argument overload passes a null root with attachToRoot false, so the inflated view
    // is not attached and the caller must add the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecommendationManageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean goes into the argument array as a Byte of 1 or 0, while the type array still
    // lists boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        132287, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityRecommendationManageBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRecommendationManageBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendationManageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged. With attachToRoot true, the layout is
    // added to root before the binding is returned.
    return ViewDataBinding.<ActivityRecommendationManageBinding>inflateInternal(inflater, R.layout.activity_recommendation_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendationManageBinding>inflateInternal(inflater, R.layout.activity_recommendation_manage, null, false, component);
  }

  public static ActivityRecommendationManageBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132289,
        new Class[]{View.class}, ActivityRecommendationManageBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRecommendationManageBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendationManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's shared bind returns the base type, hence the cast; the layout id selects
    // which binding to build for the view.
    return (ActivityRecommendationManageBinding)bind(component, view, R.layout.activity_recommendation_manage);
  }
}
