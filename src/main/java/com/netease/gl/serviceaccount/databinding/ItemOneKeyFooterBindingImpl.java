/*
 * Concrete footer binding that gets the root FrameLayout and the manual-bind TextView out of a
 * mapped bindings array and keeps a dirty-flag word for rebinding. On construction it clears the
 * root's tag, stores itself with setRootTag and calls invalidateAll to set the flag and request a
 * rebind. Because the layout binds no expressions, executeBindings only resets the flag, and
 * hasPendingBindings reports whether it is still non-zero.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public class ItemOneKeyFooterBindingImpl extends ItemOneKeyFooterBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tv_bind_manual is placed in slot 1; slot 0 is taken by the root.
    sViewsWithIds.put(R.id.tv_bind_manual, 1);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ItemOneKeyFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are mapped: index 0 for the root FrameLayout and index 1 for the id registered
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemOneKeyFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are declared, matching the constant false from onFieldChange.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root view's tag before setRootTag attaches this binding to root for later lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96952, new Class[0], Void.TYPE);
    if(patchProxyResult.isSupported){
      return;
    }
    synchronized(this) {
      // A single bit marks the whole layout dirty. Any non-zero value keeps hasPendingBindings
      // true.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
    // Returns true for every id and discards the value passed in.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to bind, running the bindings only zeroes the dirty flags under the instance
      // lock.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
