package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.im.R;

/**
 * Holds the views of fragment_group_announcement_edit_more_settings.
 */
public abstract class FragmentGroupAnnouncementEditMoreSettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbSendNewMembers;

  @NonNull
  public final android.widget.CheckBox cbSetOnTop;

  @NonNull
  public final android.widget.RelativeLayout rlSendNewMembers;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvNewMemTips;

  public FragmentGroupAnnouncementEditMoreSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSendNewMembers,
      android.widget.CheckBox cbSetOnTop,
      android.widget.RelativeLayout rlSendNewMembers,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView tvNewMemTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSendNewMembers = cbSendNewMembers;
    this.cbSetOnTop = cbSetOnTop;
    this.rlSendNewMembers = rlSendNewMembers;
    this.toolbar = toolbar;
    this.tvNewMemTips = tvNewMemTips;
  }

  @NonNull
  public static FragmentGroupAnnouncementEditMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupAnnouncementEditMoreSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAnnouncementEditMoreSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupAnnouncementEditMoreSettingsBinding>inflateInternal(inflater, R.layout.fragment_group_announcement_edit_more_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAnnouncementEditMoreSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupAnnouncementEditMoreSettingsBinding>inflateInternal(inflater, R.layout.fragment_group_announcement_edit_more_settings, null, false, component);
  }

  public static FragmentGroupAnnouncementEditMoreSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupAnnouncementEditMoreSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupAnnouncementEditMoreSettingsBinding) bind(component, view, R.layout.fragment_group_announcement_edit_more_settings);
  }
}
