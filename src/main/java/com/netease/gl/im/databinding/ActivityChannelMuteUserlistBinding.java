package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * Binding for activity_channel_mute_userlist: the views that its screen looks up.
 */
public abstract class ActivityChannelMuteUserlistBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMuteList;

  @NonNull
  public final TextView tvAdd;

  public ActivityChannelMuteUserlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSearch, ImageView ivBack, RecyclerView rvMuteList, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearch = flSearch;
    this.ivBack = ivBack;
    this.rvMuteList = rvMuteList;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public static ActivityChannelMuteUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 67611, new Class[]{LayoutInflater.class}, ActivityChannelMuteUserlistBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityChannelMuteUserlistBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChannelMuteUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)) }, null, changeQuickRedirect, true, 67610, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityChannelMuteUserlistBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityChannelMuteUserlistBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChannelMuteUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChannelMuteUserlistBinding>inflateInternal(inflater, R.layout.activity_channel_mute_userlist, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChannelMuteUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChannelMuteUserlistBinding>inflateInternal(inflater, R.layout.activity_channel_mute_userlist, null, false, component);
  }

  public static ActivityChannelMuteUserlistBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 67612, new Class[]{View.class}, ActivityChannelMuteUserlistBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityChannelMuteUserlistBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelMuteUserlistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChannelMuteUserlistBinding)bind(component, view, R.layout.activity_channel_mute_userlist);
  }
}
