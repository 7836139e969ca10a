/*
 * Exposes the thirteen id-carrying views of the item_egg_party_map_normal_v2 layout as public
 * final fields and provides static inflate and bind entry points that return a concrete binding.
 * The non-deprecated overloads first offer the call to PatchProxy with the static
 * changeQuickRedirect. Only when the proxy result is not supported do they fall through to the
 * deprecated overloads, passing DataBindingUtil's default component. Those overloads hand this
 * layout id to ViewDataBinding, which inflates or locates the views and fills the fields through
 * the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemEggPartyMapNormalV2Binding extends ViewDataBinding {
  /**
   * Patch redirect passed to every PatchProxy.proxy call in this class; the static methods pass
   * null as the target because they have no instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * ConstraintLayout Group, so setting its visibility changes all the views it references
   * together.
   */
  @NonNull
  public final Group groupHotComment;

  @NonNull
  public final RoundedImageView ivCommentAvatar;

  @NonNull
  public final ImageView ivHotComment;

  @NonNull
  public final ImageView ivLikeCount;

  @NonNull
  public final RoundedImageView ivMap;

  @NonNull
  public final ImageView ivPlayCount;

  @NonNull
  public final RelativeLayout rlHotComment;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvHotComment;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vInfoCover;

  /**
   * Views arrive already resolved by the subclass, in alphabetical field order; _localFieldCount
   * sizes ViewDataBinding's tracking of observable fields.
   */
  public ItemEggPartyMapNormalV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupHotComment, RoundedImageView ivCommentAvatar, ImageView ivHotComment,
      ImageView ivLikeCount, RoundedImageView ivMap, ImageView ivPlayCount,
      RelativeLayout rlHotComment, TextView tvHot, TextView tvHotComment, TextView tvLikeCount,
      TextView tvPlayCount, TextView tvTitle, View vInfoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupHotComment = groupHotComment;
    this.ivCommentAvatar = ivCommentAvatar;
    this.ivHotComment = ivHotComment;
    this.ivLikeCount = ivLikeCount;
    this.ivMap = ivMap;
    this.ivPlayCount = ivPlayCount;
    this.rlHotComment = rlHotComment;
    this.tvHot = tvHot;
    this.tvHotComment = tvHotComment;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
    this.vInfoCover = vInfoCover;
  }

  @NonNull
  public static ItemEggPartyMapNormalV2Binding inflate(@NonNull LayoutInflater inflater) {
    // If an installed patch handles the call, its result is returned unchanged; otherwise the view
    // is inflated with no parent and attachToRoot false, so no parent supplies layout parameters
    // for the root.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30066, new Class[]{LayoutInflater.class}, ItemEggPartyMapNormalV2Binding.class);
    if(result.isSupported)
    return (ItemEggPartyMapNormalV2Binding)result.result;
    else
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEggPartyMapNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, while the type
    // array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 30065, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemEggPartyMapNormalV2Binding.class);
    if(result.isSupported) {
    return (ItemEggPartyMapNormalV2Binding)result.result;
  } else {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  }

  @Deprecated
  @NonNull
  public static ItemEggPartyMapNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Bypasses the patch proxy and calls inflateInternal directly with this layout id; a null
    // component is allowed.
    return ViewDataBinding.<ItemEggPartyMapNormalV2Binding>inflateInternal(inflater, R.layout.item_egg_party_map_normal_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemEggPartyMapNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemEggPartyMapNormalV2Binding>inflateInternal(inflater, R.layout.item_egg_party_map_normal_v2, null, false, component);
  }

  public static ItemEggPartyMapNormalV2Binding bind(@NonNull View view) {
    // The view must be the root of an item_egg_party_map_normal_v2 layout, since the fallback
    // resolves it against that layout id.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30067, new Class[]{View.class}, ItemEggPartyMapNormalV2Binding.class);
    if(result.isSupported)
    return (ItemEggPartyMapNormalV2Binding)result.result;
    else
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEggPartyMapNormalV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so this cast relies on the layout id selecting
    // this layout's binding class.
    return (ItemEggPartyMapNormalV2Binding)bind(component, view, R.layout.item_egg_party_map_normal_v2);
  }
}
