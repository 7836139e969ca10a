/*
 * Gives typed access to the eight views of the item_state_machine_module_v2 layout. It also offers
 * static ways to obtain a binding, either by inflating the layout or by binding a root view that
 * is already inflated. Each public inflate and bind entry point first offers the call to the patch
 * proxy through changeQuickRedirect. If the proxy does not handle it, the call goes to the
 * deprecated overloads with the default binding component, and those pass the layout id to
 * ViewDataBinding. ItemStateMachineModuleV2BindingImpl resolves the views, and the fields are
 * final, so the references are fixed once construction ends.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemStateMachineModuleV2Binding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierAction;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ConstraintLayout rlGuide;

  @NonNull
  public final RecyclerView rvStateMachine;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvGuide2;

  @NonNull
  public final TextView tvToOpen;

  /**
   * Only stores views that the caller has already resolved from the inflated tree; the local field
   * count goes unchanged to ViewDataBinding.
   */
  public ItemStateMachineModuleV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierAction, ImageView ivGuide, ConstraintLayout rlGuide, RecyclerView rvStateMachine,
      TextView tvConfirm, TextView tvGuide1, TextView tvGuide2, TextView tvToOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierAction = barrierAction;
    this.ivGuide = ivGuide;
    this.rlGuide = rlGuide;
    this.rvStateMachine = rvStateMachine;
    this.tvConfirm = tvConfirm;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvToOpen = tvToOpen;
  }

  @NonNull
  public static ItemStateMachineModuleV2Binding inflate(@NonNull LayoutInflater inflater) {
    // If a patch registered on changeQuickRedirect reports that it handled this call, the binding
    // it returns is used and the normal inflation is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78253,
        new Class[]{LayoutInflater.class}, ItemStateMachineModuleV2Binding.class);
    if (result.isSupported) {
      return (ItemStateMachineModuleV2Binding) result.result;
    }
    // Goes through the two-argument deprecated overload, so the layout is inflated with no parent
    // and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Static, so one value is shared by every proxy call in this class; it holds nothing until
   * assigned from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static ItemStateMachineModuleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the Object array, while the Class array
    // still lists boolean.class so the proxy sees this method's real signature.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        78252, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemStateMachineModuleV2Binding.class);
    if (result.isSupported) {
      return (ItemStateMachineModuleV2Binding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStateMachineModuleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; with a null
    // root the root view's own layout parameters are not applied.
    return (ItemStateMachineModuleV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_state_machine_module_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStateMachineModuleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemStateMachineModuleV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_state_machine_module_v2, null, false, component);
  }

  public static ItemStateMachineModuleV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78254,
        new Class[]{View.class}, ItemStateMachineModuleV2Binding.class);
    if (result.isSupported) {
      return (ItemStateMachineModuleV2Binding) result.result;
    }
    // Only wraps an existing view with the default component, so no inflation happens on this
    // path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStateMachineModuleV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStateMachineModuleV2Binding)ViewDataBinding.bind(component, view, R.layout.item_state_machine_module_v2);
  }
}
