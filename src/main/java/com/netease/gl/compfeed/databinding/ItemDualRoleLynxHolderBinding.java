/*
 * Gives typed access to the item_dual_role_lynx_holder layout: a FrameLayout container, a
 * RoundedImageView cover and a RelativeLayout loading view. Its two public inflate methods and its
 * public bind method first pass their arguments to PatchProxy. When the proxy reports isSupported,
 * they return its result. Otherwise each supplies DataBindingUtil's default component to a
 * deprecated overload, which hands the layout id to ViewDataBinding to inflate or bind the layout
 * and return the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemDualRoleLynxHolderBinding extends ViewDataBinding {
  /**
   * Shared by the three patchable entry points below; their static calls pass null as the
   * instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * The subclass passes views in this parameter order, which differs from their slot order in the
   * mapped array; the fields are final and set only here.
   */
  public ItemDualRoleLynxHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, RoundedImageView ivCover,
      RelativeLayout rlLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivCover = ivCover;
    this.rlLoading = rlLoading;
  }

  @NonNull
  public static ItemDualRoleLynxHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxing attachToRoot as a Byte of 1 or 0 lets it ride in the Object[] array, while the
    // Class[] array still names boolean so the signature matches.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30009, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemDualRoleLynxHolderBinding.class);
    if (result.isSupported) {
      return (ItemDualRoleLynxHolderBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDualRoleLynxHolderBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30010, new Class[]{LayoutInflater.class}, ItemDualRoleLynxHolderBinding.class);
    if (result.isSupported) {
      return (ItemDualRoleLynxHolderBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDualRoleLynxHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding created for the new views.
    return ViewDataBinding.<ItemDualRoleLynxHolderBinding>inflateInternal(inflater, R.layout.item_dual_role_lynx_holder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDualRoleLynxHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view detached, so the caller must add the
    // binding's root view to a container itself.
    return ViewDataBinding.<ItemDualRoleLynxHolderBinding>inflateInternal(inflater, R.layout.item_dual_role_lynx_holder, null, false, component);
  }

  public static ItemDualRoleLynxHolderBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30011, new Class[]{View.class}, ItemDualRoleLynxHolderBinding.class);
    if (result.isSupported) {
      return (ItemDualRoleLynxHolderBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDualRoleLynxHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the layout id selects which binding class
    // ViewDataBinding builds for it.
    return (ItemDualRoleLynxHolderBinding)bind(component, view, R.layout.item_dual_role_lynx_holder);
  }
}
