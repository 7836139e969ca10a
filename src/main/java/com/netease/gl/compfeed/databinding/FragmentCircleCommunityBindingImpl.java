/*
 * Concrete binding for fragment_circle_community. Its constructor collects the id'd views through
 * mapBindings, hands them to the base class and marks everything dirty. The layout declares no
 * variables, so executeBindings only clears mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings share that flag under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCircleCommunityBindingImpl extends FragmentCircleCommunityBinding  {
  /**
   * Hook consulted only by invalidateAll in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.community_fragment, 1);
  }

  /**
   * Starts with every bit set, so a rebind counts as pending even before the constructor's
   * invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public FragmentCircleCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills an array of 2 slots: slot 0 holds the root FrameLayout and
    // slot 1 the view with R.id.community_fragment.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentCircleCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] becomes communityFragment and the root in bindings[0] becomes rlRoot; swapping
    // the indexes would give each field the other view.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[0]
        );
    // Clears the tag the binding framework put on the root view.
    this.rlRoot.setTag(null);

    // Stores this binding on root so DataBindingUtil.getBinding can find it later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
             ChangeQuickRedirect changeQuickRedirect = FragmentCircleCommunityBindingImpl.changeQuickRedirect;
     if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28594, new Class[0], Void.TYPE).isSupported) {
                             return;
    } else {
                     synchronized(this) {
                // A single bit is enough, since there are no variables whose changes could be
                // marked apart.
                mDirtyFlags = 1;
            }
            // Schedules executeBindings to run later instead of running it now.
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
      // There is nothing to apply, so clearing the flag is the whole rebind and makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
