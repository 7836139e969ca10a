/*
 * Builds the new-style action item binding for a layout with several top-level views, so it takes
 * an array of roots rather than a single one. Its five views are resolved into slots 0 to 4
 * without an id table and passed to the base, and their tags are cleared. A single dirty flag
 * guarded by the instance lock drives the rebind cycle: invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public class ItemGameCenterActionNewBindingImpl extends ItemGameCenterActionNewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null, so no slot is filled through an id lookup; all five come from mapBindings walking the
   * roots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Nonzero from construction so hasPendingBindings is true before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ItemGameCenterActionNewBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View[] roots) {
    // Maps across every root into 5 slots, one for each view passed to the base.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }

  private ItemGameCenterActionNewBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // roots[0] serves as the binding's root. Slot 0 is the button text and slot 1 the red dot, so
    // the slot order differs from the constructor's parameter order.
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[0]
        , (TextView) bindings[2]
        , (GameMergeLoading) bindings[4]
        , (GameProgressBar) bindings[3]
        , (View) bindings[1]
        );
    // Each bound view's tag is cleared after mapping.
    this.gameActionBtn.setTag(null);
    this.gameActionDesc.setTag(null);
    this.pgLoading.setTag(null);
    this.progressBar.setTag(null);
    this.redDot.setTag(null);
    // Tags every root with this binding, not only roots[0].
    setRootTag(roots);
    // Marks the binding dirty and requests a rebind as soon as construction finishes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported PatchProxy result skips both the flag write and requestRebind.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80520, new Class[0], Void.TYPE);
    if (result.isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (0 local fields), so this always reports no change.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag under the lock makes hasPendingBindings return false until the next
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
