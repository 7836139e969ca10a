package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * No view ids are mapped, so the root is the only view held.
 */
public class ActivityTopicDetailContainerBindingImpl extends ActivityTopicDetailContainerBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  private long mDirtyFlags;
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @Override
  public boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  public ActivityTopicDetailContainerBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
  }

  private ActivityTopicDetailContainerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
    super(dataBindingComponent, view, 0, (RelativeLayout) objArr[0]);
    // Nonzero until the first executeBindings, even if a patch replaces invalidateAll.
    this.mDirtyFlags = -1;
    // Because container is the root, its tag is cleared directly and no separate mboundView0 field
    // is kept.
    this.container.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      long j = this.mDirtyFlags;
      boolean z = false;
      if (j != 0) {
        z = true;
      }
      return z;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No bindings exist, so resetting the flags completes the pass.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28226, new Class[0], void.class).isSupported) {
      return;
    }
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int i, @Nullable Object obj) {
    return true;
  }
}
