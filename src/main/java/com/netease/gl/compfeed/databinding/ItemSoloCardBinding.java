/*
 * Abstract binding for R.layout.item_solo_card, a card with two sides. Each side has an avatar, a
 * name and a win image, and they are separated by a "vs" text and a status view. The eight views
 * are exposed as final fields that the concrete subclass fills in once. The static inflate and
 * bind entry points each check the patch hook first. Without a patch, they delegate with
 * DataBindingUtil's default component to ViewDataBinding, which uses the layout id to produce the
 * binding.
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
import com.netease.gl.compfeed.match.view.MatchSubjectActionView;

public abstract class ItemSoloCardBinding extends ViewDataBinding {
  /**
   * Patch entry read by the static hooks. Each hook passes null as its target object.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivTeamAvatar1;

  @NonNull
  public final ImageView ivTeamAvatar2;

  @NonNull
  public final ImageView ivWin1;

  @NonNull
  public final ImageView ivWin2;

  /**
   * Typed as MatchSubjectActionView rather than TextView, despite the tv prefix.
   */
  @NonNull
  public final MatchSubjectActionView tvStatus;

  @NonNull
  public final TextView tvTeamName1;

  @NonNull
  public final TextView tvTeamName2;

  @NonNull
  public final TextView tvVs;

  /**
   * Parameter order here fixes the order of the casts in the subclass constructor. Reordering it
   * means the subclass must be updated to match.
   */
  public ItemSoloCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTeamAvatar1, ImageView ivTeamAvatar2, ImageView ivWin1, ImageView ivWin2,
      MatchSubjectActionView tvStatus, TextView tvTeamName1, TextView tvTeamName2, TextView tvVs) {
    // The view fields are final, so each is assigned exactly once, after the parent constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeamAvatar1 = ivTeamAvatar1;
    this.ivTeamAvatar2 = ivTeamAvatar2;
    this.ivWin1 = ivWin1;
    this.ivWin2 = ivWin2;
    this.tvStatus = tvStatus;
    this.tvTeamName1 = tvTeamName1;
    this.tvTeamName2 = tvTeamName2;
    this.tvVs = tvVs;
  }

  @NonNull
  public static ItemSoloCardBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        30767, new Class[]{LayoutInflater.class}, ItemSoloCardBinding.class);
    if (patchResult.isSupported) {
      // A patched result is returned as is, and no layout is inflated.
      return (ItemSoloCardBinding) patchResult.result;
    }
    // Single-argument form: no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSoloCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's XML layout_ attributes have nothing to build params from, so
    // the caller sets them when adding the view.
    return ViewDataBinding.<ItemSoloCardBinding>inflateInternal(inflater, R.layout.item_solo_card, null, false, component);
  }

  @NonNull
  public static ItemSoloCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch hook receives the boolean boxed as a byte
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 30766, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemSoloCardBinding.class);
    if (patchResult.isSupported) {
      // When patched, neither root nor attachToRoot is used here.
      return (ItemSoloCardBinding) patchResult.result;
    }
    // The parent and attach choice are passed through unchanged to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSoloCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout params. attachToRoot true additionally adds the inflated
    // view to it.
    return ViewDataBinding.<ItemSoloCardBinding>inflateInternal(inflater, R.layout.item_solo_card, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from item_solo_card instead of inflating a new one.
   */
  public static ItemSoloCardBinding bind(@NonNull View view) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        30768, new Class[]{View.class}, ItemSoloCardBinding.class);
    if (patchResult.isSupported) {
      return (ItemSoloCardBinding) patchResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSoloCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view and layout id resolve to a binding of this type.
    return (ItemSoloCardBinding)bind(component, view, R.layout.item_solo_card);
  }
}
