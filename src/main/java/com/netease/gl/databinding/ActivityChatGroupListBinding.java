/*
 * Holds typed references to the status bar, toolbar and fragment container of the
 * activity_chat_group_list layout, and offers static ways to create or attach them. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and both bind overloads
 * end in ViewDataBinding.bind. When the caller passes no component, DataBindingUtil's default is
 * used. The three non-deprecated entry points first let PatchProxy answer the call and take the
 * normal path only when no supported result comes back.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityChatGroupListBinding extends ViewDataBinding {

  /**
   * Redirect slot that PatchProxy reads in each proxied method below; being static, one value
   * serves every call on this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores views the subclass has already located; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ActivityChatGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout fragmentContainer, StatusBarView statusBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChatGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // If a patch handles this call, isSupported is true and its result is returned as is, skipping
    // inflation entirely.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 61966, new Class[]{LayoutInflater.class}, ActivityChatGroupListBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityChatGroupListBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array as a Byte of 1 or 0, next to a signature entry of
    // Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 61965, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityChatGroupListBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityChatGroupListBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, root only supplies layout params unless attachToRoot is true, in
    // which case the new view is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_group_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching, so the returned root is
    // detached.
    return ViewDataBinding.<ActivityChatGroupListBinding>inflateInternal(inflater, R.layout.activity_chat_group_list, null, false, component);
  }

  public static ActivityChatGroupListBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 61967, new Class[]{View.class}, ActivityChatGroupListBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityChatGroupListBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated instead of inflating a new one, matching it
    // against activity_chat_group_list.
    return (ActivityChatGroupListBinding)bind(component, view, R.layout.activity_chat_group_list);
  }
}
