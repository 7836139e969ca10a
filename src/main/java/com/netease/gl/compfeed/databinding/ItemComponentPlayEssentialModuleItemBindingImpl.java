/*
 * Builds the item binding from a tree rooted at a RelativeLayout. mapBindings uses the static id
 * table to fill three slots, root first, then the icon at 1 and the name at 2. The constructor
 * passes slots 1 and 2 to the base class, tags the root and calls invalidateAll. With no variables
 * to bind, executeBindings only resets mDirtyFlags to 0, and hasPendingBindings reads that value
 * under the same lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemComponentPlayEssentialModuleItemBindingImpl extends ItemComponentPlayEssentialModuleItemBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot values are the array indexes the constructor casts from. Changing one here means
    // changing the matching bindings[...] read.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
  }

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-zero means a rebind is pending. The initial -1 makes a fresh binding report pending work.
   */
  private long mDirtyFlags = -1;

  public ItemComponentPlayEssentialModuleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemComponentPlayEssentialModuleItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
    this.rootView = (RelativeLayout) bindings[0];
    // Drops the root's tag before storing this binding on the root with setRootTag.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always reports that nothing changed, since the binding observes no fields: the super call
    // passed 0 for them.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29876, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Writes under the same monitor that executeBindings and hasPendingBindings use, so a
        // reader sees either 1 or 0 and never a partial update.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
