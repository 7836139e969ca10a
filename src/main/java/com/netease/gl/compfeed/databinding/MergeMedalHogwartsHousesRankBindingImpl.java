/*
 * Concrete binding for merge_medal_hogwarts_houses_rank. mapBindings yields four tagged views:
 * three go to the parent constructor and an ImageView is kept privately. No variables or
 * observable fields exist, so the binding cycle only sets mDirtyFlags to 1 in invalidateAll,
 * clears it in executeBindings and reads it in hasPendingBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class MergeMedalHogwartsHousesRankBindingImpl extends MergeMedalHogwartsHousesRankBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  public static ChangeQuickRedirect changeQuickRedirect;
  static {
    // Null tables mean views are matched only through binding tags, with no included layouts.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @androidx.annotation.NonNull
  private final android.widget.ImageView mboundView1;

  public MergeMedalHogwartsHousesRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings fills 4 slots from the tagged views under every root.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }
  private MergeMedalHogwartsHousesRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot 3 is the rank container, slot 0 the title, slot 2 the description, and slot 1 the
    // ImageView kept below.
    super(bindingComponent, roots[0], 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.layoutRank.setTag(null);
    // The ImageView is assigned only after super returns, since the parent constructor does not
    // take it.
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvTitle.setTag(null);
    this.tvToDescription.setTag(null);
    setRootTag(roots);
    // Sets the dirty flag and requests a rebind, so the binding is pending right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31340, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    synchronized(this) {
        // 1 is the only flag value this class sets; hasPendingBindings treats any nonzero value as
        // pending.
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
        // Accepts any variable id without storing the value.
        return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no local field is observed.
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
