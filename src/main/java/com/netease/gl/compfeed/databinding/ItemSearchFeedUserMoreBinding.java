package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of item_search_feed_user_more that its screen binds. */
public abstract class ItemSearchFeedUserMoreBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.TextView tvContent;

  protected ItemSearchFeedUserMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider, android.widget.LinearLayout llContent, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemSearchFeedUserMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSearchFeedUserMoreBinding>inflateInternal(inflater, R.layout.item_search_feed_user_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchFeedUserMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemSearchFeedUserMoreBinding>inflateInternal(inflater, R.layout.item_search_feed_user_more, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchFeedUserMoreBinding bind(@NonNull View view) {
    return (ItemSearchFeedUserMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_feed_user_more);
  }
}
