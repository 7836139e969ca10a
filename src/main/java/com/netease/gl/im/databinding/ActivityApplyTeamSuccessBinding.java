/*
 * Typed holder for the three views of the activity_apply_team_success layout, with static bind and
 * inflate entry points. The non-deprecated entry points check PatchProxy first and return its
 * result when it is supported. Otherwise they add DataBindingUtil's default component and delegate
 * to deprecated overloads that call ViewDataBinding directly.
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

public abstract class ActivityApplyTeamSuccessBinding extends ViewDataBinding {
  /**
   * Consulted through PatchProxy.proxy by each non-deprecated static entry point before it runs
   * its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSendSuccess;

  /**
   * Called by the generated subclass with views already taken from the mapped slots. The subclass
   * passes 0 local fields because this layout observes nothing.
   */
  public ActivityApplyTeamSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolBar, TextView tvClose, TextView tvSendSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.tvClose = tvClose;
    this.tvSendSuccess = tvSendSuccess;
  }

  public static ActivityApplyTeamSuccessBinding bind(@NonNull View view) {
    // A supported proxy result short-circuits the call. Otherwise the default component is filled
    // in and the two-argument bind runs.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, ActivityApplyTeamSuccessBinding.changeQuickRedirect, true, 77372, new Class[]{View.class}, ActivityApplyTeamSuccessBinding.class);
    if (proxy.isSupported) {
      return (ActivityApplyTeamSuccessBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyTeamSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been laid out from activity_apply_team_success, so that
    // the library returns this layout's binding class.
    return (ActivityApplyTeamSuccessBinding) ViewDataBinding.bind(component, view, R.layout.activity_apply_team_success);
  }

  @NonNull
  public static ActivityApplyTeamSuccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Falls back to the parentless, unattached inflate overload with the default component.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, ActivityApplyTeamSuccessBinding.changeQuickRedirect, true, 77371, new Class[]{LayoutInflater.class}, ActivityApplyTeamSuccessBinding.class);
    if (proxy.isSupported) {
      return (ActivityApplyTeamSuccessBinding) proxy.result;
    }
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyTeamSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 or 0, for the proxy, while the declared type list keeps
    // boolean.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, ActivityApplyTeamSuccessBinding.changeQuickRedirect, true, 77370, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityApplyTeamSuccessBinding.class);
    if (proxy.isSupported) {
      return (ActivityApplyTeamSuccessBinding) proxy.result;
    }
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplyTeamSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // viewGroup, when given, supplies layout parameters. attachToRoot true also adds the inflated
    // root to it.
    return (ActivityApplyTeamSuccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_apply_team_success, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityApplyTeamSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
    // With a null parent and attach set to false, the root is returned detached, and the caller
    // must add it to a parent.
    return (ActivityApplyTeamSuccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_apply_team_success, null, false, component);
  }
}
