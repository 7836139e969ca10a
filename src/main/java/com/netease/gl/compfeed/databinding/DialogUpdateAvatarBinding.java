package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of dialog_update_avatar that its screen binds. */
public abstract class DialogUpdateAvatarBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivAvatarNew;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvChange;

  protected DialogUpdateAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatarNew, android.widget.ImageView ivClose, android.widget.TextView tvChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatarNew = ivAvatarNew;
    this.ivClose = ivClose;
    this.tvChange = tvChange;
  }

  @NonNull
  public static DialogUpdateAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogUpdateAvatarBinding>inflateInternal(inflater, R.layout.dialog_update_avatar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogUpdateAvatarBinding>inflateInternal(inflater, R.layout.dialog_update_avatar, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogUpdateAvatarBinding bind(@NonNull View view) {
    return (DialogUpdateAvatarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_update_avatar);
  }
}
