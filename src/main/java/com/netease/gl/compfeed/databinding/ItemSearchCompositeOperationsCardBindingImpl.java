/*
 * Concrete binding for the operations card layout, which binds no variables. The constructor maps
 * the tree into an eight-slot array and passes slots 1 to 7 to the parent's view fields. It keeps
 * slot 0, the root ConstraintLayout, privately, then tags the root and marks the binding dirty.
 * Rebinding only resets mDirtyFlags, so hasPendingBindings turns false after the first
 * executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchCompositeOperationsCardBindingImpl extends ItemSearchCompositeOperationsCardBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * -1 means every bit is dirty; invalidateAll narrows it to 1 and executeBindings clears it to 0,
   * so pending is true only for -1 and 1.
   */
  private long mDirtyFlags = -1L;

  /**
   * The root view from slot 0 of the mapped array; the abstract parent has no field for it, so it
   * is held here.
   */
  @NonNull
  private final ConstraintLayout mContainer;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_operations_cover, 1);
    sViewsWithIds.put(R.id.iv_operations_video_play, 2);
    sViewsWithIds.put(R.id.tv_operations_title, 3);
    sViewsWithIds.put(R.id.tv_operations_tag, 4);
    sViewsWithIds.put(R.id.tv_operations_content, 5);
    sViewsWithIds.put(R.id.margin_view, 6);
    sViewsWithIds.put(R.id.title_barrier, 7);
  }

  public ItemSearchCompositeOperationsCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemSearchCompositeOperationsCardBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots follow sViewsWithIds, not parameter order: margin_view is slot 6 and title_barrier
    // slot 7, yet they are the third and fourth view arguments.
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[6]
        , (androidx.constraintlayout.widget.Barrier) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mContainer.setTag(null);
    // Stores this binding on the root view so later lookups on the root can find it, then
    // invalidateAll schedules the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30589, new Class[0], Void.TYPE).isSupported) {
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
    boolean variableSet = true;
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
