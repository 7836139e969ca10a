/*
 * Declares typed handles for a header layout with an avatar, name, member count, mute icon, badge
 * row, notification container, gradient and mask views. It also provides the static factories that
 * create the binding. Each public factory first passes its arguments to PatchProxy.proxy. When the
 * result is not supported, it calls the deprecated overload with DataBindingUtil's default
 * component, which inflates or binds layout_game_gang_message_header by resource id. The subclass
 * assigns every final view field exactly once, through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.bot.ui.EllipsisTextView;
import com.netease.gl.common.ui.widget.NotificationEventsContainer;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class LayoutGameGangMessageHeaderBinding extends ViewDataBinding {
  /**
   * Static patch hook shared by the PatchProxy.proxy calls in this class; a supported result
   * replaces the factory's normal return value.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Deprecated
  public static LayoutGameGangMessageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated to this layout id; the cast assumes the view came from
    // layout_game_gang_message_header.
    return (LayoutGameGangMessageHeaderBinding)bind(component, view, R.layout.layout_game_gang_message_header);
  }
  
  @Deprecated
  @NonNull
  public static LayoutGameGangMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to group only when attachToRoot is true; the group, if given, still
    // provides layout params for the root.
    return (LayoutGameGangMessageHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_gang_message_header, group, attachToRoot, component);
  }
  
  @Deprecated
  @NonNull
  public static LayoutGameGangMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null group and false, so the returned root is detached and the caller must add it
    // to a parent.
    return (LayoutGameGangMessageHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_gang_message_header, null, false, component);
  }
  
  public static LayoutGameGangMessageHeaderBinding bind(@NonNull View view) {
    // Robust hot-patch dispatch
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 78434, new Class[] { View.class }, LayoutGameGangMessageHeaderBinding.class);
    // A patch result, when supported, is returned as is; otherwise binding uses the default
    // component.
    if (result.isSupported)
      return (LayoutGameGangMessageHeaderBinding)result.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutGameGangMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument and type arrays must match this overload's single LayoutInflater parameter for
    // the proxy to route the call.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 78433, new Class[] { LayoutInflater.class }, LayoutGameGangMessageHeaderBinding.class);
    if (result.isSupported)
      return (LayoutGameGangMessageHeaderBinding)result.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutGameGangMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
    // The flag is boxed as a Byte, 1 for true and 0 for false, for the Object[] argument list,
    // while the type list still names boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte)1 : (byte)0);
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, group, attachFlag }, null, changeQuickRedirect, true, 78432, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, LayoutGameGangMessageHeaderBinding.class);
    if (result.isSupported)
      return (LayoutGameGangMessageHeaderBinding)result.result;
    return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * These view fields are final and marked non-null; the Impl constructor fills them from the
   * array of mapped views.
   */
  @NonNull
  public final Barrier barrierNotificationBottom;
  
  @NonNull
  public final CircleImageView ivAvatar;
  
  @NonNull
  public final ImageView ivMute;
  
  @NonNull
  public final LinearLayout llBadges;
  
  @NonNull
  public final LinearLayout llExpandMask;
  
  @NonNull
  public final NotificationEventsContainer notificationContainer;
  
  @NonNull
  public final View topGradientView;
  
  @NonNull
  public final EllipsisTextView tvGangName;
  
  @NonNull
  public final TextView tvMemberCount;
  
  @NonNull
  public final TextView tvU5Gang;
  
  @NonNull
  public final View vMaskAnchor;
  
  /**
   * localFieldCount sizes the base class's table of observed fields; the subclass passes 0, since
   * nothing here is observed.
   */
  public LayoutGameGangMessageHeaderBinding(Object component, View root, int localFieldCount, Barrier barrierNotificationBottom, CircleImageView ivAvatar, ImageView ivMute, LinearLayout llBadges, LinearLayout llExpandMask, NotificationEventsContainer notificationContainer, View topGradientView, EllipsisTextView tvGangName, TextView tvMemberCount, TextView tvU5Gang, View vMaskAnchor) {
    super(component, root, localFieldCount);
    this.barrierNotificationBottom = barrierNotificationBottom;
    this.ivAvatar = ivAvatar;
    this.ivMute = ivMute;
    this.llBadges = llBadges;
    this.llExpandMask = llExpandMask;
    this.notificationContainer = notificationContainer;
    this.topGradientView = topGradientView;
    this.tvGangName = tvGangName;
    this.tvMemberCount = tvMemberCount;
    this.tvU5Gang = tvU5Gang;
    this.vMaskAnchor = vMaskAnchor;
  }
}
