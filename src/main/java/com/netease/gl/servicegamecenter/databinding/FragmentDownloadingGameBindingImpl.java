/*
 * Concrete binding for fragment_downloading_game, whose FrameLayout root holds a RecyclerView and
 * a loading widget. mapBindings collects the views into an array by the indices in sViewsWithIds,
 * and the private constructor passes them to the superclass. With no variables or observed fields,
 * the dirty flag only records whether a rebind is pending. executeBindings just clears it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public class FragmentDownloadingGameBindingImpl extends FragmentDownloadingGameBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives R.id.recycler_view slot 1 and R.id.loading_widget slot 2, leaving slot 0 for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags;

  @NonNull
  private final FrameLayout rootLayout;

  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.loading_widget, 2);
  }

  public FragmentDownloadingGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array size 3 covers the root and both registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentDownloadingGameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the super constructor: bindings[2] goes to loadingWidget and
    // bindings[1] goes to recyclerView.
    super(bindingComponent, root, 0, (ListItemLoadWidget) bindings[2], (RecyclerView) bindings[1]);
    // Nonzero from the start, so a pending bind is reported even if a patch takes over
    // invalidateAll.
    this.mDirtyFlags = -1L;
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Ties this binding to the root view for later lookup.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109100, new Class[0], void.class);
    if (proxyResult.isSupported)
      return;
    synchronized (this) {
      // Any nonzero value marks the binding as pending; requestRebind then schedules
      // executeBindings.
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports success for every id without keeping the value; nothing in executeBindings would
    // read it.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so a change never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No view is updated; clearing the flag is all the bind step does.
      mDirtyFlags = 0x0L;
    }
  }
}
