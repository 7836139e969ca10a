/*
 * Implements the title binding over a root FrameLayout with no mapped children, so construction
 * only resolves the root, registers the binding on it and marks it dirty. There are no values to
 * push, so executeBindings just clears the dirty flag that invalidateAll set. hasPendingBindings
 * reports whether that flag is still set.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemTeamCbgMsgTitleBindingImpl extends ItemTeamCbgMsgTitleBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;


  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Starts at -1, all bits dirty. invalidateAll sets it to 1 and executeBindings resets it to 0.
   */
  private long dirtyFlags = -1L;
  static {
    includes = null;
    // With no ids to map, only slot 0, the root, gets filled.
    viewsWithIds = null;
  }

  public ItemTeamCbgMsgTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // An array size of 1 holds just the root FrameLayout.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
  }

  private ItemTeamCbgMsgTitleBindingImpl(DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull Object[] bindings) {
    super(bindingComponent, view, 0
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // The root's tag is cleared first, then setRootTag stores this binding on it so the view can
    // be looked up later.
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Schedules a rebind, whose only effect here is to clear dirtyFlags.
    invalidateAll();
  }

  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78283, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Ignores the id and value and always returns true.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

}
