/*
 * Gives typed access to the views of the item_team_cbg_bot_msg layout and creates that binding
 * either by inflating the layout or by wrapping a view already inflated from it. Each public entry
 * point first offers the call to PatchProxy with its own id. If the proxy reports the call as
 * handled, its result is returned as is. Otherwise the call falls through to the overload that
 * takes a binding component, using DataBindingUtil's default component. Inflation ends in
 * ViewDataBinding.inflateInternal and binding ends in ViewDataBinding.bind, both keyed by the same
 * layout id, so the concrete object comes from the data binding runtime rather than from a
 * constructor called here.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemTeamCbgBotMsgBinding extends ViewDataBinding {
  /**
   * Handed to PatchProxy.proxy by every proxied static method of this class as the redirect to
   * consult for that call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final EllipsisTextView tvName;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;

  /**
   * Subclasses pass the six child views already resolved from the layout. The fields are final, so
   * the views a binding points at cannot change after construction.
   */
  public ItemTeamCbgBotMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, HeadImageView ivAvatar, TextView tvContent, EllipsisTextView tvName,
      TextView tvReplyCount, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemTeamCbgBotMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument values and parameter types are packed to match this overload's signature so the
    // proxy can stand in for it. The cast below assumes the proxy's result is this binding type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78277, new Class[]{LayoutInflater.class}, ItemTeamCbgBotMsgBinding.class);
    if (result.isSupported) {
      return (ItemTeamCbgBotMsgBinding) result.result;
    }
    // Without a handled proxy call, this inflates with no parent and attachToRoot false, through
    // the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeamCbgBotMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy's argument
    // array holds objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 78276, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemTeamCbgBotMsgBinding.class);
    if (result.isSupported) {
      return (ItemTeamCbgBotMsgBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeamCbgBotMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root means no parent layout params are applied. With attachToRoot true, the inflated
    // view is also added to root.
    return ViewDataBinding.<ItemTeamCbgBotMsgBinding>inflateInternal(inflater, R.layout.item_team_cbg_bot_msg, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTeamCbgBotMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTeamCbgBotMsgBinding>inflateInternal(inflater, R.layout.item_team_cbg_bot_msg, null, false, component);
  }

  @NonNull
  public static ItemTeamCbgBotMsgBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78278, new Class[]{View.class}, ItemTeamCbgBotMsgBinding.class);
    if (result.isSupported) {
      return (ItemTeamCbgBotMsgBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeamCbgBotMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view really was inflated from item_team_cbg_bot_msg.
    return (ItemTeamCbgBotMsgBinding)bind(component, view, R.layout.item_team_cbg_bot_msg);
  }
}
