/*
 * Concrete binding for activity_roles_recent_contact: it resolves the five id'd views from an
 * inflated tree by slot index, forwards them to the abstract parent, and keeps one dirty flag for
 * the rebind cycle. Nothing is data-bound, so executeBindings only clears the flag. invalidateAll
 * at the end of construction marks the new binding as pending until it first executes.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ActivityRolesRecentContactBindingImpl extends ActivityRolesRecentContactBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot map for mapBindings: statusBar 1, toolbar 2, tvManage 3, recyclerView 4, layoutEmpty 5;
    // slot 0 holds the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_manage, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.layout_empty, 5);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityRolesRecentContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus five id'd views, which covers slot index 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityRolesRecentContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and argument order differ: layoutEmpty (slot 5) and recyclerView (slot 4) come
    // first because the parent sorts its views by name.
    super(bindingComponent, root, 0
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 is the root and must be a RelativeLayout for this cast to hold.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind on the same view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A patch that handles this call returns early, leaving the flag unchanged and skipping
    // requestRebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62008, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Bit 0 stands for the whole binding; a value of 1 is enough to mark it stale.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // For example, after invalidateAll sets 1 this is true; once executeBindings stores 0 it
        // turns false.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id yields true, but nothing is stored, because the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no change ever requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag; no view is written because no expressions are bound.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
