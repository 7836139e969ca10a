/*
 * Concrete binding for holder_feed_draft_layout_25, whose root is a CardView. The constructor
 * walks the inflated tree once with mapBindings, using the id table to put each child view at a
 * fixed slot, then hands those views to the abstract parent. The layout has no variables or
 * observed fields, so the dirty flag is the only state: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFeedDraftLayout25BindingImpl extends HolderFeedDraftLayout25Binding  {

  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the nine ids
    // fill slots 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coverBucket, 1);
    sViewsWithIds.put(R.id.imgCover, 2);
    sViewsWithIds.put(R.id.videoPlayIcon, 3);
    sViewsWithIds.put(R.id.textCoverLeftTopIcon, 4);
    sViewsWithIds.put(R.id.textCoverText, 5);
    sViewsWithIds.put(R.id.textGroup, 6);
    sViewsWithIds.put(R.id.timeDisplay, 7);
    sViewsWithIds.put(R.id.sendFailureTip, 8);
    sViewsWithIds.put(R.id.selectStateIcon, 9);
  }
  // views
  @NonNull
  private final CardView mboundView0;

  public HolderFeedDraftLayout25BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 10 is the root plus the nine mapped ids; it must grow if the id table
    // does.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private HolderFeedDraftLayout25BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices follow the parent's parameter order, not the table order. For example,
    // R.id.selectStateIcon is slot 9 and goes third, and R.id.videoPlayIcon is slot 3 and goes
    // last. The 0 local fields match onFieldChange, which observes nothing.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (com.netease.gl.compfeed.feed.detail.draft25.AutoMaxLineTextView) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the root's tag, which mapBindings read during the walk. setRootTag then links the
    // root view to this binding so it can be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already set every dirty bit by this point; invalidateAll narrows
    // the flag to 1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles the call, neither the flag update nor the rebind request happens here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29447, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }

    synchronized(this) {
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
      // This layout declares no variables; any id is accepted and nothing is stored.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          // No expressions are applied to views. Clearing the flag is what makes
          // hasPendingBindings return false afterward.
          mDirtyFlags = 0;
      }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
