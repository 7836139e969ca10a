/*
 * Concrete binding for item_divider_empty, with no variables and no observed fields. Construction
 * maps the single root FrameLayout and marks the binding dirty. A later executeBindings only
 * clears that flag. invalidateAll and executeBindings share mDirtyFlags under the instance lock,
 * and hasPendingBindings reads it under the same lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ItemDividerEmptyBindingImpl extends ItemDividerEmptyBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * There are no included layouts and no child ids, so mapBindings finds only the root.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ItemDividerEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Requests one slot, which holds the root view at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemDividerEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,  0);
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root. setRootTag then records this binding
    // on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    ChangeQuickRedirect changeQuickRedirectProxy = ItemDividerEmptyBindingImpl.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirectProxy, false, 29960, new Class[0], Void.TYPE);
    if (!result.isSupported) {
      synchronized(this) {
        // Bit 1 is the only dirty bit. requestRebind runs after the lock is released.
        mDirtyFlags = 0x1L;
      }
      requestRebind();
      return;
    }
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Reports true for any id without storing anything.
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
        // There is nothing to bind, so executing only clears the pending state.
        mDirtyFlags = 0x0L;
    }
  }
}
