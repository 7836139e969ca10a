/*
 * Gives typed access to the views of the item_search_composite_multi_card layout: a
 * ConstraintLayout container, a RecyclerView of cards and two TextViews. Callers get an instance
 * in one of two ways: inflating the layout through an inflate overload, or wrapping an already
 * inflated root through bind. The overloads without a component argument look up DataBindingUtil's
 * default component and forward to the ones that take it. Three entry points first ask PatchProxy
 * whether a replacement is registered on changeQuickRedirect, and they return that result instead
 * when it is marked supported. The concrete subclass fills the view fields from the mapped layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchCompositeMultiCardBinding extends ViewDataBinding {
  /**
   * PatchProxy consults this in each patched entry point below, and the normal path runs only when
   * the proxy result is not supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the concrete subclass, which decides which mapped view goes into each field; the
   * fields are final, so they stay fixed for the binding's lifetime.
   */
  public ItemSearchCompositeMultiCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContainer, RecyclerView rvCards, TextView tvMore,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.rvCards = rvCards;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSearchCompositeMultiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The arguments go into an Object array with a parallel Class array, and attachToRoot travels
    // as a Byte, 1 for true and 0 for false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 30582, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchCompositeMultiCardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchCompositeMultiCardBinding)proxyResult.result;
    }
    // Falls through to the four-argument overload with the default component, which is passed on
    // whether or not one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchCompositeMultiCardBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30583, new Class[]{LayoutInflater.class}, ItemSearchCompositeMultiCardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchCompositeMultiCardBinding)proxyResult.result;
    }
    // Delegates with a null parent and attachToRoot false, so the result comes back detached and
    // the layout's root layout_ attributes have no parent to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchCompositeMultiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCompositeMultiCardBinding>inflateInternal(inflater, R.layout.item_search_composite_multi_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchCompositeMultiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCompositeMultiCardBinding>inflateInternal(inflater, R.layout.item_search_composite_multi_card, null, false, component);
  }

  public static ItemSearchCompositeMultiCardBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30584, new Class[]{View.class}, ItemSearchCompositeMultiCardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchCompositeMultiCardBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCompositeMultiCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup goes through this layout's id and the result is cast to this type, so view has to
    // be the root inflated from item_search_composite_multi_card.
    return (ItemSearchCompositeMultiCardBinding)bind(component, view, R.layout.item_search_composite_multi_card);
  }
}
