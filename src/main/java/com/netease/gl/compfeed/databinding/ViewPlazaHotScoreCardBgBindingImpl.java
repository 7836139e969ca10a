/*
 * Concrete binding for the hot score card background. It locates the five views in an inflated
 * tree, wires them into the parent's fields, and keeps a dirty flag that is set on invalidation
 * and cleared when bindings run. The layout declares no variables, so executing bindings touches
 * no view and only resets the flag.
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

public class ViewPlazaHotScoreCardBgBindingImpl extends ViewPlazaHotScoreCardBgBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots of the bindings array; slot 0 is not listed here and holds the root,
    // which becomes flContainer. For example, R.id.fl_mask maps to slot 3, which the constructor
    // casts to MaskableFrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_container, 1);
    sViewsWithIds.put(R.id.iv_overlay, 2);
    sViewsWithIds.put(R.id.fl_mask, 3);
    sViewsWithIds.put(R.id.iv_right_image, 4);
  }

  public ViewPlazaHotScoreCardBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewPlazaHotScoreCardBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0]
        , (com.netease.gl.compfeed.circle.view.MaskableFrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
    // Clears the plain view tag on the root once the views have been located.
    this.flContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31688, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Overwrites any earlier state with the single bit 1; requestRebind then schedules
        // executeBindings, which clears it.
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
    // No variables exist on this layout, so the method stores nothing and reports true for any id.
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
        // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll. The
        // field starts with all bits set, and the constructor's invalidateAll replaces that with
        // 1.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
