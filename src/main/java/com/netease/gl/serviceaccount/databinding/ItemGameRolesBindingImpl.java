/*
 * Concrete binding for item_game_roles with a LinearLayout root. It finds the five views that
 * carry ids in one pass over the inflated tree, passes them to ItemGameRolesBinding, tags the root
 * with itself and marks everything dirty so a first pass is scheduled. The layout declares nothing
 * to bind, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * dirty flag.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

@SuppressWarnings("unchecked")
public class ItemGameRolesBindingImpl extends ItemGameRolesBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers index the array mapBindings returns; slot 0 is the root.
    sViewsWithIds.put(R.id.v_mask, 1);
    sViewsWithIds.put(R.id.layout_main, 2);
    sViewsWithIds.put(R.id.iv_game, 3);
    sViewsWithIds.put(R.id.tv_game, 4);
    sViewsWithIds.put(R.id.iv_arrow, 5);
  }
  // views
  @NonNull
  private final LinearLayout boundRoot;

  public ItemGameRolesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 6 covers the root plus v_mask, layout_main, iv_game, tv_game and iv_arrow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemGameRolesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Traced: slot 5 (iv_arrow) becomes ivArrow, 3 becomes ivGame, 2 layoutMain, 4 tvGame and 1
    // vMask, following the superclass parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[1]
        );
    this.boundRoot = (LinearLayout) bindings[0];
    this.boundRoot.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned: the flag becomes 1 and requestRebind schedules
    // executeBindings.
    invalidateAll();
  }

  public void invalidateAll() {
    // A patched version of this method, if installed, replaces the flag update and rebind request.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96936, new Class[0], Void.TYPE).isSupported) {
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
   * No variables exist to store, so the argument is dropped and every id gets true back.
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
    // Resetting to 0 is all a pass does here; hasPendingBindings stays false until the next
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
