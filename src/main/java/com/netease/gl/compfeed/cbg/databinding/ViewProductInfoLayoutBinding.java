/*
 * Holds typed references to the thirteen id-bearing views of the product info layout and offers
 * static factories that inflate or bind R.layout.view_product_info_layout. These views include
 * four CornerView instances, a cover ImageView, a ProductLikeView, a price row and several
 * TextViews. The public factories without a component argument ask PatchProxy first. If the call
 * is not supported, they forward to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding's bind or
 * inflateInternal. The fields are final and are set only in the constructor, which the Impl
 * subclass calls once with the views found in the inflated tree.
 */
package com.netease.gl.compfeed.cbg.databinding;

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
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;

public abstract class ViewProductInfoLayoutBinding extends ViewDataBinding {
  /**
   * Read by bind(View), inflate(LayoutInflater) and the three-argument inflate; the deprecated
   * overloads bypass it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CornerView cornerBottomLeft;

  @NonNull
  public final CornerView cornerBottomRight;

  @NonNull
  public final CornerView cornerTopLeft;

  @NonNull
  public final CornerView cornerTopRight;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView extraInfo;

  /**
   * Declared as plain View rather than an image or text type, so callers cast if they need more
   * than View methods.
   */
  @NonNull
  public final View icon;

  @NonNull
  public final ProductLikeView like;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  /**
   * The thirteen view parameters are in name order, cornerBottomLeft through title, and each is
   * assigned unchanged to the field of the same name.
   */
  public ViewProductInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CornerView cornerBottomLeft, CornerView cornerBottomRight,
      CornerView cornerTopLeft, CornerView cornerTopRight, ImageView cover, TextView download,
      TextView extraInfo, View icon, ProductLikeView like, TextView price, LinearLayout priceLayout,
      TextView size, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerBottomLeft = cornerBottomLeft;
    this.cornerBottomRight = cornerBottomRight;
    this.cornerTopLeft = cornerTopLeft;
    this.cornerTopRight = cornerTopRight;
    this.cover = cover;
    this.download = download;
    this.extraInfo = extraInfo;
    this.icon = icon;
    this.like = like;
    this.price = price;
    this.priceLayout = priceLayout;
    this.size = size;
    this.title = title;
  }

  public static ViewProductInfoLayoutBinding bind(@NonNull View view) {
    // A supported proxy result is returned in place of binding; otherwise the default component is
    // used.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14815, new Class[]{View.class}, ViewProductInfoLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ViewProductInfoLayoutBinding) proxyResult.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ViewProductInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given root view and this layout id with the supplied component,
    // then casts it to this type.
    return (ViewProductInfoLayoutBinding)bind(component, view, R.layout.view_product_info_layout);
  }

  @NonNull
  public static ViewProductInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // When not redirected, inflation goes through the two-argument overload with no parent.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14814, new Class[]{LayoutInflater.class}, ViewProductInfoLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ViewProductInfoLayoutBinding) proxyResult.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ViewProductInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is stored as Byte 1 or 0 in the arguments while the declared parameter class
    // stays boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14813, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewProductInfoLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ViewProductInfoLayoutBinding) proxyResult.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ViewProductInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies LayoutParams; with true, the
    // views are also added to it.
    return (ViewProductInfoLayoutBinding)inflateInternal(inflater, R.layout.view_product_info_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewProductInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root gets no LayoutParams from a container and is never
    // attached.
    return (ViewProductInfoLayoutBinding)inflateInternal(inflater, R.layout.view_product_info_layout, null, false, component);
  }
}
