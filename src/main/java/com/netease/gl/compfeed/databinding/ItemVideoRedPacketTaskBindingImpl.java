/*
 * Concrete binding for the red packet task layout with no variables or expressions, so mDirtyFlags
 * is its only changing state. The public constructor maps the view tree into an array indexed by
 * sViewsWithIds, with the root at index 0, and casts each entry into the superclass constructor
 * before calling invalidateAll. invalidateAll sets the flag to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero, each under
 * the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemVideoRedPacketTaskBindingImpl extends ItemVideoRedPacketTaskBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at -1 with all bits set, so bindings count as pending until the constructor's
   * invalidateAll replaces it with 1.
   */
  private long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Indices 1 to 6 are for the children with ids; index 0 is kept for the root, which is why
    // seven slots are requested below.
    sparseIntArray.put(R.id.v_bg_icon, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.tv_action, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_progress, 5);
    sViewsWithIds.put(R.id.tv_desc, 6);
  }
  
  public ItemVideoRedPacketTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private ItemVideoRedPacketTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array indices do not follow parameter order: index 2 goes to ivIcon, index 6 to tvDesc,
    // index 4 to tvTitle and index 1 to vBgIcon.
    super(bindingComponent, root, 0, (ImageView)bindings[2], (ConstraintLayout)bindings[0], (TextView)bindings[3], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[4], (View)bindings[1]);
    this.layoutContainer.setTag(null);
    // Attaches this binding to the root view so that later lookups on that view return this
    // instance.
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // With nothing to evaluate, clearing the flag is the whole rebind.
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
    // When the proxy reports support, the flag stays as it was and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31023, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variable id as handled without storing the value.
    return true;
  }
}
