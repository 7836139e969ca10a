/*
 * Exposes each id-bearing view of the activity_inactive_team_member layout as a typed final field
 * and offers bind and inflate factories for it. Each public factory first asks the static
 * changeQuickRedirect hook, through PatchProxy.proxy, whether a patch handles the call; if it
 * does, the patch result is cast and returned. Otherwise the call falls through to the matching
 * deprecated overload with DataBindingUtil.getDefaultComponent(). Those overloads pass the layout
 * id to ViewDataBinding.bind or inflateInternal, and the library builds
 * ActivityInactiveTeamMemberBindingImpl, whose constructor supplies the views in the order this
 * constructor expects.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.gl.im.R;

public abstract class ActivityInactiveTeamMemberBinding extends ViewDataBinding {
  /**
   * Static patch hook shared by the factories; it is handed to PatchProxy.proxy, whose isSupported
   * flag decides whether the patched path replaces the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final CheckBox cbAll;
  
  @NonNull
  public final CheckBox cbOneMonth;
  
  @NonNull
  public final CheckBox cbTwoMonth;
  
  @NonNull
  public final CheckBox cbTwoWeek;
  
  @NonNull
  public final FrameLayout flAll;
  
  @NonNull
  public final ImageView ivBack;
  
  @NonNull
  public final ImageView ivOneMonth;
  
  @NonNull
  public final ImageView ivTwoMonth;
  
  @NonNull
  public final ImageView ivTwoWeek;
  
  @NonNull
  public final RelativeLayout rlBottom;
  
  @NonNull
  public final RelativeLayout rlOneMonth;
  
  @NonNull
  public final RelativeLayout rlTwoMonth;
  
  @NonNull
  public final RelativeLayout rlTwoWeek;
  
  @NonNull
  public final RecyclerView rvOneMonth;
  
  @NonNull
  public final RecyclerView rvTwoMonth;
  
  @NonNull
  public final RecyclerView rvTwoWeek;
  
  @NonNull
  public final Toolbar toolbar;
  
  @NonNull
  public final TextView tvCancel;
  
  @NonNull
  public final TextView tvManager;
  
  @NonNull
  public final TextView tvOneMonth;
  
  @NonNull
  public final TextView tvRemove;
  
  @NonNull
  public final TextView tvTitle;
  
  @NonNull
  public final TextView tvTwoMonth;
  
  @NonNull
  public final TextView tvTwoWeek;
  
  /**
   * Only stores the views it is given, so the argument order must match the casts in the Impl
   * constructor, which reads each view from its mapped slot (cbAll, for example, comes from slot
   * 23). localFieldCount goes to ViewDataBinding, and the Impl passes 0.
   */
  public ActivityInactiveTeamMemberBinding(Object component, View root, int localFieldCount, CheckBox cbAll, CheckBox cbOneMonth, CheckBox cbTwoMonth, CheckBox cbTwoWeek, FrameLayout flAll, ImageView ivBack, ImageView ivOneMonth, ImageView ivTwoMonth, ImageView ivTwoWeek, RelativeLayout rlBottom, RelativeLayout rlOneMonth, RelativeLayout rlTwoMonth, RelativeLayout rlTwoWeek, RecyclerView rvOneMonth, RecyclerView rvTwoMonth, RecyclerView rvTwoWeek, Toolbar toolbar, TextView tvCancel, TextView tvManager, TextView tvOneMonth, TextView tvRemove, TextView tvTitle, TextView tvTwoMonth, TextView tvTwoWeek) {
    super(component, root, localFieldCount);
    this.cbAll = cbAll;
    this.cbOneMonth = cbOneMonth;
    this.cbTwoMonth = cbTwoMonth;
    this.cbTwoWeek = cbTwoWeek;
    this.flAll = flAll;
    this.ivBack = ivBack;
    this.ivOneMonth = ivOneMonth;
    this.ivTwoMonth = ivTwoMonth;
    this.ivTwoWeek = ivTwoWeek;
    this.rlBottom = rlBottom;
    this.rlOneMonth = rlOneMonth;
    this.rlTwoMonth = rlTwoMonth;
    this.rlTwoWeek = rlTwoWeek;
    this.rvOneMonth = rvOneMonth;
    this.rvTwoMonth = rvTwoMonth;
    this.rvTwoWeek = rvTwoWeek;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvManager = tvManager;
    this.tvOneMonth = tvOneMonth;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
    this.tvTwoMonth = tvTwoMonth;
    this.tvTwoWeek = tvTwoWeek;
  }
  
  public static ActivityInactiveTeamMemberBinding bind(@NonNull View view) {
    ActivityInactiveTeamMemberBinding activityInactiveTeamMemberBinding;
    ChangeQuickRedirect changeQuickRedirect = ActivityInactiveTeamMemberBinding.changeQuickRedirect;
    Class[] paramTypes = { View.class };
    // The hook receives the arguments, a null receiver, true to mark a static method and the
    // declared parameter types, so it can match this exact overload; a supported result skips the
    // normal path.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 77549, paramTypes, ActivityInactiveTeamMemberBinding.class);
    if (patchProxyResult.isSupported) {
      activityInactiveTeamMemberBinding = (ActivityInactiveTeamMemberBinding)patchProxyResult.result;
    } else {
      // Normal path: reuse the deprecated overload with the default component, so callers never
      // have to supply one.
      activityInactiveTeamMemberBinding = bind(view, DataBindingUtil.getDefaultComponent());
    } 
    return activityInactiveTeamMemberBinding;
  }
  
  @Deprecated
  public static ActivityInactiveTeamMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInactiveTeamMemberBinding)ViewDataBinding.bind(component, view, R.layout.activity_inactive_team_member);
  }
  
  @NonNull
  public static ActivityInactiveTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    ActivityInactiveTeamMemberBinding activityInactiveTeamMemberBinding;
    ChangeQuickRedirect changeQuickRedirect = ActivityInactiveTeamMemberBinding.changeQuickRedirect;
    Class[] paramTypes = { LayoutInflater.class };
    // Same patch check as bind; the fallback inflates with no parent and without attaching.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 77548, paramTypes, ActivityInactiveTeamMemberBinding.class);
    if (patchProxyResult.isSupported) {
      activityInactiveTeamMemberBinding = (ActivityInactiveTeamMemberBinding)patchProxyResult.result;
    } else {
      activityInactiveTeamMemberBinding = inflate(inflater, DataBindingUtil.getDefaultComponent());
    } 
    return activityInactiveTeamMemberBinding;
  }
  
  @NonNull
  public static ActivityInactiveTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ActivityInactiveTeamMemberBinding activityInactiveTeamMemberBinding;
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can sit in the Object
    // array given to the hook, next to the declared boolean.class parameter type.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ActivityInactiveTeamMemberBinding.changeQuickRedirect;
    Class[] paramTypes = { LayoutInflater.class, ViewGroup.class, boolean.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, changeQuickRedirect, true, 77547, paramTypes, ActivityInactiveTeamMemberBinding.class);
    if (patchProxyResult.isSupported) {
      activityInactiveTeamMemberBinding = (ActivityInactiveTeamMemberBinding)patchProxyResult.result;
    } else {
      // Falls back to the four-argument overload and keeps parent and attachToParent as the caller
      // gave them.
      activityInactiveTeamMemberBinding = inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    } 
    return activityInactiveTeamMemberBinding;
  }
  
  @Deprecated
  @NonNull
  public static ActivityInactiveTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActivityInactiveTeamMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_inactive_team_member, parent, attachToParent, component);
  }
  
  @Deprecated
  @NonNull
  public static ActivityInactiveTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityInactiveTeamMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_inactive_team_member, null, false, component);
  }
}
