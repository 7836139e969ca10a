/*
 * Concrete binding for item_my_game_role_empty whose root is a ScrollView, with no other views
 * that carry ids and nothing to bind. The constructor maps only the root, tags it with this
 * binding and marks itself dirty once, and each later pass merely clears the flag.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("unchecked")
public class ItemMyGameRoleEmptyBindingImpl extends ItemMyGameRoleEmptyBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no child views carry ids, so mapBindings records nothing beyond slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ScrollView boundRoot;

  public ItemMyGameRoleEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Count 1 leaves room only for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemMyGameRoleEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // A root of any other type would fail this cast with a ClassCastException.
    this.boundRoot = (ScrollView) bindings[0];
    this.boundRoot.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and asks for a rebind, which here ends with the flag cleared again.
    invalidateAll();
  }

  public void invalidateAll() {
    // When a Robust patch covers this method, it runs instead of the lines below.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96940, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Nothing is declared to receive a value, so the variable is ignored and true is returned for
   * every id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole pass; hasPendingBindings then reports false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
