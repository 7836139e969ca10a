/*
 * Concrete binding for the search-user layout. Its constructor resolves the views by id into an
 * array and passes the typed views up to the parent. A single long field tracks whether a rebind
 * is pending. No variables or observed fields are bound, so executeBindings only clears the flag
 * that invalidateAll sets.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class FragmentChildSearchUserBindingImpl extends FragmentChildSearchUserBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, so the binding reads as pending even if the proxy cuts invalidateAll short.
   * Normally the constructor's invalidateAll sets it to 1 and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;
  @NonNull
  private final RelativeLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
    sViewsWithIds.put(R.id.refresh_layout, 3);
    sViewsWithIds.put(R.id.recyclerview, 4);
    sViewsWithIds.put(R.id.ll_load_widget_view_group, 5);
    sViewsWithIds.put(R.id.empty_view, 6);
    sViewsWithIds.put(R.id.v_divider, 7);
  }

  public FragmentChildSearchUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the length of the bindings array: the root at index 0 plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentChildSearchUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indexes must match sViewsWithIds. For example, emptyView is bindings[6] because
    // R.id.empty_view maps to 6, and statusBarView is bindings[1]. A wrong index would hand a view
    // of the wrong class to a cast.
    super(bindingComponent, root, 0
        , (ListItemLoadWidget) bindings[6]
        , (LinearLayout) bindings[5]
        , (RecyclerView) bindings[4]
        , (GLRefreshLayout) bindings[3]
        , (StatusBarView) bindings[1]
        , (View) bindings[7]
        , (View) bindings[2]
        );
    // The layout's root must be a RelativeLayout, or this cast throws.
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's tag is cleared, then setRootTag stores this binding on the root so it can be
    // found again from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after all fields are set, so the first rebind request sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a redirect supports this call, the method returns here and neither the flag write nor
    // requestRebind happens.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28582, new Class[0], void.class).isSupported) return;
    // Writes go under the same lock that hasPendingBindings and executeBindings use. requestRebind
    // is called after the lock is released.
    synchronized(this) {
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
    // Stores nothing and returns true for any variableId.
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
        // With nothing to apply, executing only clears the flag, after which hasPendingBindings
        // returns false.
        mDirtyFlags = 0;
    }
  }
}
