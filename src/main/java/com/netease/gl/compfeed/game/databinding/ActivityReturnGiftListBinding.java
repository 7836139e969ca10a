package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.game.R;

public abstract class ActivityReturnGiftListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGiftList;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityReturnGiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGiftList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGiftList = rvGiftList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityReturnGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReturnGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReturnGiftListBinding>inflateInternal(inflater, R.layout.activity_return_gift_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReturnGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReturnGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReturnGiftListBinding>inflateInternal(inflater, R.layout.activity_return_gift_list, null, false, component);
  }

  public static ActivityReturnGiftListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReturnGiftListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReturnGiftListBinding)bind(component, view, R.layout.activity_return_gift_list);
  }
}
