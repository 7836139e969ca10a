/*
 * Exposes the views of the activity_group_notification layout as public final fields and provides
 * static inflate and bind factories. The one-view and three-argument entry points call PatchProxy
 * first and return its result when it is supported. Otherwise they add DataBindingUtil's default
 * component and delegate to deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with the activity_group_notification layout id. The
 * concrete subclass supplies the views through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityGroupNotificationBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds the RelativeLayout that the subclass takes from its slot for id fragment_container.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClear;

  /**
   * Each parameter is stored unchanged in the field of the same name after the superclass records
   * the component, root and local field count.
   */
  public ActivityGroupNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout fragmentContainer, ListItemLoadWidget loadingWidget,
      StatusBarView statusBar, Toolbar toolbar, TextView tvClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.loadingWidget = loadingWidget;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvClear = tvClear;
  }

  @NonNull
  public static ActivityGroupNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityGroupNotificationBinding.changeQuickRedirect;
    Class[] argTypes = new Class[] {LayoutInflater.class};
    // Static call: the target is null and the static flag is true; a supported result is cast and
    // returned without inflating.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 77544, argTypes, ActivityGroupNotificationBinding.class);
    // Otherwise inflation goes through the two-argument overload with no parent and no attachment.
    return patchProxyResult.isSupported ? (ActivityGroupNotificationBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ActivityGroupNotificationBinding.changeQuickRedirect;
    // attachToRoot is boxed as Byte 1 or 0 to fit the Object array, while argTypes keeps
    // boolean.class for the signature.
    Object[] args = new Object[] {inflater, root, attachToRoot ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)};
    Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 77543, argTypes, ActivityGroupNotificationBinding.class);
    return patchProxyResult.isSupported ? (ActivityGroupNotificationBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_group_notification, optionally into root, and casts the binding
    // inflateInternal returns for that view.
    return (ActivityGroupNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_notification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (ActivityGroupNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_notification, null, false, component);
  }

  public static ActivityGroupNotificationBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityGroupNotificationBinding.changeQuickRedirect;
    Class[] argTypes = new Class[] {View.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true, 77545, argTypes, ActivityGroupNotificationBinding.class);
    // A supported patch result wins; otherwise binding goes through the two-argument overload with
    // the default component.
    return patchProxyResult.isSupported ? (ActivityGroupNotificationBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for the view under this layout id, and the result
    // is cast to this type.
    return (ActivityGroupNotificationBinding)bind(component, view, R.layout.activity_group_notification);
  }
}
