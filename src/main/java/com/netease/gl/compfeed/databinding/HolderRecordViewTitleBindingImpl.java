/*
 * Concrete binding for holder_record_view_title. mapBindings fills a two-slot array with the root
 * ConstraintLayout in slot 0 and the time view in slot 1, and the constructor passes slot 1 up as
 * the parent's only field. There are no variables or observed fields, so the dirty flag is only
 * set by invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderRecordViewTitleBindingImpl extends HolderRecordViewTitleBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;

    // A single id takes slot 1, which is why mapBindings gets an array size of 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.time, 1);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags;

  public HolderRecordViewTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Builds the slot array first so the private constructor can read it in its super call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HolderRecordViewTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes the time field, and the 0 means no local fields are observed.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    // Starts fully dirty, so pending work shows even if a patch replaces invalidateAll.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the tag mapBindings has read from the root before this binding is registered with
    // setRootTag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29583, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Set under the lock that hasPendingBindings also holds, then the rebind is requested
        // outside it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means invalidateAll ran after the last executeBindings.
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
    // No field is observed here, so every call reports no change and no rebind follows.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets the pending flag and leaves the time view untouched, since nothing is bound to it.
      mDirtyFlags = 0;
    }
  }
}
