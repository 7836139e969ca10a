/*
 * Concrete binding for a list item whose root is a RelativeLayout holding two image views and
 * three text views. The constructor has mapBindings walk the inflated tree into a six-slot array,
 * hands slots 1 to 5 to the superclass, registers itself on the root and then schedules a first
 * binding pass. Nothing is declared to bind, so the dirty-flag cycle only moves the flag between
 * set and clear and never writes to a view.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

@SuppressWarnings("unchecked")
public class ItemCreatorThirdAuthBindingImpl extends ItemCreatorThirdAuthBinding {
  /**
   * Stays null until a Robust patch assigns it; while null, PatchProxy reports unsupported and the
   * normal body of invalidateAll runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id is given a slot in the array mapBindings fills; slot 0 is kept for the root, so
    // numbering starts at 1.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.iv_success, 2);
    sViewsWithIds.put(R.id.tv_platform_name, 3);
    sViewsWithIds.put(R.id.tv_authed_name, 4);
    sViewsWithIds.put(R.id.tv_auth, 5);
  }
  // views
  @NonNull
  private final RelativeLayout boundRoot;

  public ItemCreatorThirdAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemCreatorThirdAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not slot order: slot 5 (tv_auth) comes
    // before slot 4 (tv_authed_name) and slot 3 (tv_platform_name).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.boundRoot = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings read from the root; setRootTag then attaches this binding to
    // the root view so later lookups on that view find it.
    this.boundRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    // If a patch handles this method, its version runs instead and the flag update and rebind
    // request below are skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96932, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Any nonzero value means a pass is pending; 1 is the only flag this layout uses.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings write under, so a flag set
    // on another thread is seen here.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flag, since no view takes a bound value; hasPendingBindings returns false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
