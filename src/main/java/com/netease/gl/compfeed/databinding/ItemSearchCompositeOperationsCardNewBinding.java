/*
 * Gives typed access to the views of the item_search_composite_operations_card_new layout: a
 * RoundClipFrameLayout, a fixed-ratio cover image, a play icon, title, tag and content texts, a
 * Barrier and a gap view. It exposes flOperationsCover and vTitleGap where the operations card
 * binding exposes marginView. Bindings come either from inflate or from bind on an existing root.
 * The overloads without a component resolve DataBindingUtil's default one and delegate. Three
 * entry points first let PatchProxy return a replacement result through changeQuickRedirect when
 * it is marked supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public abstract class ItemSearchCompositeOperationsCardNewBinding extends ViewDataBinding {
  /**
   * Read by PatchProxy in the three patched entry points; when the proxy result is not supported,
   * the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RoundClipFrameLayout flOperationsCover;

  @NonNull
  public final FixedRatioImageView ivOperationsCover;

  @NonNull
  public final ImageView ivOperationsVideoPlay;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView tvOperationsContent;

  @NonNull
  public final TextView tvOperationsTag;

  @NonNull
  public final TextView tvOperationsTitle;

  @NonNull
  public final View vTitleGap;

  /**
   * The concrete subclass passes the eight views in this order; three are TextViews, so reordering
   * those would still compile while binding the texts to the wrong fields.
   */
  public ItemSearchCompositeOperationsCardNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundClipFrameLayout flOperationsCover,
      FixedRatioImageView ivOperationsCover, ImageView ivOperationsVideoPlay,
      Barrier titleBarrier, TextView tvOperationsContent, TextView tvOperationsTag,
      TextView tvOperationsTitle, View vTitleGap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOperationsCover = flOperationsCover;
    this.ivOperationsCover = ivOperationsCover;
    this.ivOperationsVideoPlay = ivOperationsVideoPlay;
    this.titleBarrier = titleBarrier;
    this.tvOperationsContent = tvOperationsContent;
    this.tvOperationsTag = tvOperationsTag;
    this.tvOperationsTitle = tvOperationsTitle;
    this.vTitleGap = vTitleGap;
  }

  @NonNull
  public static ItemSearchCompositeOperationsCardNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The arguments go to the proxy as an Object array matched by a Class array, and attachToRoot
    // is carried as a Byte, 1 for true and 0 for false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 30590, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchCompositeOperationsCardNewBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchCompositeOperationsCardNewBinding)proxyResult.result;
    }
    // Passes on whatever default component is set, so this overload and the four-argument one
    // inflate the same way for the same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchCompositeOperationsCardNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30591, new Class[]{LayoutInflater.class}, ItemSearchCompositeOperationsCardNewBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchCompositeOperationsCardNewBinding)proxyResult.result;
    }
    // Delegates with a null parent and attachToRoot false, so the inflated root is returned
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchCompositeOperationsCardNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Any component given, including null, is passed through to inflateInternal as it is.
    return ViewDataBinding.<ItemSearchCompositeOperationsCardNewBinding>inflateInternal(inflater, R.layout.item_search_composite_operations_card_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchCompositeOperationsCardNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCompositeOperationsCardNewBinding>inflateInternal(inflater, R.layout.item_search_composite_operations_card_new, null, false, component);
  }

  public static ItemSearchCompositeOperationsCardNewBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30592, new Class[]{View.class}, ItemSearchCompositeOperationsCardNewBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchCompositeOperationsCardNewBinding)proxyResult.result;
    }
    // Forwards with the default component, so callers never need the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCompositeOperationsCardNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through this layout's id and casts it, so view has to be the root
    // inflated from item_search_composite_operations_card_new.
    return (ItemSearchCompositeOperationsCardNewBinding)bind(component, view, R.layout.item_search_composite_operations_card_new);
  }
}
