/*
 * Base binding for the item_dual_ad_top_video_content layout. It holds four child views: a rounded
 * cover image, a rank image, a play icon and a title. A subclass supplies those views in its
 * constructor, and they stay fixed for the life of the binding. Every public inflate or bind first
 * goes through the patch hook in changeQuickRedirect. Unpatched calls reach ViewDataBinding
 * through the deprecated overloads, which pass the default component and
 * R.layout.item_dual_ad_top_video_content.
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemDualAdTopVideoContentBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * These views are taken from the subclass's mapped bindings array, not looked up here. Marking
   * them NonNull assumes the layout always contains all four ids.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order is ivCover, ivRank, ivVideoPlay, tvTitle. The Impl's bindings indices are
   * 1, 2, 4, 3 in that order. A cast placed against the wrong index would assign the wrong view.
   */
  public ItemDualAdTopVideoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivCover, ImageView ivRank, ImageView ivVideoPlay,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivRank = ivRank;
    this.ivVideoPlay = ivVideoPlay;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemDualAdTopVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirectProxy = ItemDualAdTopVideoContentBinding.changeQuickRedirect;
    // Static call: null receiver, true static flag, and one LayoutInflater argument described by
    // the matching Class[].
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirectProxy , true, 29962, new Class[]{LayoutInflater.class}, ItemDualAdTopVideoContentBinding.class);
    if (patchProxyResult.isSupported) {
      return (ItemDualAdTopVideoContentBinding)patchProxyResult.result;
    } else {
      // Unpatched, this inflates detached: null parent and attachToRoot false, with the default
      // component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemDualAdTopVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirectProxy2 = ItemDualAdTopVideoContentBinding.changeQuickRedirect;
    // attachToRoot is packed as a Byte of 1 or 0 into the argument array.
    PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirectProxy2, true, 29961, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDualAdTopVideoContentBinding.class);
    if (patchProxyResult2.isSupported) {
      return (ItemDualAdTopVideoContentBinding)patchProxyResult2.result;
    } else {
      // root may be null. The new view joins root only when attachToRoot is true.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemDualAdTopVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding tied to its root.
    return ViewDataBinding.<ItemDualAdTopVideoContentBinding>inflateInternal(inflater, R.layout.item_dual_ad_top_video_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDualAdTopVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, fixed to a null parent and no attachment.
    return ViewDataBinding.<ItemDualAdTopVideoContentBinding>inflateInternal(inflater, R.layout.item_dual_ad_top_video_content, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout. The patch hook still gets the first chance.
   */
  public static ItemDualAdTopVideoContentBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirectProxy3 = ItemDualAdTopVideoContentBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult3 = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirectProxy3, true, 29963, new Class[]{View.class}, ItemDualAdTopVideoContentBinding.class);
    if (patchProxyResult3.isSupported) {
      return (ItemDualAdTopVideoContentBinding)patchProxyResult3.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemDualAdTopVideoContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding resolved for this layout id being an
    // ItemDualAdTopVideoContentBinding.
    return (ItemDualAdTopVideoContentBinding)bind(component, view, R.layout.item_dual_ad_top_video_content);
  }
}
