/*
 * Gives typed access to five views of activity_system_message_info, including two ChatSettingItem
 * rows and the app bar, and supplies static ways to obtain that access by inflating the layout or
 * by binding an existing view. Each non-deprecated entry point builds an argument array and a
 * signature array for PatchProxy.proxy and returns the proxy's result when a patch handles the
 * call. Otherwise it delegates to a deprecated overload that supplies the default component and
 * calls ViewDataBinding, which creates the concrete subclass that fills these fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;

public abstract class ActivitySystemMessageInfoBinding extends ViewDataBinding {
  /**
   * Shared by the static factories and by no instance state; each proxy call reads it to decide
   * whether a patch intercepts.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ChatSettingItem clearSystemMessageHistory;

  @NonNull
  public final ChatSettingItem notifyNoAttention;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view arguments arrive already located by the subclass; this constructor only stores them,
   * so the fields are fixed for the binding's lifetime.
   */
  public ActivitySystemMessageInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ChatSettingItem clearSystemMessageHistory,
      ChatSettingItem notifyNoAttention, StatusBarView statusBarView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clearSystemMessageHistory = clearSystemMessageHistory;
    this.notifyNoAttention = notifyNoAttention;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySystemMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArray = new Class[]{LayoutInflater.class};
    // Static method, so the proxy gets null as its instance and the class as the return type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,77616,clsArray,ActivitySystemMessageInfoBinding.class);
    if (!proxyResult.isSupported) {
      // Default path: inflate without a parent through the two-argument overload.
      return ActivitySystemMessageInfoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    } else {
      return (ActivitySystemMessageInfoBinding) proxyResult.result;
    }
  }

  @NonNull
  public static ActivitySystemMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] clsArray = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // The boolean is wrapped as a Byte holding 1 for true and 0 for false before it goes into the
    // proxy's argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : 0)},null,changeQuickRedirect,true,77615,clsArray,ActivitySystemMessageInfoBinding.class);
    if (!proxyResult.isSupported) {
      // Default path keeps root and attachToRoot unchanged and only adds the default component.
      return ActivitySystemMessageInfoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    } else {
      return (ActivitySystemMessageInfoBinding) proxyResult.result;
    }
  }

  @Deprecated
  @NonNull
  public static ActivitySystemMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_system_message_info, optionally into root, and returns the binding for the
    // inflated view; a null component is allowed.
    return ViewDataBinding.<ActivitySystemMessageInfoBinding>inflateInternal(inflater, R.layout.activity_system_message_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySystemMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view detached, so the caller must place
    // binding.getRoot() itself.
    return ViewDataBinding.<ActivitySystemMessageInfoBinding>inflateInternal(inflater, R.layout.activity_system_message_info, null, false, component);
  }

  public static ActivitySystemMessageInfoBinding bind(@NonNull View view) {
    Class[] clsArray = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,77617,clsArray,ActivitySystemMessageInfoBinding.class);
    if (!proxyResult.isSupported) {
      // Default path wraps an existing view with the default component.
      return ActivitySystemMessageInfoBinding.bind(view, DataBindingUtil.getDefaultComponent());
    } else {
      return (ActivitySystemMessageInfoBinding) proxyResult.result;
    }
  }

  @Deprecated
  public static ActivitySystemMessageInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Correct only for views inflated from activity_system_message_info, since the lookup uses
    // that layout id and the result is cast to this type.
    return (ActivitySystemMessageInfoBinding)bind(component, view, R.layout.activity_system_message_info);
  }
}
