/*
 * Concrete binding for the activity_u5_map_game_notify_setting layout. Its public constructor lets
 * mapBindings collect the layout's views into a 24-slot array, using the slots registered in
 * sViewsWithIds. It then passes the entries to the abstract parent in that class's parameter
 * order. No variables or observed fields are bound, so the dirty-flag cycle only records that a
 * pass is pending: construction calls invalidateAll, which sets mDirtyFlags and requests a rebind,
 * and executeBindings later clears the flags. Reads and writes of mDirtyFlags are synchronized on
 * the instance.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class ActivityU5MapGameNotifySettingBindingImpl extends ActivityU5MapGameNotifySettingBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * A null value tells mapBindings there are no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout, which
   * has no entry here, so the 23 ids fill slots 1 to 23.
   */
  private static final SparseIntArray sViewsWithIds;
  static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.layout_role, 3);
    sViewsWithIds.put(R.id.tv_current_role, 4);
    sViewsWithIds.put(R.id.iv_role_avatar, 5);
    sViewsWithIds.put(R.id.tv_role_name, 6);
    sViewsWithIds.put(R.id.tv_switch_role, 7);
    sViewsWithIds.put(R.id.layout_notify_every, 8);
    sViewsWithIds.put(R.id.cb_notify_every, 9);
    sViewsWithIds.put(R.id.layout_notify_part, 10);
    sViewsWithIds.put(R.id.cb_notify_part, 11);
    sViewsWithIds.put(R.id.layout_notify_my_map_comment, 12);
    sViewsWithIds.put(R.id.cb_notify_my_map_comment, 13);
    sViewsWithIds.put(R.id.layout_notify_my_map_comment_reply, 14);
    sViewsWithIds.put(R.id.cb_notify_my_map_comment_reply, 15);
    sViewsWithIds.put(R.id.layout_notify_my_map_comment_hot, 16);
    sViewsWithIds.put(R.id.cb_notify_my_map_comment_hot, 17);
    sViewsWithIds.put(R.id.layout_notify_my_achievement, 18);
    sViewsWithIds.put(R.id.cb_notify_my_achievement, 19);
    sViewsWithIds.put(R.id.empty_view, 20);
    sViewsWithIds.put(R.id.layout_notify_none, 21);
    sViewsWithIds.put(R.id.cb_notify_none, 22);
    sViewsWithIds.put(R.id.group_content, 23);
  }
  /**
   * -1L sets every bit, so hasPendingBindings reports true from field initialization until
   * invalidateAll narrows the value to 0x1L.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityU5MapGameNotifySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 24 is the root's slot 0 plus the 23 entries in sViewsWithIds; a new id needs
    // both a new entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivityU5MapGameNotifySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, and each index comes from sViewsWithIds: cbNotifyEvery is
    // bindings[9] because R.id.cb_notify_every maps to 9. A mismatched index or cast fails at
    // runtime, not at compile time.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[9]
        , (CheckBox) bindings[19]
        , (CheckBox) bindings[13]
        , (CheckBox) bindings[17]
        , (CheckBox) bindings[15]
        , (CheckBox) bindings[22]
        , (CheckBox) bindings[11]
        , (ListItemLoadWidget) bindings[20]
        , (Group) bindings[23]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[18]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[16]
        , (ConstraintLayout) bindings[14]
        , (ConstraintLayout) bindings[21]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[3]
        , (StatusBarView) bindings[1]
        , (Toolbar) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag the root layout carried from inflation before setRootTag records this binding
    // on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ensures one pending binding pass right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy reports the call supported, neither the flag update nor the rebind request
    // happens.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28242, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock, so the lock is held only while the flag is written.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variableId and reports true without storing the value; nothing in this class
    // reads a variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is nothing observed, so no field change ever triggers a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flags; no view is touched, because there is nothing to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
