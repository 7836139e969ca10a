/*
 * Gives an other-account row typed view references. The public constructor fills a three-slot
 * array with mapBindings, and the private one passes the root FrameLayout and two TextViews up to
 * the superclass. No values are written to the views. mDirtyFlags only records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it.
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
import com.netease.gl.serviceaccount.R;

public class ItemOtherAccountBindingImpl extends ItemOtherAccountBinding {
 public static ChangeQuickRedirect changeQuickRedirect;


  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the array slot mapBindings fills for that ID; slot 0 holds the layout's root
    // container, so these IDs start at 1.
    sViewsWithIds.put(R.id.tv_account_type, 1);
    sViewsWithIds.put(R.id.tv_account, 2);
  }

  public ItemOtherAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemOtherAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must follow the superclass constructor's parameter order, not slot order: slot 2
    // (tv_account) is passed before slot 1 (tv_account_type).
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.layoutMkeyAccount.setTag(null);
    setRootTag(root);
    // The dirty-flag initializer has already run, so this call replaces all-ones with 0x1 and
    // schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96960, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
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
