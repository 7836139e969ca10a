/*
 * Typed holder for the views of the activity_apply_join_team_detail layout. The constructor
 * receives each view already located and keeps it in a final field. The static bind and inflate
 * entry points build an instance either from an existing view or by inflating the layout. Each
 * non-deprecated entry point first asks PatchProxy for a replacement result and returns it when
 * one is supported. Otherwise it fills in DataBindingUtil's default component and falls through to
 * a deprecated overload that calls ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class ActivityApplyJoinTeamDetailBinding extends ViewDataBinding {
  /**
   * Shared by every static entry point here and passed to PatchProxy.proxy as the redirect to
   * consult before the method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final NimRecentContactAvatar avatar;

  @NonNull
  public final View divider;

  /**
   * Holds the included layout's own binding, not a plain view, so the tag views inside it are
   * reached through that binding's fields.
   */
  @NonNull
  public final IncludeUserTagsBinding includeUserTags;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvApplyTeam;

  @NonNull
  public final TextView tvBtnAgree;

  @NonNull
  public final TextView tvBtnReject;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProcessResult;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Called by the generated subclass with views already pulled from the mapped bindings array.
   * _localFieldCount tells the base class how many observed fields to track; the subclass passes
   * 1, for the included tags binding.
   */
  public ActivityApplyJoinTeamDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NimRecentContactAvatar avatar, View divider, IncludeUserTagsBinding includeUserTags,
      RelativeLayout layoutContent, LinearLayout layoutHead, StatusBarView statusBar,
      Toolbar toolbar, TextView tvApplyTeam, TextView tvBtnAgree, TextView tvBtnReject,
      TextView tvName, TextView tvProcessResult, TextView tvTeamName, TextView tvTime,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.divider = divider;
    this.includeUserTags = includeUserTags;
    this.layoutContent = layoutContent;
    this.layoutHead = layoutHead;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvApplyTeam = tvApplyTeam;
    this.tvBtnAgree = tvBtnAgree;
    this.tvBtnReject = tvBtnReject;
    this.tvName = tvName;
    this.tvProcessResult = tvProcessResult;
    this.tvTeamName = tvTeamName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  public static ActivityApplyJoinTeamDetailBinding bind(@NonNull View view) {
    // When proxy.isSupported is true, the proxy's result is returned as it is and the
    // default-component path below never runs.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, ActivityApplyJoinTeamDetailBinding.changeQuickRedirect, true, 77364, new Class[]{View.class}, ActivityApplyJoinTeamDetailBinding.class);
    if (proxy.isSupported) {
      return (ActivityApplyJoinTeamDetailBinding) proxy.result;
    }
    // Supplies DataBindingUtil's default component so that callers do not have to pick one, then
    // lets the deprecated overload do the work.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyJoinTeamDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library locates this layout's views under the given view and builds the concrete
    // binding. The cast expects the binding class tied to
    // R.layout.activity_apply_join_team_detail.
    return (ActivityApplyJoinTeamDetailBinding) ViewDataBinding.bind(component, view, R.layout.activity_apply_join_team_detail);
  }

  @NonNull
  public static ActivityApplyJoinTeamDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Uses the same proxy check as bind, then delegates to the parentless, unattached inflate
    // overload with the default component.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, ActivityApplyJoinTeamDetailBinding.changeQuickRedirect, true, 77363, new Class[]{LayoutInflater.class}, ActivityApplyJoinTeamDetailBinding.class);
    if (proxy.isSupported) {
      return (ActivityApplyJoinTeamDetailBinding) proxy.result;
    }
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyJoinTeamDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // attachToRoot reaches the proxy boxed as a Byte, 1 for true and 0 for false, while the
    // declared type list still says boolean.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, ActivityApplyJoinTeamDetailBinding.changeQuickRedirect, true, 77362, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityApplyJoinTeamDetailBinding.class);
    if (proxy.isSupported) {
      return (ActivityApplyJoinTeamDetailBinding) proxy.result;
    }
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplyJoinTeamDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // With a non-null viewGroup and attachToRoot false, the parent only supplies layout
    // parameters. With attachToRoot true, the inflated root is also added to it.
    return (ActivityApplyJoinTeamDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_apply_join_team_detail, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityApplyJoinTeamDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so the root gets no parent layout parameters until
    // the caller adds it somewhere.
    return (ActivityApplyJoinTeamDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_apply_join_team_detail, null, false, component);
  }
}
