/*
 * Holds typed references to the views of the activity_u5_map_game_notify_setting layout, and
 * offers static factories that build a binding by inflating that layout or by attaching to a view
 * already inflated from it. Each factory without a component argument first calls PatchProxy.proxy
 * with the shared static changeQuickRedirect. If the result reports isSupported, its value is
 * returned. Otherwise the call falls through to a deprecated overload that passes
 * DataBindingUtil's default component. Those overloads hand the fixed layout id to
 * ViewDataBinding's bind or inflateInternal and cast the binding they return to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

/**
 * Abstract, so instances come only from subclasses such as
 * ActivityU5MapGameNotifySettingBindingImpl, whose constructor fills every view field through the
 * constructor below.
 */
public abstract class ActivityU5MapGameNotifySettingBinding extends ViewDataBinding {
  /**
   * Read by every PatchProxy.proxy call in this class; nothing here assigns it, so it stays null
   * unless code elsewhere sets this public field.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbNotifyEvery;

  @NonNull
  public final CheckBox cbNotifyMyAchievement;

  @NonNull
  public final CheckBox cbNotifyMyMapComment;

  @NonNull
  public final CheckBox cbNotifyMyMapCommentHot;

  @NonNull
  public final CheckBox cbNotifyMyMapCommentReply;

  @NonNull
  public final CheckBox cbNotifyNone;

  @NonNull
  public final CheckBox cbNotifyPart;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView ivRoleAvatar;

  @NonNull
  public final ConstraintLayout layoutNotifyEvery;

  @NonNull
  public final ConstraintLayout layoutNotifyMyAchievement;

  @NonNull
  public final ConstraintLayout layoutNotifyMyMapComment;

  @NonNull
  public final ConstraintLayout layoutNotifyMyMapCommentHot;

  @NonNull
  public final ConstraintLayout layoutNotifyMyMapCommentReply;

  @NonNull
  public final ConstraintLayout layoutNotifyNone;

  @NonNull
  public final ConstraintLayout layoutNotifyPart;

  @NonNull
  public final ConstraintLayout layoutRole;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentRole;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvSwitchRole;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout, so a caller must match positions exactly; swapping two same-typed arguments, such as
   * two CheckBoxes, still compiles but binds the wrong widget.
   */
  public ActivityU5MapGameNotifySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbNotifyEvery, CheckBox cbNotifyMyAchievement,
      CheckBox cbNotifyMyMapComment, CheckBox cbNotifyMyMapCommentHot,
      CheckBox cbNotifyMyMapCommentReply, CheckBox cbNotifyNone, CheckBox cbNotifyPart,
      ListItemLoadWidget emptyView, Group groupContent, ImageView ivRoleAvatar,
      ConstraintLayout layoutNotifyEvery, ConstraintLayout layoutNotifyMyAchievement,
      ConstraintLayout layoutNotifyMyMapComment, ConstraintLayout layoutNotifyMyMapCommentHot,
      ConstraintLayout layoutNotifyMyMapCommentReply, ConstraintLayout layoutNotifyNone,
      ConstraintLayout layoutNotifyPart, ConstraintLayout layoutRole, StatusBarView statusBar,
      Toolbar toolbar, TextView tvCurrentRole, TextView tvRoleName, TextView tvSwitchRole) {
    // Passes the component, the root view and the count of observed local fields to
    // ViewDataBinding before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNotifyEvery = cbNotifyEvery;
    this.cbNotifyMyAchievement = cbNotifyMyAchievement;
    this.cbNotifyMyMapComment = cbNotifyMyMapComment;
    this.cbNotifyMyMapCommentHot = cbNotifyMyMapCommentHot;
    this.cbNotifyMyMapCommentReply = cbNotifyMyMapCommentReply;
    this.cbNotifyNone = cbNotifyNone;
    this.cbNotifyPart = cbNotifyPart;
    this.emptyView = emptyView;
    this.groupContent = groupContent;
    this.ivRoleAvatar = ivRoleAvatar;
    this.layoutNotifyEvery = layoutNotifyEvery;
    this.layoutNotifyMyAchievement = layoutNotifyMyAchievement;
    this.layoutNotifyMyMapComment = layoutNotifyMyMapComment;
    this.layoutNotifyMyMapCommentHot = layoutNotifyMyMapCommentHot;
    this.layoutNotifyMyMapCommentReply = layoutNotifyMyMapCommentReply;
    this.layoutNotifyNone = layoutNotifyNone;
    this.layoutNotifyPart = layoutNotifyPart;
    this.layoutRole = layoutRole;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvCurrentRole = tvCurrentRole;
    this.tvRoleName = tvRoleName;
    this.tvSwitchRole = tvSwitchRole;
  }

  /**
   * Attaches a binding to a view already inflated from this layout rather than inflating a new
   * one.
   */
  public static ActivityU5MapGameNotifySettingBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28241, new Class[]{View.class}, ActivityU5MapGameNotifySettingBinding.class);
    // A supported proxy result replaces the normal path entirely, and its value is cast to this
    // type.
    if (result.isSupported) return (ActivityU5MapGameNotifySettingBinding) result.result;
    // Otherwise it takes the same route as the deprecated overload called with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityU5MapGameNotifySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is fixed, so the cast assumes that the binding ViewDataBinding returns for
    // this layout extends this class.
    return (ActivityU5MapGameNotifySettingBinding)bind(component, view, R.layout.activity_u5_map_game_notify_setting);
  }

  @NonNull
  public static ActivityU5MapGameNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28240, new Class[]{LayoutInflater.class}, ActivityU5MapGameNotifySettingBinding.class);
    if (result.isSupported) return (ActivityU5MapGameNotifySettingBinding) result.result;
    // Routes to the two-argument overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityU5MapGameNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same proxy check as bind, with the inflater, root and attach flag packed as the arguments.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28239, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityU5MapGameNotifySettingBinding.class);
    if (result.isSupported) return (ActivityU5MapGameNotifySettingBinding) result.result;
    // Falls through to the four-argument overload using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityU5MapGameNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the caller's root and attach flag, unchanged, to inflateInternal together with this
    // layout's id.
    return (ActivityU5MapGameNotifySettingBinding)inflateInternal(inflater, R.layout.activity_u5_map_game_notify_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityU5MapGameNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied, and the new view stays detached until
    // the caller adds it somewhere.
    return (ActivityU5MapGameNotifySettingBinding)inflateInternal(inflater, R.layout.activity_u5_map_game_notify_setting, null, false, component);
  }
}
