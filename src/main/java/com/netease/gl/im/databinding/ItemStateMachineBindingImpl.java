/*
 * Concrete binding for item_state_machine. It fetches the root ConstraintLayout and ten id-bearing
 * views from the inflated tree and hands the ten views to ItemStateMachineBinding. No expressions
 * are bound, so the dirty flag only records whether a rebind was requested. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemStateMachineBindingImpl extends ItemStateMachineBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null because no included layouts are mapped.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to a slot in the bindings array. Slot 0 is reserved for the root, so 10
    // ids need 11 slots in mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_bg_img, 1);
    sViewsWithIds.put(R.id.ll_state, 2);
    sViewsWithIds.put(R.id.iv_dot, 3);
    sViewsWithIds.put(R.id.tv_state, 4);
    sViewsWithIds.put(R.id.riv_avatar, 5);
    sViewsWithIds.put(R.id.iv_game_type, 6);
    sViewsWithIds.put(R.id.tv_nickname, 7);
    sViewsWithIds.put(R.id.tv_role, 8);
    sViewsWithIds.put(R.id.guideline_top_56dp, 9);
    sViewsWithIds.put(R.id.tv_game_name, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemStateMachineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Example: R.id.iv_bg_img is put at 1, so bindings[1] becomes ivBgImg.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemStateMachineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order, so guidelineTop56dp comes
    // first from bindings[9]. Changing a slot in sViewsWithIds means changing the index here too.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root view's tag, then setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags from its all-ones initial value to 1, so a new binding reports pending
    // work.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If a patch handles the call, the flag and requestRebind are both left alone.
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78243, new Class[0], void.class).isSupported){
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
   * Stores nothing and reports every variable id, known or not, as set.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag and changes no view. Example: right after construction
        // hasPendingBindings returns true, and after this call it returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
