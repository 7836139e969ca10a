/*
 * Concrete binding for the invitation test dialog. It finds the layout's views once when built and
 * hands them to the parent's fields, but binds no variables, so a rebind only clears its dirty
 * flag. The public constructor has mapBindings gather the root and seven id-bearing views into an
 * array ordered by sViewsWithIds, and the private constructor casts those slots into place.
 * mDirtyFlags, read and written under the instance monitor, ties invalidateAll, hasPendingBindings
 * and executeBindings together.
 */
package com.netease.gl.serviceupdate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.widget.customview.MTextView;
import com.netease.gl.serviceupdate.R;

public class DialogInvitationTestBindingImpl extends DialogInvitationTestBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_un_download_state, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.btn_update, 3);
    sViewsWithIds.put(R.id.tv_not_update, 4);
    sViewsWithIds.put(R.id.ll_download_state, 5);
    sViewsWithIds.put(R.id.loading, 6);
    sViewsWithIds.put(R.id.btn_cancel, 7);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogInvitationTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogInvitationTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the parent's parameter type; for example, slot 7 from btn_cancel
    // becomes btnCancel. A view whose type changes in the layout fails here with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[6]
        , (MTextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind, which only resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123236, new Class[0], void.class).isSupported) {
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
    // No variables are held: any id is accepted and nothing is stored.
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
