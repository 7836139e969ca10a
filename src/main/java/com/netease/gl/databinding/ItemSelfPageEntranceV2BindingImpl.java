/*
 * Holds the concrete binding for item_self_page_entrance_v2. The constructor has mapBindings
 * collect the root ConstraintLayout and seven id-bearing views into an eight-slot array. It then
 * reorders those slots into the parent constructor's parameter order. With no layout variables,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear a single dirty
 * flag, and no view is ever changed by a rebind.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.selfv2.theme.MySelfImageView;
import com.netease.gl.selfv2.theme.MySelfTextView;

public class ItemSelfPageEntranceV2BindingImpl extends ItemSelfPageEntranceV2Binding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  @NonNull
  private final ConstraintLayout mboundView0;
  
  private long mDirtyFlags = -1L;
  
  static {
    // Slot numbers follow the layout: icon 1, name 2, dot anchor 3, red dot 4, tip anchor 5,
    // number tip 6, text tip 7. Slot 0 holds the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_entrance_icon, 1);
    sViewsWithIds.put(R.id.tv_entrance_name, 2);
    sViewsWithIds.put(R.id.space_entrance_red_dot_anchor, 3);
    sViewsWithIds.put(R.id.view_entrance_red_dot, 4);
    sViewsWithIds.put(R.id.space_entrance_red_tip_anchor, 5);
    sViewsWithIds.put(R.id.tv_entrance_number_red_tip, 6);
    sViewsWithIds.put(R.id.tv_entrance_text_red_tip, 7);
  }
  
  public ItemSelfPageEntranceV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 8 is the seven mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  
  private ItemSelfPageEntranceV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are remapped by slot. spaceEntranceRedDotAnchor is the second parameter but
    // comes from slot 3, and viewEntranceRedDot is last but comes from slot 4.
    super(bindingComponent, root, 0, (MySelfImageView)bindings[1], (Space)bindings[3], (Space)bindings[5], (MySelfTextView)bindings[2], (TextView)bindings[6], (TextView)bindings[7], (View)bindings[4]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The rebind request comes only after all views are stored.
    invalidateAll();
  }
  
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72725, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id, because the layout declares no variables to reject.
    return true;
  }
  
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole rebind, since no view values depend on variables.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever triggers a rebind.
    return false;
  }
}
