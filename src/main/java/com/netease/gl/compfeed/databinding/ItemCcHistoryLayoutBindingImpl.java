/*
 * Concrete binding for item_cc_history_layout, which binds no variables. mapBindings fills a
 * twelve-slot array, with slot 0 as the root and slots 1 to 11 for the ids registered in the
 * static block. The constructor casts each slot and passes it in parameter order to
 * ItemCcHistoryLayoutBinding. It then ties the binding to the root and calls invalidateAll, which
 * sets the dirty flag and requests a rebind. executeBindings only clears that flag, so no view
 * content is ever set here.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemCcHistoryLayoutBindingImpl extends ItemCcHistoryLayoutBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 at construction, 1 after the constructor's invalidateAll, 0 once executeBindings runs;
   * hasPendingBindings is true for any non-zero value.
   */
  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    // Slot numbers run from 1 to 11 in the order the ids are put here; 0 is reserved for the root,
    // which is why mapBindings is asked for 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selected_icon, 1);
    sViewsWithIds.put(R.id.svgaLiving, 2);
    sViewsWithIds.put(R.id.iv_avatar, 3);
    sViewsWithIds.put(R.id.tv_nickname, 4);
    sViewsWithIds.put(R.id.iv_gender, 5);
    sViewsWithIds.put(R.id.tv_time, 6);
    sViewsWithIds.put(R.id.iv_arrow, 7);
    sViewsWithIds.put(R.id.ll_hot_info, 8);
    sViewsWithIds.put(R.id.iv_hot_icon, 9);
    sViewsWithIds.put(R.id.tv_hot_score, 10);
    sViewsWithIds.put(R.id.tv_game_name, 11);
  }

  public ItemCcHistoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots: the ConstraintLayout root plus eleven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ItemCcHistoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are picked to match parameter order, not slot order; for example, ivArrow, the first
    // parameter, takes bindings[7], the slot assigned to R.id.iv_arrow, and tvTime, the last,
    // takes bindings[6].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (com.netease.cc.svgaplayer.SVGAImageView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags=0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29812, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so any change notification is declined.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id as handled but keeps nothing.
    return true;
  }
}
