package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.servicegamecenter.R;

public abstract class DialogRewardRoleComfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView roleSelectCancel;

  @NonNull
  public final TextView roleSelectSure;

  @NonNull
  public final LinearLayout selectRoleBg;

  @NonNull
  public final TextView selectRoleTips;

  @NonNull
  public final TextView selectRoleTv;

  protected DialogRewardRoleComfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView roleSelectCancel, TextView roleSelectSure, LinearLayout selectRoleBg, TextView selectRoleTips, TextView selectRoleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roleSelectCancel = roleSelectCancel;
    this.roleSelectSure = roleSelectSure;
    this.selectRoleBg = selectRoleBg;
    this.selectRoleTips = selectRoleTips;
    this.selectRoleTv = selectRoleTv;
  }

  @NonNull
  public static DialogRewardRoleComfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardRoleComfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRewardRoleComfirmBinding>inflateInternal(inflater, R.layout.dialog_reward_role_comfirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardRoleComfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardRoleComfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRewardRoleComfirmBinding>inflateInternal(inflater, R.layout.dialog_reward_role_comfirm, null, false, component);
  }

  public static DialogRewardRoleComfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardRoleComfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRewardRoleComfirmBinding)bind(component, view, R.layout.dialog_reward_role_comfirm);
  }
}
