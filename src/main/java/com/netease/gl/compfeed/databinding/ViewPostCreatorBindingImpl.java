/*
 * Concrete binding for view_post_creator that receives the layout's top-level views as an array,
 * maps all twenty-four bound views into the parent's fields, and tracks a dirty flag. No variables
 * are declared, so executeBindings changes no view. The flag only records whether an invalidation
 * is outstanding, as hasPendingBindings reports.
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

public class ViewPostCreatorBindingImpl extends ViewPostCreatorBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 6 to 23 are found by view id, six per platform row in the same order: container,
    // check, icon, title, content, arrow. Row r starts at slot 6*r, so for row 2
    // R.id.cl_platform_2 is slot 12 and R.id.iv_platform_arrow_2 is slot 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_platform_1, 6);
    sViewsWithIds.put(R.id.iv_platform_check_1, 7);
    sViewsWithIds.put(R.id.iv_platform_1, 8);
    sViewsWithIds.put(R.id.tv_platform_1, 9);
    sViewsWithIds.put(R.id.tv_platform_content_1, 10);
    sViewsWithIds.put(R.id.iv_platform_arrow_1, 11);
    sViewsWithIds.put(R.id.cl_platform_2, 12);
    sViewsWithIds.put(R.id.iv_platform_check_2, 13);
    sViewsWithIds.put(R.id.iv_platform_2, 14);
    sViewsWithIds.put(R.id.tv_platform_2, 15);
    sViewsWithIds.put(R.id.tv_platform_content_2, 16);
    sViewsWithIds.put(R.id.iv_platform_arrow_2, 17);
    sViewsWithIds.put(R.id.cl_platform_3, 18);
    sViewsWithIds.put(R.id.iv_platform_check_3, 19);
    sViewsWithIds.put(R.id.iv_platform_3, 20);
    sViewsWithIds.put(R.id.tv_platform_3, 21);
    sViewsWithIds.put(R.id.tv_platform_content_3, 22);
    sViewsWithIds.put(R.id.iv_platform_arrow_3, 23);
  }

  public ViewPostCreatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Twenty-four slots cover the six views at 0 to 5 and the eighteen id-mapped ones; roots holds
    // the layout's top-level views, and roots[0] becomes the binding root.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 24, sIncludes, sViewsWithIds));
  }
  private ViewPostCreatorBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[19]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[22]
        );
    // Only the views in slots 0 to 5 have their plain tag cleared; the id-mapped row views are
    // left alone.
    this.ivBackground.setTag(null);
    this.ivCreateTitle.setTag(null);
    this.llCreatorContainer.setTag(null);
    this.llPlatform.setTag(null);
    this.tvCreatorAction.setTag(null);
    this.tvCreatorTips.setTag(null);
    // Records this binding on each view in roots.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31692, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Replaces whatever flags were set with 1 and asks for a rebind, so hasPendingBindings
        // stays true until executeBindings runs.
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
    // Returns true for every id without storing anything, since the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting to 0 is all a binding pass does here; the constructor's invalidateAll replaces
        // the initial all-ones value before any pass can run.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
