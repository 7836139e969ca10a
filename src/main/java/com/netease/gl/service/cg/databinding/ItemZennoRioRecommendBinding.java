/*
 * Gives typed access to the three views of the item_cloud_game_recommend layout: a LinearLayout
 * root, a RoundedImageView icon and a TextView name. Every static bind or inflate entry point ends
 * in ViewDataBinding's bind or inflateInternal with that layout id and casts the binding it
 * returns to this type. The entry points without a component argument first offer the call to
 * PatchProxy and, if no patch takes it, pass DataBindingUtil's default component to the matching
 * overload.
 */
package com.netease.gl.service.cg.databinding;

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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.cg.R;

public abstract class ItemZennoRioRecommendBinding extends ViewDataBinding {
  /**
   * Patch holder read by every PatchProxy.proxy call in this class; when the returned result
   * reports isSupported, the method returns that result and its own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RoundedImageView rivGameIcon;

  @NonNull
  public final TextView tvGameName;

  /**
   * Only stores views the subclass has already located; _localFieldCount goes straight to
   * ViewDataBinding, and the Impl passes 0 because nothing in this layout is observed.
   */
  public ItemZennoRioRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, RoundedImageView rivGameIcon, TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.rivGameIcon = rivGameIcon;
    this.tvGameName = tvGameName;
  }

  public static ItemZennoRioRecommendBinding bind(@NonNull View view) {
    // The argument array and the Class array describe the call so PatchProxy can match it against
    // a patch; the owner is null because the method is static.
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93873, new Class<?>[]{View.class}, ItemZennoRioRecommendBinding.class);
    if (patchRedirect.isSupported) {
      return (ItemZennoRioRecommendBinding) patchRedirect.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZennoRioRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for the view, so the cast only holds when
    // view is the root of item_cloud_game_recommend.
    return (ItemZennoRioRecommendBinding)bind(component, view, R.layout.item_cloud_game_recommend);
  }

  @NonNull
  public static ItemZennoRioRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93872, new Class<?>[]{LayoutInflater.class}, ItemZennoRioRecommendBinding.class);
    if (patchRedirect.isSupported) {
      return (ItemZennoRioRecommendBinding) patchRedirect.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemZennoRioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, while Boolean.TYPE in the
    // signature array keeps the declared primitive type.
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93871, new Class<?>[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemZennoRioRecommendBinding.class);
    if (patchRedirect.isSupported) {
      return (ItemZennoRioRecommendBinding) patchRedirect.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZennoRioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding for the new view.
    return (ItemZennoRioRecommendBinding)inflateInternal(inflater, R.layout.item_cloud_game_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemZennoRioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view detached, so it gets no layout parameters
    // from any parent.
    return (ItemZennoRioRecommendBinding)inflateInternal(inflater, R.layout.item_cloud_game_recommend, null, false, component);
  }
}
