/*
 * Gives typed, non-null references to the views of the widget_circle_server_header_role_layout
 * layout: the role info container, game action view, avatar, switch and start icons, role name,
 * level text and server text. Instances come from the inflate overloads or from bind on an
 * existing view. The short overloads add DataBindingUtil's default component and delegate to the
 * deprecated ones, which pass this layout's resource id to ViewDataBinding. The no-component
 * inflate and bind overloads, and the three-argument inflate, let PatchProxy answer first and
 * return its result when it reports the call as handled.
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

@SuppressWarnings("unchecked")
public abstract class WidgetCircleServerHeaderRoleLayoutBinding extends ViewDataBinding {

  /**
   * The redirect argument for every PatchProxy.proxy call in this class; this class never assigns
   * it.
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
  public final TextView tvLv;

  @NonNull
  public final EmojiAppCompatTextView tvRoleName;

  @NonNull
  public final TextView tvServer;

  /**
   * Stores each view argument as given; the subclass chooses which inflated view fills which
   * field.
   */
  public WidgetCircleServerHeaderRoleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoleInfo, ItemGameActionView headerGameAction,
      LinearLayout infoLayout, ScaleRoundedImageView ivRoleAvatar, ImageView ivStartGame,
      ImageView ivSwitchRole, TextView tvLv, EmojiAppCompatTextView tvRoleName, TextView tvServer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoleInfo = clRoleInfo;
    this.headerGameAction = headerGameAction;
    this.infoLayout = infoLayout;
    this.ivRoleAvatar = ivRoleAvatar;
    this.ivStartGame = ivStartGame;
    this.ivSwitchRole = ivSwitchRole;
    this.tvLv = tvLv;
    this.tvRoleName = tvRoleName;
    this.tvServer = tvServer;
  }

  @NonNull
  public static WidgetCircleServerHeaderRoleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // If PatchProxy reports the call as supported, its result is returned in place of inflating
    // here.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31867, new Class[]{LayoutInflater.class}, WidgetCircleServerHeaderRoleLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetCircleServerHeaderRoleLayoutBinding) proxyResult.result;
    }
    // Delegates with the default component, so the result is neither parented nor attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetCircleServerHeaderRoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, beside a type list naming
    // boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31866, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetCircleServerHeaderRoleLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetCircleServerHeaderRoleLayoutBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetCircleServerHeaderRoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, supplies the parent for inflation; attachToRoot controls whether the
    // view is added to it.
    return ViewDataBinding.<WidgetCircleServerHeaderRoleLayoutBinding>inflateInternal(inflater, R.layout.widget_circle_server_header_role_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetCircleServerHeaderRoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the returned tree stays detached.
    return ViewDataBinding.<WidgetCircleServerHeaderRoleLayoutBinding>inflateInternal(inflater, R.layout.widget_circle_server_header_role_layout, null, false, component);
  }

  public static WidgetCircleServerHeaderRoleLayoutBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31868, new Class[]{View.class}, WidgetCircleServerHeaderRoleLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetCircleServerHeaderRoleLayoutBinding) proxyResult.result;
    }
    // Reached only when PatchProxy does not handle the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCircleServerHeaderRoleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view; the cast narrows the
    // result.
    return (WidgetCircleServerHeaderRoleLayoutBinding)bind(component, view, R.layout.widget_circle_server_header_role_layout);
  }
}
