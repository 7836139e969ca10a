package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of item_gl_drawer_feed that the side bar's list binds. */
public abstract class ItemGlDrawerFeedBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  protected ItemGlDrawerFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, ImageView ivDelete, ImageView ivFav, TextView tvName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivFav = ivFav;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemGlDrawerFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGlDrawerFeedBinding>inflateInternal(inflater, R.layout.item_gl_drawer_feed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGlDrawerFeedBinding bind(@NonNull View view) {
    return (ItemGlDrawerFeedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_gl_drawer_feed);
  }
}
