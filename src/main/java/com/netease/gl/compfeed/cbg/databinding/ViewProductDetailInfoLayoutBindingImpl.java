/*
 * Concrete binding for the product detail info layout: in one pass over the view tree it collects
 * the root and the four views that have ids, hands them to the abstract parent and then tracks
 * only whether a rebind is pending. Nothing is bound to the views. invalidateAll sets a dirty
 * flag, hasPendingBindings reads it and executeBindings only clears it, and each of these steps
 * runs under the instance lock.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewProductDetailInfoLayoutBindingImpl extends ViewProductDetailInfoLayoutBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the
    // root, so these slots run from 1 to 4.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.title_layout, 1);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.title, 2);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.desc_image, 3);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.desc_txt, 4);
  }
  /**
   * Starts with all bits set; invalidateAll narrows it to 1 and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewProductDetailInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root at index 0 plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewProductDetailInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes follow sViewsWithIds, not the parent's parameter order: descImage, the first view
    // parameter, reads slot 3, while titleLayout, the last, reads slot 1.
    super(bindingComponent, root, 0
        , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14808, new Class[0], Void.TYPE).isSupported) {
      return;
    }
 {
      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      // Called after the lock is released, so the rebind request never runs while this binding's
      // monitor is held.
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
    boolean variableSet = true;
      // Stores nothing and reports true for any variableId and value.
      return variableSet;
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
}
