/*
 * Concrete binding for the feed classify layout, which has no variables or bound expressions. A
 * static table maps four view ids to slots in the array filled by mapBindings, and the constructor
 * hands those slots to the parent fields; the root RelativeLayout takes slot 0. invalidateAll
 * marks the binding dirty and schedules a rebind, executeBindings clears the flag, and
 * hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class ActivityFeedClassifyLayoutBindingImpl extends ActivityFeedClassifyLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect; // patch标记位

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must match the casts in the constructor; R.id.divider goes to slot 3, which
    // becomes the first view argument, divider.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.load_widget, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Begins at -1, so a rebind counts as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityFeedClassifyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityFeedClassifyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (ListItemLoadWidget) bindings[2]
        , (RecyclerView) bindings[1]
        , (Toolbar) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's mapping tag is cleared before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23530, new Class[0], void.class).isSupported) {
      return;
    }

    synchronized(this) {
        mDirtyFlags = 1;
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
    // Accepts any id and value without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
