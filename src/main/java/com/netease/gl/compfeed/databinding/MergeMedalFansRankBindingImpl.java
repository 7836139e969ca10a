/*
 * Concrete binding for merge_medal_fans_rank. It collects the layout's five tagged views through
 * mapBindings, hands four to the parent constructor and keeps an ImageView for itself. No variable
 * or observable field is bound, so rebinding only changes mDirtyFlags: invalidateAll sets it to 1
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class MergeMedalFansRankBindingImpl extends MergeMedalFansRankBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  public static ChangeQuickRedirect changeQuickRedirect;
  static {
    // Both stay null, so mapBindings locates views only by their binding tags and handles no
    // included layouts or id-only views.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @androidx.annotation.NonNull
  private final android.widget.ImageView mboundView1;

  public MergeMedalFansRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings walks every root and fills an array of 5 slots indexed by binding tag.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }
  private MergeMedalFansRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot order differs from field order: 4 is the iron-fans item, 3 the super-fans item, 0 the
    // title and 2 the description; slot 1 is the private ImageView.
    super(bindingComponent, roots[0], 0
        , (com.netease.gl.compfeed.circle.medal.view.widget.MedalRankItem) bindings[4]
        , (com.netease.gl.compfeed.circle.medal.view.widget.MedalRankItem) bindings[3]
        , (android.widget.TextView) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    // Clears the binding tag that mapBindings read from each view.
    this.mboundView1.setTag(null);
    this.rankItemIronFans.setTag(null);
    this.rankItemSuperFans.setTag(null);
    this.tvTitle.setTag(null);
    this.tvToDescription.setTag(null);
    // Records this binding on each root view so that a later bind on those views can return it.
    setRootTag(roots);
    // Field initializers have already set mDirtyFlags to all ones, so flags are nonzero even if a
    // patch skips invalidateAll's body.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31332, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    synchronized(this) {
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
        // Stores nothing and reports true for any variable id.
        return true;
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
