/*
 * Provides the concrete binding for fragment_feed_common_list_layout. The constructor maps the
 * view tree into five slots, passes them to the base class and marks the binding dirty. With no
 * variables or observed fields, mDirtyFlags only records whether a rebind is pending.
 * executeBindings clears the flag without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;

public class FragmentFeedCommonListLayoutBindingImpl extends FragmentFeedCommonListLayoutBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.feed_list, 2);
    sViewsWithIds.put(R.id.refresh_head, 3);
    sViewsWithIds.put(R.id.load_widget, 4);
  }

  public FragmentFeedCommonListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is one more than the highest slot in sViewsWithIds, so bindings[4] falls inside the
    // array, and slot 0 holds the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentFeedCommonListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor's parameters rather than the slot numbers.
    // For example, feedList comes from slot 2 and the root comes from slot 0.
    super(bindingComponent, root, 0
        , (MediaList) bindings[2]
        , (ListItemLoadWidget) bindings[4]
        , (RefreshHeadView) bindings[3]
        , (GLRefreshLayout) bindings[1]
        , (RelativeLayout) bindings[0]
        );
    // Clears the tag on the root through the inherited field, because rlFeedCommonListRoot is the
    // slot 0 view.
    this.rlFeedCommonListRoot.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 1, unless PatchProxy intercepts the call, and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If isSupported is true, the flag is left unchanged and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28756, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          // Read under the same lock that invalidateAll and executeBindings use to write the flag.
          return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so the id and value are ignored and true is returned.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
