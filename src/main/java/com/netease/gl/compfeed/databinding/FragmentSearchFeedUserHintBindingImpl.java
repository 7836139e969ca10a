/*
 * Concrete binding for fragment_search_feed_user_hint that finds its five id-bearing views once,
 * in the constructor, and then keeps only a dirty flag. The public constructor maps the hierarchy
 * into six slots, and the private constructor casts the slots into the superclass fields and calls
 * invalidateAll. A rebind only clears the flag, because the layout has no variables, observed
 * fields or stubs to forward to.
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

public class FragmentSearchFeedUserHintBindingImpl extends FragmentSearchFeedUserHintBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is kept for the root, and the ids take slots 1 to 5. The constructor casts by these
    // exact numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
    sViewsWithIds.put(R.id.refresh_layout, 3);
    sViewsWithIds.put(R.id.recyclerview, 4);
    sViewsWithIds.put(R.id.empty_view, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentSearchFeedUserHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are the root plus five ids. No included bound layouts exist, so sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSearchFeedUserHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is watched. Slots go out in parameter order: 5, 4, 3,
    // 1, 2.
    super(bindingComponent, root, 0
      , (ListItemLoadWidget) bindings[5]
      , (RecyclerView) bindings[4]
      , (GLRefreshLayout) bindings[3]
      , (StatusBarView) bindings[1]
      , (View) bindings[2]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // invalidateAll follows, so the initializer's all-bits flag is narrowed to 0x1 before the
    // first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    Class[] parameterTypes = {};
    // A patch that handles the call skips both the flag update and the rebind request.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29002, parameterTypes, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Written under the lock that hasPendingBindings and executeBindings also take.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero from construction until the first executeBindings, then zero until the next
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no layout variables, so any id returns true and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing needs binding, so clearing the flag is the whole rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  public static ChangeQuickRedirect changeQuickRedirect;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
