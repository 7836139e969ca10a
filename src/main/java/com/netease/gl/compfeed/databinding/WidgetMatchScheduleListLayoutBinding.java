/*
 * Holds handles to the schedule list layout's views (two RelativeLayouts, two NewDragMoreView
 * instances and a RecyclerView) and offers static factories for widget_match_schedule_list_layout.
 * The public inflate and bind methods first let PatchProxy supply a result. When it does not, they
 * pass DataBindingUtil's default component to deprecated overloads that delegate to
 * ViewDataBinding's inflateInternal or bind. The fields are final and filled once by the
 * constructor, which a generated subclass calls with already cast views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.NewDragMoreView;

public abstract class WidgetMatchScheduleListLayoutBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RelativeLayout actionLayoutL;

  @NonNull
  public final NewDragMoreView circleView;

  @NonNull
  public final NewDragMoreView circleViewL;

  @NonNull
  public final RecyclerView recyclerView;

  public WidgetMatchScheduleListLayoutBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, RelativeLayout actionLayout, RelativeLayout actionLayoutL,
                                                 NewDragMoreView circleView, NewDragMoreView circleViewL, RecyclerView recyclerView) {
    // The superclass gets the binding component, root and field count before the final view fields
    // are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.actionLayoutL = actionLayoutL;
    this.circleView = circleView;
    this.circleViewL = circleViewL;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static WidgetMatchScheduleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result is returned directly. Otherwise the call falls back to inflating
    // with no parent through the component overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31895, new Class[]{LayoutInflater.class}, WidgetMatchScheduleListLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetMatchScheduleListLayoutBinding) result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static WidgetMatchScheduleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean argument is boxed as a Byte holding 1 or 0. The Class array keeps boolean.class
    // to name the real parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31894, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetMatchScheduleListLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetMatchScheduleListLayoutBinding) result.result;
    } else {
      // root and attachToRoot pass through unchanged; only the default component is added.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static WidgetMatchScheduleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No proxy check runs on this path. inflateInternal inflates the layout, adds it to root only
    // if attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<WidgetMatchScheduleListLayoutBinding>inflateInternal(inflater, R.layout.widget_match_schedule_list_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetMatchScheduleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
    // Calls inflateInternal with a null parent and false, so the caller is responsible for placing
    // the returned view.
    return ViewDataBinding.<WidgetMatchScheduleListLayoutBinding>inflateInternal(inflater, R.layout.widget_match_schedule_list_layout, null, false, component);
  }

  public static WidgetMatchScheduleListLayoutBinding bind(@NonNull View view) {
    // Unless the proxy supplies a binding, the default component is used for binding the existing
    // view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31896, new Class[]{View.class}, WidgetMatchScheduleListLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetMatchScheduleListLayoutBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static WidgetMatchScheduleListLayoutBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
    // The view is assumed to be the root of widget_match_schedule_list_layout. The result of
    // ViewDataBinding.bind is cast without a type check.
    return (WidgetMatchScheduleListLayoutBinding) bind(component, view, R.layout.widget_match_schedule_list_layout);
  }
}
