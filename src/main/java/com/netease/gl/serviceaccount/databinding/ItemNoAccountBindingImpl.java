/*
 * Concrete binding for item_no_account with a LinearLayout root. It gathers the four views that
 * carry ids in one tree walk, passes them to ItemNoAccountBinding, attaches itself to the root and
 * requests a first pass. With nothing declared to bind, the dirty flag is the only state, and it
 * is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, all under
 * the instance lock.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

@SuppressWarnings("unchecked")
public class ItemNoAccountBindingImpl extends ItemNoAccountBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids map to slots 1 to 4 of the mapBindings array; slot 0 holds the root.
    sViewsWithIds.put(R.id.fl_avatar, 1);
    sViewsWithIds.put(R.id.iv_avatar, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.tv_add_account, 4);
  }
  // views
  @NonNull
  private final LinearLayout boundRoot;

  public ItemNoAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus fl_avatar, iv_avatar, title and tv_add_account.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemNoAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here slot order matches the superclass parameters: 1 flAvatar, 2 ivAvatar, 3 title, 4
    // tvAddAccount.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.boundRoot = (LinearLayout) bindings[0];
    // Removes the tag mapBindings read, and setRootTag then records this binding on the root view
    // for later lookups.
    this.boundRoot.setTag(null);
    setRootTag(root);
    // Called last so the first pass is scheduled only once construction has finished.
    invalidateAll();
  }

  public void invalidateAll() {
    // A patched version, if present, takes over and the flag is left untouched here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96944, new Class[0], Void.TYPE).isSupported) {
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
   * The argument is discarded since no variables exist; true comes back for any id.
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
    // Resets the flag to 0 without touching any view, ending the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
