/*
 * Concrete binding for the flatbread layout: a static table gives each of twenty view ids a slot,
 * mapBindings fills a 21-slot array from the inflated tree, and the constructor casts each slot
 * into the parent's fields while keeping the FrameLayout root privately. No variables or
 * observable fields are bound, so the dirty flag is the only state. invalidateAll sets it and
 * schedules a rebind, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WelfareAreaFlatbreadLayoutBindingImpl extends WelfareAreaFlatbreadLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots run from 1 to 20 in the order given here. Slot 0 is the root, which mapBindings finds
    // without this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.default_layout, 1);
    sViewsWithIds.put(R.id.iv_default_icon, 2);
    sViewsWithIds.put(R.id.iv_default_button, 3);
    sViewsWithIds.put(R.id.iv_default_bottom, 4);
    sViewsWithIds.put(R.id.activated_layout, 5);
    sViewsWithIds.put(R.id.value_layout_single, 6);
    sViewsWithIds.put(R.id.tv_single_value_name, 7);
    sViewsWithIds.put(R.id.iv_single_value_icon, 8);
    sViewsWithIds.put(R.id.tv_single_value, 9);
    sViewsWithIds.put(R.id.value_layout_full, 10);
    sViewsWithIds.put(R.id.tv_minor_value_name, 11);
    sViewsWithIds.put(R.id.iv_minor_value_icon, 12);
    sViewsWithIds.put(R.id.tv_minor_value, 13);
    sViewsWithIds.put(R.id.tv_major_value_name, 14);
    sViewsWithIds.put(R.id.iv_major_value_icon, 15);
    sViewsWithIds.put(R.id.tv_major_value, 16);
    sViewsWithIds.put(R.id.iv_activated_icon, 17);
    sViewsWithIds.put(R.id.layout_tip, 18);
    sViewsWithIds.put(R.id.tv_activated_tip_1, 19);
    sViewsWithIds.put(R.id.iv_red_dot, 20);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;
  public WelfareAreaFlatbreadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the root slot plus the twenty ids in sViewsWithIds. A new id needs both a table entry
    // and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private WelfareAreaFlatbreadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's alphabetical parameter order, so the indices jump:
    // activatedLayout is slot 5 because R.id.activated_layout maps to 5, and defaultLayout is slot
    // 1.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // This clears the tag used to find the root, and setRootTag then ties this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31829, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it here, so several
    // invalidations before the next pass collapse into one.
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
    // Every id, known or not, is reported as accepted, and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so no field change ever asks for a rebind.
      return false;
  }

  @Override
  public void executeBindings() {
    // Clearing under the same lock that hasPendingBindings and invalidateAll take keeps the long
    // flag from being read half-written.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
