package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of dialog_video_stream_flatbread_git that its dialog binds. */
public abstract class DialogVideoStreamFlatbreadGitBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvAmount;

  protected DialogVideoStreamFlatbreadGitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
  }

  @NonNull
  public static DialogVideoStreamFlatbreadGitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogVideoStreamFlatbreadGitBinding>inflateInternal(inflater, R.layout.dialog_video_stream_flatbread_git, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoStreamFlatbreadGitBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogVideoStreamFlatbreadGitBinding>inflateInternal(inflater, R.layout.dialog_video_stream_flatbread_git, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVideoStreamFlatbreadGitBinding bind(@NonNull View view) {
    return (DialogVideoStreamFlatbreadGitBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_video_stream_flatbread_git);
  }
}
