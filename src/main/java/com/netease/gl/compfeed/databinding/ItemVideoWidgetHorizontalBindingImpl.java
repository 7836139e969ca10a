/*
 * Concrete binding for the horizontal widget layout with no variables, so mDirtyFlags is its only
 * changing state. The constructor maps the view tree into a three-slot array, with the root
 * ConstraintLayout at index 0 and the two children with ids at indices 1 and 2, then calls
 * invalidateAll. invalidateAll sets the flag to 1 and requests a rebind, executeBindings clears
 * it, and hasPendingBindings checks it for nonzero, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView;

public class ItemVideoWidgetHorizontalBindingImpl extends ItemVideoWidgetHorizontalBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * -1 has every bit set, so bindings read as pending until the constructor's invalidateAll sets
   * the flag to 1.
   */
  private long mDirtyFlags = -1L;
  
  /**
   * The root is kept only so its tag can be cleared in the constructor.
   */
  @NonNull
  private final ConstraintLayout mboundView0;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.v_common_widget, 1);
    sViewsWithIds.put(R.id.iv_add, 2);
  }
  
  public ItemVideoWidgetHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at index 0, v_common_widget at 1 and iv_add at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  private ItemVideoWidgetHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices are swapped relative to parameter order: index 2 becomes ivAdd and index 1 becomes
    // vCommonWidget.
    super(bindingComponent, root, 0, (ImageView)bindings[2], (VideoCommonWidgetView)bindings[1]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root so lookups on that view return this instance.
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // With no expressions to evaluate, clearing the flag is the entire rebind.
      this.mDirtyFlags = 0L;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      long dirtyFlags = this.mDirtyFlags;
      if (dirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }
  
  @Override
  public void invalidateAll() {
    // When the proxy reports support, the flag is unchanged and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31031, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never asks for a rebind.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id but stores nothing.
    return true;
  }
}
