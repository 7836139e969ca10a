/*
 * Concrete binding for the topic search layout. The public constructor walks the root with
 * ViewDataBinding.mapBindings to fill a seven-slot view array. The private one casts six entries
 * into the parent fields, tags the root and requests the first pass. No variables or observed
 * fields exist, so mDirtyFlags only says whether that pass is still due: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class FragmentChildSearchTopicBindingImpl extends FragmentChildSearchTopicBinding  {
  /**
   * This is distinct from the parent class's static of the same name, and invalidateAll reads this
   * one.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.v_divider, 6);
    }
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Begins with all bits set, so hasPendingBindings is true from creation. invalidateAll in the
   * constructor then sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentChildSearchTopicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentChildSearchTopicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ListItemLoadWidget) bindings[5]
        , (RecyclerView) bindings[4]
        , (GLRefreshLayout) bindings[3]
        , (StatusBarView) bindings[1]
        , (View) bindings[6]
        , (View) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Removes the tag mapBindings relied on, then setRootTag attaches this binding to the root
    // view for later lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Placed after all assignments, so the requested pass runs against a fully constructed object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A handling patch skips both the flag update and the rebind request.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28578, new Class[0], void.class).isSupported) {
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
    // Every id is reported as handled and the value is not kept.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed here, so this never signals that a rebind is needed.
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no view updates, so the pass only resets the flags to 0 and ends the pending
    // state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
