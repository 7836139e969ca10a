/*
 * Holds typed references to the eight views of the group announcement more-settings layout and
 * provides the static factories that inflate that layout or bind to a view already inflated from
 * it. The non-deprecated factories first ask PatchProxy; when a patch supports the call, its
 * result is returned as the binding. Otherwise they pass DataBindingUtil's default component to
 * the deprecated overloads, and those hand the layout resource to ViewDataBinding to produce the
 * binding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.netease.gl.im.R;

/**
 * Abstract: a subclass constructor looks the views up in the inflated hierarchy and passes them
 * in, so callers obtain instances through inflate or bind.
 */
public abstract class FragmentGroupAnnouncementMoreSettingsBinding extends ViewDataBinding {
  // Robust patch hook; methods defer to it when a patch supports them
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is final and assigned exactly once in the constructor, so it keeps pointing at
   * the same view for the life of this binding.
   */
  @NonNull
  public final CheckBox cbSendNewMembers;

  @NonNull
  public final CheckBox cbSetOnTop;

  @NonNull
  public final RelativeLayout rlSendNewMembers;

  @NonNull
  public final RelativeLayout rlSetOnTop;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNewMemTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored in parameter order, so a subclass must pass them in exactly this order;
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed local fields.
   */
  public FragmentGroupAnnouncementMoreSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSendNewMembers, CheckBox cbSetOnTop,
      RelativeLayout rlSendNewMembers, RelativeLayout rlSetOnTop, StatusBarView statusBar,
      Toolbar toolbar, TextView tvNewMemTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSendNewMembers = cbSendNewMembers;
    this.cbSetOnTop = cbSetOnTop;
    this.rlSendNewMembers = rlSendNewMembers;
    this.rlSetOnTop = rlSetOnTop;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvNewMemTips = tvNewMemTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentGroupAnnouncementMoreSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // When a patch supports this call, the patched result replaces the whole method body.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77840,
        new Class[]{LayoutInflater.class}, FragmentGroupAnnouncementMoreSettingsBinding.class);
    if (result.isSupported) {
      return (FragmentGroupAnnouncementMoreSettingsBinding) result.result;
    }
    // Delegates with the default component, which yields a hierarchy that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupAnnouncementMoreSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 because the proxy takes its arguments as an Object
    // array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        77839, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentGroupAnnouncementMoreSettingsBinding.class);
    if (result.isSupported) {
      return (FragmentGroupAnnouncementMoreSettingsBinding) result.result;
    }
    // Same root and attach choice, with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAnnouncementMoreSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout params; when attachToRoot is true the inflated views are also added to
    // root.
    return ViewDataBinding.<FragmentGroupAnnouncementMoreSettingsBinding>inflateInternal(inflater, R.layout.fragment_group_announcement_more_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAnnouncementMoreSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the returned root unattached and without container layout
    // params, so the caller must add it to a parent.
    return ViewDataBinding.<FragmentGroupAnnouncementMoreSettingsBinding>inflateInternal(inflater, R.layout.fragment_group_announcement_more_settings, null, false, component);
  }

  /**
   * Unlike inflate, this wraps a view that already exists instead of creating new ones.
   */
  public static FragmentGroupAnnouncementMoreSettingsBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77841,
        new Class[]{View.class}, FragmentGroupAnnouncementMoreSettingsBinding.class);
    if (result.isSupported) {
      return (FragmentGroupAnnouncementMoreSettingsBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupAnnouncementMoreSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind is keyed on this layout resource, and the cast relies on it returning
    // this layout's binding type.
    return (FragmentGroupAnnouncementMoreSettingsBinding)bind(component, view, R.layout.fragment_group_announcement_more_settings);
  }
}
