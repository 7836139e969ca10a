/*
 * Exposes four views of the item_search_composite_group layout as final fields, with static
 * inflate and bind methods for that layout. Each public method first calls PatchProxy.proxy and
 * returns its result when isSupported is true. Otherwise it delegates to a deprecated overload
 * that calls ViewDataBinding with DataBindingUtil's default component. The subclass looks up the
 * views and passes them in through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchCompositeGroupBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * This field holds the layout's root view itself, which is slot 0 in the subclass, rather than a
   * child view.
   */
  @NonNull
  public final RelativeLayout rootViewGroup;

  @NonNull
  public final TextView tvMoreTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass's call fixes this parameter order. tvMoreTips and tvTitle share a type, so
   * swapping them would still compile.
   */
  public ItemSearchCompositeGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContainer, RelativeLayout rootViewGroup,
      TextView tvMoreTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.rootViewGroup = rootViewGroup;
    this.tvMoreTips = tvMoreTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSearchCompositeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-fix dispatch
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 30575, new Class[]{ LayoutInflater.class }, ItemSearchCompositeGroupBinding.class);
    if (result.isSupported) {
      return (ItemSearchCompositeGroupBinding) result.result;
    }
    // Goes through inflateInternal with a null parent and attachToRoot false, so the new root is
    // left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchCompositeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array as a Byte (1 or 0), while boolean.class in the
    // Class array describes the real signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)) }, null, changeQuickRedirect, true, 30574, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ItemSearchCompositeGroupBinding.class);
    if (result.isSupported) {
      return (ItemSearchCompositeGroupBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchCompositeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the caller's root and attachToRoot as given and skips the PatchProxy check.
    return ViewDataBinding.<ItemSearchCompositeGroupBinding>inflateInternal(inflater, R.layout.item_search_composite_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchCompositeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCompositeGroupBinding>inflateInternal(inflater, R.layout.item_search_composite_group, null, false, component);
  }

  public static ItemSearchCompositeGroupBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 30576, new Class[]{ View.class }, ItemSearchCompositeGroupBinding.class);
    if (result.isSupported) {
      return (ItemSearchCompositeGroupBinding) result.result;
    }
    // The component overload casts the result of ViewDataBinding.bind, so the view must come from
    // item_search_composite_group.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCompositeGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchCompositeGroupBinding)bind(component, view, R.layout.item_search_composite_group);
  }
}
