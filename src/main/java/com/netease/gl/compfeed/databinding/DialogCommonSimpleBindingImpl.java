/*
 * Builds the concrete binding for dialog_common_simple. It walks the inflated tree once into six
 * slots, the ConstraintLayout root at 0 and five id'd views at 1 to 5, then passes the five views
 * to the parent constructor. Apart from that it keeps only a one-bit dirty flag, because the
 * layout binds no variables.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogCommonSimpleBindingImpl extends DialogCommonSimpleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  public static ChangeQuickRedirect changeQuickRedirect;
  static {
    sIncludes = null;
    // Ids get slots 1 to 5 in the order listed; slot 0 stays reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_info, 2);
    sViewsWithIds.put(R.id.tv_left, 3);
    sViewsWithIds.put(R.id.tv_right, 4);
    sViewsWithIds.put(R.id.v_bottom_gap, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // Dirty Notifier
  private long mDirtyFlags = -1L;
  public DialogCommonSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six entries: one for the root and one for each of the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogCommonSimpleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts pick slots to match the parameter order, e.g. tvInfo is slot 2, tvLeft 3, tvRight 4,
    // tvTitle 1 and vBottomGap 5.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root tag before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Begins in the dirty state so the first pass schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the proxy reports a supported result, the rest of the method is not run.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,28306,new Class[0],Void.TYPE).isSupported) return;
    synchronized(this) {
      // Sets the sole flag bit, replacing -1 or 0.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero means pending; only executeBindings resets it to zero.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is kept, and true comes back for any variableId.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed here, so this never marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The rebind consists only of this reset, as no view takes bound values.
      mDirtyFlags = 0;
    }
  }
}
