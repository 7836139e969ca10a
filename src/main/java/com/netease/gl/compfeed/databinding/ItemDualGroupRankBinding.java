/*
 * Declares typed handles to the two images and two texts of the item_dual_group_rank layout, plus
 * static bind and inflate entry points that produce them. Each patchable entry point first offers
 * the call to PatchProxy and returns the proxy's result when it is reported as supported.
 * Otherwise it supplies DataBindingUtil's default component and falls through to an overload that
 * calls ViewDataBinding's bind or inflateInternal with this layout's resource id. The views
 * themselves are looked up by the subclass constructor and handed in already cast.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemDualGroupRankBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy call below so the proxy can decide whether to take over that call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupTitle;

  /**
   * Receives views that are already resolved and cast, and only stores them; the int goes straight
   * to ViewDataBinding as the number of observed local fields.
   */
  public ItemDualGroupRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGroupIcon, ImageView ivRank, TextView tvGroupDesc, TextView tvGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupIcon = ivGroupIcon;
    this.ivRank = ivRank;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupTitle = tvGroupTitle;
  }

  public static ItemDualGroupRankBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29983, new Class[]{View.class}, ItemDualGroupRankBinding.class);
    // A supported proxy result replaces the whole method body, including the default-component
    // lookup.
    if (result.isSupported) {
      return (ItemDualGroupRankBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDualGroupRankBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind matches the view against item_dual_group_rank, and the cast assumes the
    // binding it returns is of this type.
    return (ItemDualGroupRankBinding)bind(bindingComponent, view, R.layout.item_dual_group_rank);
  }

  /**
   * Chain: inflate(inflater) goes to inflate(inflater, default component), which calls
   * inflateInternal with a null parent and attachToRoot false, so the new view is never attached
   * to a parent here.
   */
  @NonNull
  public static ItemDualGroupRankBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29982, new Class[]{LayoutInflater.class}, ItemDualGroupRankBinding.class);
    if (result.isSupported) {
      return (ItemDualGroupRankBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDualGroupRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch proxy receives the flag boxed as a Byte
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29981, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemDualGroupRankBinding.class);
    if (result.isSupported) {
      return (ItemDualGroupRankBinding) result.result;
    }
    // Without a proxy result, defers to the four-argument overload using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDualGroupRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passes root and attachToRoot unchanged to inflateInternal; attaching only happens when root
    // is non-null and the flag is true.
    return (ItemDualGroupRankBinding)inflateInternal(inflater, R.layout.item_dual_group_rank, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemDualGroupRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (ItemDualGroupRankBinding)inflateInternal(inflater, R.layout.item_dual_group_rank, null, false, bindingComponent);
  }
}
