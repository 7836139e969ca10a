/*
 * Implements the item_cc_history_title binding. It finds the id-tagged views through mapBindings,
 * hands them to the base constructor, and tracks a single dirty flag. The layout binds no
 * expressions, so executeBindings only clears the flag that invalidateAll sets. hasPendingBindings
 * reports whether that clear has happened yet.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemCcHistoryTitleBindingImpl extends ItemCcHistoryTitleBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.edit_space, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ItemCcHistoryTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 sizes the bindings array as one root slot plus the two ids registered above. It
    // must grow whenever a new id is added to sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemCcHistoryTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then records this binding on root, so later bind
    // calls on the same view can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so that the dirty flag is set and a rebind is requested only after every field
    // holds its view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the proxy reports the call handled, the flag is left unchanged and no rebind is
    // requested.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29816, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Overwrites rather than ORs, turning the all-ones start value into the single bit 1.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
      // Returns true for any variableId without storing the value.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
