/*
 * Concrete binding for activity_sync_created_work_layout that maps the inflated tree into the view
 * fields of its parent class and carries no bound variables. A static id-to-slot table tells
 * mapBindings where each view lands in the bindings array. The constructor casts those slots into
 * the parent constructor and tags the root. mDirtyFlags is the only mutable state; it is guarded
 * by this object's lock, set by invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class ActivitySyncCreatedWorkLayoutBindingImpl extends ActivitySyncCreatedWorkLayoutBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so
   * tool_layout starts at 1.
   */
  private static final SparseIntArray sViewsWithIds;
  private final RelativeLayout mboundView0;
  /**
   * Non-zero means a rebind is pending; read and written only inside synchronized blocks.
   */
  private long mDirtyFlags;
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.tool_layout, 1);
    sparseIntArray.put(R.id.toolbar, 2);
    sparseIntArray.put(R.id.right_action, 3);
    sparseIntArray.put(R.id.title, 4);
    sparseIntArray.put(R.id.refresh_layout, 5);
    sparseIntArray.put(R.id.recycler_view, 6);
    sparseIntArray.put(R.id.layout_empty, 7);
    sparseIntArray.put(R.id.tv_action, 8);
  }

  /**
   * Returns false because the constructor registers zero observable local fields, so no change can
   * need a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ActivitySyncCreatedWorkLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
    // The array size of 9 holds the root in slot 0 plus the eight ids mapped above.
    this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
  }

  private ActivitySyncCreatedWorkLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // Casts must match the mapped slots: bindings[7] is layout_empty, a LinearLayout, and bindings[1]
    // is tool_layout, a RelativeLayout.
    super(dataBindingComponent, view, 0, (LinearLayout) bindings[7], (RecyclerView) bindings[6], (GLRefreshLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (RelativeLayout) bindings[1], (Toolbar) bindings[2], (FakeBoldFontTextView) bindings[8]);
    // Starting at -1 keeps the binding pending even if invalidateAll returns early through the
    // patch path before storing 1.
    this.mDirtyFlags = -1;
    RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
    this.mboundView0 = relativeLayout;
    // Clears the layout tag that data binding places on the root once mapping has used it.
    relativeLayout.setTag(null);
    // Records this binding on the root so later bind lookups on that view find it.
    setRootTag(view);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      boolean pending = false;
      if (dirtyFlags != 0) {
        pending = true;
      }
      return pending;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    // When a patch handles this call, the flag is left unchanged and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28218, new Class[0], void.class).isSupported) {
      return;
    }
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
