/*
 * Concrete binding for the group-by-letter layout. It maps the layout's view ids to slots in a
 * bindings array and casts those slots into the parent's fields. A dirty flag drives rebinding.
 * The layout declares no variables or observed fields, so executeBindings only clears the flag and
 * a rebind after invalidateAll does no view work.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCircleGroupByLetterBindingImpl extends FragmentCircleGroupByLetterBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the array filled by mapBindings; slot 0 holds the root, so ids
    // use slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.welfare_rl, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.letter_index_view, 4);
    sViewsWithIds.put(R.id.loading_widget, 5);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentCircleGroupByLetterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentCircleGroupByLetterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts fix the widget type each id must have in the layout; a different view type under
    // one of these ids fails with ClassCastException here.
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.ui.widget.customview.LetterIndexView) bindings[4]
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's layout tag so that setRootTag can store this binding on the root view
    // instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at once, so the first pass runs and clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28607, new Class[0], Void.TYPE).isSupported) {
        synchronized(this) {
                // Bit 0x1 is the only flag used; any nonzero value counts as a pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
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
    // Stores nothing; true is returned for any id.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With nothing to bind, clearing the flags is the whole pass; hasPendingBindings returns
        // false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  /**
   * Field initializers run before the constructor body, so this all-ones start value is replaced
   * by 0x1 in invalidateAll before any read.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
