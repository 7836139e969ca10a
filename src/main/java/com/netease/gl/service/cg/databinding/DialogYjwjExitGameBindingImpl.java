/*
 * Concrete binding for the exit-game dialog layout, holding no variables and no expressions. The
 * constructor maps the inflated tree into an array by id, hands the views to the parent class and
 * registers itself on the root. The dirty flag cycle (invalidateAll sets it, executeBindings
 * clears it) only records whether a rebind is pending, since there is nothing to write into the
 * views.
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

public class DialogYjwjExitGameBindingImpl extends DialogYjwjExitGameBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * No included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout, so
   * the array has 7 entries.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_buy_code, 1);
    sViewsWithIds.put(R.id.tv_tips_title, 2);
    sViewsWithIds.put(R.id.tv_tips_sub_title, 3);
    sViewsWithIds.put(R.id.tv_tips_des, 4);
    sViewsWithIds.put(R.id.tv_exit, 5);
    sViewsWithIds.put(R.id.tv_continue, 6);
  }

  /**
   * Starts at -1 so the binding counts as pending before the first invalidateAll; any nonzero
   * value means a rebind is due.
   */
  private long mDirtyFlags = -1L;

  public DialogYjwjExitGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogYjwjExitGameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow sViewsWithIds: for example tv_continue was put at 6 and tv_exit at 5, so
    // bindings[6] becomes tvContinue and bindings[5] becomes tvExit.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tag that mapBindings read from the root layout, then setRootTag stores this
    // binding on the root so bind can find it later.
    this.layoutContent.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93862, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Written under the instance lock because executeBindings may clear it from another call.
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
    // This binding holds no variables, so it stores nothing and reports true for any id.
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
      // No expressions to evaluate; clearing the flag is all that makes hasPendingBindings report
      // false afterwards.
      mDirtyFlags = 0;
    }
  }
}
