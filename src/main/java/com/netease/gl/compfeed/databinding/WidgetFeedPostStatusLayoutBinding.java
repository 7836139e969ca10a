package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of widget_feed_post_status_layout that its screen binds. */
public abstract class WidgetFeedPostStatusLayoutBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivPost;

  @NonNull
  public final android.widget.ImageView ivVideoPost;

  @NonNull
  public final android.widget.ProgressBar pgbPost;

  @NonNull
  public final android.widget.TextView tvAction;

  @NonNull
  public final android.widget.TextView tvPost;

  @NonNull
  public final android.widget.TextView tvStatus;

  protected WidgetFeedPostStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPost, android.widget.ImageView ivVideoPost, android.widget.ProgressBar pgbPost, android.widget.TextView tvAction, android.widget.TextView tvPost, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPost = ivPost;
    this.ivVideoPost = ivVideoPost;
    this.pgbPost = pgbPost;
    this.tvAction = tvAction;
    this.tvPost = tvPost;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static WidgetFeedPostStatusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WidgetFeedPostStatusLayoutBinding>inflateInternal(inflater, R.layout.widget_feed_post_status_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetFeedPostStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetFeedPostStatusLayoutBinding>inflateInternal(inflater, R.layout.widget_feed_post_status_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetFeedPostStatusLayoutBinding bind(@NonNull View view) {
    return (WidgetFeedPostStatusLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_feed_post_status_layout);
  }
}
