/*
 * Concrete binding for activity_topic_detail_container whose only mapped view is the root, exposed
 * as container, and which binds no variables. A dirty flag guarded by this object's lock tracks
 * pending rebinds: invalidateAll sets it and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityTopicDetailContainerBindingImpl extends ActivityTopicDetailContainerBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  private long mDirtyFlags;
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ActivityTopicDetailContainerBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
    // An array of one holds just the root in slot 0.
    this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
  }

  private ActivityTopicDetailContainerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // Slot 0 is the root, so container and the root view are the same object.
    super(dataBindingComponent, view, 0, (RelativeLayout) bindings[0]);
    // Starting at -1 keeps the binding pending if the patched invalidateAll path returns early.
    this.mDirtyFlags = -1;
    // Clears the layout tag from the root once mapping is done.
    this.container.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      boolean pending = false;
      if (dirtyFlags != 0) {
        pending = true;
      }
      return pending;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No views take bound values, so a pass just clears the flag.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    // A patched call returns here without marking dirty or requesting a rebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28226, new Class[0], void.class).isSupported) {
      return;
    }
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
