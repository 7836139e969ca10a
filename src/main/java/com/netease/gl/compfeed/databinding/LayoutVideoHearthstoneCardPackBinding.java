/*
 * Holds typed references to eight views of R.layout.layout_video_hearthstone_card_pack: text
 * views, a RoundedImageView, an ImageView, a ConstraintLayout and two LinearLayouts. The
 * FrameLayout root is not among them. Each static entry point without a component first asks the
 * PatchProxy hook and returns its result if isSupported is true. Otherwise it adds
 * DataBindingUtil's default component and forwards to a component overload that binds or inflates
 * through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class LayoutVideoHearthstoneCardPackBinding extends ViewDataBinding {
  /**
   * Hook object passed to each PatchProxy.proxy call below; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final LinearLayout llExpired;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseNum;

  /**
   * Parameters follow field order, which is alphabetical by name and not the slot order used by
   * the subclass's id map. Callers must match by position, not by slot.
   */
  public LayoutVideoHearthstoneCardPackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCopy, RoundedImageView ivBg, ImageView ivCard,
      ConstraintLayout layoutInfo, LinearLayout llExpired, LinearLayout llInfo, TextView tvName,
      TextView tvUseNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.ivBg = ivBg;
    this.ivCard = ivCard;
    this.layoutInfo = layoutInfo;
    this.llExpired = llExpired;
    this.llInfo = llInfo;
    this.tvName = tvName;
    this.tvUseNum = tvUseNum;
  }

  public static LayoutVideoHearthstoneCardPackBinding bind(@NonNull View view) {
    // Returns the hook's result, cast to this type, whenever the hook reports isSupported.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31250, new Class[]{View.class}, LayoutVideoHearthstoneCardPackBinding.class);
    if (result.isSupported) {
        return (LayoutVideoHearthstoneCardPackBinding)result.result;
    }
  // The default component may be null and is passed on without a check.
  return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoHearthstoneCardPackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind wraps an existing tree for this layout id and does no inflation.
    return (LayoutVideoHearthstoneCardPackBinding)bind(component, view, R.layout.layout_video_hearthstone_card_pack);
  }

  @NonNull
  public static LayoutVideoHearthstoneCardPackBinding inflate(@NonNull LayoutInflater inflater) {
    // A declined hook leads to the component overload, which inflates with no parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31249, new Class[]{LayoutInflater.class}, LayoutVideoHearthstoneCardPackBinding.class);
    if (result.isSupported) {
        return (LayoutVideoHearthstoneCardPackBinding)result.result;
    }
  // This path ends in the last overload, so the new view is never attached.
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVideoHearthstoneCardPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte holding 1 or 0 for the hook's argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31248, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutVideoHearthstoneCardPackBinding.class);
    if (result.isSupported) {
        return (LayoutVideoHearthstoneCardPackBinding)result.result;
    }
  // Keeps the caller's root and attachToRoot and only adds the default component.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoHearthstoneCardPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates into root, attaches only when attachToRoot is true, and binds the
    // result.
    return (LayoutVideoHearthstoneCardPackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_hearthstone_card_pack, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVideoHearthstoneCardPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add getRoot() to a parent itself.
    return (LayoutVideoHearthstoneCardPackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_hearthstone_card_pack, null, false, component);
  }
}
