/*
 * Gives typed access to four views of the service message info screen: an app bar, a status bar
 * view, a toolbar and a ChatSettingItem. The constructor stores views that a concrete subclass
 * maps from the layout, and the static inflate and bind overloads create that binding. The
 * overloads without a component consult PatchProxy first and return its result when supported.
 * Otherwise they pass DataBindingUtil's default component to the deprecated overloads, which call
 * inflateInternal or bind with the activity_service_message_info layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityServiceMessageInfoBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem notifyNoAttention;

  @NonNull
  public final com.netease.gl.glbase.ui.widget.StatusBarView statusBarView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * This parameter order fixes the order in which a subclass must pass its cast views.
   */
  public ActivityServiceMessageInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem notifyNoAttention,
      com.netease.gl.glbase.ui.widget.StatusBarView statusBarView,
      androidx.appcompat.widget.Toolbar toolbar) {
    // Called before the field assignments, as Java requires; each field is then assigned exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
      this.appBarLayout = appBarLayout;
      this.notifyNoAttention = notifyNoAttention;
      this.statusBarView = statusBarView;
      this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityServiceMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The target is null and the flag true because this method is static; a supported result is
    // returned in place of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77584, new Class[]{LayoutInflater.class}, com.netease.gl.im.databinding.ActivityServiceMessageInfoBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.im.databinding.ActivityServiceMessageInfoBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityServiceMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 so it fits the Object argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77583, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, com.netease.gl.im.databinding.ActivityServiceMessageInfoBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.im.databinding.ActivityServiceMessageInfoBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when one is given; attachToRoot decides whether the new view is added to
    // it.
    return ViewDataBinding.<ActivityServiceMessageInfoBinding>inflateInternal(inflater, R.layout.activity_service_message_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityServiceMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityServiceMessageInfoBinding>inflateInternal(inflater, R.layout.activity_service_message_info, null, false, component);
  }

  public static ActivityServiceMessageInfoBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77585, new Class[]{View.class}, com.netease.gl.im.databinding.ActivityServiceMessageInfoBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.im.databinding.ActivityServiceMessageInfoBinding) result.result;
    }
    // Falls back to the default component when no redirect handles the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceMessageInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout id from the given view and casts it to this type.
    return (ActivityServiceMessageInfoBinding) bind(component, view, R.layout.activity_service_message_info);
  }
}
