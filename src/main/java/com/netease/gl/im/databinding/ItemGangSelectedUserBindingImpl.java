/*
 * Concrete binding for the selected-user item: it resolves the root FrameLayout and the head view
 * once, after which its only state is a dirty flag, as it keeps no variables and ignores field
 * changes. invalidateAll raises the flag and requests a rebind; executeBindings lowers it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class ItemGangSelectedUserBindingImpl extends ItemGangSelectedUserBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  static {
    // iv_head takes slot 1; slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.iv_head, 1);
  }

  public ItemGangSelectedUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has size 2: the root at 0 and iv_head at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemGangSelectedUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (HeadImageView)bindings[1]
        );
    this.mDirtyFlags = -1L;
    mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind runs after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78095, new Class[0], void.class).isSupported) return;
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings sets the flag to 0.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
  }
}
