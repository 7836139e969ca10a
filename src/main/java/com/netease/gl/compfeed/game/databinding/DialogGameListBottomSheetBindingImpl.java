/*
 * Implements the game-list bottom-sheet binding by collecting the tagged views with mapBindings
 * and passing them to the parent. The root DragDismissLayout lands in the parent's
 * dragDismissLayout field, so no separate root field is kept. With no variables or observed
 * fields, invalidateAll sets a single dirty bit and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.recommend.vh.DragDismissLayout;

public class DialogGameListBottomSheetBindingImpl extends DialogGameListBottomSheetBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is left for the root, and the three tagged views take slots 1 to 3, which gives the
   * array size of 4 passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
  }

  /**
   * All bits set at construction mark the binding pending until executeBindings first runs;
   * invalidateAll narrows the value to 1.
   */
  private long mDirtyFlags = -1;

  public DialogGameListBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogGameListBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root, so it is passed as the DragDismissLayout; the others follow
    // sViewsWithIds: close icon 2, list 3, title 1.
    super(bindingComponent, root, 0
      , (DragDismissLayout) bindings[0]
      , (ImageView) bindings[2]
      , (RecyclerView) bindings[3]
      , (TextView) bindings[1]
      );
    // dragDismissLayout is the root here, so its tag is cleared before setRootTag stores this
    // binding on root.
    this.dragDismissLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported proxy result returns early, skipping the flag update and the rebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54913, new Class[0], void.class).isSupported) {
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
        mDirtyFlags = 0;
    }
  }
}
