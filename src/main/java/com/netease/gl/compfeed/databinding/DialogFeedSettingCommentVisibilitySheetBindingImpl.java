/*
 * Concrete binding for the comment visibility sheet. A static table maps view ids to slots, and
 * the public constructor has mapBindings fill an eight-slot array from the root. The private
 * constructor then casts those slots into the parent's fields. With no variables or observed
 * fields, the dirty flag only records whether a rebind was requested, and executeBindings clears
 * it without touching any view.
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

public class DialogFeedSettingCommentVisibilitySheetBindingImpl extends DialogFeedSettingCommentVisibilitySheetBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  
  static {
    // Slot 0 is the root and gets no entry; ids take slots 1 to 7. For example, R.id.iv_choose_all
    // maps to 4, and the private constructor casts bindings[4] to ivChooseAll.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.v_select, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.layout_for_all, 3);
    sViewsWithIds.put(R.id.iv_choose_all, 4);
    sViewsWithIds.put(R.id.v_divider, 5);
    sViewsWithIds.put(R.id.layout_for_handpick, 6);
    sViewsWithIds.put(R.id.iv_choose_handpick, 7);
  }
  
  public DialogFeedSettingCommentVisibilitySheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is one more than the highest slot in sViewsWithIds, so every mapped index fits the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  
  private DialogFeedSettingCommentVisibilitySheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (ImageView)bindings[4], (ImageView)bindings[7], (RelativeLayout)bindings[3], (RelativeLayout)bindings[6], (LinearLayout)bindings[2], (View)bindings[5], (View)bindings[1]);
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.bottomSheet.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, unless a patch takes over invalidateAll, in which
    // case neither happens.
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
    // A supported patch replaces the whole body, so the flag and the rebind request are both
    // skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28330, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and reports it as handled; nothing is stored because the class keeps
    // no variable fields.
    return true;
  }
}
