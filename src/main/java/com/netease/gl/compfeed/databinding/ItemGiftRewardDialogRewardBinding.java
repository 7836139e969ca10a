/*
 * Holds typed references to the views of the item_gift_reward_dialog_reward layout and gives
 * static ways to get them, either by inflating that layout or by wrapping a view that was already
 * inflated. Each public entry point first offers the call to PatchProxy and returns the patch
 * result when it is supported. Otherwise it falls through to an overload that takes a binding
 * component, filled in from DataBindingUtil.getDefaultComponent(). The view fields are final and
 * are set once in the constructor, so the concrete subclass must find every view before it calls
 * that constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public abstract class ItemGiftRewardDialogRewardBinding extends ViewDataBinding {
  /**
   * Shared by the three non-deprecated static entry points, each of which hands it to
   * PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivVipGiftIcon;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final StrokeTextView stvName;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor only stores references; the subclass passes each view already cast from its
   * lookup array, and _localFieldCount goes on to the superclass.
   */
  public ItemGiftRewardDialogRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBg, ImageView ivBg, ImageView ivIcon,
      ImageView ivVipGiftIcon, RelativeLayout rlIcon, StrokeTextView stvName, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBg = flBg;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivVipGiftIcon = ivVipGiftIcon;
    this.rlIcon = rlIcon;
    this.stvName = stvName;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemGiftRewardDialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported result short-circuits the method; otherwise the layout is inflated with no
    // parent and the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30222,
        new Class[]{LayoutInflater.class}, ItemGiftRewardDialogRewardBinding.class);
    if (result.isSupported) {
      return (ItemGiftRewardDialogRewardBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftRewardDialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hands boolean arguments to patches as a Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The type list names boolean.class even though the value travels as a Byte, so the listed
    // types match this method's declared parameters.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 30221, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemGiftRewardDialogRewardBinding.class);
    if (result.isSupported) {
      return (ItemGiftRewardDialogRewardBinding) result.result;
    }
    // Same fallback as the one-argument form, but root and attachToRoot are passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftRewardDialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, the inflated view takes its layout params from
    // root but is not added to it.
    return ViewDataBinding.<ItemGiftRewardDialogRewardBinding>inflateInternal(inflater, R.layout.item_gift_reward_dialog_reward, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGiftRewardDialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root view is detached and has no parent layout
    // params.
    return ViewDataBinding.<ItemGiftRewardDialogRewardBinding>inflateInternal(inflater, R.layout.item_gift_reward_dialog_reward, null, false, component);
  }

  public static ItemGiftRewardDialogRewardBinding bind(@NonNull View view) {
    // The same patch check as inflate; a supported patch replaces the whole bind.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30223,
        new Class[]{View.class}, ItemGiftRewardDialogRewardBinding.class);
    if (result.isSupported) {
      return (ItemGiftRewardDialogRewardBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftRewardDialogRewardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, since the layout id is what
    // ViewDataBinding.bind is given.
    return (ItemGiftRewardDialogRewardBinding)bind(component, view, R.layout.item_gift_reward_dialog_reward);
  }
}
