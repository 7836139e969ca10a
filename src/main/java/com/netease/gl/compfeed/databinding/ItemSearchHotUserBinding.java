package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of item_search_hot_user that its screen binds. */
public abstract class ItemSearchHotUserBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView desTv;

  @NonNull
  public final android.widget.ImageView ivFlag;

  @NonNull
  public final android.widget.TextView nameTv;

  protected ItemSearchHotUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatar, android.widget.TextView desTv, android.widget.ImageView ivFlag, android.widget.TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.desTv = desTv;
    this.ivFlag = ivFlag;
    this.nameTv = nameTv;
  }

  @NonNull
  public static ItemSearchHotUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSearchHotUserBinding>inflateInternal(inflater, R.layout.item_search_hot_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHotUserBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemSearchHotUserBinding>inflateInternal(inflater, R.layout.item_search_hot_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchHotUserBinding bind(@NonNull View view) {
    return (ItemSearchHotUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_hot_user);
  }
}
