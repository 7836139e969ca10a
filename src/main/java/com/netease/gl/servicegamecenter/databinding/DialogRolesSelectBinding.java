package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.servicegamecenter.R;

public abstract class DialogRolesSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final WheelView groupWheel;

  @NonNull
  public final TextView sureTv;

  protected DialogRolesSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, WheelView groupWheel, TextView sureTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.groupWheel = groupWheel;
    this.sureTv = sureTv;
  }

  @NonNull
  public static DialogRolesSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRolesSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRolesSelectBinding>inflateInternal(inflater, R.layout.dialog_roles_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRolesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRolesSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRolesSelectBinding>inflateInternal(inflater, R.layout.dialog_roles_select, null, false, component);
  }

  public static DialogRolesSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRolesSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRolesSelectBinding)bind(component, view, R.layout.dialog_roles_select);
  }
}
