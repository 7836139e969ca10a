/*
 * Declares the three text views of the item_dual_score_rank_list layout (rank, score and title)
 * and the static factories for its binding. Each public factory without a component checks
 * PatchProxy first; otherwise it forwards using DataBindingUtil's default component. The component
 * overloads inflate or bind against R.layout.item_dual_score_rank_list through ViewDataBinding and
 * cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @see com.netease.gl.compfeed.databinding.ItemDualScoreRankListBindingImpl
 */
public abstract class ItemDualScoreRankListBinding extends ViewDataBinding {
  /**
   * Static handle passed to each PatchProxy.proxy call below, together with a number that differs
   * per method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  // fields
  @NonNull
  public final android.widget.TextView tvRank;
  @NonNull
  public final android.widget.TextView tvScore;
  @NonNull
  public final android.widget.TextView tvTitle;
  // methods
  public ItemDualScoreRankListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView tvRank
    , android.widget.TextView tvScore
    , android.widget.TextView tvTitle
  ) {
    // Only stores the views; _localFieldCount passes through to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }
  // creating bound component
  @NonNull
  public static ItemDualScoreRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 or 0, for the argument array, while boolean.class
    // describes the parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30025, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemDualScoreRankListBinding.class);
    if (result.isSupported) {
      return (ItemDualScoreRankListBinding) result.result;
    } else {
      // With no redirect, this delegates to the component overload with DataBindingUtil's default
      // component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }
  @NonNull
  public static ItemDualScoreRankListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30026, new Class[]{LayoutInflater.class}, ItemDualScoreRankListBinding.class);
    if (result.isSupported) {
      return (ItemDualScoreRankListBinding) result.result;
    } else {
      // Detached inflation: the component overload passes a null root and attachToRoot false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }
  public static ItemDualScoreRankListBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30027, new Class[]{View.class}, ItemDualScoreRankListBinding.class);
    if (result.isSupported) {
      return (ItemDualScoreRankListBinding) result.result;
    } else {
      // Binds an existing view tree inflated from this layout.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }
  @Deprecated
  @NonNull
  public static ItemDualScoreRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates by layout id and returns the binding of the new root; attaching
    // only happens when root is non-null.
    return (ItemDualScoreRankListBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_dual_score_rank_list, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ItemDualScoreRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Same inflation with no parent, so the returned root is never attached.
    return (ItemDualScoreRankListBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_dual_score_rank_list, null, false, bindingComponent);
  }
  @Deprecated
  public static ItemDualScoreRankListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The inherited bind(Object, View, int) resolves the binding for view using this layout's id.
    return (ItemDualScoreRankListBinding)bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.item_dual_score_rank_list);
  }
}
