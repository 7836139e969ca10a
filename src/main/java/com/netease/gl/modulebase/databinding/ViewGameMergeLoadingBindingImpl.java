/*
 * Concrete binding for view_game_merge_loading that finds its views once, at construction, and
 * then only tracks whether a rebind is pending. The public constructor has mapBindings walk the
 * root tree into a three-slot array: the root goes in slot 0, and sViewsWithIds sends the progress
 * bar to slot 1 and the text view to slot 2. The private constructor casts those slots into the
 * parent's fields. Since the layout has no variables or observed fields, executing bindings just
 * clears mDirtyFlags.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public class ViewGameMergeLoadingBindingImpl extends ViewGameMergeLoadingBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the bindings indexes cast in the private constructor; slot 0
    // is kept for the root.
    sViewsWithIds.put(R.id.pb_loading_progress, 1);
    sViewsWithIds.put(R.id.tv_loading, 2);
  }
  /**
   * A nonzero value means bindings are pending; it starts at -1, so hasPendingBindings reports
   * true from the start.
   */
  private long mDirtyFlags = -1L;

  public ViewGameMergeLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 3 is the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewGameMergeLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
    );
    // Clears the root tag that marked the layout for mapping, then setRootTag stores this binding
    // on the root so a later bind on it finds the same object.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
        changeQuickRedirect, false, 80600, new Class[]{}, void.class);
    if (proxyResult.isSupported) {
      return;
    }
    synchronized(this) {
        // Sets the single dirty bit; requestRebind schedules executeBindings, which clears it
        // again.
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
      // No view takes a value from data, so executing only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
