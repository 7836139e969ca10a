/*
 * Binding for the item_my_game_role layout. It holds typed references to ten views of the row: a
 * plain View, a FrameLayout, a CircleImageView, two ImageViews, two RelativeLayouts and three
 * TextViews. It also exposes static inflate and bind entries. Each public entry first asks the
 * Robust patch layer via PatchProxy for a patched result; otherwise it supplies the default data
 * binding component and calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ItemMyGameRoleBinding extends ViewDataBinding {
  /**
   * Hook read by each PatchProxy.proxy call in this class. If a patch reports a call as supported,
   * the patch's result is returned and the normal body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout topDivider;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvGameRole;

  @NonNull
  public final TextView tvName;

  /**
   * A concrete subclass calls this with the ten views it located. _localFieldCount tells the base
   * class how many observable fields that subclass tracks.
   */
  public ItemMyGameRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FrameLayout flAvatar, CircleImageView ivAvatar, ImageView ivCheck,
      ImageView ivTips, RelativeLayout rlContainer, RelativeLayout topDivider, TextView tvGame,
      TextView tvGameRole, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.ivTips = ivTips;
    this.rlContainer = rlContainer;
    this.topDivider = topDivider;
    this.tvGame = tvGame;
    this.tvGameRole = tvGameRole;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMyGameRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // The null target and true flag mark a static method for the patch layer, with the Class array
    // matching this overload's parameters.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72663,
        new Class[]{LayoutInflater.class}, ItemMyGameRoleBinding.class);
    if (result.isSupported) {
      return (ItemMyGameRoleBinding) result.result;
    }
    // Falls to the component overload, which inflates with root null and attachToRoot false, so
    // the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch layer receives the boolean boxed as a Byte
    Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true,
        72662, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMyGameRoleBinding.class);
    if (result.isSupported) {
      return (ItemMyGameRoleBinding) result.result;
    }
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; inflateInternal inflates R.layout.item_my_game_role and
    // returns the binding built for that layout.
    return ViewDataBinding.<ItemMyGameRoleBinding>inflateInternal(inflater, R.layout.item_my_game_role, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, used by the single-argument inflate.
    return ViewDataBinding.<ItemMyGameRoleBinding>inflateInternal(inflater, R.layout.item_my_game_role, null, false, component);
  }

  public static ItemMyGameRoleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72664,
        new Class[]{View.class}, ItemMyGameRoleBinding.class);
    if (result.isSupported) {
      return (ItemMyGameRoleBinding) result.result;
    }
    // For a view already inflated from this layout; the default component is passed to the
    // overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyGameRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind creates the binding for this layout id, and the cast assumes view came
    // from item_my_game_role.
    return (ItemMyGameRoleBinding)bind(component, view, R.layout.item_my_game_role);
  }
}
