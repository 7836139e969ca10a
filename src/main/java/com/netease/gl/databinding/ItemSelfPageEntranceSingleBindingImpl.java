/*
 * Holds the concrete binding for item_self_page_entrance_single. The constructor has mapBindings
 * gather the root ConstraintLayout and the three views that carry ids into a four-slot array, and
 * hands slots 1 to 3 to the parent's fields. The layout declares no variables, so the dirty flag
 * only records whether a rebind is pending. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public class ItemSelfPageEntranceSingleBindingImpl extends ItemSelfPageEntranceSingleBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  @NonNull
  private final ConstraintLayout mboundView0;
  
  private long mDirtyFlags = -1L;
  
  static {
    // Maps each view id to its slot in the bindings array: icon 1, name 2, red dot 3. Slot 0 is
    // left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_entrance_icon, 1);
    sViewsWithIds.put(R.id.tv_entrance_name, 2);
    sViewsWithIds.put(R.id.view_entrance_red_dot, 3);
  }
  
  public ItemSelfPageEntranceSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 4 is the three mapped ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private ItemSelfPageEntranceSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2], (View)bindings[3]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    // Clears the root's tag. setRootTag then records this binding on root, so a later bind on the
    // same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind is only requested once every field has been assigned.
    invalidateAll();
  }
  
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72721, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero flag counts as pending, including the initial -1.
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and ignores it, since executeBindings reads no variables.
    return true;
  }
  
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
