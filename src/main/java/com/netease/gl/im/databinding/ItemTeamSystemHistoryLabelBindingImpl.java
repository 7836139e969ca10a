/*
 * Concrete binding for item_team_system_history_label. Because no child ids are mapped,
 * mapBindings returns a single slot, which holds the root LinearLayout. The dirty state is one
 * long locked on this object: invalidateAll sets it and schedules a rebind, executeBindings only
 * clears it, and hasPendingBindings reports it as nonzero.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemTeamSystemHistoryLabelBindingImpl extends ItemTeamSystemHistoryLabelBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With a null table no child view is mapped, so only the root is captured.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ItemTeamSystemHistoryLabelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The single slot holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemTeamSystemHistoryLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Slot 0 is the root LinearLayout, which is kept privately because the superclass has no field
    // for it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78295, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          // Writes under the same lock that hasPendingBindings reads with.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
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
    boolean variableSet = true;
      return variableSet;
  }

      @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so this clears the flag and hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
