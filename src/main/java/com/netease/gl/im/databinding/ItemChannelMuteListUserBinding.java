/*
 * Holds the avatar, nickname, time and unmute views of the item_channel_mute_list_user layout and
 * provides factories that inflate it or bind an existing view. Each public factory first calls
 * PatchProxy.proxy with the static changeQuickRedirect, its arguments and their classes, and
 * returns the proxy's result when isSupported. Otherwise it supplies the default
 * DataBindingComponent to a deprecated overload, which calls ViewDataBinding.inflateInternal or
 * bind with the layout id. The four views arrive through the constructor and are final.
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
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.im.R;

public abstract class ItemChannelMuteListUserBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Typed as HeadImageView rather than a plain ImageView, so callers reach that class's methods
   * without casting.
   */
  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnmute;

  /**
   * Stores the four views. The local field count is forwarded to ViewDataBinding unchanged.
   */
  public ItemChannelMuteListUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeadImageView ivAvatar, TextView tvNick, TextView tvTime,
      TextView tvUnmute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
    this.tvUnmute = tvUnmute;
  }

  @NonNull
  public static ItemChannelMuteListUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result wins. Otherwise the layout is inflated with no parent and the
    // default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 67599, new Class[]{LayoutInflater.class}, ItemChannelMuteListUserBinding.class);
    if (proxyResult.isSupported) {
      return (ItemChannelMuteListUserBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelMuteListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean reaches the hook boxed as a Byte of 1 or 0, while its class is listed as
    // boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)) }, null, changeQuickRedirect, true, 67598, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChannelMuteListUserBinding.class);
    if (proxyResult.isSupported) {
      return (ItemChannelMuteListUserBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChannelMuteListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Real inflation of item_channel_mute_list_user happens here and in the overload below, so
    // both must keep the same layout id.
    return ViewDataBinding.<ItemChannelMuteListUserBinding>inflateInternal(inflater, R.layout.item_channel_mute_list_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelMuteListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemChannelMuteListUserBinding>inflateInternal(inflater, R.layout.item_channel_mute_list_user, null, false, component);
  }

  public static ItemChannelMuteListUserBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of creating a new one.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 67600, new Class[]{View.class}, ItemChannelMuteListUserBinding.class);
    if (proxyResult.isSupported) {
      return (ItemChannelMuteListUserBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelMuteListUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from item_channel_mute_list_user.
    return (ItemChannelMuteListUserBinding)bind(component, view, R.layout.item_channel_mute_list_user);
  }
}
