package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of vh_item_post_feed_glog_topic that its screen binds. */
public abstract class VhItemPostFeedGlogTopicBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvTopic;

  protected VhItemPostFeedGlogTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTopic = tvTopic;
  }

  @NonNull
  public static VhItemPostFeedGlogTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<VhItemPostFeedGlogTopicBinding>inflateInternal(inflater, R.layout.vh_item_post_feed_glog_topic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhItemPostFeedGlogTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<VhItemPostFeedGlogTopicBinding>inflateInternal(inflater, R.layout.vh_item_post_feed_glog_topic, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static VhItemPostFeedGlogTopicBinding bind(@NonNull View view) {
    return (VhItemPostFeedGlogTopicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vh_item_post_feed_glog_topic);
  }
}
