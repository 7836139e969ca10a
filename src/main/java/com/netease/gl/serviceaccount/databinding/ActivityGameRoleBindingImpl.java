/*
 * Concrete binding for activity_game_role, which maps one view, the root, and declares no
 * variables or observed fields. The constructor maps the views, clears the root tag, registers the
 * binding on the root, then marks everything dirty. invalidateAll and executeBindings share
 * mDirtyFlags under the instance lock: invalidating sets it and asks for a rebind, executing
 * clears it, and hasPendingBindings reads it.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityGameRoleBindingImpl extends ActivityGameRoleBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts nonzero, so hasPendingBindings is true even before the constructor calls invalidateAll,
   * and stays -1 if a patch intercepts that call.
   */
  private long mDirtyFlags = -1L;
  public ActivityGameRoleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 sizes the mapped array for the root alone, since there is no id table, which is
    // why the private constructor reads only bindings[0].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ActivityGameRoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Clears the layout tag on the root once it has been mapped, then stores this binding on the
    // root so it can be found from that view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96656, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Writing under the lock keeps this consistent with hasPendingBindings and executeBindings,
    // which read and clear the same flag.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending; there are no child bindings to check.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variableId while storing nothing, because this layout declares no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions to evaluate, running the bindings only clears the dirty flag, so a later
    // hasPendingBindings returns false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
