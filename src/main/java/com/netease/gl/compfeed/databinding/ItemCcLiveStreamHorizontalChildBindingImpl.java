/*
 * Implements the item_cc_live_stream_horizontal_child binding. It collects the tagged views into
 * an array via mapBindings, then reorders them into the base constructor's parameter list. The
 * layout has no bound expressions, so the dirty flag is the only state. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemCcLiveStreamHorizontalChildBindingImpl extends ItemCcLiveStreamHorizontalChildBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.tv_nick, 2);
    sViewsWithIds.put(R.id.iv_hot, 3);
    sViewsWithIds.put(R.id.tv_hot, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ItemCcLiveStreamHorizontalChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 is one root slot plus the five registered ids. It must change together with the
    // entries above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemCcLiveStreamHorizontalChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are not read in order. For example, tvNick comes from slot 2 but sits fourth in the
    // parameter list, because the base constructor expects ivCover, ivHot, tvHot, tvNick, tvTitle.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag before setRootTag records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called after all fields are assigned, so a rebind is never requested on a half-built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy handles the call, the flag is left as it was.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29820, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Replaces the value rather than OR-ing into it, so the all-ones start value becomes the
      // single bit 1.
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
      // Returns true for any id and discards the value.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so no field change marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No views are written here; executing only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
