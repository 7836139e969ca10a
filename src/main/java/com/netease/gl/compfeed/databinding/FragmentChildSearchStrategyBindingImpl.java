/*
 * Concrete binding for the strategy search layout. It maps four slots of views from the root with
 * ViewDataBinding.mapBindings, gives three to the parent fields, tags the root and requests an
 * initial pass. With no variables to bind, that pass only clears mDirtyFlags, which
 * hasPendingBindings reads and invalidateAll sets.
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

public class FragmentChildSearchStrategyBindingImpl extends FragmentChildSearchStrategyBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * All bits start set, so the binding reads as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentChildSearchStrategyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentChildSearchStrategyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ListItemLoadWidget) bindings[3]
        , (StatusBarView) bindings[1]
        , (View) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Drops the root's layout tag, then setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Comes after every field is set, so the pass it requests sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If a patch takes the call, the flag is left untouched and no rebind is requested.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28574, new Class[0], void.class).isSupported) {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever calls for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is all the pass does. hasPendingBindings returns false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
