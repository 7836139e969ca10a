package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of item_post_feed_glog_view that its screen binds. */
public abstract class ItemPostFeedGlogViewBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGlogTopics;

  @NonNull
  public final android.widget.TextView tvPublishTitle;

  protected ItemPostFeedGlogViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvGlogTopics, android.widget.TextView tvPublishTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGlogTopics = rvGlogTopics;
    this.tvPublishTitle = tvPublishTitle;
  }

  @NonNull
  public static ItemPostFeedGlogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPostFeedGlogViewBinding>inflateInternal(inflater, R.layout.item_post_feed_glog_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPostFeedGlogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemPostFeedGlogViewBinding>inflateInternal(inflater, R.layout.item_post_feed_glog_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPostFeedGlogViewBinding bind(@NonNull View view) {
    return (ItemPostFeedGlogViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_post_feed_glog_view);
  }
}
