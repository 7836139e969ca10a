/*
 * Declares the typed view handles of the sign-in reward popup and the static ways to obtain them.
 * Every inflate overload ends in inflateInternal with popup_window_circle_sign_in_reward_layout,
 * and the bind overloads wrap a view already inflated from that layout. The non-deprecated
 * overloads first ask PatchProxy and return its result when it reports isSupported. Otherwise they
 * supply DataBindingUtil's default component and delegate to the deprecated overloads, which take
 * a component explicitly.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.FontTextView;

public abstract class PopupWindowCircleSignInRewardLayoutBinding extends ViewDataBinding {
  /**
   * Redirect handed to PatchProxy.proxy by the inflate and bind entry points below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final FontTextView tvReward;

  /**
   * Each field is assigned exactly once here, from views the subclass has already cast out of its
   * bindings array. The subclass passes 0 for _localFieldCount because nothing in this layout is
   * observed.
   */
  public PopupWindowCircleSignInRewardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentRoot, FrameLayout dialogRoot, ImageView ivReward,
      FontTextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.dialogRoot = dialogRoot;
    this.ivReward = ivReward;
    this.tvReward = tvReward;
  }

  @NonNull
  public static PopupWindowCircleSignInRewardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // If the proxy reports isSupported, its result is cast and returned and no inflation happens
    // here.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31454, new Class[] { LayoutInflater.class }, PopupWindowCircleSignInRewardLayoutBinding.class);
    if (result.isSupported)
     {
      return (PopupWindowCircleSignInRewardLayoutBinding) result.result;
    }
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowCircleSignInRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes attachToRoot as 1 or 0 so it can travel in the Object array given to the proxy.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, root, attachFlag }, null, changeQuickRedirect, true, 31453, new Class[] { LayoutInflater.class, ViewGroup.class, Boolean.TYPE }, PopupWindowCircleSignInRewardLayoutBinding.class);
    if (result.isSupported)
     {
      return (PopupWindowCircleSignInRewardLayoutBinding) result.result;
    }
    // Falls through to the four-argument overload with the default component, passing root and
    // attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowCircleSignInRewardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores attachToRoot, so the returned root view still has
    // to be placed by the caller.
    return ViewDataBinding.<PopupWindowCircleSignInRewardLayoutBinding>inflateInternal(inflater, R.layout.popup_window_circle_sign_in_reward_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupWindowCircleSignInRewardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the caller must add the returned
    // root view to its popup or container.
    return ViewDataBinding.<PopupWindowCircleSignInRewardLayoutBinding>inflateInternal(inflater, R.layout.popup_window_circle_sign_in_reward_layout, null, false, component);
  }

  public static PopupWindowCircleSignInRewardLayoutBinding bind(@NonNull View view) {
    // Same proxy check as inflate; a supported result is returned without building a binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31455, new Class[] { View.class }, PopupWindowCircleSignInRewardLayoutBinding.class);
    if (result.isSupported)
     {
      return (PopupWindowCircleSignInRewardLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowCircleSignInRewardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to build for view. The cast relies on that
    // id matching this class.
    return (PopupWindowCircleSignInRewardLayoutBinding)bind(component, view, R.layout.popup_window_circle_sign_in_reward_layout);
  }
}
