/*
 * Exposes typed references to the views of the item_search_composite_operations_card layout: a
 * fixed-ratio cover image, a play icon, title, tag and content texts, a spacing view and a
 * ConstraintLayout Barrier. Instances come either from inflating the layout or from bind on a view
 * that is already that layout's root. The public overloads fetch DataBindingUtil's default
 * component and forward to the deprecated overloads that accept one. Before their normal path,
 * three of these entry points call PatchProxy with changeQuickRedirect and return its result when
 * it is marked supported. The root container is not exposed here, only the seven child views.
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

public abstract class ItemSearchCompositeOperationsCardBinding extends ViewDataBinding {
  /**
   * PatchProxy consults this in each patched entry point below, and the normal path runs only when
   * the proxy result is not supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FixedRatioImageView ivOperationsCover;

  @NonNull
  public final ImageView ivOperationsVideoPlay;

  @NonNull
  public final View marginView;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView tvOperationsContent;

  @NonNull
  public final TextView tvOperationsTag;

  @NonNull
  public final TextView tvOperationsTitle;

  /**
   * The subclass supplies the views in this parameter order; title, tag and content are all
   * TextViews, so passing them in swapped positions would still compile but bind them to the wrong
   * fields.
   */
  public ItemSearchCompositeOperationsCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FixedRatioImageView ivOperationsCover,
      ImageView ivOperationsVideoPlay, View marginView, Barrier titleBarrier,
      TextView tvOperationsContent, TextView tvOperationsTag, TextView tvOperationsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOperationsCover = ivOperationsCover;
    this.ivOperationsVideoPlay = ivOperationsVideoPlay;
    this.marginView = marginView;
    this.titleBarrier = titleBarrier;
    this.tvOperationsContent = tvOperationsContent;
    this.tvOperationsTag = tvOperationsTag;
    this.tvOperationsTitle = tvOperationsTitle;
  }

  @NonNull
  public static ItemSearchCompositeOperationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Packs the arguments into an Object array with a parallel Class array; the boolean goes in as
    // a Byte, 1 for true and 0 for false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 30586, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchCompositeOperationsCardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchCompositeOperationsCardBinding)proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchCompositeOperationsCardBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30587, new Class[]{LayoutInflater.class}, ItemSearchCompositeOperationsCardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchCompositeOperationsCardBinding)proxyResult.result;
    }
    // Delegates with a null parent and attachToRoot false, so the inflated root comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchCompositeOperationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is handed to inflateInternal unchanged; the non-deprecated overload passes the
    // default component here, set or not.
    return ViewDataBinding.<ItemSearchCompositeOperationsCardBinding>inflateInternal(inflater, R.layout.item_search_composite_operations_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchCompositeOperationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCompositeOperationsCardBinding>inflateInternal(inflater, R.layout.item_search_composite_operations_card, null, false, component);
  }

  public static ItemSearchCompositeOperationsCardBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30588, new Class[]{View.class}, ItemSearchCompositeOperationsCardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchCompositeOperationsCardBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCompositeOperationsCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout, since the lookup goes through the layout id and the
    // result is cast to this type.
    return (ItemSearchCompositeOperationsCardBinding)bind(component, view, R.layout.item_search_composite_operations_card);
  }
}
