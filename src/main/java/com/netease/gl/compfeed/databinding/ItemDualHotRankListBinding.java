/*
 * Holds typed handles to the three images and two texts of the item_dual_hot_rank_list layout and
 * the static bind and inflate overloads that produce them. Patchable overloads first offer the
 * call to PatchProxy and return its result when the proxy reports it as supported. Otherwise they
 * fill in DataBindingUtil's default component and reach a deprecated overload that calls
 * ViewDataBinding.bind or inflateInternal with this layout id. The subclass constructor resolves
 * the views and passes them in already cast.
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

public abstract class ItemDualHotRankListBinding extends ViewDataBinding {
  /**
   * Given to every PatchProxy call here so the proxy can choose to take over that call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivHotRank;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the five views as handed in; the int is forwarded to ViewDataBinding as the observed
   * local field count.
   */
  public ItemDualHotRankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHotRank, ImageView ivIcon, ImageView ivRank, TextView tvScore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHotRank = ivHotRank;
    this.ivIcon = ivIcon;
    this.ivRank = ivRank;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  public static ItemDualHotRankListBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29991, new Class[]{View.class}, ItemDualHotRankListBinding.class);
    // A supported proxy result is returned directly, bypassing the default-component bind.
    if (result.isSupported) {
      return (ItemDualHotRankListBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDualHotRankListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind returns the binding for item_dual_hot_rank_list on this view, and the
    // cast expects this type.
    return (ItemDualHotRankListBinding)bind(bindingComponent, view, R.layout.item_dual_hot_rank_list);
  }

  /**
   * Delegates to inflate(inflater, default component), which calls inflateInternal with a null
   * parent and attachToRoot false, returning an unattached view.
   */
  @NonNull
  public static ItemDualHotRankListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29990, new Class[]{LayoutInflater.class}, ItemDualHotRankListBinding.class);
    if (result.isSupported) {
      return (ItemDualHotRankListBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDualHotRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch proxy receives the flag boxed as a Byte
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29989, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemDualHotRankListBinding.class);
    if (result.isSupported) {
      return (ItemDualHotRankListBinding) result.result;
    }
    // If the proxy does not handle the call, uses the four-argument overload with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDualHotRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Forwards root and attachToRoot unchanged; attaching requires both a non-null root and the
    // flag set to true.
    return (ItemDualHotRankListBinding)inflateInternal(inflater, R.layout.item_dual_hot_rank_list, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemDualHotRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Acts as the four-argument form with root null and attachToRoot false.
    return (ItemDualHotRankListBinding)inflateInternal(inflater, R.layout.item_dual_hot_rank_list, null, false, bindingComponent);
  }
}
