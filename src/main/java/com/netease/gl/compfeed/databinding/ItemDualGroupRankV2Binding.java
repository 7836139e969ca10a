/*
 * Exposes typed handles to two images and two texts of the item_dual_group_rank_v2 layout, with
 * static bind and inflate overloads that return them. The patchable overloads offer each call to
 * PatchProxy first and return its result when the proxy reports it as supported. Otherwise they
 * pass DataBindingUtil's default component to a deprecated overload, which calls
 * ViewDataBinding.bind or inflateInternal with this layout id and casts the result. Views are
 * resolved by the subclass and only assigned here.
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

public abstract class ItemDualGroupRankV2Binding extends ViewDataBinding {
  /**
   * Handed to each PatchProxy call in this class; the proxy uses it to decide whether to redirect
   * the call.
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
   * Only stores the already-cast views; the int is passed to ViewDataBinding as the observed local
   * field count.
   */
  public ItemDualGroupRankV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGroupIcon, ImageView ivRank, TextView tvGroupDesc, TextView tvGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupIcon = ivGroupIcon;
    this.ivRank = ivRank;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupTitle = tvGroupTitle;
  }

  public static ItemDualGroupRankV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29987, new Class[]{View.class}, ItemDualGroupRankV2Binding.class);
    // When supported, the proxy's result is returned as is and the default-component bind below is
    // skipped.
    if (result.isSupported) {
      return (ItemDualGroupRankV2Binding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDualGroupRankV2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding for item_dual_group_rank_v2 on this view, and the
    // cast expects this type.
    return (ItemDualGroupRankV2Binding)bind(bindingComponent, view, R.layout.item_dual_group_rank_v2);
  }

  /**
   * Goes through inflate(inflater, default component), which calls inflateInternal with parent
   * null and attachToRoot false, so the view is returned detached.
   */
  @NonNull
  public static ItemDualGroupRankV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29986, new Class[]{LayoutInflater.class}, ItemDualGroupRankV2Binding.class);
    if (result.isSupported) {
      return (ItemDualGroupRankV2Binding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDualGroupRankV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch proxy receives the flag boxed as a Byte
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29985, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemDualGroupRankV2Binding.class);
    if (result.isSupported) {
      return (ItemDualGroupRankV2Binding) result.result;
    }
    // Falls back to the four-argument overload with the default component when the proxy does not
    // handle the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDualGroupRankV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Forwards root and attachToRoot unchanged; the view is attached only when root is non-null
    // and the flag is true.
    return (ItemDualGroupRankV2Binding)inflateInternal(inflater, R.layout.item_dual_group_rank_v2, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemDualGroupRankV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return (ItemDualGroupRankV2Binding)inflateInternal(inflater, R.layout.item_dual_group_rank_v2, null, false, bindingComponent);
  }
}
