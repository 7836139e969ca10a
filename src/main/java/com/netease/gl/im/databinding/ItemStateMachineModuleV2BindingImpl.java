/*
 * Connects the views of an inflated item_state_machine_module_v2 tree to the fields of its
 * abstract parent and tracks whether a rebind is pending. The public constructor has mapBindings
 * walk the root and fill a nine-slot array by way of sViewsWithIds. The private constructor then
 * casts each slot to its field, tags the root and calls invalidateAll. The layout declares no
 * variables and observes no fields, so a rebind only clears mDirtyFlags.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemStateMachineModuleV2BindingImpl extends ItemStateMachineModuleV2Binding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
    // eight ids fill slots 1 to 8, which is why mapBindings is given a size of 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_state_machine, 1);
    sViewsWithIds.put(R.id.rl_guide, 2);
    sViewsWithIds.put(R.id.iv_guide, 3);
    sViewsWithIds.put(R.id.tv_guide_1, 4);
    sViewsWithIds.put(R.id.tv_guide_2, 5);
    sViewsWithIds.put(R.id.tv_to_open, 6);
    sViewsWithIds.put(R.id.tv_confirm, 7);
    sViewsWithIds.put(R.id.barrier_action, 8);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemStateMachineModuleV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // For example, the view with id tv_confirm lands in bindings[7], and the private constructor
    // passes that slot as tvConfirm.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemStateMachineModuleV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Slot 0 is the root RelativeLayout; its tag is cleared, and setRootTag then records this
    // binding on the root view so it can be found from that view later.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind as soon as the views are wired.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78255, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Replaces the all-ones starting value with a single bit; hasPendingBindings reports true
        // until executeBindings clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is kept, yet true comes back for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so clearing the flags is the whole rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
