/*
 * Concrete binding for the same layout. It finds the two views by slot, clears the root's tag,
 * registers itself on the root and marks itself dirty. Its only state is a dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without writing any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutTaskRewardProgressTipBindingImpl extends LayoutTaskRewardProgressTipBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = null;
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only the text view is listed by id. The root FrameLayout lands in slot 0, so tv_task_tips
    // takes slot 1 of the 2-slot array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_task_tips, 1);
  }

  /**
   * All bits start set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows the flag to 1.
   */
  private long mDirtyFlags = -1L;

  public LayoutTaskRewardProgressTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // sIncludes is null because no layouts are included, and mapBindings fills exactly 2 slots
    // from the root tree.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutTaskRewardProgressTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the tag used to locate the root while mapping. setRootTag then stores this binding on
    // the root so later bind calls can find it.
    this.shadowLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the hook is supported, both the flag update and requestRebind are skipped.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31243, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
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
    // Any variable id is accepted and reported as set, although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only the flag is reset, so hasPendingBindings returns false once a rebind has run.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
