/*
 * Concrete binding for activity_team_add_manager that maps four id-bearing views into array slots
 * 1 to 4, with the root LinearLayout at slot 0, and passes them to the parent. The layout has no
 * variables or expressions, so the only state is a dirty flag: invalidateAll sets it and requests
 * a rebind, and executeBindings clears it.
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
import com.netease.gl.im.R;

public class ActivityTeamAddManagerBindingImpl extends ActivityTeamAddManagerBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The private constructor reads these slots by index; R.id.recycler_view maps to 4, so
    // bindings[4] becomes recyclerView.
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_edit, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at first, so a pending rebind is reported until executeBindings zeroes the
   * flag.
   */
  private long mDirtyFlags = -1L;

  public ActivityTeamAddManagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is root slot 0 plus the four id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityTeamAddManagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, so the slots are read as 1, 4, 2, 3.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root tag, then setRootTag attaches this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles this, the flag and the rebind request are both skipped.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,77622,new Class[0],Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is accepted and ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole update, since no view values are bound.
      mDirtyFlags = 0;
    }
  }
}
