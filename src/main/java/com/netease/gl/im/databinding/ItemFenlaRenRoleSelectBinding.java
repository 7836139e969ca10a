/*
 * Gives typed access to four views of item_team_up_role_select: an avatar image, a container and
 * two text views. It creates bindings by inflating that layout or by binding an existing view. The
 * public non-deprecated factories first ask PatchProxy to handle the call and return its result
 * when it does; otherwise they add DataBindingUtil's default component and delegate to the
 * deprecated overloads, which reach ViewDataBinding with the layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemFenlaRenRoleSelectBinding extends ViewDataBinding {
  /**
   * Every PatchProxy.proxy call in this class receives this static slot as its redirect argument.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNick;

  /**
   * The four views arrive already located, and each field is set once here. _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  public ItemFenlaRenRoleSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, LinearLayout rlContainer, TextView tvInfo,
      TextView tvNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.rlContainer = rlContainer;
    this.tvInfo = tvInfo;
    this.tvNick = tvNick;
  }

  @NonNull
  public static ItemFenlaRenRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // When PatchProxy reports isSupported, its result stands in for the inflated binding. The
    // constant passed is distinct from those of the other two checked factories.
    PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78309, new Class[]{LayoutInflater.class}, ItemFenlaRenRoleSelectBinding.class);
    if (res.isSupported) {
      return (ItemFenlaRenRoleSelectBinding)res.result;
    }
    // Unpatched, the layout is inflated with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFenlaRenRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed into a Byte, 1 or 0, to fit the object array, while boolean.class
    // records the declared type.
    PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78308, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemFenlaRenRoleSelectBinding.class);
    if (res.isSupported) {
      return (ItemFenlaRenRoleSelectBinding)res.result;
    }
    // attachToRoot false uses root only for layout params; true also adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFenlaRenRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No PatchProxy check here. inflateInternal inflates item_team_up_role_select and returns its
    // binding.
    return ViewDataBinding.<ItemFenlaRenRoleSelectBinding>inflateInternal(inflater, R.layout.item_team_up_role_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFenlaRenRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attach.
    return ViewDataBinding.<ItemFenlaRenRoleSelectBinding>inflateInternal(inflater, R.layout.item_team_up_role_select, null, false, component);
  }

  public static ItemFenlaRenRoleSelectBinding bind(@NonNull View view) {
    // Checks PatchProxy the same way as the factories, then binds using the default component.
    PatchProxyResult res = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78310, new Class[]{View.class}, ItemFenlaRenRoleSelectBinding.class);
    if (res.isSupported) {
      return (ItemFenlaRenRoleSelectBinding)res.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFenlaRenRoleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_team_up_role_select, since
    // ViewDataBinding.bind selects the binding by that layout id.
    return (ItemFenlaRenRoleSelectBinding)bind(component, view, R.layout.item_team_up_role_select);
  }
}
