/*
 * Holds typed references to the views of the item_match_schedule_info layout: an llInfo container,
 * name, date, state and fight-type text views, and a MatchLivingActionView. Callers create it
 * through the static inflate and bind methods, which resolve to inflateInternal or
 * ViewDataBinding.bind with the layout id and cast the concrete binding returned. The overloads
 * without a component parameter supply DataBindingUtil.getDefaultComponent() and first consult
 * PatchProxy.proxy, returning its result instead whenever isSupported is true.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingActionView;

public abstract class ItemMatchScheduleInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final MatchLivingActionView tvAction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFightType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Only stores the views a subclass resolved; _localFieldCount is forwarded for ViewDataBinding's
   * observed-field tracking.
   */
  public ItemMatchScheduleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llInfo, MatchLivingActionView tvAction, TextView tvDate, TextView tvFightType,
      TextView tvName, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInfo = llInfo;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
    this.tvFightType = tvFightType;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemMatchScheduleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Argument values and declared types must line up with this signature for the proxy call.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30359, new Class[]{LayoutInflater.class}, ItemMatchScheduleInfoBinding.class);
    if(result.isSupported){
      return (ItemMatchScheduleInfoBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMatchScheduleInfoBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30360, new Class[]{View.class}, ItemMatchScheduleInfoBinding.class);
    if(result.isSupported){
      return (ItemMatchScheduleInfoBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; otherwise root only shapes its
    // layout params.
    return ViewDataBinding.<ItemMatchScheduleInfoBinding>inflateInternal(inflater, R.layout.item_match_schedule_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Byte 1 or 0 stands for attachToRoot in the boxed arguments.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 30358, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMatchScheduleInfoBinding.class);
    if(result.isSupported){
      return (ItemMatchScheduleInfoBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned unattached.
    return ViewDataBinding.<ItemMatchScheduleInfoBinding>inflateInternal(inflater, R.layout.item_match_schedule_info, null, false, component);
  }

  @Deprecated
  public static ItemMatchScheduleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting fails unless view is the root of an item_match_schedule_info layout.
    return (ItemMatchScheduleInfoBinding)bind(component, view, R.layout.item_match_schedule_info);
  }

  /**
   * Read by all three proxied factory methods; nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
