/*
 * Concrete binding for the item_cloud_game layout, holding no variables and no expressions. The
 * constructor gathers the root and two tagged children into a three-slot array, casts them into
 * the parent's fields and stores itself on the root. mDirtyFlags only records whether a rebind is
 * pending, because executeBindings has nothing to write.
 */
package com.netease.gl.service.cg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.cg.R;

public class ItemZennoRioBindingImpl extends ItemZennoRioBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps riv_game_icon to slot 1 and tv_game_name to slot 2; slot 0 is taken by the root, so
   * mapBindings is asked for 3 slots.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.riv_game_icon, 1);
    sViewsWithIds.put(R.id.tv_game_name, 2);
  }

  /**
   * Nonzero means pending; -1 keeps the binding pending until it is first executed.
   */
  private long mDirtyFlags = -1L;

  public ItemZennoRioBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemZennoRioBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Drops the tag mapBindings used on the root, then setRootTag records this binding on the root
    // view for later bind lookups.
    this.llRoot.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93866, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      mDirtyFlags = 1L;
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
    // No variables exist here, so any id is accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, only the flag is cleared, under the same lock
      // invalidateAll uses.
      mDirtyFlags = 0;
    }
  }
}
