/*
 * Holds the two text views of the item_quick_instruction layout and creates bindings either by
 * inflating that layout or by binding an existing view. The overloads without a component first
 * let PatchProxy.proxy answer. If it does not, they fill in DataBindingUtil.getDefaultComponent()
 * and pass to the deprecated overloads, which call ViewDataBinding. The concrete subclass supplies
 * both views from its mapped array.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemQuickInstructionBinding extends ViewDataBinding {
  
  /**
   * Redirect shared by the three PatchProxy.proxy calls below; a result with isSupported set is
   * returned as it is.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
@NonNull
  public final TextView tvQuickInstruction;

  @NonNull
  public final TextView tvQuickInstructionDescription;

  /**
   * Views are kept as given; the first argument fills tvQuickInstruction and the second fills
   * tvQuickInstructionDescription, so swapping the arguments swaps the fields.
   */
  public ItemQuickInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvQuickInstruction, TextView tvQuickInstructionDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuickInstruction = tvQuickInstruction;
    this.tvQuickInstructionDescription = tvQuickInstructionDescription;
  }

  @NonNull
  public static ItemQuickInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78197, new Class[]{LayoutInflater.class}, ItemQuickInstructionBinding.class);
    if (proxyResult.isSupported) {
        return (ItemQuickInstructionBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQuickInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte inside the argument array, holding 1 for true and 0 for
    // false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78196, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemQuickInstructionBinding.class);
    if (proxyResult.isSupported) {
        return (ItemQuickInstructionBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuickInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root, if
    // given, only informs the layout parameters.
    return ViewDataBinding.<ItemQuickInstructionBinding>inflateInternal(inflater, R.layout.item_quick_instruction, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemQuickInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ItemQuickInstructionBinding>inflateInternal(inflater, R.layout.item_quick_instruction, null, false, component);
  }

  public static ItemQuickInstructionBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78198, new Class[]{View.class}, ItemQuickInstructionBinding.class);
    if (proxyResult.isSupported) {
        return (ItemQuickInstructionBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuickInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the returned binding.
    return (ItemQuickInstructionBinding)bind(component, view, R.layout.item_quick_instruction);
  }
}
