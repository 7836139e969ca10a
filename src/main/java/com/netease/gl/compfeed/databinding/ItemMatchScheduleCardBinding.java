/*
 * Holds typed references to the views of the item_match_schedule_card layout: a top banner, name,
 * date and state text views, and three card areas. The card areas are ViewStubProxy wrappers, so
 * their views exist only once each stub is inflated. Callers create the binding through the static
 * inflate and bind methods, which resolve to inflateInternal or ViewDataBinding.bind with the
 * layout id. The overloads without a component use DataBindingUtil.getDefaultComponent() and first
 * ask PatchProxy.proxy, returning its result instead when isSupported is true.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class ItemMatchScheduleCardBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView rivTopBanner;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CenterDrawableTextView tvState;

  /**
   * getBinding() stays null until the stub is inflated, so check that before reaching the mass
   * card's views through the proxy.
   */
  @NonNull
  public final ViewStubProxy vMassCard;

  @NonNull
  public final ViewStubProxy vRankCard;

  @NonNull
  public final ViewStubProxy vSoloCard;

  /**
   * Subclasses pass the three stub proxies already wrapped; the fields are final, so the proxies
   * themselves never change after construction.
   */
  public ItemMatchScheduleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView rivTopBanner, TextView tvDate, TextView tvName, CenterDrawableTextView tvState,
      ViewStubProxy vMassCard, ViewStubProxy vRankCard, ViewStubProxy vSoloCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivTopBanner = rivTopBanner;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvState = tvState;
    this.vMassCard = vMassCard;
    this.vRankCard = vRankCard;
    this.vSoloCard = vSoloCard;
  }

  @NonNull
  public static ItemMatchScheduleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // On isSupported the proxy's result is returned directly and no layout is inflated.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30354, new Class[]{LayoutInflater.class}, ItemMatchScheduleCardBinding.class);
    if(result.isSupported){
      return (ItemMatchScheduleCardBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMatchScheduleCardBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30355, new Class[]{View.class}, ItemMatchScheduleCardBinding.class);
    if(result.isSupported){
      return (ItemMatchScheduleCardBinding)result.result;
    }
    // Binds with the default component; the view must come from item_match_schedule_card for the
    // cast in the component overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchScheduleCardBinding>inflateInternal(inflater, R.layout.item_match_schedule_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 in the argument array, with boolean.class as its
    // declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 30353, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMatchScheduleCardBinding.class);
    if(result.isSupported){
      return (ItemMatchScheduleCardBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must add the returned root view itself.
    return ViewDataBinding.<ItemMatchScheduleCardBinding>inflateInternal(inflater, R.layout.item_match_schedule_card, null, false, component);
  }

  @Deprecated
  public static ItemMatchScheduleCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMatchScheduleCardBinding)bind(component, view, R.layout.item_match_schedule_card);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
