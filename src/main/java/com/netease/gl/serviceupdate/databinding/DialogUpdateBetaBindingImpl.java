/*
 * Concrete binding for the beta update dialog, whose root is a ConstraintLayout. It locates the
 * nine id-bearing views once at construction and binds no variables, so rebinding just clears a
 * flag. The public constructor has mapBindings fill a 10-slot array using sViewsWithIds, and the
 * private constructor casts each slot into the parent's fields. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the instance monitor.
 */
package com.netease.gl.serviceupdate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.widget.customview.MTextView;
import com.netease.gl.serviceupdate.R;

public class DialogUpdateBetaBindingImpl extends DialogUpdateBetaBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its bindings-array slot, 1 to 9, leaving slot 0 for the root; the array
   * size of 10 passed to mapBindings follows from this.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_tips, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.ll_un_download_state, 4);
    sViewsWithIds.put(R.id.tv_content, 5);
    sViewsWithIds.put(R.id.btn_update, 6);
    sViewsWithIds.put(R.id.ll_download_state, 7);
    sViewsWithIds.put(R.id.loading, 8);
    sViewsWithIds.put(R.id.btn_cancel, 9);
  }

  /**
   * Any nonzero value means bindings are pending. The initial -1 holds only until the
   * constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogUpdateBetaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogUpdateBetaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the parent out of id order to match its parameter list: slot 9 from btn_cancel
    // comes first and slot 1 from iv_close third.
    super(bindingComponent, root, 0
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[8]
        , (MTextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so later lookups of that view return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If a patch handles the call, the flag is left as it is and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123240, new Class[0], void.class).isSupported) {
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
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
