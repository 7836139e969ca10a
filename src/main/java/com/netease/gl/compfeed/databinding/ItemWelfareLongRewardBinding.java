/*
 * Gives typed handles to three views of item_welfare_long_reward (a TextView, a
 * HorizontalScrollView and a LinearLayout), with static ways to inflate or bind that layout.
 * Non-deprecated entries consult PatchProxy.proxy through changeQuickRedirect. Unless the proxy
 * reports isSupported, they fall through to a deprecated overload with DataBindingUtil's default
 * component, which calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public abstract class ItemWelfareLongRewardBinding extends ViewDataBinding {
  /**
   * Because it is static, one hook value covers inflate and bind for every caller.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final HorizontalScrollView hsvIcon;

  @NonNull
  public final LinearLayout llLongRewardList;

  @NonNull
  public final TextView tvName;

  /**
   * Each view has a distinct type here, so a swapped argument fails to compile rather than
   * silently binding the wrong view.
   */
  public ItemWelfareLongRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView hsvIcon, LinearLayout llLongRewardList, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsvIcon = hsvIcon;
    this.llLongRewardList = llLongRewardList;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemWelfareLongRewardBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31053,
        new Class[]{LayoutInflater.class}, ItemWelfareLongRewardBinding.class);
    // Returns the proxy result cast to this type instead of inflating.
    if (result.isSupported) {
      return (ItemWelfareLongRewardBinding) result.result;
    }
    // Reaches the overload that inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWelfareLongRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels to the proxy as Byte 1 or 0, with boolean.class naming its declared
    // type.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 31052, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemWelfareLongRewardBinding.class);
    if (result.isSupported) {
      return (ItemWelfareLongRewardBinding) result.result;
    }
    // Adds only the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelfareLongRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemWelfareLongRewardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_welfare_long_reward, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWelfareLongRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout as the four-argument overload, but the result is never attached to a
    // parent.
    return (ItemWelfareLongRewardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_welfare_long_reward, null, false, component);
  }

  public static ItemWelfareLongRewardBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31054,
        new Class[]{View.class}, ItemWelfareLongRewardBinding.class);
    if (result.isSupported) {
      return (ItemWelfareLongRewardBinding) result.result;
    }
    // Binds an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWelfareLongRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first, matching the parameter order of ViewDataBinding.bind.
    return (ItemWelfareLongRewardBinding)bind(component, view, R.layout.item_welfare_long_reward);
  }
}
