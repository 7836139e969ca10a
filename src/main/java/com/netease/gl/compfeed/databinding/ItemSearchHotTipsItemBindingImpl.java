/*
 * Concrete binding for the item_search_hot_tips_item layout. Its constructor lets
 * ViewDataBinding.mapBindings walk the root into a 15-slot array, using the static id table to
 * place each view at a fixed index, then hands those slots to the base constructor. The layout has
 * no variables or expressions, so the binding lifecycle reduces to one dirty flag. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is non-zero, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchHotTipsItemBindingImpl extends ItemSearchHotTipsItemBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * No included layouts are mapped, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Filled once in the static block. Slot 0 is kept for the root view, so the ids take slots 1
   * through 14.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll
   * runs. After that it holds 1 when dirty or 0 when bound.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_top_margin, 1);
    sViewsWithIds.put(R.id.ll_container, 2);
    sViewsWithIds.put(R.id.icon_search, 3);
    sViewsWithIds.put(R.id.tv_hot_word, 4);
    sViewsWithIds.put(R.id.ll_user_head, 5);
    sViewsWithIds.put(R.id.user_head, 6);
    sViewsWithIds.put(R.id.iv_icon_v, 7);
    sViewsWithIds.put(R.id.rl_content, 8);
    sViewsWithIds.put(R.id.tv_content, 9);
    sViewsWithIds.put(R.id.tv_identity_authentic_info, 10);
    sViewsWithIds.put(R.id.tv_follow, 11);
    sViewsWithIds.put(R.id.tv_user_enter, 12);
    sViewsWithIds.put(R.id.iv_user_enter, 13);
    sViewsWithIds.put(R.id.v_bottom_divider, 14);
  }

  public ItemSearchHotTipsItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 15 is the root plus the 14 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ItemSearchHotTipsItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not slot order. For example, the
    // first view argument, iconSearch, is bindings[3] because icon_search maps to 3, and the last,
    // vTopMargin, is bindings[1].
    super(bindingComponent, root, 0, (android.widget.ImageView)bindings[3], (android.widget.ImageView)bindings[7], (android.widget.ImageView)bindings[13], (android.widget.LinearLayout)bindings[2], (android.widget.RelativeLayout)bindings[5], (android.widget.RelativeLayout)bindings[8], (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView)bindings[9], (android.widget.TextView)bindings[11], (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView)bindings[4], (android.widget.TextView)bindings[10], (android.widget.TextView)bindings[12], (com.netease.gl.service.base.widget.HeadImageView)bindings[6], (android.view.View)bindings[14], (android.view.View)bindings[1]);
    // Slot 0 holds the root LinearLayout, which has no entry in sViewsWithIds.
    this.mboundView0 = (android.widget.LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If a patch handles the call, the flag is left untouched and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, ItemSearchHotTipsItemBindingImpl.changeQuickRedirect, false, 30693, new Class[0], void.class).isSupported) {
      return;
    } 
    // The lock keeps this write ordered with the reads and clears in hasPendingBindings and
    // executeBindings. requestRebind runs after the lock is released.
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id while storing nothing, since the layout declares no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No expressions exist, so clearing the flag is the entire rebind. hasPendingBindings then
      // returns false until invalidateAll runs again.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
}
