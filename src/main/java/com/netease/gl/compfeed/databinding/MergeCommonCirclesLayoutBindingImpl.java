/*
 * Concrete binding for the common circles layout. The constructor maps three tagged views into
 * slots 0 to 2, hands them to the parent fields, clears their tags and marks the binding dirty. It
 * has no variables and no observable fields, so executing a rebind only clears the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeCommonCirclesLayoutBindingImpl extends MergeCommonCirclesLayoutBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Nonzero, including the all-ones starting value, means a rebind is pending.
        return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31279, new Class[0], Void.TYPE).isSupported) {
      synchronized (this) {
          // Set under the lock shared with executeBindings before the rebind is requested.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  // dirty count
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MergeCommonCirclesLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // Three slots are mapped from the view tags alone, since both the include table and the id
      // table are null.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }
  private MergeCommonCirclesLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot order is the reverse of the parameter order: slot 2 becomes divider, slot 1 becomes
    // rvChooseCircleList and slot 0 becomes tvTitle.
    super(bindingComponent, roots[0]
            , 0
            , (View) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[0]
            );
      // Clearing the tags after mapping stops the views from carrying their binding index tags.
      this.divider.setTag(null);
      this.rvChooseCircleList.setTag(null);
      this.tvTitle.setTag(null);
      setRootTag(roots);
      // Leaves the flag at 1 and schedules a first rebind.
      invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so this only resets the flag to 0.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is reported as set even though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so a change never triggers a rebind.
    return false;
  }

}
