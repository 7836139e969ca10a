package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of popup_window_post_feed_drag_drop_guide that its screen binds. */
public abstract class PopupWindowPostFeedDragDropGuideBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivFinger;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.customview.RoundRectLayout roundRectLayout;

  @NonNull
  public final com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView subsamplingScaleImageView;

  @NonNull
  public final android.widget.TextView tvOk;

  @NonNull
  public final android.view.View vMask;

  protected PopupWindowPostFeedDragDropGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivFinger, com.netease.gl.service.base.ui.widget.customview.RoundRectLayout roundRectLayout, com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView subsamplingScaleImageView, android.widget.TextView tvOk, android.view.View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinger = ivFinger;
    this.roundRectLayout = roundRectLayout;
    this.subsamplingScaleImageView = subsamplingScaleImageView;
    this.tvOk = tvOk;
    this.vMask = vMask;
  }

  @NonNull
  public static PopupWindowPostFeedDragDropGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopupWindowPostFeedDragDropGuideBinding>inflateInternal(inflater, R.layout.popup_window_post_feed_drag_drop_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowPostFeedDragDropGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopupWindowPostFeedDragDropGuideBinding>inflateInternal(inflater, R.layout.popup_window_post_feed_drag_drop_guide, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupWindowPostFeedDragDropGuideBinding bind(@NonNull View view) {
    return (PopupWindowPostFeedDragDropGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_window_post_feed_drag_drop_guide);
  }
}
