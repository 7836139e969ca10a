/*
 * Concrete binding for holder_record_view_content. The constructor has ViewDataBinding.mapBindings
 * walk the inflated tree once and fill a seven-slot array, with the root in slot 0 and each listed
 * id at the slot given in sViewsWithIds. It then passes those views to the abstract parent. No
 * variables or observed fields are handled, so mDirtyFlags only records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderRecordViewContentBindingImpl extends HolderRecordViewContentBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // With no included layouts, mapBindings has nothing extra to resolve.
    sIncludes = null;

    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so six ids
    // need the array size of 7 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selectedAllStateIcon, 1);
    sViewsWithIds.put(R.id.cover, 2);
    sViewsWithIds.put(R.id.videoPlayIcon, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.avatar, 5);
    sViewsWithIds.put(R.id.userName, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags;

  public HolderRecordViewContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings runs before the private constructor so its array can feed the super call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private HolderRecordViewContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are read by slot number, not constructor order: avatar comes from slot 5, cover from 2
    // and selectedAllStateIcon from 1. The 0 is the count of observed local fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        );
    // Starts with every bit set, so if a patch takes over invalidateAll the binding still reports
    // pending work.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag left on the root view once mapBindings has read it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Narrows the flags to 0x1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29575, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // The write happens under the same lock as hasPendingBindings, so another thread sees
        // either the old value or the new one.
        mDirtyFlags = 0x1L;
    }
    // Runs outside the lock; it schedules executeBindings instead of calling it here.
    requestRebind();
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
    // With a local field count of 0, no observable is registered, so every call returns false and
    // no rebind is triggered.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the pending flag, since there is no variable or expression to write into the
      // views.
      mDirtyFlags = 0;
    }
  }
}
