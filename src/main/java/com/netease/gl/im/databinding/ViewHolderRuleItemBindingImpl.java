/*
 * Concrete binding for the rule item layout, whose only bound view is its root ShapeTextView. With
 * no ids to map, the root is found by index. It marks itself dirty on creation and clears the flag
 * when bindings run, since no variables or observed fields exist.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewHolderRuleItemBindingImpl extends ViewHolderRuleItemBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id table is needed because the only view is the root at index 0.
    sViewsWithIds = null;
  }

  /**
   * Pending-change bits guarded by the instance lock: all ones at first, 1 after invalidateAll and
   * 0 after executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ViewHolderRuleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // An array size of 1 holds just the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewHolderRuleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.ui.widget.shape.ShapeTextView) bindings[0]
        );
    // ruleItemName is the root here, so this clears the root's tag before setRootTag records this
    // binding on it.
    this.ruleItemName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A handled patch skips both the flag update and the rebind request.
    if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,78756,new Class[0],Void.TYPE).isSupported) {
      return ;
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
    // Returns true for any id without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing to evaluate, so this only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
