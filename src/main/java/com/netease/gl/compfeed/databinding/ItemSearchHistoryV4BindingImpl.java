/*
 * Concrete binding for item_search_history_v4. The constructor maps the inflated tree into a
 * six-slot array, keeps the root LinearLayout and hands the five id-tagged views to the parent
 * class. The layout has no variables or observable fields, so the dirty flag only records whether
 * a rebind is pending. invalidateAll sets the flag and schedules a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchHistoryV4BindingImpl extends ItemSearchHistoryV4Binding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Keys are view ids and values are the array slots mapBindings fills. Slot 0 is kept for the
    // root, so the slots start at 1, and the size 6 passed below is five ids plus the root.
    sViewsWithIds.put(R.id.clear_history_iv, 1);
    sViewsWithIds.put(R.id.delete_mode_actions, 2);
    sViewsWithIds.put(R.id.delete_all_tv, 3);
    sViewsWithIds.put(R.id.delete_done_tv, 4);
    sViewsWithIds.put(R.id.search_history_container, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemSearchHistoryV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and places each matching view into the six-slot
    // array, which the private constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemSearchHistoryV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows sViewsWithIds, not parameter order: deleteAllTv comes from slot 3 and
    // deleteModeActions from slot 2. Editing one mapping without the other casts the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (com.google.android.flexbox.FlexboxLayout) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the bound root.
    this.mboundView0.setTag(null);
    // Links root to this binding so DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
    // Marks the binding dirty at once so executeBindings runs after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30681, new Class[0], Void.TYPE).isSupported) {
        return;
    }
    synchronized(this) {
        // A single bit is enough because there are no variables to track; any non-zero value means
        // a rebind is due.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it inline, so several invalidations before the
    // next pass cause one rebind.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Starts true, because the field begins with all bits set and the constructor sets bit 1,
        // and stays true until executeBindings clears it.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so nothing is stored; true is returned for every
    // variableId.
    boolean variableSet = true;
    
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered because the local field count is 0, so no field change
    // ever schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The lock is the same one invalidateAll uses, so a concurrent invalidate is not lost
      // between the read and the clear; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
