/*
 * Fills the media feed binding from an inflated view tree. The static block maps three view ids to
 * slots 1 to 3, and mapBindings fills a 4-slot array with the root RelativeLayout at slot 0. The
 * constructor passes the slots on before calling invalidateAll. With no observable fields or
 * variables, mDirtyFlags only records that a rebind was requested, and executeBindings just clears
 * it.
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

public class FragmentTopicMediaFeedBindingImpl extends FragmentTopicMediaFeedBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.feed_list, 2);
    sViewsWithIds.put(R.id.load_widget, 3);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll sets it to 0x1 straight away.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentTopicMediaFeedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentTopicMediaFeedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0, so onFieldChange has nothing to track and returns false.
    super(bindingComponent, root, 0
        , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[2]
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the binding tag left on the root during inflation.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29067, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // No PatchProxy check here, unlike invalidateAll; only the flag is tested.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public void executeBindings() {
    // With nothing to bind, clearing the flag is the whole of execution.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
