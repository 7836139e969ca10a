package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * Binding for activity_chatroom_profile_setting: the views that its screen looks up.
 */
public abstract class ActivityChatroomProfileSettingBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clChatroomAvatar;

  @NonNull
  public final ConstraintLayout clChatroomDescription;

  @NonNull
  public final ConstraintLayout clChatroomName;

  @NonNull
  public final Toolbar toolbar;

  public ActivityChatroomProfileSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clChatroomAvatar, ConstraintLayout clChatroomDescription, ConstraintLayout clChatroomName, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChatroomAvatar = clChatroomAvatar;
    this.clChatroomDescription = clChatroomDescription;
    this.clChatroomName = clChatroomName;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChatroomProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 67621, new Class[]{LayoutInflater.class}, ActivityChatroomProfileSettingBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityChatroomProfileSettingBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatroomProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)) }, null, changeQuickRedirect, true, 67620, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityChatroomProfileSettingBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityChatroomProfileSettingBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatroomProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatroomProfileSettingBinding>inflateInternal(inflater, R.layout.activity_chatroom_profile_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatroomProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatroomProfileSettingBinding>inflateInternal(inflater, R.layout.activity_chatroom_profile_setting, null, false, component);
  }

  public static ActivityChatroomProfileSettingBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 67622, new Class[]{View.class}, ActivityChatroomProfileSettingBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityChatroomProfileSettingBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatroomProfileSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatroomProfileSettingBinding)bind(component, view, R.layout.activity_chatroom_profile_setting);
  }
}
