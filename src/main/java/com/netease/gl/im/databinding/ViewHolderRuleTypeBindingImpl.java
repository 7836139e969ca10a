/*
 * Concrete binding for the rule type layout: it locates the root ConstraintLayout by index and two
 * child views by id, hands the children to the parent constructor and marks itself dirty. No
 * variables or observed fields exist, so running bindings only clears that flag.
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

public class ViewHolderRuleTypeBindingImpl extends ViewHolderRuleTypeBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the TextView and slot 2 the RecyclerView; slot 0 is the root.
    sViewsWithIds.put(R.id.ruleTypeName, 1);
    sViewsWithIds.put(R.id.ruleItemNameList, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Pending-change bits under the instance lock: all ones at first, 1 after invalidateAll and 0
   * after executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ViewHolderRuleTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewHolderRuleTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent constructor rather than the array order, so bindings[2]
    // comes first and then bindings[1].
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag so that setRootTag can record this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If a patch handles this call, the flag stays as it was and no rebind is scheduled.
    if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,78760,new Class[0],Void.TYPE).isSupported) {
      return ;
    }
    synchronized(this) {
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
    // No variables exist, so any id is accepted without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing to evaluate, so this only resets the pending flag.
      mDirtyFlags = 0;
    }
  }
}
