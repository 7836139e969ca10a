/*
 * Binds activity_u5_map_detail_container, whose only tracked view is the root itself, kept as
 * container. No id table is needed, so mapBindings fills one slot. The dirty flag is set by
 * invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityU5MapDetailContainerBindingImpl extends ActivityU5MapDetailContainerBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Null because no child view is mapped by id; only the root is bound.
    sViewsWithIds = null;
  }

  public ActivityU5MapDetailContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A single slot is enough, since slot 0 holds the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActivityU5MapDetailContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        );
    // container is the root, so its tag is cleared here before setRootTag stores this binding on
    // it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28238, new Class[]{}, void.class).isSupported){
        return;
    }
    synchronized(this) {
        // Setting the flag to 1 makes hasPendingBindings true until the requested rebind runs.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and keeps nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, the pass only clears the flag.
        mDirtyFlags = 0;
    }
  }
}
