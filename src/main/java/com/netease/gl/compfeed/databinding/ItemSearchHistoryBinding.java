/*
 * Binds item_search_history to three typed views: the clear-history ImageView, a
 * HistoryWordsRecyclerView for past words, and a title TextView. The inflate and bind entry points
 * run a PatchProxy check first and return the proxy's result when it is supported. Otherwise they
 * pass DataBindingUtil's default component to a deprecated overload, which does the inflation or
 * binding through ViewDataBinding with R.layout.item_search_history.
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
import com.netease.gl.compfeed.circle.view.HistoryWordsRecyclerView;

public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
  /**
   * Shared static redirect consulted by the three non-deprecated factories, each of which passes
   * null as the receiver.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView clearHistoryIv;

  @NonNull
  public final HistoryWordsRecyclerView searchHistoryContainer;

  @NonNull
  public final TextView searchHistoryTitle;

  /**
   * Takes the views in alphabetical field order; ItemSearchHistoryBindingImpl casts bindings[2],
   * [3] and [1] in this same order.
   */
  public ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearHistoryIv, HistoryWordsRecyclerView searchHistoryContainer,
      TextView searchHistoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearHistoryIv = clearHistoryIv;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchHistoryTitle = searchHistoryTitle;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30675,
        new Class[]{LayoutInflater.class}, ItemSearchHistoryBinding.class);
    // When the proxy handles the call, its object is returned and no inflation happens here.
    if (result.isSupported) {
      return (ItemSearchHistoryBinding) result.result;
    }
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is wrapped as a Byte, 1 or 0, while boolean.class remains its declared type in
    // the Class array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 30674,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchHistoryBinding.class);
    if (result.isSupported) {
      return (ItemSearchHistoryBinding) result.result;
    }
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through inflateInternal with R.layout.item_search_history; the view is
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemSearchHistoryBinding>inflateInternal(inflater, R.layout.item_search_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither parent nor attachment, so the inflated root gets no parent layout params.
    return ViewDataBinding.<ItemSearchHistoryBinding>inflateInternal(inflater, R.layout.item_search_history, null, false, component);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30676,
        new Class[]{View.class}, ItemSearchHistoryBinding.class);
    // A supported proxy result is returned without binding view.
    if (result.isSupported) {
      return (ItemSearchHistoryBinding) result.result;
    }
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view is the root of item_search_history; bind picks the binding class from that
    // layout id before the cast.
    return (ItemSearchHistoryBinding)bind(component, view, R.layout.item_search_history);
  }
}
