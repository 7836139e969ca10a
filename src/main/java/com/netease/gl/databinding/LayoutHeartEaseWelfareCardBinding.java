/*
 * Builds the typed binding for the layout_heart_ease_welfare_card layout and exposes its 26 views
 * as final fields. Callers get an instance from the static factories, which inflate the layout or
 * attach to a view that already holds it. Each of the three non-deprecated factories first calls
 * PatchProxy.proxy with the shared static changeQuickRedirect and returns its result when
 * isSupported is true. Otherwise it continues to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and only those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass fills every field
 * once through the constructor, in a fixed parameter order.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class LayoutHeartEaseWelfareCardBinding extends ViewDataBinding {
  /**
   * Read by all three non-deprecated factories and handed to PatchProxy.proxy; being public and
   * static, it can be assigned from outside the class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Deprecated
  @NonNull
  public static LayoutHeartEaseWelfareCardBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    // The binding object is created for the inflated layout; component becomes its binding
    // component, while root and attachToRoot only steer inflation.
    return ViewDataBinding.<LayoutHeartEaseWelfareCardBinding>inflateInternal(inflater, R.layout.layout_heart_ease_welfare_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeartEaseWelfareCardBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 while parameterTypes declares boolean.class; the
    // argument and type arrays must stay aligned as inflater, root, flag.
    Object[] arguments = new Object[] {inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)};
    ChangeQuickRedirect changeQuickRedirect = LayoutHeartEaseWelfareCardBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
    // Each factory passes its own integer constant (72790, 72791, 72792); a supported proxy result
    // is cast and returned, skipping inflation entirely.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(arguments, null, changeQuickRedirect, true, 72790, parameterTypes, LayoutHeartEaseWelfareCardBinding.class);
    if (patchProxyResult.isSupported) {
      return (LayoutHeartEaseWelfareCardBinding)patchProxyResult.result;
    } 
    // Unsupported path: delegates to the deprecated four-argument overload with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeartEaseWelfareCardBinding inflate(@NonNull LayoutInflater inflater) {
    Object[] arguments = new Object[] {inflater};
    ChangeQuickRedirect changeQuickRedirect = LayoutHeartEaseWelfareCardBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[] {LayoutInflater.class};
    // No parent is involved on this path.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(arguments, null, changeQuickRedirect, true, 72791, parameterTypes, LayoutHeartEaseWelfareCardBinding.class);
    if (patchProxyResult.isSupported) {
      return (LayoutHeartEaseWelfareCardBinding)patchProxyResult.result;
    } 
    // Goes through the deprecated two-argument overload, which inflates with a null root and
    // attachToRoot false, so the card's root view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartEaseWelfareCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LayoutHeartEaseWelfareCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_heart_ease_welfare_card, null, false, component);
  }

  public static LayoutHeartEaseWelfareCardBinding bind(@NonNull View view) {
    Object[] arguments = new Object[] {view};
    ChangeQuickRedirect changeQuickRedirect = LayoutHeartEaseWelfareCardBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[] {View.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(arguments, null, changeQuickRedirect, true, 72792, parameterTypes, LayoutHeartEaseWelfareCardBinding.class);
    if (patchProxyResult.isSupported) {
      return (LayoutHeartEaseWelfareCardBinding)patchProxyResult.result;
    } 
    // Used when the card layout is already inflated; the existing views are wrapped rather than
    // inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartEaseWelfareCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout's id makes the created binding belong to this card layout, which keeps
    // the cast valid.
    return (LayoutHeartEaseWelfareCardBinding)ViewDataBinding.bind(component, view, R.layout.layout_heart_ease_welfare_card);
  }

  /**
   * A ConstraintLayout Barrier; its position follows the edges of the views it references rather
   * than its own constraints.
   */
  @NonNull
  public final Barrier barrierWelfareGameIcon;

  /**
   * ConstraintLayout Groups: setting a Group's visibility applies it to every view the Group
   * references, so these five fields switch whole sections of the card at once.
   */
  @NonNull
  public final Group groupWelfareBindRole;

  @NonNull
  public final Group groupWelfareGameInfo;

  @NonNull
  public final Group groupWelfareGetGift;

  @NonNull
  public final Group groupWelfareGiftTip;

  @NonNull
  public final Group groupWelfareRoleInfo;

  @NonNull
  public final ImageView ivDecoration;

  @NonNull
  public final ImageView ivWelfareGameIcon;

  @NonNull
  public final ImageView ivWelfareGiftCase;

  /**
   * Typed as CircleImageView from the app's own widget package, not a platform ImageView.
   */
  @NonNull
  public final CircleImageView ivWelfareRoleAvatar;

  /**
   * The two LinearLayout fields are containers; their children are not exposed as fields unless
   * listed separately here.
   */
  @NonNull
  public final LinearLayout layoutGameRoleInfo;

  @NonNull
  public final LinearLayout layoutWelfareGift;

  @NonNull
  public final TextView tvWelfareBindRoleBtn;

  @NonNull
  public final TextView tvWelfareBindRoleHint;

  @NonNull
  public final TextView tvWelfareGiftBtn;

  @NonNull
  public final TextView tvWelfareGiftTip;

  @NonNull
  public final TextView tvWelfareRoleInfo;

  @NonNull
  public final TextView tvWelfareRoleName;

  @NonNull
  public final TextView tvWelfareTitle;

  /**
   * Plain View fields: views whose exact type is not needed by callers, exposed only as View.
   */
  @NonNull
  public final View vBgWelfareGiftTip;

  @NonNull
  public final View viewWelfareDividerGameInfo;

  @NonNull
  public final View viewWelfareGameIconPlaceholder;

  @NonNull
  public final View viewWelfareGameRoleArea;

  @NonNull
  public final View viewWelfareGiftArea;

  @NonNull
  public final View viewWelfareRoleArea;

  /**
   * Despite the view prefix in its name, this field is typed as ImageView.
   */
  @NonNull
  public final ImageView viewWelfareRoleSwitch;

  /**
   * Takes the 26 views in a fixed order that the subclass's super call must match; for example,
   * the first view parameter is the Barrier, which the subclass takes from bindings[14].
   */
  public LayoutHeartEaseWelfareCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierWelfareGameIcon, Group groupWelfareBindRole, Group groupWelfareGameInfo, Group groupWelfareGetGift, Group groupWelfareGiftTip, Group groupWelfareRoleInfo, ImageView ivDecoration, ImageView ivWelfareGameIcon, ImageView ivWelfareGiftCase, CircleImageView ivWelfareRoleAvatar, LinearLayout layoutGameRoleInfo, LinearLayout layoutWelfareGift, TextView tvWelfareBindRoleBtn, TextView tvWelfareBindRoleHint, TextView tvWelfareGiftBtn, TextView tvWelfareGiftTip, TextView tvWelfareRoleInfo, TextView tvWelfareRoleName, TextView tvWelfareTitle, View vBgWelfareGiftTip, View viewWelfareDividerGameInfo, View viewWelfareGameIconPlaceholder, View viewWelfareGameRoleArea, View viewWelfareGiftArea, View viewWelfareRoleArea, ImageView viewWelfareRoleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierWelfareGameIcon = barrierWelfareGameIcon;
    this.groupWelfareBindRole = groupWelfareBindRole;
    this.groupWelfareGameInfo = groupWelfareGameInfo;
    this.groupWelfareGetGift = groupWelfareGetGift;
    this.groupWelfareGiftTip = groupWelfareGiftTip;
    this.groupWelfareRoleInfo = groupWelfareRoleInfo;
    this.ivDecoration = ivDecoration;
    this.ivWelfareGameIcon = ivWelfareGameIcon;
    this.ivWelfareGiftCase = ivWelfareGiftCase;
    this.ivWelfareRoleAvatar = ivWelfareRoleAvatar;
    this.layoutGameRoleInfo = layoutGameRoleInfo;
    this.layoutWelfareGift = layoutWelfareGift;
    this.tvWelfareBindRoleBtn = tvWelfareBindRoleBtn;
    this.tvWelfareBindRoleHint = tvWelfareBindRoleHint;
    this.tvWelfareGiftBtn = tvWelfareGiftBtn;
    this.tvWelfareGiftTip = tvWelfareGiftTip;
    this.tvWelfareRoleInfo = tvWelfareRoleInfo;
    this.tvWelfareRoleName = tvWelfareRoleName;
    this.tvWelfareTitle = tvWelfareTitle;
    this.vBgWelfareGiftTip = vBgWelfareGiftTip;
    this.viewWelfareDividerGameInfo = viewWelfareDividerGameInfo;
    this.viewWelfareGameIconPlaceholder = viewWelfareGameIconPlaceholder;
    this.viewWelfareGameRoleArea = viewWelfareGameRoleArea;
    this.viewWelfareGiftArea = viewWelfareGiftArea;
    this.viewWelfareRoleArea = viewWelfareRoleArea;
    this.viewWelfareRoleSwitch = viewWelfareRoleSwitch;
  }
}
