/*
 * Exposes the toolbar, title text and the two check boxes (cbAll, cbFollowed) of the
 * activity_role_privacy_setting layout, and creates or attaches that layout through static
 * factories. The plain inflate and bind calls fill in DataBindingUtil's default component and
 * delegate to deprecated overloads. Those overloads pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The non-deprecated entry points ask
 * PatchProxy first and return its result whenever it reports the call as supported.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ActivityRolePrivacySettingBinding extends ViewDataBinding {

  /**
   * Static redirect consulted by PatchProxy on each proxied call; one value applies to the whole
   * class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CheckBox cbFollowed;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in name order (cbAll, cbFollowed, toolbar, tvTitle); a subclass must pass
   * its views in that order, whatever slots they came from.
   */
  public ActivityRolePrivacySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbAll, CheckBox cbFollowed, Toolbar toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAll = cbAll;
    this.cbFollowed = cbFollowed;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityRolePrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result short-circuits the call; otherwise inflation continues with the
    // default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 62002, new Class[]{LayoutInflater.class}, ActivityRolePrivacySettingBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRolePrivacySettingBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRolePrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as a Byte of 1 for true and 0 for false, while the signature array
    // still declares Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 62001, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityRolePrivacySettingBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRolePrivacySettingBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRolePrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the inflated view is returned
    // unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_role_privacy_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRolePrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shorthand for the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityRolePrivacySettingBinding>inflateInternal(inflater, R.layout.activity_role_privacy_setting, null, false, component);
  }

  public static ActivityRolePrivacySettingBinding bind(@NonNull View view) {
    // Runs before any lookup on the view; a supported patch result is returned in place of
    // binding.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 62003, new Class[]{View.class}, ActivityRolePrivacySettingBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRolePrivacySettingBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRolePrivacySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view hierarchy rather than inflating one, checking it against the
    // activity_role_privacy_setting layout id.
    return (ActivityRolePrivacySettingBinding)bind(component, view, R.layout.activity_role_privacy_setting);
  }
}
