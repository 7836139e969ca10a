/*
 * Concrete binding for the group-chat search layout. Its constructor collects the layout's views
 * into an array with ViewDataBinding.mapBindings, hands six of them to the parent fields, tags the
 * root and requests a first binding pass. The layout has no variables or observed fields, so
 * mDirtyFlags only tracks whether that pass has run. invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reports it.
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

public class FragmentChildSearchGroupChatBindingImpl extends FragmentChildSearchGroupChatBinding  {
  /**
   * This is a separate static from the parent field of the same name, and invalidateAll reads this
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
   * Starts with every bit set so the binding counts as pending from creation. The constructor's
   * invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentChildSearchGroupChatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentChildSearchGroupChatBindingImpl(DataBindingComponent bindingComponent, View root,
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
    // Clears the tag that mapBindings read on the root. setRootTag then stores this binding on the
    // root view so it can be looked up again from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, so the rebind it requests works on a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles this call, nothing below runs: the flag keeps its value and no rebind
    // is requested.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28570, new Class[0], void.class).isSupported) {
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
    // With no variables declared, the value is discarded whatever the id.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing is observed and no change marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to write into views, so clearing the flags is the whole pass. After this,
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
