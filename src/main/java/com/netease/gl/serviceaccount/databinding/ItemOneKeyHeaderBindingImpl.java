/*
 * Concrete header binding whose layout is a single TextView, so the title view is also the root
 * and fills slot 0 of the bindings array. The constructor clears that view's tag, records the
 * binding on the root and calls invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings only clears the flag, and hasPendingBindings tests it under the instance lock.
 */
package com.netease.gl.serviceaccount.databinding;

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

public class ItemOneKeyHeaderBindingImpl extends ItemOneKeyHeaderBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id table is needed: the only bound view is the root, which mapBindings places at index 0.
    sViewsWithIds = null;
  }

  public ItemOneKeyHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is mapped, and it holds the root TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemOneKeyHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    // The title view is the root, so its tag is what gets cleared before setRootTag stores this
    // binding on it.
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96956, new Class[0], Void.TYPE);
    if(patchProxyResult.isSupported){
      return;
    }
    synchronized(this) {
      // Bit 0 alone flags the layout as needing a rebind.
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
    // Reports success for any variable id without keeping the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all that is needed here, since the layout has no bound expressions.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
