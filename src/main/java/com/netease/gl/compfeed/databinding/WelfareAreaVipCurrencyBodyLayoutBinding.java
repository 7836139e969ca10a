/*
 * Binds the views of the welfare_area_vip_currency_body_layout resource to typed, non-null fields
 * so callers can reach them directly. An instance comes from an inflate overload, which inflates
 * the layout, or from bind, which wraps a view that is already inflated. The public overloads
 * without a component first offer the call to PatchProxy. If no patch takes the call, they fall
 * through to the default data binding component. The concrete subclass finds the views and passes
 * them to the constructor, and the final fields never change afterwards.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.NestedHorizontalScrollView;

public abstract class WelfareAreaVipCurrencyBodyLayoutBinding extends ViewDataBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class; each call's result decides whether the
   * method returns the patched result or runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final NestedHorizontalScrollView hsvExpand;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final LinearLayout llRewardList;

  @NonNull
  public final ConstraintLayout llSigned;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrencyName;

  /**
   * Stores the view arguments unchanged; _localFieldCount goes straight to ViewDataBinding, and
   * the subclass passes 0.
   */
  public WelfareAreaVipCurrencyBodyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout flContent, NestedHorizontalScrollView hsvExpand,
      ImageView ivBottom, ImageView ivCurrency, LinearLayout llRewardList,
      ConstraintLayout llSigned, TextView tvCurrency, TextView tvCurrencyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.hsvExpand = hsvExpand;
    this.ivBottom = ivBottom;
    this.ivCurrency = ivCurrency;
    this.llRewardList = llRewardList;
    this.llSigned = llSigned;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyName = tvCurrencyName;
  }

  @NonNull
  public static WelfareAreaVipCurrencyBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Hands the arguments, their parameter types and the return type to PatchProxy; when the
    // result reports isSupported, its result object is cast and returned instead of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31843, new Class[]{LayoutInflater.class}, WelfareAreaVipCurrencyBodyLayoutBinding.class);
    if (!result.isSupported) {
      // Uses the two-argument component overload with the default component, so the layout
      // inflates with no parent and is not attached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    return (WelfareAreaVipCurrencyBodyLayoutBinding)result.result;
  }

  @NonNull
  public static WelfareAreaVipCurrencyBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte so it fits the Object array, e.g. attachToRoot true becomes
    // (byte)1 and false becomes (byte)0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 31842, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WelfareAreaVipCurrencyBodyLayoutBinding.class);
    if (!result.isSupported) {
      // When no patch takes the call, the same parent and attach choice are forwarded together
      // with the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    return (WelfareAreaVipCurrencyBodyLayoutBinding)result.result;
  }

  @Deprecated
  @NonNull
  public static WelfareAreaVipCurrencyBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and builds the binding; root supplies layout params,
    // and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<WelfareAreaVipCurrencyBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_vip_currency_body_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WelfareAreaVipCurrencyBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached and gets no layout
    // params from a container.
    return ViewDataBinding.<WelfareAreaVipCurrencyBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_vip_currency_body_layout, null, false, component);
  }

  @NonNull
  public static WelfareAreaVipCurrencyBodyLayoutBinding bind(@NonNull View view) {
    // Uses the same patch check as inflate; a call that no patch takes binds with the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31844, new Class[]{View.class}, WelfareAreaVipCurrencyBodyLayoutBinding.class);
    if (!result.isSupported) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    return (WelfareAreaVipCurrencyBodyLayoutBinding)result.result;
  }

  @Deprecated
  @NonNull
  public static WelfareAreaVipCurrencyBodyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind wraps the existing view under this layout id; the cast expects
    // that view to come from this layout.
    return (WelfareAreaVipCurrencyBodyLayoutBinding)bind(component, view, R.layout.welfare_area_vip_currency_body_layout);
  }
}
