/*
 * Implements the selectable-item binding: mapBindings fills a three-slot array with the root
 * FrameLayout and the two image views, the constructor passes both images to the base class, and
 * one dirty-flag long records whether a rebind is pending. No variables or observed fields are
 * bound, so a rebind only resets the flags.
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
import com.netease.gl.compfeed.R;

public class ItemPostGenerateImageThunbailBindingImpl extends ItemPostGenerateImageThunbailBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 feeds the first image field and slot 2 the second; the highest slot is 2 and the root
    // takes slot 0, so the array size below is 3.
    sViewsWithIds.put(R.id.img_thumbnail, 1);
    sViewsWithIds.put(R.id.iv_selected, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ItemPostGenerateImageThunbailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The tree is walked once here, and the private constructor only casts the slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemPostGenerateImageThunbailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    // If the layout's root is not a FrameLayout, this cast throws.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag so that setRootTag can store this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers have run by now, so this lowers the flags from all ones to 1 and requests
    // the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30417, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Holding the object's lock keeps this write and the reads in hasPendingBindings and
        // executeBindings consistent across threads.
        mDirtyFlags = 1L;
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
    boolean variableSet = true;
      // Returns true for every id and keeps no value.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
