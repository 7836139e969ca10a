package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of holder_feed_header_title that FeedHeaderTitleHolder binds. */
public abstract class HolderFeedHeaderTitleBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvTitle;

  protected HolderFeedHeaderTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HolderFeedHeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HolderFeedHeaderTitleBinding>inflateInternal(inflater, R.layout.holder_feed_header_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderFeedHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HolderFeedHeaderTitleBinding>inflateInternal(inflater, R.layout.holder_feed_header_title, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HolderFeedHeaderTitleBinding bind(@NonNull View view) {
    return (HolderFeedHeaderTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.holder_feed_header_title);
  }
}
