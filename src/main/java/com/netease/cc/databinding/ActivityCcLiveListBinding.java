package com.netease.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cc.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

/**
 * Holds the views of activity_cc_live_list: the status bar, the back button and title of the bar, and the
 * container that takes the live list's page.
 */
public abstract class ActivityCcLiveListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout webviewContainer;

  protected ActivityCcLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, StatusBarView statusBar, TextView tvTitle, FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static ActivityCcLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityCcLiveListBinding)inflateInternal(inflater, R.layout.activity_cc_live_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCcLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityCcLiveListBinding)inflateInternal(inflater, R.layout.activity_cc_live_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCcLiveListBinding bind(@NonNull View view) {
    return (ActivityCcLiveListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cc_live_list);
  }
}
