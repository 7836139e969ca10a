/*
 * Gives typed access to a muted team member row from item_team_member_mute: the avatar, nickname,
 * time, cancel-mute text and the RelativeLayout that is the row's root. Static inflate and bind
 * methods first try PatchProxy under their own ids. On a handled call they return its result.
 * Otherwise they forward to the component overloads with DataBindingUtil's default component.
 * Those overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id, and the data binding runtime supplies the concrete binding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemTeamMemberMuteBinding extends ViewDataBinding {
  /**
   * The redirect that each proxied static method below passes to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final HeadImageView ivHead;

  /**
   * The RelativeLayout that is the layout's root view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCancelMute;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives the root RelativeLayout as root alongside four children. All five are final once set
   * here.
   */
  public ItemTeamMemberMuteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadImageView ivHead, RelativeLayout root, TextView tvCancelMute, TextView tvNick,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.root = root;
    this.tvCancelMute = tvCancelMute;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemTeamMemberMuteBinding inflate(@NonNull LayoutInflater inflater) {
    // A handled proxy call supplies the binding directly. Otherwise inflation continues below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78285, new Class[]{LayoutInflater.class}, ItemTeamMemberMuteBinding.class);
    if (result.isSupported) {
      return (ItemTeamMemberMuteBinding) result.result;
    }
    // Inflates with no parent and without attaching, via the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeamMemberMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Encodes attachToRoot as Byte 1 or 0 to fit the proxy's object argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 78284, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemTeamMemberMuteBinding.class);
    if (result.isSupported) {
      return (ItemTeamMemberMuteBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeamMemberMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root skips parent layout params. attachToRoot true also adds the row to root.
    return ViewDataBinding.<ItemTeamMemberMuteBinding>inflateInternal(inflater, R.layout.item_team_member_mute, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTeamMemberMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTeamMemberMuteBinding>inflateInternal(inflater, R.layout.item_team_member_mute, null, false, component);
  }

  @NonNull
  public static ItemTeamMemberMuteBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78286, new Class[]{View.class}, ItemTeamMemberMuteBinding.class);
    if (result.isSupported) {
      return (ItemTeamMemberMuteBinding) result.result;
    }
    // Falls through to binding with the default component when the proxy does not handle the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeamMemberMuteBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_team_member_mute; another layout fails the cast.
    return (ItemTeamMemberMuteBinding)bind(component, view, R.layout.item_team_member_mute);
  }
}
