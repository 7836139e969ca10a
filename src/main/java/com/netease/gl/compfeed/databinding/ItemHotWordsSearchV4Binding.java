/*
 * Holds five views of the item_hot_words_search_v4 layout, among them a title and two column
 * containers, and supplies factory methods that inflate or bind it. The non-deprecated factories
 * consult Robust's PatchProxy and return a patched result when one is supported. Otherwise they
 * fall back to DataBindingUtil's default component and a deprecated overload that passes the
 * layout id to ViewDataBinding. The fields are final, so every view must be supplied at
 * construction.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemHotWordsSearchV4Binding extends ViewDataBinding {
  // Set by Robust when a hot patch replaces methods of this class
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout llWholeView;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final TextView searchHistoryTitle;

  @NonNull
  public final LinearLayout twoColumnContainer;

  /**
   * The superclass is set up before the views are stored. The subclass must pass arguments in this
   * exact order, because several share the LinearLayout type and a mix-up would compile unnoticed.
   */
  public ItemHotWordsSearchV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftColumn, LinearLayout llWholeView, LinearLayout rightColumn,
      TextView searchHistoryTitle, LinearLayout twoColumnContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftColumn = leftColumn;
    this.llWholeView = llWholeView;
    this.rightColumn = rightColumn;
    this.searchHistoryTitle = searchHistoryTitle;
    this.twoColumnContainer = twoColumnContainer;
  }

  public static ItemHotWordsSearchV4Binding bind(@NonNull View view) {
    // A patch result, when supported, is cast and returned in place of the normal bind.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30319, new Class[]{View.class}, ItemHotWordsSearchV4Binding.class);
    if (result.isSupported) {
      return (ItemHotWordsSearchV4Binding)result.result;
    }

    // Otherwise binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotWordsSearchV4Binding bind(@NonNull View view, @Nullable Object component) {
    // Unlike bind(View), this overload is not routed through PatchProxy.
    return (ItemHotWordsSearchV4Binding)ViewDataBinding.bind(component, view, R.layout.item_hot_words_search_v4);
  }

  @NonNull
  public static ItemHotWordsSearchV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the component overload directly, not through the three-argument inflate and its
    // patch check.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30318, new Class[]{LayoutInflater.class}, ItemHotWordsSearchV4Binding.class);
    if (result.isSupported) {
      return (ItemHotWordsSearchV4Binding)result.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHotWordsSearchV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean becomes a Byte of 1 or 0 in the argument array, while the declared parameter
    // class stays boolean.
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30317, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemHotWordsSearchV4Binding.class);
    if (result.isSupported) {
      return (ItemHotWordsSearchV4Binding)result.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHotWordsSearchV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the caller's parent and attach choice.
    return (ItemHotWordsSearchV4Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_words_search_v4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHotWordsSearchV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attachment leave the inflated root unattached.
    return (ItemHotWordsSearchV4Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_words_search_v4, null, false, component);
  }
}
