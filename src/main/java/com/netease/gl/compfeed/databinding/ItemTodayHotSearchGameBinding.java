/*
 * Gives typed handles to the seven id-bearing views of item_today_hot_search_game, including an
 * ItemGameActionView, through static factories that bind an existing view or inflate the layout.
 * Each factory without a component argument first lets a Robust PatchProxy redirect supply its
 * result. Otherwise it delegates, with DataBindingUtil's default component, to a deprecated
 * overload that resolves against R.layout.item_today_hot_search_game. The concrete subclass looks
 * up the views and fills the final fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ItemTodayHotSearchGameBinding extends ViewDataBinding {
  /**
   * While null, each proxy check below reports unsupported and the regular path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ItemGameActionView gameActionView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTextArea;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTag;

  /**
   * Each field is final and set once here, so the subclass must pass views in exactly this
   * parameter order, from gameActionView to tvTag. A wrong order either fails a cast or silently
   * swaps two of the four TextViews.
   */
  public ItemTodayHotSearchGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemGameActionView gameActionView, ImageView ivIcon,
      LinearLayout llTextArea, TextView tvBadge, TextView tvName, TextView tvRank, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionView = gameActionView;
    this.ivIcon = ivIcon;
    this.llTextArea = llTextArea;
    this.tvBadge = tvBadge;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTag = tvTag;
  }

  public static ItemTodayHotSearchGameBinding bind(@NonNull View view) {
    // The view must be the root of an item_today_hot_search_game layout inflated for data binding,
    // since the delegated bind resolves the binding by that layout id.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30950, new Class[]{View.class}, ItemTodayHotSearchGameBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTodayHotSearchGameBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodayHotSearchGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTodayHotSearchGameBinding)bind(component, view, R.layout.item_today_hot_search_game);
  }

  @NonNull
  public static ItemTodayHotSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30949, new Class[]{LayoutInflater.class}, ItemTodayHotSearchGameBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTodayHotSearchGameBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTodayHotSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte for the argument array: true becomes 1 and false becomes 0,
    // while the Class array keeps boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30948, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemTodayHotSearchGameBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTodayHotSearchGameBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodayHotSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout params; true also
    // adds the view to it.
    return (ItemTodayHotSearchGameBinding) inflateInternal(inflater, R.layout.item_today_hot_search_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTodayHotSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTodayHotSearchGameBinding)inflateInternal(inflater, R.layout.item_today_hot_search_game, null, false, component);
  }
}
