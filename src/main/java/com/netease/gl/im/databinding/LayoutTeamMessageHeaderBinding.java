/*
 * Holds typed handles to the 17 views of R.layout.layout_team_message_header, including two
 * ConstraintLayout barriers and three stacked head images. The inflate and bind methods follow one
 * pattern. Each public variant offers the call to PatchProxy.proxy and returns the proxy's result
 * when it reports isSupported. Otherwise it falls back to a deprecated overload that takes the
 * default component from DataBindingUtil. Those overloads pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the resulting instance fills every
 * field once through the constructor.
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
import com.netease.gl.common.ui.widget.PreventCheatTipViewV2;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CircleImageView;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class LayoutTeamMessageHeaderBinding extends ViewDataBinding {
  /**
   * Shared static hook read by each PatchProxy.proxy call below; it stays null until assigned.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Barrier is a ConstraintLayout helper that positions itself against the views it references and
   * draws nothing. It is exposed here like the other handles.
   */
  @NonNull
  public final Barrier barrierAvatarBottom;

  @NonNull
  public final Barrier barrierNotificationBottom;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivMute;

  /**
   * The three stack heads are separate fields with no array grouping them, so code that fills them
   * must address each by name.
   */
  @NonNull
  public final HeadImageView ivStackHead1;

  @NonNull
  public final HeadImageView ivStackHead2;

  @NonNull
  public final HeadImageView ivStackHead3;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout llBadges;

  @NonNull
  public final LinearLayout llExpandMask;

  @NonNull
  public final LinearLayout llStackAvatar;

  @NonNull
  public final NotificationEventsContainer notificationContainer;

  @NonNull
  public final PreventCheatTipViewV2 preventCheatTip;

  /**
   * Declared as a plain View, so only View methods are available on this handle and on vMaskAnchor
   * without a cast.
   */
  @NonNull
  public final View topGradientView;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final EllipsisTextView tvTeamName;

  @NonNull
  public final View vMaskAnchor;

  /**
   * Parameters arrive in alphabetical field order; the subclass maps each one from its own slot
   * number. _localFieldCount is passed through to ViewDataBinding unchanged.
   */
  public LayoutTeamMessageHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierAvatarBottom, Barrier barrierNotificationBottom,
      CircleImageView ivAvatar, ImageView ivMute, HeadImageView ivStackHead1,
      HeadImageView ivStackHead2, HeadImageView ivStackHead3, ImageView ivWarn,
      LinearLayout llBadges, LinearLayout llExpandMask, LinearLayout llStackAvatar,
      NotificationEventsContainer notificationContainer, PreventCheatTipViewV2 preventCheatTip,
      View topGradientView, TextView tvMemberCount, EllipsisTextView tvTeamName, View vMaskAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierAvatarBottom = barrierAvatarBottom;
    this.barrierNotificationBottom = barrierNotificationBottom;
    this.ivAvatar = ivAvatar;
    this.ivMute = ivMute;
    this.ivStackHead1 = ivStackHead1;
    this.ivStackHead2 = ivStackHead2;
    this.ivStackHead3 = ivStackHead3;
    this.ivWarn = ivWarn;
    this.llBadges = llBadges;
    this.llExpandMask = llExpandMask;
    this.llStackAvatar = llStackAvatar;
    this.notificationContainer = notificationContainer;
    this.preventCheatTip = preventCheatTip;
    this.topGradientView = topGradientView;
    this.tvMemberCount = tvMemberCount;
    this.tvTeamName = tvTeamName;
    this.vMaskAnchor = vMaskAnchor;
  }

  @NonNull
  public static LayoutTeamMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single LayoutInflater argument and its class are packed into matching arrays. The return
    // class lets a handled result be cast to this type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78477, new Class[]{LayoutInflater.class}, LayoutTeamMessageHeaderBinding.class);
    if (result.isSupported) {
      return (LayoutTeamMessageHeaderBinding)result.result;
    }
    // With no patch result, this delegates with the default component, so no parent is used and
    // nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTeamMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte for the argument array (1 for true, 0 for false), while the
    // Class array keeps boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78476, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutTeamMessageHeaderBinding.class);
    if (result.isSupported) {
      return (LayoutTeamMessageHeaderBinding)result.result;
    }
    // Passes root and attachToRoot through unchanged; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTeamMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header layout into root when attachToRoot is true and root is non-null;
    // otherwise the returned root stays detached.
    return ViewDataBinding.<LayoutTeamMessageHeaderBinding>inflateInternal(inflater, R.layout.layout_team_message_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTeamMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_team_message_header, null, false, component);
  }

  public static LayoutTeamMessageHeaderBinding bind(@NonNull View view) {
    // Binds views that are already inflated instead of creating new ones; view should be the
    // header's root.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78478, new Class[]{View.class}, LayoutTeamMessageHeaderBinding.class);
    if (result.isSupported) {
      return (LayoutTeamMessageHeaderBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTeamMessageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the general ViewDataBinding type, so the result is cast to this class.
    return (LayoutTeamMessageHeaderBinding)bind(component, view, R.layout.layout_team_message_header);
  }
}
