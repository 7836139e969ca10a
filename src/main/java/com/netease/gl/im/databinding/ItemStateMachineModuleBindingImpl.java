/*
 * Concrete binding for item_state_machine_module. Unlike the other item bindings, its root is a
 * RelativeLayout. It resolves nine id-bearing views from the inflated tree and forwards them to
 * ItemStateMachineModuleBinding. No expressions are bound, so the dirty flag only marks a
 * requested rebind: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears
 * it under the instance lock.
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

public class ItemStateMachineModuleBindingImpl extends ItemStateMachineModuleBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null since no included layouts are mapped.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 9 and the root takes slot 0, so mapBindings is asked for 10 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_state_machine, 1);
    sViewsWithIds.put(R.id.v_cover, 2);
    sViewsWithIds.put(R.id.fl_more, 3);
    sViewsWithIds.put(R.id.rl_guide, 4);
    sViewsWithIds.put(R.id.ll_guide_card, 5);
    sViewsWithIds.put(R.id.guide_mask, 6);
    sViewsWithIds.put(R.id.tv_guide, 7);
    sViewsWithIds.put(R.id.tv_to_open, 8);
    sViewsWithIds.put(R.id.tv_confirm, 9);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemStateMachineModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Example: R.id.rv_state_machine is put at 1, so bindings[1] becomes rvStateMachine.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemStateMachineModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the view types in the layout, because a wrong type here fails with a
    // ClassCastException during construction.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (eightbitlab.com.blurview.BlurView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root is cast to RelativeLayout, and its tag is cleared before setRootTag stores this
    // binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1, so a new binding reports a pending rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A patched call returns early, leaving the flag and the rebind request untouched.
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78251, new Class[0], void.class).isSupported){
            return;
        }synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          return mDirtyFlags != 0;
      }
  }
  /**
   * Ignores the variable and answers true for every id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag only. After this, hasPendingBindings returns false until invalidateAll
        // runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
