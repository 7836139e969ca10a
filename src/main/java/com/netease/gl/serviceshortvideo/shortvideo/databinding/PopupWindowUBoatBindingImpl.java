/*
 * Concrete binding for the u-boat popup. It resolves the root RelativeLayout and tv_count_down in
 * one mapBindings pass and passes the TextView up to the parent. mDirtyFlags, guarded by this
 * object's lock, only tracks whether a rebind is pending, because executeBindings writes nothing
 * to the views.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class PopupWindowUBoatBindingImpl extends PopupWindowUBoatBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // tv_count_down is slot 1 and the root is slot 0, so the constructor asks mapBindings for 2
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_count_down, 1);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * -1 sets every bit until invalidateAll in the constructor replaces it with 0x1.
   */
  private long mDirtyFlags = -1L;

  public PopupWindowUBoatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PopupWindowUBoatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If a patch supports the call, the method returns with the flags unchanged and without
    // requesting a rebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120384, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the lock so that a concurrent invalidateAll or executeBindings is seen
    // consistently.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // No variables exist, so every id counts as set and nothing is kept.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No views depend on data, so the only work is marking bindings as up to date.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
