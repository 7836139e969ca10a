/*
 * Concrete binding for view_game_progress that maps its views once and keeps a single dirty flag.
 * mapBindings walks the root into a six-slot array: the root takes slot 0, and sViewsWithIds
 * places the five id-bearing views in slots 1 to 5. The private constructor casts those slots in
 * the parent constructor's order, which is not slot order. The layout binds no data, so a rebind
 * merely clears mDirtyFlags.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public class ViewGameProgressBindingImpl extends ViewGameProgressBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.download_progressbar, 1);
    sViewsWithIds.put(R.id.pb_loading_progress, 2);
    sViewsWithIds.put(R.id.tv_pause, 3);
    sViewsWithIds.put(R.id.download_iv, 4);
    // Each slot here must match the cast in the private constructor: the download icon is slot 4
    // and the progress text is slot 5.
    sViewsWithIds.put(R.id.download_progress_tv, 5);
  }
  /**
   * It starts at -1, so hasPendingBindings reports true until the first executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ViewGameProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewGameProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, so the slots are taken as 4, 5, 1, 0, 2, 3;
    // for example, layoutRoot comes from slot 0.
    super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
    );
    // Clears the marker tag that let mapBindings find the root, before setRootTag stores this
    // binding on it.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
        changeQuickRedirect, false, 80604, new Class[]{}, void.class);
    if (proxyResult.isSupported) {
      return;
    }
    synchronized(this) {
        // Marks the single dirty bit, and requestRebind then schedules executeBindings to clear
        // it.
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
      // No view is set from data, so executing only resets the flag to clean.
      mDirtyFlags = 0;
    }
  }
}
