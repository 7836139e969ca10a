/*
 * Exposes the two views of the item_game_gang_alarm_repeat_day layout, along with factory methods
 * that produce the binding by inflating the layout or by binding a view that is already inflated.
 * Each non-deprecated entry point first hands its arguments to PatchProxy. Only when that result
 * is not supported does it fall back to the deprecated overload with DataBindingUtil's default
 * component, which calls ViewDataBinding.inflateInternal or bind.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemGameGangAlarmRepeatDayBinding extends ViewDataBinding {
  /**
   * Hook shared by all PatchProxy calls in this class; each method reads it into a local before
   * the call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvDay;

  /**
   * Stores views that the subclass has already found; no lookup happens here.
   */
  public ItemGameGangAlarmRepeatDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, TextView tvDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvDay = tvDay;
  }

  @NonNull
  public static ItemGameGangAlarmRepeatDayBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemGameGangAlarmRepeatDayBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // This is a static call, so the target is null and the static flag is true; clsArr lists the
    // parameter types in the same order as the argument array.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78089, clsArr, ItemGameGangAlarmRepeatDayBinding.class);
    return proxy.isSupported ? (ItemGameGangAlarmRepeatDayBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameGangAlarmRepeatDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is boxed as Byte 1 or 0 to fit the argument array, while clsArr still declares
    // Boolean.TYPE.
    Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemGameGangAlarmRepeatDayBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 78088, clsArr, ItemGameGangAlarmRepeatDayBinding.class);
    return proxy.isSupported ? (ItemGameGangAlarmRepeatDayBinding) proxy.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameGangAlarmRepeatDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent supplies layout params for the root, but it receives the root as a child
    // only when attachToParent is true.
    return ViewDataBinding.<ItemGameGangAlarmRepeatDayBinding>inflateInternal(inflater, R.layout.item_game_gang_alarm_repeat_day, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameGangAlarmRepeatDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root gets no layout params from a container.
    return ViewDataBinding.<ItemGameGangAlarmRepeatDayBinding>inflateInternal(inflater, R.layout.item_game_gang_alarm_repeat_day, null, false, component);
  }

  public static ItemGameGangAlarmRepeatDayBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemGameGangAlarmRepeatDayBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78090, clsArr, ItemGameGangAlarmRepeatDayBinding.class);
    return proxy.isSupported ? (ItemGameGangAlarmRepeatDayBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameGangAlarmRepeatDayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind returns ViewDataBinding, hence the cast to this type.
    return (ItemGameGangAlarmRepeatDayBinding)bind(component, view, R.layout.item_game_gang_alarm_repeat_day);
  }
}
