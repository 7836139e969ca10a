/*
 * Concrete binding for the video layout. It resolves the root plus nine id-bearing children into a
 * ten-slot array and passes them to the parent. One dirty-flag word records whether a rebind is
 * pending. No variables or observable fields are bound, so executeBindings only clears that word.
 * Writes to the flags happen under a lock on the instance.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeFeedDetailContentVideoBindingImpl extends IncludeFeedDetailContentVideoBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Child id to slot index; slot 0 is the root, so the nine ids take slots 1 to 9 of the 10
   * requested below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.gl_player_receiver, 1);
    sViewsWithIds.put(R.id.media_view_count, 2);
    sViewsWithIds.put(R.id.fl_media_state, 3);
    sViewsWithIds.put(R.id.tv_media_state, 4);
    sViewsWithIds.put(R.id.corner_top_left, 5);
    sViewsWithIds.put(R.id.corner_top_right, 6);
    sViewsWithIds.put(R.id.corner_bottom_left, 7);
    sViewsWithIds.put(R.id.corner_bottom_right, 8);
    sViewsWithIds.put(R.id.media_title, 9);
  }

  public IncludeFeedDetailContentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fills an array of 10; for example the view with R.id.gl_player_receiver ends up in
    // bindings[1] and becomes glPlayerReceiver.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private IncludeFeedDetailContentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor, so the slot indices below are not sequential;
    // a wrong index or cast breaks construction.
    super(bindingComponent, root, 0
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[7]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[8]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[5]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Clears the root's plain tag, attaches this binding to root, then schedules a first rebind.
    this.videoLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29684, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29684, new Class[0], Void.TYPE);
    }
    else {
    synchronized(this) {
        // Non-zero means pending; after construction the word is 1, so hasPendingBindings reports
        // true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
    }  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No value is kept; true comes back for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so every change is ignored.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
