/*
 * Concrete binding for the search-video layout. It finds three views by id plus the root, passes
 * the typed views to the parent constructor, and keeps one dirty-flag word under this object's
 * lock. With no variables or observed fields, a rebind only resets that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentChildSearchVideoBindingImpl extends FragmentChildSearchVideoBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * -1 is nonzero, so the binding counts as pending until executeBindings runs, even if the proxy
   * short-circuits invalidateAll.
   */
  private long mDirtyFlags = -1;
  @NonNull
  private final RelativeLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
  }

  public FragmentChildSearchVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 array slots: the root plus the three ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentChildSearchVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order follows sViewsWithIds, not the parameter order. emptyView comes from slot 3
    // and statusBarView from slot 1.
    super(bindingComponent, root, 0
        , (ListItemLoadWidget) bindings[3]
        , (StatusBarView) bindings[1]
        , (View) bindings[2]
        );
    // The root view must be a RelativeLayout for this cast to succeed.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding after its old tag was cleared, so a later lookup from the
    // root finds this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported redirect ends the call here, leaving mDirtyFlags and the rebind request
    // untouched.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28586, new Class[0], void.class).isSupported) return;
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
        // Called outside the synchronized block, after the flag is set to 1.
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
    // Returns true for every variableId without keeping the value.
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
        // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
