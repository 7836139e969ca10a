package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of dialog_video_stream_inner that its dialog binds. */
public abstract class DialogVideoStreamInnerBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBanner;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvCount;

  protected DialogVideoStreamInnerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBanner, android.widget.ImageView ivClose, android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.tvCount = tvCount;
  }

  @NonNull
  public static DialogVideoStreamInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogVideoStreamInnerBinding>inflateInternal(inflater, R.layout.dialog_video_stream_inner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoStreamInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogVideoStreamInnerBinding>inflateInternal(inflater, R.layout.dialog_video_stream_inner, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVideoStreamInnerBinding bind(@NonNull View view) {
    return (DialogVideoStreamInnerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_video_stream_inner);
  }
}
