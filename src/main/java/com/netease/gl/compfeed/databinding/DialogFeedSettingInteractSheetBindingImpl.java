/*
 * Concrete binding for the interact sheet. It builds a ten-slot view array from the root, using a
 * static id-to-slot table, and casts each slot into the parent's final fields. Since there are no
 * variables, binding work consists only of a dirty flag: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogFeedSettingInteractSheetBindingImpl extends DialogFeedSettingInteractSheetBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Initial value -1 has all bits set, so hasPendingBindings is true right after construction.
   */
  private long mDirtyFlags = -1L;
  
  static {
    // Slot 0 is reserved for the root; ids take 1 to 9. For example, R.id.layout_for_none maps to
    // 8, cast to layoutForNone, and R.id.iv_choose_none maps to 9, cast to ivChooseNone.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.v_select, 1);
    sViewsWithIds.put(R.id.layout_main, 2);
    sViewsWithIds.put(R.id.layout_for_all, 3);
    sViewsWithIds.put(R.id.iv_choose_all, 4);
    sViewsWithIds.put(R.id.v_divider, 5);
    sViewsWithIds.put(R.id.layout_for_only_friend, 6);
    sViewsWithIds.put(R.id.iv_choose_friend, 7);
    sViewsWithIds.put(R.id.layout_for_none, 8);
    sViewsWithIds.put(R.id.iv_choose_none, 9);
  }
  
  public DialogFeedSettingInteractSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 10 covers the root at slot 0 plus the nine mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  
  private DialogFeedSettingInteractSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Cast order must match the parent constructor's parameters; a mismatch would throw
    // ClassCastException or put a view in the wrong field.
    super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (ImageView)bindings[4], (ImageView)bindings[7], (ImageView)bindings[9], (RelativeLayout)bindings[3], (RelativeLayout)bindings[8], (RelativeLayout)bindings[6], (LinearLayout)bindings[2], (View)bindings[5], (View)bindings[1]);
    // Clears the root's tag, then setRootTag records this binding on the root.
    this.bottomSheet.setTag(null);
    setRootTag(root);
    // Requests the first rebind unless a patch takes over invalidateAll.
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean pending;
      if (this.mDirtyFlags != 0L) {
        pending = true;
      } else {
        pending = false;
      } 
      return pending;
    } 
  }
  
  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28334, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      // Only bit 0 is ever set here; executeBindings resets the whole value to 0.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change ever triggers a rebind.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id without storing it.
    return true;
  }
}
