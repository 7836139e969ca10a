/*
 * Completes the tips-item binding. With no ID table, mapBindings fills one slot holding the
 * LinearLayout root, and nothing else is bound. The only state is mDirtyFlags: invalidateAll sets
 * it to 0x1 and requests a rebind when no redirect handles that call, and executeBindings clears
 * it.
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

public class ItemPerfectInformationTipsBindingImpl extends ItemPerfectInformationTipsBinding {
 public static ChangeQuickRedirect changeQuickRedirect;


  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With a null ID table, mapBindings picks up only tagged views, here just the root in slot 0.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemPerfectInformationTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot suffices because the root in slot 0 is the only view captured.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemPerfectInformationTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96972, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This stays true after construction until executeBindings runs; for example, the flag is
      // 0x1 after the constructor's invalidateAll.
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
    // No observable fields are tracked, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
