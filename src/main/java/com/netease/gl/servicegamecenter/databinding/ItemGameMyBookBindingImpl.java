/*
 * Concrete binding for the booked-game item layout. It has a ConstraintLayout root, four child
 * views found by id and no variables or observed fields. mapBindings fills a 5-entry array from
 * sViewsWithIds, and the constructor passes slots 1 to 4 to the superclass in its parameter order.
 * The one dirty flag is set by invalidateAll and cleared by executeBindings, which does nothing
 * else.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemGameMyBookBindingImpl extends ItemGameMyBookBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so only the id table guides mapBindings.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot indices here must agree with the casts in the private constructor.
    sViewsWithIds.put(R.id.game_img, 1);
    sViewsWithIds.put(R.id.game_name, 2);
    sViewsWithIds.put(R.id.gama_desc, 3);
    sViewsWithIds.put(R.id.game_auto_download_cb, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemGameMyBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 and the four id-mapped views at 1 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemGameMyBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order: description (3),
    // checkbox (4), image (1), name (2).
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves flag 0x1 set so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109200, new Class[0], Void.TYPE).isSupported) {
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
  public boolean onFieldChange(int localFieldId, Object mTemp, int mTempIndex) {
    // No fields are observed, so no change ever schedules a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as handled while storing nothing.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the entire pass, since no view properties are bound.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
