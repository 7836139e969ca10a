/*
 * Concrete binding for activity_source_order that finds the layout's views once and tracks whether
 * a rebind is pending. The public constructor lets mapBindings walk the inflated tree into a
 * six-slot array: slot 0 holds the root LinearLayout, and slots 1 to 5 hold the ids in
 * sViewsWithIds. The private constructor then casts each slot into its superclass field. No
 * expressions are evaluated, so the remaining overrides only set, test or clear mDirtyFlags under
 * the instance lock.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class ActivitySourceOrderBindingImpl extends ActivitySourceOrderBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array from mapBindings and must agree with the constructor's casts.
    // For example, R.id.iv_back goes to slot 3, which becomes ivBack.
    sViewsWithIds.put(R.id.iv_cutout_mask, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_finish, 4);
    sViewsWithIds.put(R.id.recycler_View, 5);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySourceOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 counts the root plus the five mapped ids. sIncludes is null because no included layouts
    // are tracked.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivitySourceOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[5]
        , (Toolbar) bindings[2]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag. setRootTag then records this binding on the root view so later
    // lookups on that view return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts out dirty, so a rebind is requested as soon as the binding exists.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 120308, new Class[0], Void.TYPE ).isSupported) {
          return;
        }
    synchronized(this) {
        // Exactly 0x1 marks the single "everything" flag. Any nonzero value makes
        // hasPendingBindings report true.
        mDirtyFlags = 0x1L;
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
      // There are no expressions to write into views, so clearing the flag is the whole rebind.
      // Afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
