/*
 * Holds typed references to the views of the item_match_rank_card layout: two team rows, each with
 * an avatar, a name and a rank, plus a MatchSubjectActionView for status. Callers create it
 * through the static inflate and bind methods, which resolve to inflateInternal or
 * ViewDataBinding.bind with the layout id and cast the concrete binding returned. The overloads
 * without a component parameter supply DataBindingUtil.getDefaultComponent() and first consult
 * PatchProxy.proxy, returning its result instead whenever isSupported is true.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchSubjectActionView;

public abstract class ItemMatchRankCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTeamAvatar1;

  @NonNull
  public final ImageView ivTeamAvatar2;

  @NonNull
  public final TextView tvRank1;

  @NonNull
  public final TextView tvRank2;

  @NonNull
  public final MatchSubjectActionView tvStatus;

  @NonNull
  public final TextView tvTeamName1;

  @NonNull
  public final TextView tvTeamName2;

  /**
   * Subclasses pass views already resolved from the layout; _localFieldCount goes to
   * ViewDataBinding as the count of observed fields, which ItemMatchRankCardBindingImpl sets to 0.
   */
  public ItemMatchRankCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTeamAvatar1, ImageView ivTeamAvatar2, TextView tvRank1, TextView tvRank2,
      MatchSubjectActionView tvStatus, TextView tvTeamName1, TextView tvTeamName2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeamAvatar1 = ivTeamAvatar1;
    this.ivTeamAvatar2 = ivTeamAvatar2;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
    this.tvStatus = tvStatus;
    this.tvTeamName1 = tvTeamName1;
    this.tvTeamName2 = tvTeamName2;
  }

  @NonNull
  public static ItemMatchRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument array and its declared types must match this signature; on isSupported the
    // proxy's result is returned in place of inflating anything.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30350, new Class[]{LayoutInflater.class}, ItemMatchRankCardBinding.class);
    if(result.isSupported){
      return (ItemMatchRankCardBinding)result.result;
    }
    // Falls through to the component overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMatchRankCardBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30351, new Class[]{View.class}, ItemMatchRankCardBinding.class);
    if(result.isSupported){
      return (ItemMatchRankCardBinding)result.result;
    }
    // The cast in the component overload holds only when view is the root of an
    // item_match_rank_card layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchRankCardBinding>inflateInternal(inflater, R.layout.item_match_rank_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 inside the argument array, while its declared type
    // stays boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 30349, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMatchRankCardBinding.class);
    if(result.isSupported){
      return (ItemMatchRankCardBinding)result.result;
    }
    // root only supplies layout params unless attachToRoot is true, in which case the new view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchRankCardBinding>inflateInternal(inflater, R.layout.item_match_rank_card, null, false, component);
  }

  @Deprecated
  public static ItemMatchRankCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMatchRankCardBinding)bind(component, view, R.layout.item_match_rank_card);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
