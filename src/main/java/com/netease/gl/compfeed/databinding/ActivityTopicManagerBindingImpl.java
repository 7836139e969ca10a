/*
 * Fills the parent's view fields for activity_topic_manager from a slot array and tracks one dirty
 * flag. The public constructor has mapBindings walk the root into six slots and place each view
 * that has an id by sViewsWithIds. The private constructor then casts those slots into fields. The
 * layout has no variables, so binding consists only of setting and clearing mDirtyFlags.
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

public class ActivityTopicManagerBindingImpl extends ActivityTopicManagerBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so pending bindings are reported even before the constructor's invalidateAll
   * sets the flag to 1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  static {
    sIncludes = null;
    // Slot 0 is the root RelativeLayout, so the ids take slots 1 to 5, and mapBindings is sized 6
    // to match.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.btn_to_be_manager, 4);
    sViewsWithIds.put(R.id.empty_view, 5);
  }

  public ActivityTopicManagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityTopicManagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indexes must agree with sViewsWithIds: R.id.btn_to_be_manager is put at 4, so bindings[4] is
    // cast to Button for btnToBeManager.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root after the root's own tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28230, new Class[]{}, void.class).isSupported){
        return;
    }
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions exist, so a rebind only clears the flag that hasPendingBindings reads.
        mDirtyFlags = 0;
    }
  }
}
