/*
 * Concrete binding for fragment_guide_cc_auth. The public constructor collects the root and its
 * thirteen views that have ids into a 14-slot array, then passes those views to the parent's
 * fields and tags the root with this binding. The layout declares no variables and no observed
 * fields. Because of that, the rebind cycle only tracks a dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentGuideCcAuthBindingImpl extends FragmentGuideCcAuthBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
    // run from 1 to 13, and the 14 passed to mapBindings counts all of them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.user_info_layout, 1);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.iv_user, 2);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_account, 3);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_tip, 4);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.btn_auth, 5);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.other_account_layout, 6);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_mail, 7);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.view_divider, 8);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_mobile, 9);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.cb_agree, 10);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_agree_tip, 11);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_user_agent, 12);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_privacy, 13);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentGuideCcAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentGuideCcAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's order, not slot order; for example, btn_auth
    // sits in slot 5, so bindings[5] becomes btnAuth. The zero means no fields are observed.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[5]
      , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[12]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.view.View) bindings[8]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's layout tag is cleared and this binding is stored on the root instead, so it can
    // later be read back from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set every dirty bit, narrowing the flags to 1 and
    // scheduling the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are reset and a rebind is requested only when the patch hook does not take over
    // the call.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96764, new Class[0], void.class).isSupported) {
      synchronized(this) {
        // One bit is enough because there are no variables needing their own flags; every read and
        // write of mDirtyFlags holds this object's monitor.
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
    // No variables exist to store; any id gets true back and no state changes.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a change report never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views, so clearing the flags just ends the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
