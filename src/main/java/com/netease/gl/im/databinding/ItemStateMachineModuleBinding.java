/*
 * Gives typed access to nine child views of the item_state_machine_module layout, including a
 * RecyclerView and a BlurView, plus static factories that inflate that layout or bind an existing
 * view. Each public factory checks PatchProxy first and returns a patched result when one is
 * supported. Otherwise it fills in the default binding component and passes control to a
 * deprecated overload that calls ViewDataBinding. ItemStateMachineModuleBindingImpl resolves the
 * views and supplies them to the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

import eightbitlab.com.blurview.BlurView;

public abstract class ItemStateMachineModuleBinding extends ViewDataBinding {
    /**
     * Static and never set here, so it starts as null. Every factory's patch check receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final BlurView guideMask;

  @NonNull
  public final LinearLayout llGuideCard;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RecyclerView rvStateMachine;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvToOpen;

  @NonNull
  public final View vCover;

  /**
   * Only stores the views it is given; ItemStateMachineModuleBindingImpl decides which view goes
   * into which parameter. vCover is typed as a plain View, unlike the more specific types of its
   * siblings.
   */
  public ItemStateMachineModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flMore, BlurView guideMask, LinearLayout llGuideCard,
      RelativeLayout rlGuide, RecyclerView rvStateMachine, TextView tvConfirm, TextView tvGuide,
      TextView tvToOpen, View vCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMore = flMore;
    this.guideMask = guideMask;
    this.llGuideCard = llGuideCard;
    this.rlGuide = rlGuide;
    this.rvStateMachine = rvStateMachine;
    this.tvConfirm = tvConfirm;
    this.tvGuide = tvGuide;
    this.tvToOpen = tvToOpen;
    this.vCover = vCover;
  }

  @NonNull
  public static ItemStateMachineModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // On a supported proxy result, that result is returned unchanged. Otherwise inflation falls
    // through to the overload with no parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78249, new Class[]{LayoutInflater.class}, ItemStateMachineModuleBinding.class);
    if (result.isSupported) {
        return (ItemStateMachineModuleBinding) result.result;
    }return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStateMachineModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte of 1 or 0, so the argument array stays aligned with the Class
    // array that lists boolean.class at that position.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78248, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemStateMachineModuleBinding.class);
    if (result.isSupported) {
        return (ItemStateMachineModuleBinding) result.result;
    }return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStateMachineModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_state_machine_module under root. Whether the result is added to root depends
    // on attachToRoot.
    return ViewDataBinding.<ItemStateMachineModuleBinding>inflateInternal(inflater, R.layout.item_state_machine_module, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStateMachineModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root to a parent itself.
    return ViewDataBinding.<ItemStateMachineModuleBinding>inflateInternal(inflater, R.layout.item_state_machine_module, null, false, component);
  }

  public static ItemStateMachineModuleBinding bind(@NonNull View view) {
    // Creates a binding for a view tree that has already been inflated.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78250, new Class[]{View.class}, ItemStateMachineModuleBinding.class);
    if (result.isSupported) {
        return (ItemStateMachineModuleBinding) result.result;
    }return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStateMachineModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to the base bind, then downcasts the result to this type.
    return (ItemStateMachineModuleBinding)bind(component, view, R.layout.item_state_machine_module);
  }
}
