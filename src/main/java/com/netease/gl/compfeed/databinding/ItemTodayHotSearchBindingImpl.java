/*
 * Binds the item_today_hot_search layout: one mapBindings pass collects the root LinearLayout and
 * its two id-bearing children into an array, and the constructor hands the children to the
 * abstract parent in the parent's parameter order. A single dirty flag tracks whether a rebind is
 * pending. With no variables or observed fields, executeBindings only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemTodayHotSearchBindingImpl extends ItemTodayHotSearchBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Numbers are slots in the array from mapBindings, and slot 0 is the root, so with 3 slots
    // tvTitle lands at 1 and llGameList at 2.
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.llGameList, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  public ItemTodayHotSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemTodayHotSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent lists llGameList before tvTitle, so slot 2 is passed first and slot 1 second.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view so a later bind of the same view finds it;
    // invalidateAll then schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30947, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Any nonzero value counts as pending; the field starts at -1, so hasPendingBindings is
        // true even before this runs.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were passed to the parent, so no observed field exists to report a change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
