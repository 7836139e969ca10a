/*
 * Concrete binding for item_game_tab that finds its views and tracks a rebind flag but binds no
 * data. The public constructor has mapBindings collect the views into a three-slot array, and the
 * private one casts the slots into the base fields. After that, mDirtyFlags is the only state that
 * changes, and it is read and written under the instance lock.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemGameTabBindingImpl extends ItemGameTabBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
          sViewsWithIds.put(R.id.game_tab_indicate, 1);
          sViewsWithIds.put(R.id.game_tab_text, 2);
      }

  /**
   * Starts at -1 with every bit set; invalidateAll then sets 1, and hasPendingBindings reports
   * true until executeBindings writes 0.
   */
  private long mDirtyFlags = -1L;

  public ItemGameTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 3 holds slot 0 for the root plus slots 1 and 2 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemGameTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // this.root is the ConstraintLayout field, not the View parameter that setRootTag uses below.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109220, new Class[0], Void.TYPE).isSupported) {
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
          if (mDirtyFlags != 0) {
            return true;
          }
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so every id is accepted and the value is ignored.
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
