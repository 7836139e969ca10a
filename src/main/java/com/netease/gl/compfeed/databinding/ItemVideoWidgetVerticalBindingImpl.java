/*
 * Concrete binding for the vertical video widget item: it locates the layout's views once, through
 * a table from view id to array slot, and keeps a dirty flag that the data binding framework
 * polls. Nothing is bound to these views, so executeBindings only clears the flag and setVariable
 * stores nothing.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemVideoWidgetVerticalBindingImpl extends ItemVideoWidgetVerticalBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Gives each child id its slot in the array mapBindings fills; slot 0 holds the root layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_common_widget, 1);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_add, 2);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll sets it to 0x1; executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;
  public ItemVideoWidgetVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root ConstraintLayout, 1 is the VideoCommonWidgetView and 2 is the
    // ImageView, matching sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemVideoWidgetVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView) bindings[1]
        );
    this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag used to find the root during mapping; setRootTag then stores this binding on
    // the root view so later lookups return it.
    this.boundRootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31035, new Class[0], void.class).isSupported) {
    return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later instead of running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial -1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id and keeps nothing.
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
