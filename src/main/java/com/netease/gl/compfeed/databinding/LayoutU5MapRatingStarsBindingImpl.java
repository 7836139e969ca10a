/*
 * Concrete binding for the rating-stars layout. It maps the container and five star views into a
 * 6-slot array, hands them to the parent constructor, and registers itself on the root. A single
 * dirty flag is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * which writes no view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutU5MapRatingStarsBindingImpl extends LayoutU5MapRatingStarsBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = null;
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Star ids fill slots 1 to 5 in order. Slot 0 is left for the root container, which gives the
    // 6-slot array requested below.
    sViewsWithIds.put(R.id.v_star1, 1);
    sViewsWithIds.put(R.id.v_star2, 2);
    sViewsWithIds.put(R.id.v_star3, 3);
    sViewsWithIds.put(R.id.v_star4, 4);
    sViewsWithIds.put(R.id.v_star5, 5);
  }

  /**
   * All bits start set, so the binding reads as pending until a rebind clears it.
   */
  private long mDirtyFlags = -1L;

  public LayoutU5MapRatingStarsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 6 must match the highest slot in sViewsWithIds plus one, or mapBindings would have
    // no room for vStar5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutU5MapRatingStarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        );
    // Clears the mapping tag on the root container. setRootTag then attaches this binding to the
    // root so bind can find it later.
    this.layoutStars.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported hook skips both setting the flag to 1 and requestRebind.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31247, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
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
    // With 0 local fields nothing is observed, so no change ever triggers a rebind here.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the dirty flag; no star view is changed by a rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
