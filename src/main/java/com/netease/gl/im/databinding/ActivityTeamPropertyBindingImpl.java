/*
 * Concrete binding for activity_team_property: its public constructor collects the layout's views
 * into an array by index, then passes them to the parent constructor through casts. The root
 * LinearLayout stays in a private field, since the parent exposes no field for it. No variables or
 * observed fields exist, so invalidateAll, executeBindings and hasPendingBindings only set, clear
 * and test one dirty bit under the object lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityTeamPropertyBindingImpl extends ActivityTeamPropertyBinding {
  public static ChangeQuickRedirect changeQuickRedirect;


  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Index table for mapBindings: the toolbar goes to slot 1, and so on up to tv_property_empty
    // in slot 13, and each slot number must agree with the bindings[n] casts in the private
    // constructor.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_team_property_name, 2);
    sViewsWithIds.put(R.id.publish, 3);
    sViewsWithIds.put(R.id.layout_property_can_edit, 4);
    sViewsWithIds.put(R.id.et_team_property, 5);
    sViewsWithIds.put(R.id.tv_count, 6);
    sViewsWithIds.put(R.id.tv_max_count, 7);
    sViewsWithIds.put(R.id.iv_wipe, 8);
    sViewsWithIds.put(R.id.tv_tips, 9);
    sViewsWithIds.put(R.id.layout_property_only_read, 10);
    sViewsWithIds.put(R.id.tv_team_property, 11);
    sViewsWithIds.put(R.id.iv_property_empty, 12);
    sViewsWithIds.put(R.id.tv_property_empty, 13);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Initial value of -1 marks all bits dirty until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityTeamPropertyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root at index 0 and the thirteen ids from sViewsWithIds at indexes 1 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityTeamPropertyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EmojiAppCompatEditText) bindings[5]
        , (ImageView) bindings[12]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[10]
        , (TextView) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[13]
        , (EmojiAppCompatTextView) bindings[11]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        );
    // Slot 0 always holds the root view, which here is a LinearLayout with no public field in the
    // parent class.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it, leaving the tag free.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ends construction with one bit dirty and a rebind queued, so the first frame runs
    // executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77650, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Written under the lock that hasPendingBindings and executeBindings also take, so their
        // reads and writes of mDirtyFlags do not interleave.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the initial -1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable field exists to set, so any variableId is reported as handled without effect.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field because the constructor registered zero local fields to
    // observe.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions bind data to views, so executing bindings only resets the flag to 0.
      mDirtyFlags = 0;
    }
  }
}
