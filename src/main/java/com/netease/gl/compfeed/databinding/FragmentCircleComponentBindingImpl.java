/*
 * Concrete binding for fragment_circle_component. The constructor finds the root ConstraintLayout
 * and the three id'd children through mapBindings, passes the children to the base class, keeps
 * the root privately and requests a first rebind. No variables exist, so a rebind only resets
 * mDirtyFlags. That flag, guarded by the instance lock, is the only mutable state shared by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.widget.CircleHeaderRoleView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentCircleComponentBindingImpl extends FragmentCircleComponentBinding  {
  /**
   * Hook consulted only by invalidateAll in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.header_role, 1);
    sViewsWithIds.put(R.id.comp_recycler_view, 2);
    sViewsWithIds.put(R.id.load_widget, 3);
  }

  /**
   * Root view of the layout, held here and not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits set at creation, so hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public FragmentCircleComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 4 is the root plus the three id'd views; it has to grow if another view
    // gets a slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentCircleComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes views in field order (compRecyclerView, headerRole, loadWidget),
    // while the slots come from sViewsWithIds, so the indexes 2, 1 and 3 must follow that table.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (CircleHeaderRoleView) bindings[1]
        , (ListItemLoadWidget) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag the binding framework put on the root view.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Marks the binding dirty so its first rebind is scheduled as soon as it is built.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
             ChangeQuickRedirect changeQuickRedirect = FragmentCircleComponentBindingImpl.changeQuickRedirect;
     if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28598, new Class[0], Void.TYPE).isSupported) {
                             return;
    } else {
                     synchronized(this) {
                // Replaces the initial -1 with the one bit this binding uses.
                mDirtyFlags = 1;
            }
            // Queues executeBindings to run later.
            requestRebind();
        }
  }

  @Override
  public boolean hasPendingBindings() {
        synchronized (this) {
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
      // Nothing is bound from data, so resetting the flag is all a rebind does.
      mDirtyFlags = 0;
    }
  }
}
