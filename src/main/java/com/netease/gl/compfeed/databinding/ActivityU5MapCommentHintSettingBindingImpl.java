/*
 * Fills the parent's eleven view fields for the comment hint setting layout from a twelve-slot
 * array and tracks a dirty flag. mapBindings walks the root and places each view that has an id by
 * the slot given in sViewsWithIds. The private constructor casts those slots into fields. With no
 * variables or observed fields, rebinding only clears mDirtyFlags.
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

public class ActivityU5MapCommentHintSettingBindingImpl extends ActivityU5MapCommentHintSettingBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Nonzero from the start, so hasPendingBindings is true until executeBindings first sets it to
   * 0.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  static {
    sIncludes = null;
    // Slot 0 is kept for the root, so the eleven ids occupy slots 1 to 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.ll_container, 3);
    sViewsWithIds.put(R.id.layout_god_push, 4);
    sViewsWithIds.put(R.id.tv_push_title, 5);
    sViewsWithIds.put(R.id.tv_push_sub_title, 6);
    sViewsWithIds.put(R.id.iv_open_notify, 7);
    sViewsWithIds.put(R.id.layout_game_notify, 8);
    sViewsWithIds.put(R.id.tv_game_notify_title, 9);
    sViewsWithIds.put(R.id.tv_game_notify_sub_title, 10);
    sViewsWithIds.put(R.id.load_widget, 11);
  }

  public ActivityU5MapCommentHintSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 12 is the eleven mapped ids plus the root in slot 0; an index at or past it would
    // not fit the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityU5MapCommentHintSettingBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each cast must match the slot the id was put at: R.id.iv_open_notify is 7, so bindings[7]
    // becomes ivOpenNotify, and R.id.tv_push_title is 5, giving bindings[5] to tvPushTitle.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[11]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's tag; setRootTag below then stores this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so executeBindings runs once after construction.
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
    if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28234, new Class[]{}, void.class).isSupported){
        return;
    }
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Takes any id and ignores the value, since the layout declares no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing to bind, so the pass reduces to clearing the flag under the same lock
    // hasPendingBindings uses.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
