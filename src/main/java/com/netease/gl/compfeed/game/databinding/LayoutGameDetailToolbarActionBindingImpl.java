/*
 * Concrete binding for the toolbar action layout: it finds the five id-bearing views by slot,
 * hands them to the base constructor in its parameter order, and keeps the ConstraintLayout root.
 * The constructor tags the root and invalidates, so one dirty flag reports a pending rebind until
 * executeBindings clears it. No variables or observable fields are bound.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.gamedetail.GameDetailDownloadSandboxViewToolbar;
import com.netease.gl.service.base.gamecenter.gamedetail.GameDetailDownloadViewToolbar;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public class LayoutGameDetailToolbarActionBindingImpl extends LayoutGameDetailToolbarActionBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits set at start; invalidateAll then sets it to 1, and any nonzero value means a rebind
   * is pending.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow this registration order, not the constructor's parameter order: layout_download
    // is slot 1, while game_action_btn is slot 3.
    sViewsWithIds.put(R.id.layout_download, 1);
    sViewsWithIds.put(R.id.layout_sandbox, 2);
    sViewsWithIds.put(R.id.game_action_btn, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.pg_loading, 5);
  }

  public LayoutGameDetailToolbarActionBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at index 0 and the five ids above; sIncludes is null, so no included
    // layouts are resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutGameDetailToolbarActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The first argument comes from slot 3 (game_action_btn); pg_loading (slot 5) comes before
    // progress_bar (slot 4) to match the base parameter order.
    super(bindingComponent, root, 0, (TextView) bindings[3]
        , (GameDetailDownloadViewToolbar) bindings[1]
        , (GameDetailDownloadSandboxViewToolbar) bindings[2]
        , (GameMergeLoading) bindings[5]
        , (GameProgressBar) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // The flag is set under the lock, and requestRebind is called outside it, only when PatchProxy
    // does not handle the call.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55090, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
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
    // Every id is accepted and reported as set, but nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    // The only work is clearing the flag; no view is updated from data.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no observable field is registered for change tracking.
    return false;
  }
}
