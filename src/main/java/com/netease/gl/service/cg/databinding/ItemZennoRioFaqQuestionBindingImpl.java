/*
 * Concrete binding for the FAQ question item, holding no variables and no expressions. The
 * constructor maps the root and two tagged text views into a three-slot array, passes them to the
 * parent in its parameter order and registers itself on the root. The dirty flag only tracks
 * whether a rebind is pending.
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

public class ItemZennoRioFaqQuestionBindingImpl extends ItemZennoRioFaqQuestionBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * tv_title gets slot 1 and tv_content slot 2; slot 0 is the root, giving 3 slots in all.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
  }

  /**
   * Starts nonzero so hasPendingBindings reports true before the first rebind.
   */
  private long mDirtyFlags = -1L;

  public ItemZennoRioFaqQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemZennoRioFaqQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parent order is content then title, so the slots cross: bindings[2] (tv_content) goes to
    // tvContent and bindings[1] (tv_title) goes to tvTitle.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tag mapBindings read from the root, then setRootTag stores this binding on it.
    this.llRoot.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93870, new Class[0], Void.TYPE).isSupported) {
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
    // No variables are declared, so every id reports true and nothing is kept.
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
      // Only the flag is reset, since there are no views to update.
      mDirtyFlags = 0;
    }
  }
}
