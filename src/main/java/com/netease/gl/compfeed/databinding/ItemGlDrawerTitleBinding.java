package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of item_gl_drawer_title that the side bar's list binds. */
public abstract class ItemGlDrawerTitleBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  protected ItemGlDrawerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvClear, TextView tvDone, TextView tvEdit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClear = tvClear;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemGlDrawerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGlDrawerTitleBinding>inflateInternal(inflater, R.layout.item_gl_drawer_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGlDrawerTitleBinding bind(@NonNull View view) {
    return (ItemGlDrawerTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_gl_drawer_title);
  }
}
