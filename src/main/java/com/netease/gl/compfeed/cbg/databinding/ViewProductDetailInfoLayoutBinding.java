/*
 * Holds typed references to the four id-bearing views of the product detail info layout and offers
 * static factories that either inflate that layout or bind a view that is already inflated. The
 * one-argument bind, the one-argument inflate and the three-argument inflate first offer the call
 * to PatchProxy. When the proxy does not support the call, each falls through to its deprecated
 * overload with DataBindingUtil's default component. Those overloads call ViewDataBinding's bind
 * or inflateInternal with R.layout.view_product_detail_info_layout. The view fields are final and
 * are set once by the constructor, which ViewProductDetailInfoLayoutBindingImpl calls with the
 * views it found.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ViewProductDetailInfoLayoutBinding extends ViewDataBinding {
  /**
   * Static redirect read by the three PatchProxy.proxy calls in this class; the deprecated
   * overloads and the constructor never look at it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final SubsamplingScaleImageView descImage;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Each view argument is matched to the field of the same name, not to any layout order;
   * _localFieldCount goes straight to ViewDataBinding, and the Impl subclass passes 0.
   */
  public ViewProductDetailInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubsamplingScaleImageView descImage, TextView descTxt, TextView title,
      LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descImage = descImage;
    this.descTxt = descTxt;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  public static ViewProductDetailInfoLayoutBinding bind(@NonNull View view) {
    // If the proxy reports the call as supported, its result is cast and returned and the
    // default-component bind is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14807, new Class[]{View.class}, ViewProductDetailInfoLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ViewProductDetailInfoLayoutBinding) proxyResult.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ViewProductDetailInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through ViewDataBinding.bind with this layout resource and the given
    // component; the cast relies on that layout producing this binding type.
    return (ViewProductDetailInfoLayoutBinding)bind(component, view, R.layout.view_product_detail_info_layout);
  }

  @NonNull
  public static ViewProductDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // On the fallback path the layout is inflated with no parent, so its root gets no LayoutParams
    // from any container.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14806, new Class[]{LayoutInflater.class}, ViewProductDetailInfoLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ViewProductDetailInfoLayoutBinding) proxyResult.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ViewProductDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes into the argument array as a Byte, 1 for true and 0 for false, while the
    // type list still declares boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14805, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewProductDetailInfoLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ViewProductDetailInfoLayoutBinding) proxyResult.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ViewProductDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with root null, LayoutInflater
    // ignores attachToRoot.
    return (ViewProductDetailInfoLayoutBinding)inflateInternal(inflater, R.layout.view_product_detail_info_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewProductDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so this overload never attaches the new views to any
    // ViewGroup.
    return (ViewProductDetailInfoLayoutBinding)inflateInternal(inflater, R.layout.view_product_detail_info_layout, null, false, component);
  }
}
