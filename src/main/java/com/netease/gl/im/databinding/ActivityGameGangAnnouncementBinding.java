/*
 * Exposes the three views of the game gang announcement layout as public final fields. It also
 * provides static factories that inflate that layout or bind an already inflated view. The
 * undeprecated inflate and bind overloads first offer the call to PatchProxy. When the call is not
 * handled, they pass DataBindingUtil's default component to the deprecated overloads, which do the
 * work through ViewDataBinding with the activity_game_gang_announcement layout id. Subclasses
 * supply the views from their own mapped array.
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

public abstract class ActivityGameGangAnnouncementBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The three views must already have been
   * found by the caller, and they are stored as given.
   */
  public ActivityGameGangAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, TextView tvContent, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityGameGangAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // The boxed argument array, a null receiver for this static call, the parameter types and the
    // return type let PatchProxy match this exact overload.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
          inflater
        }, null, changeQuickRedirect, true, 67074, new Class[] {
          LayoutInflater.class
        }, ActivityGameGangAnnouncementBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameGangAnnouncementBinding) proxyResult.result;
    } else {
      // Falls back to the two-argument overload, which inflates with no parent and without
      // attaching.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ActivityGameGangAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is packed as a Byte, 1 for true and 0 for false, so it fits the Object argument
    // array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
          inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
        }, null, changeQuickRedirect, true, 67073, new Class[] {
          LayoutInflater.class, ViewGroup.class, boolean.class
        }, ActivityGameGangAnnouncementBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameGangAnnouncementBinding) proxyResult.result;
    } else {
      // The unpatched path forwards root and attachToRoot unchanged, together with
      // DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ActivityGameGangAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns its binding. The new views are
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityGameGangAnnouncementBinding>inflateInternal(inflater,com.netease.gl.im.R.layout.activity_game_gang_announcement, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameGangAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree has no parent and its root layout params
    // are not resolved against one.
    return ViewDataBinding.<ActivityGameGangAnnouncementBinding>inflateInternal(inflater,com.netease.gl.im.R.layout.activity_game_gang_announcement, null, false, component);
  }

  /**
   * Works on a view already inflated from this layout and, unless patched, binds with the default
   * component.
   */
  public static ActivityGameGangAnnouncementBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
          view
        }, null, changeQuickRedirect, true, 67075, new Class[] {
          View.class
        }, ActivityGameGangAnnouncementBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameGangAnnouncementBinding) proxyResult.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ActivityGameGangAnnouncementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id, then casts the returned
    // binding to this type.
    return (ActivityGameGangAnnouncementBinding)bind(component, view, com.netease.gl.im.R.layout.activity_game_gang_announcement);
  }
}
