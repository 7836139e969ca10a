/*
 * Binds the uninstall-guide dialog. It maps the inflated tree into a seven-slot array once, casts
 * each slot to the typed fields of its parent, and tags the root. The layout has no variables or
 * expressions, so binding only moves the dirty flag between set and cleared: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.sandbox.R;

public class DialogUninstallGuideBindingImpl extends DialogUninstallGuideBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers index the array built by mapBindings, and slot 0 holds the root; for example,
    // R.id.iv_close lands in slot 6 and is cast to the ImageView ivClose.
    sViewsWithIds.put(R.id.tv_uninstall_tips, 1);
    sViewsWithIds.put(R.id.bg_game, 2);
    sViewsWithIds.put(R.id.iv_game, 3);
    sViewsWithIds.put(R.id.tv_game, 4);
    sViewsWithIds.put(R.id.tv_uninstall, 5);
    sViewsWithIds.put(R.id.iv_close, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogUninstallGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 is one root slot plus the six ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogUninstallGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that inflation left on the root before setRootTag attaches this binding to
    // it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag with 1 and schedules the first binding pass, which has
    // nothing to evaluate.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82658, new Class[0], Void.TYPE).isSupported) {

      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
