/*
 * Concrete binding for the welfare title layout. The static id table tells mapBindings which array
 * slot each found view goes into, and the private constructor passes those slots to the base
 * class. mDirtyFlags, guarded by this object's lock, records whether a rebind is pending; with no
 * variables to bind, executeBindings only clears it.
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

public class HolderComponentWelfareTitleBindingImpl extends HolderComponentWelfareTitleBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 of the bindings array holds the root, so ids start at 1: title_layout goes to slot 1
    // and rl_framework to slot 2.
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.rl_framework, 2);
  }

  // views
  @NonNull
  private final FrameLayout rootView0;

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  public HolderComponentWelfareTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 3 is the root plus the two ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private HolderComponentWelfareTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots must match sViewsWithIds: bindings[2] becomes rlFramework and bindings[1] becomes
    // titleLayout, in the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout) bindings[1]
        );
    this.rootView0 = (android.widget.FrameLayout) bindings[0];
    this.rootView0.setTag(null);
    // Clears the root's own tag first, then setRootTag records this binding on root so it can be
    // found from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29281, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          // Narrows the initial -1 to a single bit; any nonzero value keeps hasPendingBindings
          // true until executeBindings runs.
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
    // The layout declares no variables, so the value is dropped and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the count passed up is 0, so there is never a
    // change to report.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
