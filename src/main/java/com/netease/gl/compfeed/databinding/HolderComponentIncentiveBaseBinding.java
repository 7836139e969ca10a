/*
 * Abstract binding for the holder_component_incentive_base layout, exposing nine non-null views: a
 * background image, a title, an action icon, currency hint, icon, value and unit, a prize hint and
 * a prize list container. Callers get an instance from the static inflate or bind overloads. The
 * three overloads without a component argument first offer the call to PatchProxy and, when it
 * does not take it, pass DataBindingUtil's default component to the deprecated overloads, which do
 * the real work. The concrete subclass resolves the views and passes them in through the
 * constructor.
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
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderComponentIncentiveBaseBinding extends ViewDataBinding {
  /**
   * Passed to each PatchProxy.proxy call in this class; a proxy result is used only when it
   * reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final LinearLayout llPrizeList;

  @NonNull
  public final TextView tvCurrencyHint;

  @NonNull
  public final TextView tvCurrencyUnit;

  @NonNull
  public final FontTextView tvCurrencyValue;

  @NonNull
  public final TextView tvPrizeHint;

  @NonNull
  public final FakeBoldFontTextView tvTitle;

  /**
   * Stores the views as given; _localFieldCount sizes the superclass table of observed fields.
   */
  public HolderComponentIncentiveBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAction, RoundedImageView ivBg, ImageView ivCurrency,
      LinearLayout llPrizeList, TextView tvCurrencyHint, TextView tvCurrencyUnit,
      FontTextView tvCurrencyValue, TextView tvPrizeHint, FakeBoldFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction = ivAction;
    this.ivBg = ivBg;
    this.ivCurrency = ivCurrency;
    this.llPrizeList = llPrizeList;
    this.tvCurrencyHint = tvCurrencyHint;
    this.tvCurrencyUnit = tvCurrencyUnit;
    this.tvCurrencyValue = tvCurrencyValue;
    this.tvPrizeHint = tvPrizeHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HolderComponentIncentiveBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument goes in an Object array beside its declared types; a supported result is cast
    // and returned as is, otherwise the method falls through.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29194, new Class[]{LayoutInflater.class}, HolderComponentIncentiveBaseBinding.class);
    if (result.isSupported) {
      return (HolderComponentIncentiveBaseBinding) result.result;
    }
    // Delegates with the default component, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderComponentIncentiveBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 while its declared type stays Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29193, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentIncentiveBaseBinding.class);
    if (result.isSupported) {
      return (HolderComponentIncentiveBaseBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderComponentIncentiveBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.holder_component_incentive_base into root, adding it only
    // when attachToRoot is true, and returns the binding for the new view.
    return ViewDataBinding.<HolderComponentIncentiveBaseBinding>inflateInternal(inflater, R.layout.holder_component_incentive_base, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HolderComponentIncentiveBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflater has nothing to build layout params from and the root
    // view comes back without them.
    return ViewDataBinding.<HolderComponentIncentiveBaseBinding>inflateInternal(inflater, R.layout.holder_component_incentive_base, null, false, component);
  }

  public static HolderComponentIncentiveBaseBinding bind(@NonNull View view) {
    // Same proxy check as the inflate overloads; a supported result skips the lookup below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29195, new Class[]{View.class}, HolderComponentIncentiveBaseBinding.class);
    if (result.isSupported) {
      return (HolderComponentIncentiveBaseBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderComponentIncentiveBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view, which must be the root of this layout; the cast holds only for
    // that layout.
    return (HolderComponentIncentiveBaseBinding)bind(component, view, R.layout.holder_component_incentive_base);
  }
}
