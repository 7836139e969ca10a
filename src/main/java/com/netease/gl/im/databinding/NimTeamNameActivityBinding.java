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
 * Holds the views of nim_team_name_activity.
 */
public abstract class NimTeamNameActivityBinding extends ViewDataBinding {
  public NimTeamNameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NimTeamNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimTeamNameActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimTeamNameActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NimTeamNameActivityBinding>inflateInternal(inflater, R.layout.nim_team_name_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimTeamNameActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NimTeamNameActivityBinding>inflateInternal(inflater, R.layout.nim_team_name_activity, null, false, component);
  }

  public static NimTeamNameActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimTeamNameActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (NimTeamNameActivityBinding) bind(component, view, R.layout.nim_team_name_activity);
  }
}
