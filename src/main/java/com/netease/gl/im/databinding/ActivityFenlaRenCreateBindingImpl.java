/*
 * Concrete binding for activity_team_up_create: the public constructor walks the inflated tree
 * once and collects views by index, then hands them to the parent constructor in the order that
 * constructor expects. The layout holds no variables or observed fields, so the dirty-flag cycle
 * has only one bit. invalidateAll sets that bit and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.keyboard.GLEmojiEditorText;
import com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.CircleImageView;

public class ActivityFenlaRenCreateBindingImpl extends ActivityFenlaRenCreateBinding {
  public static ChangeQuickRedirect changeQuickRedirect;


  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; for example R.id.btnBack
    // maps to 3, so bindings[3] is later cast to ImageView and becomes btnBack, and a changed
    // index here must match the cast below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerBg, 1);
    sViewsWithIds.put(R.id.contentRootView, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.ivTitle, 4);
    sViewsWithIds.put(R.id.roleBucket, 5);
    sViewsWithIds.put(R.id.roleAvatar, 6);
    sViewsWithIds.put(R.id.roleName, 7);
    sViewsWithIds.put(R.id.etTeamName, 8);
    sViewsWithIds.put(R.id.ruleList, 9);
    sViewsWithIds.put(R.id.btnCreate, 10);
  }

  /**
   * Starts with every bit set, so hasPendingBindings returns true even before the constructor's
   * invalidateAll narrows it to a single bit.
   */
  private long mDirtyFlags = -1L;

  public ActivityFenlaRenCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: index 0 for the root view plus the ten ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityFenlaRenCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ShapeTextView) bindings[10]
        , (LinearLayout) bindings[2]
        , (GLEmojiEditorText) bindings[8]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (CircleImageView) bindings[6]
        , (ShapeLinearLayout) bindings[5]
        , (TextView) bindings[7]
        , (FrameLayout) bindings[0]
        , (RecyclerView) bindings[9]
        );
    // Slot 0 is the FrameLayout root; its tag is cleared after mapping so the tag is free for
    // other use.
    this.rootView.setTag(null);
    // Stores this binding on the root view so that a later lookup of the binding from the view
    // finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77654, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Only bit 0x1 exists because no variables are declared, and the write is locked because
        // executeBindings may clear the same field from another call path.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now, so several invalidations in a row
    // collapse into one pass.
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
    // The class keeps no variable fields, so nothing is stored and every variable id is reported
    // as accepted.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields passed to the parent, no observable is watched, so no change can mark
    // this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view properties depend on data, so running the bindings amounts to clearing the dirty
      // flag, which turns hasPendingBindings false.
      mDirtyFlags = 0;
    }
  }
}
