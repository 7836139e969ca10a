package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of include_media_cc_live_view that its screen binds. */
public abstract class IncludeMediaCcLiveViewBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView headBgIv;

  @NonNull
  public final android.widget.ImageView headWave1;

  @NonNull
  public final android.widget.ImageView headWave2;

  @NonNull
  public final com.netease.gl.service.base.widget.HeadImageView imageViewHead;

  protected IncludeMediaCcLiveViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView headBgIv, android.widget.ImageView headWave1, android.widget.ImageView headWave2, com.netease.gl.service.base.widget.HeadImageView imageViewHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBgIv = headBgIv;
    this.headWave1 = headWave1;
    this.headWave2 = headWave2;
    this.imageViewHead = imageViewHead;
  }

  @NonNull
  public static IncludeMediaCcLiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeMediaCcLiveViewBinding>inflateInternal(inflater, R.layout.include_media_cc_live_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMediaCcLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IncludeMediaCcLiveViewBinding>inflateInternal(inflater, R.layout.include_media_cc_live_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeMediaCcLiveViewBinding bind(@NonNull View view) {
    return (IncludeMediaCcLiveViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_media_cc_live_view);
  }
}
