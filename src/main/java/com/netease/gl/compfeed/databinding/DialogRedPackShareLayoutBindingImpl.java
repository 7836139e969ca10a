/*
 * Concrete binding for the dialog_red_pack_share_layout layout. mapBindings fills a seven-slot
 * array from sViewsWithIds, with a ConstraintLayout root in slot 0. The private constructor
 * reorders slots 1 to 6 into the superclass parameter order. Pending state is one long guarded by
 * the instance lock. With no variables or observed fields, executing bindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogRedPackShareLayoutBindingImpl extends DialogRedPackShareLayoutBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * No included layouts exist for this layout.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table used by mapBindings to decide where each view lands in the array.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.iv_share_img, 2);
    sViewsWithIds.put(R.id.textView3, 3);
    sViewsWithIds.put(R.id.iv_we_chat, 4);
    sViewsWithIds.put(R.id.iv_copy_link, 5);
    sViewsWithIds.put(R.id.iv_download, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Begins with all bits set, so the binding counts as pending. The constructor's invalidateAll
   * then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public DialogRedPackShareLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus six ids. For example, R.id.iv_copy_link maps to 5, so bindings[5]
    // becomes the second view argument, ivCopyLink.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogRedPackShareLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are read out of order (1, 5, 6, 2, 4, 3) to match the superclass parameters, so
    // changing an id's slot means changing this cast list too.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 holds the ConstraintLayout root, which has no entry in the table.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root tag read during mapping. setRootTag then links this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ends construction with the binding dirty and a rebind requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A replacement reported by PatchProxy skips both the flag write and requestRebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28434, new Class[0], Void.TYPE).isSupported)
      return; 
    synchronized(this) {
      // The lock keeps this write visible to hasPendingBindings and executeBindings.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while the flag is nonzero, for example 1 after invalidateAll, and false once
      // executeBindings has reset it to 0.
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports success for any id but stores nothing, since the layout declares no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flags is all a rebind does, as no view values depend on expressions.
      mDirtyFlags = 0;
    }
  }
}
