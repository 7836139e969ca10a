/*
 * Gives typed access to five views of the item_search_composite_jingling_card layout, including a
 * plain View held in vDivider, plus static methods to inflate or bind that layout. Each public
 * method lets PatchProxy.proxy answer first and returns its result when isSupported is true.
 * Otherwise it runs through a deprecated overload to ViewDataBinding with DataBindingUtil's
 * default component. The subclass supplies the views through the constructor, and the final fields
 * keep them fixed afterwards.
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

public abstract class ItemSearchCompositeJinglingCardBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * tvContent, tvFrom and tvTitle are all TextView, so a swap in the caller's argument order would
   * not be caught at compile time.
   */
  public ItemSearchCompositeJinglingCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMore, TextView tvContent, TextView tvFrom,
      TextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMore = llMore;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemSearchCompositeJinglingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-fix dispatch
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 30579, new Class[]{ LayoutInflater.class }, ItemSearchCompositeJinglingCardBinding.class);
    if (result.isSupported) {
      return (ItemSearchCompositeJinglingCardBinding) result.result;
    }
    // Takes the same route as the three-argument form with a null parent and attachToRoot false,
    // so the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchCompositeJinglingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is carried as a Byte (1 for true, 0 for false) because the argument array is an
    // Object array. The Class array keeps boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)) }, null, changeQuickRedirect, true, 30578, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ItemSearchCompositeJinglingCardBinding.class);
    if (result.isSupported) {
      return (ItemSearchCompositeJinglingCardBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchCompositeJinglingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to inflateInternal, with no PatchProxy check.
    return ViewDataBinding.<ItemSearchCompositeJinglingCardBinding>inflateInternal(inflater, R.layout.item_search_composite_jingling_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchCompositeJinglingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCompositeJinglingCardBinding>inflateInternal(inflater, R.layout.item_search_composite_jingling_card, null, false, component);
  }

  public static ItemSearchCompositeJinglingCardBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 30580, new Class[]{ View.class }, ItemSearchCompositeJinglingCardBinding.class);
    if (result.isSupported) {
      return (ItemSearchCompositeJinglingCardBinding) result.result;
    }
    // The component overload casts the result of ViewDataBinding.bind to this type, so the view
    // must have been inflated from item_search_composite_jingling_card.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCompositeJinglingCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSearchCompositeJinglingCardBinding)bind(component, view, R.layout.item_search_composite_jingling_card);
  }
}
