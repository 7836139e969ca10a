/*
 * Gives typed access to the ten id-bearing child views of the item_state_machine layout, along
 * with static factories that inflate that layout or attach a binding to an existing view. Each
 * public factory first asks PatchProxy whether a replacement body should run. If not, it adds the
 * default binding component and delegates to a deprecated overload, which calls into
 * ViewDataBinding. ItemStateMachineBindingImpl finds the actual views and passes them to the
 * constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemStateMachineBinding extends ViewDataBinding {
    /**
     * Static and never assigned here, so it starts as null. Every factory in this class passes it
     * to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final Guideline guidelineTop56dp;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivGameType;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvState;

  /**
   * Receives views the subclass has already located and keeps them in final fields.
   * _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  public ItemStateMachineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineTop56dp, ImageView ivBgImg, ImageView ivDot, ImageView ivGameType,
      LinearLayout llState, RoundedImageView rivAvatar, TextView tvGameName, TextView tvNickname,
      TextView tvRole, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineTop56dp = guidelineTop56dp;
    this.ivBgImg = ivBgImg;
    this.ivDot = ivDot;
    this.ivGameType = ivGameType;
    this.llState = llState;
    this.rivAvatar = rivAvatar;
    this.tvGameName = tvGameName;
    this.tvNickname = tvNickname;
    this.tvRole = tvRole;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemStateMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // The Object array and the Class array must match position by position, or the proxy cannot
    // line up arguments with their types.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78241, new Class[]{LayoutInflater.class}, ItemStateMachineBinding.class);
    // When the proxy reports the call as supported, its result is returned and normal inflation is
    // skipped entirely.
    if (result.isSupported) {
        return (ItemStateMachineBinding) result.result;
    }return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStateMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, while the Class array still
    // lists boolean.class for that position.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78240, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemStateMachineBinding.class);
    if (result.isSupported) {
        return (ItemStateMachineBinding) result.result;
    }return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStateMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters, and a null root gives neither.
    return ViewDataBinding.<ItemStateMachineBinding>inflateInternal(inflater, R.layout.item_state_machine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStateMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // somewhere itself.
    return ViewDataBinding.<ItemStateMachineBinding>inflateInternal(inflater, R.layout.item_state_machine, null, false, component);
  }

  public static ItemStateMachineBinding bind(@NonNull View view) {
    // Used when the view tree already exists and only the binding object is needed.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78242, new Class[]{View.class}, ItemStateMachineBinding.class);
    if (result.isSupported) {
        return (ItemStateMachineBinding) result.result;
    }return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStateMachineBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the base class can build the matching binding. The returned
    // ViewDataBinding is then downcast here.
    return (ItemStateMachineBinding)bind(component, view, R.layout.item_state_machine);
  }
}
