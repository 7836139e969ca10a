/*
 * Concrete binding for the U5 search layout. It maps two view ids plus the root into an array,
 * passes the typed views to the parent constructor, and tracks pending work in one flag guarded by
 * this object's lock. No variables or observed fields are bound, so executeBindings only clears
 * that flag.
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
import com.netease.gl.compfeed.search.widget.SearchU5MapParentLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentChildU5SearchBindingImpl extends FragmentChildU5SearchBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Initial -1 keeps hasPendingBindings true if the proxy skips invalidateAll. Otherwise the
   * constructor sets it to 1 and the first executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;
  @NonNull
  private final RelativeLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.search_parent, 2);
  }

  public FragmentChildU5SearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array length 3: the root and the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentChildU5SearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index matches sViewsWithIds: emptyView is slot 1 and searchParent is slot 2.
    super(bindingComponent, root, 0
        , (ListItemLoadWidget) bindings[1]
        , (SearchU5MapParentLayout) bindings[2]
        );
    // Requires the layout root to be a RelativeLayout.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view after the tag is cleared, so the root can be mapped
    // back to its binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Returns early, skipping the flag write and the rebind request, when a redirect supports the
    // call.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28590, new Class[0], void.class).isSupported) return;
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
        // Runs after the lock is released, with the flag already set to 1.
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
    // Accepts any variableId and reports success without storing anything.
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
        // The only work done: clearing the flag so no binding remains pending.
        mDirtyFlags = 0;
    }
  }
}
