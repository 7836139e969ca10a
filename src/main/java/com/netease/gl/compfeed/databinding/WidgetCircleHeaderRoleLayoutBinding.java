/*
 * Holds typed, non-null references to the views of the widget_circle_header_role_layout layout,
 * such as the role info container, avatar, name, level and red-dot views, so callers reach them as
 * fields instead of looking each one up. Callers get an instance from an inflate overload, or from
 * bind on a view that is already inflated. The non-deprecated overloads add DataBindingUtil's
 * default component and fall through to the deprecated ones, which pass the layout id to
 * ViewDataBinding. Three entry points first offer the call to PatchProxy and return its result
 * when it reports the call as handled. A subclass fills the view fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

@SuppressWarnings("unchecked")
public abstract class WidgetCircleHeaderRoleLayoutBinding extends ViewDataBinding {

  /**
   * Passed as the redirect argument to each PatchProxy.proxy call in this class; nothing in this
   * class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clRoleInfo;

  @NonNull
  public final ItemGameActionView headerGameAction;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ScaleRoundedImageView ivRoleAvatar;

  @NonNull
  public final ImageView ivStartGame;

  @NonNull
  public final ImageView ivSwitchRole;

  @NonNull
  public final View redDotBindRole;

  @NonNull
  public final View redDotLogin;

  @NonNull
  public final CenterDrawableTextView tvFollowSignIn;

  @NonNull
  public final TextView tvRoleLevel;

  @NonNull
  public final EmojiAppCompatTextView tvRoleName;

  @NonNull
  public final ImageView tvVipLevel;

  /**
   * Each view argument is stored unchanged in the matching final field, so the caller decides
   * which inflated view backs which field; the first three arguments go to ViewDataBinding.
   */
  public WidgetCircleHeaderRoleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoleInfo, ItemGameActionView headerGameAction,
      LinearLayout infoLayout, ScaleRoundedImageView ivRoleAvatar, ImageView ivStartGame,
      ImageView ivSwitchRole, View redDotBindRole, View redDotLogin,
      CenterDrawableTextView tvFollowSignIn, TextView tvRoleLevel, EmojiAppCompatTextView tvRoleName,
      ImageView tvVipLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoleInfo = clRoleInfo;
    this.headerGameAction = headerGameAction;
    this.infoLayout = infoLayout;
    this.ivRoleAvatar = ivRoleAvatar;
    this.ivStartGame = ivStartGame;
    this.ivSwitchRole = ivSwitchRole;
    this.redDotBindRole = redDotBindRole;
    this.redDotLogin = redDotLogin;
    this.tvFollowSignIn = tvFollowSignIn;
    this.tvRoleLevel = tvRoleLevel;
    this.tvRoleName = tvRoleName;
    this.tvVipLevel = tvVipLevel;
  }

  @NonNull
  public static WidgetCircleHeaderRoleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // PatchProxy receives the arguments, their declared types and the return type; when its result
    // reports isSupported, that result is returned and the normal inflate path is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31863, new Class[]{LayoutInflater.class}, WidgetCircleHeaderRoleLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetCircleHeaderRoleLayoutBinding) proxyResult.result;
    }
    // Falls through to the deprecated two-argument overload, so the view is inflated with no
    // parent and is not attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetCircleHeaderRoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte: attachToRoot = true reaches PatchProxy as (byte) 1 and false
    // as (byte) 0, while the type list still names boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31862, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetCircleHeaderRoleLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetCircleHeaderRoleLayoutBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetCircleHeaderRoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id; root, when non-null, is the parent used for
    // inflation, and attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<WidgetCircleHeaderRoleLayoutBinding>inflateInternal(inflater, R.layout.widget_circle_header_role_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetCircleHeaderRoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false returns a detached view tree.
    return ViewDataBinding.<WidgetCircleHeaderRoleLayoutBinding>inflateInternal(inflater, R.layout.widget_circle_header_role_layout, null, false, component);
  }

  public static WidgetCircleHeaderRoleLayoutBinding bind(@NonNull View view) {
    // Same PatchProxy check as the inflate overloads, keyed to the single View argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31864, new Class[]{View.class}, WidgetCircleHeaderRoleLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetCircleHeaderRoleLayoutBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCircleHeaderRoleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for view against this layout id; the cast narrows
    // its ViewDataBinding result to this type.
    return (WidgetCircleHeaderRoleLayoutBinding)bind(component, view, R.layout.widget_circle_header_role_layout);
  }
}
