/*
 * Abstract data-binding class for the cooperative game details layout, exposing its single
 * FrameLayout and static factories that inflate or bind that layout. The non-deprecated inflate
 * and bind overloads first offer the call to PatchProxy, then pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads call
 * ViewDataBinding's inflateInternal or bind with the fixed layout resource, which returns the
 * binding instance.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ActivityCooperativeGameDetailsBinding extends ViewDataBinding {
  /**
   * Used by the static proxy calls below, which pass null as the target and true as the static
   * flag because there is no instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FrameLayout cooperativeGameDetailsLayout;

  public ActivityCooperativeGameDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cooperativeGameDetailsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cooperativeGameDetailsLayout = cooperativeGameDetailsLayout;
  }

  @Deprecated
  @NonNull
  public static ActivityCooperativeGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_cooperative_game_details; attachToRoot decides whether the new view is
    // added to root.
    return ViewDataBinding.<ActivityCooperativeGameDetailsBinding>inflateInternal(inflater, R.layout.activity_cooperative_game_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCooperativeGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCooperativeGameDetailsBinding>inflateInternal(inflater, R.layout.activity_cooperative_game_details, null, false, component);
  }

  @NonNull
  public static ActivityCooperativeGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result is returned as is; otherwise the call falls through to the default
    // component overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23512,
        new Class[]{LayoutInflater.class}, ActivityCooperativeGameDetailsBinding.class);
    if (result.isSupported) {
      return (ActivityCooperativeGameDetailsBinding) result.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCooperativeGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 23511, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityCooperativeGameDetailsBinding.class);
    if (result.isSupported) {
      return (ActivityCooperativeGameDetailsBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCooperativeGameDetailsBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 23513,
        new Class[]{View.class}, ActivityCooperativeGameDetailsBinding.class);
    if (result.isSupported) {
      return (ActivityCooperativeGameDetailsBinding) result.result;
    }

    // Uses the default component and delegates to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCooperativeGameDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_cooperative_game_details; the generic result of bind
    // is cast to this type.
    return (ActivityCooperativeGameDetailsBinding)bind(component, view, R.layout.activity_cooperative_game_details);
  }
}
