/*
 * Concrete binding for the product info layout. Its constructor runs mapBindings once over the
 * inflated tree, filling a 14-slot array with the RelativeLayout root and the thirteen views that
 * have ids. It then casts each slot into the parent's constructor. With no variables or observed
 * fields, its only job after construction is dirty-flag bookkeeping: invalidateAll sets the flag
 * to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewProductInfoLayoutBindingImpl extends ViewProductInfoLayoutBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers come from the order of these puts, 1 for price_layout through 13 for download;
    // slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.price_layout, 1);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.icon, 2);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.price, 3);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.extra_info, 4);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.cover, 5);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.corner_top_left, 6);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.corner_top_right, 7);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.corner_bottom_left, 8);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.corner_bottom_right, 9);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.title, 10);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.like, 11);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.size, 12);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.download, 13);
  }
  /**
   * All bits set until the constructor's invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ViewProductInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots hold the root at index 0 plus the thirteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ViewProductInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameters are in name order, so indexes jump around: cornerBottomLeft, the
    // first view parameter, reads bindings[8] (corner_bottom_left), and title, the last, reads
    // bindings[10]; swapping two indexes of the same type would silently bind the wrong view.
    super(bindingComponent, root, 0
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[8]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[9]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[6]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[2]
        , (com.netease.gl.service.base.widget.product.widget.ProductLikeView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        );
    // Unlike the detail layout, this root is a RelativeLayout; the cast fails if the layout's root
    // type changes.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 1 with a rebind requested, so hasPendingBindings reports true until
    // the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14816, new Class[0], Void.TYPE).isSupported) {
      return;
    }
 {
      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      // Requested after the flag write, outside the lock.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the parent is 0, so no observed field can trigger a change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the flag is reset; no view property is written.
      mDirtyFlags = 0;
    }
  }
}
