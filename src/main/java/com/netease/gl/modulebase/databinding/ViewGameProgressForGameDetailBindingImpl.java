/*
 * Concrete binding for view_game_progress_for_game_detail, whose layout yields several top-level
 * views rather than one root. mapBindings walks all the roots into a five-slot array. With
 * sViewsWithIds null, each slot comes from a view's own tag, not from an id map. The private
 * constructor casts the slots into the parent's fields, clears those tags and stores the binding
 * on every root. As no data is bound, a rebind only clears mDirtyFlags.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewGameProgressForGameDetailBindingImpl extends ViewGameProgressForGameDetailBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * It starts at -1, so the binding reports pending work until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ViewGameProgressForGameDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Five slots, one for each tagged view, all reached from the array of roots.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }
  private ViewGameProgressForGameDetailBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] becomes getRoot(), and the casts take slots in the order 0, 2, 1, 3, 4 to match the
    // parent's parameters.
    super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[4]
    );
    // Each of the five views was located by its tag, so once mapped, all five tags are reset to
    // null.
    this.downloadIv.setTag(null);
    this.downloadProgressTv.setTag(null);
    this.downloadProgressbar.setTag(null);
    this.downloadSpeedTv.setTag(null);
    this.pbDefalutLoadingProgress.setTag(null);
    // Stores this binding on every top-level view, not only the first, so a bind on any of them
    // finds it.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
        changeQuickRedirect, false, 80608, new Class[]{}, void.class);
    if (proxyResult.isSupported) {
      return;
    }
    synchronized(this) {
        // Sets the single dirty bit; requestRebind then schedules executeBindings to clear it.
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
      // With nothing to bind from data, executing only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
