/*
 * Gives typed access to the four id-bearing views of the activity_mute_setting layout: two
 * ChatSettingItem rows, a Toolbar and a TextView. The non-deprecated bind and inflate overloads
 * each consult the static changeQuickRedirect hook through PatchProxy.proxy. When that hook
 * reports the call as supported, they return its result; otherwise they delegate to a deprecated
 * overload with DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.bind
 * or inflateInternal with R.layout.activity_mute_setting, and the library builds
 * ActivityMuteSettingBindingImpl, which fills the fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;

public abstract class ActivityMuteSettingBinding extends ViewDataBinding {
  /**
   * Patch hook read by each public factory; PatchProxy.proxy uses it to decide whether a patch
   * takes over the call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final ChatSettingItem muteAll;
  
  @NonNull
  public final ChatSettingItem selectMute;
  
  @NonNull
  public final Toolbar toolbar;
  
  @NonNull
  public final TextView tvTeamPropertyName;
  
  /**
   * Only stores the views; the order must match the Impl constructor, which passes slot 3 as
   * muteAll, 4 as selectMute, 1 as toolbar and 2 as tvTeamPropertyName.
   */
  public ActivityMuteSettingBinding(Object component, View root, int localFieldCount, ChatSettingItem muteAll, ChatSettingItem selectMute, Toolbar toolbar, TextView tvTeamPropertyName) {
    super(component, root, localFieldCount);
    this.muteAll = muteAll;
    this.selectMute = selectMute;
    this.toolbar = toolbar;
    this.tvTeamPropertyName = tvTeamPropertyName;
  }
  
  public static ActivityMuteSettingBinding bind(@NonNull View view) {
    ActivityMuteSettingBinding activityMuteSettingBinding;
    ChangeQuickRedirect changeQuickRedirect = ActivityMuteSettingBinding.changeQuickRedirect;
    Class[] paramTypes = { View.class };
    // Arguments, a null receiver, true for static and the parameter types let the hook match this
    // overload; a supported result short-circuits the method.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 77553, paramTypes, ActivityMuteSettingBinding.class);
    if (patchProxyResult.isSupported) {
      activityMuteSettingBinding = (ActivityMuteSettingBinding)patchProxyResult.result;
    } else {
      // Normal path, using the default component.
      activityMuteSettingBinding = bind(view, DataBindingUtil.getDefaultComponent());
    } 
    return activityMuteSettingBinding;
  }
  
  @Deprecated
  public static ActivityMuteSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding generated for this layout id.
    return (ActivityMuteSettingBinding)ViewDataBinding.bind(component, view, R.layout.activity_mute_setting);
  }
  
  @NonNull
  public static ActivityMuteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    ActivityMuteSettingBinding activityMuteSettingBinding;
    ChangeQuickRedirect changeQuickRedirect = ActivityMuteSettingBinding.changeQuickRedirect;
    Class[] paramTypes = { LayoutInflater.class };
    // Same patch check; the fallback inflates with no parent and no attaching.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 77552, paramTypes, ActivityMuteSettingBinding.class);
    if (patchProxyResult.isSupported) {
      activityMuteSettingBinding = (ActivityMuteSettingBinding)patchProxyResult.result;
    } else {
      activityMuteSettingBinding = inflate(inflater, DataBindingUtil.getDefaultComponent());
    } 
    return activityMuteSettingBinding;
  }
  
  @NonNull
  public static ActivityMuteSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ActivityMuteSettingBinding activityMuteSettingBinding;
    // The boolean is boxed as a Byte (1 or 0) so it fits in the Object array for the hook.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ActivityMuteSettingBinding.changeQuickRedirect;
    Class[] paramTypes = { LayoutInflater.class, ViewGroup.class, boolean.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, changeQuickRedirect, true, 77551, paramTypes, ActivityMuteSettingBinding.class);
    if (patchProxyResult.isSupported) {
      activityMuteSettingBinding = (ActivityMuteSettingBinding)patchProxyResult.result;
    } else {
      // Falls back to the four-argument overload with the caller's parent and attach choice.
      activityMuteSettingBinding = inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    } 
    return activityMuteSettingBinding;
  }
  
  @Deprecated
  @NonNull
  public static ActivityMuteSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, LayoutInflater uses parent only for layout params and does not
    // add the root to it.
    return (ActivityMuteSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mute_setting, parent, attachToParent, component);
  }
  
  @Deprecated
  @NonNull
  public static ActivityMuteSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return (ActivityMuteSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mute_setting, null, false, component);
  }
}
