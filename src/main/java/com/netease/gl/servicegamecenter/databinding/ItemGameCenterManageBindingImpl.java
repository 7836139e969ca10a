/*
 * Concrete binding for item_game_center_manage. It maps nineteen views into slots, casts eighteen
 * of them into the parent's fields and keeps the root ConstraintLayout separately. No variables or
 * observable fields are declared, so a rebind has nothing to write. mDirtyFlags alone records
 * whether a rebind is pending: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

public class ItemGameCenterManageBindingImpl extends ItemGameCenterManageBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 holds the root, so the eighteen ids take slots 1 to 18. These slot numbers are the
    // indexes the private constructor reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.game_img, 1);
    sViewsWithIds.put(R.id.game_name, 2);
    sViewsWithIds.put(R.id.layout_package_info, 3);
    sViewsWithIds.put(R.id.gama_version, 4);
    sViewsWithIds.put(R.id.tv_game_download_progress, 5);
    sViewsWithIds.put(R.id.tv_game_download_tips, 6);
    sViewsWithIds.put(R.id.iv_game_delete, 7);
    sViewsWithIds.put(R.id.game_action, 8);
    sViewsWithIds.put(R.id.ll_entrance, 9);
    sViewsWithIds.put(R.id.fl_enter_square, 10);
    sViewsWithIds.put(R.id.iv_enter_square, 11);
    sViewsWithIds.put(R.id.tv_enter_square, 12);
    sViewsWithIds.put(R.id.fl_welfare, 13);
    sViewsWithIds.put(R.id.iv_welfare, 14);
    sViewsWithIds.put(R.id.tv_welfare, 15);
    sViewsWithIds.put(R.id.fl_configuration, 16);
    sViewsWithIds.put(R.id.iv_configuration, 17);
    sViewsWithIds.put(R.id.tv_configuration, 18);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x1; zero means no
   * rebind is pending.
   */
  private long mDirtyFlags = -1L;

  public ItemGameCenterManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots: the root plus the eighteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ItemGameCenterManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type of the parent parameter at that position. For example, the
    // first argument, flConfiguration, comes from slot 16 because fl_configuration was put at 16.
    // Changing a slot in sViewsWithIds requires changing the matching index here.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[16]
        , (FrameLayout) bindings[10]
        , (FrameLayout) bindings[13]
        , (TextView) bindings[4]
        , (ItemGameActionView) bindings[8]
        , (ImageView) bindings[1]
        , (FakeBoldEmojiTextView) bindings[2]
        , (ImageView) bindings[17]
        , (ImageView) bindings[11]
        , (ImageView) bindings[7]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[18]
        , (TextView) bindings[12]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[15]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag so that setRootTag can then record this binding on it.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Marks the binding dirty so that the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the patch proxy handles the call, the dirty flag is left unchanged and no rebind is
    // requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109148, new Class[0], void.class).isSupported) {
      return;
    }

    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released, so the rebind is scheduled without holding this monitor.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Locking on the same monitor as the writers makes a flag set on another thread visible
        // here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate; clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
