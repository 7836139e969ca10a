package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.game.R;

public abstract class DialogBlockGameRankingMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  protected DialogBlockGameRankingMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBlockGameRankingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockGameRankingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBlockGameRankingMoreBinding>inflateInternal(inflater, R.layout.dialog_block_game_ranking_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBlockGameRankingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockGameRankingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogBlockGameRankingMoreBinding>inflateInternal(inflater, R.layout.dialog_block_game_ranking_more, null, false, component);
  }

  public static DialogBlockGameRankingMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBlockGameRankingMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBlockGameRankingMoreBinding)bind(component, view, R.layout.dialog_block_game_ranking_more);
  }
}
