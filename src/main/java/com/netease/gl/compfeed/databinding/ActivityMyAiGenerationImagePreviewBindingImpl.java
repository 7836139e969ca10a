/*
 * Concrete binding for activity_my_ai_generation_image_preview that maps four view ids to array
 * slots, reads the views out of the inflated tree, and passes them to the abstract parent. Because
 * it has no variables or observed fields, its rebind cycle only sets and clears a dirty flag:
 * invalidateAll sets it and executeBindings resets it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityMyAiGenerationImagePreviewBindingImpl extends ActivityMyAiGenerationImagePreviewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts as -1 so the binding counts as pending before the constructor's invalidateAll sets the
   * flag to 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots 1 to 4 hold the mapped ids; for example, tv_publish goes to slot 4 and is passed up as
    // tvPublish.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_ai_image, 2);
    sViewsWithIds.put(R.id.tv_save_image, 3);
    sViewsWithIds.put(R.id.tv_publish, 4);
  }

  public ActivityMyAiGenerationImagePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 5 here is the root slot plus the four ids; it must grow whenever an id is added to the
    // map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityMyAiGenerationImagePreviewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (Toolbar) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // The root ConstraintLayout sits in slot 0; its tag is cleared, and then setRootTag links this
    // binding to it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the proxy handles this call, the method returns before the flag is set and no rebind is
    // requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28145, new Class[] { }, void.class).isSupported) {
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for every variable id and stores nothing.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so this always returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    // No view values are applied here; clearing the flag makes hasPendingBindings return false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
