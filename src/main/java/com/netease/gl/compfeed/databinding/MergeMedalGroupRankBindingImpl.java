/*
 * Concrete binding for merge_medal_group_rank: mapBindings gathers two tagged views, which go to
 * the parent constructor. With no variables or observed fields, the only state is mDirtyFlags, set
 * to 1 by invalidateAll, cleared by executeBindings and tested by hasPendingBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class MergeMedalGroupRankBindingImpl extends MergeMedalGroupRankBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  public static ChangeQuickRedirect changeQuickRedirect;
  static {
    // With no includes and no id-only views, mapBindings identifies views solely by binding tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public MergeMedalGroupRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // The array has 2 slots, one per tagged view, collected across every root.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }
  private MergeMedalGroupRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot 1 holds the rank item and slot 0 the title TextView.
    super(bindingComponent, roots[0], 0
        , (com.netease.gl.compfeed.circle.medal.view.widget.MedalRankItem) bindings[1]
        , (android.widget.TextView) bindings[0]
        );
    // Removes the binding tags that mapBindings used to find these views.
    this.rankItem.setTag(null);
    this.tvTitle.setTag(null);
    // Stores this binding on the roots so that bind can later return it for them.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31336, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    synchronized(this) {
        // 1 is the only flag value this class sets; any nonzero value counts as pending.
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
        return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is evaluated here; clearing the flags ends the pending state.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
